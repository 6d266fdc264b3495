package com.eltevio.dgc.channel.main;

import android.widget.BaseAdapter;

/**
 * The list of one channel's own posts; its rows leave out the channel's name.
 */
public abstract class ChannelPostsAdapter extends BaseAdapter {
}
