/*
 * Holds one banner entry: an image string and a click string, both read and written through plain
 * accessors.
 */
package com.melrirel.bean.xingtu;

/**
 * banner组件
 */
public class BannerItem {
  /**
   * 图片链接
   */
  private String image;
  /**
   * 点击事件
   */
  private String click;

  public String getClick() {
    return click;
  }

  public String getImage() {
    return image;
  }

  public void setClick(String click) {
    this.click = click;
  }

  public void setImage(String image) {
    this.image = image;
  }
}
