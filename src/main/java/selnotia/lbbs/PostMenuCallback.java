package selnotia.lbbs;

import com.eltevio.xiaonei.widget.content.PostManagePopup;

/**
 * Reloads the post once a manage popup reports success.
 */
class PostMenuCallback implements PostManagePopup.OnFinishListener {
    final PostMenuItemClickListener menu;

    PostMenuCallback(PostMenuItemClickListener menu) {
        this.menu = menu;
    }

    @Override
    public void onFinish() {
        menu.activity.reloadPost();
    }
}
