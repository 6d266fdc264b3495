/*
 * Runnable that jumps the activity's list to its last row and then selects the row one past the
 * first visible position.
 */
package selnotia.lbbs;

class ScrollToEndRunnable implements Runnable
{

    final LbbsPostViewActivity activity;

    ScrollToEndRunnable(LbbsPostViewActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.listView.setSelection(activity.listView.getCount());
        activity.listView.setSelection(1 + activity.listView.getFirstVisiblePosition());
    }
}
