/*
 * Handles a click on a group member by starting ExplorePersonalInfoActivity with the member's uid
 * as an extra, using the context held by the adapter.
 */
package com.eltevio.dgc.channel.groupchat;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.GroupUsersInfo;
import com.eltevio.xiaonei.explore.version.ExplorePersonalInfoActivity;

/**
 * A tap on a group member opens that member's page.
 */
class UserItemClickListener implements View.OnClickListener {

    /**
     * Only the adapter's context is read, when a click starts the page.
     */
    private final GroupMemberAdapter adapter;
    private final GroupUsersInfo user;

    UserItemClickListener(GroupMemberAdapter adapter, GroupUsersInfo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ExplorePersonalInfoActivity.class);
        intent.putExtra("uid_ExplorePersonalInfoActivity", user.getUid());
        adapter.context.startActivity(intent);
    }
}
