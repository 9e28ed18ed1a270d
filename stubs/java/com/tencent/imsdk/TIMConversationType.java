/*
 * Stand-in for the Tencent IM SDK's TIMConversationType (no registry serves the SDK).
 */
package com.tencent.imsdk;

public enum TIMConversationType {
    Group
}
