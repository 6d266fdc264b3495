/*
 * Picks the renderer for a kind code. createRenderer(k_status) returns shared getInstance
 * renderers. createRenderer(k_status, mode) builds a fresh renderer for that mode through each
 * class's create or newInstance. Both switch on the same codes and map them to the same classes.
 * Codes 0 and 1, and any code without a case, such as -1, 16 or 128, go to ImagePostsRenderer.
 */
package com.eltevio.xiaonei.explore.version.posts;

public class RendererFactory {

    /**
     * Returns the same object across calls; for example, every code 8 row gets the one shared
     * PublicItemRenderer, so fields it keeps are shared by those rows.
     */
    public static ItemRenderer createRenderer(int k_status) {
        ItemRenderer mRenderer;
        switch (k_status) {
            case 0:
            case 1:
                mRenderer = ImagePostsRenderer.getInstance();
                break;
            case 2:
                mRenderer = PhotoItemRenderer.getInstance();
                break;
            case 4:
                mRenderer = FmItemView.getInstance();
                break;
            case 8:
                mRenderer = PublicItemRenderer.getInstance();
                break;
            // 256 and 512 both use DateRenderer, in line with DA_KIND and BUSINESS_KIND sharing a
            // view type.
            case 256:
            case 512:
                mRenderer = DateRenderer.getInstance();
                break;
            case 1024:
                mRenderer = FileItemView.getInstance();
                break;
            case 8192:
                mRenderer = FileItemRenderer.getInstance();
                break;
            case 9999:
                mRenderer = DynamicItemProvider.getInstance();
                break;
            case 9998:
                mRenderer = FaqItemProvider.getInstance();
                break;
            case 16384:
                mRenderer = VideoItemView.getInstance();
                break;
            case 32768:
                mRenderer = ShortVideoItemProvider.getInstance();
                break;
            case 32769:
                mRenderer = RecommendConcernRenderer.getInstance();
                break;
            // 32 and 64 both render through PostsListItemBinder.
            case 32:
            case 64:
                mRenderer = PostsListItemBinder.getInstance();
                break;
            case 32770:
                mRenderer = RecommendShareItemProvider.getInstance();
                break;
            // Unmatched codes, including -1 from the adapter's WZ_KIND fallback, end up here.
            default:
                mRenderer = ImagePostsRenderer.getInstance();
                break;
        }
        return mRenderer;
    }

    /**
     * Allocates a new renderer on every call; the adapter calls this on each getView when its
     * display mode is non-zero. The cases must stay in step with the one-argument version so that
     * a code renders with the same class in either mode.
     */
    public static ItemRenderer createRenderer(int k_status, int mode) {
        ItemRenderer mRenderer;
        switch (k_status) {
            case 0:
            case 1:
                mRenderer = ImagePostsRenderer.newInstance(mode);
                break;
            case 2:
                mRenderer = PhotoItemRenderer.create(mode);
                break;
            case 4:
                mRenderer = FmItemView.create(mode);
                break;
            case 8:
                mRenderer = PublicItemRenderer.create(mode);
                break;
            case 256:
            case 512:
                mRenderer = DateRenderer.newInstance(mode);
                break;
            case 1024:
                mRenderer = FileItemView.create(mode);
                break;
            case 8192:
                mRenderer = FileItemRenderer.create(mode);
                break;
            case 9999:
                mRenderer = DynamicItemProvider.create(mode);
                break;
            case 9998:
                mRenderer = FaqItemProvider.create(mode);
                break;
            case 16384:
                mRenderer = VideoItemView.create(mode);
                break;
            case 32768:
                mRenderer = ShortVideoItemProvider.newInstance(mode);
                break;
            case 32769:
                mRenderer = RecommendConcernRenderer.newInstance(mode);
                break;
            case 32:
            case 64:
                mRenderer = PostsListItemBinder.create(mode);
                break;
            case 32770:
                mRenderer = RecommendShareItemProvider.newInstance(mode);
                break;
            default:
                mRenderer = ImagePostsRenderer.newInstance(mode);
                break;
        }
        return mRenderer;
    }
}
