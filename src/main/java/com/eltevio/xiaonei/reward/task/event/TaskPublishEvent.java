/*
 * Event object carrying one text value, set once in the constructor.
 */
package com.eltevio.xiaonei.reward.task.event;

public class TaskPublishEvent {
  public String text ;
  public TaskPublishEvent(String text){
    this.text = text ;
  }
  public String getText() {
    return text;
  }
}
