/*
 * Holds one reply of the user's messages as three separate lists. Each setter stores its list and
 * each getter returns that same reference, so nothing is copied. Activity entries carry only a
 * title and a link. Notification and practice entries both use ListNotificationBean, which adds an
 * id. No list is created here, so a list that was never set stays null and callers must check it
 * before iterating.
 */
package com.braralor.model.jsonbean;

import java.util.List;

/**
 * The user's messages, by kind: activities, notifications and practice notices.
 */
public class PushMessageBean {

    private List<ListActivityBean> listActivity;
    private List<ListNotificationBean> listNotification;
    /**
     * Practice notices have the notification shape.
     */
    private List<ListNotificationBean> listPractice;

    public List<ListActivityBean> getListActivity() {
        return listActivity;
    }

    public void setListActivity(List<ListActivityBean> listActivity) {
        this.listActivity = listActivity;
    }

    public List<ListNotificationBean> getListNotification() {
        return listNotification;
    }

    public void setListNotification(List<ListNotificationBean> listNotification) {
        this.listNotification = listNotification;
    }

    public List<ListNotificationBean> getListPractice() {
        return listPractice;
    }

    public void setListPractice(List<ListNotificationBean> listPractice) {
        this.listPractice = listPractice;
    }

    /**
     * An activity entry has no id field, only a title and a link.
     */
    public static class ListActivityBean {

        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * Shared by listNotification and listPractice, so a change to its fields affects both kinds of
     * entries.
     */
    public static class ListNotificationBean {

        private String id;
        private String title;
        private String link;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
