/*
 * Stand-in for the Tencent IM SDK's TIMCallBack (no registry serves the SDK).
 */
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
