package com.eltevio.dgc.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Tells the reader that the post is for VIP members only.
 */
public class VipTipDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The button has no listener of its own and only closes the dialog; getActivity() needs
        // the fragment to be attached.
        return new AlertDialog.Builder(getActivity())
                .setTitle("VIP专享")
                .setMessage("该内容仅对VIP会员开放，开通VIP后即可查看")
                .setPositiveButton("知道了", null)
                .create();
    }
}
