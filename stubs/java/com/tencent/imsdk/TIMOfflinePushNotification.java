/*
 * Stand-in for the Tencent IM SDK's TIMOfflinePushNotification (no registry serves the SDK): the
 * stand-in service pushes no messages from elsewhere, so there is nothing to notify.
 */
package com.tencent.imsdk;

import android.content.Context;

public class TIMOfflinePushNotification {
    public TIMOfflinePushNotification(Context context, TIMMessage msg) {
    }

    public void doNotify(Context context, int iconResId) {
    }
}
