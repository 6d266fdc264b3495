package selnotia.lbbs;

import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

import selnotia.zhuanlingqian.R;

/**
 * A post (plainest form): the post that its caller names by post_id.
 */
public class LbbsPostViewActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_plain_screen);
        ((TextView) findViewById(R.id.tv_plain_screen_title)).setText(getIntent().getStringExtra("post_id"));
    }
}
