/*
 * Lists locally stored chat messages under a header with notice rows: one filled from server
 * announcements, and one built from stored messages of a fixed contact. Messages and the unread
 * badge are read from the local database using a token looked up by uid, app kind and the constant
 * 2. Without a token, the list and badge are left unchanged. initViews builds the header, starts
 * the announcement request and loads messages. It then registers for sticky EventBus events that
 * reload messages, show a new notice, or show or hide the official notice row.
 */
package com.eltevio.xiaonei.explore.version;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.OCTokenJniApi;
import com.eltevio.dgc.entity.api.ShequnNoticeJniApi;
import com.eltevio.dgc.entity.event.OCMessageEvent;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import rx.android.schedulers.AndroidSchedulers;
import com.eltevio.xiaonei.ocmessage.adapter.MessageFriendAdapter;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;
import com.eltevio.xiaonei.ocmain.model.TextHolder;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;

import selnotia.util.TimeUtils;
import selnotia.widget.CommTextView;
import selnotia.zhuanlingqian.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExploreMessageActivity extends BaseFragmentActivity {
    private ImageView backButton;
    private ListView listView;
    /**
     * Bound in initViews to the header's "_oc" message view, not to the like-named local there.
     * updateShequnNotice writes the latest message text into it.
     */
    private CommTextView ocMsgView;
    TextView ocTimeView;
    TextView ocNewView;
    TextView shequnNewView;
    TextView shequnTimeView;
    TextView shequnMsgView;
    RelativeLayout shequnNoticeLayout;
    /**
     * Built once, when the class loads, by appending a fixed suffix to the configured base URL.
     */
    public static final String shequnNoticeKey = AppConfig.getInstance().getBaseUrl() + "shequn_notice";
    /**
     * Looked up when the activity object is created, and looked up again on each "refresh"
     * TextHolder event, which decides whether the official notice row is shown.
     */
    OCTokenJniApi tokenApi = DatabaseManager.getInstance(getContext()).getTxDao().queryToken(AppConfig.getInstance().getUid(), AppConfig.getInstance().getAppKind(), 2);

    MessageFriendAdapter adapter;
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_explore_message);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint systemBarTint = new SystemBarTint(this);
            systemBarTint.setStatusBarTintEnabled(true);
            systemBarTint.setNavigationBarTintEnabled(true);
            if (ThemeUtils.isDarkMode(this, true)) {
                systemBarTint.setStatusBarTintResource(R.color.xn_title_bg_color);
            } else {
                systemBarTint.setStatusBarTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_activity_explore_message_back);
        backButton.setOnClickListener(new MessageFinishClickListener(this));
        listView = (ListView) findViewById(R.id.lv_activity_explore_message);
        adapter = new MessageFriendAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnTouchListener(new MessageTouchListener(this));

        View view = View.inflate(getContext(), R.layout.message_shequn_notice, null);
        RelativeLayout ocParentLayout = (RelativeLayout) view.findViewById(R.id.rl_message_oc_office);
        // These three locals share names with fields and shadow them for the rest of this method.
        // The fields are assigned a few lines down through this, to the views with "_oc" ids.
        TextView ocNewView = (TextView) view.findViewById(R.id.tv_message_oc_office_new);
        CommTextView ocMsgView = (CommTextView) view.findViewById(R.id.tv_message_oc_office_msg);
        TextView ocTimeView = (TextView) view.findViewById(R.id.tv_message_oc_office_time);
        shequnNoticeLayout = (RelativeLayout) view.findViewById(R.id.rl_message_shequn_notice_oc);
        this.ocTimeView = (TextView) view.findViewById(R.id.tv_message_shequn_time_oc);
        this.ocNewView = (TextView) view.findViewById(R.id.tv_message_shequn_new_oc);
        this.ocMsgView = (CommTextView) view.findViewById(R.id.tv_message_oc_shequn_msg);
        shequnNewView = (TextView) view.findViewById(R.id.tv_message_shequn_new);
        shequnTimeView = (TextView) view.findViewById(R.id.tv_message_shequn_time);
        shequnMsgView = (TextView) view.findViewById(R.id.tv_message_shequn_msg);
        RelativeLayout shequnLayout = (RelativeLayout) view.findViewById(R.id.rl_message_shequn_notice);
        // Delayed by 600 ms on the main thread
        AndroidSchedulers.mainThread().createWorker().schedule(new ExploreMessageInitAction(this, ocParentLayout), 600, TimeUnit.MILLISECONDS);
        shequnLayout.setOnClickListener(new NoticeListClickListener(this));

        // The header goes in as the list's first row, so the adapter's messages appear below it.
        listView.addHeaderView(view);
        // Announcements are requested right away. ShequnNoticeSubscriber gets this activity so it
        // can show the result.
        ApiClient.getApiService().getAnnounceList().compose(RxSchedulers.applySchedulers()).subscribe(new ShequnNoticeSubscriber(this));
        loadMessages();
        // Registered last, after every header view is assigned. Sticky events that were already
        // posted are delivered on registration, and their handlers write into those views.
        EventBus.getDefault().register(this);
    }

    private void loadMessages() {
        OCTokenJniApi ocTokenApi  = DatabaseManager.getInstance(getContext()).getTxDao().queryToken(AppConfig.getInstance().getUid(), AppConfig.getInstance().getAppKind(), 2);
        Logger.debug("uid==" + AppConfig.getInstance().getUid()+ "app_kind==" + AppConfig.getInstance().getAppKind());
        // With no token, nothing is queried and the current list stays as it was.
        if (ocTokenApi != null) {
            ArrayList<ChatMessage> list =  DatabaseManager.getInstance(getContext()).getContactDao().queryAllMessages(ocTokenApi.getToken());
            Logger.debug("查询信息数据==" + list.size());
            // Clearing first makes this a full replace rather than an append, so repeated refresh
            // events do not duplicate rows.
            adapter.setMessages(null);
            // The list is sorted in place, newest first, over its whole length.
            adapter.addMessages(sortMessagesByTime(list, list.size()));
        }
        // The notice badge is updated only for a signed-in user, even when no token was found
        // above.
        if (AppConfig.getInstance().isLoggedIn()) {
            updateShequnNotice();
        }
    }

    final void updateShequnNotice() {
        Logger.debug("getOCNotice");
        OCTokenJniApi tokenApi = DatabaseManager.getInstance(getContext()).getTxDao().queryToken(AppConfig.getInstance().getUid(), AppConfig.getInstance().getAppKind(), 2);
        if (tokenApi != null) {
            // Reads the messages of one fixed contact id for this token. The last element is
            // treated as the latest message below.
            ArrayList<ChatMessage> msgList = DatabaseManager.getInstance(getContext()).getContactDao().queryMessages(tokenApi.getToken(), "imid_1b03b9be746d4743b20a5d02fc8");
            if (msgList != null && msgList.size() > 0) {
                int unreadCount = 0;
                for (ChatMessage msg : msgList) {
                    // A message counts as unread when getReadState() returns 0.
                    if (msg.getReadState() == 0) {
                        unreadCount++;
                    }
                }
                // Worked example: 120 unread shows "99+", 5 shows "5", and 0 hides the badge.
                if (unreadCount == 0) {
                    ocNewView.setVisibility(View.GONE);
                } else {
                    ocNewView.setVisibility(View.VISIBLE);
                    ocNewView.setVisibility(View.VISIBLE);
                    if (unreadCount > 99) {
                        ocNewView.setText("99+");
                    } else {
                        ocNewView.setText(unreadCount + "");
                    }
                }
                ocTimeView.setVisibility(View.VISIBLE);
                // The time shown is that of the final element, so the row follows whatever order
                // the DAO returns.
                ocTimeView.setText(TimeUtils.formatTime(msgList.get(msgList.size() - 1).getTime()));
                // Type 8 is displayed by its notice title; other types fall through to the content
                // checks.
                if (msgList.get(msgList.size() - 1).getMsgType() == 8) {
                    ocMsgView.setText(msgList.get(msgList.size() - 1).getNoticeTitle());
                } else {
                    ocMsgView.setText(msgList.get(msgList.size() - 1).getContent());
                    // Splitting on ":" picks the label. Content "[img:a.png]" splits into two
                    // parts, so image tags are replaced by "[图片]". Three parts show "[语音]". Any
                    // other count keeps the raw content.
                    String[] temp = msgList.get(msgList.size() - 1).getContent().split(":");
                    if (temp.length == 2) {
                        ocMsgView.setText(msgList.get(msgList.size() - 1).getContent().replaceAll("\\[(img:)([^\\[\\]]*)\\]", "[图片]"));
                    } else if (temp.length == 3 ) {
                        ocMsgView.setText("[语音]");
                    }

                }
            } else {
                // With no messages for that contact, only the time is hidden; the badge and text
                // keep their previous values.
                ocTimeView.setVisibility(View.GONE);
            }
        }
    }

    // Bubble sort of the first count messages, newest first
    public ArrayList<ChatMessage> sortMessagesByTime(ArrayList<ChatMessage> messages, int count) {
        // Each pass moves older messages toward the end and sets count to the last swap position,
        // since the tail after it is already ordered. With times 1, 3, 2 and count 3, pass one
        // gives 3, 1, 2 then 3, 2, 1 with k at 2. Pass two makes no swap, k stays 0 and the loop
        // ends.
        while (count > 0) {
            int k = 0;
            for (int i = 1; i < count; i++) {
                // Strict less-than means messages with equal times are never swapped, so they keep
                // their loaded order.
                if (messages.get(i - 1).getTime() < messages.get(i).getTime()) {
                    ChatMessage chatMessage = messages.get(i - 1);
                    messages.set(i - 1, messages.get(i));
                    messages.set(i, chatMessage);
                    k = i;
                }
            }
            count = k;
        }
        // Returns the same list instance, reordered in place.
        return messages;
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy; the isRegistered check avoids unregistering an
        // activity that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Because it is sticky, the latest OCMessageEvent posted before registration is delivered at
     * once. Only the "refresh" action reloads.
     */
    @Subscribe(sticky = true ,threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OCMessageEvent event) {
        switch (event.getAction()) {
            case "refresh":
                loadMessages();
                break;
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShequnNoticeJniApi api) {
        // Only a notice for this app kind is shown: the badge appears, the time is hidden and the
        // title replaces the message text.
        if (api != null && api.getApp_kind().equals(AppConfig.getInstance().getAppKind())) {
            shequnNewView.setVisibility(View.VISIBLE);
            shequnTimeView.setVisibility(View.GONE);
            shequnMsgView.setText(api.getTitle());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextHolder holder) {
        switch (holder.getValue()) {
            case "refresh":
                tokenApi = DatabaseManager.getInstance(getContext()).getTxDao().queryToken(AppConfig.getInstance().getUid(), AppConfig.getInstance().getAppKind(), 2);
                // All three conditions are required: the user is signed in, the
                // "change_successful" flag is set, and a freshly queried token exists. Otherwise
                // the official row is hidden.
                if (AppConfig.getInstance().isLoggedIn() && AppConfig.getInstance().hasFlag("change_successful") && tokenApi != null) {
                    // Fetches OC announcements with an empty argument. NoticeLoadSubscriber gets
                    // this activity so it can fill the row.
                    ApiClient.getApiService().getOcAnnounceList("").compose(RxSchedulers.applySchedulers()).subscribe(new NoticeLoadSubscriber(this));
                    shequnNoticeLayout.setVisibility(View.VISIBLE);
                    shequnNoticeLayout.setOnClickListener(new OfficialNoticeOpenListener(this));
                    break;
                } else {
                    shequnNoticeLayout.setVisibility(View.GONE);
                    break;
                }
        }
    }
}
