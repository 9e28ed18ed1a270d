/*
 * Stand-in for the Tencent IM SDK's TIMMessage (no registry serves the SDK): a message of
 * elements; sending it (TIMConversation.sendMessage) stamps id, sender and time.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    String msgId;
    String sender;
    long timestamp;
    TIMConversation conversation;

    public void addElement(TIMElem elem) {
        elems.add(elem);
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** Seconds since the epoch at which it was sent. */
    public long timestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "TIMMessage{msgId=" + msgId + ", sender=" + sender + ", timestamp=" + timestamp + ", elements=" + elems.size() + "}";
    }
}
