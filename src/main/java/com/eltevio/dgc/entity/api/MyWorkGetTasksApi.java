/*
 * Holds the list of tasks a user took, each with id, title, image ids, money as text, create and
 * end times and a status code. The list has no initializer, so it stays null unless filled.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

public class MyWorkGetTasksApi extends ResultApi {
    /**
     * Each element is a non-static inner class instance, so it is bound to an enclosing
     * MyWorkGetTasksApi and cannot be created without one.
     */
    private ArrayList<MyWorkGetTask> sub_tasks;

    public ArrayList<MyWorkGetTask> getSub_tasks() {
        return sub_tasks;
    }

    /** A task the user took: the task and how far the user got with it. */
    public class MyWorkGetTask {
        private String task_id;
        private String task_title;
        private String img_ids;
        private String sub_money;
        private long create_time;
        private long end_time;
        private int status;

        public String getTask_id() {
            return task_id;
        }

        public String getTask_title() {
            return task_title;
        }

        public String getImg_ids() {
            return img_ids;
        }

        public String getSub_money() {
            return sub_money;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getStatus() {
            return status;
        }
    }
}
