/*
 * Plain holder for device description strings: a user agent plus several hardware and advertising
 * identifiers. Every field is a String that stays null until its setter is called. No checks or
 * conversions are done.
 */
package com.melrirel.bean.xingtu;

/**
 * 基础设备信息
 */
public class BaseDevice {

  /**
   * ua资料
   */
  private String ua;
  /**
   * 安卓id
   */
  private String android_id;
  /**
   * 应用匿名设备标识符
   */
  private String aaid;
  /**
   * 供应商匿名设备标识符
   */
  private String vaid;
  /**
   * 匿名设备标识符
   */
  private String oaid;
  /**
   * 设备标识符
   */
  private String imei;
  /**
   * 硬件序列号
   */
  private String serino;
  /**
   * 介质接入控制
   */
  private String mac;

  public String getAaid() {
    return aaid;
  }

  /**
   * The underscore is kept in getAndroid_id and setAndroid_id, so JavaBean-style mapping sees a
   * property named android_id that matches the field.
   */
  public String getAndroid_id() {
    return android_id;
  }

  public String getImei() {
    return imei;
  }

  public String getMac() {
    return mac;
  }

  public String getOaid() {
    return oaid;
  }

  public String getSerino() {
    return serino;
  }

  public String getUa() {
    return ua;
  }

  public String getVaid() {
    return vaid;
  }

  public void setAaid(String aaid) {
    this.aaid = aaid;
  }

  public void setAndroid_id(String android_id) {
    this.android_id = android_id;
  }

  public void setImei(String imei) {
    this.imei = imei;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public void setOaid(String oaid) {
    this.oaid = oaid;
  }

  public void setSerino(String serino) {
    this.serino = serino;
  }

  public void setUa(String ua) {
    this.ua = ua;
  }

  public void setVaid(String vaid) {
    this.vaid = vaid;
  }
}
