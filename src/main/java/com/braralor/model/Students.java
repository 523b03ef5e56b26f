/*
 * Holds one bound student's profile as eleven text fields, filled one column at a time through the
 * setters; no getters are declared.
 */
package com.braralor.model;

/**
 * A bound student as stored in the local student_list table (DatabaseService.getStuendtsInfo).
 */
public class Students {
    private String id;
    private String name;
    private String phone;
    private String imei;
    private String province;
    private String city;
    private String schoolId;
    private String schoolName;
    private String grade;
    private String classId;
    private String className;

    /**
     * The setters do no checking: null or empty values are stored exactly as given, and calling a
     * setter again simply replaces the earlier value.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
