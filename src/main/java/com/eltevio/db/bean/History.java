package com.eltevio.db.bean;

/**
 * One entry of the user's reading history: what was read (comm_id and its kind flag), its title
 * and when it was saved (seconds).
 */
public class History {
    private String comm_id;
    /**
     * 0 when never set.
     */
    private int flag;
    private String subject;
    /**
     * Seconds, not milliseconds. Multiply by 1000 before using it as a Java time, so 1,700 s is
     * 1,700,000 ms.
     */
    private long save_time;

    public String getComm_id() {
        return comm_id;
    }

    public void setComm_id(String comm_id) {
        this.comm_id = comm_id;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public long getSave_time() {
        return save_time;
    }

    public void setSave_time(long save_time) {
        this.save_time = save_time;
    }
}
