package com.eltevio.dgc.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Tells the user that a newer version exists and what it brings.
 */
public class UpdateDialog extends Dialog {
    private final TextView infoView;

    public UpdateDialog(Context context) {
        super(context);
        setTitle("发现新版本");
        infoView = new TextView(context);
        infoView.setPadding(40, 40, 40, 40);
        setContentView(infoView);
    }

    public void setUpdateInfo(int version, String updateInfo) {
        // The version shows as a plain number after "v", for example 12 gives "v12", with the info
        // on the next line.
        infoView.setText("v" + version + "\n" + updateInfo);
    }
}
