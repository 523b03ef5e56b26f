/*
 * Plain holder for the fields of a push message, filled through setters. The getters for link,
 * targetType and targetId pass their field through CheckUtils.isEmptyString rather than returning
 * it directly, while getProjectNamme returns the stored value unchanged.
 */
package com.braralor.model;

import com.braralor.utils.CheckUtils;

public class PushBean {

    private String projectNamme;
    private String link;
    private String targetType;
    private String targetId;

    public String getProjectNamme() {
        return projectNamme;
    }

    public void setProjectNamme(String projectNamme) {
        this.projectNamme = projectNamme;
    }

    public String getLink() {
        return CheckUtils.isEmptyString(link);
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTargetType() {
        return CheckUtils.isEmptyString(targetType);
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTargetId() {
        return CheckUtils.isEmptyString(targetId);
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
