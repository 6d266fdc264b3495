package com.eltevio.xiaonei.reward.task.view;

/**
 * What a file row holds: its kind, name, size, local path and id on the server.
 */
public class EditViewHolder {
    /**
     * viewType may be any enum. The size is kept as text, as shown.
     */
    public Enum viewType;
    public String fileName;
    public String fileSize;
    public String filePath;
    public String uploadId;
}
