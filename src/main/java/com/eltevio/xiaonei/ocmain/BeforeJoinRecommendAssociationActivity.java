/*
 * Shows one community to a user who hasn't joined it and lets them join or share it. initViews
 * reads the community key and the from_other flag, builds a list whose header holds the community
 * card and whose footer holds the invite name, code and QR code, and wires the buttons. loadData
 * shows a loading dialog and asks for the community info; loadRecommendPosts, loadShequnStatus and
 * joinByInviteCode fetch the rest, each reply handled by its own subscriber. A Timer fires
 * RefreshNewsTask every minute until onDestroy. Sharing composes the page into one picture, saves
 * it at cacheImagePath and hands that file to OnekeyShare.
 */
package com.eltevio.xiaonei.ocmain;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.ItemEntity;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.entity.api.RecommendShequnMoreInfoApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.util.share.ShareCallback;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.widget.custom.LoadingDialog;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import rx.Subscriber;
import selnotia.widget.PopupListWindow;
import selnotia.zhuanlingqian.R;

/**
 * The page of a community before joining it, for the community key handed in "shequn_app_kind":
 * its card, numbers and hot posts, an invite code with its QR code, joining (a paying community
 * through membership), and sharing the page as one picture. "from_other" marks the user's own
 * invite page.
 */
public class BeforeJoinRecommendAssociationActivity extends BaseFragmentActivity {
    /**
     * Key of the community shown; the requests and the cache file name all use it.
     */
    String shequnAppKind;
    /**
     * True on the user's own invite page, where the join button shares instead of joining.
     */
    boolean fromOther;
    LoadingDialog loadingDialog;
    /**
     * Null until the info reply arrives; join treats null like a community that isn't paying.
     */
    RecommendShequnMoreInfoApi shequnMoreInfoApi;
    View headerView;
    View shareFooterLayout;
    View memberLayout;
    ListView listView;
    ImageView shareButton;
    ImageView tagIcon;
    ImageView qrcodeView;
    TextView nameView;
    TextView introduceView;
    TextView memberView;
    TextView vipView;
    TextView liushuiView;
    TextView descView;
    TextView createTimeView;
    TextView memberPriceView;
    TextView inviteNameView;
    TextView inviteCodeView;
    TextView inviteView;
    TextView joinButton;
    PopupListWindow sharePopup;
    PostsAdapter adapter;
    /**
     * Posts for the share picture; showSharePopup composes the picture only when this list isn't
     * empty.
     */
    final List<PostsSimpleInfo> postsList = new ArrayList<>();
    /**
     * Rows built by createItemView for the share picture, apart from the list view's own rows.
     */
    final List<View> itemViews = new ArrayList<>();
    final List<Bitmap> bitmapList = new ArrayList<>();
    Bitmap qrBitmap;
    /** The height of the composed share picture while it is built. */
    int unreadCount;
    /**
     * The composed picture is written here and read back for sharing; the same community key
     * always gives the same file.
     */
    String cacheImagePath;
    /** The user's (or the inviting owner's) uid in the community, once known. */
    String inviterUid;
    private Timer newsTimer;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_before_join_recommend_association);
    }

    @Override
    protected void initViews() {
        shequnAppKind = getIntent().getStringExtra("shequn_app_kind");
        fromOther = getIntent().getBooleanExtra("from_other", false);
        // e.g. for the key "abc" the path is the save dir followed by "/recommend_abc.png".
        cacheImagePath = FileUtils.getSaveDir() + "/recommend_" + shequnAppKind + ".png";
        loadingDialog = new LoadingDialog(this);
        listView = (ListView) findViewById(R.id.lv_before_join);
        // Inflated with the list as parent but not attached, so that addHeaderView can place it.
        headerView = getLayoutInflater().inflate(R.layout.before_join_header, listView, false);
        shareFooterLayout = getLayoutInflater().inflate(R.layout.before_join_footer, listView, false);
        // The header is added before setAdapter, which older Android versions require for header
        // views.
        listView.addHeaderView(headerView);
        adapter = new PostsAdapter();
        listView.setAdapter(adapter);
        shareButton = (ImageView) headerView.findViewById(R.id.iv_before_join_logo);
        tagIcon = (ImageView) headerView.findViewById(R.id.iv_before_join_tag);
        nameView = (TextView) headerView.findViewById(R.id.tv_before_join_name);
        introduceView = (TextView) headerView.findViewById(R.id.tv_before_join_introduce);
        memberView = (TextView) headerView.findViewById(R.id.tv_before_join_member);
        vipView = (TextView) headerView.findViewById(R.id.tv_before_join_vip);
        liushuiView = (TextView) headerView.findViewById(R.id.tv_before_join_liushui);
        descView = (TextView) headerView.findViewById(R.id.tv_before_join_desc);
        createTimeView = (TextView) headerView.findViewById(R.id.tv_before_join_create_time);
        memberLayout = headerView.findViewById(R.id.ll_before_join_member_price);
        memberPriceView = (TextView) headerView.findViewById(R.id.tv_before_join_member_price);
        inviteNameView = (TextView) shareFooterLayout.findViewById(R.id.tv_before_join_invite_name);
        inviteCodeView = (TextView) shareFooterLayout.findViewById(R.id.tv_before_join_invite_code);
        inviteView = (TextView) shareFooterLayout.findViewById(R.id.tv_before_join_invite);
        qrcodeView = (ImageView) shareFooterLayout.findViewById(R.id.iv_before_join_qrcode);
        // The footer with the invite code and QR code comes after the posts.
        listView.addFooterView(shareFooterLayout);
        joinButton = (TextView) findViewById(R.id.tv_before_join_join);
        joinButton.setOnClickListener(v -> join());
        findViewById(R.id.iv_before_join_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.tv_before_join_share).setOnClickListener(v -> showSharePopup());
        nameView.getViewTreeObserver().addOnPreDrawListener(new TextLineCountPreDrawListener(this, nameView, introduceView));
    }

    @Override
    protected void loadData() {
        loadingDialog.showLoading(getString(R.string.oc_loading));
        ApiClient.getApiService().getShequnInfo(shequnAppKind).compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new RecommendShequnMoreSubscriber(this));
        // Created here, not in initViews, and cancelled in onDestroy; the first run is one minute
        // after loading, then every minute, on the Timer's own thread.
        newsTimer = new Timer();
        newsTimer.schedule(new RefreshNewsTask(this), 60_000, 60_000);
    }

    @Override
    protected void onDestroy() {
        newsTimer.cancel();
        super.onDestroy();
    }

    final void loadRecommendPosts() {
        ApiClient.getApiService().getNewHotsPostsByApp(shequnAppKind, true, true, true, 0, 3, true)
                .compose(RxSchedulers.applySchedulers()).subscribe(new PostsCollectionSubscriber(new RecommendShequnMoreSubscriber(this)));
    }

    /** Who invites the user to this community (themselves once a member), then that invite code. */
    final void loadShequnStatus() {
        ApiClient.getApiService().getAppUserManage(shequnAppKind).compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new InviteCodeSubscriber(this));
    }

    /** Loads the invite code of uid in the community and its QR code. */
    final void joinByInviteCode(String appKind, String uid) {
        // Saved before the request, so join can hand it to the membership dialog even if the code
        // never loads.
        inviterUid = uid;
        ApiClient.getApiService().getInvitePassword(appKind, uid).compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new BeforeJoinInvitePwSubscriber(this));
    }

    /** A paying community is joined through membership; any other is joined at once. */
    private void join() {
        // From the user's own invite page, joining means inviting others, so the share popup opens
        // instead.
        if (fromOther) {
            showSharePopup();
        } else if (shequnMoreInfoApi != null && 6 == shequnMoreInfoApi.getShequn_type()) {
            // Paying community: the confirm dialog gets the session id, the community key and
            // inviterUid, which is still null if the invite status hasn't loaded.
            new CustomDialog().setLayoutId(R.layout.dialog_before_join_confirm).setViewCallback(new ConfirmDialogCallback(this,
                    AppConfig.getInstance().getSessionId(), shequnAppKind, inviterUid)).show(getSupportFragmentManager(), "buy_vip");
        } else {
            // Any other community is entered directly; the server's message or the error text is
            // shown, and this call isn't bound to the lifecycle.
            ApiClient.getApiService().enterShequnMulti(shequnAppKind).compose(RxSchedulers.applySchedulers())
                    .subscribe(new Subscriber<ResultApi>() {
                        @Override
                        public void onNext(ResultApi result) {
                            showMessage(result.getMsg());
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            showMessage(e.getMessage());
                        }
                    });
        }
    }

    /** Builds the page as one picture, then offers the platforms to share it on. */
    private void showSharePopup() {
        // With no posts no picture is composed, so the share uses whatever file is already at
        // cacheImagePath.
        if (!postsList.isEmpty()) {
            // run() is called directly, so the picture is composed on this thread before the popup
            // opens.
            new ComposeBitmapRunnable(this).run();
        }
        sharePopup = new PopupListWindow(this, 1);
        List<ItemEntity> items = new ArrayList<>();
        // Names and icons pair by index (friend circle, WeChat friend, QQ zone, QQ friend), so the
        // two arrays must keep the same length and order.
        String[] names = {getString(R.string.xn_friend_circle), getString(R.string.xn_wechat_friend),
                getString(R.string.xn_qq_zone), getString(R.string.xn_qq_friend)};
        int[] icons = {R.drawable.recruit_circle, R.drawable.recruit_wechat, R.drawable.recruit_space, R.drawable.recruit_qq};
        for (int i = 0; i < names.length; i++) {
            ItemEntity item = new ItemEntity();
            item.setItemName(names[i]);
            item.setDrawableId(icons[i]);
            items.add(item);
        }
        sharePopup.setItems(items);
        sharePopup.setOnItemClickListener(new SharePlatformCallback(this));
        // A new popup is built on each call and anchored to the join button.
        sharePopup.show(joinButton);
    }

    final void shareToPlatform(String platform, boolean silent, boolean onekeyShare) {
        OnekeyShare shareMenu = new OnekeyShare();
        // The flag is passed negated: silent true gives setSilent(false).
        shareMenu.setSilent(!silent);
        shareMenu.setPlatform(platform);
        // Always the file at cacheImagePath, whatever was last written there.
        shareMenu.setImagePath(cacheImagePath);
        shareMenu.setShareType(2);
        shareMenu.setCallback(new ShareCallback(this));
        shareMenu.setShareContentCustomizeCallback(new BeforeJoinShareContentCallback(this));
        shareMenu.show(this);
    }

    /** One post as a row of the share picture. */
    final void createItemView(PostsSimpleInfo post) {
        // Inflated like the list's rows but kept out of the list; the layout's root must be a
        // TextView for the cast.
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.before_join_post_item, listView, false);
        row.setText(post.getSubject());
        itemViews.add(row);
    }

    final void saveBitmapToFile(Bitmap bitmap, String path, boolean showToast) {
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            if (showToast) {
                showMessage(getString(R.string.xn_save_success) + "！");
            }
        } catch (Exception e) {
            if (showToast) {
                showMessage(getString(R.string.xn_save_failed) + "：" + e.getMessage());
            }
        }
    }

    /** Fetches a picture off the main thread; null if it can't be had. */
    final Bitmap downloadBitmap(String url) {
        // Blocks on the network; the URL stream is closed by try-with-resources.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    void showMessage(String message) {
        showToast(message);
    }

    /** The community's hot posts, by subject. */
    class PostsAdapter extends BaseAdapter {
        private final List<PostsSimpleInfo> posts = new ArrayList<>();

        /**
         * Copies the list, so later changes to the caller's list don't show; null empties the
         * adapter. flags is not read.
         */
        void setData(List<PostsSimpleInfo> list, Object flags) {
            posts.clear();
            if (list != null) {
                posts.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return posts.size();
        }

        @Override
        public Object getItem(int position) {
            return posts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is passed in; otherwise inflates a new one, whose
            // root must be a TextView.
            TextView row = (TextView) (convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.before_join_post_item, parent, false));
            row.setText(posts.get(position).getSubject());
            return row;
        }
    }
}
