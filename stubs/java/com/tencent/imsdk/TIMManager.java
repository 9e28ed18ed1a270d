/*
 * Stand-in for the Tencent IM SDK's TIMManager (no registry serves the SDK, and the IM service is
 * out of reach): holds the logged-in user and the conversations of this
 * process, and the listeners told of the messages sent. Callbacks come on the main thread.
 */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private volatile String loginUser = "";

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Calls back on the main thread: onSuccess for code 0, else onError(code, desc). */
    static void post(final TIMCallBack callBack, final int code, final String desc) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(code, desc);
                }
            }
        });
    }

    /** Tells the message listeners, on the main thread, of a message sent into a conversation. */
    void newMessage(final TIMMessage msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener listener : messageListeners) {
                    listener.onNewMessages(Collections.singletonList(msg));
                }
            }
        });
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    /** Empty when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    /** Signs in with the user id and the sign the backend issued; fails with 70001 when the sign is empty. */
    public void login(String userId, String userSig, TIMCallBack callBack) {
        if (userSig == null || userSig.isEmpty()) {
            post(callBack, 70001, "userSig is empty");
            return;
        }
        loginUser = userId == null ? "" : userId;
        post(callBack, 0, null);
    }

    public void logout(TIMCallBack callBack) {
        loginUser = "";
        post(callBack, 0, null);
    }

    public void doForeground(TIMCallBack callBack) {
        post(callBack, 0, null);
    }

    public void doBackground(TIMBackgroundParam param, TIMCallBack callBack) {
        post(callBack, 0, null);
    }

    /** The conversation with a group (chat room) or user, made on first use. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        TIMConversation conversation = conversations.get(type + "/" + peer);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(type + "/" + peer, conversation);
        }
        return conversation;
    }

    public synchronized List<TIMConversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }
}
