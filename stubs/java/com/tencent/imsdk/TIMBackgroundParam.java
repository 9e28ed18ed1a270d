/*
 * Stand-in for the Tencent IM SDK's TIMBackgroundParam (no registry serves the SDK): the unread
 * count the push badge would show while the app is in the background.
 */
package com.tencent.imsdk;

public class TIMBackgroundParam {
    private int c2cUnread;

    public void setC2cUnread(int c2cUnread) {
        this.c2cUnread = c2cUnread;
    }
}
