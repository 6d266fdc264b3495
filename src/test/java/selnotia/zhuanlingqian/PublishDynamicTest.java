package selnotia.zhuanlingqian;

import android.content.Intent;

import com.eltevio.dgc.activity.PublishDynamicActivity;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.widget.content.editview.RichSrcollVIew;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Publishing a dynamic from its own screen: publish is on only with text, and the dynamic lands
 * in the server's store.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishDynamicTest extends AppTestSupport {

    @Test
    public void publishIsEnabledOnlyWithTextAndSendsTheDynamic() {
        UserHelper.AppConfig.getInstance().setOcId("10001");
        UserHelper.AppConfig.getInstance().setUid("u301_10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishDynamicActivity.class)
                .putExtra("is_open_choose_pic", false);
        PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class, intent).setup().get();
        RichSrcollVIew editor = (RichSrcollVIew) publish.findViewById(R.id.rich_edit);
        assertFalse(publish.findViewById(R.id.tv_publish).isEnabled());
        editor.getCurFousEditText().setText("周末一起去爬山");
        assertTrue(publish.findViewById(R.id.tv_publish).isEnabled());
        editor.getCurFousEditText().setText("");
        assertFalse(publish.findViewById(R.id.tv_publish).isEnabled());

        editor.getCurFousEditText().setText("周末一起去爬山");
        publish.findViewById(R.id.tv_publish).performClick();
        waitUntil(publish::isFinishing);
        assertEquals("动态发布成功", ShadowToast.getTextOfLatestToast());
        JsonArray dynamics = server.store.getAsJsonArray("dynamics");
        JsonObject added = dynamics.get(dynamics.size() - 1).getAsJsonObject();
        assertEquals("周末一起去爬山", added.get("content").getAsString());
        assertEquals("u301_10001", added.get("uid").getAsString());
    }
}
