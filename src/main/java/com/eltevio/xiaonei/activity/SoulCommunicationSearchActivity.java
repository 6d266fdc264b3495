/*
 * Runs an app search screen that starts on one of two fragments. It shows a default
 * SearchFragment, or, when launched with a non-empty "more_search_key" extra, goes straight to a
 * SearchMoreFragment for that key. Each later submission of non-blank text replaces the container
 * with a new SearchMoreFragment. The activity is subscribed to EventBus from onCreate until
 * onDestroy, so a FinishActivityEvent aimed at the invite page can close it from elsewhere. Clicks
 * on back, search, scan and the search-type views go through one switch.
 */
package com.eltevio.xiaonei.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.activity.ZXingScannerActivity;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.event.FinishActivityEvent;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.xiaonei.discover.SearchFragment;
import com.eltevio.xiaonei.discover.SearchMoreFragment;
import com.waychel.tools.util.SystemBarTint;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索界面
 */

public class SoulCommunicationSearchActivity extends BaseFragmentActivity implements View.OnClickListener {

    private EditText searchInput;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, hence the isRegistered guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    @Override
    protected void setupLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_soul_app_search);
    }

    @Override
    protected void initViews() {
        ImageView scanImage = (ImageView) findViewById(R.id.iv_scan);
        ImageView backImage = (ImageView) findViewById(R.id.iv_back);
        searchInput = (EditText) findViewById(R.id.et_search);
        TextView searchText = (TextView) findViewById(R.id.tv_search);
        searchInput.addTextChangedListener(new SoulSearchTextWatcher(this));
        searchText.setOnClickListener(this);
        scanImage.setOnClickListener(this);
        backImage.setOnClickListener(this);

        // A missing or empty extra selects the default fragment, and any other value is put in the
        // field and searched at once.
        String searchKey = getIntent().getStringExtra("more_search_key");
        if (TextUtils.isEmpty(searchKey)) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_container, SearchFragment.newInstance()).commit();
        } else {
            // setText also notifies the SoulSearchTextWatcher, because it was attached just above.
            searchInput.setText(searchKey);
            search(searchKey);
        }
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread; events for any other page
     * value are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishActivityEvent event) {
        if (event.curNeedFinishPage == FinishActivityEvent.FINISH_INVITE_PAGE) {
            finish();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // The text is trimmed here because search() only checks for emptiness, so a field
                // of spaces does nothing.
                search(searchInput.getText().toString().trim());
                break;
            case R.id.iv_scan:
                Intent scanIntent = new Intent(this, ZXingScannerActivity.class);
                startActivity(scanIntent);
                break;
            //内容搜索
            case R.id.tv_type_content:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            //人员搜索
            case R.id.tv_type_member:
                startActivity(new Intent(this, SearchMemberActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 根据key搜索
     *
     * @param searchKey
     */
    private void search(String searchKey) {
        // Each non-empty key builds a fresh SearchMoreFragment that replaces the current one
        // without a back stack entry, so back leaves the screen rather than returning to the
        // previous results.
        if (!TextUtils.isEmpty(searchKey)) {
            SearchMoreFragment searchFragment = SearchMoreFragment.newInstance(searchKey);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_container, searchFragment)
                    .commit();
        }
    }
}
