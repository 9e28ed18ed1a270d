/*
 * Immutable carrier of one string posted through EventBus; subscribers read it with getMsg.
 */
package com.ralrelix.womenhouse.util;

/**
 * EventBus 消息
 */
public class EventMessage {

    private String msg;

    public EventMessage(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
