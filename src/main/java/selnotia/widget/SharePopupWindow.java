package selnotia.widget;

import android.content.Context;

/**
 * The share-only form of the post popup: the platforms row without menu items.
 */
public class SharePopupWindow extends PostMenuPopup {

    /**
     * The style goes through to the post popup unchanged.
     */
    public SharePopupWindow(Context context, int style) {
        super(context, style);
    }
}
