/*
 * Holds one day's entry of the seven-day sign-in data: id, rank, reward type, integral value and
 * optional card id, all boxed Integers. It does not implement Serializable.
 */
package com.melrirel.bean.xingtu;

/**
 * 签到任务7天详细资料
 */

public class ZxSignInHebdomad
{
    private static final long serialVersionUID = 1L;
    /**
     * 卡片id（为空代表没有）
     */
    private Integer cardId;
    
    /**
     * 积分
     */
    private Integer integralValue;
    
    /**
     * 名次
     */
    private Integer name;
    
    /**
     * 奖励类型
     */
    private Integer rewardType;
    
    /**
     * id
     */
    private Integer signInId;

    /**
     * A null cardId means no card, so callers must test for null before unboxing.
     */
    public Integer getCardId(){
    	return cardId;
    }
    
    public Integer getIntegralValue(){
    	return integralValue;
    }
    
    /**
     * Despite the name, this returns an Integer.
     */
    public Integer getName(){
    	return name;
    }
    
    public Integer getRewardType(){
    	return rewardType;
    }
    
    public Integer getSignInId(){
    	return signInId;
    }
    
    public void setCardId(Integer show){
    	this.cardId = show;
    }
    
    public void setIntegralValue(Integer show){
    	this.integralValue = show;
    }
    
    public void setName(Integer show){
    	this.name = show;
    }
    
    public void setRewardType(Integer show){
    	this.rewardType = show;
    }
    
    public void setSignInId(Integer show){
    	this.signInId = show;
    }
    
    public static long getSerialVersionUID(){
    	return serialVersionUID;
    }
}
