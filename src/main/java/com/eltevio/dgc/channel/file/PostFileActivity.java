package com.eltevio.dgc.channel.file;

import com.eltevio.dgc.activity.PostedNewActivity;

/**
 * Publishing a paid file in a file channel: the file goes up with it and is listed as the post's file.
 */
public class PostFileActivity extends PostedNewActivity {

    @Override
    protected String attachmentType() {
        return "*/*";
    }

    @Override
    protected boolean hasPrice() {
        return true;
    }
}
