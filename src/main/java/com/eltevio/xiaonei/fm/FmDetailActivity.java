/*
 * Shows one audio post with playback controls, and runs the post's actions: collect, praise, top
 * and slide settings, edit, delete and share. The post id comes from the "post_id" extra, or else
 * from the entry at "index" in the JSON list passed as "data". loadPostDetails and loadPostFlags
 * fetch the post and the user's acts. Result handling lives in separate subscriber and listener
 * classes that take this activity. Playback state comes in two ways: broadcasts to
 * playbackReceiver and sticky PlaybackEvents from EventBus. Commands go out to the player as
 * broadcasts. postDetails is the object every action reads the post id, author uid, flag bits and
 * k_status from. fetchedDetails is what playAsSong builds its Song from.
 */
package com.eltevio.xiaonei.fm;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.api.lifecycle.ActivityEvent;
import com.eltevio.db.bean.Song;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.EditPostActivity;
import com.eltevio.dgc.activity.EditTradePostActivity;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.ItemEntity;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.PostTextUtil;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.util.audio.AudioInfoUtil;
import com.eltevio.dgc.util.share.ShareCallback;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.widget.SuperLinkRL;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.fm.event.PlaybackEvent;
import com.eltevio.xiaonei.helper.CommodityHelper;
import com.eltevio.xiaonei.util.DialogHelper;
import com.eltevio.xiaonei.widget.AudioProgressView;

import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;

import selnotia.widget.MorePopupWindow;
import selnotia.zhuanlingqian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FmDetailActivity extends BaseFragmentActivity {
	private ImageView backButton;
	ShapeImageView iconImage;
	TextView likeCountText;
	TextView nameText;
	AudioProgressView progressView;
	private ImageView playPauseButton;
	private ImageView leftButton;
	private ImageView rightButton;

	ImageView shareButton2;
	ImageView collectButton;
	ImageView likeButton;
	private ImageView topicButton;
	ImageView bgImage;
	private ImageView shareButton;
	TextView topicCountText;
	/**
	 * Overwritten in initViews by the "post_id" extra, which may be null. Callers test it with
	 * TextUtils.isEmpty, which treats null and "" alike.
	 */
	private String postId = "";
	/**
	 * Filled only from the "data" extra. It is read only when postId is empty, so the activity
	 * then needs an element at initialIndex.
	 */
	private ArrayList<PostsSimpleInfo> postsList = new ArrayList<>();
	private int initialIndex = 0;

	/**
	 * Set by onDetailsLoaded. playAsSong dereferences it, so playback can only start after a
	 * details load has been delivered.
	 */
	private PostsDetailsApi fetchedDetails;
	MorePopupWindow morePopup;
	/**
	 * Zero makes the menu offer "top recommended"; any other value offers the cancel label
	 * instead.
	 */
	int topFlag;
	/**
	 * True shows menuItems[5] formatted by AudioInfoUtil.formatTopLabel; false shows the formatted
	 * cancel-top label.
	 */
	boolean isTopEnabled = true;
	/**
	 * Recomputed in showMoreMenu from the current post's uid whenever that uid is non-null.
	 * Otherwise the earlier value stays.
	 */
	boolean isOwner;
	PostsDetailsApi postDetails;
	Context activityContext;

	boolean isRecommended = false;

	/**
	 * True when the intent carried a post id. It decides which id loadPostFlags sends, and whether
	 * onDetailsLoaded schedules DetailRefreshAction.
	 */
	private boolean hasPostId = true;
	/**
	 * From the "IsFromOther" extra. When true, onDetailsLoaded starts the cover rotation at once
	 * instead of scheduling the refresh action.
	 */
	private boolean fromOther = false;
	ObjectAnimator rotateAnimator;
	/**
	 * loadingDialog is shown by setPostShowRank before a slide request. progressDialog below is
	 * shown by the top-setting and push-count requests.
	 */
	LoadingDialog loadingDialog;
	LoadingDialog progressDialog;
	/**
	 * Cleared by refreshPost before a reload. If non-empty, its first entry supplies the share
	 * image, and the Weibo path downloads that image first.
	 */
	private List<CommodityHelper.ImageInfo> imageList = new ArrayList<>();
	protected Map<String, Boolean> stateMap = new HashMap<>();
	protected Map<String, Boolean> pendingMap = new HashMap<>();
	protected boolean enabledFlag = true;
	/**
	 * Starts at -1. Any value of 0 or more lets showMoreMenu add the edit and delete items, just
	 * as ownership does.
	 */
	int roleLevel = -1;

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_fm_detail);

		// The tint is applied only on KitKat and later. If ThemeUtils.applyLightStatusBar returns
		// true the bars take the title background colour; otherwise they are black.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 创建状态栏的管理实例
			SystemBarTint tintManager = new SystemBarTint(this);
			// 激活状态栏设置
			tintManager.setStatusBarTintEnabled(true);
			// 激活导航栏设置
			tintManager.setNavBarTintEnabled(true);

			// 设置一个颜色给系统栏
			if (ThemeUtils.applyLightStatusBar(this, true)) {
				tintManager.setTintResource(R.color.xn_title_bg_color);
			} else {
				tintManager.setTintResource(R.color.black);
			}
		}
		// Kept for the loading text in setPostShowRank and for the ImageUrlBuilder calls made
		// while sharing.
		activityContext = this;
	}

	@Override
	protected void initViews() {
		// An empty details object, so the action methods have a non-null reference before any load
		// result arrives.
		postDetails = new PostsDetailsApi();
		progressDialog = new LoadingDialog(this);
		loadingDialog = new LoadingDialog(this);
		postId = getIntent().getStringExtra("post_id");
		fromOther = getIntent().getBooleanExtra("IsFromOther", false);
		initialIndex = getIntent().getIntExtra("index", 0);
		String data = getIntent().getStringExtra("data");

		if (data != null) {
			Gson gson = new Gson();
			// Gson needs the generic list type from PostsListTypeToken to build PostsSimpleInfo
			// elements rather than plain maps. The parsed elements are appended to postsList.
			ArrayList<PostsSimpleInfo> postList = gson.fromJson(data, new PostsListTypeToken(FmDetailActivity.this).getType());
			postsList.addAll(postList);
		}
		Logger.debug("data==" + postsList.toString() + "index==" + initialIndex);
		backButton = (ImageView) findViewById(R.id.iv_activity_fm_detail_back);
		backButton.setOnClickListener(new CloseClickListener(this));
		bgImage = (ImageView) findViewById(R.id.iv_activity_fm_detail_bg);
		shareButton = (ImageView) findViewById(R.id.iv_activity_fm_detail_share);
		likeButton = (ImageView) findViewById(R.id.iv_activity_fm_detail_like);
		topicButton = (ImageView) findViewById(R.id.iv_activity_fm_detail_topic);
		collectButton = (ImageView) findViewById(R.id.iv_activity_fm_detail_collect);
		shareButton2 = (ImageView) findViewById(R.id.iv_activity_fm_detail_share2);
		leftButton = (ImageView) findViewById(R.id.iv_activity_fm_detail_left);
		playPauseButton = (ImageView) findViewById(R.id.iv_activity_fm_detail_play_or_pause);
		rightButton = (ImageView) findViewById(R.id.iv_activity_fm_detail_right);

		nameText = (TextView) findViewById(R.id.tv_activity_fm_detail_name);
		likeCountText = (TextView) findViewById(R.id.tv_activity_fm_detail_like_number);
		topicCountText = (TextView) findViewById(R.id.tv_activity_fm_detail_topic_number);

		final IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("action_audio_progress_callback");
		mFilter.addAction("audio_is_caching");
		mFilter.addAction("selnotia.zhuanlingqianplaying");
		mFilter.addAction("selnotia.zhuanlingqianpause");

		// Listens for progress, caching, playing and pause broadcasts. onDestroy unregisters it,
		// so these two calls stay paired.
		registerReceiver(playbackReceiver, mFilter);
		iconImage = (ShapeImageView) findViewById(R.id.siv_activity_fm_detail_icon);
		progressView = (AudioProgressView) findViewById(R.id.rpv_fm_progress);
		progressView.setAllRatio(100);
		progressView.setCallBackListener(new ProgressCallbackListener(this));

		leftButton.setOnClickListener(new PrevSongClickListener(this));
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
		rightButton.setOnClickListener(new NextSongClickListener(this));

		// The animator must exist before EventBus registration. A sticky PlaybackEvent is
		// delivered during register, and the "play" case calls rotateAnimator.start() without a
		// null check. It must also run after iconImage is looked up, because the animator targets
		// that view.
		initRotateAnimator();

		EventBus.getDefault().register(this);

		// With no post_id the id comes from postsList at initialIndex. Example: index 2 with a
		// three-item data list loads the third post.
		if (!TextUtils.isEmpty(postId)) {
			loadPostDetails(postId);
			hasPostId = true;
		} else {
			hasPostId = false;
			loadPostDetails(postsList.get(initialIndex).getPost_id());
		}

		// Must follow the assignment of hasPostId above, because loadPostFlags chooses its id from
		// that flag.
		loadPostFlags();

		// shareButton gets the PlayToggleClickListener, while shareButton2 opens the more menu.
		// showMoreMenu anchors its popup to shareButton.
		shareButton.setOnClickListener(new PlayToggleClickListener(this));
		likeButton.setOnClickListener(new LikeClickListener(this));
		topicButton.setOnClickListener(new ReplyClickListener(this));
		collectButton.setOnClickListener(new CollectClickListener(this));
		shareButton2.setOnClickListener(new MorePopupClickListener(this));
	}

	/**
	 * Sends addPostAct for the current post, the signed-in user and the post's author, with the
	 * fixed arguments 0, "" and 1. bindToLifecycle drops the result once the lifecycle ends.
	 * CollectSubscriber handles the reply.
	 */
	final void collectPost() {
		ApiClient.getPostService()
				.addPostAct(postDetails.getPost_id(), AppConfig.getInstance().getUserId(), postDetails.getUid(), 0, "", 1)
				.compose(RxSchedulers.applySchedulers())
				.compose(bindToLifecycle())
				.subscribe(new CollectSubscriber(this));
	}

	/**
	 * The matching removal: deletePostAct takes the same post and user and the same trailing 0 and
	 * 1 used when collecting.
	 */
	final void uncollectPost() {
		ApiClient.getPostService()
				.deletePostAct(postDetails.getPost_id(), AppConfig.getInstance().getUserId(), 0, 1)
				.compose(RxSchedulers.applySchedulers())
				.compose(bindToLifecycle())
				.subscribe(new UncollectSubscriber(this));
	}

	/**
	 * Sends deletePraise for the current post and its author on behalf of the signed-in user.
	 * CancelPraiseSubscriber handles the reply.
	 */
	final void topicPost() {
		String userId = AppConfig.getInstance().getUserId();
		ApiClient.getPostService()
				.deletePraise(postDetails.getPost_id(), postDetails.getUid(), userId, 1)
				.compose(RxSchedulers.applySchedulers())
				.compose(bindToLifecycle())
				.subscribe(new CancelPraiseSubscriber(this));
	}

	/**
	 * Sends addPraise with the user's location code, longitude and latitude from AppConfig.
	 * PraiseSubscriber handles the reply.
	 */
	final void likePostWithLocation() {
		String userId = AppConfig.getInstance().getUserId();
		String locationCode = AppConfig.getInstance().getLocationCode();
		String longitude = AppConfig.getInstance().getLongitude();
		String latitude = AppConfig.getInstance().getLatitude();
		ApiClient.getPostService()
				.addPraise(
						postDetails.getPost_id(),
						postDetails.getUid(),
						userId,
						1,
						locationCode,
						longitude,
						latitude
				)
				.compose(RxSchedulers.applySchedulers())
				.compose(bindToLifecycle())
				.subscribe(new PraiseSubscriber(this));
	}

	public void showMoreMenu() {
		// A new popup is built on every call. initShareItems must run after this line because it
		// writes into morePopup.
		morePopup = new MorePopupWindow(this, 1);
		initShareItems();
		String[] menuItems = getResources().getStringArray(R.array.oc_posts_details_more);
		// LinkedHashMap keeps insertion order, so the order of the puts below is the order of the
		// menu. Putting a label that is already present keeps its first position and replaces its
		// icon.
		Map<String, Integer> menuMap = new LinkedHashMap<String, Integer>();
		String tmpStr;
		int permissionLevel = AppConfig.getInstance().getPermissionLevel();
		boolean itemTopRecommendVauled = false;

		// A permission level of -1 skips every admin item in this block.
		if (permissionLevel != -1) {
			if (permissionLevel == -2 || permissionLevel == 0) {
				if (Constants.XQ_INNER_VER.contains("qin")) {
					tmpStr = menuItems[6];
					if (isRecommended) {
						tmpStr = getString(R.string.xn_cancel_recommendation);
					}
					// The shown label is written back into menuItems. That way the array passed to
					// MenuItemClickListener at the end holds the labels that were actually
					// displayed.
					menuItems[6] = tmpStr;
					menuMap.put(tmpStr, R.drawable.post_details_recommend_ico);

					tmpStr = menuItems[4];
					if (topFlag == 0) {
						tmpStr = getString(R.string.xn_top_recommended);
					} else {
						tmpStr = getString(R.string.xn_cancel_top_recommended);
					}
					menuItems[4] = tmpStr;
					menuMap.put(tmpStr, R.drawable.post_details_top_recommend_ico);
					// This flag becomes true only inside the level -2 or 0 branch. So the slide
					// item and the move item further down appear only for those two levels.
					itemTopRecommendVauled = true;
				} else {
					tmpStr = menuItems[4];
					if (topFlag != 0) {
						tmpStr = getString(R.string.xn_cancel_top_to_hot);
					}
					menuItems[4] = tmpStr;
					menuMap.put(tmpStr, R.drawable.post_details_toptopic_ico);
					itemTopRecommendVauled = true;
				}
			}

			if (permissionLevel == -2 || permissionLevel == 0) {
				menuMap.put(menuItems[15], R.drawable.post_details_push_icon);
				menuMap.put(menuItems[16], R.drawable.post_details_nannouncement_ico);
			}
			// Only this one user id adds item 17.
			if ("10002".equals(AppConfig.getInstance().getUserId())) {
				menuMap.put(menuItems[17], R.drawable.post_details_nannouncement_ico);
			}

			// Levels 1 and 2 get the true value only when the post's kind id is in the managed
			// kind ids. For example, kind "5" with managed ids containing "5" gives true. Every
			// other level that reaches here, including -2, 0 and any other value except -1, gets
			// true.
			boolean ignoreTopFlag = false;
			if (permissionLevel == 2 || permissionLevel == 1) {
				ignoreTopFlag = postDetails.getKind_id() != null && AppConfig.getInstance().getManagedKindIds().contains(postDetails.getKind_id());
			} else {
				ignoreTopFlag = true;
			}
			if (ignoreTopFlag) {
				tmpStr = menuItems[5];
				if (isTopEnabled) {
					tmpStr = AudioInfoUtil.formatTopLabel(tmpStr);
				} else {
					tmpStr = AudioInfoUtil.formatTopLabel(getString(R.string.xn_cancel_top_to_somewhere));
				}
				menuItems[5] = tmpStr;
				menuMap.put(tmpStr, R.drawable.post_details_toptopic_ico);

				tmpStr = menuItems[7];
				// The labels depend on postDetails' flag bits: 2 chooses the essence label, 4 the
				// hot label and 0x40 the comment label. Example: flag 6 shows "cancel essence" and
				// "cancel hot", and since bit 0x40 is clear it shows "stop comment".
				if ((postDetails.getFlag() & 2) > 0) {
					tmpStr = getString(R.string.xn_cancel_essence);
				} else {
					tmpStr = getString(R.string.xn_set_essence);
				}
				menuItems[7] = tmpStr;
				menuMap.put(tmpStr, ((postDetails.getFlag() & 2) > 0) ? R.drawable.post_details_cancle_essence_ico : R.drawable.post_details_set_essence_ico);

				tmpStr = menuItems[8];
				if ((postDetails.getFlag() & 4) > 0) {
					tmpStr = getString(R.string.xn_cancel_hot);
				} else {
					tmpStr = getString(R.string.xn_set_hot);
				}
				menuItems[8] = tmpStr;
				menuMap.put(tmpStr, R.drawable.post_details_hot_ico);
			}

			if (itemTopRecommendVauled) {
				tmpStr = menuItems[9];
				if (postDetails.isSlide_post())
					tmpStr = getString(R.string.xn_cancel_ppt);
				else
					tmpStr = getString(R.string.xn_set_ppt);
				menuItems[9] = tmpStr;
				menuMap.put(tmpStr, R.drawable.post_details_set_banner_ico);
			}

			if (ignoreTopFlag) {
				tmpStr = menuItems[10];
				if ((postDetails.getFlag() & 0x40) > 0) {
					tmpStr = getString(R.string.xn_allow_comment);
				} else {
					tmpStr = getString(R.string.xn_stop_comment);
				}
				menuItems[10] = tmpStr;
				menuMap.put(tmpStr, R.drawable.post_details_stop_comment_ico);
			}

			if (itemTopRecommendVauled) {
				tmpStr = menuItems[11];
				menuMap.put(tmpStr, R.drawable.post_details_move_ico);
			}
		}

		// The template item is shown to any level other than -1, unless k_status is 4 or 2.
		if (permissionLevel != -1 && postDetails.getK_status() != 4 && postDetails.getK_status() != 2) {
			menuMap.put(menuItems[13], R.drawable.post_details_set_template);
		}

		// isOwner is worked out again from the current post's uid each time the menu is shown.
		if (postDetails != null && postDetails.getUid() != null) {
			isOwner = postDetails.getUid().equals(AppConfig.getInstance().getUserId());
		}
		// The edit and delete items go to the post's author, to any roleLevel of 0 or more, and to
		// levels -2 and 0.
		if (isOwner || roleLevel >= 0 || permissionLevel == -2 || permissionLevel == 0) {
			tmpStr = menuItems[0];
			// Edit is hidden for "hlink" posts and for k_status 4, 128, 256, 512, 1024 and 8192.
			if (!postDetails.getPost_view().equalsIgnoreCase("hlink")
					&& postDetails.getK_status() != 4 && postDetails.getK_status() != 256 &&
					postDetails.getK_status() != 128 && postDetails.getK_status() != 512
					&& postDetails.getK_status() != 1024 && postDetails.getK_status() != 8192) {
				menuMap.put(tmpStr, R.drawable.post_details_bj);
			}

			// The purchase-record item appears only for k_status 32 or 64, the same statuses that
			// editPost routes to the trade editor.
			if (postDetails.getK_status() == 32 || postDetails.getK_status() == 64) {
				menuMap.put(menuItems[14], R.drawable.post_details_buy_record);
			}

			menuMap.put(menuItems[1], R.drawable.post_details_del);
		}
		// Item 2 is added for everyone.
		menuMap.put(menuItems[2], R.drawable.post_details_re);

		String UUID = AppConfig.getInstance().getUserId();
		// The report item needs a signed-in user who is not the post's author.
		if (!TextUtils.isEmpty(UUID) && !UUID.equals(postDetails.getUid())) {
			menuMap.put(menuItems[12], R.drawable.post_details_report_ico);
		}

		tmpStr = menuItems[3];
		menuMap.put(tmpStr, R.drawable.post_details_zjfk);
		morePopup.setMenuItems(menuMap);
		morePopup.setOnMenuItemClickListener(new MenuItemClickListener(this, menuItems));
		morePopup.show(shareButton);
	}

	void setPostBottomItem(String postId) {
		// progressDialog is shown before the request. bindUntilEvent(DESTROY) drops the reply if
		// the activity is destroyed first.
		progressDialog.show("正在设置中...");
		ApiClient.getApiService()
				.applyTopSetting(postId)
				.compose(RxSchedulers.applySchedulers())
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new PostSettingSubscriber(this));
	}

	/**
	 * The same flow as setPostBottomItem, but it calls applyPostSetting and replies to
	 * PostSettingAltSubscriber.
	 */
	void setPostBottomTwo(String postId) {
		progressDialog.show("正在设置中...");
		ApiClient.getApiService()
				.applyPostSetting(postId)
				.compose(RxSchedulers.applySchedulers())
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new PostSettingAltSubscriber(this));
	}

	/**
	 * Shows the list-loading text while it requests the org's push count. PushCountSubscriber
	 * receives the result.
	 */
	final void loadPostsList() {
		progressDialog.show(getString(R.string.oc_x_list_view_loading));
		ApiClient.getApiService()
				.getAppPushCount(AppConfig.getInstance().getOrgId())
				.compose(RxSchedulers.applySchedulers())
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new PushCountSubscriber(this));
	}

	/**
	 * A confirm dialog with cancel and open labels. NoOpClickListener and LoadingClickListener are
	 * passed as its two listeners.
	 */
	final void showSetTemplateDialog() {
		DialogHelper.showConfirmDialog(this, R.string.xn_set_template_tip, R.string.cancel, R.string.xn_dialog_open, new
				NoOpClickListener(this), new LoadingClickListener(this));
	}

	// 设置或取消幻灯片；设置前检查帖子中是否有图片
	void setPostShowRank(boolean setSlide) {
		// Clearing a slide skips every image check. Setting one needs an image: trade posts with
		// k_status 64 or 32 need an [img:digits] tag in content_simple, such as "[img:12345]".
		// Other posts need an img_id other than empty or "0".
		boolean validImage = true;
		if (setSlide) {
			if (postDetails.getK_status() == 64 || postDetails.getK_status() == 32) {
				Pattern pattern = Pattern.compile("\\[img:[0-9]{1,15}\\]{1,1}(.{1,20}\\(\\d{1,15}\\))*");
				Matcher matcher;
				matcher = pattern.matcher(postDetails.getContent_simple());
				if (matcher == null || !matcher.find()) {
					validImage = false;
				}

				// With no image, "hlink" posts get a toast and other posts get a confirm dialog.
				// In both cases the method returns without sending a request.
				if (!validImage) {
					if (postDetails.getPost_view().equalsIgnoreCase("hlink")) {
						Toast.makeText(this, getString(R.string.xn_set_ppt_rich_text), Toast.LENGTH_SHORT).show();
					} else {
						DialogHelper.showConfirmDialog(this, R.string.xn_set_ppt_pay_preview,
								R.string.oc_me_logout_dialog_sure, R.string.cancel, new
										PayPreviewConfirmListener(this));
					}
					return;
				}
			} else if (TextUtils.isEmpty(postDetails.getImg_id()) || "0".equals(postDetails.getImg_id())) {
				if (postDetails.getPost_view().equalsIgnoreCase("hlink")) {
					Toast.makeText(this, getString(R.string.xn_set_ppt_rich_text), Toast.LENGTH_SHORT).show();
				} else {
					DialogHelper.showConfirmDialog(this, R.string.xn_set_ppt_preview,
							R.string.oc_me_logout_dialog_sure, R.string.cancel, new
									PreviewConfirmListener(this));
				}
				return;
			}
		}

		loadingDialog.show(activityContext.getString(R.string.loading_now));
		// SetSlideSubscriber is told whether this was a set or a clear, so it can react to either
		// outcome.
		dispatchSlideRequest(setSlide, new SetSlideSubscriber(this, setSlide));
	}

	/**
	 * true sends setTopPostRecommend and false sends cancelTopPost. Both requests carry type 2,
	 * which pairs them as the slide setting.
	 */
	protected void dispatchSlideRequest(boolean set, ApiSubscriber<ResultApi> subscriber) {
		if (set) {
			requestSetSlide(subscriber);
		} else {
			requestUnsetSlide(subscriber);
		}
	}

	private void requestSetSlide(ApiSubscriber<ResultApi> subscriber) {
		ApiClient.getPostService()
				.setTopPostRecommend(
						postDetails.getPost_id(),
						AppConfig.getInstance().getUserId(),
						2,
						0,
						0,
						"",
						null,
						null,
						null,
						null,
						null
				)
				.compose(RxSchedulers.applySchedulers())
				.compose(bindToLifecycle())
				.subscribe(subscriber);
	}

	private void requestUnsetSlide(ApiSubscriber<ResultApi> subscriber) {
		ApiClient.getPostService()
				.cancelTopPost(postDetails.getPost_id(), AppConfig.getInstance().getUserId(), 2)
				.compose(RxSchedulers.applySchedulers())
				.compose(bindToLifecycle())
				.subscribe(subscriber);
	}

	/**
	 * The flag goes straight to dispatchUnsetRequest: true sends cancelHot, false sends
	 * setTopPostRecommend with type 0 and the subject. UnsetSlideSubscriber receives the same
	 * flag.
	 */
	void setPostRecommend(boolean set) {
		UnsetSlideSubscriber subscriber = new UnsetSlideSubscriber(this, set);
		dispatchUnsetRequest(set, subscriber);
	}

	/**
	 * previewFlag goes through requestWithType to sortTopPost. The request reads the post id from
	 * postDetails.
	 */
	void setPostTopFlag(String postId, int previewFlag) {
		PreviewSubscriber subscriber = new PreviewSubscriber(this, previewFlag);
		requestWithType(previewFlag, subscriber);
	}

	protected void dispatchUnsetRequest(boolean unset, ApiSubscriber<ResultApi> subscriber) {
		if (unset) {
			requestUnsetTop(subscriber);
		} else {
			requestSetTop(subscriber);
		}
	}

	private void requestUnsetTop(ApiSubscriber<ResultApi> subscriber) {
		ApiClient.getPostService()
				.cancelHot(postDetails.getPost_id(), AppConfig.getInstance().getUserId(), 0, 0)
				.compose(RxSchedulers.applySchedulers())
				.compose(bindToLifecycle())
				.subscribe(subscriber);
	}

	private void requestSetTop(ApiSubscriber<ResultApi> subscriber) {
		ApiClient.getPostService()
				.setTopPostRecommend(
						postDetails.getPost_id(),
						AppConfig.getInstance().getUserId(),
						0,
						0,
						0,
						postDetails.getSubject(),
						null,
						null,
						null,
						null,
						null
				)
				.compose(RxSchedulers.applySchedulers())
				.compose(bindToLifecycle())
				.subscribe(subscriber);
	}

	/**
	 * mode becomes the last argument of sortTopPost, while the first is fixed at 0. Example: mode
	 * 1 sends sortTopPost(id, user, 0, "zd", 1, 1).
	 */
	protected void requestWithType(int mode, ApiSubscriber<ResultApi> subscriber) {
		sendPostRequest(0, "zd", 1, mode, subscriber);
	}

	private void sendPostRequest(int mode, String type, int position, int autoplay, ApiSubscriber<ResultApi>
			subscriber) {
		ApiClient.getPostService()
				.sortTopPost(postDetails.getPost_id(), AppConfig.getInstance().getUserId(), mode, type, position, autoplay)
				.compose(RxSchedulers.applySchedulers())
				.compose(bindToLifecycle())
				.subscribe(subscriber);
	}

	/**
	 * SuperLinkRL.linkList is a static list, so clearing it affects every user of that class. The
	 * clear and imageList's clear come before the reload so the new content does not append to the
	 * old entries.
	 */
	final void refreshPost() {
		SuperLinkRL.linkList.clear();
		imageList.clear();
		loadPostDetails(postDetails.getPost_id());
	}

	/**
	 * Nothing happens while isLoginRequired returns true. A null content means details have not
	 * loaded yet, so a loading toast is shown instead of opening the editor.
	 */
	final void editPost() {
		if (!isLoginRequired(new Intent())) {
			if (postDetails.getContent() == null) {
				Toast.makeText(this, getString(R.string.xlistview_header_hint_loading), Toast.LENGTH_SHORT).show();
			} else {
				Intent editIntent;
				// k_status 64 or 32 opens EditTradePostActivity; every other status opens
				// EditPostActivity. Both return to onActivityResult with request code 89.
				if (postDetails.getK_status() == 64 || postDetails.getK_status() == 32) {
					editIntent = new Intent(this, EditTradePostActivity.class);
				} else {
					editIntent = new Intent(this, EditPostActivity.class);
				}
				editIntent.putExtra("post_id", postDetails.getPost_id());
				editIntent.putExtra("subject", postDetails.getSubject());
				editIntent.putExtra("content", postDetails.getContent());
				editIntent.putExtra("uid", postDetails.getUid());
				// xid is turned into a String here, so the editor reads "audio_id" as a string
				// extra.
				editIntent.putExtra("audio_id", postDetails.getXid() + "");
				editIntent.putExtra("audio_len", postDetails.getXlen());
				editIntent.putExtra("kind", postDetails.getKind());
				editIntent.putExtra("img_wh", postDetails.getImg_wh());
				editIntent.putExtra("king_status", postDetails.getK_status());
				editIntent.putExtra("file_info", postDetails.getFile_info());
				editIntent.putExtra("post_num", postDetails.getPost_num());
				startActivityForResult(editIntent, 89);
			}
		}
	}

	void showDeleteDialog() {
		// The null negative listener only dismisses the dialog. DeleteClickListener handles the
		// confirm button.
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.oc_posts_details_delete_ensure))
				.setMessage(getString(R.string.oc_delete_warning))
				.setPositiveButton(getString(R.string.oc_delete), new DeleteClickListener(this))
				.setNegativeButton(getString(R.string.oc_cancel), null)
				.create()
				.show();
	}

	/**
	 * Set before the request, so further calls send nothing while it stays true.
	 */
	boolean isRequesting = false;

	/**
	 * Sends deletePost for the current post and user, but only when no login is required and no
	 * earlier call is pending.
	 */
	void reportPost() {
		if (!isLoginRequired(new Intent()) && !isRequesting) {
			isRequesting = true;
			ApiClient.getPostService()
					.deletePost(postDetails.getPost_id(), AppConfig.getInstance().getUserId())
					.compose(RxSchedulers.applySchedulers())
					.compose(bindToLifecycle())
					.subscribe(new ReportSubscriber(this));
		}
	}

	/**
	 * namesData and iconData are parallel arrays: entry i pairs a label with its icon. Both must
	 * keep the same six-entry order, because the loop indexes iconData by namesData's length.
	 */
	final void initShareItems() {
		List<ItemEntity> shareItems = new ArrayList<ItemEntity>();
		String[] namesData = {getString(R.string.xn_friend_circle), getString(R.string.xn_wechat_friend), getString(R
				.string.xn_qq_zone), getString(R.string.xn_qq_friend), getString(R.string.xn_wei_bo), getString(R
				.string.more)
		};
		Integer[] iconData = new Integer[]{
				R.drawable.share_friend_ship, R.drawable.share_wechat, R.drawable.share_q_zone, R.drawable
				.share_qq, R.drawable.share_weibo, R.drawable.share_more_info
		};

		for (int i = 0; i < namesData.length; i++) {
			ItemEntity item = new ItemEntity();
			item.setItemName(namesData[i]);
			item.setDrawableId(iconData[i]);
			shareItems.add(item);
		}
		morePopup.setShareItems(shareItems);
		morePopup.setOnShareItemClickListener(new ShareItemClickListener(this));
	}

	/**
	 * A wap share link is requested for the org and the post. doOnSubscribe shows the loading
	 * dialog when the request starts, and ShareDataSubscriber receives the platform and both
	 * flags.
	 */
	void requestShareData(final String platform, final boolean forcePost, final boolean commentEnabled) {
		ApiClient.getPostService()
				.sharePostWap(
						AppConfig.getInstance().getOrgId(),
						postDetails.getPost_id(),
						null
				).compose(RxSchedulers.applySchedulers())
				.doOnSubscribe(new LoadingDialogAction(this))
				.subscribe(new ShareDataSubscriber(this, platform, forcePost, commentEnabled));
	}

	/**
	 * setSilent is given the negation of silentMode. The image URL is set up to three times, and
	 * the last one set wins: the app logo at 100x100, then imageList's first image at 500x500,
	 * then the first id from img_ids at 500x500.
	 */
	public void shareToPlatform(String platformName, boolean silentMode, boolean useSSO, String sharePath) {
		Logger.info("--------------------------------- postUrl: " + sharePath);
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(!silentMode);
		if (platformName != null) {
			oks.setPlatform(platformName);
		}
		oks.disableSSOWhenAuthorize();
		oks.setTitle(postDetails.getSubject());
		oks.setTitleUrl(sharePath);
		String contentText = buildShareText(sharePath);
		oks.setText(contentText);

		String appLogoId = getString(R.string.app_logo_id);
		oks.setImageUrl(ImageUrlBuilder.build(activityContext, R.string.comm_cut_img_url,
				appLogoId, 100, 100, false,
				AppConfig.getInstance().getAppId(),
				AppConfig.getInstance().getAppKey(),
				AppConfig.getInstance().getAppSecret(),
				AppConfig.getInstance().getDeviceId(),
				AppConfig.getInstance().getUserId(),
				AppConfig.getInstance().getOrgId(),
				AppConfig.getInstance().getRoleId(),
				AppConfig.getInstance().getLanguage(),
				AppConfig.getInstance().getLatitude(),
				AppConfig.getInstance().getLocationCode(),
				AppConfig.getInstance().getLongitude(),
				Constants.XQ_INNER_VER,
				"selnotia_zhuanlingqian"));
		if (imageList.size() > 0) {
			oks.setImageUrl(ImageUrlBuilder.build(activityContext, R.string.comm_cut_img_url,
					imageList.get(0).getImgId(), 500, 500,
					AppConfig.getInstance().getAppId(),
					AppConfig.getInstance().getAppKey(),
					AppConfig.getInstance().getAppSecret(),
					AppConfig.getInstance().getDeviceId(),
					AppConfig.getInstance().getUserId(),
					AppConfig.getInstance().getOrgId(),
					AppConfig.getInstance().getRoleId(),
					AppConfig.getInstance().getLanguage(),
					AppConfig.getInstance().getLatitude(),
					AppConfig.getInstance().getLocationCode(),
					AppConfig.getInstance().getLongitude(),
					Constants.XQ_INNER_VER,
					"selnotia_zhuanlingqian"));
		}
		String firstImg = AudioInfoUtil.getFirstImageId(postDetails.getImg_ids());
		if (!TextUtils.isEmpty(firstImg)) {
			oks.setImageUrl(ImageUrlBuilder.build(this, R.string.comm_cut_img_url,
					firstImg, 500, 500, false,
					AppConfig.getInstance().getAppId(),
					AppConfig.getInstance().getAppKey(),
					AppConfig.getInstance().getAppSecret(),
					AppConfig.getInstance().getDeviceId(),
					AppConfig.getInstance().getUserId(),
					AppConfig.getInstance().getOrgId(),
					AppConfig.getInstance().getRoleId(),
					AppConfig.getInstance().getLanguage(),
					AppConfig.getInstance().getLatitude(),
					AppConfig.getInstance().getLocationCode(),
					AppConfig.getInstance().getLongitude(),
					Constants.XQ_INNER_VER,
					"selnotia_zhuanlingqian"));
		}

		// Every platform except Sina Weibo gets share type 4.
		if (!SinaWeibo.NAME.equals(platformName)) {
			oks.setShareType(4);
		}
		oks.setUrl(sharePath);
		oks.setComment(contentText);
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(sharePath);
		oks.setVenueName(getString(R.string.app_name));
		oks.setVenueDescription(getString(R.string.app_desc));
		// If the stored latitude or longitude cannot be parsed, the exception is swallowed and the
		// share goes ahead without coordinates.
		try {
			oks.setLatitude(Float.parseFloat(AppConfig.getInstance().getLatitude()));
			oks.setLongitude(Float.parseFloat(AppConfig.getInstance().getLongitude()));
		} catch (Exception e) {
		}

		oks.setCallback(new ShareCallback(this));
		oks.setShareContentCustomizeCallback(new WeiboShareCustomizer(this));

		// For Weibo with images, Glide downloads the first image into a ShareImageTarget that
		// holds oks. Every other case shows the share UI immediately.
		if (SinaWeibo.NAME.equals(platformName) && imageList.size() > 0) {
			ShareImageTarget target = new ShareImageTarget(this, oks);
			Glide.with(getApplicationContext()).load(ImageUrlBuilder.build(activityContext, R.string.comm_cut_img_url,
					imageList.get(0).getImgId(), 500, 500,
					AppConfig.getInstance().getAppId(),
					AppConfig.getInstance().getAppKey(),
					AppConfig.getInstance().getAppSecret(),
					AppConfig.getInstance().getDeviceId(),
					AppConfig.getInstance().getUserId(),
					AppConfig.getInstance().getOrgId(),
					AppConfig.getInstance().getRoleId(),
					AppConfig.getInstance().getLanguage(),
					AppConfig.getInstance().getLatitude(),
					AppConfig.getInstance().getLocationCode(),
					AppConfig.getInstance().getLongitude(),
					Constants.XQ_INNER_VER,
					"selnotia_zhuanlingqian")).downloadOnly(target);
		} else {
			oks.show(this);
		}
	}

	/**
	 * "hlink" posts use content_simple; other posts use content, trimmed. Text shorter than two
	 * characters gets the "shared from" line with the app name appended.
	 */
	private String buildShareText(String sharePath) {
		String contentText = "";
		if (postDetails != null && !TextUtils.isEmpty(postDetails.getContent())) {
			if (postDetails.getPost_view().equalsIgnoreCase("hlink")) {
				contentText = contentText + postDetails.getContent_simple();
			} else {
				contentText = contentText + postDetails.getContent();
				contentText = contentText.trim();
			}
		}

		String text;
		//如果内容少于2个字
		if (contentText.length() < 2) {
			text = contentText + String.format(getString(R.string.oc_posts_details_share_from),
					getString(R.string.app_name));
		} else {
			text = contentText;
		}
		text = PostTextUtil.toPlainText(text);
		// The plain text is cut so that text plus the path fits the limit, then the path is
		// appended after a space. Example: a 38-character path cuts the text to 100 characters,
		// giving 100 + 1 + 38 = 139 characters.
		if (text != null && text.length() > 138 - sharePath.length()) {
			text = text.substring(0, 138 - sharePath.length()) + " " + sharePath;
		} else if (text != null) {
			text = text + " " + sharePath;
		}
		return text;
	}

	/**
	 * 初始化播放图片旋转动画
	 */
	private void initRotateAnimator() {
		// One full turn every 20 seconds at constant speed, repeating forever. The "pause" event
		// handler resets these start and end values.
		rotateAnimator = ObjectAnimator.ofFloat(iconImage, "rotation", 0f, 360f);
		rotateAnimator.setDuration(20000);
		rotateAnimator.setInterpolator(new LinearInterpolator());
		rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
	}

	/**
	 * The duration label uses xlen when it is positive; otherwise it is parsed from the content.
	 * If fromOther is false and there is no post id, neither the rotation nor the delayed refresh
	 * happens.
	 */
	public void onDetailsLoaded(PostsDetailsApi apiResult) {
		fetchedDetails = apiResult;
		long audioDuration = apiResult.getXlen();
		if (audioDuration <= 0) {
			progressView.setUnReachDesc(AudioInfoUtil.getDuration(apiResult.getContent()));
		} else {
			progressView.setUnReachDesc(audioDuration);
		}
		if (fromOther) {
			rotateAnimator.start();
		} else {
			if (hasPostId)
				rx.Completable.timer(600, TimeUnit.MILLISECONDS, rx.schedulers.Schedulers.io()).subscribe(new DetailRefreshAction(this));
		}
	}

	/**
	 * Uses the same duration fallback as onDetailsLoaded. The song id and the album image come
	 * from the content, and the Song is sent to the player as an ACTION_PLAY_SINGLE broadcast.
	 */
	final void playAsSong() {
		long songId = AudioInfoUtil.getSongId(fetchedDetails.getContent());
		Song playing = new Song();
		playing.setAuthor_id(fetchedDetails.getUid());
		playing.setAuthor_name(fetchedDetails.getUser_name());
		long audioDuration = fetchedDetails.getXlen();
		if (audioDuration <= 0) {
			playing.setDuration(AudioInfoUtil.getDuration(fetchedDetails.getContent()));
		} else {
			playing.setDuration(audioDuration);
		}
		playing.setTopic_post_id(fetchedDetails.getPost_id());
		playing.setUrl(ImageUrlBuilder.buildAudioUrl(songId));
		playing.setSong_id(songId);
		playing.setSong_name(fetchedDetails.getSubject());
		playing.setChannel_kind_id(fetchedDetails.getKind_id());
		playing.setTopic_post_id(fetchedDetails.getPost_id());
		String imgId = AudioInfoUtil.getFirstImageId(fetchedDetails.getContent());
		String logoUrl = ImageUrlBuilder.build(getContext(), R.string.comm_cut_img_url,
				imgId, AppConfig.getInstance().getAppId(),
				AppConfig.getInstance().getAppKey(),
				AppConfig.getInstance().getAppSecret(),
				AppConfig.getInstance().getDeviceId(),
				AppConfig.getInstance().getUserId(),
				AppConfig.getInstance().getOrgId(),
				AppConfig.getInstance().getRoleId(),
				AppConfig.getInstance().getLanguage(),
				AppConfig.getInstance().getLatitude(),
				AppConfig.getInstance().getLocationCode(),
				AppConfig.getInstance().getLongitude(),
				Constants.XQ_INNER_VER,
				"selnotia_zhuanlingqian");
		playing.setSong_album(logoUrl);

		Intent playerIntent = new Intent();
		playerIntent.putExtra("song", playing);
		playerIntent.setAction("selnotia.zhuanlingqianACTION_PLAY_SINGLE");
		sendBroadcast(playerIntent);
	}

	void updatePlayIcon(Song song, int resourceId) {
		playPauseButton.setImageResource(resourceId);
	}

	/**
	 * Built as the activity is constructed, so it is ready when initViews registers it.
	 */
	final BroadcastReceiver playbackReceiver = new PlaybackStateReceiver(this);
	private boolean paused;

	/**
	 * Fetches the post with the fixed query arguments shown. VipSongFilter maps each reply before
	 * PostDetailSubscriber sees it. bindUntilEvent(DESTROY) drops replies that arrive after
	 * destruction.
	 */
	private void loadPostDetails(String postId) {
		ApiClient.getPostService()
				.getPostDetails(postId, AppConfig.getInstance().getUserId(), true, 0, 10, true, "yes",
						"yes", "yes", "hlink")
				.compose(RxSchedulers.applySchedulers())
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.map(new VipSongFilter(this))
				.subscribe(new PostDetailSubscriber(this));
	}

	/**
	 * The pause broadcast is sent and the local paused flag is flipped, whatever state the player
	 * is actually in.
	 */
	final void pauseSong() {
		Intent pauseIntent = new Intent();
		pauseIntent.setAction("selnotia.zhuanlingqianACTION_PAUSE_SONG");
		sendBroadcast(pauseIntent);
		paused = !paused;
	}

	/**
	 * Uses the same id choice as initViews: postId when hasPostId is true, otherwise the entry at
	 * initialIndex.
	 */
	private void loadPostFlags() {
		ApiClient.getPostService()
				.getUserActs(
						hasPostId ? postId : postsList.get(initialIndex).getPost_id(),
						AppConfig.getInstance().getUserId(),
						1
				)
				.compose(RxSchedulers.applySchedulers())
				.compose(bindToLifecycle())
				.subscribe(new UserActionSubscriber(this));
	}

	@Override
	protected void initListeners() {
	}

	/**
	 * Checks if a service is currently running
	 */
	boolean isServiceRunning(Class<?> clazz) {
		// Compares the class name with each running service's component class name. Returns false
		// when none match.
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo proc : am.getRunningServices(Integer.MAX_VALUE)) {
			if (clazz.getName().equals(proc.service.getClassName()))
				return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		// unregisterReceiver throws when the receiver was never registered, for example if
		// initViews stopped before registering it. The try lets teardown continue.
		try {
			unregisterReceiver(playbackReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The registration check avoids unregistering from EventBus twice or without a
		// registration.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	/**
	 * Because the subscription is sticky, the last posted PlaybackEvent arrives as soon as
	 * initViews registers. Actions other than the five listed are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onEventMainThread(PlaybackEvent event) {
		switch (event.getAction()) {
			case "isPlaying":
				playPauseButton.setImageResource(R.drawable.fm_pause);
				break;
			case "pause":
				if (rotateAnimator != null && rotateAnimator.isRunning()) {
					rotateAnimator.cancel();
					// The animation restarts from the angle where it paused. Example: cancelled at
					// 90 gives values 90 to 450, so the next "play" continues from 90 instead of
					// jumping back to 0.
					float curValue = (float) rotateAnimator.getAnimatedValue();
					rotateAnimator.setFloatValues(curValue, curValue + 360);
				}
				break;
			case "play":
				rotateAnimator.start();
				break;
			case "next":
			case "previous":
				// "next" and "previous" reload this screen with the post id the event carries.
				loadPostDetails(event.getPostId());
				break;
		}
	}
}
