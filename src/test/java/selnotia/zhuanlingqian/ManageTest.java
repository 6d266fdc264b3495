package selnotia.zhuanlingqian;

import android.content.Intent;
import android.widget.EditText;

import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.ocmain.ChoiceShequnPropertyActivity;
import com.eltevio.xiaonei.ocmain.SettingShequnMemberPriceActivity;
import com.eltevio.xiaonei.ocmain.SettingShequnSkillsActivity;
import com.eltevio.xiaonei.ocmain.CreateAssociationActivity;
import com.waychel.tools.widget.XGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Creating and managing a community: its kind, member price, and its skill labels. */
@RunWith(RobolectricTestRunner.class)
public class ManageTest extends AppTestSupport {

    @Test
    public void ownerAddsASkillLabelToTheCommunity() {
        ProfileTest.signIn("10002", "13800000002", "群老大", "img_10002");
        UserHelper.AppConfig.getInstance().setAppKind("zlq_reading");
        SettingShequnSkillsActivity skills = Robolectric.buildActivity(SettingShequnSkillsActivity.class,
                new Intent().putExtra("from_create_association", true)).setup().get();
        XGridView selected = skills.findViewById(R.id.xgv_activity_shequn_skills_selected);
        waitUntil(() -> selected.getAdapter() != null && selected.getAdapter().getCount() == 1);
        skills.findViewById(R.id.tv_activity_shequn_skills_add).performClick();
        assertEquals("请输入技能标签！", ShadowToast.getTextOfLatestToast());
        ((EditText) skills.findViewById(R.id.et_activity_shequn_skills)).setText("围棋");
        skills.findViewById(R.id.tv_activity_shequn_skills_add).performClick();
        waitUntil(() -> selected.getAdapter().getCount() == 2);
        assertTrue(server.called.contains("oc/set_shequn_tag"));
    }

    @Test
    public void memberPriceIsCheckedBeforeCreating() {
        ChoiceShequnPropertyActivity choice = Robolectric.buildActivity(ChoiceShequnPropertyActivity.class).setup().get();
        choice.findViewById(R.id.tv_activity_choice_shequn_vip).performClick();
        SettingShequnMemberPriceActivity price = next(choice, SettingShequnMemberPriceActivity.class);
        price.findViewById(R.id.tv_activity_member_price_next).performClick();
        assertEquals("请输入会员价格！", ShadowToast.getTextOfLatestToast());
        ((EditText) price.findViewById(R.id.et_activity_member_price)).setText("1");
        price.findViewById(R.id.tv_activity_member_price_next).performClick();
        assertEquals("会员价格输入有误！(不在范围内)", ShadowToast.getTextOfLatestToast());
        ((EditText) price.findViewById(R.id.et_activity_member_price)).setText("30");
        price.findViewById(R.id.tv_activity_member_price_next).performClick();
        next(price, CreateAssociationActivity.class);
    }
}
