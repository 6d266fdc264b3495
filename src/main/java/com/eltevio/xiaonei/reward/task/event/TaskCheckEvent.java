/*
 * Event carrying one text value; RewardTasksCheckFragment reloads its list when the text is
 * "check_success".
 */
package com.eltevio.xiaonei.reward.task.event;

public class TaskCheckEvent {
  public  String text ;
  public TaskCheckEvent(String text){
    this.text = text ;
  }
  public String getText() {
    return text;
  }
}
