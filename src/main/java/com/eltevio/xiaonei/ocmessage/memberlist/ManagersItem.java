/*
 * Wraps the admin list as one entry, which ManagersBinder draws as a single row through getItems.
 */
package com.eltevio.xiaonei.ocmessage.memberlist;

import com.eltevio.xiaonei.ocmessage.member.MemberData;

import java.util.ArrayList;

/**
 * The admins block of the member list.
 */
public class ManagersItem {
    /**
     * Null until setItems is called; the binder iterates it directly.
     */
    private ArrayList<MemberData.ManageEntity> items;

    public void setItems(ArrayList<MemberData.ManageEntity> items) {
        this.items = items;
    }

    public ArrayList<MemberData.ManageEntity> getItems() {
        return items;
    }
}
