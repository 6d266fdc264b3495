/*
 * Checks the signed-in user's personal screens against the test server: the details screen's name,
 * id and gender, renaming through the name screen, picking a gender, replacing the icon with a
 * picked photo, and adding labels. openDetails waits until the id field is filled, which marks the
 * profile as loaded. Each change is followed as the child screen finishes, then as the value
 * stored in UserHelper.AppConfig changes, and finally as the details screen shows what the server
 * now returns.
 */
package selnotia.zhuanlingqian;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.eltevio.dgc.photoselector.AddPhotosActivity;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.OCTitleLayout;
import com.eltevio.xiaonei.ocmain.MyLabelsActivity;
import com.eltevio.xiaonei.ocmain.PersonalDetailsActivity;
import com.eltevio.xiaonei.ocmain.PersonalIconDetailActivity;
import com.eltevio.xiaonei.ocmain.SettingNameActivity;
import com.eltevio.xiaonei.ocmain.SettingSexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab's own screens: personal details with icon, name and gender, and my labels. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestSupport {

    private PersonalDetailsActivity openDetails() {
        PersonalDetailsActivity details = Robolectric.buildActivity(PersonalDetailsActivity.class).setup().get();
        // The occ id text starts empty and is filled once the profile arrives, so a non-empty
        // value means the screen has loaded.
        waitUntil(() -> !text(details, R.id.tv_personal_details_occ_id).isEmpty());
        return details;
    }

    @Test
    public void detailsShowTheProfileAndANewNameIsSavedButAnEmptyOneRefused() {
        signIn("13800000001", "secret1");
        PersonalDetailsActivity details = openDetails();
        assertEquals("小明", text(details, R.id.tv_personal_details_name));
        assertEquals("10001", text(details, R.id.tv_personal_details_occ_id));
        assertEquals("男", text(details, R.id.tv_personal_details_sex));

        details.findViewById(R.id.tv_personal_details_name).performClick();
        SettingNameActivity name = next(details, SettingNameActivity.class);
        // The number of server calls made before saving lets the blank-name case prove that no
        // request was sent.
        int calls = server.called.size();
        ((EditText) name.findViewById(R.id.et_setting_name)).setText("  ");
        // A name made only of spaces counts as empty: saving shows the empty-name toast and the
        // call count does not change.
        name.findViewById(R.id.tv_setting_name_save).performClick();
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.called.size());

        ((EditText) name.findViewById(R.id.et_setting_name)).setText("小明明");
        name.findViewById(R.id.tv_setting_name_save).performClick();
        // A valid name closes the name screen once it is saved, and the stored user name changes
        // before the details screen catches up.
        waitUntil(name::isFinishing);
        assertEquals("小明明", UserHelper.AppConfig.getInstance().getUserName());
        // the details screen reads the profile again and gets the new name from the server
        waitUntil(() -> "小明明".equals(text(details, R.id.tv_personal_details_name)));
    }

    @Test
    public void theChosenGenderIsSaved() {
        signIn("13800000002", "secret2");
        PersonalDetailsActivity details = openDetails();
        assertEquals("女", text(details, R.id.tv_personal_details_sex));

        details.findViewById(R.id.tv_personal_details_sex).performClick();
        SettingSexActivity sex = next(details, SettingSexActivity.class);
        // the screen marks the profile's gender
        assertEquals(R.drawable.select, org.robolectric.Shadows.shadowOf(((android.widget.ImageView)
                sex.findViewById(R.id.iv_setting_sex_female)).getDrawable()).getCreatedFromResId());
        // The details showed female, so the screen first marks the female choice. Picking male and
        // confirming with the title's right button saves the new gender.
        sex.findViewById(R.id.rl_setting_sex_male).performClick();
        ((OCTitleLayout) sex.findViewById(R.id.octl_setting_sex)).getRightBtn().performClick();
        waitUntil(sex::isFinishing);
        // Gender is stored as the word male while the details screen shows it in Chinese, so both
        // are checked.
        assertEquals("male", UserHelper.AppConfig.getInstance().getGender());
        waitUntil(() -> "男".equals(text(details, R.id.tv_personal_details_sex)));
    }

    @Test
    public void aPickedPhotoIsUploadedAndBecomesTheIcon() throws Exception {
        signIn("13800000001", "secret1");
        PersonalDetailsActivity details = openDetails();
        details.findViewById(R.id.iv_personal_details_icon).performClick();
        // The icon screen is built from the intent the details screen started. visible() attaches
        // it to a window before its popup menu is opened.
        PersonalIconDetailActivity icon = Robolectric.buildActivity(PersonalIconDetailActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().visible().get();
        icon.findViewById(R.id.iv_personal_icon_detail).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_modifier_icon_camera_or_photo).performClick();
        // Choosing camera-or-photo closes the menu and starts the photo picker.
        assertTrue(!menu.isShowing());

        // the picker asks the system for an image and hands back a copy of it
        Intent pick = shadowOf(icon).getNextStartedActivity();
        // The picker is asked for a head image with action 1, and the shadow then lets the test
        // answer on the system's behalf.
        assertEquals(1, pick.getIntExtra("add_head_img_action", 0));
        AddPhotosActivity picker = Robolectric.buildActivity(AddPhotosActivity.class, pick).setup().get();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A real 300 by 300 PNG is written so the picker has an image file it can read and copy.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The picker answers its caller with result code 79, and the icon screen then gets that
        // code back together with the picker's result intent.
        assertEquals(79, shadowOf(picker).getResultCode());

        shadowOf(icon).receiveResult(pick, 79, shadowOf(picker).getResultIntent());
        // The upload is done once the stored image id is no longer the user's old one, img_10001.
        waitUntil(() -> !"img_10001".equals(UserHelper.AppConfig.getInstance().getImgId()));
        assertTrue(server.called.contains("comm/comm_up_img"));
        String newId = UserHelper.AppConfig.getInstance().getImgId();
        // the profile from the server carries the new icon
        openDetails();
        assertEquals(newId, UserHelper.AppConfig.getInstance().getImgId());
        assertNotEquals("", newId);

        // the icon shown is saved to the phone
        waitUntil(() -> ((ImageView) icon.findViewById(R.id.iv_personal_icon_detail)).getDrawable() != null);
        icon.findViewById(R.id.iv_personal_icon_detail).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_modifier_icon_save).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("头像已保存到"));
    }

    @Test
    public void myLabelsShowTheUsersLabelsAndATypedOneIsAdded() {
        signIn("13800000001", "secret1");
        MyLabelsActivity labels = Robolectric.buildActivity(MyLabelsActivity.class).setup().get();
        // Labels load from the server, and each field shows its existing label before anything is
        // typed.
        waitUntil(() -> "读书".equals(text(labels, R.id.tv_my_labels_interest)));
        assertEquals("摄影", text(labels, R.id.tv_my_labels_skill));

        ((EditText) labels.findViewById(R.id.et_my_labels_interest)).setText("篮球");
        labels.findViewById(R.id.tv_my_labels_interest_add).performClick();
        // An added label is appended to the list shown, joined with the Chinese enumeration comma,
        // and this holds for interests and skills alike.
        waitUntil(() -> "读书、篮球".equals(text(labels, R.id.tv_my_labels_interest)));
        ((EditText) labels.findViewById(R.id.et_my_labels_skill)).setText("编程");
        labels.findViewById(R.id.tv_my_labels_skill_add).performClick();
        waitUntil(() -> "摄影、编程".equals(text(labels, R.id.tv_my_labels_skill)));
    }
}
