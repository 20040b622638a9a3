/*
 * Tracks one sign-in state: an ok flag, a time string and a task-done flag. It can check whether
 * the stored time is today.
 */
package com.melrirel.bean.xingtu;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 签到任务状态
 */
public class ZxSignInStatus {


  /**
   * 当前状态
   */
  private boolean isOk;

  /**
   * 签到时间,yyyy-MM-dd
   */
  private String time;

  /**
   * 签到当天任务是否完成，默认否
   */
  private boolean isGet = false;

  public boolean isGet() {
    return isGet;
  }

  public String getTime() {
    return time;
  }

  /**
   * @return 是否是当天
   */
  public boolean isCurrDay() {
    // Formats now as yyyy-MM-dd in the default time zone and compares strings exactly. A null
    // time, or text in another format such as one with hours, returns false.
    Date date = new Date();

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    String dateString = sdf.format(date);

    if (time != null && time.equals(dateString)) {
      return true;
    }

    return false;
  }

  public boolean isOk() {
    return isOk;
  }

  public void setGet(boolean get) {
    isGet = get;
  }

  public void setOk(boolean ok) {
    isOk = ok;
  }

  public void setTime(String time) {
    this.time = time;
  }
}
