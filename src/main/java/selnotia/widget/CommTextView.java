package selnotia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view of a message's text (a notice's title, a conversation's last words).
 */
public class CommTextView extends TextView {

    public CommTextView(Context context, AttributeSet attrs) {
        // This is the only constructor, the one layout inflation uses.
        super(context, attrs);
    }
}
