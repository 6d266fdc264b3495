package com.eltevio.xiaonei.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import selnotia.zhuanlingqian.R;

/**
 * A tips dialog: one message and a "know" button; its callback wires the button.
 */
public class TipsDialog extends DialogFragment {
    private String message;
    private ViewCallback callback;

    public static TipsDialog newInstance(String message, ViewCallback callback) {
        TipsDialog dialog = new TipsDialog();
        dialog.message = message;
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made anew by the system (a turned screen), the dialog has no message or callback: that copy closes.
        if (message == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tips, container, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText(message);
        if (callback != null) {
            callback.bindView(view, this);
        }
        return view;
    }

    public interface ViewCallback {
        void bindView(View view, TipsDialog dialog);
    }
}
