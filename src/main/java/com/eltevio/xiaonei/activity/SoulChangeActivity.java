/*
 * Hosts a search screen whose single container first shows a SoulFragment. Once the user submits
 * non-blank text, the container switches to a SearchResultFragment built from that text.
 * setupLayout tints the system bars on KitKat and later and inflates the layout whose views
 * initViews then looks up. One click handler sends the back, scan, search and search-type views to
 * finishing, the QR scanner, the in-place search or other search activities.
 */
package com.eltevio.xiaonei.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.activity.ZXingScannerActivity;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.adapter.ChannelSearchAdapter;
import com.eltevio.xiaonei.discover.SearchResultFragment;
import com.eltevio.xiaonei.discover.SoulFragment;
import com.waychel.tools.util.SystemBarTint;

import selnotia.zhuanlingqian.R;

/**
 * 搜索
 */
public class SoulChangeActivity extends BaseFragmentActivity implements View.OnClickListener {

    private EditText searchInput;
    private LoadingDialog progressDialog;

    @Override
    protected void setupLayout() {
        // The tint is applied only from KitKat on. The colour is the title colour when ThemeUtils
        // switches to a light status bar, and black otherwise.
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
        setContentView(R.layout.activity_soul_change);
    }

    @Override
    protected void initViews() {
        progressDialog = new LoadingDialog(this);
        ImageView scanImage = (ImageView) findViewById(R.id.iv_scan);
        ImageView backImage = (ImageView) findViewById(R.id.iv_back);
        searchInput = (EditText) findViewById(R.id.et_search);
        TextView searchText = (TextView) findViewById(R.id.tv_search);

        searchInput.addTextChangedListener(new SoulChangeTextWatcher(this));
        searchText.setOnClickListener(this);
        scanImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        // replace keeps exactly one fragment in the container, and search() later swaps it out the
        // same way.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, SoulFragment.newInstance(0)).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scan:
                v.getContext().startActivity(new Intent(this, ZXingScannerActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
            //内容搜索
            case R.id.tv_type_content:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            //人员搜索
            case R.id.tv_type_member:
                startActivity(new Intent(this, SearchMemberActivity.class));
                break;
            //应用搜索
            case R.id.tv_type_communicate:
                Intent intent = new Intent(this, SearchMoreActivity.class);
                // The launch is tagged with the ChannelSearchAdapter class name under "from",
                // which is what separates it from the plain member and content searches.
                intent.putExtra("from", ChannelSearchAdapter.class.getName());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void search() {
        // The input is trimmed, so "  abc " searches for "abc", and a field holding only spaces
        // becomes empty and is ignored below.
        String searchContent = searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(searchContent)) {
            // The fragment is committed without addToBackStack, so a back press leaves the
            // activity instead of returning to the SoulFragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, SearchResultFragment.newInstance(searchContent)).commit();
        }
    }
}
