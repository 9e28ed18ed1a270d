/*
 * Stand-in for TUIKit's ICustomMessageViewGroup (no registry serves TUIKit): the message row that
 * takes a custom message's content view.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
