package com.eltevio.dgc.activity;

import android.content.Intent;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.xiaonei.activity.VipAreaSettingActivity;
import com.eltevio.xiaonei.ocmessage.AssociationMemberActivity;
import com.eltevio.xiaonei.ocmessage.SettingDiscoverActivity;

import selnotia.zhuanlingqian.R;

/**
 * Managing the community, for its boss: its members, its discover page and its members' area,
 * each entry opening its screen.
 */
public class CommunityManageActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_community_manage);
        // Each entry goes to one management screen.
        open(R.id.tv_community_manage_members, AssociationMemberActivity.class);
        open(R.id.tv_community_manage_discover, SettingDiscoverActivity.class);
        open(R.id.tv_community_manage_vip, VipAreaSettingActivity.class);
    }

    /**
     * Each screen is opened with no extras.
     */
    private void open(int entry, Class<?> screen) {
        findViewById(entry).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }
}
