package com.eltevio.xiaonei.fm;

import com.eltevio.xiaonei.widget.content.ContentManageDialog;

/**
 * Refreshes the detail post after a content-management action.
 */
class ContentDialogCallback implements ContentManageDialog.OnContentActionListener {
    final MenuItemClickListener parent;

    ContentDialogCallback(MenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onContentAction() {
        parent.activity.refreshPost();
    }
}
