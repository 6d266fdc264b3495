package selnotia.lbbs;

import com.eltevio.xiaonei.widget.content.PostManageDialog;

/**
 * Reloads the post once a manage dialog reports success.
 */
class PostMenuCallback implements PostManageDialog.Callback {
    final PostMenuItemClickListener menu;

    PostMenuCallback(PostMenuItemClickListener menu) {
        this.menu = menu;
    }

    @Override
    public void onSuccess() {
        menu.activity.reloadPost();
    }
}
