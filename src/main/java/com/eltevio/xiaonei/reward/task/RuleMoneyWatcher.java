/*
 * Watches the task-count field allNumEdit. After each edit it caps the count, then rewrites
 * publishView with the product of the unit price in eachPriceEdit and the count. RuleRateWatcher
 * does the same for the price field, so the total follows edits to either field.
 */
package com.eltevio.xiaonei.reward.task;

import android.text.Editable;
import android.text.TextWatcher;

import com.eltevio.xiaonei.ocmain.util.MoneyUtil;

class RuleMoneyWatcher implements TextWatcher {
  private int selectionStart;
  private int selectionEnd;
  final SettingRewardRuleActivity activity;

  RuleMoneyWatcher(SettingRewardRuleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    selectionStart = activity.allNumEdit.getSelectionStart();
    selectionEnd = activity.allNumEdit.getSelectionEnd();
    // Rejects input longer than five characters or above 20000; checking the length first means a
    // six-digit entry is refused without being parsed.
    if (!"".equals(activity.allNumEdit.getText().toString().trim()) &&
            (activity.allNumEdit.getText().length() > 5 || Integer.parseInt(activity.allNumEdit.getText().toString()) > 20000)) {
      activity.showToast("");
      // Removes the character just before the cursor. With "20001" typed and the cursor at 5, it
      // deletes range 4 to 5 and leaves "2000". The delete changes the text again, so Android
      // calls afterTextChanged once more and the shorter value is checked again.
      editable.delete(selectionStart - 1, selectionEnd);
    }
    if (!"".equals(activity.eachPriceEdit.getText().toString().trim()) &&
            !"".equals(activity.allNumEdit.getText().toString().trim())) {
      // The total is computed by MoneyUtil.multiply from the trimmed text of both fields; while
      // either field is empty the total is cleared.
      activity.publishView.setText("" + MoneyUtil.multiply(activity.eachPriceEdit.getText().toString().trim(),
              activity.allNumEdit.getText().toString().trim(), "") + "");
    } else {
      activity.publishView.setText("");
    }
  }
}
