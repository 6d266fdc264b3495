package com.eltevio.dgc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.eltevio.dgc.util.UserHelper;

/**
 * Choosing an address (plainest form): the user's stored address, which may be edited; done on
 * the keyboard hands it back to the caller as "address".
 */
public class SelectAddressActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText address = new EditText(this);
        // The field starts from the stored address, so done with no edit hands that address back
        // unchanged.
        address.setText(UserHelper.AppConfig.getInstance().getAddress());
        address.setImeOptions(EditorInfo.IME_ACTION_DONE);
        address.setSingleLine();
        // Any editor action returns the text, not only done. The stored address itself is not
        // changed here.
        address.setOnEditorActionListener((view, actionId, event) -> {
            setResult(RESULT_OK, new Intent().putExtra("address", address.getText().toString()));
            finish();
            return true;
        });
        setContentView(address);
    }
}
