/*
 * Stand-in for TUIKit's MessageInfo (no registry serves TUIKit): a message as a chat screen shows
 * it, read off a TIMMessage's first element (an image, else text).
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;

public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_IMAGE = 1;
    public static final int MSG_TYPE_AUDIO = 2;

    private final TIMMessage timMessage;
    private final TIMElem element;

    public MessageInfo(TIMMessage timMessage) {
        this.timMessage = timMessage;
        this.element = timMessage.getElementCount() > 0 ? timMessage.getElement(0) : null;
    }

    public int getMsgType() {
        return element instanceof TIMImageElem ? MSG_TYPE_IMAGE : MSG_TYPE_TEXT;
    }

    public String getId() {
        return timMessage.getMsgId();
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public String getDataPath() {
        return element instanceof TIMImageElem ? ((TIMImageElem) element).getPath() : null;
    }

    public TIMElem getElement() {
        return element;
    }
}
