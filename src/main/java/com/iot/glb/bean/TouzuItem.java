/*
 * Serializable item with an id, option text, join count, rate, result flag and current odds, all
 * held as strings so no numeric parsing happens here.
 */
package com.iot.glb.bean;

import java.io.Serializable;

public class TouzuItem implements Serializable {

  /**
   * A fixed id keeps copies serialized earlier readable after compatible field additions.
   */
  private static final long serialVersionUID = -1263568254045132605L;
  /**
   * 当前赔率
   */
  private String goldrate;
  /**
   * id : 1
   * activityoption : 塞尔塞
   * joincount : 1500000
   * rate : 6.0
   * isresult : 0
   */

  private String id;
  /**
   * Counts and rates here are text; a caller doing arithmetic must parse them, e.g.
   * Double.parseDouble(rate) turns "6.0" into 6.0.
   */
  private String activityoption;
  private String joincount;
  private String rate;
  private String isresult;

  public String getGoldrate() {
    return goldrate;
  }

  public void setGoldrate(String goldrate) {
    this.goldrate = goldrate;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getActivityoption() {
    return activityoption;
  }

  public void setActivityoption(String activityoption) {
    this.activityoption = activityoption;
  }

  public String getJoincount() {
    return joincount;
  }

  public void setJoincount(String joincount) {
    this.joincount = joincount;
  }

  public String getRate() {
    return rate;
  }

  public void setRate(String rate) {
    this.rate = rate;
  }

  public String getIsresult() {
    return isresult;
  }

  public void setIsresult(String isresult) {
    this.isresult = isresult;
  }

  @Override public String toString() {
    // goldrate is not included, so two items that differ only in current odds print the same.
    return "TouzuItem{"
        + "id='"
        + id
        + '\''
        + ", activityoption='"
        + activityoption
        + '\''
        + ", joincount='"
        + joincount
        + '\''
        + ", rate='"
        + rate
        + '\''
        + ", isresult='"
        + isresult
        + '\''
        + '}';
  }
}
