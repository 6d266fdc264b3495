package com.eltevio.dgc.fragment.chat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The chat with one user (plainest form: the name of the one it was opened for).
 */
public class FriendMsgActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("name"));
        setContentView(title);
    }
}
