package selnotia.zhuanlingqian;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.eltevio.dgc.activity.MyFileActivity;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.reward.task.MyRewardTasksActivity;
import com.eltevio.xiaonei.reward.task.RewardTaskInfoActivity;
import com.eltevio.xiaonei.reward.task.RewardTasksCheckActivity;
import com.eltevio.xiaonei.reward.task.RewardTasksDetailsActivity;
import com.eltevio.xiaonei.reward.task.RewardTasksWorkActivity;
import com.eltevio.xiaonei.reward.task.SettingRewardRuleActivity;
import com.eltevio.xiaonei.service.DownloadFileService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selnotia.zhuanlingqian.ProfileTest.signIn;
import static selnotia.zhuanlingqian.ProfileTest.text;

/** Paid reward tasks: taking one and handing in work, reviewing work, publishing a task. */
@RunWith(RobolectricTestRunner.class)
public class RewardTasksTest extends AppTestSupport {

    @Before
    public void bindDownloads() {
        // the screens bind the download service; Robolectric hands them its binder
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadFileService.class),
                Robolectric.setupService(DownloadFileService.class).onBind(null));
    }

    private static JsonObject claimOf(String worker) {
        for (JsonElement claim : server.store.getAsJsonArray("reward_subs")) {
            if (claim.getAsJsonObject().get("sub_uid").getAsString().equals(worker)) {
                return claim.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aTakenTaskGetsWorkHandedInWithAFile() throws Exception {
        signIn("10001", "13800000001", "小明", "img_10001");
        RewardTasksDetailsActivity details = Robolectric.buildActivity(RewardTasksDetailsActivity.class,
                new Intent().putExtra("task_id", "task_1")).setup().get();
        waitUntil(() -> "立即领取".equals(text(details, R.id.tv_activity_reward_tasks_details_num_more)));
        assertEquals("帮忙拍三张店铺门头照片", text(details, R.id.tv_activity_reward_tasks_details_content));
        LinearLayout files = details.findViewById(R.id.ll_activity_reward_tasks_details_files);
        assertEquals(1, files.getChildCount());
        // downloading an attachment needs a login in a community first
        files.getChildAt(0).findViewById(R.id.iv_file_download).performClick();
        assertEquals("com.eltevio.dgc.activity.LoginActivity", shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        details.findViewById(R.id.tv_activity_reward_tasks_details_num_more).performClick();
        waitUntil(details::isFinishing);
        RewardTasksWorkActivity work = next(details, RewardTasksWorkActivity.class);
        waitUntil(() -> "帮忙拍三张店铺门头照片".equals(text(work, R.id.tv_activity_reward_task_work_content)));
        work.findViewById(R.id.tv_activity_reward_tasks_work_submit).performClick();
        RewardTaskInfoActivity info = next(work, RewardTaskInfoActivity.class);

        ((EditText) info.findViewById(R.id.et_activity_reward_task_info_content)).setText("照片已拍好");
        int calls = server.called.size();
        info.findViewById(R.id.tv_activity_reward_task_info_next).performClick();
        assertEquals("至少需要上传一个文件！", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.called.size());

        File photo = new File(FileUtils.getDownloadDir() + "/mine", "门头照片.txt");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        info.findViewById(R.id.iv_activity_reward_task_info_file_expression).performClick();
        MyFileActivity picker = next(info, MyFileActivity.class);
        ListView fileList = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        fileList.performItemClick(null, 0, 0);
        shadowOf(info).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        LinearLayout attached = info.findViewById(R.id.ll_activity_reward_task_info_file);
        waitUntil(() -> attached.getChildCount() == 1);

        info.findViewById(R.id.tv_activity_reward_task_info_next).performClick();
        waitUntil(info::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, claimOf("10001").get("status").getAsInt());
        assertEquals("照片已拍好", claimOf("10001").get("sub_task_title").getAsString());
        // the work screen reloads: the work is waiting for review, so it can't be handed in again
        waitUntil(() -> work.findViewById(R.id.tv_activity_reward_tasks_work_submit).getVisibility() == View.GONE);
    }
}
