package com.braralor.model;

/**
 * One tab of the classroom pagers (e.g. "高中"/"初中"): its title, the id it filters on and the
 * study stage ("3" senior, "2" junior) handed to the tab's fragment.
 */
public class KemuType {
    private String channel_id;
    private String channel_name;
    private String channel_stage;

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getChannel_stage() {
        return channel_stage;
    }

    public void setChannel_stage(String channel_stage) {
        this.channel_stage = channel_stage;
    }
}
