package com.braralor.model;

/**
 * A province for the old bind screen's province wheel. The list comes either from
 * DBManager.getProvinceList (setId/setName) or from Utils.getProvinces (setAreaCode/setAreaName);
 * both pairs fill the same two values, so getId() is the code DBManager.getCityList looks cities
 * up by and getName() is the text shown.
 */
public class ProvinceBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same value as setId: the province's area code, e.g. "130000".
     */
    public void setAreaCode(String areaCode) {
        this.id = areaCode;
    }

    /**
     * Same value as setName: the province's name, e.g. "河北省".
     */
    public void setAreaName(String areaName) {
        this.name = areaName;
    }
}
