/*
 * Shows a red packet chat message passed in the intent, and plays a cash sound when the screen is
 * opened on the receiving side. initLayout checks the "send_receiver" extra and, when it is 1,
 * builds a SoundPool whose load-complete callback plays the sound. initView reads the message and
 * finds the views, and initData fills them in. The same extra chooses the receiver line: 0 names
 * who received the packet, 1 says it went into the wallet.
 */
package com.eltevio.dgc.activity;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;
import com.waychel.tools.util.SystemBarTint;

import selnotia.zhuanlingqian.R;

public class TearRedPacketActivity extends BaseFragmentActivity{

    private SystemBarTint statusBarConfig;
    private TextView userNameView;
    private TextView descView;
    private TextView moneyView;
    private ShapeImageView userIconView;
    private TextView receiverView;
    /**
     * Null when the "red_packete_info" extra is missing, in which case initData leaves every view
     * as laid out.
     */
    private ChatMessage redPacket;
    private SoundPool soundPool;
    /**
     * Sample id returned by load; it can only be played once loading completes, so playback waits
     * for the listener.
     */
    private int soundId;

    @Override
    protected void initLayout() {
        if (Build.VERSION.SDK_INT >= 19) {
            statusBarConfig = new SystemBarTint(this);
            statusBarConfig.setStatusBarTintEnabled(true);
            statusBarConfig.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                statusBarConfig.setTintResource(R.color.xn_title_bg_color);
            } else {
                statusBarConfig.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_tear_red_packet);
        // With the default of 0 no SoundPool is created, so playSound must not be reached on the
        // sending side.
        if(getIntent().getIntExtra("send_receiver",0)==1) initSoundPool();
    }

    private void initSoundPool(){
        // The builder is used on API 21 and up; older devices use the constructor with up to 5
        // streams on the music stream.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            soundPool = new SoundPool.Builder().build();
        }else{
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC,1);
        }
        soundId = soundPool.load(TearRedPacketActivity.this, R.raw.cashrecivedrevised, 1);
        // Plays from the load-complete callback, since SoundPool cannot play a sample that has not
        // finished loading.
        soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) ->{
            playSound();
        });
    }

    @Override
    protected void initView() {
        redPacket = (ChatMessage) getIntent().getSerializableExtra("red_packete_info");
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        moneyView = (TextView) findViewById(R.id.tv_red_packet_money);
        userIconView = (ShapeImageView) findViewById(R.id.iv_user_icon);
        descView = (TextView) findViewById(R.id.tv_red_packet_desc);
        receiverView = (TextView) findViewById(R.id.tv_red_packete_receiver);
        findViewById(R.id.iv_back).setOnClickListener(v ->
            finish()
        );
    }

    @Override
    protected void initData() {
        if(redPacket != null){
            // The avatar URL is built from the message's avatar plus many AppConfig values and
            // fixed constants, then loaded into userIconView.
            ImageLoader.display(TearRedPacketActivity.this, ImageUrlBuilder.build(this, R.string.comm_cut_img_url, redPacket.getAvatar(),
                    UserHelper.AppConfig.getInstance().getAppKind(),
                    UserHelper.AppConfig.getInstance().getChannelId(),
                    UserHelper.AppConfig.getInstance().getVersionName(),
                    UserHelper.AppConfig.getInstance().getDeviceId(),
                    UserHelper.AppConfig.getInstance().getUid(),
                    UserHelper.AppConfig.getInstance().getSessionId(),
                    UserHelper.AppConfig.getInstance().getLatitude(),
                    UserHelper.AppConfig.getInstance().getLongitude(),
                    UserHelper.AppConfig.getInstance().getScreenWidth(),
                    UserHelper.AppConfig.getInstance().getScreenHeight(),
                    UserHelper.AppConfig.getInstance().getDensity(),
                    Constants.XQ_INNER_VER,
                    "selnotia_zhuanlingqian"),userIconView);
            descView.setText(redPacket.getDesc());
            moneyView.setText(redPacket.getMoney());
            // Sender name with the suffix "的红包", e.g. a sender named A shows "A的红包".
            userNameView.setText(redPacket.getSenderName()+"的红包");
            // Extra 0 shows the "red_packete_receiver" name followed by " 已收到红包"; any other value
            // shows "红包已存入钱包".
            receiverView.setText((getIntent().getIntExtra("send_receiver",0) == 0)? getIntent().getStringExtra("red_packete_receiver")+" 已收到红包" : "红包已存入钱包");
        }
    }

    /**
     * Plays once at full left and right volume, priority 0, no loop, normal rate; soundPool is
     * only created when "send_receiver" is 1.
     */
    final void playSound(){
        soundPool.play(soundId, 1, 1,
                0, 0, 1);
    }
}
