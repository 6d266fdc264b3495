/*
 * Shows one submitted piece of work for review in a reward task, with pass and fail buttons,
 * verifier status and a list of files, all inflated and looked up in initView. Building the view
 * also starts and binds DownloadFileService. The binding is released when the view leaves the
 * window and made again when it returns. File rows share one FileActionListener whose action code
 * picks download, cancel, open or nothing. Opening a file finds its on-disk name through
 * fileMd5Map. Call setFragmentManager before showCheckDialog, and set downloadHandler before any
 * download or cancel click.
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
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.dgc.entity.api.RewardTasksWorkApi;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.xiaonei.util.FileOpener;
import com.eltevio.xiaonei.service.DownloadFileService;

import selnotia.zhuanlingqian.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 审核赏金任务控件
 */
public class CheckRewardTaskItemView extends FrameLayout {
    private LayoutInflater inflater;
    private ShapeImageView iconView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView avatarTextView;
    private TextView submitStatusView;
    private TextView contentView;
    private TextView passButton;
    private TextView failButton;
    private TextView verifierStatusView;
    private TextView reasonView;
    private LinearLayout fileLayout;
    private LinearLayout buttonLayout;
    RewardTasksWorkApi.SubTask subTask;

    private LayoutTransition layoutTransition;
    /**
     * Static, so one map is shared by every instance of this view in the process.
     */
    static final Map<String,TextView> textViewCache = new HashMap<>();

    public CheckRewardTaskItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    public CheckRewardTaskItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Read only by showCheckDialog; it stays null until setFragmentManager is called.
     */
    private FragmentManager fragmentManager;

    /**
     * 此方法必须在使用之前调用
     *
     * @param fragmentManager fragment管理器
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Cached from getContext() in initView and used for binding the service and showing toasts.
     */
    Context context;

    /**
     * Reached from the three-argument constructor, and the two-argument one delegates to it, so
     * every instance has its child views looked up before any other method runs.
     */
    private void initView() {
        context = getContext();
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.reward_tasks_work_verifier, this);
        iconView = (ShapeImageView) findViewById(R.id.siv_reward_tasks_work_verifier_icon);
        avatarView = (ImageView) findViewById(R.id.iv_reward_tasks_work_verifier_avatar);
        nameView = (TextView) findViewById(R.id.tv_reward_tasks_work_verifier_name);
        avatarTextView = (TextView) findViewById(R.id.tv_reward_tasks_work_verifier_avatar);
        submitStatusView = (TextView) findViewById(R.id.tv_reward_tasks_work_verifier_submit_status);
        contentView = (TextView) findViewById(R.id.tv_reward_tasks_work_verifier_content);
        passButton = (TextView) findViewById(R.id.tv_reward_tasks_work_verifier_pass);
        failButton = (TextView) findViewById(R.id.tv_reward_tasks_work_verifier_fail);
        verifierStatusView = (TextView) findViewById(R.id.tv_reward_tasks_work_verifier_verifier_status);
        reasonView = (TextView) findViewById(R.id.tv_reward_tasks_work_verifier_reason);
        fileLayout = (LinearLayout) findViewById(R.id.ll_reward_tasks_work_verifier_file);
        buttonLayout = (LinearLayout) findViewById(R.id.ll_reward_tasks_work_verifier_button);

        passButton.setOnClickListener(new ApproveClickListener(this));
        failButton.setOnClickListener(new RejectClickListener(this));

        // One shared file listener; its action and tag are set through setAction before it handles
        // a click.
        actionListener = new FileActionListener();
        serviceIntent = new Intent(context, DownloadFileService.class);
        downloadCallback = getDownloadServiceCallback();
        serviceConnection = createServiceConnection();
        // Starting the service as well as binding it keeps it running after this view unbinds;
        // BIND_AUTO_CREATE creates it if it is not yet running.
        context.startService(serviceIntent);
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Marked bound here so the first onAttachedToWindow does not bind a second time.
        serviceBound = true;
        initLayoutTransition();
    }

    /**
     * 显示检查信息的对话框
     */
    final void showCheckDialog(String title, boolean isSuccess) {
        // fragmentManager must already be set; the string is the tag the dialog is shown under.
        new CustomDialog().setLayoutId(R.layout.check_reward_task_dialog).setViewCallback(new CheckDialogCallback(this, title, isSuccess)).show(fragmentManager, "check_reward_task_dialog");
    }


    /**
     * 初始化布局变化动画
     */
    private void initLayoutTransition() {
        layoutTransition = new LayoutTransition();
        fileLayout.setLayoutTransition(layoutTransition);
        // File rows added to or removed from fileLayout animate over 300 ms.
        layoutTransition.setDuration(300L);
    }


    public ServiceConnection createServiceConnection() {
        return new CheckServiceConnection(this);
    }

    String currentFileKey;

    DownloadFileService.DownloadCallback downloadCallback;

    private Intent serviceIntent;

    /**
     * 下载服务的操作接口
     */
    public DownloadFileService.DownloadBinder downloadHandler;

    private ServiceConnection serviceConnection;

    private boolean serviceBound;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds only after a detach has unbound; the binding made in initView is left as it is.
        if (!serviceBound) {
            context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            serviceBound = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (serviceBound) {
            // Unbinding before super.onDetachedFromWindow and clearing the flag lets a later
            // onAttachedToWindow bind again.
            context.unbindService(serviceConnection);
            serviceBound = false;
        }
        super.onDetachedFromWindow();
    }


    /**
     * 获得文件下载回调函数
     */
    private DownloadFileService.DownloadCallback getDownloadServiceCallback() {
        return new DownloadProgressCallback(this);
    }

    FileActionListener actionListener;

    /**
     * Action codes: -1 starts a download, -3 ignores the click, -4 opens the downloaded file, 0 or
     * above cancels the download, and any other negative value does nothing.
     */
    class FileActionListener implements OnClickListener {

        private int action;
        private String tag;
        public void setAction(int action, String tag) {
            this.action = action;
            this.tag = tag;
        }

        @Override
        public void onClick(View v) {
            // A tag on the clicked view overrides the tag passed to setAction, so one listener can
            // serve several rows.
            if(v.getTag()!=null){
                tag =(String)v.getTag();
            }
            // action stays 0 until setAction is called, so an unset listener takes the cancel
            // branch.
            if (action == -1) {
                // 下载文件
                downloadHandler.startDownload(tag);

            } else if (action == -3) {
                // 点击状态下什么都不处理
            } else if (action == -4) {
                // 打开文件
                FileOpener fileOpener = new FileOpener();
                try{
                    // For tag a1 the key is file_md5_a1; if no entry exists, fileMd5 is null, the
                    // File constructor throws NullPointerException, and the catch shows the same
                    // error toast.
                    String fileMd5 = fileMd5Map.get("file_md5_"+tag);
                    // The file sits in the download directory under the folder named by
                    // AppConfig's getDirName, and it is named by the stored MD5 string rather than
                    // its display name.
                    File file = new File(FileUtils.getDownloadDir() + File.separator + UserHelper.AppConfig.getInstance().getDirName(), fileMd5);
                    // A file that is missing on disk gets the error toast instead of being handed
                    // to FileOpener.
                    if(!file.exists()){
                        Toast.makeText(context, R.string.oc_open_error, Toast.LENGTH_SHORT).show();
                    }else{
                        fileOpener.open(context,file);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(context, R.string.oc_open_error, Toast.LENGTH_SHORT).show();
                }
            } else if (action >= 0) {
                // 取消下载
                downloadHandler.cancelDownload(tag);
            }
        }
    }



    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
    /**
     * Maps file_md5_ plus a row tag to the downloaded file's name on disk; read only when a row is
     * opened.
     */
    private Map<String, String>fileMd5Map = new HashMap<>();

}
