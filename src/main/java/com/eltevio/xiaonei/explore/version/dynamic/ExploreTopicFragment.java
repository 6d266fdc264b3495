/*
 * Shows three tab buttons: tab 0 is the list of essence topics, paged by loadedCount, while tabs 1
 * and 2 swap child fragments in a container that takes the list's place. Clicks on the tabs go to
 * showTab. The list's refresh and load-more gestures both end in loadTopics, whose observer
 * replaces the adapter's data when loadedCount is 0 and appends to it otherwise.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiObserver;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragment;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.xiaonei.explore.version.posts.RecommendPostsAdapter;
import com.waychel.tools.widget.listview.XListView;

import selnotia.zhuanlingqian.R;

/**
 * The explore app's first tab, its hall: the community's essence topics (pull-to-refresh and
 * load-more, 15 a page), and beside them the talents and the coin tasks.
 */
public class ExploreTopicFragment extends BaseFragment implements XListView.XListViewListener {
    private XListView listView;
    private View hallContainer;
    private TextView[] tabViews;
    private RecommendPostsAdapter adapter;
    private Fragment talentsFragment;
    private Fragment tasksFragment;
    /** Topics shown so far: the offset of the next page. */
    private int loadedCount;

    public static ExploreTopicFragment newInstance() {
        return new ExploreTopicFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore_topic;
    }

    @Override
    public void initViews(View view) {
        listView = (XListView) view.findViewById(R.id.xlv_fragment_explore_topic);
        hallContainer = view.findViewById(R.id.fl_fragment_explore_topic);
        // The array order is the tab index that showTab receives: 0 topics, 1 talents, 2 tasks.
        tabViews = new TextView[]{(TextView) view.findViewById(R.id.tv_fragment_explore_topic_topics),
                (TextView) view.findViewById(R.id.tv_fragment_explore_topic_talents),
                (TextView) view.findViewById(R.id.tv_fragment_explore_topic_tasks)};
        for (int i = 0; i < tabViews.length; i++) {
            // A final copy of i for the lambda to capture.
            final int tab = i;
            tabViews[i].setOnClickListener(v -> showTab(tab));
        }
        adapter = new RecommendPostsAdapter(getActivity(), 69);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onLazyLoad() {
        loadTopics();
    }

    /** 0 the topics, 1 the talents, 2 the coin tasks; a hall fragment is made on its first showing. */
    private void showTab(int tab) {
        for (int i = 0; i < tabViews.length; i++) {
            // Only the selected tab is drawn in the highlight colour.
            tabViews[i].setTextColor(getResources().getColor(i == tab ? R.color.oc_blue : R.color.text_content_999999));
        }
        // The list and the hall container are never visible together.
        listView.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        hallContainer.setVisibility(tab == 0 ? View.GONE : View.VISIBLE);
        if (tab == 0) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Each hall fragment is created and added only on its first showing; after that it is only
        // shown or hidden, so it keeps its state between switches.
        if (tab == 1 && talentsFragment == null) {
            talentsFragment = ExploreHallTalentsFragment.newInstance();
            transaction.add(R.id.fl_fragment_explore_topic, talentsFragment);
        } else if (tab == 2 && tasksFragment == null) {
            tasksFragment = ExploreHallTasksFragment.newInstance();
            transaction.add(R.id.fl_fragment_explore_topic, tasksFragment);
        }
        Fragment shown = tab == 1 ? talentsFragment : tasksFragment;
        Fragment other = tab == 1 ? tasksFragment : talentsFragment;
        // On the first visit to a hall tab the other fragment may not exist yet, so there is
        // nothing to hide.
        if (other != null) {
            transaction.hide(other);
        }
        // commitAllowingStateLoss lets a tab click after the state has been saved commit without
        // the IllegalStateException that commit would throw.
        transaction.show(shown).commitAllowingStateLoss();
    }

    private void loadTopics() {
        ApiClient.getApiService().getNewHotsPostsByApp(AppConfig.getInstance().getAppKind(), true, true, true, loadedCount, 15, false)
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new ApiObserver<PostsCollectionApi>() {
                    @Override
                    public void onSuccess(PostsCollectionApi api) {
                        // Both indicators stop on every answer, whichever gesture started the
                        // request.
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        // On refusal loadedCount stays the same, so the next load asks for the
                        // same page again.
                        if (!api.isRet()) {
                            showMessage(api.getMsg());
                            return;
                        }
                        if (loadedCount == 0) {
                            adapter.setData(api.getList(), api.getAct_flag());
                        } else {
                            adapter.addData(api.getList(), api.getAct_flag());
                        }
                        // For example, pages of 15 and then 7 topics bring loadedCount to 22. The
                        // short page turns load-more off, since only a full page of 15 keeps it
                        // on.
                        loadedCount += api.getList().size();
                        listView.setPullLoadEnable(api.getList().size() == 15);
                        // The no-data view appears only when the adapter holds no topics at all
                        // after this page.
                        if (adapter.getCount() == 0) {
                            listView.showNoData();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the next answer replace the list instead of appending to it.
        loadedCount = 0;
        loadTopics();
    }

    @Override
    public void onLoadMore() {
        loadTopics();
    }
}
