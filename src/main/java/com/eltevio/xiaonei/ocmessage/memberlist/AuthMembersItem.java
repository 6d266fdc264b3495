/*
 * Wraps the certified-member list as one entry, which AuthMembersBinder draws as a single row
 * through getItems.
 */
package com.eltevio.xiaonei.ocmessage.memberlist;

import com.eltevio.xiaonei.ocmessage.member.MemberData;

import java.util.ArrayList;

/**
 * The certified members block of the member list.
 */
public class AuthMembersItem {
    /**
     * Null until setItems is called; the binder iterates it directly.
     */
    private ArrayList<MemberData.AuthEntity> items;

    public void setItems(ArrayList<MemberData.AuthEntity> items) {
        this.items = items;
    }

    public ArrayList<MemberData.AuthEntity> getItems() {
        return items;
    }
}
