package com.eltevio.dgc.util.audio;

import android.content.Context;

import com.eltevio.dgc.util.UserHelper.AppConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an audio post's short text, which carries the audio's id and its length in seconds as
 * its first two numbers.
 */
public class AudioInfoUtil {
    private static final Pattern NUMBER = Pattern.compile("\\d+");

    /**
     * Gives the index-th run of digits, counting from 0. For example, "a12b34" at index 1 gives
     * 34. Null, or too few numbers, gives 0.
     */
    private static long number(String simple, int index) {
        Matcher matcher = NUMBER.matcher(simple == null ? "" : simple);
        for (int i = 0; matcher.find(); i++) {
            if (i == index) {
                return Long.parseLong(matcher.group());
            }
        }
        return 0;
    }

    /** The text without its inline tags ([img:id], [yy:id:seconds], ...). */
    public static String filterContent(String content) {
        // Removes any bracketed text, not only lowercase tags, and does not trim. Content must not
        // be null.
        return content.replaceAll("\\[[^\\]]*\\]", "");
    }

    public static long getAudioId(String simple) {
        return number(simple, 0);
    }

    public static long getDuration(String simple) {
        // Takes the seconds from a [yy:id:seconds] tag. Without such a tag, it takes the text's
        // second number.
        Matcher matcher = Pattern.compile("\\[yy:[0-9]+:([0-9]+)").matcher(simple == null ? "" : simple);
        return matcher.find() ? Long.parseLong(matcher.group(1)) : number(simple, 1);
    }

    /**
     * Keeps the user's permission level ("pm") in the entered community.
     */
    public static void savePm(Context context, String pm) {
        // Stored as text; getUserPm reads it back as a number.
        AppConfig.getInstance().putString("pm", pm);
    }

    /**
     * The first of the comma-separated image ids, or "" when there is none.
     */
    public static String getFirstImgId(String imgIds) {
        if (imgIds == null) {
            return "";
        }
        // For example, "12, 34" gives "12". Empty text, or text starting with a comma, gives "".
        return imgIds.split(",")[0].trim();
    }

    public static String getFirstId(String imgIds) {
        return getFirstImgId(imgIds);
    }

    public static String parseImageId(String imgIds) {
        return getFirstImgId(imgIds);
    }

    /** The id of an audio post's voice, the first number of its [yy:id:seconds] tag. */
    public static long getSongId(String content) {
        Matcher matcher = Pattern.compile("\\[yy:([0-9]+)").matcher(content == null ? "" : content);
        return matcher.find() ? Long.parseLong(matcher.group(1)) : getAudioId(content);
    }

    /** The first picture of a text's [img:id] tags, else the first of its comma-separated ids. */
    public static String getFirstImageId(String text) {
        Matcher matcher = Pattern.compile("\\[img:([0-9]+)\\]").matcher(text == null ? "" : text);
        // Without an [img:id] tag, the text is read as a comma-separated list.
        return matcher.find() ? matcher.group(1) : getFirstImgId(text);
    }

    /** A menu label for the "top" item, as it is shown. */
    public static String formatTopLabel(String label) {
        return label;
    }

    /** Where a download goes: the file's name inside the folder. */
    public static com.eltevio.xiaonei.service.DownloadFileService.DownloadInfo build(String name, String dir) {
        return new com.eltevio.xiaonei.service.DownloadFileService.DownloadInfo(name, dir);
    }

    /** A menu label as shown: on one line, without surrounding blanks. */
    public static String formatText(String text) {
        return text == null ? "" : text.replace("\n", "").trim();
    }

    public static String getImageId(String imgIds) {
        return getFirstImgId(imgIds);
    }
}
