/*
 * Serializable record of one basic task. It holds id, title, icon, target, count, reward type,
 * reward integral and a time list. All numbers are boxed Integers that stay null until set.
 */
package com.melrirel.bean.xingtu;

import java.io.Serializable;
import java.util.List;

/**
 * 基础任务池数据
 */
public class ZxTaskBasics implements Serializable {
  /**
   * Fixed so Java serialization accepts streams from earlier field layouts.
   */
  private static final long serialVersionUID = 1L;
  /**
   * ico框
   */
  private String ico;
  /**
   * 时间
   */
  private List<String> newTime;
  /**
   * 数量
   */
  private Integer num;
  /**
   * 积分
   */
  private Integer rewardIntegral;
  /**
   * 奖励类型
   */
  private Integer rewardType;
  /**
   * 目标
   */
  private Integer target;
  /**
   * 任务id
   */
  private Integer taskId;
  /**
   * 标题
   */
  private String title;

  public String getIco() {
    return ico;
  }

  public List<String> getNewTime() {
    return newTime;
  }

  /**
   * num and target are separate Integers. Comparing them requires both to be non-null before
   * unboxing.
   */
  public Integer getNum() {
    return num;
  }

  public Integer getRewardIntegral() {
    return rewardIntegral;
  }

  public Integer getRewardType() {
    return rewardType;
  }

  public Integer getTarget() {
    return target;
  }

  public Integer getTaskId() {
    return taskId;
  }

  public String getTitle() {
    return title;
  }

  public void setIco(String ico) {
    this.ico = ico;
  }

  public void setNewTime(List<String> newTime) {
    this.newTime = newTime;
  }

  public void setNum(Integer num) {
    this.num = num;
  }

  public void setRewardIntegral(Integer rewardIntegral) {
    this.rewardIntegral = rewardIntegral;
  }

  public void setRewardType(Integer rewardType) {
    this.rewardType = rewardType;
  }

  public void setTarget(Integer target) {
    this.target = target;
  }

  public void setTaskId(Integer taskId) {
    this.taskId = taskId;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public static long getSerialVersionUID() {
    return serialVersionUID;
  }
}
