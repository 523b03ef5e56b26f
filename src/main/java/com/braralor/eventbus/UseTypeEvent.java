/*
 * Bundles a Message value and optional payload for the default EventBus, in the same pattern as
 * the other event classes. postHasData uses a sticky post that later subscribers also receive, and
 * postNoData uses a normal post seen only by those already registered.
 */
package com.braralor.eventbus;

import org.greenrobot.eventbus.EventBus;

public class UseTypeEvent<T> {
    public enum Message{CHANGE_SUCCEED,PAY_FINISG,PAY_FAILED}
    public Message msg;

    public T data;

    public UseTypeEvent() {
        super();
    }

    public UseTypeEvent(Message msg, T data) {
        this.msg = msg;
        this.data = data;
    }

    public UseTypeEvent(Message msg) {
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
        EventBus.getDefault().postSticky(new UseTypeEvent<T>(msg, (T) data));
    }

    public static <T> void postNoData(Message msg) {
        EventBus.getDefault().post(new UseTypeEvent<T>(msg));
    }
}
