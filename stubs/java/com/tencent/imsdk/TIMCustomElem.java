/*
 * Stand-in for the Tencent IM SDK's TIMCustomElem (no registry serves the SDK): a part whose bytes
 * the app defines (here a JSON CustomMessage).
 */
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
