package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

/**
 * The community's coin tasks (cwc/get_reward_config): each task's type, its reward (money times
 * multiple) and whether the user has done it today.
 */
public class OCCoinRewardConfigApi extends ResultApi {
    /**
     * Starts empty, so a missing list shows no tasks.
     */
    private ArrayList<TasksEntity> list = new ArrayList<>();

    public ArrayList<TasksEntity> getList() {
        return list;
    }

    public static class TasksEntity {
        private int type;
        private int money;
        /**
         * The reward is money times multiple: money 5 with multiple 3 gives 15.
         */
        private int multiple;
        private boolean is_finish;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getMoney() {
            return money;
        }

        public int getMultiple() {
            return multiple;
        }

        /**
         * multiple and type can be changed locally; money and is_finish cannot.
         */
        public void setMultiple(int multiple) {
            this.multiple = multiple;
        }

        public boolean is_finish() {
            return is_finish;
        }
    }
}
