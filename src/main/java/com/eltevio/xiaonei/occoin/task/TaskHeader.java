package com.eltevio.xiaonei.occoin.task;

/**
 * The title row above a group of coin tasks (e.g. "每日任务").
 */
public class TaskHeader {
    private final String text;

    /** One of the blank cells that fill the title's grid row. */
    public TaskHeader() {
        this(null);
    }

    public TaskHeader(String text) {
        this.text = text;
    }

    /**
     * Null for the blank cells made by the no-argument constructor; only a title row has text.
     */
    public String getText() {
        return text;
    }
}
