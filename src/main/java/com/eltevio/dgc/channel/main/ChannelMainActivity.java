/*
 * Shows one channel: the title from the Channel extra, and a WaterfallFragment in the frame that
 * loads posts for the passed kind id. The post button calls the fragment's openPost, and each
 * return to the screen refreshes the fragment.
 */
package com.eltevio.dgc.channel.main;

import android.os.Bundle;
import android.widget.TextView;

import com.eltevio.db.bean.Channel;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.fragment.WaterfallFragment;

import selnotia.zhuanlingqian.R;

/**
 * A channel's page ("pindao_info", "kind_id"): its picture posts in a waterfall, and posting a
 * picture in it.
 */
public class ChannelMainActivity extends BaseFragmentActivity {
    private WaterfallFragment waterfall;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_channel_main);
        // A missing extra leaves the title empty.
        Channel channel = (Channel) getIntent().getSerializableExtra("pindao_info");
        ((TextView) findViewById(R.id.tv_channel_main_title)).setText(channel == null ? "" : channel.getTitle());
        findViewById(R.id.tv_channel_main_back).setOnClickListener(v -> finish());
        // After a recreation, the fragment manager already holds the fragment; reusing it avoids
        // adding a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_channel_main) instanceof WaterfallFragment) {
            waterfall = (WaterfallFragment) getSupportFragmentManager().findFragmentById(R.id.fl_channel_main);
        } else {
            waterfall = new WaterfallFragment();
            Bundle args = new Bundle();
            // The kind id travels in the fragment's arguments, so a recreated fragment still has
            // it.
            args.putString("kind_id", getIntent().getStringExtra("kind_id"));
            waterfall.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_channel_main, waterfall).commit();
        }
        findViewById(R.id.tv_channel_main_post).setOnClickListener(v -> waterfall.openPost());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // initContentView has always set waterfall before onRestart can run.
        waterfall.onRefresh();
    }
}
