/*
 * Serializable user record holding id, name, phone, password, avatar, integral, OS type and
 * version, and last login and modification times as string lists. Accessors copy values without
 * checks.
 */
package com.melrirel.bean.xingtu;

import java.io.Serializable;
import java.util.List;

/**
 * 用户数据
 */
public class ZxUser implements Serializable
{
    /**
     * Kept at 1, so Java serialization does not fail when fields change.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 上次登录时间
     */
    private List<String> lastLoginTime;
    
    /**
     * 用户名
     */
    private String name;
    
    /**
     * 最后修改时间
     */
    private List<String> newTime;
    
    /**
     * 操作系统类型
     */
    private String osType;
    
    /**
     * 操作系统版本
     */
    private String osVersion;
    
    /**
     * 密码
     */
    private String password;
    
    /**
     * 手机号
     */
    private String phone;
    
    /**
     * 头像
     */
    private String userHeaderImage;
    
    /**
     * 用户id
     */
    private Integer userId;
    
    /**
     * 用户积分
     */
    private Integer userIntegral;
    
    /**
     * Times are string lists and are not parsed here.
     */
    public List<String> getLastLoginTime(){
    	return lastLoginTime;
    }
    
    public String getName(){
    	return name;
    }
    
    public List<String> getNewTime(){
    	return newTime;
    }
    
    public String getOsType(){
    	return osType;
    }
    
    public String getOsVersion(){
    	return osVersion;
    }
    
    public String getPassword(){
    	return password;
    }
    
    public String getPhone(){
    	return phone;
    }
    
    public String getUserHeaderImage(){
    	return userHeaderImage;
    }
    
    public Integer getUserId(){
    	return userId;
    }
    
    /**
     * Boxed and possibly null, unlike UserPreferences.getUserIntegral, which returns 0 when unset.
     */
    public Integer getUserIntegral(){
    	return userIntegral;
    }
    
    public void setLastLoginTime(List<String> show){
    	this.lastLoginTime = show;
    }
    
    public void setName(String show){
    	this.name = show;
    }
    
    public void setNewTime(List<String> show){
    	this.newTime = show;
    }
    
    public void setOsType(String show){
    	this.osType = show;
    }
    
    public void setOsVersion(String show){
    	this.osVersion = show;
    }
    
    public void setPassword(String show){
    	this.password = show;
    }
    
    public void setPhone(String show){
    	this.phone = show;
    }
    
    public void setUserHeaderImage(String show){
    	this.userHeaderImage = show;
    }
    
    public void setUserId(Integer show){
    	this.userId = show;
    }
    
    public void setUserIntegral(Integer show){
    	this.userIntegral = show;
    }
    
    public static long getSerialVersionUID(){
    	return serialVersionUID;
    }
}
