/*
 * Holds one today's-knowledge entry as a plain bean with one getter and one setter per field;
 * TodayMessage.list is made of these. Fields the reply omits stay null, because nothing here gives
 * them defaults.
 */
package com.braralor.model;

import java.util.List;

/**
 * One "today's knowledge" entry: title (name), summary, thumbnail, keywords and the id its
 * detail page is opened with.
 */
public class TodayMessageModel {
    private String id;
    private String name;
    private String summary;
    private String thumbnail;
    /**
     * getKeywords hands back this same list, not a copy, so a caller that changes it changes the
     * entry.
     */
    private List<String> keywords;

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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
