package selnotia.widget;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.LinearLayout;

/**
 * A list footer that shows a spinner while the next page loads.
 */
public class LoadingStatusLayout extends LinearLayout {
    private final ProgressBar progress;

    public LoadingStatusLayout(Context context) {
        super(context);
        // A new ProgressBar is visible, so the spinner shows until hideLoading.
        progress = new ProgressBar(context);
        addView(progress);
    }

    public void showLoading() {
        progress.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        // GONE also frees the spinner's space in the footer.
        progress.setVisibility(GONE);
    }
}
