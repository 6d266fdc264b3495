package com.eltevio.xiaonei.widget.content;

/**
 * Answers whether the current user may manage (delete) a reply.
 */
public interface ManageCheckCallback {
    /**
     * canManage is the only answer given; true lets the caller offer managing the reply.
     */
    void onResult(boolean canManage);
}
