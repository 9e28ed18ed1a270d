/*
 * Stand-in for TUIKit's IMEventListener (no registry serves TUIKit): IM events, each a no-op until
 * overridden. The stand-in service raises onNewMessages for each message sent, onForceOffline never.
 */
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public class IMEventListener {
    public void onForceOffline() {
    }

    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
