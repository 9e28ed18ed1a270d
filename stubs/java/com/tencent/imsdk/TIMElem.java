/*
 * Stand-in for the Tencent IM SDK's TIMElem (no registry serves the SDK): one part of a message.
 */
package com.tencent.imsdk;

public abstract class TIMElem {
}
