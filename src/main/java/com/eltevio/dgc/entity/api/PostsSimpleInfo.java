package com.eltevio.dgc.entity.api;

/**
 * A post as listed: its id, author, subject, short text and picture.
 */
public class PostsSimpleInfo {
    private String post_id;
    private String uid;
    private String user_name;
    private String subject;
    private String simple;
    private String img_id;

    public String getPost_id() {
        return post_id;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getSubject() {
        return subject;
    }

    public String getSimple() {
        return simple;
    }

    public String getImg_id() {
        return img_id;
    }

    private String tx_id;
    private String cover_img_id;
    private String read_num;
    public String auth_status;

    public String getTx_id() {
        return tx_id;
    }

    public String getCover_img_id() {
        return cover_img_id;
    }

    public String getRead_num() {
        return read_num;
    }
}
