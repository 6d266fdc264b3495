package com.eltevio.dgc.entity;

/**
 * 动态发布图片列表
 */
public class DynamicPicListEntity {
    /**
     * A slot in the picture grid; the "add" icon slot uses the no-argument constructor with
     * isAddPicIcon set.
     */
    public String path; //地址
    public boolean isAddPicIcon;//是否“添加”图标
    public boolean isUploadPic;//是否已上传
    public String imagePicPath; // the uploaded picture's address on the server

    /**
     * isAddPicIcon and isUploadPic both start false.
     */
    public DynamicPicListEntity(String path) {
        super();
        this.path = path;
    }

    public DynamicPicListEntity() {
        super();
    }

}
