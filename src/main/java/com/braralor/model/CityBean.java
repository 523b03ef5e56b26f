package com.braralor.model;

/**
 * A city row read by DBManager.getCityList: its name and its id (pcode), which the bind screen
 * sends as the area child code.
 */
public class CityBean {
    private String name;
    private String pcode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }
}
