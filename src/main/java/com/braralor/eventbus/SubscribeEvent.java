/*
 * Wraps its single Message value and an optional payload for the default EventBus. Posting with
 * data goes through postSticky, so subscribers registering later still receive it, while
 * postNoData delivers only to subscribers registered at that moment.
 */
package com.braralor.eventbus;

import org.greenrobot.eventbus.EventBus;

public class SubscribeEvent<T> {
    public enum Message{SUBSCRIBE_SUCCEED}
    public Message msg;
    public T data;

    public SubscribeEvent() {
        super();
    }

    public SubscribeEvent(Message msg, T data) {
        this.msg = msg;
        this.data = data;
    }

    public SubscribeEvent(Message msg) {
        this.msg = msg;
    }

    public Message getMessage() {
        return msg;
    }


    @SuppressWarnings("unchecked")

    public <T> T getData() {
        return (T) data;
    }

    public static <T> void postHasData(Message msg, T data) {
        EventBus.getDefault().postSticky(new SubscribeEvent<T>(msg, (T) data));
    }

    public static <T> void postNoData(Message msg) {
        EventBus.getDefault().post(new SubscribeEvent<T>(msg));
    }
}
