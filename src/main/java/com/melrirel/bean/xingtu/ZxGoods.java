/*
 * Serializable record of one exchangeable goods item. It holds id, name, image, type, stock
 * amount, the integral needed for exchange, sales, status and a time list. Accessors only copy
 * values.
 */
package com.melrirel.bean.xingtu;

import java.io.Serializable;
import java.util.List;

public class ZxGoods implements Serializable
{
    /**
     * Fixed at 1, so Java serialization ignores field changes when matching classes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 库存
     */
    private Integer amount;
    
    /**
     * 兑换所需积分
     */
    private Integer exchangeValue;
    
    /**
     * 商品id
     */
    private Integer goodsId;
    
    /**
     * 商品图片
     */
    private String goodsImage;
    
    /**
     * 商品名称
     */
    private String goodsName;
    
    /**
     * 商品类型
     */
    private String goodsType;
    
    /**
     * 时间
     */
    private List<String> newTime;
    
    /**
     * 热度（销量）
     */
    private String sales;
    
    /**
     * 状态
     */
    private String status;

    /**
     * amount and exchangeValue are boxed, so a missing value reads as null rather than 0.
     */
    public Integer getAmount(){
    	return amount;
    }
    
    public Integer getExchangeValue(){
    	return exchangeValue;
    }
    
    public Integer getGoodsId(){
    	return goodsId;
    }
    
    public String getGoodsImage(){
    	return goodsImage;
    }
    
    public String getGoodsName(){
    	return goodsName;
    }
    
    public String getGoodsType(){
        return goodsType;
    }
    
    public List<String> getNewTime(){
    	return newTime;
    }
    
    /**
     * sales and status are Strings while amount is an Integer, so numeric comparison needs parsing
     * by the caller.
     */
    public String getSales(){
    	return sales;
    }
    
    public String getStatus(){
    	return status;
    }
    
    public void setAmount(Integer show){
    	this.amount = show;
    }
    
    public void setExchangeValue(Integer show){
    	this.exchangeValue = show;
    }
    
    public void setGoodsId(Integer show){
    	this.goodsId = show;
    }
    
    public void setGoodsImage(String show){
    	this.goodsImage = show;
    }
    
    public void setGoodsName(String show){ this.goodsName = show;
    }
    
    public void setGoodsType(String show){
        this.goodsType = show;
    }
    
    public void setNewTime(List<String> show){
    	this.newTime = show;
    }
    
    public void setSales(String show){
    	this.sales = show;
    }
    
    public void setStatus(String show){
    	this.status = show;
    }
    
    public static long getSerialVersionUID(){
    	return serialVersionUID;
    }
}
