/*
 * Mutable state object that UserPreferences saves as JSON under "cardsdate" and rebuilds on read.
 * It holds a list of ItemCard, several int counters and indexes, a date string and a boolean. The
 * counters start at 0 and the boolean at false until set.
 */
package com.melrirel.bean.xingtu;

import java.util.ArrayList;
import java.util.List;

public class UserCard {
  /**
   * Starts as an empty ArrayList, so a new or freshly reset card never returns a null list unless
   * setCardList(null) is called.
   */
  List<ItemCard> cardList = new ArrayList<ItemCard>();
  private int chongNengNum;
  private String currDate;
  private boolean isSign;
  private int lianChouNum;
  private int select1Index;
  private int select2Index;
  private int select3Index;
  private int shareNum;
  private int videoNum;

  public List<ItemCard> getCardList() {
    return cardList;
  }
  public int getChongNengNum() {
    return chongNengNum;
  }
  public String getCurrDate() {
    return currDate;
  }
  public int getLianChouNum() {
    return lianChouNum;
  }
  public int getSelect1Index() {
    return select1Index;
  }
  public int getSelect2Index() {
    return select2Index;
  }
  public int getSelect3Index() {
    return select3Index;
  }
  public int getShareNum() {
    return shareNum;
  }
  public int getVideoNum() {
    return videoNum;
  }
  /**
   * Under JavaBean naming, the isSign and setSign pair forms a property called sign, not isSign.
   */
  public boolean isSign() {
    return isSign;
  }
  public void setCardList(List<ItemCard> cardList) {
    this.cardList = cardList;
  }
  public void setChongNengNum(int chongNengNum) {
    this.chongNengNum = chongNengNum;
  }
  public void setCurrDate(String currDate) {
    this.currDate = currDate;
  }
  public void setLianChouNum(int lianChouNum) {
    this.lianChouNum = lianChouNum;
  }
  public void setSelect1Index(int select1Index) {
    this.select1Index = select1Index;
  }
  public void setSelect2Index(int select2Index) {
    this.select2Index = select2Index;
  }
  public void setSelect3Index(int select3Index) {
    this.select3Index = select3Index;
  }
  public void setShareNum(int shareNum) {
    this.shareNum = shareNum;
  }
  public void setSign(boolean sign) {
    isSign = sign;
  }
  public void setVideoNum(int videoNum) {
    this.videoNum = videoNum;
  }
}
