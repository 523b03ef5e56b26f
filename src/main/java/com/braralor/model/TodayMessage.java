package com.braralor.model;

import java.util.List;

/**
 * One page of "today's knowledge" entries (URL.listTodayKnowledge): {"list": [...]}. Also parsed
 * through ParseJsonUtil, so the field has a setter.
 */
public class TodayMessage {
    private List<TodayMessageModel> list;

    public List<TodayMessageModel> getList() {
        return list;
    }

    public void setList(List<TodayMessageModel> list) {
        this.list = list;
    }
}
