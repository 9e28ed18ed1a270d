/*
 * Stand-in for the Tencent IM SDK's TIMMessageListener (no registry serves the SDK): told, on the
 * main thread, of each message sent into a conversation of this process.
 */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
