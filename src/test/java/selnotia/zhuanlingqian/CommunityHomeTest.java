package selnotia.zhuanlingqian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.AppNavigationApi;
import com.eltevio.dgc.entity.event.AdImageEvent;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.faqs.CommunityFAQsActivity;
import com.eltevio.xiaonei.faqs.FAQsDetailActivity;
import com.eltevio.xiaonei.fm.NewFmShowActivity;
import com.eltevio.xiaonei.occoin.DiscoverNewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import selnotia.lbbs.LbbsPostViewActivity;

/**
 * An entered community's home: its discover tab (banner, entries, posts), its questions, its
 * "me" page and its message centre, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityHomeTest extends AppTestSupport {

    @Before
    public void enterReading() {
        UserHelper.AppConfig config = UserHelper.AppConfig.getInstance();
        config.setOcId("10001");
        config.setUid("u301_10001");
        config.setAppKind("zlq_reading");
        config.setSessionId("sid_10001");
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static Intent started(Activity from, Class<?> type) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theDiscoverTabTurnsItsBannerListsItsEntriesAndPostsAndOpensThem() {
        DiscoverNewActivity discover = Robolectric.buildActivity(DiscoverNewActivity.class).setup().get();
        GridView entries = discover.findViewById(R.id.gv_discover_new_fragment);
        ListView posts = discover.findViewById(R.id.lv_discover_new_fragment);
        ViewPager banner = discover.findViewById(R.id.vp_discover_new_fragment_head);
        waitUntil(() -> entries.getAdapter().getCount() == 3 && posts.getCount() == 2 + posts.getHeaderViewsCount() + posts.getFooterViewsCount()
                && banner.getAdapter() != null);

        int page = banner.getCurrentItem();
        EventBus.getDefault().post(new AdImageEvent("isRunning"));
        assertEquals(page + 1, banner.getCurrentItem());

        shadowOf(entries).populateItems();
        assertEquals("FM音频", ((TextView) entries.getChildAt(2).findViewById(R.id.tv_discover_new_item_name)).getText().toString());
        entries.getChildAt(2).performClick();
        AppNavigationApi.NavigationType fm = started(discover, NewFmShowActivity.class).getParcelableExtra("extra_data");
        assertEquals("4", fm.n_value);

        shadowOf(posts).populateItems();
        posts.performItemClick(posts.getChildAt(posts.getHeaderViewsCount()), posts.getHeaderViewsCount(), 0);
        assertEquals("9002", started(discover, LbbsPostViewActivity.class).getStringExtra("post_id"));
    }

    @Test
    public void questionsListOpenOneAndASignedInUserPublishesANewOne() {
        CommunityFAQsActivity faqs = Robolectric.buildActivity(CommunityFAQsActivity.class).setup().get();
        RecyclerView list = faqs.findViewById(R.id.rv_dynamic_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = started(faqs, FAQsDetailActivity.class);
        FAQsDetailActivity question = Robolectric.buildActivity(FAQsDetailActivity.class, detail).setup().get();
        waitUntil(() -> texts(question.getWindow().getDecorView()).contains("2 个回答"));

        faqs.findViewById(R.id.tv_publish).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText("  ");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.showedToast("请输入问题内容"));

        faqs.findViewById(R.id.tv_publish).performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText("怎么加入读书会？");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aVisitorIsAskedToSignInBeforeAskingAQuestion() {
        UserHelper.AppConfig.getInstance().setSessionId("");
        CommunityFAQsActivity faqs = Robolectric.buildActivity(CommunityFAQsActivity.class).setup().get();
        faqs.findViewById(R.id.tv_publish).performClick();
        waitUntil(() -> faqs.getSupportFragmentManager().findFragmentByTag("dialog_single_button") != null);
        DialogFragment dialog = (DialogFragment) faqs.getSupportFragmentManager().findFragmentByTag("dialog_single_button");
        assertEquals("请先登录后再提问", ((TextView) dialog.getDialog().findViewById(R.id.tv_content)).getText().toString());
        dialog.getDialog().findViewById(R.id.tv_sure).performClick();
        started(faqs, com.eltevio.dgc.activity.LoginActivity.class);
    }
}
