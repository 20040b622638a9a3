/*
 * Serializable record of one cheer activity. It holds author, title, image, rules, start and end
 * times as string lists, an Integer status, an original and a current target, and a primitive
 * itemStatus flag. Accessors copy values in and out without checks.
 */
package com.melrirel.bean.xingtu;

import java.io.Serializable;
import java.util.List;

/**
 * 加油活动
 */
public class ZxCheer implements Serializable
{
    /**
     * A fixed value, so Java serialization accepts streams written before fields were added or
     * removed.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 作者
     */
    private String author;
    
    /**
     * 活动id
     */
    private Integer cheerId;
    
    /**
     * 图集
     */
    private String cheerImage;
    
    /**
     * 加油活动标题
     */
    private String cheerTitle;
    
    /**
     * 结束时间
     */
    private List<String> endTime;
    
    /**
     * 原目标值
     */
    private Integer target;
    
    /**
     * 规则
     */
    private String regulation;
    
    /**
     * 开始时间
     */
    private List<String> startTime;
    
    /**
     * 状态
     */
    private Integer status;
    
    /**
     * 当前目标值
     */
    private Integer thisTarget;
    
    /**
     * 当前进行状态
     */
    private boolean itemStatus;

    public String getAuthor(){
    	return author;
    }
    
    public Integer getCheerId(){
    	return cheerId;
    }
    
    public String getCheerImage(){
    	return cheerImage;
    }
    
    public String getCheerTitle(){
    	return cheerTitle;
    }
    
    public List<String> getEndTime(){
    	return endTime;
    }
    
    public String getRegulation(){
    	return regulation;
    }
    
    public List<String> getStartTime(){
    	return startTime;
    }
    
    public Integer getStatus(){
    	return status;
    }
    
    public Integer getTarget(){
    	return target;
    }
    
    /**
     * thisTarget is separate from target, so the original and the current value can both be read.
     * Either may be null, and unboxing a null throws.
     */
    public Integer getThisTarget(){
    	return thisTarget;
    }
    
    /**
     * The primitive boolean defaults to false. Under JavaBean naming, the isItemStatus and
     * setItemStatus pair forms the property itemStatus.
     */
    public boolean isItemStatus(){
    	return itemStatus;
    }
    
    public void setAuthor(String show){
    	this.author = show;
    }
    
    public void setCheerId(Integer show){
    	this.cheerId = show;
    }
    
    public void setCheerImage(String show){
    	this.cheerImage = show;
    }
    
    public void setCheerTitle(String show){
    	this.cheerTitle = show;
    }
    
    public void setEndTime(List<String> show){
    	this.endTime = show;
    }
    
    public void setTarget(Integer show){
    	this.target = show;
    }
    
    public void setRegulation(String show){
    	this.regulation = show;
    }
    
    public void setStartTime(List<String> show){
    	this.startTime = show;
    }
    
    public void setStatus(Integer show){
    	this.status = show;
    }
    
    public void setThisTarget(Integer show){
    	this.thisTarget = show;
    }
    
    public void setItemStatus(boolean show){
    	this.itemStatus = show;
    }
    
    public static long getSerialVersionUID(){
    	return serialVersionUID;
    }
}
