/*
 * Serializable configuration record holding image and carousel strings, an ad order string, a
 * config id, and several integral and daily count settings. Numbers are boxed Integers and strings
 * are kept as given. Nothing is parsed or defaulted here.
 */
package com.melrirel.bean.xingtu;

import java.io.Serializable;

/**
 * 配置项
 */
public class ZxConfig implements Serializable
{
    /**
     * A fixed UID lets Java serialization read data written by earlier field layouts.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 广告顺序
     */
    private String adSequence;
    
    /**
     * 轮播图
     */
    private String carousel;
    
    /**
     * 加油兑换积分
     */
    private Integer cheerExchangeIntegral;
    
    /**
     * id
     */
    private Integer configId;
    
    /**
     * 首页
     */
    private String homeImage;
    
    /**
     * 首页视频积分
     */
    private Integer homeVideoIntegral;
    
    /**
     * 每日获取加油次数
     */
    private Integer userDayCheerCount;
    
    /**
     * 每日可加油次数
     */
    private Integer userDayCheerExchangeCount;
    
    /**
     * 个人中心
     */
    private String userDefImage;
    
    /**
     * The ad order stays a raw string and is not split or checked here.
     */
    public String getAdSequence(){
    	return adSequence;
    }
    
    public String getCarousel(){
    	return carousel;
    }
    
    /**
     * Every Integer setting here can be null if the source omits it, and unboxing a null into int
     * throws NullPointerException.
     */
    public Integer getCheerExchangeIntegral(){
    	return cheerExchangeIntegral;
    }
    
    public Integer getConfigId(){
    	return configId;
    }
    
    public String getHomeImage(){
    	return homeImage;
    }
    
    public Integer getHomeVideoIntegral(){
    	return homeVideoIntegral;
    }
    
    public Integer getUserDayCheerCount(){
    	return userDayCheerCount;
    }
    
    public Integer getUserDayCheerExchangeCount(){
    	return userDayCheerExchangeCount;
    }
    
    public String getUserDefImage(){
    	return userDefImage;
    }
    
    public void setAdSequence(String show){
    	this.adSequence = show;
    }
    
    public void setCarousel(String show){
    	this.carousel = show;
    }
    
    public void setCheerExchangeIntegral(Integer show){
    	this.cheerExchangeIntegral = show;
    }
    
    public void setConfigId(Integer show){
    	this.configId = show;
    }
    
    public void setHomeImage(String show){
    	this.homeImage = show;
    }
    
    public void setHomeVideoIntegral(Integer show){
    	this.homeVideoIntegral = show;
    }
    
    public void setUserDayCheerCount(Integer show){
    	this.userDayCheerCount = show;
    }
    
    public void setUserDayCheerExchangeCount(Integer show){
    	this.userDayCheerExchangeCount = show;
    }
    
    public void setUserDefImage(String show){
    	this.userDefImage = show;
    }
    
    public static long getSerialVersionUID(){
    	return serialVersionUID;
    }
}
