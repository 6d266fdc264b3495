package com.eltevio.dgc.channel.date;

import com.eltevio.dgc.activity.PostedNewActivity;

/**
 * Publishing a service to book in a service channel: what it offers and its price.
 */
public class PostDateActivity extends PostedNewActivity {

    /**
     * No attachment type for a service post, unlike the file and audio posts.
     */
    @Override
    protected String attachmentType() {
        return null;
    }

    @Override
    protected boolean hasPrice() {
        return true;
    }
}
