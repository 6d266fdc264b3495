/*
 * Shows one of two member lists, chosen by the "list_type" extra: administrators or verified
 * members. The "data" extra holds one JSON string per member. Gson parses each string into a
 * ManageEntity or an AuthEntity, and the results fill a list that is counted in the heading and
 * bound to the matching adapter. Only one list and adapter pair is built per launch.
 */
package com.eltevio.xiaonei.ocmessage;

import android.os.Build;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.xiaonei.ocmessage.adapter.MemberAdapter;
import com.eltevio.xiaonei.ocmessage.adapter.MemberListAdapter;
import com.eltevio.xiaonei.ocmessage.member.MemberData;
import com.waychel.tools.util.SystemBarTint;
import com.eltevio.dgc.util.ThemeUtils;

import java.util.ArrayList;

import selnotia.zhuanlingqian.R;

public class MemberNormalListActivity extends BaseFragmentActivity {
    private ImageView backButton;
    private TextView countView;
    private ListView listView;

    /**
     * After initViews at most one of adminList and approverList is non-null, depending on which
     * list_type matched; the other stays null.
     */
    private ArrayList<MemberData.ManageEntity> adminList;
    private ArrayList<MemberData.AuthEntity> approverList;

    private MemberAdapter adminAdapter;
    private MemberListAdapter approverAdapter;

    @Override
    protected void initStatusBarLayout() {
        // The layout must be set here because initViews looks up its views with findViewById.
        setContentView(R.layout.activity_member_normal_list);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint mTintManager = new SystemBarTint(this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                mTintManager.setStatusBarTintResource(R.color.xn_title_bg_color);
            } else {
                mTintManager.setStatusBarTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        backButton = (ImageView)findViewById(R.id.iv__member_normal_back);
        backButton.setOnClickListener(new MemberListBackClickListener(MemberNormalListActivity.this));
        countView = (TextView)findViewById(R.id.tv_member_normal_count);
        listView = (ListView)findViewById(R.id.lv_member_normal_list);
        // The constants are compared on the left, so a null or unknown type does not throw.
        // Neither branch runs in that case, the list gets no adapter, and the count text stays as
        // in the layout.
        String type = getIntent().getStringExtra("list_type");
        ArrayList<String> data = getIntent().getStringArrayListExtra("data");
        Gson gson = new Gson();
        if("AdministratorList".equals(type)) {
            adminList = new ArrayList<>();
            // Each element of data is parsed on its own. An empty list gives a count of 0, and
            // three strings give a heading ending in "(3)".
            for(String memberJson: data) {
                // Gson maps the JSON fields onto ManageEntity by field name; a JSON key with no
                // matching field is ignored.
                MemberData.ManageEntity entity = gson.fromJson(memberJson, MemberData.ManageEntity.class);
                adminList.add(entity);
            }
            // The count in the heading is the number of parsed entries, which equals the number of
            // strings in data.
            countView.setText("管理员("+adminList.size()+")");
            adminAdapter = new MemberAdapter(MemberNormalListActivity.this, adminList);
            listView.setAdapter(adminAdapter);
        } else if("ApproverList".equals(type)) {
            approverList = new ArrayList<>();
            for(String memberJson: data) {
                // Approver entries are parsed as AuthEntity, a different model from the
                // administrator entries.
                MemberData.AuthEntity entity = gson.fromJson(memberJson, MemberData.AuthEntity.class);
                approverList.add(entity);
            }
            countView.setText("认证成员("+approverList.size()+")");
            // Approvers use MemberListAdapter, while administrators use MemberAdapter, because
            // each adapter takes its own entity type.
            approverAdapter = new MemberListAdapter(MemberNormalListActivity.this, approverList);
            listView.setAdapter(approverAdapter);
        }
    }

    /**
     * Left empty because all list content comes from the intent extras in initViews.
     */
    @Override
    protected void loadData() {

    }
}
