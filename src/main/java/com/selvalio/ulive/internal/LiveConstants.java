/*
 * Holds a single mutable static log tag for the SDK. It is not final, so callers can reassign it.
 */
package com.selvalio.ulive.internal;

public final class LiveConstants {
    public static String logTag = "ULive";

    private LiveConstants() {}
}
