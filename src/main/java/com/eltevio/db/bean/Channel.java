package com.eltevio.db.bean;

import java.io.Serializable;

/**
 * A channel (pindao) of the community: its id, its kind of posts (k_status) and its title.
 */
public class Channel implements Serializable {
    /**
     * Serializable: any field added must be serializable too, or writing the channel fails.
     */
    private String kind_id;
    /**
     * 0 when the server sends none.
     */
    private int k_status;
    private String title;

    public String getKind_id() {
        return kind_id;
    }

    public void setKind_id(String kind_id) {
        this.kind_id = kind_id;
    }

    public int getK_status() {
        return k_status;
    }

    public void setK_status(int k_status) {
        this.k_status = k_status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
