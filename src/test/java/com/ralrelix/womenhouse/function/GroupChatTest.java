/*
 * Checks an activity's chat room from end to end. A member logs in to the app and to the IM
 * service, opens the room from the lecture page's menu, sends a message and sees it in the list. A
 * second ChatActivity built from the same intent must show it too, and the backend's history for
 * group_p2 must return it with the sender's nickname. The other test recreates the chat screen and
 * expects exactly one ChatFragment afterwards.
 */
package com.ralrelix.womenhouse.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.FunctionHighlightsTabActivity;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.http.httpSaveMsg.HttpSaveMsg;
import com.ralrelix.womenhouse.tencent.qcloud.timchat.ui.ChatActivity;
import com.ralrelix.womenhouse.tencent.qcloud.timchat.ui.ChatFragment;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.ralrelix.womenhouse.util.LoginIf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The activity's chat room, a group on the IM service whose messages the backend also keeps. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2400dp")
public class GroupChatTest {

    @Test
    public void messageSentInTheChatRoomShowsInTheGroupAndIsSaved() {
        TestEnv.login("m_chat", "wfMember", "小林");
        // The user signature is stored in preferences under UserSig before loginTIM is called. The
        // IM login does not complete within the call, so the next line polls until it is reported.
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "UserSig", "sig-m_chat");
        LoginIf.getInstance().loginTIM();
        TestEnv.waitFor(() -> LoginIf.getInstance().isLoggedInTim());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(Ui.findList(main, "女性健康讲座"), "女性健康讲座");
        FunctionHighlightsTabActivity page = TestEnv.next(main, FunctionHighlightsTabActivity.class);
        Ui.menu(page, "活动聊天室");
        // The menu entry starts the room through an intent, not a controller. The test takes that
        // intent from the application's shadow, checks where it points, and builds the activity
        // from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        TestEnv.type(chat, R.id.edt_chat_msg, "周六上午九点见");
        TestEnv.click(chat.findViewById(R.id.btn_chat_send));
        Ui.list(chat.findViewById(R.id.rv_chat), "周六上午九点见");

        // the group shows it to whoever opens the room
        ChatActivity other = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        Ui.list(other.findViewById(R.id.rv_chat), "周六上午九点见");

        // and the backend keeps it for the room's history
        String[] history = {null};
        // The response text goes into a one-slot array because an anonymous class can only capture
        // effectively final locals. The array itself stays fixed while its slot is written.
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String s) {
                history[0] = s;
            }
        };
        // The callback is tied to the chat screen before any request is made with it.
        callBack.setActivity(chat);
        // Each round that lacks a matching reply clears the slot, asks for the group_p2 history
        // again, and waits for some reply before trying once more. The loop ends only when a reply
        // contains the sent text, so a save that lands after the send returned is still caught.
        TestEnv.waitFor(() -> {
            if (history[0] != null && history[0].contains("周六上午九点见"))
                return true;
            history[0] = null;
            HttpSaveMsg.getChatRecordById(10, 1, "group_p2", callBack, chat);
            TestEnv.waitFor(() -> history[0] != null);
            return false;
        });
        assertTrue(history[0].contains("\"senderName\":\"小林\""));
    }

    @Test
    public void chatRoomRecreatedKeepsOneChatView() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.Group);
        chatInfo.setId("group_p2");
        chatInfo.setChatName("活动聊天室");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chatInfo", chatInfo);
        // setup runs create, start and resume. recreate then tears the activity down and rebuilds
        // it as a configuration change would, restoring the fragments the manager had saved.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        chat.recreate();
        // Only ChatFragment instances are counted. Two would mean a restored one plus a newly
        // added one.
        int chatViews = 0;
        for (Fragment f : chat.get().getSupportFragmentManager().getFragments())
            if (f instanceof ChatFragment)
                chatViews++;
        assertEquals(1, chatViews);
    }
}
