/*
 * Shows the replies to a short-video post in a paged list with a comment panel, and sends new
 * replies or sub-replies. initViews reads the post id and details from the intent, wires the
 * views, registers with EventBus and loads page 0. The newestFirst flag chooses between the
 * newest-first and oldest-first loaders everywhere a page is requested. Page and post results are
 * applied through appendReplies, showReplyInfo and handlePostResult, which share the replies list,
 * the page counter and the loadingPage flag. A page value of -2 marks the end of the list, and
 * resetReplies followed by a load rebuilds the list from page 0.
 */
package com.eltevio.xiaonei.shortvideos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.api.lifecycle.ActivityEvent;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.content.ReplyPostResult;
import com.eltevio.dgc.personal.PersonalActivity;
import com.eltevio.dgc.util.ContentUtils;
import com.eltevio.dgc.util.KeyboardUtils;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.ExpPointAlert;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.shortvideos.event.RefreshEvent;
import com.eltevio.xiaonei.shortvideos.reply.ReplyListAdapter;
import com.eltevio.xiaonei.widget.content.CommentControlView;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;

import selnotia.lbbs.LbbsPostReplyInfo;
import selnotia.widget.LoadingStatusLayout;
import selnotia.zhuanlingqian.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频回复界面
 *
 */
public class ShortVideoReplyActivity extends BaseFragmentActivity implements AbsListView.OnScrollListener, ReplyListAdapter.ReplyListener, CommentControlView.CommentListener {

    /**
     * Created by showReplyInfo on the first successful page. resetReplies sets it to null, so the
     * next successful page builds a new one.
     */
    public ReplyListAdapter adapter = null;

    private ImageView backButton;

    /**
     * Comes from the "post_id" extra and is used only for page requests; postReply uses the id
     * inside postDetails instead.
     */
    private String postId = "";
    PostsDetailsApi postDetails;

    private LinearLayout bottomBar;


    CommentControlView replyLayout;
    ListView replyList;
    TextView emptyTipTV;
    LoadingDialog dialog;


    /**
     * Zero-based page index used as the offset page * 10. The value -2 means no further pages, and
     * both loaders then return without a request.
     */
    int page;                        // 分页页数
    /**
     * Sent as the page length, while the offset and the end-of-list checks use the literal 10, so
     * these must change together.
     */
    private final int pageSize = 10; // 每页显示数

    /**
     * Added as the list footer in initViews; showReplyInfo hides its loading state after every
     * result.
     */
    LoadingStatusLayout footerMoreLL = null;
    /**
     * Cleared by each page request. When it is true on a successful result, showReplyInfo may jump
     * to the first row.
     */
    boolean scrollOnLoad;

    /** True while a page request is in flight; onScroll does not request another until it ends. */
    boolean loadingPage;

    /**
     * Cleared by postReply before sending; while it is false, onSendComment shows a toast instead
     * of posting.
     */
    boolean canPost = true;
    /**
     * Encoded text of the reply being sent; handlePostResult copies it into lastContent to build
     * the local reply item.
     */
    String pendingContent = null;

    /**
     * True selects getLastPostReplies and inserts a new reply at the head; false selects
     * getPostReplies and appends at the tail.
     */
    boolean newestFirst = true;

    /** Set once a page of replies has arrived. */
    boolean loaded;
    /** Whether the comment panel is open; the list footer opens and closes it. */
    boolean panelExpanded;

    /**
     * Keeps panelExpanded and the panel visibility in step. onScrollStateChanged and onBackPressed
     * set the view GONE directly and leave the flag unchanged.
     */
    void expandPanel() {
        panelExpanded = true;
        replyLayout.setVisibility(View.VISIBLE);
    }

    void collapsePanel() {
        panelExpanded = false;
        replyLayout.setVisibility(View.GONE);
    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_short_video_reply);
        // On KitKat and later, tints the status and navigation bars: the title color when the
        // light status bar applies, black otherwise.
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
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 执行自定义动画--从底部滑入

        overridePendingTransition(R.anim.slide_in_from_bottom, 0);
    }

    /**
     * The transition is overridden after super.finish so that it applies to this exit.
     */
    @Override
    public void finish() {
        super.finish();
        // 执行自定义动画--向底部滑出

        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }


    @Override
    protected void initViews() {
        Intent intent = getIntent();
        postId = intent.getStringExtra("post_id");

        // The "data" extra; postReply and handlePostResult read the post id and details from it.
        postDetails = getIntent().getParcelableExtra("data");

        dialog = new LoadingDialog(this);
        backButton = (ImageView) findViewById(R.id.iv_activity_short_video_reply_back);
        backButton.setOnClickListener(new ReplyBackClickListener(this));
        replyList = (ListView) findViewById(R.id.lv_activity_short_video_reply);

        replyLayout = (CommentControlView) findViewById(R.id.comment_area);
        replyLayout.setOnCommentListener(this);

        emptyTipTV = (TextView) findViewById(R.id.tv_empty_tip);

        footerMoreLL = new LoadingStatusLayout(this);
        // The footer is added here, before any adapter exists; showReplyInfo attaches the adapter
        // later.
        replyList.addFooterView(footerMoreLL);

        footerMoreLL.setOnClickListener(new ReplyToggleClickListener(this));
        emptyTipTV.setOnClickListener(new OpenCommentFromEmptyTipListener(this));

        bottomBar = (LinearLayout) findViewById(R.id.ll_activity_short_video_reply_bottom);
        bottomBar.setOnClickListener(new OpenCommentFromBottomBarListener(this));


        replyList.setOnScrollListener(this);

        // Lets onEventMainThread receive RefreshEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);

        if(newestFirst){
            loadRepliesNewest();
        }else{
            loadRepliesOldest();
        }

    }

    /**
     * Loads one page starting at offset page * 10, so page 2 asks for replies 20–29. This loader
     * is used while newestFirst is true.
     */
    final void loadRepliesNewest(){
        // Stops requests once appendReplies or a failed result has set the end marker.
        if (page == -2) {
            return;
        }
        scrollOnLoad = false;
        // Blocks onScroll from starting a second request; showReplyInfo clears it when the result
        // arrives.
        loadingPage = true;
        // The subscription ends at DESTROY, so no result reaches a destroyed activity.
        ApiClient.getPostService().getLastPostReplies(postId, page * 10, pageSize).compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new NewestRepliesObserver(this));
    }

    /**
     * Same paging as loadRepliesNewest, but results go to OldestRepliesObserver.
     */
    final void loadRepliesOldest(){
        if (page == -2) {
            return;
        }
        scrollOnLoad = false;
        loadingPage = true;
        ApiClient.getPostService().getPostReplies(postId, page * 10, pageSize).compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new OldestRepliesObserver(this));
    }

    public List<LbbsPostReplyInfo> replies;

    /**
     * The parameter shadows the field, so the field is reached through the qualified this. The end
     * check uses the batch size: 10 items advance page from 0 to 1, while 7 items set page to -2.
     */
    void appendReplies(List<LbbsPostReplyInfo> replies){
        if (ShortVideoReplyActivity.this.replies == null) {
            ShortVideoReplyActivity.this.replies = new ArrayList<>();
        }
        ShortVideoReplyActivity.this.replies.addAll(replies);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (replies.size() < 10) {
            page = -2;
        } else {
            page++;
        }
    }

    /**
     * replies must be non-null here, because the log line outside the try reads its size.
     */
    void showReplyInfo(boolean success, int size, boolean noNextPage){
        loadingPage = false;
        Logger.debug("showReplyInfo==" + size);
        Logger.debug("replysList==" + replies.size());

        footerMoreLL.hideLoading();

        try {
            if (success) {
                // Duplicate of the hideLoading call above, kept for short pages.
                if (size < 10) {
                    footerMoreLL.hideLoading();
                }
                if (adapter == null) {
                    adapter = new ReplyListAdapter(ShortVideoReplyActivity.this, replies, handler);
                    adapter.setListener(this);
                    replyList.setAdapter(adapter);
                } else {
                    // Saving and restoring the list state keeps the scroll position while the
                    // appended rows are redrawn.
                    Parcelable state = replyList.onSaveInstanceState();
                    adapter.notifyDataSetChanged();
                    replyList.onRestoreInstanceState(state);
                }


                // After a page is appended, page is 1 or -2, so both values pass this check. The
                // jump happens only for a first short page: for example 8 replies with page -2
                // selects the row just after the headers.
                if (scrollOnLoad && page <= 1 &&
                        (replies == null || replies.size() <= 10)) {
                    replyList.setSelection(replyList.getHeaderViewsCount());
                }

            } else {
                if (noNextPage) {
                    // A failure marked as having no next page ends paging the same way a short
                    // page does.
                    page = -2;
                    footerMoreLL.hideLoading();
                } else {
                    footerMoreLL.hideLoading();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passed to ReplyListAdapter when it is created.
     */
    Handler handler = new Handler();

    String lastContent = null;
    String lastReplyFlag = null;
    long lastReplyTime = 0;
    /**
     * Cleared at the start of every postReply.
     */
    LinkedHashMap<String, String> pendingFields = new LinkedHashMap<String, String>();

    /**
     * Does nothing when needLogin handles the intent. Otherwise it blocks further sends and shows
     * the loading dialog. Level 1 posts a top-level reply with its type and duration. Level 2
     * posts a sub-reply to the reply chosen in the comment view. If no reply is chosen, canPost is
     * restored and nothing is sent.
     */
    void postReply(String msg, String reply_type, long duration) {
        Intent intent = new Intent();
        if (needLogin(intent)) {
            return;
        }
        pendingFields.clear();
        // Encoded before it is stored in pendingContent, so the locally built reply carries the
        // same text that was sent.
        msg = ContentUtils.encode(msg);
        String user_id = UserHelper.AppConfig.getInstance().getUid();
        canPost = false;
        dialog.showLoading(getString(R.string.oc_post_ing));
        pendingContent = msg;
        if (replyLayout.getReplyLevel() == 1) {
            // Repeated emissions within 30 ms are dropped, and only the last one reaches
            // ReplyPostObserver.
            ApiClient.getPostService().addReply(postDetails.getPost_id(), msg, UserHelper.AppConfig.getInstance().getUid(), reply_type, "audio", duration, UserHelper.AppConfig.getInstance().getLatitude(), UserHelper.AppConfig.getInstance().getLongitude(), UserHelper.AppConfig.getInstance().getAddress()).debounce(30, TimeUnit.MILLISECONDS).compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new ReplyPostObserver(ShortVideoReplyActivity.this, reply_type, duration));
        } else if (replyLayout.getReplyLevel() == 2) {
            LbbsPostReplyInfo select_info = replyLayout.getLbbsPostReplyInfo();
            if (select_info != null) {
                ApiClient.getPostService().addSubReply(select_info.replyId, msg, UserHelper.AppConfig.getInstance().getUid(), UserHelper.AppConfig.getInstance().getLatitude(), UserHelper.AppConfig.getInstance().getLongitude(), UserHelper.AppConfig.getInstance().getAddress()).compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new ReplyCommentObserver(ShortVideoReplyActivity.this, select_info, user_id));
            } else {
                canPost = true;
            }
        }

        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * On success, clears the input and shows the experience and points alert. An empty list is
     * reloaded from page 0. Otherwise the new reply is inserted locally, at the head when
     * newestFirst is true and at the tail otherwise. Any exception shows the JSON error toast.
     */
    void handlePostResult(ReplyPostResult result, String reply_type, long duration){
        try {
            if (result.isRet()) {
                replyLayout.clearInput();
                lastContent = pendingContent;

                LbbsPostReplyInfo new_reply = LbbsPostReplyInfo.fromReplyResult(result, postDetails, lastContent, reply_type, duration);

                ExpPointAlert exp_pt_alter = new ExpPointAlert(ShortVideoReplyActivity.this, findViewById(R.id.root_view));
                exp_pt_alter.show(getString(R.string.oc_me_comm_success), result.getExp(), result.getPoint());

                // An empty or null list is rebuilt from the server rather than inserted into. With
                // a null list the adapter is also null and could not be notified.
                if (replies == null || replies.size() == 0) {
                    resetReplies();
                    if(newestFirst){
                        loadRepliesNewest();
                    }else{
                        loadRepliesOldest();
                    }
                } else {
                    if(newestFirst){
                        replies.add(0, new_reply);
                    }else{
                        replies.add(new_reply);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Clears the remembered text once the local insert or reload has used it.
                lastContent = "";
                lastReplyFlag = "0";
                lastReplyTime = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getContext(), getResources().getString(R.string.oc_json_error));
        }
    }

    /**
     * Drops the list and the adapter and returns to page 0, so the next successful page builds a
     * fresh adapter. Callers follow it with a load.
     */
    void resetReplies() {
        replies = null;
        adapter = null;
        page = 0;
    }

    @Override
    protected void initData() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Only the "refresh" type reloads; other types are ignored.
        switch (event.getType()) {
            case "refresh":
                resetReplies();
                if(newestFirst){
                    loadRepliesNewest();
                }else{
                    loadRepliesOldest();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReplyAction(LbbsPostReplyInfo info) {
        // Hands the tapped reply to the comment view; postReply later reads getReplyLevel and
        // getLbbsPostReplyInfo from it.
        replyLayout.setReplyTarget(info);
    }

    @Override
    public void onSendComment(String msg, String reply_type, long duration) {
        if (canPost) {
            postReply(msg, reply_type, duration);
        } else {
            showToast(getContext(), getResources().getString(R.string.oc_post_ing));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A touch-driven scroll closes an open comment panel and hides the keyboard.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && replyLayout != null && replyLayout.getVisibility() == View.VISIBLE) {
            replyLayout.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(view);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row, counting the footer, is visible and no request is running.
        // Requiring at least 10 replies skips lists whose first page was short. For example, 10
        // replies plus the footer make 11 rows, and showing row 11 requests page 1.
        if (!loadingPage && firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && replies != null && replies.size() >= 10) {
            if(newestFirst){
                loadRepliesNewest();
            }else{
                loadRepliesOldest();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open comment panel and leaves the activity only on a second press.
        if (replyLayout.getVisibility() == View.VISIBLE) {
            replyLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info("LbbsPostViewActivity -> onActivityResult: ------------- " + requestCode);
        // Request 2 with result 99 hands the chosen photo list to the comment view.
        if (requestCode == 2) {
            if (resultCode == 99 && data != null) {
                List urls = (List) data.getSerializableExtra("chosen_photos_data");
                replyLayout.setImage(urls);
            }
        } else if (requestCode == 68 && resultCode == Activity.RESULT_OK) {
            String msg = data.getStringExtra("msg");
            int exp = data.getIntExtra("exp", 0);
            int pt = data.getIntExtra("point", 0);
            ExpPointAlert exp_pt_alter = new ExpPointAlert(ShortVideoReplyActivity.this, findViewById(R.id.root_view));
            exp_pt_alter.show("" + msg, exp, pt);
            return;
        }

        // Result codes 90 and 88 both redraw the list when an adapter exists.
        if (resultCode == 90) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            Logger.debug("2014-1-8 16:23   刷新适配器");

        } else if (resultCode == 88) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Checking registration first avoids unregistering an instance that EventBus does not
        // hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Opens PersonalActivity for the reply's author, passing the user id, name and tx_id.
     */
    public class UserClickListener implements View.OnClickListener {
        LbbsPostReplyInfo info = null;

        public UserClickListener(LbbsPostReplyInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(ShortVideoReplyActivity.this, PersonalActivity.class);
            intent.putExtra("user_id", info.userId);
            intent.putExtra("name", info.userName);
            intent.putExtra("tx_id", info.txId);
            startActivity(intent);
        }
    }
}
