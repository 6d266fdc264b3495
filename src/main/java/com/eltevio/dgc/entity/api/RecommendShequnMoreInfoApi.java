/*
 * Carries one community's detail record as a plain bean on top of ResultApi: its identity, owner,
 * logo, member and content counts, creation time and VIP pricing state. It can also be handed
 * between Android components inside a Parcel. writeToParcel and the Parcel constructor work as a
 * pair: the first writes the thirteen declared fields in a fixed order and type, the second reads
 * them back in that same order, and CREATOR is the hook Android uses to reach that constructor.
 * Nothing inherited from ResultApi is written or read, so only these thirteen fields survive a
 * round trip.
 */
package com.eltevio.dgc.entity.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Counts such as app_user_num, content_count and totalCount, and the flag vip_count, are held as
 * raw strings, so callers must parse them and handle null or non-numeric text themselves.
 */
public class RecommendShequnMoreInfoApi extends ResultApi implements Parcelable {
    private String app_kind;                // 社群ID
    private String boss_name;               // 社群负责人名字
    private String app_name;                // 社群名字
    private String app_desc;                // 社群描述
    private String app_logo;                // 社群LOGO
    private String app_user_num;            // 用户数量
    /**
     * regist_time is the only long field and travels through writeLong and readLong; no unit
     * conversion happens in this class.
     */
    private long regist_time;               // 创建时间
    private String vip_count;               // 是否是VIP 为1是
    private String content_count;           // 资讯数量
    private String totalCount;              // 话题数量
    private int shequn_type;                // 社群类型(0为普通免费社群, 1为收费VIP社群)
    private String vipmoney;                // 加入所需VIP会员币
    private String viptime;                 // VIP社群首次激活时间, 不为空和不为"0"时为激活状态，再次收费无效

    /**
     * Android calls createFromParcel to rebuild an instance from bytes written by writeToParcel,
     * and newArray to allocate typed arrays whose slots hold null until filled.
     */
    public static final Creator<RecommendShequnMoreInfoApi> CREATOR = new Creator<RecommendShequnMoreInfoApi>() {
        @Override
        public RecommendShequnMoreInfoApi createFromParcel(Parcel in) {
            return new RecommendShequnMoreInfoApi(in);
        }

        @Override
        public RecommendShequnMoreInfoApi[] newArray(int size) {
            return new RecommendShequnMoreInfoApi[size];
        }
    };

    public String getBoss_name() {
        return boss_name;
    }

    public void setBoss_name(String boss_name) {
        this.boss_name = boss_name;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }

    public long getRegist_time() {
        return regist_time;
    }

    public void setRegist_time(long regist_time) {
        this.regist_time = regist_time;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    public String getApp_user_num() {
        return app_user_num;
    }

    public void setApp_user_num(String app_user_num) {
        this.app_user_num = app_user_num;
    }

    public String getVip_count() {
        return vip_count;
    }

    public void setVip_count(String vip_count) {
        this.vip_count = vip_count;
    }

    public String getContent_count() {
        return content_count;
    }

    public void setContent_count(String content_count) {
        this.content_count = content_count;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public int getShequn_type() {
        return shequn_type;
    }

    public void setShequn_type(int shequn_type) {
        this.shequn_type = shequn_type;
    }

    public String getVipmoney() {
        return vipmoney;
    }

    public void setVipmoney(String vipmoney) {
        this.vipmoney = vipmoney;
    }

    public String getViptime() {
        return viptime;
    }

    public void setViptime(String viptime) {
        this.viptime = viptime;
    }

    public String getApp_kind() {
        return app_kind;
    }

    public void setApp_kind(String app_kind) {
        this.app_kind = app_kind;
    }

    /**
     * Builds a debug string of every declared field; string values appear in single quotes, null
     * ones print as null, and regist_time and shequn_type appear unquoted.
     */
    @Override
    public String toString() {
        return "RecommendShequnMoreInfoApi{" +
                "app_kind='" + app_kind + '\'' +
                ", boss_name='" + boss_name + '\'' +
                ", app_name='" + app_name + '\'' +
                ", app_desc='" + app_desc + '\'' +
                ", app_logo='" + app_logo + '\'' +
                ", app_user_num='" + app_user_num + '\'' +
                ", regist_time=" + regist_time +
                ", vip_count='" + vip_count + '\'' +
                ", content_count='" + content_count + '\'' +
                ", totalCount='" + totalCount + '\'' +
                ", shequn_type=" + shequn_type +
                ", vipmoney='" + vipmoney + '\'' +
                ", viptime='" + viptime + '\'' +
                '}';
    }

    /**
     * Leaves every field at its Java default: null for the strings and 0 for regist_time and
     * shequn_type.
     */
    public RecommendShequnMoreInfoApi() {
    }

    /**
     * Must read the fields in exactly the order and with the same read methods that writeToParcel
     * uses. Swapping two lines, or reading an int where a long was written, makes each later field
     * pick up data meant for another.
     */
    public RecommendShequnMoreInfoApi(Parcel parcel) {
        this.app_kind = parcel.readString();
        this.boss_name = parcel.readString();
        this.app_name = parcel.readString();
        this.app_desc = parcel.readString();
        this.app_logo = parcel.readString();
        this.app_user_num = parcel.readString();
        this.regist_time = parcel.readLong();
        this.vip_count = parcel.readString();
        this.content_count = parcel.readString();
        this.totalCount = parcel.readString();
        this.shequn_type = parcel.readInt();
        this.vipmoney = parcel.readString();
        this.viptime = parcel.readString();
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object that the Parcel must
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. A null string is written as a null marker by writeString and
     * comes back as null from readString.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.app_kind);
        parcel.writeString(this.boss_name);
        parcel.writeString(this.app_name);
        parcel.writeString(this.app_desc);
        parcel.writeString(this.app_logo);
        parcel.writeString(this.app_user_num);
        parcel.writeLong(this.regist_time);
        parcel.writeString(this.vip_count);
        parcel.writeString(this.content_count);
        parcel.writeString(this.totalCount);
        parcel.writeInt(this.shequn_type);
        parcel.writeString(this.vipmoney);
        parcel.writeString(this.viptime);
    }

}
