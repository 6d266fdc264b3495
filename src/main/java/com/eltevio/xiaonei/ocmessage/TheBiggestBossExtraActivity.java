/*
 * Screen that shows locally stored conversation messages for one fixed contact id, sorted by
 * unread count, below a header row that opens the published notices screen. initContent sets the
 * layout and the status bar tint. initView wires the back button, header, adapter and touch
 * listener, loads the messages and registers on EventBus. A sticky OCMessageEvent with action
 * "refresh" reloads from the database on the main thread, and onDestroy unregisters.
 */
package com.eltevio.xiaonei.ocmessage;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.event.OCMessageEvent;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.adapter.ConversationAdapter;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;
import com.waychel.tools.util.SystemBarTint;

import java.util.ArrayList;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 最大的BOSS
 */
public class TheBiggestBossExtraActivity extends BaseFragmentActivity {

    private ImageView backButton;
    private ListView bossListView;
    /**
     * Package-visible so BossExtraTouchListener can check the adapter's items and delete them.
     */
    ConversationAdapter noticeAdapter;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_the_biggest_boss_extra);

        // The tint setup runs only on API 19 and above; older versions keep their default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 19
            // 创建状态栏的管理实例
            SystemBarTint systemBarTintManager = new SystemBarTint(this);
            // 激活状态栏设置
            systemBarTintManager.setStatusBarTintEnabled(true);
            systemBarTintManager.setNavigationBarTintEnabled(true);
            // If applyLightStatusBar returns false, the bar is tinted black; otherwise it takes
            // the title background color.
            if (!ThemeUtils.applyLightStatusBar(this, true)) {
                systemBarTintManager.setTintResource(R.color.black);
            } else {
                systemBarTintManager.setTintResource(R.color.xn_title_bg_color);
            }
        }
    }

    @Override
    protected void initView() {
        backButton = findViewById(R.id.iv_activity_boss_extra_back);
        backButton.setOnClickListener(new BossExtraCloseListener(this));

        bossListView = findViewById(R.id.lv_activity_boss_extra);
        View v = View.inflate(this, R.layout.header_boss_extra, null);
        RelativeLayout messageNoticeLayout = v.findViewById(R.id.rl_message_notice);
        messageNoticeLayout.setOnClickListener(new BossExtraNoticeListener(this));

        // The header is added before setAdapter; older Android versions reject addHeaderView once
        // an adapter is set.
        bossListView.addHeaderView(v);
        noticeAdapter = new ConversationAdapter(getActivityContext());
        bossListView.setAdapter(noticeAdapter);
        bossListView.setOnTouchListener(new BossExtraTouchListener(this));
        // Messages load before registering. Because the subscription is sticky, registering at
        // once delivers any pending refresh event, which may load a second time.
        loadBossMessages();
        EventBus.getDefault().register(this);
    }

    private void loadBossMessages() {
        DatabaseManager manager = DatabaseManager.getInstance(this);
        int size;
        // The database query runs on whatever thread calls this; the event handler calls it on the
        // main thread.
        ArrayList<ChatMessage> lis = manager.getContactDao().queryMessages("imid_1b03b9be746d4743b20a5d02fc8");
        // A null or empty result leaves the adapter showing whatever items it already had.
        if (lis != null && (size = lis.size()) > 0) {
            // The adapter is reset with replaceItems before the sorted list is appended.
            noticeAdapter.replaceItems(null);
            ArrayList<ChatMessage> sortList = sortByUnread(lis, size);
            noticeAdapter.appendItems(sortList);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from calling this activity with events after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OCMessageEvent event) {
        String action = event.getAction();
        // Any action other than "refresh" is ignored.
        switch (action) {
            case "refresh":
                loadBossMessages();
                break;
            default:
                break;
        }
    }

    /**
     * 根据未读条数排序
     */
    public ArrayList<ChatMessage> sortByUnread(ArrayList<ChatMessage> messages, int count) {
        // Sorts in place by unread count, highest first, and returns the same list. The first count
        // items still need sorting. k records the last swap, so everything after it is
        // already in order and the range shrinks. Equal counts are never swapped, which keeps
        // their relative order. Example: [1,3,2] becomes [3,2,1] after the first pass with k=2.
        // The second pass makes no swaps, so k=0 and the loop ends.
        ChatMessage temp;
        // A count of zero or less, for example for an empty list, skips the loop and returns the
        // list unchanged.
        while (count > 0) {
            int k = 0;
            for (int i = 1; i < count; i++) {
                if (messages.get(i - 1).getUnreadCount() < messages.get(i).getUnreadCount()) {
                    temp = messages.get(i - 1);
                    messages.set(i - 1, messages.get(i));
                    messages.set(i, temp);
                    k = i;
                }
            }
            count = k;
        }
        return messages;
    }

}
