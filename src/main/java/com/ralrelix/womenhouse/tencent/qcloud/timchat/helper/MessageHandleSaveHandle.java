/*
 * Saves sent chat messages and revocations to the server through HttpSaveMsg, using AppContext's
 * context. afterSendMessage branches on message type. Text sends the element's text tagged "txt",
 * images send the local data path tagged "img", and audio goes through uploadSound with the data
 * path. Any other type is only logged.
 */
package com.ralrelix.womenhouse.tencent.qcloud.timchat.helper;

import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.http.httpSaveMsg.HttpSaveMsg;
import com.ralrelix.womenhouse.util.Tips;

public class MessageHandleSaveHandle {

    /**
     * 发消息后保存聊天记录
     * @param info
     */
    public static void afterSendMessage(MessageInfo info) {
        int type = info.getMsgType();
        String msgId = info.getId();
        TIMMessage timMessage = info.getTIMMessage();
        String dataPath = info.getDataPath();
        // Calls toString on the TIM message, so info must carry a non-null TIMMessage.
        Tips.e(msgId + " : " + timMessage.toString() + " dataPath " + dataPath);
        switch (type) {
            case MessageInfo.MSG_TYPE_TEXT:
                // The cast relies on text-type messages holding a TIMTextElem as their element.
                TIMTextElem element = (TIMTextElem) info.getElement();
                String content = element.getText();
                Tips.e("文本类型消息 " + content);
                HttpSaveMsg.saveMsg(timMessage, content, "txt", msgId, AppContext.getContext());
                break;
            case MessageInfo.MSG_TYPE_IMAGE:
                Tips.e("图片类型消息 ");
                TIMImageElem image = (TIMImageElem) info.getElement();
                // The saved image content is the local file path, not data taken from the image
                // element.
                HttpSaveMsg.saveMsg(timMessage, dataPath, "img", msgId, AppContext.getContext());
                break;
            case MessageInfo.MSG_TYPE_AUDIO:
                Tips.e("语音类型消息 ");
                HttpSaveMsg.uploadSound(dataPath, timMessage, msgId, AppContext.getContext());
                break;
        }
    }

    /**
     * 撤回消息
     */
    public static void afterRevokeMsg(String msgId) {
        // Only the message id is passed on; no type dispatch is done for revocation.
        HttpSaveMsg.revokeMsg(AppContext.getContext(), msgId);
    }

}
