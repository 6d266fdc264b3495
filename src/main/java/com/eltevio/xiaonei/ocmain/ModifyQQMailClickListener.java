/*
 * Saves the entered QQ number only when the activity's validation returns true; otherwise the
 * click does nothing here.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class ModifyQQMailClickListener implements View.OnClickListener {
    final ModifierQQMailActivity activity;

   ModifyQQMailClickListener(ModifierQQMailActivity activity) {
       this.activity = activity;
   }

    @Override
    public void onClick(View v){
        if(activity.validateQQMail()){
            activity.saveQQMail();
        }
    }
}
