/*
 * Turns tagged text into views. render walks every tag match, adding an AudioPlayLayout for each
 * voice tag to both the container and the caller's audios list, and a CommodityItem for each
 * picture tag to items. It then puts the untagged text in a TextView at the top, with the
 * listeners set earlier through setListeners.
 */
package com.eltevio.xiaonei.helper;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.widget.custom.AudioPlayLayout;
import com.eltevio.xiaonei.util.model.CommodityItem;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import selnotia.zhuanlingqian.R;

/**
 * Lays out a post or reply text into a container: the text without its tags, a player for each
 * voice tag [yy:id:seconds], and the ids of its pictures [img:id] collected into the item list.
 */
public class CommodityHelper {
    /**
     * Group 1 is the kind, group 2 the id and optional group 3 the third number; picture tags with
     * a third number still match and that number is ignored. Up to 15 digits always fit a long.
     */
    private static final Pattern TAG = Pattern.compile("\\[(yy|img):([0-9]{1,15})(?::([0-9]{1,15}))?\\]");
    private final Context context;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;

    public CommodityHelper(Context context, boolean editable) {
        this.context = context;
    }

    public void setListeners(View.OnClickListener click, View.OnLongClickListener longClick) {
        clickListener = click;
        longClickListener = longClick;
    }

    public void render(Context context, String content, LinearLayout container, Object header, Object footer,
                       List<AudioPlayLayout> audios, String extra, List<CommodityItem> items, Object callback) {
        // Old views are removed, but audios and items are only appended to, so the caller must
        // clear them between renders.
        container.removeAllViews();
        String text = content == null ? "" : content;
        Matcher matcher = TAG.matcher(text);
        while (matcher.find()) {
            if ("yy".equals(matcher.group(1))) {
                AudioPlayLayout audio = new AudioPlayLayout(context,
                        context.getString(R.string.comm_audio_url, matcher.group(2)),
                        matcher.group(3) == null ? 0 : Long.parseLong(matcher.group(3)));
                audios.add(audio);
                container.addView(audio);
            } else {
                items.add(new CommodityItem(matcher.group(2)));
            }
        }
        TextView textView = new TextView(context);
        textView.setId(R.id.tv_rendered_content);
        // Tags are removed in place and only the ends are trimmed, so "a [img:7] b" shows "a  b"
        // with two spaces.
        textView.setText(TAG.matcher(text).replaceAll("").trim());
        textView.setOnClickListener(clickListener);
        textView.setOnLongClickListener(longClickListener);
        // Index 0 puts the text above the players added during the loop; listeners set after this
        // call do not reach this view.
        container.addView(textView, 0);
    }

    /** A picture of the text, by its id. */
    public static class ImageInfo {
        private String imgId;

        public String getImgId() {
            return imgId;
        }
    }
}
