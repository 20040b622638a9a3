/*
 * Serializable record of one activity: id, image, title, content, a display count and a time
 * value. All fields are boxed or reference types and stay null until set. The accessors only copy
 * values in and out.
 */
package com.melrirel.bean.xingtu;

import java.io.Serializable;
import java.util.List;

/**
 * 活动
 */
public class ZxActivity implements Serializable
{
    /**
     * A fixed serialVersionUID keeps Java serialization from rejecting older streams after fields
     * change.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 活动id
     */
    private Integer activityId;
        
    /**
     * 活动图片
     */
    private String activityImage;
    
    /**
     * 活动时间
     */
    private List<String> activityTime;
    
    /**
     * 活动标题
     */
    private String activityTitle;
    
    /**
     * 内容
     */
    private String content;
    
    /**
     * 热度(展示次数)
     */
    private Integer showNum;
        
    public Integer getActivityId(){
    	return activityId;
    }
    
    public String getActivityImage(){
    	return activityImage;
    }
    
    /**
     * The time comes as a list of strings and is not parsed or validated here.
     */
    public List<String> getActivityTime(){
    	return activityTime;
    }
    
    public String getActivityTitle(){
    	return activityTitle;
    }
    
    public String getContent(){
    	return content;
    }
    
    public Integer getShowNum(){
    	return showNum;
    }
    
    public void setActivityId(Integer show){
    	this.activityId = show;
    }
    
    public void setActivityImage(String show){
    	this.activityImage = show;
    }
    
    public void setActivityTime(List<String> show){
    	this.activityTime = show;
    }
    
    public void setActivityTitle(String show){
    	this.activityTitle = show;
    }
    
    public void setContent(String show){
    	this.content = show;
    }
    
    public void setShowNum(Integer show){
    	this.showNum = show;
    }
    
    public static long getSerialVersionUID(){
    	return serialVersionUID;
    }
}
