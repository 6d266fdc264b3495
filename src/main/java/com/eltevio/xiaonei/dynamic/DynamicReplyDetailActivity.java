package com.eltevio.xiaonei.dynamic;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiObserver;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.DynamicReplyApi;
import com.eltevio.dgc.entity.api.DynamicSubReplyListApi;
import com.eltevio.dgc.util.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * One reply of a dynamic ("reply_info", of dynamic "dynamic_id") with the replies to it, oldest
 * first until the reply count is tapped (then newest first). Replying answers the reply, or the
 * reply to it that was tapped; a sent reply tells the dynamic's screen to refresh.
 */
public class DynamicReplyDetailActivity extends BaseFragmentActivity {
    DynamicReplyApi replyInfo;
    TextView replyCountText;
    /** The order of the replies: 1 oldest first, 2 newest first. */
    int replyMode = 1;
    int replyOffset;
    int dynamicId;
    final List<DynamicReplyApi> subReplies = new ArrayList<>();
    ArrayAdapter<String> adapter;
    EditText replyEdit;
    /** The reply to a reply being answered, or null for the reply itself. */
    DynamicReplyApi answered;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_dynamic_reply_detail);
        // "reply_info" is required: the lines below read it at once.
        replyInfo = (DynamicReplyApi) getIntent().getSerializableExtra("reply_info");
        // -1 when the caller gives no "dynamic_id".
        dynamicId = getIntent().getIntExtra("dynamic_id", -1);
        ((TextView) findViewById(R.id.tv_reply_detail_name)).setText(replyInfo.user_name);
        ((TextView) findViewById(R.id.tv_reply_detail_content)).setText(replyInfo.content);
        replyCountText = (TextView) findViewById(R.id.tv_reply_detail_count);
        // The "回复 " prefix is read back in refreshHeader, so both places must keep the same text.
        replyCountText.setText("回复 " + replyInfo.sub_reply_num);
        replyCountText.setOnClickListener(new ReplyClickListener(this));
        findViewById(R.id.tv_reply_detail_back).setOnClickListener(new FinishClickListener(this));
        replyEdit = (EditText) findViewById(R.id.et_reply_detail);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = (ListView) findViewById(R.id.lv_reply_detail);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes subReplies; it is in step with the adapter's rows because both are
            // filled together, in the same order.
            answered = subReplies.get(position);
            replyEdit.setHint("回复 " + answered.user_name);
        });
        findViewById(R.id.tv_reply_detail_send).setOnClickListener(v -> sendReply());
        reloadReplies();
    }

    final void reloadReplies() {
        // Always loads only the first page of 15, in the order of replyMode.
        replyOffset = 0;
        ApiClient.getPostService().getDynamicSubReplies(AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(),
                replyInfo.reply_id, replyMode, replyOffset, 15)
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<DynamicSubReplyListApi>() {
                    @Override
                    public void onSuccess(DynamicSubReplyListApi result) {
                        // Clears both lists before adding, so their rows stay index for index.
                        subReplies.clear();
                        adapter.clear();
                        subReplies.addAll(result.list);
                        for (DynamicReplyApi reply : result.list) {
                            adapter.add(reply.user_name + "：" + reply.content);
                        }
                        // The next offset is the number of replies loaded, e.g. 15 after a full
                        // page.
                        replyOffset = subReplies.size();
                    }
                });
    }

    /** After a sent reply: the count stays as the subscriber set it and the list starts again. */
    final void refreshHeader() {
        // Takes the number back out of the count text, e.g. "回复 12" gives "12".
        replyInfo.sub_reply_num = replyCountText.getText().toString().replace("回复 ", "");
        // The next reply answers the reply itself again until a row is tapped.
        answered = null;
        replyEdit.setText("");
        replyEdit.setHint("");
        reloadReplies();
    }

    private void sendReply() {
        String content = replyEdit.getText().toString().trim();
        // The text is trimmed, so a reply of only spaces is refused.
        if (content.isEmpty()) {
            showToast(getString(R.string.reply_detail_need_content));
            return;
        }
        if (answered != null) {
            // Replies to a tapped reply are sent as "回复 name：text" under the same reply_id.
            content = "回复 " + answered.user_name + "：" + content;
        }
        ApiClient.getPostService().addDynamicReply(AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(),
                dynamicId, replyInfo.reply_id, content, 2)
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new ReplySubscriber(this));
    }
}
