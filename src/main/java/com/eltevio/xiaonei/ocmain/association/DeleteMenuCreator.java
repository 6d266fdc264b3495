/*
 * Builds the swipe menu of the association list: one red delete item, 90dp wide, with a white
 * title of size 17. It adds exactly one item, so MenuItemClickListener only has to handle menu
 * index 0.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.eltevio.xiaonei.ocmain.swipe.SwipeMenu;
import com.eltevio.xiaonei.ocmain.swipe.SwipeMenuCreator;
import com.eltevio.xiaonei.ocmain.swipe.SwipeMenuItem;
import com.eltevio.xiaonei.util.ScreenUtil;

import selnotia.zhuanlingqian.R;

class DeleteMenuCreator implements SwipeMenuCreator {

    final AssociationMessageFragment fragment;

    DeleteMenuCreator(AssociationMessageFragment occMainMessageFragment) {
        this.fragment = occMainMessageFragment;
    }

    @Override
    public void create(SwipeMenu deleteMenu) {

        SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.getHostContext().getApplicationContext());

        deleteItem.setBackground(new ColorDrawable(fragment.getResources().getColor(R.color.red)));
        // set item width
        deleteItem.setWidth((int) ScreenUtil.dp2px(fragment.getHostContext(), 90));

        deleteItem.setTitle("删除");

        deleteItem.setTitleColor(Color.WHITE);

        deleteItem.setTitleSize(17);
        // add to menu
        deleteMenu.addMenuItem(deleteItem);


    }

}
