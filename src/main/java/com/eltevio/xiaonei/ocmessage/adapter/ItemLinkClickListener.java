/*
 * Opens the screen a message link points to: a dynamic, a forum post or a question, chosen by the
 * type before the colon.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.eltevio.xiaonei.dynamic.DynamicDetailInfoActivity;
import com.eltevio.xiaonei.faqs.FAQsDetailActivity;

import selnotia.lbbs.LbbsPostViewActivity;

class ItemLinkClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final String[] parts;

    ItemLinkClickListener(MessageListAdapter messageListAdapter, String[] strArr) {
        this.adapter = messageListAdapter;
        this.parts = strArr;
    }

    // The link has the form "type:id".
    public void onClick(View v) {
        // A link with no id after the colon, such as "post", does nothing, and an unknown type
        // does nothing either.
        if (this.parts.length > 1 && this.parts[1] != null && !TextUtils.isEmpty(this.parts[1])) {
            Intent intent;
            if ("dynamic".equals(this.parts[0])) {
                intent = new Intent(this.adapter.context, DynamicDetailInfoActivity.class);
                // For "dynamic:42" the id goes in as the Integer 42. An id that is not a decimal
                // integer makes Integer.valueOf throw NumberFormatException.
                intent.putExtra("extra_data_dynamic_id", Integer.valueOf(this.parts[1]));
                this.adapter.context.startActivity(intent);
            } else if ("post".equals(this.parts[0])) {
                intent = new Intent(v.getContext(), LbbsPostViewActivity.class);
                // Post and question ids are passed on as strings without parsing. Only the post
                // screen is started from the clicked view's context.
                intent.putExtra("post_id", this.parts[1]);
                v.getContext().startActivity(intent);
            } else if ("qa".equals(this.parts[0])) {
                intent = new Intent(this.adapter.context, FAQsDetailActivity.class);
                intent.putExtra("extra_data", this.parts[1]);
                this.adapter.context.startActivity(intent);
            }
        }
    }
}
