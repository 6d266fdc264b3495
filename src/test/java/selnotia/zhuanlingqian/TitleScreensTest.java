/*
 * Robolectric tests that drive single screens through clicks and typed text against the in-process
 * server, whose JSON store (server.store) the tests seed and read back. Most tests first sign in
 * with a test phone number and enter a community by name, then build the screen and assert on
 * toasts, started intents or the records the server kept. Camera input is supplied through the
 * camera.frame and camera.clip system properties, which the @After method clears because system
 * properties are JVM-wide and would otherwise carry over into later tests.
 */
package selnotia.zhuanlingqian;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.dgc.activity.ApplyForVActivity;
import com.eltevio.dgc.activity.CommunityManageActivity;
import com.eltevio.dgc.activity.EditCommunityDescActivity;
import com.eltevio.dgc.activity.LuckyInviteActivity;
import com.eltevio.dgc.activity.ZXingScannerActivity;
import com.eltevio.dgc.activity.phone.PhoneActivity;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.xiaonei.activity.RegisterActivity2;
import com.eltevio.xiaonei.activity.VipAreaActivity;
import com.eltevio.xiaonei.activity.VipAreaSettingActivity;
import com.eltevio.xiaonei.dynamic.CommunityDynamicActivity;
import com.eltevio.xiaonei.dynamic.PublishDynamicActivity2;
import com.eltevio.xiaonei.explore.version.ExploreAssociationDescActivity;
import com.eltevio.xiaonei.explore.version.ExploreVersionMainActivity;
import com.eltevio.xiaonei.littilevideo.videoupload.activity.TCVideoRecordActivity;
import com.eltevio.xiaonei.ocmain.BeforeJoinRecommendAssociationActivity;
import com.eltevio.xiaonei.ocmain.OCBuyShequnVipActivity;
import com.eltevio.xiaonei.ocmessage.AssociationMemberActivity;
import com.eltevio.xiaonei.ocmessage.NormalNoLoginActivity;
import com.eltevio.xiaonei.ocmessage.SettingDiscoverActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The screens that showed only their title: each doing its job with what its callers hand it. */
@RunWith(RobolectricTestRunner.class)
public class TitleScreensTest extends AppTestSupport {

    @After
    public void putTheCameraAway() {
        System.clearProperty("camera.frame");
        System.clearProperty("camera.clip");
    }

    @Test
    public void scanningACommunityCodeOpensTheCommunityBeforeJoining() throws Exception {
        // The invite password is fetched from the server for community zlq_reading and user
        // u301_10002, blocking on the first emission, so the code put into the QR is one the
        // server knows.
        String code = ApiClient.getApiService().getInvitePassword("zlq_reading", "u301_10002").toBlocking().first().invite_pw;
        BitMatrix qr = new QRCodeWriter().encode("http://cs.qr.example/" + code, BarcodeFormat.QR_CODE, 200, 200);
        // The frame is a binary PGM (P5): a 15-byte ASCII header (width, height, max value 255),
        // then one byte per pixel, row by row, so the file is 15 + 200*200 = 40015 bytes.
        File frame = File.createTempFile("frame", ".pgm");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            out.write(("P5\n200 200\n255\n").getBytes());
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    // A set module is dark and is written as 0; an unset module is written as 255
                    // (white).
                    out.write(qr.get(x, y) ? 0 : 255);
                }
            }
        }
        // The scanner reads its frame from this file, so the QR acts as what the camera sees.
        System.setProperty("camera.frame", frame.getPath());
        ZXingScannerActivity scanner = Robolectric.buildActivity(ZXingScannerActivity.class).setup().get();
        BeforeJoinRecommendAssociationActivity community = next(scanner, BeforeJoinRecommendAssociationActivity.class);
        // Both extras must come from the scanned URL: the kind of the community and the code taken
        // from the path.
        assertEquals("zlq_reading", community.getIntent().getStringExtra("shequn_app_kind"));
        assertEquals(code, community.getIntent().getStringExtra("invite_code"));
    }

    @Test
    public void aRecordedClipIsPublishedAsAShortVideo() throws Exception {
        signIn("13800000002", "secret2");
        enter("读书会");
        File clip = File.createTempFile("clip", ".mp4");
        // The clip is 300 KB of zero bytes; only its size matters, because the stored video_size
        // is checked against 300*1024 = 307200.
        java.nio.file.Files.write(clip.toPath(), new byte[300 * 1024]);
        System.setProperty("camera.clip", clip.getPath());
        TCVideoRecordActivity record = Robolectric.buildActivity(TCVideoRecordActivity.class, new Intent().putExtra("extra_data", 1)).setup().get();
        ((EditText) record.findViewById(R.id.et_video_record_subject)).setText("山里的雾");
        record.findViewById(R.id.tv_video_record_publish).performClick();
        // Publishing is asynchronous, and the record screen finishes only once the upload and the
        // record are done.
        waitUntil(record::isFinishing);
        JsonArray videos = server.store.getAsJsonArray("short_videos");
        // The newest entry is the last one in the array, which holds only while no other test
        // publishes at the same time.
        JsonObject video = videos.get(videos.size() - 1).getAsJsonObject();
        assertEquals("山里的雾", video.get("subject").getAsString());
        JsonArray files = server.store.getAsJsonArray("video_files");
        JsonObject file = files.get(files.size() - 1).getAsJsonObject();
        // The uploaded file is tied to its video by the video's xid being stored as the file's
        // file_id.
        assertEquals(video.get("xid"), file.get("file_id"));
        assertEquals(300 * 1024, file.get("video_size").getAsInt());
    }

    @Test
    public void thePhoneIsVerifiedByItsSmsCodeBeforePublishing() {
        signIn("13800000001", "secret1");
        enter("读书会");
        // Seeding this limit for u301_10001 makes the server require phone verification before
        // that user may publish.
        server.store.getAsJsonObject("dynamic_limits").addProperty("u301_10001", "need_phone_verified");
        CommunityDynamicActivity list = Robolectric.buildActivity(CommunityDynamicActivity.class).setup().get();
        // The list must have loaded before the publish click, so the wait is for the adapter to
        // hold at least one item.
        waitUntil(() -> ((RecyclerView) list.findViewById(R.id.rv_dynamic_list)).getAdapter().getItemCount() > 0);
        list.findViewById(R.id.tv_publish).performClick();
        // The dialog fragment is added asynchronously and its view exists only after the fragment
        // has been created, so the wait checks for both before clicking its confirm button.
        waitUntil(() -> list.getSupportFragmentManager().findFragmentByTag("verify") != null
                && ((CustomDialog) list.getSupportFragmentManager().findFragmentByTag("verify")).getView() != null);
        ((CustomDialog) list.getSupportFragmentManager().findFragmentByTag("verify")).getView().findViewById(R.id.tv_sure).performClick();
        PhoneActivity phone = next(list, PhoneActivity.class);

        phone.findViewById(R.id.tv_phone_verify_submit).performClick();
        // A submit with an empty code is rejected locally with a toast, before any request is
        // sent.
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        phone.findViewById(R.id.tv_phone_verify_get_code).performClick();
        // The SMS code is read straight from the server's store instead of a real SMS. The wait
        // needs both the phone's entry and its code field.
        waitUntil(() -> server.store.getAsJsonObject("sms_codes").has("13800000001")
                && server.store.getAsJsonObject("sms_codes").getAsJsonObject("13800000001").has("code"));
        String code = server.store.getAsJsonObject("sms_codes").getAsJsonObject("13800000001").get("code").getAsString();
        ((EditText) phone.findViewById(R.id.et_phone_verify_code)).setText(code);
        phone.findViewById(R.id.tv_phone_verify_submit).performClick();
        waitUntil(phone::isFinishing);

        // Once the phone is verified, the same publish button opens the editor instead of the
        // dialog.
        list.findViewById(R.id.tv_publish).performClick();
        next(list, PublishDynamicActivity2.class);
    }

    @Test
    public void aVisitorCompletesTheRegistrationAndGetsAUserId() {
        signIn("13800000001", "secret1");
        // the community that the visitor looks at, not one of theirs: nothing opens this screen, its code reads the kind
        UserHelper.AppConfig config = UserHelper.AppConfig.getInstance();
        config.setAppKind("zlq_club01");
        NormalNoLoginActivity visitor = Robolectric.buildActivity(NormalNoLoginActivity.class).setup().get();
        visitor.findViewById(R.id.tv_normal_no_login_register).performClick();
        RegisterActivity2 register = next(visitor, RegisterActivity2.class);
        register.findViewById(R.id.tv_register2_submit).performClick();
        waitUntil(register::isFinishing);
        // The visitor's registration must replace the signed-in uid with the one issued for
        // zlq_club01.
        assertEquals("u310_10001", config.getUid());
        // Index 3 of the store's communities array is taken to be zlq_club01, and its session for
        // the new uid must be what the config now holds.
        JsonObject community = server.store.getAsJsonArray("communities").get(3).getAsJsonObject();
        assertEquals(community.getAsJsonObject("sessions").get("u310_10001").getAsString(), config.getSessionId());
    }

    @Test
    public void theOwnerSetsTheMembershipThatJoiningReadsBack() {
        signIn("13800000002", "secret2");
        enter("VIP会员群");
        VipAreaActivity area = Robolectric.buildActivity(VipAreaActivity.class).setup().get();
        area.findViewById(R.id.iv_activity_vip_area_function).performClick();
        VipAreaSettingActivity setting = next(area, VipAreaSettingActivity.class);
        EditText money = setting.findViewById(R.id.et_vip_setting_money);
        // The setting screen first loads the saved membership, so the wait is for the price 30 and
        // the preset period at spinner position 2.
        waitUntil(() -> "30".equals(money.getText().toString()));
        assertEquals(2, ((Spinner) setting.findViewById(R.id.sp_vip_setting_times)).getSelectedItemPosition());
        ((EditText) setting.findViewById(R.id.et_vip_setting_discount)).setText("");
        setting.findViewById(R.id.tv_vip_setting_save).performClick();
        // An empty discount makes the save fail with a toast, even though the price is filled in.
        assertEquals("请输入会员价格和折扣", ShadowToast.getTextOfLatestToast());
        money.setText("45");
        ((Spinner) setting.findViewById(R.id.sp_vip_setting_times)).setSelection(1);
        ((EditText) setting.findViewById(R.id.et_vip_setting_discount)).setText("0.9");
        setting.findViewById(R.id.tv_vip_setting_save).performClick();
        waitUntil(setting::isFinishing);

        OCBuyShequnVipActivity buy = Robolectric.buildActivity(OCBuyShequnVipActivity.class,
                new Intent().putExtra("app_kind_OCBuyShequnVipActivity", "zlq_vip")).setup().get();
        // The buy page for zlq_vip reads the saved settings back, so the new price 45 must show as
        // "￥45/年".
        waitUntil(() -> "￥45/年".equals(text(buy, R.id.tv_oc_buy_shequn_vip_price)));
    }

    @Test
    public void theOwnerEditsTheDescriptionThatTheCommunityPageShows() {
        signIn("13800000001", "secret1");
        // Here enter(...) also gives the intent that the explore screen is built with.
        ExploreVersionMainActivity explore = Robolectric.buildActivity(ExploreVersionMainActivity.class, enter("技能服务社")).setup().get();
        explore.findViewById(R.id.tv_activity_explore_version_main_association).performClick();
        // The main looper is idled so that the fragment transaction started by the click is
        // committed before the lookup by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.support.v4.app.Fragment community = explore.getSupportFragmentManager().findFragmentByTag("TAG3");
        waitUntil(() -> loaded(community, "recommendApi"));
        community.getView().findViewById(R.id.rl_fragment_explore_association_introduce).performClick();
        ExploreAssociationDescActivity page = next(explore, ExploreAssociationDescActivity.class);
        View edit = page.findViewById(R.id.tv_activity_explore_association_desc_edit);
        // The edit entry may not react until the page has loaded, so it is clicked again on each
        // poll until a start is queued. peekNextStartedActivity leaves the intent in place for
        // next() to take.
        waitUntil(() -> {
            edit.performClick();
            return shadowOf(page).peekNextStartedActivity() != null;
        });
        EditCommunityDescActivity editor = next(page, EditCommunityDescActivity.class);
        ((EditText) editor.findViewById(R.id.et_edit_community_desc)).setText("每周读一本好书");
        editor.findViewById(R.id.tv_edit_community_desc_save).performClick();
        waitUntil(editor::isFinishing);
        EditText desc = page.findViewById(R.id.et_activity_explore_association_desc);
        // After the editor finishes, the page shows the description that was saved.
        waitUntil(() -> "每周读一本好书".equals(desc.getText().toString()));
    }

    @Test
    public void theInviteCodeAndLinkAreShared() {
        signIn("13800000001", "secret1");
        enter("读书会");
        LuckyInviteActivity invite = Robolectric.buildActivity(LuckyInviteActivity.class).setup().get();
        TextView code = invite.findViewById(R.id.tv_lucky_invite_code);
        // Six digits show that the invite code has arrived from the server.
        waitUntil(() -> code.getText().toString().matches("\\d{6}"));
        invite.findViewById(R.id.tv_lucky_invite_share).performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        // The chooser intent carries the actual send intent under EXTRA_INTENT. For code 123456,
        // the shared text is "我的邀请码：123456，扫码加入社群：" followed by the link text.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("我的邀请码：" + code.getText() + "，扫码加入社群：" + ((TextView) invite.findViewById(R.id.tv_lucky_invite_link)).getText(), text);
    }

    @Test
    public void eachManagementEntryOpensItsScreen() {
        // No sign-in is needed, because only the started intents are checked and none of the
        // target screens is built.
        CommunityManageActivity manage = Robolectric.buildActivity(CommunityManageActivity.class).setup().get();
        int[] entries = {R.id.tv_community_manage_members, R.id.tv_community_manage_discover, R.id.tv_community_manage_vip};
        Class<?>[] screens = {AssociationMemberActivity.class, SettingDiscoverActivity.class, VipAreaSettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            manage.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // start caused by its own click. The entries and screens arrays pair up by index.
            assertEquals(screens[i].getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void applyingForVerificationSendsTheDetailsAndTheIdentityPhoto() throws Exception {
        signIn("13800000001", "secret1");
        enter("读书会");
        // the me page learns the user's verification state from the profile: no application yet
        assertEquals("-1", verificationState());
        ApplyForVActivity apply = Robolectric.buildActivity(ApplyForVActivity.class).setup().get();
        int[] fields = {R.id.et_real_name, R.id.et_phone, R.id.et_id_number, R.id.et_industry, R.id.et_organization, R.id.et_job};
        for (int id : fields) {
            ((EditText) apply.findViewById(id)).setText("资料" + id);
        }
        apply.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写完整的认证信息", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_auth_name)).setText("摄影达人");
        apply.findViewById(R.id.tv_submit).performClick();
        assertEquals("请上传证件照片", ShadowToast.getTextOfLatestToast());

        // The click starts the photo selector for a result, and the test answers that request
        // itself below.
        apply.findViewById(R.id.tv_identity_pic).performClick();
        File photo = File.createTempFile("identity", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        com.eltevio.dgc.photoselector.PhotoItem item = new com.eltevio.dgc.photoselector.PhotoItem();
        item.setPath(photo.getPath());
        java.util.ArrayList<com.eltevio.dgc.photoselector.PhotoItem> chosen = new java.util.ArrayList<>();
        chosen.add(item);
        // The result is delivered for the intent that the click started, carrying a list with the
        // one temporary photo under chosen_photos_data, with 99 passed as the result code.
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, 99, new Intent().putExtra("chosen_photos_data", chosen));
        // The label changes only after the photo has been uploaded, and only then can submit pass
        // the photo check.
        waitUntil(() -> text(apply, R.id.tv_identity_pic).equals("证件照片已上传"));
        apply.findViewById(R.id.tv_submit).performClick();
        waitUntil(apply::isFinishing);
        // the uploaded pictures by their ids, the last uploaded last
        java.util.List<String> images = new java.util.ArrayList<>(server.store.getAsJsonObject("pictures").keySet());
        // Index 0 assumes that this is the only application in the store.
        JsonObject sent = server.store.getAsJsonArray("auth_applies").get(0).getAsJsonObject();
        assertEquals("摄影达人", sent.get("auth_name").getAsString());
        assertEquals("u301_10001", sent.get("uid").getAsString());
        assertEquals(images.get(images.size() - 1), sent.get("identity_img_id").getAsString());
        // the application waits for review
        assertEquals("0", verificationState());
    }

    /** The user's verification state as the me page keeps it from the user's profile. */
    private static String verificationState() {
        // The stored status is blanked first so that the wait below sees only what the newly built
        // me page writes; a stale value would end the wait at once.
        UserHelper.AppConfig.getInstance().putString("apply_v_status", "");
        Robolectric.buildActivity(com.eltevio.xiaonei.explore.version.ExploreMeActivity.class).setup();
        // Building the me page makes it load the profile, which stores the status asynchronously,
        // for example "-1" before applying and "0" while the application is pending.
        waitUntil(() -> !UserHelper.AppConfig.getInstance().getString("apply_v_status").isEmpty());
        return UserHelper.AppConfig.getInstance().getString("apply_v_status");
    }
}
