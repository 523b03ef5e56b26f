/*
 * Pairs one of three Message values with an optional payload for the default EventBus. postHasData
 * posts it sticky, so the bus keeps it for subscribers that register afterward, while postNoData
 * reaches only current subscribers.
 */
package com.braralor.eventbus;

import org.greenrobot.eventbus.EventBus;

public class PayEvent<T> {
    public enum Message{PAY_SUCCEED,PAY_FINISG,PAY_FAILED}
    public Message msg;

    public T data;

    public PayEvent() {
        super();
    }

    public PayEvent(Message msg, T data) {
        this.msg = msg;
        this.data = data;
    }

    public PayEvent(Message msg) {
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
        EventBus.getDefault().postSticky(new PayEvent<T>(msg, (T) data));
    }

    public static <T> void postNoData(Message msg) {
        EventBus.getDefault().post(new PayEvent<T>(msg));
    }
}
