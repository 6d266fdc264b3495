/*
 * Event object carrying one text value, set once in the constructor.
 */
package com.eltevio.xiaonei.reward.task.event;

public class TaskNoticeEvent {
  public  String text ;
  public TaskNoticeEvent(String text){
    this.text = text ;
  }
  public String getText() {
    return text;
  }
}
