/*
 * Stand-in for the Tencent IM SDK's SessionWrapper (no registry serves the SDK): the app runs in
 * one process here, so it is always the main one.
 */
package com.tencent.imsdk.session;

import android.content.Context;

public class SessionWrapper {
    public static boolean isMainProcess(Context context) {
        return true;
    }
}
