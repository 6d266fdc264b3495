/*
 * Handles the ask button of CommunityFAQsActivity. Without a session it shows the sign-in dialog.
 * Otherwise it opens an input dialog whose publish button passes the trimmed text to publish,
 * which posts the question and, on success, reloads the list through onRefresh.
 */
package com.eltevio.xiaonei.faqs;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.util.config.AppConfig;

import java.util.Collections;

import selnotia.zhuanlingqian.R;

/**
 * Asking a question: a visitor is asked to sign in first; a signed-in user writes the question,
 * which is published and the list refreshed.
 */
class PublishClickListener implements View.OnClickListener {
    final CommunityFAQsActivity activity;

    PublishClickListener(CommunityFAQsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty or null session id counts as signed out.
        if (TextUtils.isEmpty(AppConfig.getInstance().getSessionId())) {
            activity.showSingleButtonDialog();
            return;
        }
        EditText input = new EditText(activity);
        input.setHint(R.string.faqs_question_hint);
        new AlertDialog.Builder(activity).setView(input)
                .setPositiveButton(R.string.faqs_publish, (dialog, which) -> publish(input.getText().toString().trim()))
                .show();
    }

    void publish(String question) {
        // Input of only spaces becomes empty after trimming; the hint text is then shown as a
        // warning and no request is sent.
        if (question.isEmpty()) {
            activity.showToast(activity.getString(R.string.faqs_question_hint));
            return;
        }
        // Besides the question, two empty lists and "0", "0", 0 are sent; the response only
        // triggers the refresh, and an error shows its message.
        ApiClient.getApiService().addQuestion(question, Collections.emptyList(), Collections.emptyList(), "0", "0", 0)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(faq -> activity.onRefresh(), e -> activity.showToast(e.getMessage()));
    }
}
