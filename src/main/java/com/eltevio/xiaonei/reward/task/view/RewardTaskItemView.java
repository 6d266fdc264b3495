/*
 * Item view for one reward sub-task. setTaskData fills in the submitter, submission time, content,
 * attached files and review status, and chooses between the reviewer layout and the submitted
 * layout. When built, the view starts and binds the download service; it binds again on attach if
 * needed and unbinds on detach. The service connection hands over the binder, and the progress
 * callback updates operate buttons through a static map keyed by file id. The pass button and the
 * file action listener read the task, taskId, binder and file names stored here, so setTaskData
 * must run before those buttons are used.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.RewardTaskDetailsApi;
import com.eltevio.dgc.entity.api.RewardTasksWorkApi;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.util.format.FileSizeFormatter;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.widget.FlagLinearLayout;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.util.FileOpener;
import com.eltevio.xiaonei.service.DownloadFileService;

import selnotia.zhuanlingqian.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 待审核的子任务视图
 */
public class RewardTaskItemView extends FrameLayout {

    /**
     * Captured in init and used for service binding, toasts, image loading and opening files.
     */
    Context context;
    private LayoutInflater inflater;
    private LayoutTransition layoutTransition;

    private ShapeImageView icon;
    private ShapeImageView smallIcon;
    private ImageView avatar;
    private ImageView submitStatusIcon;
    private TextView verifierName;
    private TextView verifierAuthName;
    private TextView submitStatusText;
    private TextView contentText;
    private TextView passButton;
    private TextView failButton;
    private TextView verifierStatusText;
    private TextView reasonText;

    private TextView submitNameSmall;
    private TextView chatButton;
    private TextView submitVerifierStatus;
    private TextView submitReasonText;
    private FlagLinearLayout levelLayout;

    /**
     * 待审核视图
     */
    private LinearLayout fileLayout;
    private LinearLayout buttonLayout;
    private LinearLayout verifierLayout;
    /**
     * 已提交视图
     */
    private RelativeLayout submitLayout;
    /**
     * 传递数据
     */
    RewardTasksWorkApi.SubTask task;
    /**
     * Name and image of the task's p_user, copied in setTaskData and visible to other classes in
     * this package.
     */
    String pUserName;
    String pUserImg;
    String verifyId;

    /**
     * Sent by VerifyClickListener as the fourth argument of the approval request, the position
     * where the dialog path sends the file key.
     */
    String taskId;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm");

    /**
     * Must be set through setFragmentManager before showCheckDialog runs, because the dialog is
     * shown with it.
     */
    private FragmentManager fragmentManager;
    /**
     * 文件点击监听
     */
    FileActionListener fileClickListener;
    /**
     * 下载服务
     */
    public DownloadFileService.DownloadBinder serviceBinder;

    private ServiceConnection serviceConnection;
    DownloadFileService.DownloadCallback downloadCallback;
    private Intent serviceIntent;
    /**
     * Records whether bindService succeeded, so attach binds only when no binding is live and
     * detach unbinds only a live binding.
     */
    private boolean serviceBound;

    /**
     * Maps "file_md5_" plus the file id to the file name. addFileView fills it, and it is read
     * when a downloaded file is looked up or opened.
     */
    private Map<String, String> fileNameMap = new HashMap<>();
    /**
     * Static, so one map is shared by every item view; a later view that adds the same file id
     * replaces the earlier button.
     */
    static final Map<String, TextView> operateButtons = new HashMap<>();

    public RewardTaskItemView(Context context) {
        this(context, null);
    }

    public RewardTaskItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardTaskItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setFragmentManager(FragmentManager manager) {
        this.fragmentManager = manager;
    }

    /**
     * Shown by VerifyClickListener with a progress message while an approval request runs.
     */
    LoadingDialog loadingDialog;

    /**
     * 初始化
     */
    private void init() {
        context = getContext();
        inflater = LayoutInflater.from(context);
        // Inflates the layout into this FrameLayout; every findViewById below depends on this.
        inflater.inflate(R.layout.reward_tasks_work_verifier, this);
        loadingDialog = new LoadingDialog(context);
        icon = (ShapeImageView) findViewById(R.id.siv_reward_tasks_work_verifier_icon);
        smallIcon = (ShapeImageView) findViewById(R.id.siv_reward_tasks_work_submit_icon_small);
        avatar = (ImageView) findViewById(R.id.iv_reward_tasks_work_verifier_avatar);
        verifierName = (TextView) findViewById(R.id.tv_reward_tasks_work_verifier_name);
        verifierAuthName = (TextView) findViewById(R.id.tv_reward_tasks_work_verifier_avatar);
        submitStatusText = (TextView) findViewById(R.id.tv_reward_tasks_work_verifier_submit_status);
        contentText = (TextView) findViewById(R.id.tv_reward_tasks_work_verifier_content);
        passButton = (TextView) findViewById(R.id.tv_reward_tasks_work_verifier_pass);
        failButton = (TextView) findViewById(R.id.tv_reward_tasks_work_verifier_fail);
        verifierStatusText = (TextView) findViewById(R.id.tv_reward_tasks_work_verifier_verifier_status);
        reasonText = (TextView) findViewById(R.id.tv_reward_tasks_work_verifier_reason);
        //显示容器
        fileLayout = (LinearLayout) findViewById(R.id.ll_reward_tasks_work_verifier_file);
        buttonLayout = (LinearLayout) findViewById(R.id.ll_reward_tasks_work_verifier_button);
        verifierLayout = (LinearLayout) findViewById(R.id.ll_reward_tasks_item_verifier);
        submitLayout = (RelativeLayout) findViewById(R.id.rl_reward_tasks_item_submit);
        submitStatusIcon = (ImageView) findViewById(R.id.iv_reward_tasks_work_submit_status);
        submitNameSmall = (TextView) findViewById(R.id.tv_reward_tasks_work_submit_name_small);
        chatButton = (TextView) findViewById(R.id.tv_reward_tasks_work_submit_chat);
        submitVerifierStatus = (TextView) findViewById(R.id.tv_reward_tasks_work_submit_verifier_status);
        submitReasonText = (TextView) findViewById(R.id.tv_reward_tasks_work_submit_reason);
        levelLayout = (FlagLinearLayout) findViewById(R.id.fll_reward_tasks_work_submit);
        //审核按钮侦听
        passButton.setOnClickListener(new VerifyClickListener(this));
        failButton.setOnClickListener(new WorkRejectClickListener(this));
        chatButton.setOnClickListener(new ChatClickListener(this));
        //下载服务相关
        fileClickListener = new FileActionListener();
        serviceIntent = new Intent(context, DownloadFileService.class);
        downloadCallback = getDownloadServiceCallback();
        serviceConnection = createServiceConnection();

        // startService runs first, so the service stays started on its own after a later unbind.
        // bindService with BIND_AUTO_CREATE then delivers the binder through the connection.
        context.startService(serviceIntent);
        serviceBound = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        setupLayoutTransition();
    }

    /**
     * Opens the review dialog under a fixed tag through fragmentManager. The dialog callback is
     * built from this view, the title and the approved flag that the request will carry.
     */
    final void showCheckDialog(String title, boolean approved) {
        new CustomDialog().setLayoutId(R.layout.check_reward_task_dialog)
                .setViewCallback(new WorkCheckDialogCallback(this, title, approved))
                .show(fragmentManager, "check_reward_task_dialog");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds only when not already bound, e.g. after a detach unbound the service and the view
        // is attached again.
        if (!serviceBound) {
            serviceBound = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (serviceBound) {
            // The flag is cleared after unbinding, so the next attach binds again.
            context.unbindService(serviceConnection);
            serviceBound = false;
        }
        super.onDetachedFromWindow();
    }

    private void setupLayoutTransition() {
        layoutTransition = new LayoutTransition();
        fileLayout.setLayoutTransition(layoutTransition);
        // Adding or removing a file view in fileLayout animates over 300 ms.
        layoutTransition.setDuration(300);
    }

    /**
     * 绑定数据
     *
     * @param isSubmit true:绑定已提交的任务，false，绑定待审核的任务
     */
    public void setTaskData(boolean isSubmit, String taskId, String verifyId, RewardTasksWorkApi.SubTask task) {
        // Stores the ids and task first; the pass button and file handlers read them later.
        this.taskId = taskId;
        this.task = task;
        this.verifyId = verifyId;
        pUserName = task.getP_user_name();
        pUserImg = task.getP_user_img();

        verifierName.setText(task.getSub_user_name());

        // Builds the submitter's image URL from sub_user_img plus the current app config values.
        String url = ImageUrlBuilder.build(MainApplication.getInstance(), R.string.comm_cut_img_url, task.getSub_user_img(),
                UserHelper.AppConfig.getInstance().getUid(), UserHelper.AppConfig.getInstance().getToken(),
                UserHelper.AppConfig.getInstance().getCityId(), UserHelper.AppConfig.getInstance().getAreaId(),
                UserHelper.AppConfig.getInstance().getUserId(), UserHelper.AppConfig.getInstance().getSiteId(),
                UserHelper.AppConfig.getInstance().getLang(), UserHelper.AppConfig.getInstance().getChannel(),
                UserHelper.AppConfig.getInstance().getVersionCode(), UserHelper.AppConfig.getInstance().getPlatform(),
                UserHelper.AppConfig.getInstance().getDeviceId(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
        ImageLoader.display(context, url, icon);

        // A null or empty auth name hides both the avatar badge and the auth name text.
        if (null == task.getSub_auth_name() || "".equals(task.getSub_auth_name())) {
            avatar.setVisibility(GONE);
            verifierAuthName.setVisibility(GONE);
        } else {
            avatar.setVisibility(VISIBLE);
            verifierAuthName.setVisibility(VISIBLE);
            verifierAuthName.setText(task.getSub_auth_name());
        }

        // Times arrive in seconds and are multiplied by 1000L as a long to get milliseconds, e.g.
        // 1500000000 becomes 1500000000000, which would overflow an int.
        Date date = new Date(task.getUpdate_time() * 1000L);
        String updateTime = dateFormat.format(date);
        submitStatusText.setText(updateTime + " 提交了任务");

        contentText.setText(task.getSub_task_title());
        // Files are added only when sub_file_ids is non-empty, and then file_list is iterated.
        // Each call appends to fileLayout without removing what is already there.
        if (!(null == task.getSub_file_ids() || "".equals(task.getSub_file_ids()))) {
            for (RewardTaskDetailsApi.RewardTaskDetailsFile file : task.getFile_list()) {
                addFileView(context, fileLayout, file);
            }
        }

        // isSubmit only chooses which of the two layouts is visible; the status views of both are
        // filled below either way.
        if (isSubmit) {
            verifierLayout.setVisibility(GONE);
            submitLayout.setVisibility(VISIBLE);
        } else {
            verifierLayout.setVisibility(VISIBLE);
            submitLayout.setVisibility(GONE);
        }

        // The reply time is in seconds as well and is converted the same way.
        Date reviewdate = new Date(task.getReply_time() * 1000L);

        /*
         * 状态：
         * 1 待审核
         * 2 任务已过期
         * 3 审核了任务-审核不通过
         * 4 审核通过
         */
        if (task.getStatus() == 4) {
            // Status 4 (passed): the buttons are hidden, and both layouts show the pass icon and
            // green status text with the reply time.
            buttonLayout.setVisibility(View.GONE);
            reasonText.setVisibility(VISIBLE);
            submitStatusIcon.setVisibility(VISIBLE);
            submitStatusIcon.setImageResource(R.drawable.reward_tasks_submit_pass);
            verifierStatusText.setText(dateFormat.format(reviewdate) + " 审核通过");
            verifierStatusText.setTextColor(getResources().getColor(R.color.green_19CA14));
            reasonText.setText("赏金已发放");

            submitReasonText.setVisibility(VISIBLE);
            submitVerifierStatus.setText(dateFormat.format(reviewdate) + " 审核通过");
            submitVerifierStatus.setTextColor(getResources().getColor(R.color.green_19CA14));
            submitReasonText.setText("赏金已发放");
        } else if (task.getStatus() == 3) {
            // Status 3 (rejected) shows the reply comment as the reason in both layouts, in red.
            submitStatusIcon.setVisibility(VISIBLE);
            submitStatusIcon.setImageResource(R.drawable.reward_tasks_submit_fail);
            buttonLayout.setVisibility(View.GONE);
            reasonText.setVisibility(VISIBLE);
            verifierStatusText.setText(dateFormat.format(reviewdate) + " 审核了任务，不通过");
            verifierStatusText.setTextColor(getResources().getColor(R.color.red_E83535));
            reasonText.setText("原因：" + task.getReply_comment());

            submitReasonText.setVisibility(VISIBLE);
            submitVerifierStatus.setText(dateFormat.format(reviewdate) + " 审核了任务");
            submitVerifierStatus.setTextColor(getResources().getColor(R.color.red_E83535));
            submitReasonText.setText("原因：" + task.getReply_comment());
        } else if (task.getStatus() == 1) {
            // Only pending status 1 shows the pass and fail buttons; the reason and status icon
            // are hidden.
            buttonLayout.setVisibility(View.VISIBLE);
            submitStatusIcon.setVisibility(GONE);
            reasonText.setVisibility(View.GONE);
            verifierStatusText.setText("暂未审核");
            verifierStatusText.setTextColor(getResources().getColor(R.color.red_E83535));

            submitReasonText.setVisibility(View.GONE);
            submitVerifierStatus.setText("暂未审核");
            submitVerifierStatus.setTextColor(getResources().getColor(R.color.red_E83535));
        } else if (task.getStatus() == 2) {
            // Status 2 (expired) hides the buttons, reason and icon. Any status outside 1 to 4
            // changes none of these views.
            buttonLayout.setVisibility(View.GONE);
            reasonText.setVisibility(View.GONE);
            submitStatusIcon.setVisibility(View.GONE);
            verifierStatusText.setText("已过期");
            verifierStatusText.setTextColor(getResources().getColor(R.color.red_E83535));

            submitReasonText.setVisibility(View.GONE);
            submitVerifierStatus.setText("已过期");
            submitVerifierStatus.setTextColor(getResources().getColor(R.color.red_E83535));
        }

        // The small icon, name and level show the task's p_user, for every status.
        String smallUrl = ImageUrlBuilder.build(MainApplication.getInstance(), R.string.comm_cut_img_url, task.getP_user_img(),
                UserHelper.AppConfig.getInstance().getUid(), UserHelper.AppConfig.getInstance().getToken(),
                UserHelper.AppConfig.getInstance().getCityId(), UserHelper.AppConfig.getInstance().getAreaId(),
                UserHelper.AppConfig.getInstance().getUserId(), UserHelper.AppConfig.getInstance().getSiteId(),
                UserHelper.AppConfig.getInstance().getLang(), UserHelper.AppConfig.getInstance().getChannel(),
                UserHelper.AppConfig.getInstance().getVersionCode(), UserHelper.AppConfig.getInstance().getPlatform(),
                UserHelper.AppConfig.getInstance().getDeviceId(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
        ImageLoader.display(context, smallUrl, smallIcon);
        submitNameSmall.setText(task.getP_user_name());
        levelLayout.setLevelView(task.getP_user_level());
    }

    /**
     * 建立服务连接
     */
    public ServiceConnection createServiceConnection() {
        // Called once from init; the returned connection is the one bound and unbound across
        // attach and detach.
        return new DownloadServiceConnection(this);
    }


    /**
     * 下载进度回调
     */
    private DownloadFileService.DownloadCallback getDownloadServiceCallback() {
        // Called once from init before the connection is built; addFileView also calls it directly
        // for files that are already local.
        return new DownloadProgressListener(this);
    }

    /**
     * 添加文件图标
     */
    public void addFileView(Context context, LinearLayout layout, RewardTaskDetailsApi.RewardTaskDetailsFile fileInfo) {
        // The name is stored before the local lookup below, which reads it back under the same
        // key.
        fileNameMap.put("file_md5_" + fileInfo.getFile_id(), fileInfo.getFile_name());
        NewDownLoadRichFileView fileView = new NewDownLoadRichFileView(context);
        try {
            fileView.setFileIcon(fileInfo.getFile_name());
            fileView.setFileName(fileInfo.getFile_name());
            fileView.setFileSize(FileSizeFormatter.format(fileInfo.getFile_size()));
            layout.addView(fileView);

            // The button is registered before the progress call below, because the callback finds
            // buttons only through this map.
            operateButtons.put(fileInfo.getFile_id(), fileView.getOperateButton());

            // A file found locally is shown as finished by passing code -4 to the progress
            // callback, which sets the open text and action. Otherwise the button offers a
            // download.
            if (null != FileOpener.findLocalFile(fileNameMap.get("file_md5_" + fileInfo.getFile_id()), fileInfo.getFile_name())) {
                downloadCallback.onDownloadProgress(fileInfo.getFile_id(), -4);
            } else {
                fileView.getOperateButton().setText(R.string.oc_download);
                bindFileClickListener(context, fileInfo.getFile_id(), fileInfo.getFile_name(), fileView);
            }
        } catch (Exception e) {
            // Any exception while filling the file view shows a failure toast; a view already
            // added stays in the layout.
            e.printStackTrace();
            Toast.makeText(this.context, R.string.oc_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 为文件视图绑定点击事件
     */
    private void bindFileClickListener(Context context, final String fileId, final String fileName, NewDownLoadRichFileView fileView) {
        // Each file button gets its own DownloadClickListener holding that file's id, name and
        // view.
        View.OnClickListener downLoadClickListener = new DownloadClickListener(this, context, fileName, fileView, fileId);
        fileView.getOperateButton().setOnClickListener(downLoadClickListener);
    }

    /**
     * 文件操作按钮点击事件
     */
    class FileActionListener implements OnClickListener {
        /**
         * Holds the last code and id set by the progress callback; a single instance serves every
         * file button of this view.
         */
        private String fileId;
        private int actionType;

        public void setAction(int actionType, String fileId) {
            this.actionType = actionType;
            this.fileId = fileId;
        }

        @Override
        public void onClick(View v) {
            // The tag set by the progress callback takes priority over fileId, so the clicked
            // button's own file is used.
            if (v.getTag() != null) {
                fileId = (String) v.getTag();
            }
            if (actionType == -1) {
                // Code -1 (paused): the click resumes the download through the binder.
                serviceBinder.startDownload(fileId);
            } else if (actionType == -3) {
                // Code -3 (failed): the click does nothing.
                return;
            } else if (actionType == -4) {

                FileOpener fileOpener = new FileOpener();
                try {
                    // The name from fileNameMap is resolved under the download directory plus the
                    // current user id. A missing file or any exception shows an open-error toast.
                    String fileName = fileNameMap.get("file_md5_" + fileId);
                    final File file = new File(FileUtils.getDownloadDir() + File.separator + UserHelper.AppConfig.getInstance().getUserId(), fileName);
                    //打开文件
                    if (!file.exists()) {
                        Toast.makeText(context, R.string.oc_open_error, Toast.LENGTH_SHORT).show();
                    } else {
                        fileOpener.open(context, file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, R.string.oc_open_error, Toast.LENGTH_SHORT).show();
                }
            } else if (actionType >= 0) {
                // A non-negative code means the download is running, and the click cancels it.
                serviceBinder.cancelDownload(fileId);
            }
        }
    }
}
