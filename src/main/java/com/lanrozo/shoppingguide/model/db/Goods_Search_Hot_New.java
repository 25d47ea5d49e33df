package com.lanrozo.shoppingguide.model.db;

import java.io.Serializable;

/**
 * A search word: its name, a description, and the flags the server gives it (assign 1 marks the word that the
 * search boxes show).
 */
public class Goods_Search_Hot_New implements Serializable {

    /**
     * Serializable, so a word can be put into an Intent or Bundle extra.
     */
    private String name;
    private String describe;
    private int act;
    private int type;
    private int assign;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * act has a setter but no getter, so nothing here reads it back.
     */
    public void setAct(int act) {
        this.act = act;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The hot-word list is stored as it came from the server. The search boxes show the entry
     * whose assign is 1.
     */
    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }
}
