/*
 * Wraps one list of ad records for projects. Each ProjectAdDataBean is a flat set of banner and
 * post strings for PC and app, a jump link, ids, three long time values, and int type and enable
 * codes. Nothing is derived or validated here, and the accessor names keep the underscored field
 * names as they stand.
 */
package com.braralor.model.jsonbean;

import java.util.List;

public class OpsProjectAdBean {


    /**
     * Not initialised, so it is null until setProjectAdData runs, and the setter keeps the given
     * list itself rather than a copy.
     */
    private List<ProjectAdDataBean> projectAdData;

    public List<ProjectAdDataBean> getProjectAdData() {
        return projectAdData;
    }

    public void setProjectAdData(List<ProjectAdDataBean> projectAdData) {
        this.projectAdData = projectAdData;
    }

    public static class ProjectAdDataBean {

        private String pc_banner;
        private String app_post;
        /**
         * The three time values are longs, unlike the string times in MainProjectBean; no unit
         * conversion is applied here, and each reads 0 when never set.
         */
        private long create_time;
        private String ad_name;
        private int type;
        private long ad_create_time;
        /**
         * ad_id and id are ints that default to 0, while project_id is a String, the same type as
         * the id fields in the project beans.
         */
        private int ad_id;
        private long update_time;
        private String pc_post;
        private String project_id;
        /**
         * enable is an int code rather than a boolean, and it reads 0 when never set.
         */
        private int enable;
        private String app_banner;
        private String jump_link;
        private int id;

        public String getPc_banner() {
            return pc_banner;
        }

        public void setPc_banner(String pc_banner) {
            this.pc_banner = pc_banner;
        }

        public String getApp_post() {
            return app_post;
        }

        public void setApp_post(String app_post) {
            this.app_post = app_post;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getAd_name() {
            return ad_name;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getAd_create_time() {
            return ad_create_time;
        }

        public void setAd_create_time(long ad_create_time) {
            this.ad_create_time = ad_create_time;
        }

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public String getPc_post() {
            return pc_post;
        }

        public void setPc_post(String pc_post) {
            this.pc_post = pc_post;
        }

        public String getProject_id() {
            return project_id;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public String getApp_banner() {
            return app_banner;
        }

        public void setApp_banner(String app_banner) {
            this.app_banner = app_banner;
        }

        public String getJump_link() {
            return jump_link;
        }

        public void setJump_link(String jump_link) {
            this.jump_link = jump_link;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
