package selnotia.widget;

import android.content.Context;

/** The share and menu sheet under the name the dynamic screens use (see MorePopupWindow). */
public class BottomMenuDialog extends MorePopupWindow {

    /**
     * This adds nothing: columns goes straight to MorePopupWindow.
     */
    public BottomMenuDialog(Context context, int columns) {
        super(context, columns);
    }
}
