/*
 * Plain serializable holder for one exchange record: order and user ids, the prize number, the
 * goods name, the points spent and a time split into string parts. DuiHuanAdapter reads the goods
 * name, points and time of each record to fill one row, and passes the time list to
 * AppUtil.formatDateTime. The accessors do no checks, so any field may still be null when read.
 */
package com.melrirel.bean.xingtu;

import java.io.Serializable;
import java.util.List;

/**
 * One exchange record of the order list.
 */
public class ZxOrder implements Serializable
{
    /**
     * Java serialization compares this value when it reads an instance back.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 订单id
     */
    private Integer orderId;

    /**
     * 用户id
     */
    private Integer userId;

    /**
     * 兑换的奖品编号 1-6
     */
    private Integer exchangeId;

    /**
     * 兑换的商品名称
     */
    private String goodsName;

    /**
     * 消耗积分
     */
    private Integer integral;

    /**
     * 时间：年、月、日、时、分[、秒]
     */
    private List<String> newTime;

    public Integer getOrderId(){
        return orderId;
    }

    public Integer getUserId(){
        return userId;
    }

    public Integer getExchangeId(){
        return exchangeId;
    }

    public String getGoodsName(){
        return goodsName;
    }

    public Integer getIntegral(){
        return integral;
    }

    public List<String> getNewTime(){
        return newTime;
    }

    public void setOrderId(Integer show){
        this.orderId = show;
    }

    public void setUserId(Integer show){
        this.userId = show;
    }

    public void setExchangeId(Integer show){
        this.exchangeId = show;
    }

    public void setGoodsName(String show){
        this.goodsName = show;
    }

    public void setIntegral(Integer show){
        this.integral = show;
    }

    public void setNewTime(List<String> show){
        this.newTime = show;
    }
}
