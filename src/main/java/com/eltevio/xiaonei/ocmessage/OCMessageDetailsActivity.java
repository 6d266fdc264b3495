/*
 * Shows the stored messages between tokenA and tokenB, read from the local database, in an
 * XListView that supports pull-to-refresh and load-more. messages is the list shared with the
 * adapter. pageIndex and refreshing decide whether loadMessages replaces that list or appends to
 * it. A sticky OCMessageEvent "refresh" reloads the first page and marks unread messages as read.
 * The activity registers with EventBus in initViews and unregisters in onDestroy.
 */
package com.eltevio.xiaonei.ocmessage;

import android.os.Build;
import android.widget.ImageView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.event.OCMessageEvent;
import com.eltevio.dgc.widget.custom.OCTitleLayout;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.adapter.MessageListAdapter;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;
import com.waychel.tools.widget.listview.XListView;
import com.eltevio.dgc.util.ThemeUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import selnotia.zhuanlingqian.R;

/**
 * 详情页面
 */
public class OCMessageDetailsActivity extends BaseFragmentActivity implements XListView.XListViewListener{
    private OCTitleLayout titleLayout;
    private XListView listView;
    private MessageListAdapter adapter;
    /**
     * Read from the "view_type" extra, defaulting to 7 when the extra is absent, and passed to the
     * adapter.
     */
    private int viewType;
    /**
     * This is the adapter's backing list; loadMessages changes it in place and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<ChatMessage> messages = new ArrayList<>();
    ChatMessage function = null;

    private String viewName;

    private ImageView detailView;

    /**
     * Holds the rows returned by the most recent queryMessages call.
     */
    private ArrayList<ChatMessage> fetchedMessages = null;
    /**
     * The "" defaults are replaced in initViews, where getStringExtra returns null for a missing
     * extra.
     */
    private String tokenA = "";
    private String tokenB = "";
    /**
     * Starts as true, so the first loadMessages from loadData replaces the list instead of
     * appending to it.
     */
    private boolean refreshing = true;
    /**
     * Each step adds 15 to the number passed to queryMessages: 0 gives 0, 1 gives 15, and 2 gives
     * 30.
     */
    private int pageIndex = 0;

    @Override
    protected void initStatusBarLayout() {
        setContentView(R.layout.activity_occmessage_details);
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
        viewType = getIntent().getIntExtra("view_type", 7);
        viewName = getIntent().getStringExtra("view_name");
        tokenA = getIntent().getStringExtra("token_a");
        tokenB = getIntent().getStringExtra("token_b");
        function = (ChatMessage)getIntent().getSerializableExtra("function");
        adapter = new MessageListAdapter(this, messages);
        adapter.setViewType(viewType);
        titleLayout = (OCTitleLayout)findViewById(R.id.octl_occ_message_details);
        listView = (XListView)findViewById(R.id.xlv_occ_main_message_details);
        listView.setAdapter(adapter);
        // Pull-to-refresh is on from the start. Load-more is switched on only in loadMessages,
        // after the first page has loaded.
        listView.setPullRefreshEnable(true);
        listView.setDataError(getString(R.string.oc_x_list_view_loading));
        listView.setXListViewListener(this);
        detailView = (ImageView)findViewById(R.id.iv_occ_message_detail);
        titleLayout.setTitleText(viewName);
        // Registering comes after the list and adapter are set up, because a sticky event can be
        // delivered at registration and its handler calls onRefresh, which uses them.
        EventBus.getDefault().register(this);
        detailView.setOnClickListener(new OCMessageDetailsFunctionClickListener(OCMessageDetailsActivity.this));
    }

    @Override
    protected void loadData() {
        loadMessages();
    }

    public void loadMessages() {
        // Queries by the two tokens with pageIndex*15, so after two load-more calls it passes 30.
        fetchedMessages = DatabaseManager.getInstance(this).getMessageDao().queryMessages(tokenA, tokenB, pageIndex*15);
        // Runs after every load, which turns load-more back on after onRefresh has turned it off.
        listView.setPullLoadEnable(true);
        // On refresh the list is cleared and refilled with the first page. On load-more the
        // fetched rows are added to the end of what is already shown.
        if(refreshing) {
            listView.stopRefresh();
            messages.clear();
            messages.addAll(fetchedMessages);
            adapter.notifyDataSetChanged();
        } else {
            listView.stopLoadMore();
            messages.addAll(fetchedMessages);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from being called for an instance that was never
        // registered or has already been unregistered.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Being sticky, the subscriber also receives the last posted OCMessageEvent even if it was
     * posted before registration. Delivery happens on the main thread, where the list views can be
     * touched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OCMessageEvent event) {
        switch (event.getAction()) {
            case "refresh":
                Logger.debug("刷新其他消息页面");
                // Reloads the first page before the loop, so the read-state check runs over
                // freshly queried messages.
                onRefresh();
                for(ChatMessage message: messages) {
                    if(message.getReadState() == 0) {
                        // The id is turned into a String by concatenating it with "", and each
                        // unread message is marked read by its own token pair.
                        DatabaseManager.getInstance(this).getMessageDao().markRead(message.getTokenA(), message.getTokenB(), ""+message.getId());
                        EventBus.getDefault().post(new OCMessageEvent("refresh"));
                    }
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resets to the first page and replace mode. Load-more is disabled during the reload and
        // enabled again by loadMessages.
        pageIndex = 0;
        refreshing = true;
        listView.setPullLoadEnable(false);
        loadMessages();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page and switches to append mode, so loadMessages adds rows instead of
        // replacing them.
        pageIndex++;
        refreshing = false;
        loadMessages();
    }
}
