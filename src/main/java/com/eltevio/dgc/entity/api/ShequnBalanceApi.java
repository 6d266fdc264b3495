/*
 * Carries a community's usable balance figures, with plain accessors and a toString for logging.
 * Every amount, and even the people count, is stored as a String, so callers must parse before
 * doing arithmetic.
 */
package com.eltevio.dgc.entity.api;

/**
 * 社群可使用余额
 */
public class ShequnBalanceApi extends ResultApi{
    /**
     * A null field means the value was never set; getters return it unchanged, so parsing code has
     * to guard against null as well as malformed text.
     */
    private String balance;
    private String sum_money;
    private String hero_money;
    private String share_people_num;
    private String admin_money;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getSum_money() {
        return sum_money;
    }

    public void setSum_money(String sum_money) {
        this.sum_money = sum_money;
    }

    public String getHero_money() {
        return hero_money;
    }

    public void setHero_money(String hero_money) {
        this.hero_money = hero_money;
    }

    public String getShare_people_num() {
        return share_people_num;
    }

    public void setShare_people_num(String share_people_num) {
        this.share_people_num = share_people_num;
    }

    public String getAdmin_money() {
        return admin_money;
    }

    public void setAdmin_money(String admin_money) {
        this.admin_money = admin_money;
    }

    /**
     * Prints only the five fields declared here; ResultApi's fields are left out.
     */
    @Override
    public String toString() {
        return "ShequnBalanceApi{" +
                "balance='" + balance + '\'' +
                ", sum_money='" + sum_money + '\'' +
                ", hero_money='" + hero_money + '\'' +
                ", share_people_num='" + share_people_num + '\'' +
                ", admin_money='" + admin_money + '\'' +
                '}';
    }
}
