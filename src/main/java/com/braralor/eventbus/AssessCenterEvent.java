/*
 * Carries a Message tag, an optional payload and an optional id over the default EventBus.
 * postHasData posts a sticky event, which the bus keeps and also hands to subscribers that
 * register later; postNoData posts a plain event that reaches only subscribers already registered.
 */
package com.braralor.eventbus;

import org.greenrobot.eventbus.EventBus;

public class AssessCenterEvent<T> {
    public enum Message{update,message,unMessage}
    public Message msg;
    public T data;
    public String id;
    public AssessCenterEvent() {
        super();
    }

    public AssessCenterEvent(Message msg, T data) {
        this.msg = msg;
        this.data = data;
    }
    /**
     * Only this constructor sets id; neither static post helper fills it, so events from them
     * arrive with a null id.
     */
    public AssessCenterEvent(Message msg, T data,String id) {
        this.msg = msg;
        this.data = data;
        this.id = id;
    }


    public AssessCenterEvent(Message msg) {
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
        EventBus.getDefault().postSticky(new AssessCenterEvent<T>(msg, (T) data));
    }

    public static <T> void postNoData(Message msg) {
        EventBus.getDefault().post(new AssessCenterEvent<T>(msg));
    }
}
