/*
 * Holds one page of high-end skill entries: a total count and a list of entries, where each entry
 * can be passed between Android components through a Parcel. The wrapper keeps count and list as
 * two independent fields, so the count is never computed from the list and the two can disagree.
 * Each nested entry writes its 24 fields in writeToParcel and reads them back in its Parcel
 * constructor, which CREATOR calls. The read order and the write order must stay identical,
 * because a Parcel carries values by position, not by name.
 */
package com.eltevio.dgc.entity.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Only the nested entries implement Parcelable; this wrapper does not, so it cannot be written to
 * a Parcel as a single object.
 */
public class ExploreHallServiceListApi extends ResultApi {

    /**
     * 高端技能总条数
     */
    private int count;

    /**
     * 列表
     */
    private ArrayList<ExploreHallServiceEntity> list;

    /**
     * Returns the stored total exactly as set, independent of list.size(); a value that was never
     * set reads as 0, the int default.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the field itself rather than a copy, so changes the caller makes to it are seen
     * here; the value is null until setList is called.
     */
    public ArrayList<ExploreHallServiceEntity> getList() {
        return list;
    }

    public void setList(ArrayList<ExploreHallServiceEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Appending list calls ArrayList.toString, which calls each entry's toString in turn, so
        // the output grows with the list; a null list prints as list=null.
        return "ExploreHallServiceListApi{" +
                "count=" + count +
                ", list=" + list +
                '}';
    }

    /**
     * Declared static so the static CREATOR can call new ExploreHallServiceEntity(in) without an
     * enclosing ExploreHallServiceListApi instance; a non-static inner class would not compile
     * there.
     */
    public static class ExploreHallServiceEntity implements Parcelable {
        /**
         * 高端技能id
         */
        private String gs_id;
        /**
         * 标题
         */
        private String title;
        /**
         * 图片id列表
         */
        private String img_ids;
        /**
         * 图片主url
         */
        private String img;
        /**
         * 视频url
         */
        private String vedio;
        /**
         * 视频长度
         */
        private String vedio_len;
        /**
         * 来源类型
         */
        private int type;
        /**
         * 技能内容
         */
        private String content;
        /**
         * 创建时间
         */
        private long create_time;
        /**
         * 更新时间
         */
        private long update_time;
        /**
         * 用户uid
         */
        private String phone_uid;
        /**
         * 应用类型
         */
        private String app_kind;
        /**
         * 单价
         */
        private String price;
        /**
         * 需求数量
         */
        private String num;
        /**
         * 标签
         */
        private String tag;
        /**
         * 阅读量
         */
        private String read_num;
        /**
         * 评论记录id
         */
        private String post_id;
        /**
         * 用户头像
         */
        private String user_img;
        /**
         * 支付人数
         */
        private String pay_num;
        /**
         * 支付回头数
         */
        private String pay_money;
        /**
         * 用户名
         */
        private String user_name;
        /**
         * 结余回头数
         */
        private String surplus_money;
        /**
         * 粉丝数
         */
        private String fans_num;
        /**
         * 打折比
         */
        private double discount;

        /**
         * Each read takes the next value in the Parcel, so the sequence must match writeToParcel
         * exactly. Swapping two reads of the same type silently exchanges their values, and a type
         * mismatch shifts every read that follows. For example, if writeInt(type) were moved after
         * content but this read were not, type would be read from string data and every later
         * field would be wrong.
         */
        protected ExploreHallServiceEntity(Parcel in) {
            gs_id = in.readString();
            title = in.readString();
            img_ids = in.readString();
            img = in.readString();
            vedio = in.readString();
            vedio_len = in.readString();
            // type is the only int in the sequence and matches writeInt; changing its Java type
            // means changing both methods together.
            type = in.readInt();
            content = in.readString();
            // create_time and update_time are the only longs, and they sit between content and
            // phone_uid on both sides.
            create_time = in.readLong();
            update_time = in.readLong();
            phone_uid = in.readString();
            app_kind = in.readString();
            price = in.readString();
            num = in.readString();
            tag = in.readString();
            read_num = in.readString();
            post_id = in.readString();
            user_img = in.readString();
            pay_num = in.readString();
            pay_money = in.readString();
            user_name = in.readString();
            surplus_money = in.readString();
            fans_num = in.readString();
            // discount is the last value read, matching writeDouble at the end of writeToParcel; a
            // field added later must be read after it.
            discount = in.readDouble();
        }

        /**
         * Leaves every String null, type 0, both times 0 and discount 0.0 until the setters fill
         * them.
         */
        public ExploreHallServiceEntity() {}

        /**
         * Android finds this field by name when it rebuilds a Parcelable, so it must stay public,
         * static and named exactly CREATOR.
         */
        public static final Creator<ExploreHallServiceEntity> CREATOR = new Creator<ExploreHallServiceEntity>() {
            @Override
            public ExploreHallServiceEntity createFromParcel(Parcel in) {
                return new ExploreHallServiceEntity(in);
            }

            @Override
            public ExploreHallServiceEntity[] newArray(int size) {
                // Returns an array of nulls of the requested size, which Parcel fills when it
                // reads arrays of this type.
                return new ExploreHallServiceEntity[size];
            }
        };

        public String getGs_id() {
            return gs_id;
        }

        public void setGs_id(String gs_id) {
            this.gs_id = gs_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_ids() {
            return img_ids;
        }

        public void setImg_ids(String img_ids) {
            this.img_ids = img_ids;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getVedio() {
            return vedio;
        }

        public void setVedio(String vedio) {
            this.vedio = vedio;
        }

        public String getVedio_len() {
            return vedio_len;
        }

        public void setVedio_len(String vedio_len) {
            this.vedio_len = vedio_len;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public String getPhone_uid() {
            return phone_uid;
        }

        public void setPhone_uid(String phone_uid) {
            this.phone_uid = phone_uid;
        }

        public String getApp_kind() {
            return app_kind;
        }

        public void setApp_kind(String app_kind) {
            this.app_kind = app_kind;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getRead_num() {
            return read_num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public String getPost_id() {
            return post_id;
        }

        public void setPost_id(String post_id) {
            this.post_id = post_id;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getPay_num() {
            return pay_num;
        }

        public void setPay_num(String pay_num) {
            this.pay_num = pay_num;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getSurplus_money() {
            return surplus_money;
        }

        public void setSurplus_money(String surplus_money) {
            this.surplus_money = surplus_money;
        }

        public String getFans_num() {
            return fans_num;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        /**
         * discount is a double while price is a String; no method here combines the two, so any
         * discounted price has to be parsed and computed by the caller.
         */
        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        @Override
        public String toString() {
            return "ExploreHallServiceEntity{" +
                    "gs_id='" + gs_id + '\'' +
                    ", title='" + title + '\'' +
                    ", img_ids='" + img_ids + '\'' +
                    ", img='" + img + '\'' +
                    ", vedio='" + vedio + '\'' +
                    ", vedio_len='" + vedio_len + '\'' +
                    ", type=" + type +
                    ", content='" + content + '\'' +
                    ", create_time=" + create_time +
                    ", update_time=" + update_time +
                    ", phone_uid='" + phone_uid + '\'' +
                    ", app_kind='" + app_kind + '\'' +
                    ", price='" + price + '\'' +
                    ", num='" + num + '\'' +
                    ", tag='" + tag + '\'' +
                    ", read_num='" + read_num + '\'' +
                    ", post_id='" + post_id + '\'' +
                    ", user_img='" + user_img + '\'' +
                    ", pay_num='" + pay_num + '\'' +
                    ", pay_money='" + pay_money + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", surplus_money='" + surplus_money + '\'' +
                    ", fans_num='" + fans_num + '\'' +
                    ", discount=" + discount +
                    '}';
        }

        /**
         * Returning 0 declares that the parcelled contents hold no file descriptors; every field
         * is a String or a primitive.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument i is ignored. Every field is written each time, nulls included,
         * because writeString accepts null and readString gives null back.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(gs_id);
            parcel.writeString(title);
            parcel.writeString(img_ids);
            parcel.writeString(img);
            parcel.writeString(vedio);
            parcel.writeString(vedio_len);
            parcel.writeInt(type);
            parcel.writeString(content);
            parcel.writeLong(create_time);
            parcel.writeLong(update_time);
            parcel.writeString(phone_uid);
            parcel.writeString(app_kind);
            parcel.writeString(price);
            parcel.writeString(num);
            parcel.writeString(tag);
            parcel.writeString(read_num);
            parcel.writeString(post_id);
            parcel.writeString(user_img);
            parcel.writeString(pay_num);
            parcel.writeString(pay_money);
            parcel.writeString(user_name);
            parcel.writeString(surplus_money);
            parcel.writeString(fans_num);
            // Written last, so any new field appended below this line must also be read after
            // discount in the Parcel constructor, or the two will fall out of step.
            parcel.writeDouble(discount);
        }
    }
}
