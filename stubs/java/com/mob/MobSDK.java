/*
 * Stand-in for Mob's MobSDK (no registry serves it): the ShareSDK stand-in needs no app key.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
