/*
 * Drives the reward task screens under Robolectric against the fake server's JSON store: a worker
 * takes a task and hands in work, the publisher rejects or accepts that work, a task is published
 * and paid, and a task picture is previewed. Helpers sign in as the publisher or the worker, walk
 * the screens from list rows, and return the screen a test needs. A test checks its result in the
 * screens' toasts and colours, and in server.store through claimOf. Before each test the download
 * service binder is registered, and before and after each test pending main looper work is run, so
 * that a service connection reaches the screens it was asked for.
 */
package selnotia.zhuanlingqian;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.eltevio.dgc.activity.MyFileActivity;
import com.eltevio.dgc.activity.PayDetailPageActivity;
import com.eltevio.dgc.entity.api.UnifiedOrderInfoApi;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.dgc.photoselector.PhotosPreviewActivity;
import com.eltevio.xiaonei.explore.version.ExplorePublishCommodityTagActivity;
import com.eltevio.xiaonei.reward.task.MyRewardTasksActivity;
import com.eltevio.xiaonei.reward.task.RewardTaskInfoActivity;
import com.eltevio.xiaonei.reward.task.RewardTasksCheckActivity;
import com.eltevio.xiaonei.reward.task.RewardTasksDetailsActivity;
import com.eltevio.xiaonei.reward.task.RewardTasksWorkActivity;
import com.eltevio.xiaonei.reward.task.SettingRewardRuleActivity;
import com.eltevio.xiaonei.service.DownloadFileService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paid reward tasks: taking one and handing in work, reviewing work, publishing and paying a task, saving a task's picture. */
@RunWith(RobolectricTestRunner.class)
public class RewardTasksTest extends AppTestSupport {

    @Before
    public void bindDownloads() {
        try {
            // Pending messages are run before the binder is registered, so a late connection from
            // an earlier test is dealt with first.
            ShadowLooper.idleMainLooper();
        } catch (NullPointerException staleConnection) {
            // a connection that an earlier test's task row asked for, with no binder, reaches that gone row
        }
        // the screens bind the download service; Robolectric hands them its binder
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadFileService.class),
                Robolectric.setupService(DownloadFileService.class).onBind(null));
    }

    /** A service connection still on its way reaches this test's screens, not the next test's. */
    @After
    public void deliverConnections() {
        ShadowLooper.idleMainLooper();
    }

    private static JsonObject claimOf(String task, String worker) {
        // The scan is linear over every claim in reward_subs and returns the first one with both
        // the worker's uid and the task id. It returns null when there is none, and a caller's get
        // then throws.
        for (JsonElement claim : server.store.getAsJsonArray("reward_subs")) {
            if (claim.getAsJsonObject().get("sub_uid").getAsString().equals(worker)
                    && claim.getAsJsonObject().get("task_id").getAsString().equals(task)) {
                return claim.getAsJsonObject();
            }
        }
        return null;
    }

    /** The publisher pays the task's order from the wallet, on the pay page that publishing opens. */
    private static void payTask(String taskId) {
        signIn("13800000002", "secret2");
        // The pay page is opened straight from an order built for the task with 15, then paid from
        // the wallet with the given password.
        PayTest.payByWallet(Robolectric.buildActivity(PayDetailPageActivity.class, new Intent()
                .putExtra("current_trade_inof", new UnifiedOrderInfoApi(taskId, 15))).setup().get(), "654321");
    }

    @Test
    public void aTakenTaskGetsWorkHandedInWithAFile() throws Exception {
        // task_1 is paid first, so the worker sees it ready to be taken.
        payTask("task_1");
        signIn("13800000001", "secret1");
        RewardTasksDetailsActivity details = Robolectric.buildActivity(RewardTasksDetailsActivity.class,
                new Intent().putExtra("task_id", "task_1")).setup().get();
        // The details load asynchronously; the action button's text shows that they arrived and
        // that the task can be taken.
        waitUntil(() -> "立即领取".equals(text(details, R.id.tv_activity_reward_tasks_details_num_more)));
        assertEquals("帮忙拍三张店铺门头照片", text(details, R.id.tv_activity_reward_tasks_details_content));
        LinearLayout files = details.findViewById(R.id.ll_activity_reward_tasks_details_files);
        assertEquals(1, files.getChildCount());
        // downloading an attachment needs a login in a community first
        files.getChildAt(0).findViewById(R.id.iv_file_download).performClick();
        // The click is checked only by the activity it starts.
        assertEquals("com.eltevio.dgc.activity.LoginActivity", shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        details.findViewById(R.id.tv_activity_reward_tasks_details_num_more).performClick();
        // Taking the task closes the details and opens the work screen.
        waitUntil(details::isFinishing);
        RewardTasksWorkActivity work = next(details, RewardTasksWorkActivity.class);
        waitUntil(() -> "帮忙拍三张店铺门头照片".equals(text(work, R.id.tv_activity_reward_task_work_content)));
        work.findViewById(R.id.tv_activity_reward_tasks_work_submit).performClick();
        RewardTaskInfoActivity info = next(work, RewardTaskInfoActivity.class);

        ((EditText) info.findViewById(R.id.et_activity_reward_task_info_content)).setText("照片已拍好");
        // The server's call count is stored before the click so the test can show that the missing
        // file stops the request before it is sent.
        int calls = server.called.size();
        info.findViewById(R.id.tv_activity_reward_task_info_next).performClick();
        assertEquals("至少需要上传一个文件！", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.called.size());

        // A three-byte file in the download dir's mine folder is the file the picker lists first.
        File photo = new File(FileUtils.getDownloadDir() + "/mine", "门头照片.txt");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        info.findViewById(R.id.iv_activity_reward_task_info_file_expression).performClick();
        MyFileActivity picker = next(info, MyFileActivity.class);
        // The picker's content holds a ListView as its first child; tapping position 0 picks the
        // file just written and sets the picker's result.
        ListView fileList = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        fileList.performItemClick(null, 0, 0);
        // Robolectric does not return results by itself, so the picker's result intent is handed
        // back to the info screen, with the picker's own intent as the request.
        shadowOf(info).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        LinearLayout attached = info.findViewById(R.id.ll_activity_reward_task_info_file);
        waitUntil(() -> attached.getChildCount() == 1);

        info.findViewById(R.id.tv_activity_reward_task_info_next).performClick();
        // Handing in the work closes the info screen.
        waitUntil(info::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The stored claim now has status 1 and the typed text as its title.
        assertEquals(1, claimOf("task_1", "10001").get("status").getAsInt());
        assertEquals("照片已拍好", claimOf("task_1", "10001").get("sub_task_title").getAsString());
        // the work screen reloads: the work is waiting for review, so it can't be handed in again
        waitUntil(() -> work.findViewById(R.id.tv_activity_reward_tasks_work_submit).getVisibility() == View.GONE);
    }

    /** The row of a list that shows the text, scrolling down to it. */
    private static View row(RecyclerView list, int textId, String text) {
        // A one-element array lets the lambda store the row, since it cannot assign a local
        // variable.
        View[] found = new View[1];
        waitUntil(() -> {
            // Every visible child is checked, and the last one whose label matches wins. Each
            // evaluation then scrolls 100 pixels, so repeated evaluations walk down the list until
            // the row has been laid out.
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                View label = child.findViewById(textId);
                if (label != null && text.equals(((android.widget.TextView) label).getText().toString())) {
                    found[0] = child;
                }
            }
            list.scrollBy(0, 100);
            return found[0] != null;
        });
        return found[0];
    }

    /** The row of the task in its publisher's (群老大's) list of published tasks. */
    private static View published(String title) {
        signIn("13800000002", "secret2");
        // visible() attaches the window so the list lays out rows to scan; page 1 of the pager
        // holds the published tasks list.
        MyRewardTasksActivity mine = Robolectric.buildActivity(MyRewardTasksActivity.class).setup().visible().get();
        ((android.support.v4.view.ViewPager) mine.findViewById(R.id.vp_activity_my_reward_tasks)).setCurrentItem(1);
        return row((RecyclerView) mine.findViewById(R.id.rv_fragment_fragment_my_publish_reward_tasks), R.id.tv_my_publish_reward_tasks_item_title, title);
    }

    private static int deadlineColor() {
        // The deadline's text colour shows whether the drink task's order is paid.
        return ((android.widget.TextView) published("帮忙试用一款新饮料").findViewById(R.id.tv_my_publish_reward_tasks_item_time)).getCurrentTextColor();
    }

    /** The task's details, as its publisher opens them from the row. */
    private static RewardTasksDetailsActivity openTask(String title) {
        View task = published(title);
        task.performClick();
        // The row's context is the list screen that started the details.
        return next((Activity) task.getContext(), RewardTasksDetailsActivity.class);
    }

    /** The work that 小明 handed in for the task (task_2 or task_3), as its publisher reaches it from the task's page. */
    private static RewardTasksWorkActivity handedInWork(String title, String content) {
        RewardTasksDetailsActivity details = openTask(title);
        // The button reads the review text only once the details have loaded and the task has work
        // to review.
        waitUntil(() -> "审核任务".equals(text(details, R.id.tv_activity_reward_tasks_details_num_more)));
        details.findViewById(R.id.tv_activity_reward_tasks_details_num_more).performClick();
        // The check screen is built from the intent the details started, because Robolectric does
        // not start it.
        RewardTasksCheckActivity check = Robolectric.buildActivity(RewardTasksCheckActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().visible().get();
        View submission = row((android.support.v7.widget.RecyclerView) check.findViewById(R.id.rv_fragment_reward_tasks_check), R.id.tv_reward_tasks_check_name, "小明");
        // The row with 小明's name is found by scrolling, then its review button opens that
        // submission.
        submission.findViewById(R.id.tv_reward_tasks_check_check).performClick();
        RewardTasksWorkActivity work = Robolectric.buildActivity(RewardTasksWorkActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().visible().get();
        LinearLayout submitted = work.findViewById(R.id.ll_activity_reward_task_work_submit);
        // The handed-in file's view appears once the work has loaded, so the verifier content is
        // compared only after that.
        waitUntil(() -> submitted.getChildCount() == 1);
        assertEquals(content, text(work, R.id.tv_reward_tasks_work_verifier_content));
        return work;
    }

    @Test
    public void thePublisherRejectsHandedInWorkOnlyWithAReason() {
        RewardTasksWorkActivity work = handedInWork("核对一份价格表", "价格表已核对");
        work.findViewById(R.id.tv_reward_tasks_work_verifier_fail).performClick();
        // The dialog fragment is committed asynchronously and its view comes later, so the wait
        // needs both.
        waitUntil(() -> work.getSupportFragmentManager().findFragmentByTag("check_reward_task_dialog") != null
                && work.getSupportFragmentManager().findFragmentByTag("check_reward_task_dialog").getView() != null);
        View dialog = work.getSupportFragmentManager().findFragmentByTag("check_reward_task_dialog").getView();
        int calls = server.called.size();
        // With an empty reason the commit shows a toast and sends nothing, which the unchanged
        // call count shows.
        dialog.findViewById(R.id.tv_check_reward_task_dialog_commit).performClick();
        assertEquals("请输入审核原因！", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.called.size());
        ((EditText) dialog.findViewById(R.id.et_check_reward_task_dialog_invite)).setText("照片不清楚");
        dialog.findViewById(R.id.tv_check_reward_task_dialog_commit).performClick();
        waitUntil(() -> "审核成功".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected claim is stored with status 3 and the reason as its reply_comment.
        assertEquals(3, claimOf("task_3", "10001").get("status").getAsInt());
        assertEquals("照片不清楚", claimOf("task_3", "10001").get("reply_comment").getAsString());
    }

    @Test
    public void acceptedWorkIsPaidTheTasksPriceOnlyFromTheTasksPaidOrder() {
        // nobody has paid for task_2: its work can't be accepted, and the worker gets nothing
        RewardTasksWorkActivity unpaid = handedInWork("整理一份商品清单", "清单已整理");
        // Before payment the accept is refused by the server, so the claim never reaches the
        // accepted status 4.
        unpaid.findViewById(R.id.tv_reward_tasks_work_verifier_pass).performClick();
        waitUntil(() -> "任务赏金未支付，无法通过审核".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(claimOf("task_2", "10001").get("status").getAsInt() != 4);

        payTask("task_2");
        // After the payment, fresh screens are opened so the work is reviewed against the paid
        // task.
        RewardTasksWorkActivity work = handedInWork("整理一份商品清单", "清单已整理");
        // a second tap before the first is answered: the work is reviewed once, and paid once
        work.findViewById(R.id.tv_reward_tasks_work_verifier_pass).performClick();
        // The second tap is made before the first is answered; the server refuses it because the
        // claim is no longer waiting for review.
        work.findViewById(R.id.tv_reward_tasks_work_verifier_pass).performClick();
        waitUntil(() -> ShadowToast.showedToast("该任务不在待审核状态"));
        assertEquals(4, claimOf("task_2", "10001").get("status").getAsInt());

        // the worker's wallet (100 元) holds the task's price (5 元) more
        signIn("13800000001", "secret1");
        // The worker's wallet is opened to see whether the price was paid once or twice.
        com.eltevio.dgc.activity.wallet.WalletActivity wallet = Robolectric.buildActivity(com.eltevio.dgc.activity.wallet.WalletActivity.class).setup().get();
        android.widget.ListView rows = wallet.findViewById(R.id.lv_record_list);
        waitUntil(() -> rows.getAdapter() != null);
        // The first row is the balance: 100 plus the 5 paid once is 105.00, while a double payment
        // would show 110.00.
        assertEquals("余额：105.00 元", rows.getItemAtPosition(0));
    }

    @Test
    public void aTaskIsPublishedWithTwoCoversDeadlineCountAndPriceThenPaidFromTheWallet() throws Exception {
        signIn("13800000002", "secret2");
        enter("读书会");
        // Two 4×4 bitmaps become the two covers that the task's img_ids later lists.
        SettingRewardRuleActivity rule = newTask("帮忙试用一款新饮料", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        int calls = server.called.size();
        // With no deadline chosen, publishing sends nothing.
        rule.findViewById(R.id.tv_activity_setting_reward_rule_publish).performClick();
        assertEquals(calls, server.called.size());

        rule.findViewById(R.id.tv_activity_setting_reward_rule_time).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> text(rule, R.id.tv_activity_setting_reward_rule_time).contains("年"));
        // a pasted count past the limit (and past an int) loses its last digits until it is within it, as a typed one does
        ((EditText) rule.findViewById(R.id.et_activity_setting_reward_rule_all_num)).getText().append("99999999999");
        // 99999999999 pasted in is cut back to 9999, the limit.
        assertEquals("9999", text(rule, R.id.et_activity_setting_reward_rule_all_num));
        ((EditText) rule.findViewById(R.id.et_activity_setting_reward_rule_all_num)).setText("5");
        rule.findViewById(R.id.tv_activity_setting_reward_rule_publish).performClick();
        // With a count but no price, publishing still sends nothing.
        assertEquals(calls, server.called.size());
        ((EditText) rule.findViewById(R.id.et_activity_setting_reward_rule_each_price)).setText("1.5");
        // The publish button shows the total, 5 × 1.5 = 7.5.
        assertEquals("7.5", text(rule, R.id.tv_activity_setting_reward_rule_publish));

        rule.findViewById(R.id.tv_activity_setting_reward_rule_publish).performClick();
        // Publishing stores the task and starts the pay page, whose intent is taken to build that
        // page.
        Intent pay = started(rule, PayDetailPageActivity.class);
        // The newest task is the last one in reward_tasks.
        JsonElement published = server.store.getAsJsonArray("reward_tasks").get(server.store.getAsJsonArray("reward_tasks").size() - 1);
        assertEquals("帮忙试用一款新饮料", published.getAsJsonObject().get("task_title").getAsString());
        assertEquals(5, published.getAsJsonObject().get("task_num").getAsInt());
        // img_ids joins the cover ids with commas, so two covers split into two parts.
        assertEquals(2, published.getAsJsonObject().get("img_ids").getAsString().split(",").length);
        // the publisher's row shows an unpaid task's deadline greyed, a paid one's in white
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.normal_gray_666666), deadlineColor());

        // the order is priced from the task, 5 × 1.5 元, and paying it sends the task out
        signIn("13800000002", "secret2");
        PayDetailPageActivity page = Robolectric.buildActivity(PayDetailPageActivity.class, pay).setup().get();
        // The price loads asynchronously; 7.5 matches the total shown before.
        waitUntil(() -> "¥7.5".equals(text(page, R.id.tv_real_pay_money)));
        PayTest.payByWallet(page, "654321");
        // After payment the same row shows its deadline in white.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.white), deadlineColor());
    }

    @Test
    public void theDeadlinePickerOpenWhenTheScreenIsRecreatedGivesTheTimeToTheNewScreen() throws Exception {
        signIn("13800000002", "secret2");
        enter("读书会");
        org.robolectric.android.controller.ActivityController<SettingRewardRuleActivity> rules =
                newTaskRules("帮忙试用一款新饮料", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        rules.get().findViewById(R.id.tv_activity_setting_reward_rule_time).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // the screen is turned: the system makes it, and the open picker, anew
        rules.recreate();
        // The dialog shown after recreation must be a new one, not the one taken before.
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // rules.get() is the recreated screen, so the time chosen in the new dialog reaches the
        // new screen.
        waitUntil(() -> text(rules.get(), R.id.tv_activity_setting_reward_rule_time).contains("年"));
    }

    /** The community's new task through the create mode's screens, its title and pictures given and a business tag taken: its rule screen. */
    private static SettingRewardRuleActivity newTask(String title, Bitmap... pictures) throws Exception {
        return newTaskRules(title, pictures).get();
    }

    /** The same, as the controller of its rule screen (to stop and start it as the system does). */
    private static org.robolectric.android.controller.ActivityController<SettingRewardRuleActivity> newTaskRules(String title, Bitmap... pictures) throws Exception {
        // the community's business tag, of which the task takes one
        JsonObject businessTag = new JsonObject();
        businessTag.addProperty("app_kind", "zlq_reading");
        businessTag.addProperty("tag_id", "1");
        businessTag.addProperty("tag_type", "1");
        // The tag is added before the tag screen loads, so its list has at least one entry.
        server.store.getAsJsonArray("shequn_tags").add(businessTag);
        RewardTaskInfoActivity info = Robolectric.buildActivity(RewardTaskInfoActivity.class).setup().get();
        ((EditText) info.findViewById(R.id.et_activity_reward_task_info_content)).setText(title);
        android.widget.GridView covers = info.findViewById(R.id.gv_activity_reward_task_info);
        // Tapping the first grid cell starts the photo picker, and its intent is taken below as
        // the request.
        covers.performItemClick(null, 0, 0);
        ArrayList<PhotoItem> chosen = new ArrayList<>();
        for (Bitmap picture : pictures) {
            // chosen.size() before each add numbers the files cover0, cover1 and so on; each
            // bitmap is written as a PNG so it has a real path.
            File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover" + chosen.size() + ".png");
            try (FileOutputStream out = new FileOutputStream(cover)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            PhotoItem photo = new PhotoItem();
            photo.setPath(cover.getPath());
            chosen.add(photo);
        }
        // The picked photos come back as the picker's result with request code 99.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), 99, new Intent().putExtra("chosen_photos_data", chosen));
        // the pictures go up, then the loading dialog closes
        waitUntil(() -> covers.getAdapter().getCount() == pictures.length + 1 && !ShadowDialog.getLatestDialog().isShowing());
        info.findViewById(R.id.tv_activity_reward_task_info_next).performClick();
        ExplorePublishCommodityTagActivity tag = next(info, ExplorePublishCommodityTagActivity.class);
        android.widget.GridView tags = tag.findViewById(R.id.xgv_activity_explore_publish_commodity_tag);
        waitUntil(() -> tags.getAdapter() != null && tags.getAdapter().getCount() > 0);
        // A fresh view from the adapter for position 0 is tapped, because that view's click
        // selects the first tag.
        tags.getAdapter().getView(0, null, tags).findViewById(R.id.cll_explore_publish_commodity_tag).performClick();
        tag.findViewById(R.id.tv_activity_explore_publish_commodity_tag_publish).performClick();
        // The rule screen is built and set up from the intent the tag screen started.
        return Robolectric.buildActivity(SettingRewardRuleActivity.class, started(tag, SettingRewardRuleActivity.class)).setup();
    }

    /** The task's pictures, the first one tapped: the preview that opens, laid out on its first picture. */
    private static PhotosPreviewActivity previewTaskPicture() {
        // The work-photo task is opened from the publisher's list.
        RewardTasksDetailsActivity details = openTask("帮忙拍三张店铺门头照片");
        android.widget.GridView pictures = details.findViewById(R.id.gv_activity_reward_tasks_details_pics);
        waitUntil(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).performClick();
        PhotosPreviewActivity preview = Robolectric.buildActivity(PhotosPreviewActivity.class, started(details, PhotosPreviewActivity.class)).setup().visible().get();
        android.support.v4.view.ViewPager pager = preview.findViewById(R.id.vp_photos_preview);
        // The pager lays out its page asynchronously; one child means the first picture is in
        // place.
        waitUntil(() -> pager.getChildCount() == 1);
        return preview;
    }

    /** Long-presses the previewed picture and picks the sheet's entry. */
    static void longPressAndPick(PhotosPreviewActivity preview, int entry) {
        ((android.support.v4.view.ViewPager) preview.findViewById(R.id.vp_photos_preview)).getChildAt(0).performLongClick();
        // The bottom sheet is a dialog fragment added after the long press, so the test waits for
        // its tag.
        waitUntil(() -> preview.getSupportFragmentManager().findFragmentByTag("BottomDialog") != null);
        android.app.Dialog dialog = ((android.support.v4.app.DialogFragment) preview.getSupportFragmentManager().findFragmentByTag("BottomDialog")).getDialog();
        dialog.findViewById(entry).performClick();
    }

    @Test
    public void aPreviewedTaskPictureWithoutACodeCannotBeReadButIsSaved() {
        PhotosPreviewActivity preview = previewTaskPicture();
        longPressAndPick(preview, R.id.tv_scan_img);
        // Scanning a picture with no code in it shows an error toast.
        waitUntil(() -> "不能识别该图片！".equals(ShadowToast.getTextOfLatestToast()));
        longPressAndPick(preview, R.id.tv_save_img);
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存到："));
        // The saved toast ends with the file's path; cutting off the prefix leaves that path, and
        // the file must not be empty.
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring("图片已保存到：".length())).length() > 0);
    }
}
