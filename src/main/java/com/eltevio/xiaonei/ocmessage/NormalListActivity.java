/*
 * Shows a titled list of NormalItem rows through NormalListAdapter. The title is chosen from
 * listType: likes, rewards or visitors. initViews builds the item list before it creates the
 * adapter and binds it to the ListView, and loadData does nothing.
 */
package com.eltevio.xiaonei.ocmessage;

import android.os.Build;
import android.widget.ListView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.widget.custom.OCTitleLayout;
import com.eltevio.xiaonei.ocmessage.adapter.NormalListAdapter;
import com.eltevio.xiaonei.ocmessage.member.NormalItem;
import com.waychel.tools.util.SystemBarTint;
import com.eltevio.dgc.util.ThemeUtils;

import java.util.ArrayList;

import selnotia.zhuanlingqian.R;

public class NormalListActivity extends BaseFragmentActivity {
    private OCTitleLayout titleLayout;
    private ListView listView;

    /**
     * Created with the field, so the adapter always receives a non-null list; initViews appends
     * its entries to this instance.
     */
    private ArrayList<NormalItem> items = new ArrayList<NormalItem>();
    private NormalListAdapter adapter;
    private String listType;

    @Override
    protected void initStatusBarLayout() {
        // Sets the layout first so that the findViewById calls in initViews can find the title and
        // list views.
        setContentView(R.layout.activity_normal_list);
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
        // Fills the adapter with 50 empty NormalItem entries before the list view is bound.
        for(int i = 0; i < 50; i++) {
            NormalItem item = new NormalItem();
            items.add(item);
        }
        titleLayout = (OCTitleLayout)findViewById(R.id.octl_normal_list);
        // Only "like", "reward" and "visitor" set a title; a null or other listType leaves the
        // title text as the layout defines it.
        if("like".equals(listType)) {
            titleLayout.setTitleText("点赞列表");
        } else if("reward".equals(listType)) {
            titleLayout.setTitleText("打赏列表");
        } else if("visitor".equals(listType)) {
            titleLayout.setTitleText("访客列表");
        }
        listView = (ListView)findViewById(R.id.lv_normal_list);
        // The adapter is created after the loop, so it is handed the list with its entries already
        // in place.
        adapter = new NormalListAdapter(NormalListActivity.this, items);
        listView.setAdapter(adapter);
    }

    /**
     * Left empty; the list content is built entirely in initViews.
     */
    @Override
    protected void loadData() {

    }
}
