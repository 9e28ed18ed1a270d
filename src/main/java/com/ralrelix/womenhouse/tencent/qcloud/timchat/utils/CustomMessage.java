/*
 * Plain holder for a custom chat message's text and link, both public and null until set.
 */
package com.ralrelix.womenhouse.tencent.qcloud.timchat.utils;

/**
 * 自定义消息内容
 */
public class CustomMessage {

    public String text;
    public String link;
}
