/*
 * Fragment showing a ListView of locally stored chat conversations, newest first, under an
 * inflated header with a notice-list row and a chat row. initView reads the token from the local
 * database, wires the top icons and builds the header. It then schedules NoticeTimeTask, requests
 * announcements, fills the list and registers with EventBus; onDestroy unregisters. Sticky
 * EventBus handlers reload the list on OCMessageEvent "refresh" and badge the notice row on a
 * matching ShequnNoticeJniApi. They also refetch announcements on TextHolder "refresh". The
 * package-private fields are read and changed directly by the listener and callback classes in
 * this package.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.basic.BaseFragment;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.OCTokenJniApi;
import com.eltevio.dgc.entity.api.ShequnNoticeJniApi;
import com.eltevio.dgc.entity.event.OCMessageEvent;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.adapter.MessageFriendAdapter;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;
import com.eltevio.xiaonei.ocmain.model.TextHolder;
import com.waychel.tools.log.Logger;

import selnotia.util.TimeUtils;
import selnotia.widget.CommTextView;
import selnotia.zhuanlingqian.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

public class ShequnNoticeFragment extends BaseFragment {
    /**
     * Package-private so NoticeListTouchListener can close swiped-open items.
     */
    MessageFriendAdapter adapter;
    private ShapeImageView appIcon;
    private ImageView returnMoreIcon;
    private ImageView backIcon;
    private ListView listView;
    /**
     * The chat row's time, badge and preview are set by refreshNotice and hidden by the
     * announcement callbacks and chat click listeners.
     */
    TextView shequnTimeView;
    TextView shequnNewView;
    private CommTextView shequnMsgView;
    TextView officeTimeView;
    /**
     * The notice-list row's badge, time and text are set by the ShequnNoticeJniApi handler; the
     * badge is hidden by NoticeListClickListener.
     */
    TextView officeNewView;
    TextView officeMsgView;
    /**
     * The chat header row; its visibility and click listener are set either by NoticeTimeTask or
     * by the TextHolder handler.
     */
    RelativeLayout shequnLayout;
    private ImageView inviteIcon;
    /**
     * Computed once at class initialization from AppConfig's flavor, so AppConfig must be usable
     * when this class loads.
     */
    public static final String NOTICE_CACHE_KEY = AppConfig.getInstance().getFlavor() + "shequn_notice";
    /**
     * Read in initView and refreshed in the TextHolder handler; it may be null. refreshNotice and
     * refreshMessageList query their own local token and ignore this field.
     */
    OCTokenJniApi token;
    private ImageView associationMemberIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static ShequnNoticeFragment newInstance() {
        return new ShequnNoticeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_message;
    }
    @Override
    public void initView(View view) {
        // Queried before any listener or task is created, so they all see the same value; it is
        // null when no matching token is stored.
        token = DatabaseManager.getInstance(getHostContext()).getTxDao().queryToken(AppConfig.getInstance().getUid(), AppConfig.getInstance().getAppKind(), 2);
        returnMoreIcon = (ImageView) view.findViewById(R.id.iv_fragment_new_message_return_more);
        backIcon = (ImageView) view.findViewById(R.id.iv_fragment_new_message_back);
        associationMemberIcon = (ImageView) view.findViewById(R.id.iv_fragment_new_message_association_member);
        listView = (ListView) view.findViewById(R.id.lv_fragment_new_message);
        appIcon = (ShapeImageView) view.findViewById(R.id.siv_fragment_new_message_icon);
        inviteIcon = (ImageView) view.findViewById(R.id.iv_fragment_new_message_invite);
        inviteIcon.setOnClickListener(new InviteClickListener(this));
        // One branch shows the back, more and member icons; the other shows the app icon instead.
        // Each branch attaches its own click handlers.
        if ("zhuanlingqian".equals("open") || "zhuanlingqian".equals("xiaoqiao")) {
            returnMoreIcon.setVisibility(View.VISIBLE);
            backIcon.setVisibility(View.VISIBLE);
            associationMemberIcon.setVisibility(View.VISIBLE);
            appIcon.setVisibility(View.GONE);
            backIcon.setOnClickListener(new BackClickListener(this));
            associationMemberIcon.setOnClickListener(new AssociationMemberClickListener(this));
        } else {
            returnMoreIcon.setVisibility(View.GONE);
            backIcon.setVisibility(View.GONE);
            associationMemberIcon.setVisibility(View.GONE);
            appIcon.setVisibility(View.VISIBLE);
            appIcon.setOnClickListener(new AppIconClickListener(this));
        }
        // Runs after appIcon is found above, because loadAppIcon writes into it.
        loadAppIcon();
        // The adapter must exist before refreshMessageList below calls setMessages on it, and
        // before NoticeListTouchListener uses it.
        adapter = new MessageFriendAdapter(getHostContext());
        listView.setAdapter(adapter);
        listView.setOnTouchListener(new NoticeListTouchListener(this));
        // The header is inflated without a parent; its views are looked up here and it is attached
        // to the list at addHeaderView below.
        View headerView = View.inflate(getHostContext(), R.layout.message_shequn_notice, null);
        RelativeLayout layout = (RelativeLayout) headerView.findViewById(R.id.rl_message_oc_office);
        TextView officeTV = (TextView) headerView.findViewById(R.id.tv_message_oc_office_new);
        CommTextView tv = (CommTextView) headerView.findViewById(R.id.tv_message_oc_office_msg);
        TextView officeTimeTV = (TextView) headerView.findViewById(R.id.tv_message_oc_office_time);
        shequnLayout = (RelativeLayout) headerView.findViewById(R.id.rl_message_shequn_notice_oc);
        shequnTimeView = (TextView) headerView.findViewById(R.id.tv_message_shequn_time_oc);
        shequnNewView = (TextView) headerView.findViewById(R.id.tv_message_shequn_new_oc);
        shequnMsgView = (CommTextView) headerView.findViewById(R.id.tv_message_oc_shequn_msg);
        officeNewView = (TextView) headerView.findViewById(R.id.tv_message_shequn_new);
        officeTimeView = (TextView) headerView.findViewById(R.id.tv_message_shequn_time);
        officeMsgView = (TextView) headerView.findViewById(R.id.tv_message_shequn_msg);
        RelativeLayout officeLayout = (RelativeLayout) headerView.findViewById(R.id.rl_message_shequn_notice);
        // NoticeTimeTask runs on the main thread 600 ms later and receives the office layout found
        // above; by then the header has already been added.
        AndroidSchedulers.mainThread().createWorker().schedule(new NoticeTimeTask(this, layout), 600L, TimeUnit
                .MILLISECONDS);
        officeLayout.setOnClickListener(new NoticeListClickListener(this));
        listView.addHeaderView(headerView);

        // This result is handled by ShequnNoticeSubscriber, separate from the chat-row
        // announcement fetches done by NoticeTimeTask and the TextHolder handler.
        ApiClient.getApiService().getAnnounceList().compose(RxSchedulers.applySchedulers()).subscribe(new ShequnNoticeSubscriber(this));
        refreshMessageList();

        // Registration comes last because sticky events already posted are delivered on
        // registration, and their handlers need the views and adapter in place.
        EventBus.getDefault().register(this);
    }

    /**
     * Recomputes the chat row's badge, time and preview from stored rows for the fixed peer token,
     * using a freshly queried token instead of the field. With no token nothing changes; with no
     * rows only the time is hidden.
     */
    final void refreshNotice() {
        Logger.debug("getOCNotice");
        OCTokenJniApi token = DatabaseManager.getInstance(getHostContext()).getTxDao().queryToken(AppConfig.getInstance().getUid(), AppConfig.getInstance().getAppKind(), 2);
        if (token != null) {
            ArrayList<ChatMessage> list = DatabaseManager.getInstance(getHostContext()).getContactDao().queryMessages(token.getToken(), "imid_1b03b9be746d4743b20a5d02fc8");
            if (list != null && list.size() > 0) {
                int count = 0;
                for (ChatMessage msg : list) {
                    // Counts rows still at read state 0, the state the announcement callbacks give
                    // new notices.
                    count = msg.getReadState() == 0 ? (count + 1) : count;
                }
                if (count == 0) {
                    shequnNewView.setVisibility(View.GONE);
                } else {
                    shequnNewView.setVisibility(View.VISIBLE);
                    shequnNewView.setVisibility(View.VISIBLE);
                    // For example, 120 unread rows show "99+", while 7 show "7".
                    if (count > 99) {
                        shequnNewView.setText("99+");
                    } else {
                        shequnNewView.setText(count + "");
                    }
                }
                shequnTimeView.setVisibility(View.VISIBLE);
                // The time and preview come from the last row, in whatever order queryMessages
                // returns.
                shequnTimeView.setText(TimeUtils.formatTime(list.get(list.size() - 1).getTime()));
                // Type-8 rows, which are the stored announcements, preview their title; other rows
                // preview their content, refined below.
                if (list.get(list.size() - 1).getMsgType() == 8) {
                    shequnMsgView.setText(list.get(list.size() - 1).getNoticeTitle());
                } else {
                    shequnMsgView.setText(list.get(list.size() - 1).getContent());
                    // Content is split on ":". For example, "[img:abc]" splits into 2 parts, so
                    // every "[img:...]" tag becomes "[图片]". Exactly 3 parts show "[语音]", and any
                    // other count keeps the raw content.
                    String[] msgdata = list.get(list.size() - 1).getContent().split(":");
                    if (msgdata.length == 2) {
                        shequnMsgView.setText(list.get(list.size() - 1).getContent().replaceAll("\\[(img:)([^\\[\\]]*)\\]", "[图片]"));
                    } else if (msgdata.length == 3) {
                        shequnMsgView.setText("[语音]");
                    }
                }
            } else {
                shequnTimeView.setVisibility(View.GONE);
            }
        }
    }
    private void loadAppIcon(){
        // An empty or missing "app_icon" value falls back to the launcher drawable. Otherwise a
        // 200 by 200 image URL is built from the icon and the AppConfig device and session values.
        String icon = AppConfig.getInstance().getString("app_icon");
        int dimen = 200;
        if(TextUtils.isEmpty(icon)){
            appIcon.setImageResource(R.drawable.ic_launcher);
        }else{
            String imgUrl = ImageUrlBuilder.build(getContext(), R.string.comm_cut_img_url, icon,
                    dimen, dimen, false, AppConfig.getInstance().getFlavor(),AppConfig.getInstance().getDeviceId(),
                    AppConfig.getInstance().getAppVersion(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getUid(),
                    AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getLongitude(),AppConfig.getInstance().getLatitude(),
                    AppConfig.getInstance().getCity(), AppConfig.getInstance().getPhoneModel(), AppConfig.getInstance().getChannelId(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
            ImageLoader.loadImage(getContext(),imgUrl,appIcon);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * 刷新消息列表
     */
    private void refreshMessageList() {
        // A local token is queried here as well; when it is null the list is left as it was.
        OCTokenJniApi token = DatabaseManager.getInstance(getHostContext()).getTxDao().queryToken(AppConfig.getInstance().getUid(), AppConfig.getInstance().getAppKind(), 2);
        Logger.debug("uid==" + AppConfig.getInstance().getUid() + "app_kind==" + AppConfig.getInstance().getAppKind());
        if (token != null) {
            ArrayList<ChatMessage> list = DatabaseManager.getInstance(getHostContext()).getContactDao().queryAllMessages(token.getToken());
            Logger.debug("查询信息数据==" + list.size());
            // The open swipe item is cleared before the data is replaced, so no row stays swiped
            // open over a different message.
            adapter.setOpenedItem(null);
            // sortMessagesByTime reorders the queried list in place and returns that same list to
            // the adapter.
            adapter.setMessages(sortMessagesByTime(list, list.size()));
        }
        // Runs even when the token is null; refreshNotice then finds no token and changes nothing.
        if (AppConfig.getInstance().isLogin()) {
            refreshNotice();
        }
    }

    @Override
    public ListView getListView() {
        return listView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first so unregister is only called when initView's register actually happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OCMessageEvent event) {
        // Sticky, so an event posted before registration is handled right after initView
        // registers; actions other than "refresh" are ignored.
        switch (event.getAction()) {
            case "refresh":
                refreshMessageList();
                break;
        }
    }

    /**
     * 接受到新公告消息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShequnNoticeJniApi infoAPi) {
        // Applies only to notices whose app kind matches the current AppConfig app kind.
        if (infoAPi != null && infoAPi.getApp_kind().equals(AppConfig.getInstance().getAppKind())) {
            officeNewView.setVisibility(View.VISIBLE);
            // The time is hidden while the badge is shown, and the row text becomes the notice
            // title.
            officeTimeView.setVisibility(View.GONE);
            officeMsgView.setText(infoAPi.getTitle());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextHolder textHolder) {
        switch (textHolder.getValue()) {
            case "refresh":
                // The field is re-read so the listener and callback attached below see the current
                // token.
                token = DatabaseManager.getInstance(getHostContext()).getTxDao().queryToken(AppConfig.getInstance().getUid(), AppConfig.getInstance().getAppKind(), 2);
                if (AppConfig.getInstance().isLogin() && AppConfig.getInstance().getBoolean("change_successful") && token != null) {
                    // This mirrors NoticeTimeTask's chat-row branch, but uses ShequnNoticeCallback
                    // and FriendChatClickListener bound directly to this fragment.
                    ApiClient.getApiService().getOcAnnounceList("").compose(RxSchedulers.applySchedulers()).subscribe(new ShequnNoticeCallback(this));
                    shequnLayout.setVisibility(View.VISIBLE);
                    shequnLayout.setOnClickListener(new FriendChatClickListener(this));
                } else {
                    shequnLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 按时间排序消息
     */
    public ArrayList<ChatMessage> sortMessagesByTime(ArrayList<ChatMessage> chatMessages, int length) {
        // A bubble sort that puts the newest time first and changes the list in place; only the
        // first length entries take part. Example with times [1,3,2] and length 3: the first pass
        // swaps to [3,1,2] and then [3,2,1], and the last swap is at 2. The next pass over two
        // entries makes no swap, so the sort stops.
        int mLength = 0;
        while (length > 0) {
            mLength = 0;
            for (int j = 1; j < length; j++) {
                if (chatMessages.get(j - 1).getTime() < chatMessages.get(j).getTime()) {
                    ChatMessage lastTime = chatMessages.get(j - 1);
                    chatMessages.set(j - 1, chatMessages.get(j));
                    chatMessages.set(j, lastTime);
                    mLength = j;
                }
            }
            // Everything after the last swap position is already in order, so the next pass stops
            // there; a pass with no swap sets length to 0 and ends the loop.
            length = mLength;
        }
        return chatMessages;
    }

}
