package selnotia.zhuanlingqian;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.dgc.activity.SplashActivity;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.explore.version.ExploreVersionMainActivity;
import com.eltevio.xiaonei.ocmain.OCMainActivity;
import com.eltevio.dgc.activity.CommunityManageActivity;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The explore community (type 8) as its member enters it from the OC main screen: its three tabs,
 * the feed of the dynamics tab, the hall and the coin tasks, and the owner's community home.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreFeedTest extends AppTestSupport {

    @Before
    public void signIn() {
        UserHelper.AppConfig.getInstance().setOcId("10001");
        UserHelper.AppConfig.getInstance().setUserName("小明");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** The launcher, the communities tab, then a tap on the explore community 技能服务社. */
    private static ExploreVersionMainActivity enterExplore() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        OCMainActivity main = next(splash, OCMainActivity.class);
        main.findViewById(R.id.ll_oc_main_qun).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView communities = (ListView) main.getSupportFragmentManager().findFragmentByTag("2").getView()
                .findViewById(R.id.lv_occ_main_association_fragment_list);
        waitUntil(() -> communities.getAdapter() != null && communities.getAdapter().getCount() == 4);
        shadowOf(communities).populateItems();
        for (int i = 0; i < communities.getChildCount(); i++) {
            View row = communities.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.tv_item_association_adapter_name);
            if (name != null && "技能服务社".equals(name.getText().toString())) {
                row.findViewById(R.id.rl_item_association_adapter).performClick();
            }
        }
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, ExploreVersionMainActivity.class);
    }

    /** Taps a tab of the explore screen and returns its fragment (tags "TAG1".."TAG3"). */
    private static Fragment tab(ExploreVersionMainActivity explore, int tabId, int index) {
        explore.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return explore.getSupportFragmentManager().findFragmentByTag("TAG" + index);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theCommunityTabShowsTheOwnersHomeWithTheBalanceInTenThousandsAndOpensManagement() {
        ExploreVersionMainActivity explore = enterExplore();
        View home = tab(explore, R.id.tv_activity_explore_version_main_association, 3).getView();
        waitUntil(() -> text(home, R.id.tv_fragment_explore_association_profit).contains("万"));
        assertEquals("累计分红12.35万元", text(home, R.id.tv_fragment_explore_association_profit));
        assertEquals("余额350元", text(home, R.id.tv_fragment_explore_association_earnings));
        waitUntil(() -> "技能服务社".equals(text(home, R.id.tv_fragment_explore_association_name)));
        home.findViewById(R.id.rl_fragment_explore_association_manage).performClick();
        waitUntil(() -> shadowOf(explore).peekNextStartedActivity() != null);
        assertEquals(CommunityManageActivity.class.getName(), shadowOf(explore).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberWhoIsNotTheOwnerMayNotManageTheCommunity() {
        communityOwner("10002");
        ExploreVersionMainActivity explore = enterExplore();
        View home = tab(explore, R.id.tv_activity_explore_version_main_association, 3).getView();
        waitUntil(() -> text(home, R.id.tv_fragment_explore_association_name).length() > 0);
        waitUntil(() -> {
            home.findViewById(R.id.rl_fragment_explore_association_manage).performClick();
            return "只有群老大才能进行该操作！".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(null, shadowOf(explore).getNextStartedActivity());
    }

    @After
    public void giveTheCommunityBack() {
        communityOwner("10001");
    }

    /** Hands the explore community to another owner in the server's store. */
    private static void communityOwner(String ocId) {
        server.store.getAsJsonArray("communities").forEach(community -> {
            if (community.getAsJsonObject().get("app_kind").getAsString().equals("zlq_explore")) {
                community.getAsJsonObject().add("creator", new JsonPrimitive(ocId));
            }
        });
    }
}
