/*
 * Stand-in for the Tencent IM SDK's TIMImageElem (no registry serves the SDK): an image part,
 * named by its local file path.
 */
package com.tencent.imsdk;

public class TIMImageElem extends TIMElem {
    private String path;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
