/*
 * Receives the invite-password response for the profile header and writes the code into the
 * TextView it was given; errors and completion change nothing on screen.
 */
package com.eltevio.xiaonei.discover.mine;

import android.widget.TextView;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.InvitePWApi;

class InvitePwSubscriber extends ApiSubscriber {

    final MeHeaderAdapter adapter;
    final TextView inviteText;
    InvitePwSubscriber(MeHeaderAdapter adapter,TextView inviteText){
        this.adapter = adapter;
        this.inviteText = inviteText;
    }

    @Override
    public void onNext(Object o) {
        // The cast assumes getInvitePassword emits InvitePWApi; any other type throws
        // ClassCastException.
        showInvitePw((InvitePWApi)o);

    }

    @Override
    protected void onError(ApiException ex) {

    }

    @Override
    public void onCompleted() {

    }

    /**
     * When isRet is false the TextView keeps whatever text it already had.
     */
    public void showInvitePw(InvitePWApi api){
        if(api.isRet()){
            inviteText.setText("我的邀请码 "+api.invite_pw);
        }
    }
}
