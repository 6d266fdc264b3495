package com.eltevio.dgc.main.channel.adapter;

import java.util.ArrayList;

/**
 * The items of a MultiTypeAdapter list, of any registered types.
 */
public class ChannelDataList extends ArrayList<Object> {
}
