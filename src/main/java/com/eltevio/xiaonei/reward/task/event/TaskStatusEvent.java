/*
 * Event pairing an action text with a status code; MyGetRewardTasksFragment reloads with that
 * status when the action is "change_status".
 */
package com.eltevio.xiaonei.reward.task.event;

public class TaskStatusEvent {
  public String action ;
  private int status ;
  public TaskStatusEvent(String text , int status){
    this.action = text ;
    this.status = status ;
  }
  public int getStatus() {
    return status;
  }
  public String getAction() {
    return action;
  }
}
