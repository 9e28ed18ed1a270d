/*
 * Hosts ChatFragment for one group chat, passing on the ChatInfo from the launching Intent and
 * using its name as the title.
 */
package com.ralrelix.womenhouse.tencent.qcloud.timchat.ui;

import android.os.Bundle;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.BaseActivity;

/**
 * 群聊天（活动聊天室）
 */
public class ChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_chat_room, 1, 0);
        // The Intent must carry a chatInfo extra; without it the next line throws a
        // NullPointerException.
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        setTitle(chatInfo.getChatName());
        ChatFragment chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", chatInfo);
        chatFragment.setArguments(bundle);
        // On recreation the fragment manager restores the earlier fragment, so adding only when
        // there is no saved state avoids a second copy.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.fl_chat, chatFragment).commit();
    }
}
