package com.eltevio.db.bean;

/**
 * One chunk of a file being uploaded: the whole file, its MD5, the chunk's own file, its order
 * and the file's number of chunks.
 */
public class UploadInfo {
    private String file_path;
    private String file_md5;
    private String chunk_file_path;
    /**
     * This chunk's place among the file_chunk_num chunks of the same file.
     */
    private int chunk_file_order;
    private int file_chunk_num;
    /**
     * Starts false; the constructor never sets it.
     */
    private boolean uploaded;

    /**
     * Every chunk carries the whole file's path and MD5 along with its own.
     */
    public UploadInfo(String file_path, String file_md5, String chunk_file_path, int chunk_file_order, int file_chunk_num) {
        this.file_path = file_path;
        this.file_md5 = file_md5;
        this.chunk_file_path = chunk_file_path;
        this.chunk_file_order = chunk_file_order;
        this.file_chunk_num = file_chunk_num;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public String getChunk_file_path() {
        return chunk_file_path;
    }

    public int getChunk_file_order() {
        return chunk_file_order;
    }

    public int getFile_chunk_num() {
        return file_chunk_num;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }
}
