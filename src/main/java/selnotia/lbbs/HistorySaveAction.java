/*
 * Rx action that records the viewed post in the current user's browsing-history database. It
 * builds a History row from the post's id and subject, with flag 1 and the current time. The row
 * then goes through insertOrReplace on the DAO session opened for AppConfig's uid.
 */
package selnotia.lbbs;

import com.eltevio.db.bean.History;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.util.DaoHelper;
import com.eltevio.dgc.util.config.AppConfig;

import rx.functions.Action0;

class HistorySaveAction implements Action0
{

    final LbbsPostViewActivity activity;
    final PostsDetailsApi api;

    HistorySaveAction(LbbsPostViewActivity activity, PostsDetailsApi api)
    {
        super();
        this.activity = activity;
        this.api = api;
    }

    public void call()
    {
        History das = new History();
        das.setComm_id(api.getPost_id());
        das.setFlag(1);
        das.setSubject((new StringBuilder()).append("").append(api.getSubject()).toString());
        // The time is stored in whole seconds; for example 12345 ms becomes 12.
        das.setSave_time(System.currentTimeMillis() / 1000L);
        DaoHelper.getSession(activity.getActivityContext(), AppConfig.getInstance().getUid()).getHistoryDao().insertOrReplace(das);
    }
}
