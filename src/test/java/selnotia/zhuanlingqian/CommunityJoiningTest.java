/*
 * Robolectric tests for a community's recruitment poster, its page after creation, its page before
 * joining, paid membership, free joining, and the real-name check. Each test signs in and enters
 * "读书会", builds the screen under test and follows the screens its clicks start through next and
 * started. Checks read the shown texts, toasts, the uid held by UserHelper.AppConfig and records
 * in server.store: recruitments, each community's vip and members, and sms_codes. dialog waits for
 * a DialogFragment by tag and returns its view; community finds a community record by app_kind.
 */
package selnotia.zhuanlingqian;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.eltevio.dgc.MainActivity;
import com.eltevio.dgc.activity.PayDetailPageActivity;
import com.eltevio.dgc.entity.api.SearchAppApi;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.ocmain.ApproveRealNameActivity;
import com.eltevio.xiaonei.ocmain.ApproveRealNameInfoActivity;
import com.eltevio.xiaonei.ocmain.AssociationInfoActivity;
import com.eltevio.xiaonei.ocmain.BeforeJoinRecommendAssociationActivity;
import com.eltevio.xiaonei.ocmain.CreateAssociationSuccessfulActivity;
import com.eltevio.xiaonei.ocmain.OCBuyShequnVipActivity;
import com.eltevio.xiaonei.ocmain.RecruitmentActivity;
import com.eltevio.xiaonei.ocmain.SettingShequnSkillsActivity;
import com.eltevio.xiaonei.ocmain.ShareRecruitmentActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A community's recruitment poster, its page after creating it, its page before joining, membership, and the real-name check. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJoiningTest extends AppTestSupport {

    /**
     * Waits until a fragment with the tag has been added, since dialogs are shown by a fragment
     * transaction. Returns that DialogFragment's view, which holds the buttons the tests press.
     */
    private static View dialog(FragmentActivity activity, String tag) {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /**
     * The second account owns "读书会". "from_create_association" opens the skills screen as it
     * appears right after creating a community.
     */
    @Test
    public void ownerPublishesTheRecruitmentPosterThenEntersTheCommunity() {
        signIn("13800000002", "secret2");
        enter("读书会");
        SettingShequnSkillsActivity skills = Robolectric.buildActivity(SettingShequnSkillsActivity.class,
                new Intent().putExtra("from_create_association", true)).setup().get();
        skills.findViewById(R.id.tv_activity_shequn_skills_recruit).performClick();
        RecruitmentActivity poster = next(skills, RecruitmentActivity.class);
        GridView skillsGrid = poster.findViewById(R.id.xgv_activity_recruitment);
        // The invite code must be exactly six digits, and the skills grid is waited for until it
        // holds one entry.
        waitUntil(() -> "读书会".equals(text(poster, R.id.tv_activity_recruitment_name))
                && text(poster, R.id.tv_activity_recruitment_invite).matches("我的邀请码 \\d{6}")
                && skillsGrid.getAdapter() != null && skillsGrid.getAdapter().getCount() == 1);
        // One press of change before publishing makes the stored card carry bg_img_id 2.
        poster.findViewById(R.id.tv_activity_recruitment_change).performClick();
        poster.findViewById(R.id.tv_activity_recruitment_publish).performClick();
        ShareRecruitmentActivity share = next(poster, ShareRecruitmentActivity.class);
        assertEquals("已发布招募令 2 张", text(share, R.id.tv_share_recruitment_size));
        // The published card is read from the first recruitments record, so this test expects that
        // list to start empty.
        JsonObject card = server.store.getAsJsonArray("recruitments").get(0).getAsJsonObject();
        assertEquals("zlq_reading", card.get("app_kind").getAsString());
        assertEquals(2, card.get("bg_img_id").getAsInt());
        share.findViewById(R.id.tv_share_recruitment_finish).performClick();
        started(share, MainActivity.class);
        // Finishing the share screen starts the main screen, and the uid held by
        // UserHelper.AppConfig becomes "u301_10002".
        assertEquals("u301_10002", UserHelper.AppConfig.getInstance().getUid());
    }

    /**
     * The first account is a member, not the owner, of "读书会".
     */
    @Test
    public void aMemberSeesTheCommunityPageButOnlyItsOwnerMayChangeIt() {
        signIn("13800000001", "secret1");
        enter("读书会");
        CreateAssociationSuccessfulActivity page = Robolectric.buildActivity(CreateAssociationSuccessfulActivity.class).setup().get();
        waitUntil(() -> "读书会".equals(text(page, R.id.tv_create_association_successful_name))
                && text(page, R.id.tv_create_association_successful_invitation).startsWith("我的邀请码 "));
        assertEquals("ID：301", text(page, R.id.tv_create_association_successful_id));
        assertEquals("开放加群", text(page, R.id.tv_create_association_successful_fun));
        // The labels button is pressed again on each check because the owner-only toast can appear
        // only once the page's details have arrived.
        waitUntil(() -> {
            page.findViewById(R.id.tv_create_association_successful_labels).performClick();
            return "只有群老大才能进行该操作！".equals(ShadowToast.getTextOfLatestToast());
        });
        // peekNextStartedActivity leaves the queue untouched, and null means the refused labels
        // press started nothing.
        assertTrue(shadowOf(page).peekNextStartedActivity() == null);
        page.findViewById(R.id.tv_create_association_successful_recruit).performClick();
        RecruitmentActivity poster = next(page, RecruitmentActivity.class);
        // For a member the poster's publish button reads "进入社群", and pressing it only shows the
        // "already a member" toast.
        assertEquals("进入社群", text(poster, R.id.tv_activity_recruitment_publish));
        poster.findViewById(R.id.tv_activity_recruitment_publish).performClick();
        toast("你已在该社群。");
        page.findViewById(R.id.tv_create_association_successful_enter).performClick();
        started(page, MainActivity.class);
    }

    /**
     * Joining "zlq_vip" is priced at 30 a month. The join button opens the "buy_vip" dialog, which
     * leads to the buy screen and then the payment screen.
     */
    @Test
    public void aPayingCommunityIsJoinedThroughMembershipPaidFromTheWallet() {
        signIn("13800000001", "secret1");
        enter("读书会");
        BeforeJoinRecommendAssociationActivity page = Robolectric.buildActivity(BeforeJoinRecommendAssociationActivity.class,
                new Intent().putExtra("shequn_app_kind", "zlq_vip")).setup().get();
        waitUntil(() -> "会员加入".equals(text(page, R.id.tv_before_join_join))
                && text(page, R.id.tv_before_join_invite_code).matches("\\d{6}"));
        assertEquals("VIP会员群", text(page, R.id.tv_before_join_name));
        assertEquals("30元/月", text(page, R.id.tv_before_join_member_price));
        assertEquals("小明的邀请码", text(page, R.id.tv_before_join_invite_name));
        page.findViewById(R.id.tv_before_join_join).performClick();
        dialog(page, "buy_vip").findViewById(R.id.tv_sure).performClick();
        OCBuyShequnVipActivity buy = next(page, OCBuyShequnVipActivity.class);
        waitUntil(() -> "￥30/月".equals(text(buy, R.id.tv_oc_buy_shequn_vip_price)));
        assertEquals("开通会员 30元/1月", text(buy, R.id.tv_oc_buy_shequn_vip_open));
        // The vip list is checked empty before paying, so the entry found afterwards must come
        // from this payment. PayTest.payByWallet pays with wallet password "123456".
        assertEquals(0, community("zlq_vip").getAsJsonArray("vip").size());
        buy.findViewById(R.id.tv_oc_buy_shequn_vip_open).performClick();
        PayDetailPageActivity pay = next(buy, PayDetailPageActivity.class);
        waitUntil(() -> "¥30.0".equals(text(pay, R.id.tv_real_pay_money)));
        PayTest.payByWallet(pay, "123456");
        assertEquals("10001", community("zlq_vip").getAsJsonArray("vip").get(0).getAsJsonObject().get("oc_id").getAsString());
    }

    /**
     * The form checks its fields in this order: name, then ID number, then photo. Each submit with
     * one missing shows that field's toast and goes no further.
     */
    @Test
    public void realNameIsCheckedThenSubmittedWithThePhoneCode() throws Exception {
        signIn("13800000001", "secret1");
        enter("读书会");
        ApproveRealNameActivity status = Robolectric.buildActivity(ApproveRealNameActivity.class).setup().get();
        waitUntil(() -> "立即认证".equals(text(status, R.id.tv_activity_approve_real_name_handle)));
        status.findViewById(R.id.tv_activity_approve_real_name_handle).performClick();
        ApproveRealNameInfoActivity form = next(status, ApproveRealNameInfoActivity.class);
        View submit = form.findViewById(R.id.tv_activity_approve_real_name_id_submit);
        submit.performClick();
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_activity_approve_real_name_name)).setText("王小明");
        submit.performClick();
        assertEquals("身份证号码不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_activity_approve_real_name_id)).setText("110101199001011234");
        submit.performClick();
        assertEquals("请上传相关照片！", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.iv_activity_approve_real_name_info_icon).performClick();
        // The icon starts a picker for a result. receiveResult hands back that same request Intent
        // with 79 as the result code and the photo's path under "chosen_head_photo_data".
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // A three-byte temporary file serves as the uploaded photo; its content is not checked.
        File photo = File.createTempFile("id_photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(form).receiveResult(pick.intent, 79, new Intent().putExtra("chosen_head_photo_data", photo.getPath()));
        toast("上传照片成功.");
        waitUntil(() -> form.findViewById(R.id.iv_add_pic).getVisibility() == View.GONE);
        submit.performClick();
        // A complete form opens the "approve_real_name" dialog. Submitting it without a code is
        // refused with a toast.
        View codeDialog = dialog(form, "approve_real_name");
        codeDialog.findViewById(R.id.tv_approve_real_name_item_submit).performClick();
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        codeDialog.findViewById(R.id.tv_approve_real_name_item_get_code).performClick();
        toast("验证码已发送");
        // The code is read from server.store's sms_codes entry for the signed-in phone, so it
        // matches whatever the get-code press produced.
        String code = server.store.getAsJsonObject("sms_codes").getAsJsonObject("13800000001").get("code").getAsString();
        ((EditText) codeDialog.findViewById(R.id.et_approve_real_name_item_code)).setText(code);
        codeDialog.findViewById(R.id.tv_approve_real_name_item_submit).performClick();
        toast("提交成功，请等待审核");
        // A successful submit finishes the form. A fresh status screen then reads "审核中" and shows
        // the submitted name.
        assertTrue(form.isFinishing());
        ApproveRealNameActivity again = Robolectric.buildActivity(ApproveRealNameActivity.class).setup().get();
        waitUntil(() -> "审核中".equals(text(again, R.id.tv_activity_approve_real_name_handle)));
        assertEquals("真实姓名：王小明", text(again, R.id.tv_activity_approve_real_name_name));
    }

    @Test
    public void aCommunityInfoCardShowsItsDescription() {
        signIn("13800000001", "secret1");
        enter("读书会");
        // The description "一起跑步" is not among these constructor values, so the card has to fetch
        // it. The test waits for it, while the member count "11" and the join text are checked at
        // once.
        SearchAppApi.AppDetailInfo info = new SearchAppApi.AppDetailInfo("zlq_club02", "跑步俱乐部", "", "logo_club02",
                "3", "11", "0", "", "2");
        AssociationInfoActivity card = Robolectric.buildActivity(AssociationInfoActivity.class,
                new Intent().putExtra("target_app", info)).setup().get();
        waitUntil(() -> "一起跑步".equals(text(card, R.id.tv_association_info_introduce)));
        assertEquals("成员 11", text(card, R.id.tv_association_info_member));
        assertEquals("免费加群", text(card, R.id.tv_association_info_join));
    }

    /**
     * Scans the communities array in order and returns the first record whose app_kind matches, or
     * null if none matches.
     */
    private static JsonObject community(String appKind) {
        for (com.google.gson.JsonElement community : server.store.getAsJsonArray("communities")) {
            if (community.getAsJsonObject().get("app_kind").getAsString().equals(appKind)) {
                return community.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void joiningFromARecruitmentPosterSendsTheJoinAndEntersIt() {
        signIn("13800000001", "secret1");
        enter("读书会");
        // The poster is built from recruitment_data JSON for "zlq_club05" rather than from a
        // stored card.
        RecruitmentActivity poster = Robolectric.buildActivity(RecruitmentActivity.class, new Intent().putExtra("recruitment_data",
                "{\"app_kind\":\"zlq_club05\",\"app_name\":\"吉他俱乐部\",\"app_logo\":\"logo_club05\",\"shequn_type\":2,\"bg_img_id\":1}"))
                .setup().get();
        waitUntil(() -> "吉他俱乐部".equals(text(poster, R.id.tv_activity_recruitment_name)));
        poster.findViewById(R.id.tv_activity_recruitment_publish).performClick();
        // Committing the join dialog starts the main screen. It also sets the uid to "u314_10001"
        // and adds "10001" to the community's members record in server.store.
        dialog(poster, "join_association_dialog").findViewById(R.id.tv_join_association_dialog_commit).performClick();
        started(poster, MainActivity.class);
        assertEquals("u314_10001", UserHelper.AppConfig.getInstance().getUid());
        assertTrue(community("zlq_club05").getAsJsonObject("members").has("10001"));
    }
}
