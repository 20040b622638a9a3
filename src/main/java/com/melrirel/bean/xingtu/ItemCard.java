package com.melrirel.bean.xingtu;

/**
 * One collected card: its index and how many of it the user holds. Stored inside UserCard's JSON.
 */
public class ItemCard {
    private int index;
    private int num;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
