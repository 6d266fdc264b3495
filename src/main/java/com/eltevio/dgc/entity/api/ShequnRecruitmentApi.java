/*
 * Carries a community's recruitment state, a size kept as a String and a recruit_again flag,
 * through plain accessors.
 */
package com.eltevio.dgc.entity.api;

/**
 * 社群招聘状态
 */
public class ShequnRecruitmentApi extends ResultApi {
    private String size;
    /**
     * As a primitive boolean it reads false when never set.
     */
    private boolean recruit_again;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isRecruit_again() {
        return recruit_again;
    }

    public void setRecruit_again(boolean recruit_again) {
        this.recruit_again = recruit_again;
    }

    @Override
    public String toString() {
        return "ShequnRecruitmentApi{" +
                "size='" + size + '\'' +
                ", recruit_again=" + recruit_again +
                '}';
    }
}
