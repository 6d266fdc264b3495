package com.eltevio.xiaonei.ocmessage.memberlist;

/**
 * The line of the member list that heads the ordinary members with their number.
 */
public class MemberCountItem {
    /**
     * The count is kept as text and shown as given. It is null until set.
     */
    private String count;

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }
}
