/*
 * Lists the subject of every History row in the signed-in user's database session and opens the
 * tapped one in LbbsPostViewActivity by its comm_id. The subjects list is built from the History
 * list one for one, so the two share indexes.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.db.bean.History;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.DaoHelper;
import com.eltevio.dgc.util.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import selnotia.lbbs.LbbsPostViewActivity;
import selnotia.zhuanlingqian.R;

/**
 * The user's reading history (plainest form): the posts read, the latest first; one opens its post.
 */
public class HistoryActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_record_list);
        ((TextView) findViewById(R.id.tv_record_list_title)).setText(R.string.me_read);
        findViewById(R.id.iv_record_list_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
        // Rows are shown in the order loadAll returns them, because no sort is applied here.
        List<History> read = DaoHelper.getSession(this, AppConfig.getInstance().getUid()).getHistoryDao().loadAll();
        List<String> subjects = new ArrayList<>();
        for (History history : read) {
            subjects.add(history.getSubject());
        }
        ListView list = findViewById(R.id.lv_record_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, subjects));
        // The tapped position indexes both lists. For example, the third row opens read.get(2) and
        // passes its comm_id as "post_id".
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, LbbsPostViewActivity.class).putExtra("post_id", read.get(position).getComm_id())));
    }
}
