package com.eltevio.dgc.channel.fm;

import com.eltevio.dgc.activity.PostedNewActivity;

/**
 * Publishing an audio post in an FM channel: the audio file goes up with it.
 */
public class PostFmActivity extends PostedNewActivity {

    /**
     * Only audio MIME types are offered for the attachment.
     */
    @Override
    protected String attachmentType() {
        return "audio/*";
    }
}
