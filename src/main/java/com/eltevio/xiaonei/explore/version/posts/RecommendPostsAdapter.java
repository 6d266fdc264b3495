/*
 * Adapts a list of recommended posts and delegates each row to a renderer. For every position it
 * resolves a RecommendItemKind from the post's hot_type, type and k_status. It reports that kind's
 * viewType so the list recycles rows per kind, and it asks RendererFactory for a renderer by the
 * kind's code. setData replaces and addData appends the backing list; both then call
 * notifyDataSetChanged.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.eltevio.dgc.adapter.base.BaseListAdapter;
import com.eltevio.dgc.entity.ActFlag;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.waychel.tools.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class RecommendPostsAdapter extends BaseListAdapter<PostsSimpleInfo, ActFlag> {
    private List<PostsSimpleInfo> posts;
    private Context context;
    /**
     * 0 selects the shared renderer instances; any other value is passed to newly built renderers
     * as their mode.
     */
    private int displayMode;

    /**
     * Leaves posts and context unset; only the two-argument constructor creates the list.
     */
    public RecommendPostsAdapter() {
        super(null);
    }

    public RecommendPostsAdapter(Context context, int displayMode) {
        super(context);
        this.context = context;
        this.posts = new ArrayList<>();
        this.displayMode = displayMode;
    };

    @Override
    public void addData(List<PostsSimpleInfo> list, ActFlag flag) {
        // A null or empty page leaves the list unchanged and skips the refresh.
        if (list == null || list.size() <= 0) {
            // 不做刷新处理
        } else {
            // 刷新绑定新数据
            posts.addAll(list);
            notifyDataSetChanged();
        }

    }

    @Override
    public void setData(List<PostsSimpleInfo> list, ActFlag flag) {
        // Always clears and notifies, so a null or empty list empties the view.
        posts.clear();
        if (list != null && list.size() > 0) {
            posts.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public int getViewTypeCount() {
        // 20 constants give 20 types. The highest viewType is 18 because DA_KIND and BUSINESS_KIND
        // share 10, so every index stays below the count.
        return RecommendItemKind.values().length;
    }

    @Override
    public int getItemViewType(int i) {
        // This check order must match getView, or a recycled row could hold another renderer's
        // holder and fail its cast.
        // hot_type is checked before type, as in getView.
        if (posts.get(i).getHot_type() == 2) {
            return RecommendItemKind.fromCode(RecommendItemKind.RECOMMEND_CONCERN.code).viewType;
        }
        if (posts.get(i).getHot_type() == 3) {
            return RecommendItemKind.fromCode(RecommendItemKind.RECOMMEND_SHARE.code).viewType;
        }
        if (posts.get(i).type == 4) {
            return RecommendItemKind.fromCode(RecommendItemKind.COMMUNITY_FAQS.code).viewType;
        }
        if (posts.get(i).type > 2) { // 动态
            return RecommendItemKind.fromCode(RecommendItemKind.COMMUNITY_DYNAMIC.code).viewType;
        }

        // Any other post maps by k_status; a code missing from the enum falls back to WZ_KIND,
        // view type 0.
        return RecommendItemKind.fromCode(posts.get(i).getK_status()).viewType;
    }

    @Override
    public PostsSimpleInfo getItem(int i) {
        return posts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup group) {
        PostsSimpleInfo itemSrc = posts.get(i);

        Logger.log("RecommendPostsList2Adapter -> getView: ------------- " + itemSrc.getK_status());
        RecommendItemKind itemKind;
        if (itemSrc.getHot_type() == 2) {
            itemKind = RecommendItemKind.fromCode(RecommendItemKind.RECOMMEND_CONCERN.code);
        } else if (itemSrc.getHot_type() == 3) {
            itemKind = RecommendItemKind.fromCode(RecommendItemKind.RECOMMEND_SHARE.code);
        } else if (itemSrc.type > 2) {
            // Type 3, or any type above 4, renders as community dynamic and type 4 as FAQ, the
            // same outcome as getItemViewType's checks.
            switch (itemSrc.type) {
                case 3:
                    itemKind = RecommendItemKind.fromCode(RecommendItemKind.COMMUNITY_DYNAMIC.code);
                    break;
                case 4:
                    itemKind = RecommendItemKind.fromCode(RecommendItemKind.COMMUNITY_FAQS.code);
                    break;
                default:
                    itemKind = RecommendItemKind.fromCode(RecommendItemKind.COMMUNITY_DYNAMIC.code);
                    break;
            }
        } else {
            itemKind = RecommendItemKind.fromCode(itemSrc.getK_status());
        }
        ItemRenderer render;
        // Mode 0 reuses one shared renderer per kind; otherwise a new renderer is built on every
        // row bind.
        if (displayMode == 0) {
            render = RendererFactory.createRenderer(itemKind.code);
        } else {
            render = RendererFactory.createRenderer(itemKind.code, displayMode);
        }
        // The renderer receives the whole list and this adapter and reads the item at position i
        // itself.
        return render.renderItem(i, view, group, posts, context, this);


    }

    /**
     * Maps a kind code, equal to the k_status values that RendererFactory switches on, to the
     * view-type index given to the list.
     */
    enum RecommendItemKind {

        /** 文章 */
        WZ_KIND(-1, 0), /** 求助 */
        PT_KIND(0, 1), /** 纽买 */
        NM_KIND(1, 2), /** 图片 */
        PP_KIND(2, 3), /** 音频 */
        YY_KIND(4, 4), /** 秒买 */
        MM_KIND(8, 5), /** 搭配 */
        PR_KIND(16, 6), /** 相册 */
        XJ_KIND(32, 7), /** 集锦 */
        JF_KIND(64, 8), /** 回答 */
        AU_KIND(128, 9), /** 活动 */
        DA_KIND(256, 10), /** 生意 */
        BUSINESS_KIND(512, 10), /** 文档 */
        FILE_KIND(1024, 11), /** 付费文件下载 */
        PAID_FILE_DOWNLOAD_KIND(8192, 12), /** 社区-动态 */
        COMMUNITY_DYNAMIC(9999, 13), /** 社区-有问必答 */
        COMMUNITY_FAQS(9998, 14), /** 社区-小生意 */
        COMMUNITY_LITTLE_BUSSINESS(16384, 15), /** 社区-小视频 */
        COMMUNITY_LITTLE_VIDEO(32768, 16), /** 推荐关注的用户 */
        RECOMMEND_CONCERN(32769, 17), /** 推荐转发 */
        RECOMMEND_SHARE(32770, 18);

        int code;
        int viewType; //view type index reported to the list adapter

        RecommendItemKind(int code, int viewType) {
            this.code = code;
            this.viewType = viewType;
        }

        /**
         * Linear search: fromCode(8) gives MM_KIND with view type 5, and an unknown code such as 3
         * gives WZ_KIND.
         */
        public static RecommendItemKind fromCode(int code) {
            for (RecommendItemKind kd : RecommendItemKind.values()) {
                if (code == kd.code) {
                    return kd;
                }
            }
            return RecommendItemKind.WZ_KIND;
        }
    }

}
