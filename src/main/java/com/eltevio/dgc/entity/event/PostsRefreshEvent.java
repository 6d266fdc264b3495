package com.eltevio.dgc.entity.event;

/**
 * Asks the posts list named by target (its class name) to reload.
 */
public class PostsRefreshEvent {
    private final String target;

    /**
     * Pass the list's class name as target, as HotPostsFragment's is.
     */
    public PostsRefreshEvent(String target) {
        this.target = target;
    }
}
