/*
 * View for one submitted sub-task. init inflates the submitted-task layout, looks up its icons,
 * texts and level layout, and gives the chat button a listener that holds this view. No method in
 * this class fills these views with data. userImg, userName and taskId are package-visible and are
 * not set here.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.widget.FlagLinearLayout;
import com.eltevio.dgc.widget.ShapeImageView;

import selnotia.zhuanlingqian.R;

import java.text.SimpleDateFormat;

/**
 * 已提交的子任务视图
 */
public class SubmitRewardTaskItemView extends FrameLayout {

    Context context;
    private LayoutInflater inflater;

    private ShapeImageView icon;
    private ShapeImageView smallIcon;

    private ImageView avatar;
    private ImageView statusIcon;
    private TextView nameText;
    private TextView avatarText;
    private TextView statusText;

    private TextView contentText;
    private TextView smallNameText;
    private TextView chatButton;
    private TextView verifierStatusText;
    private TextView reasonText;
    private FlagLinearLayout levelLayout;

    String userImg;
    String userName;
    String taskId;
    /**
     * Zero-pads month and day and uses HH for the 24-hour clock, followed by minutes.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm");

    /**
     * Only the attribute constructors are declared, so an instance needs an AttributeSet, which
     * may be null.
     */
    public SubmitRewardTaskItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubmitRewardTaskItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        context = getContext();
        inflater = LayoutInflater.from(context);
        // Inflates into this FrameLayout before the lookups below, which find views only inside
        // it.
        inflater.inflate(R.layout.reward_tasks_work_submit, this);

        icon = (ShapeImageView) findViewById(R.id.siv_reward_tasks_work_submit_icon);
        smallIcon = (ShapeImageView) findViewById(R.id.siv_reward_tasks_work_submit_icon_small);
        avatar = (ImageView) findViewById(R.id.iv_reward_tasks_work_submit_avatar);
        statusIcon = (ImageView) findViewById(R.id.iv_reward_tasks_work_submit_status);
        nameText = (TextView) findViewById(R.id.tv_reward_tasks_work_submit_name);
        avatarText = (TextView) findViewById(R.id.tv_reward_tasks_work_submit_avatar);
        statusText = (TextView) findViewById(R.id.tv_reward_tasks_work_submit_status);
        contentText = (TextView) findViewById(R.id.tv_reward_tasks_work_submit_content);
        smallNameText = (TextView) findViewById(R.id.tv_reward_tasks_work_submit_name_small);
        chatButton = (TextView) findViewById(R.id.tv_reward_tasks_work_submit_chat);
        verifierStatusText = (TextView) findViewById(R.id.tv_reward_tasks_work_submit_verifier_status);
        reasonText = (TextView) findViewById(R.id.tv_reward_tasks_work_submit_reason);
        levelLayout = (FlagLinearLayout) findViewById(R.id.fll_reward_tasks_work_submit);
        // The chat listener receives this view, so it can read the package-visible fields.
        chatButton.setOnClickListener(new SubmitChatListener(this));
    }

}
