/*
 * Keeps each value of a post in its own field with a matching getter; setters exist only for
 * praise_num, praise, collect, slide_post and is_follow, so those are the values screens may
 * change after the object is built. writeToParcel and CREATOR work as a pair: the object is
 * written as one Gson string and rebuilt by parsing that string, so no per-field order has to be
 * kept in step. Because Gson maps fields by reflection, a new field added here crosses the parcel
 * with no change to either method.
 */
package com.eltevio.dgc.entity.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltevio.dgc.entity.BaseApi;
import com.google.gson.Gson;

/**
 * One post with its author, texts, media ids, flags and the reader's praise/collect state. It
 * travels between screens as a parcel of its JSON form.
 */
public class PostsDetailsApi extends BaseApi implements Parcelable {
    private String post_id;
    private String uid;
    private String user_name;
    private String tx_id;
    private String subject;
    private String content;
    private String content_simple;
    private String post_view;
    private String kind_id;
    private String kind;
    private String action;
    private String img_id;
    private String img_ids;
    private String img_wh;
    private String cover_img_id;
    private String file_info;
    private int post_num;
    private int k_status;
    private int flag;
    private int xid;
    private long xlen;
    private int praise_num;
    private int reply_num;
    private boolean praise;
    private boolean collect;
    private boolean support;
    private boolean slide_post;
    private boolean need_vip;
    private boolean not_have;
    private boolean is_follow;
    /**
     * Each entry is a ReplyList; the list goes into the parcel string with the rest of the post,
     * so a long reply list makes the parcel larger.
     */
    private java.util.List<com.eltevio.dgc.entity.ReplyList> list;

    /** The first page of the post's replies. */
    public java.util.List<com.eltevio.dgc.entity.ReplyList> getList() {
        return list;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getTx_id() {
        return tx_id;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getContent_simple() {
        return content_simple;
    }

    public String getPost_view() {
        return post_view;
    }

    public String getKind_id() {
        return kind_id;
    }

    public String getKind() {
        return kind;
    }

    public String getAction() {
        return action;
    }

    public String getImg_id() {
        return img_id;
    }

    public String getImg_ids() {
        return img_ids;
    }

    public String getImg_wh() {
        return img_wh;
    }

    public String getCover_img_id() {
        return cover_img_id;
    }

    public String getFile_info() {
        return file_info;
    }

    public int getPost_num() {
        return post_num;
    }

    public int getK_status() {
        return k_status;
    }

    public int getFlag() {
        return flag;
    }

    public int getXid() {
        return xid;
    }

    public long getXlen() {
        return xlen;
    }

    public int getPraise_num() {
        return praise_num;
    }

    /**
     * Sets the count only; the caller changes praise separately and keeps the two in step, for
     * example praise going from false to true while the count goes from 4 to 5.
     */
    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public int getReply_num() {
        return reply_num;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isSupport() {
        return support;
    }

    public boolean isSlide_post() {
        return slide_post;
    }

    public void setSlide_post(boolean slide_post) {
        this.slide_post = slide_post;
    }

    public boolean isNeed_vip() {
        return need_vip;
    }

    public boolean isNot_have() {
        return not_have;
    }

    public boolean is_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries a plain string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Builds a new Gson on each call and ignores flags; fields inherited from BaseApi go into
        // the string too.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<PostsDetailsApi> CREATOR = new Creator<PostsDetailsApi>() {
        @Override
        public PostsDetailsApi createFromParcel(Parcel source) {
            // Must read exactly the one string that writeToParcel wrote; the result is a new
            // object, not the one that was written.
            return new Gson().fromJson(source.readString(), PostsDetailsApi.class);
        }

        @Override
        public PostsDetailsApi[] newArray(int size) {
            return new PostsDetailsApi[size];
        }
    };
}
