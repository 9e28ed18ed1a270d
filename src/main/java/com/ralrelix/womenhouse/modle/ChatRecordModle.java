/*
 * Chat history, where chatArray holds one message each with its type, content, sender name and
 * time. Each message is a MultiItemEntity, so a multi-type list adapter picks its row layout from
 * getItemType.
 */
package com.ralrelix.womenhouse.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 聊天记录
 */
public class ChatRecordModle {

    private List<ChatArrayBean> chatArray;

    public List<ChatArrayBean> getChatArray() {
        return chatArray;
    }

    public static class ChatArrayBean implements MultiItemEntity {
        /*消息类型，与保存时的 msgType 相同：txt、img、audio*/
        private String contentType;
        private String msgContent;
        private String senderName;
        private String createTime;

        // Row type by message type: 2 image, 6 voice, 1 text
        @Override
        public int getItemType() {
            // Each check calls equals on the literal, so a null contentType falls through to text.
            // The values 2 and 6 match the image and audio row types of BaseMediaBean.rowType.
            if ("img".equals(contentType)) return 2;
            if ("audio".equals(contentType)) return 6;
            return 1;
        }

        public String getContentType() {
            return contentType;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getSenderName() {
            return senderName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
