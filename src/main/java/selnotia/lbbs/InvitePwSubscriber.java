/*
 * Shows the user's invite code on the community screen; ShequnInfoSubscriber starts this request
 * after its own data succeeds. The invite loading view is hidden on every result and on error. A
 * successful result fills the owner line with the current user name, sets the code text, and
 * starts a new thread running QrLoadTask to fetch the QR image. A failed result shows its message.
 */
package selnotia.lbbs;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.InvitePWApi;
import com.eltevio.dgc.util.config.AppConfig;

class InvitePwSubscriber extends ApiSubscriber
{

    final ShequnInfoSubscriber owner;

    InvitePwSubscriber(ShequnInfoSubscriber shequnInfoSubscriber)
    {
        super();
        owner = shequnInfoSubscriber;
    }

    public void onNext(Object result)
    {
        showInvite((InvitePWApi) result);
    }

    protected void onError(ApiException apiException)
    {
        owner.activity.inviteLoadingView.hideLoading();
    }

    public void onCompleted()
    {
    }

    public void showInvite(InvitePWApi api)
    {
        owner.activity.inviteLoadingView.hideLoading();
        if(api.isRet()){
            owner.activity.inviteOwnerView.setText((new StringBuilder()).append(AppConfig.getInstance().getUserName()).append("的邀请码").toString());
            owner.activity.invitePwView.setText(api.invite_pw);
            (new Thread(new QrLoadTask(this, api))).start();
        }else{
            owner.activity.showMessage(api.msg);
        }
    }
}
