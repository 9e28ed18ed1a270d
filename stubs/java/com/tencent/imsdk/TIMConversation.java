/*
 * Stand-in for the Tencent IM SDK's TIMConversation (no registry serves the SDK, and the IM
 * service is out of reach): a conversation (a group or chat room) whose messages are kept in
 * memory for the life of the process. A message sent by the logged-in user joins the list at
 * once, naming its conversation; the callback comes on the main thread, and then the message
 * listeners are told of it, as the other members of a group are.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final transient List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** The messages of this conversation, oldest first. */
    public synchronized List<TIMMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    /** Own messages are read as they are sent, so nothing is left unread. */
    public long getUnreadMessageNum() {
        return 0;
    }

    /** Fails with 6014 when nobody is logged in. */
    public void sendMessage(final TIMMessage msg, final TIMCallBack callBack) {
        final String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            TIMManager.post(callBack, 6014, "not logged in");
            return;
        }
        synchronized (this) {
            msg.msgId = UUID.randomUUID().toString();
            msg.sender = user;
            msg.timestamp = System.currentTimeMillis() / 1000;
            msg.conversation = this;
            messages.add(msg);
        }
        TIMManager.post(callBack, 0, null);
        TIMManager.getInstance().newMessage(msg);
    }

    /** Takes the message out of the conversation. */
    public void revokeMessage(TIMMessage msg, TIMCallBack callBack) {
        synchronized (this) {
            messages.remove(msg);
        }
        TIMManager.post(callBack, 0, null);
    }
}
