/*
 * Stand-in for the Tencent IM SDK's TIMTextElem (no registry serves the SDK): a text part.
 */
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {
    private String text;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
