/*
 * Describes one unified order request: trade_type picks the kind of payment, and the other public
 * fields carry what that kind needs, from a post id or amount to delivery details or a task id.
 * Each constructor fills only the subset for one use and leaves the rest null or 0, while the
 * no-argument constructor lets callers assign fields directly. writeToParcel and the protected
 * Parcel constructor write and read all seventeen fields in one fixed order, and CREATOR hands
 * rebuilding to UnifiedOrderInfoApiCreator.
 */
package com.eltevio.dgc.entity.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取统一下单信息-api
 */
public class UnifiedOrderInfoApi  implements Parcelable{
    /**
     * 1: BINDMYSHOP:绑定我的店铺
     * 2：PUBLISHPOST:发布帖子
     * 3：TOP:置顶
     * 4：LEVEL：升级VIP
     * 5：AUTH：获取认证
     * 6:APPLY:申请会长
     * 7:“RECHARGE” :余额充值
     * 8:“BUYOUT”:买断话题
     * 9:“REDSHARE”：红包分享
     * 10:“REDCOMMENT”：回复红包
     * 11:"BUYGIFT" : 送礼物
     * 12:"REWARDTASK" : 悬赏任务
     * 13:"BROWSEREWARD" : 桌面红包/海报
     * 14:"ASKQUEST": 提问
     */
    public int trade_type;
    /**
     * 当trade_type为发布帖子、置顶、买断话题时，需要传帖子id
     */
    public String post_id;
    /**
     * 线上交易的金额，单位：元，支持两位小数
     */
    public String pay_money;
    /**
     * cash_limit and vip_num are set only by the eight-argument constructor.
     */
    public String cash_limit;
    public int vip_num;
    /**
     * 付款人id
     */
    public String payment_person;
    /**
     * 服务提供方的用户id
     */
    public String transaction_person;

    /**
     * 	交易序列号，需要记入usercash的tb订单账单信息的表中
     */
    public String order_num;

    /**
     * No regular constructor sets pwd; it arrives by direct assignment or from a Parcel.
     */
    public String pwd;

    public String red_msg;
    /**
     * 赠送TA
     */
    public String to_uid;

    // 收货手机号
    public String phone;
    // 收货人
    public String name;
    // 收货地址
    public String address;

    //提问id
    public String qa_id;

    //用户计划
    public String user_plan;

    //悬赏任务的任务id
    public String task_id;

    /**
     * Sets only trade_type, pay_money and user_plan; every other field stays null or 0.
     */
    public UnifiedOrderInfoApi(int trade_type, String pay_money, String user_plan) {
        this.trade_type = trade_type;
        this.pay_money = pay_money;
        this.user_plan = user_plan;
    }

    /**
     * Several String parameters sit side by side, so swapped arguments still compile; argument
     * order at call sites matters.
     */
    public UnifiedOrderInfoApi(int trade_type, String post_id, String pay_money, String cash_limit, int vip_num, String payment_person, String transaction_person, String order_num) {
        this.trade_type = trade_type;
        this.post_id = post_id;
        this.pay_money = pay_money;
        this.cash_limit = cash_limit;
        this.vip_num = vip_num;
        this.payment_person = payment_person;
        this.transaction_person = transaction_person;
        this.order_num = order_num;
    }

    /**
     * Same parameter types as the three-argument constructor above but ordered (String, int,
     * String) rather than (int, String, String), which is what lets Java tell the two apart.
     */
    public UnifiedOrderInfoApi(String qa_id, int trade_type, String pay_money) { //提问
        this.trade_type = trade_type;
        this.qa_id = qa_id;
        this.pay_money = pay_money;
    }

    /**
     * Sets only trade_type and task_id; pay_money stays null, so this object carries no amount.
     */
    public UnifiedOrderInfoApi(String task_id, int trade_type) { //悬赏任务
        this.trade_type = trade_type;
        this.task_id = task_id;
    }

    /**
     * Like the eight-argument constructor but replaces cash_limit and vip_num with phone, name and
     * address, so cash_limit stays null and vip_num stays 0.
     */
    public UnifiedOrderInfoApi(int trade_type, String post_id, String pay_money, String payment_person, String transaction_person, String order_num, String phone, String name, String address) {
        this.trade_type = trade_type;
        this.post_id = post_id;
        this.pay_money = pay_money;
        this.payment_person = payment_person;
        this.transaction_person = transaction_person;
        this.order_num = order_num;
        this.phone = phone;
        this.name = name;
        this.address = address;
    }

    /**
     * The second argument is to_uid, where the other int-first constructors take either pay_money
     * or post_id.
     */
    public UnifiedOrderInfoApi(int trade_type, String to_uid, String red_msg, String pay_money, String payment_person, String transaction_person) {
        this.trade_type = trade_type;
        this.to_uid = to_uid;
        this.red_msg = red_msg;
        this.pay_money = pay_money;
        this.payment_person = payment_person;
        this.transaction_person = transaction_person;
    }

    public UnifiedOrderInfoApi(){

    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor exactly, with ints
        // at positions one and five and Strings elsewhere; a new field must be added at the same
        // spot in both.
        dest.writeInt(this.trade_type);
        dest.writeString(this.post_id);
        dest.writeString(this.pay_money);
        dest.writeString(this.cash_limit);
        dest.writeInt(this.vip_num);
        dest.writeString(this.payment_person);
        dest.writeString(this.transaction_person);
        dest.writeString(this.order_num);
        dest.writeString(this.pwd);
        dest.writeString(this.red_msg);
        dest.writeString(this.to_uid);
        dest.writeString(this.phone);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.qa_id);
        dest.writeString(this.user_plan);
        dest.writeString(this.task_id);
    }

    /**
     * Protected, so only this class, subclasses and same-package code such as
     * UnifiedOrderInfoApiCreator can call it; a null String written by writeString comes back as
     * null here.
     */
    protected UnifiedOrderInfoApi(Parcel in) {
        this.trade_type = in.readInt();
        this.post_id = in.readString();
        this.pay_money = in.readString();
        this.cash_limit = in.readString();
        this.vip_num = in.readInt();
        this.payment_person = in.readString();
        this.transaction_person = in.readString();
        this.order_num = in.readString();
        this.pwd = in.readString();
        this.red_msg = in.readString();
        this.to_uid = in.readString();
        this.phone = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.qa_id = in.readString();
        this.user_plan = in.readString();
        this.task_id = in.readString();
    }

    /**
     * Framework entry point for rebuilding from a Parcel; the creator calls the protected
     * constructor above.
     */
    public static final Creator<UnifiedOrderInfoApi> CREATOR = new UnifiedOrderInfoApiCreator();

    @Override
    public String toString() {
        // Prints all seventeen fields in the same order as the Parcel layout.
        return "UnifiedOrderInfoApi{" +
                "trade_type=" + trade_type +
                ", post_id='" + post_id + '\'' +
                ", pay_money='" + pay_money + '\'' +
                ", cash_limit='" + cash_limit + '\'' +
                ", vip_num=" + vip_num +
                ", payment_person='" + payment_person + '\'' +
                ", transaction_person='" + transaction_person + '\'' +
                ", order_num='" + order_num + '\'' +
                ", pwd='" + pwd + '\'' +
                ", red_msg='" + red_msg + '\'' +
                ", to_uid='" + to_uid + '\'' +
                ", phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", qa_id='" + qa_id + '\'' +
                ", user_plan='" + user_plan + '\'' +
                ", task_id='" + task_id + '\'' +
                '}';
    }
}
