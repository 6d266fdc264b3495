/*
 * Keeps a draft as private fields with getters; only fileList, subject, content, kind_id, uid and
 * pay_value have setters. Serializable lets the whole draft be written as one object, which works
 * only if the list held in fileList is itself serializable.
 */
package com.eltevio.dgc.entity.content;

import java.io.Serializable;
import java.util.List;

/**
 * A post being written: its text and settings, and the local files it carries.
 */
public class PostDraftInfo implements Serializable {
    /**
     * setFileList keeps the caller's list by reference, so later changes to that list show up
     * here.
     */
    private List<String> fileList;
    private String subject;
    private String content;
    private String kind_id;
    /**
     * Has a getter but no setter, unlike uid below.
     */
    private String user_id;
    private String uid;
    private String post_id;
    private String xid;
    private String xkind;
    /**
     * A long, while xid and xkind beside it are strings.
     */
    private long xlen;
    private String simple;
    /**
     * Amount kept as a string; a caller parses it before any sum.
     */
    private String pay_value;
    private String img_id;
    private String img_ids;
    private int post_num;
    /**
     * Coordinates and address are strings with getters only.
     */
    private String gps_lng;
    private String gps_lat;
    private String addr;
    private String nm_post;

    public List<String> getFileList() { return fileList; }
    public void setFileList(List<String> fileList) { this.fileList = fileList; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getKind_id() { return kind_id; }
    public void setKind_id(String kind_id) { this.kind_id = kind_id; }
    public String getUser_id() { return user_id; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getPost_id() { return post_id; }
    public String getXid() { return xid; }
    public String getXkind() { return xkind; }
    public long getXlen() { return xlen; }
    public String getSimple() { return simple; }
    public String getPay_value() { return pay_value; }
    public void setPay_value(String pay_value) { this.pay_value = pay_value; }
    public String getImg_id() { return img_id; }
    public String getImg_ids() { return img_ids; }
    public int getPost_num() { return post_num; }
    public String getGps_lng() { return gps_lng; }
    public String getGps_lat() { return gps_lat; }
    public String getAddr() { return addr; }
    public String getNm_post() { return nm_post; }
}
