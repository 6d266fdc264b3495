/*
 * Adds one read-only task_id string to the ResultApi answer fields.
 */
package com.eltevio.dgc.entity.api;

public class PublishRewardTaskApi extends ResultApi {
    private String task_id;

    public String getTask_id() {
        return task_id;
    }
}
