package com.braralor.model;

/**
 * A push message as stored in the local message_list table (DatabaseService): its ids, title,
 * content, short url, creation time in milliseconds and whether it has been read.
 */
public class MessageMode {
    private String messageId;
    private String studentId;
    private String shortUrl;
    private String title;
    private String content;
    private long createTime;
    private boolean isRead;

    public String getMessageId() {
        return messageId;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
