package selnotia.zhuanlingqian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.eltevio.api.ApiClient;
import com.eltevio.dgc.activity.MoreInfoWebViewActivity;
import com.eltevio.dgc.entity.api.FAQsListApi;
import com.eltevio.dgc.entity.api.HomeImgsApi;
import com.eltevio.dgc.entity.api.PersonalDynamicApi;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.dynamic.DynamicDetailInfoActivity;
import com.eltevio.xiaonei.explore.version.adapter.AdPagerAdapter;
import com.eltevio.xiaonei.explore.version.adapter.DynamicInfoAdapter;
import com.eltevio.xiaonei.explore.version.adapter.FaqListAdapter;
import com.eltevio.xiaonei.explore.version.posts.RecommendPostsAdapter;
import com.eltevio.xiaonei.faqs.FAQsDetailActivity;
import com.eltevio.xiaonei.fm.FmDetailActivity;
import com.eltevio.xiaonei.shortvideos.ShortVideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import selnotia.lbbs.LbbsPostViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rows of the explore community's feed, filled the way the feed fills them from the stand-in
 * server: each row's taps open the post, its author, the FM player, the short video, the dynamic
 * or the question.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreRowsTest extends AppTestSupport {
    private Activity host;
    private ListView list;

    @Before
    public void showFeed() {
        UserHelper.AppConfig.getInstance().setOcId("10001");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        list = new ListView(host);
        host.setContentView(list);
    }

    /** Shows the adapter's rows in the feed's list and returns the row at the given position. */
    private View row(BaseAdapter adapter, int position) {
        list.setAdapter(adapter);
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /** The posts of a feed tab as the feed shows them: RecommendPostsAdapter in mode 69. */
    private View postRow(PostsCollectionApi api, int position) {
        RecommendPostsAdapter adapter = new RecommendPostsAdapter(host, 69);
        adapter.setData(api.getList(), api.getAct_flag());
        return row(adapter, position);
    }

    private PostsCollectionApi square(String kinds) {
        return ApiClient.getPostService().getKindSquarePostsWithFilter("zlq_explore", true, "yes", "yes", "navigation", 0, 0, kinds, 0, 15)
                .toBlocking().first();
    }

    private Intent opened(String screen) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen, intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aTopicRowOpensThePostAndItsAuthorsProfile() {
        PostsCollectionApi api = ApiClient.getApiService().getNewPostsAction("zlq_explore", 0, "", 0, 15, "yes", true, "yes")
                .toBlocking().first();
        View row = postRow(api, 1);
        row.performClick();
        assertEquals(api.getList().get(1).getPost_id(), opened(LbbsPostViewActivity.class.getName()).getStringExtra("post_id"));
        row.findViewById(R.id.rl_user).performClick();
        assertEquals("u303_10001", opened("com.eltevio.xiaonei.explore.version.ExplorePersonalInfoActivity")
                .getStringExtra("uid_ExplorePersonalInfoActivity"));
    }

    @Test
    public void aBannerOpensItsPageOrItsPost() {
        HomeImgsApi api = ApiClient.getApiService().getMainImages("zlq_explore").toBlocking().first();
        AdPagerAdapter banners = new AdPagerAdapter(host, api.getList());
        ViewPager pager = new ViewPager(host);
        ((View) banners.instantiateItem(pager, 0)).performClick();
        Bundle page = opened(MoreInfoWebViewActivity.class.getName()).getBundleExtra("data");
        assertEquals(api.getList().get(0).getUrl(), page.getString("load_url"));
        // a banner with no address opens its post
        ((View) banners.instantiateItem(pager, 3)).performClick();
        assertEquals(api.getList().get(1).getPost_id(), opened(LbbsPostViewActivity.class.getName()).getStringExtra("post_id"));
    }

    @Test
    public void anFmRowOpensThePlayerOfThatPost() {
        PostsCollectionApi api = square("4");
        View row = postRow(api, 0);
        row.performClick();
        assertEquals(api.getList().get(0).getPost_id(), opened(FmDetailActivity.class.getName()).getStringExtra("post_id"));
    }

    @Test
    public void aShortVideoRowOpensTheVideoAndItsAuthorsProfile() {
        PostsCollectionApi api = square("32768");
        View row = postRow(api, 0);
        row.performClick();
        assertEquals("v6001", opened(ShortVideoDetailActivity.class.getName()).getStringExtra("post_id"));
        row.findViewById(R.id.iv_avatar).performClick();
        assertEquals("u301_10002", opened("com.eltevio.xiaonei.explore.version.ExplorePersonalInfoActivity")
                .getStringExtra("uid_ExplorePersonalInfoActivity"));
    }

    @Test
    public void aDynamicRowOpensTheDynamicWithItsPraiseCount() {
        PersonalDynamicApi api = ApiClient.getPostService().getDynamicList("zlq_explore", "10001", 0, 15).toBlocking().first();
        View row = row(new DynamicInfoAdapter(host, api.list), 0);
        assertEquals("1 点赞  1 评论", ((android.widget.TextView) row.findViewById(R.id.tv_other_info)).getText().toString());
        row.performClick();
        assertEquals(7002, opened(DynamicDetailInfoActivity.class.getName()).getIntExtra("extra_data_dynamic_id", 0));
    }

    @Test
    public void aQuestionRowOpensTheQuestion() {
        FAQsListApi api = ApiClient.getApiService().getQaList(0, 15).toBlocking().first();
        View row = row(new FaqListAdapter(host, api.list), 0);
        row.performClick();
        assertEquals(api.list.get(0).qa_id, opened(FAQsDetailActivity.class.getName()).getStringExtra("extra_data"));
        // the asker's profile opens from the application, in a new task
        row.findViewById(R.id.iv_user_icon).performClick();
        Intent profile = opened("com.eltevio.xiaonei.explore.version.ExplorePersonalInfoActivity");
        assertEquals(api.list.get(0).uid, profile.getStringExtra("uid_ExplorePersonalInfoActivity"));
        assertTrue((profile.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
