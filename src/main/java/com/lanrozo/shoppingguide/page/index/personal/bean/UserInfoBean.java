/*
 * Holds the user's name, logo address and saved amount as strings that the personal presenter
 * reads through getters; save_money is kept as text and shown as it arrives.
 */
package com.lanrozo.shoppingguide.page.index.personal.bean;

/**
 * The signed-in user's info (route user/info).
 */
public class UserInfoBean {

    private String name;
    private String logo;
    private String save_money;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getSave_money() {
        return save_money;
    }
}
