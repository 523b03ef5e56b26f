/*
 * Carries the account state returned after login or binding: a session token, an account type, a
 * membership flag, phone, imei and an optional nested student with school, class and region data.
 * Both this class and StudentBean implement Serializable, so serializing a LoginBean also writes
 * its student. The two toString methods build readable summaries, and the outer one embeds the
 * student's own summary. A log line therefore shows type, member, phone and the student's id,
 * name, grade, school and class.
 */
package com.braralor.model.jsonbean;

import java.io.Serializable;

/**
 * Reply of the login / bind calls: the session token, the account's membership and, once a student
 * is bound, that student. Serializable because OauthLogin carries it in a Parcel.
 */
public class LoginBean implements Serializable {

    /**
     * Stored and returned as given; it stays null until a login reply fills it.
     */
    private String token;
    /**
     * Account type, stored under the "student" preference key.
     */
    private String type;
    /**
     * VIP membership of the account.
     */
    private boolean member;
    /**
     * phone and imei are plain text with no format checks.
     */
    private String phone;
    private String imei;
    /**
     * Null when no student is bound.
     */
    private StudentBean student;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public StudentBean getStudent() {
        return student;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

    /**
     * Used for logging, so the token and imei are left out.
     */
    @Override
    public String toString() {
        // Concatenating a null student prints "student=null" instead of throwing, so this works
        // before binding; a bound student is rendered through StudentBean.toString.
        return "LoginBean{" +
                "type='" + type + '\'' +
                ", member=" + member +
                ", phone='" + phone + '\'' +
                ", student=" + student +
                '}';
    }

    /**
     * The bound student and where they study. Region fields come in code/name pairs
     * (province/provinceName, city/cityName, area/areaName); grade is the grade number.
     */
    public static class StudentBean implements Serializable {

        private String studentId;
        private String studentName;
        private String examNo;
        /**
         * An int, so an absent grade reads as 0; gradeName carries the display text separately.
         */
        private int grade;
        private String gradeName;
        private String schoolId;
        private String schoolName;
        private String classId;
        private String className;
        private String province;
        private String provinceName;
        private String city;
        private String cityName;
        private String area;
        private String areaName;
        /**
         * Text taken as given from the reply; its values are not checked here.
         */
        private String bindType;

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getExamNo() {
            return examNo;
        }

        public void setExamNo(String examNo) {
            this.examNo = examNo;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getBindType() {
            return bindType;
        }

        public void setBindType(String bindType) {
            this.bindType = bindType;
        }

        @Override
        public String toString() {
            // Lists only the id, name, grade, school name and class name. examNo, the region pairs
            // and bindType stay out, and a null name prints as 'null' inside the quotes.
            return "StudentBean{" +
                    "studentId='" + studentId + '\'' +
                    ", studentName='" + studentName + '\'' +
                    ", grade=" + grade +
                    ", schoolName='" + schoolName + '\'' +
                    ", className='" + className + '\'' +
                    '}';
        }
    }
}
