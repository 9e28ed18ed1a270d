/*
 * Robolectric tests that drive the live-room screens through TestEnv and LiveScreens helpers, as a
 * guest, a member, a teacher and a worker. Most tests sign in with LiveScreens.login, which
 * replaces the stored user, so a test can act as two people in turn. The @Before method logs out
 * of IM first. tapRoom and openRoom open the room from the live tab's list, with tab 1 for live
 * rooms and tab 0 for history. Creating a room walks through the create screen and a teacher
 * picker started for a result, and reply passes the picker's result back.
 */
package com.ralrelix.womenhouse.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.CreatLiveRoomActivity;
import com.ralrelix.womenhouse.activity.InviteTeacherActivity;
import com.ralrelix.womenhouse.activity.LiveRoomDetailTabActivity;
import com.ralrelix.womenhouse.activity.LoginActivity;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.activity.MyLiveListActivity;
import com.ralrelix.womenhouse.activity.TextActivity;
import com.ralrelix.womenhouse.adapter.LiveChartroomAdapter;
import com.ralrelix.womenhouse.fagment.LiveHistoryDetailFragment;
import com.ralrelix.womenhouse.fagment.ServiceLiveOrgFragment;
import com.ralrelix.womenhouse.modle.ChartroomModel;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Live chat rooms, their history, and a worker's own rooms. */
@RunWith(AppTestRunner.class)
public class LiveRoomTest {

    /**
     * Row text used to find the same room in the live tab's lists and in the teacher's own list.
     */
    private static final String ROOM = "婚姻家庭法律咨询";

    /**
     * Replaced by each tapRoom or myRooms call, so it always holds the main screen that the most
     * recent room was opened from; openRoom and the guest test read started activities off it.
     */
    private MainActivity main;

    @Before
    public void nobodyInIm() {
        // Clears any IM session before each test so that a test that does not log in runs as a
        // guest; the callbacks ignore the outcome, so logging out with nobody signed in does not
        // fail the test.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /** The live-rooms tab on its "往期" (0) or "直播" (1) list, the seeded room tapped. */
    private void tapRoom(int tab) {
        main = TestEnv.main(R.id.rb_main_live);
        ServiceLiveOrgFragment rooms = TestEnv.fragment(main.getSupportFragmentManager(), ServiceLiveOrgFragment.class);
        ((TabLayout) rooms.getView().findViewById(R.id.tablayout)).getTabAt(tab).select();
        // Lets the list for the newly selected tab load before its row is looked up; without this
        // the list is searched before it has been filled.
        TestEnv.idle();
        // The list is found under any child fragment of the rooms fragment, so the same lookup
        // serves both tabs.
        TestEnv.click(TestEnv.row(TestEnv.list(rooms.getChildFragmentManager(), android.support.v4.app.Fragment.class), ROOM));
    }

    /** The seeded room, opened from the tab's list. */
    private Activity openRoom(int tab) {
        tapRoom(tab);
        // next fails unless the activity that main started is the room screen; that activity is
        // returned.
        return TestEnv.next(main, LiveRoomDetailTabActivity.class);
    }

    /**
     * Types into whichever chat fragment the room screen is showing, so on the live tab this only
     * works for users whose input row is visible.
     */
    private static void send(Activity room, String text) {
        ((EditText) LiveScreens.chat(room).findViewById(R.id.edt_chat_msg)).setText(text);
        TestEnv.click(LiveScreens.chat(room).findViewById(R.id.btn_chat_send));
    }

    private static RecyclerView messages(Activity room) {
        return LiveScreens.chat(room).findViewById(R.id.rv_chat);
    }

    private static RecyclerView history(Activity room) {
        // The history list sits in a LiveHistoryDetailFragment inside the room screen, which is
        // only filled when the room was opened from tab 0.
        return TestEnv.list(((LiveRoomDetailTabActivity) room).getSupportFragmentManager(), LiveHistoryDetailFragment.class);
    }

    @Test
    public void teacherMessageShowsInLiveRoomAndInItsHistory() {
        // The member opens the room first and keeps that screen, then the teacher logs in over
        // them; both room screens stay alive in the same test.
        LiveScreens.login("m-listener", "wfMember", "小芳");
        Activity listening = openRoom(1);
        LiveScreens.login("t2", "sysUser", "王律师");
        Activity room = openRoom(1);
        send(room, "今天讲继承法");
        // Finding the row is the check that the sent message is listed in the sender's own chat.
        TestEnv.row(messages(room), "今天讲继承法");
        // The input box is expected to be cleared once the message has been sent.
        assertEquals("", ((EditText) LiveScreens.chat(room).findViewById(R.id.edt_chat_msg)).getText().toString());
        // a member who has the room open sees it without leaving
        TestEnv.row(messages(listening), "今天讲继承法");

        // Reopening from tab 0 shows that the live message was also saved to the room's history.
        TestEnv.row(history(openRoom(0)), "今天讲继承法");
    }

    @Test
    public void roomHistoryListsItsSavedMessagesAndItsIntro() {
        // Opening from tab 0 gives the history view of the room, whose saved messages are listed
        // below.
        Activity room = openRoom(0);
        RecyclerView history = history(room);
        TestEnv.row(history, "大家好，今天讲离婚财产分割");
        TestEnv.row(history, "婚前财产属于个人所有");
        // This question is expected to be left out of the history, even though the other lines
        // shown are listed.
        assertFalse(TestEnv.shows(history, "请问彩礼要退吗？"));

        // Tapping the cover opens a separate text screen that shows the room's intro.
        TestEnv.click(room.findViewById(R.id.img_cover));
        TextActivity intro = TestEnv.next(room, TextActivity.class);
        assertTrue(TestEnv.shows(intro.getWindow().getDecorView(), "王律师在线解答婚姻家庭法律问题"));
    }

    @Test
    public void guestIsSentToLogInInsteadOfEnteringARoom() {
        // No login happens here, so the @Before logout leaves the user as a guest.
        tapRoom(1);
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        // The login screen is started from main instead of the room screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyCreatorAndTeacherSpeakOnTheLiveTabButAllDiscuss() {
        LiveScreens.login("m-listener", "wfMember", "小芳");
        Activity room = openRoom(1);
        // On the live tab a plain member gets no input row at all.
        assertEquals(View.GONE, LiveScreens.chat(room).findViewById(R.id.ll_chat_input).getVisibility());
        ((TabLayout) room.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Lets the second tab's chat fragment come up, so that chat() finds the discussion chat
        // and not the live one.
        TestEnv.idle();
        send(room, "请问抚养权怎么判？");
        TestEnv.row(messages(room), "请问抚养权怎么判？");
    }

    @Test
    public void revokedMessageLeavesChatAndHistory() {
        LiveScreens.login("t2", "sysUser", "王律师");
        Activity room = openRoom(1);
        send(room, "这条发错了");
        // Long-clicking the sender's own message brings up a list dialog whose first item revokes
        // it.
        TestEnv.row(messages(room), "这条发错了").performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(menu.getListView()).performItemClick(0);
        // Lets the revoke finish before the chat is checked.
        TestEnv.settle();
        assertFalse(TestEnv.shows(messages(room), "这条发错了"));

        RecyclerView history = history(openRoom(0));
        // Checking for a saved message first shows the history has loaded, so the missing revoked
        // line is not just an empty list.
        TestEnv.row(history, "婚前财产属于个人所有");
        assertFalse(TestEnv.shows(history, "这条发错了"));
    }

    /** The me tab's entry of my rooms (live_box) or of the rooms I teach (teacher_live_box). */
    private ActivityController<MyLiveListActivity> myRooms(int entry) {
        // Also replaces main, which openRoom and tapRoom rely on.
        main = TestEnv.main(R.id.rb_main_my);
        TestEnv.click(main.findViewById(entry));
        // A controller is returned instead of the activity so a test can pause and resume the list
        // screen.
        return TestEnv.started(main, MyLiveListActivity.class);
    }

    private static void reply(Activity from, Activity to) {
        // Takes and removes the pending for-result request of from; it fails if none was started.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        Intent result = new Intent();
        if (to != null) {
            // With a target screen, its result intent is handed back; with null, an empty intent
            // is sent with RESULT_OK.
            result = shadowOf(to).getResultIntent();
        }
        shadowOf(from).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void workerCreatesRoomWithCoverAndTeacherThenDeletesIt() {
        // A fresh worker uuid is used so the list of their rooms starts with only what this test
        // creates.
        LiveScreens.login("w-rooms", "sysUser", "张干事");
        ActivityController<MyLiveListActivity> mine = myRooms(R.id.live_box);
        TestEnv.click(mine.get().findViewById(R.id.rl_start_live));
        CreatLiveRoomActivity create = TestEnv.next(mine.get(), CreatLiveRoomActivity.class);

        TestEnv.uploadPicture(create, R.id.img_add_cover);

        TestEnv.click(create.getRightBtn());
        // peek leaves the request in the queue so that reply can take it with getNext after the
        // teacher is chosen.
        ShadowActivity.IntentForResult invite = shadowOf(create).peekNextStartedActivityForResult();
        // The picker is built by hand from the request's intent, because Robolectric does not
        // launch activities that a screen starts.
        InviteTeacherActivity teachers = org.robolectric.Robolectric.buildActivity(InviteTeacherActivity.class, invite.intent).setup().get();
        TestEnv.click(TestEnv.row((RecyclerView) teachers.findViewById(R.id.rclv_cintent), "王律师"));
        // Confirming sets the picker's result intent, which reply copies back to the create
        // screen.
        TestEnv.click(teachers.getRightBtn());
        reply(create, teachers);

        TestEnv.type(create, R.id.edt_add_title, "反家暴法讲堂");
        TestEnv.type(create, R.id.edt_add_intro, "讲解反家暴法的保护令");
        TestEnv.click(create.findViewById(R.id.rl_start_live));
        // Creation completes asynchronously; the create screen finishes once it succeeds, and only
        // then is the toast checked.
        TestEnv.waitFor(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the list screen is what brings the new room into its list here.
        mine.pause().resume();
        RecyclerView list = mine.get().findViewById(R.id.recyclerview);
        TestEnv.row(list, "反家暴法讲堂");
        // The new room is expected to be the first item in the adapter.
        ChartroomModel.ResultDataBean created = ((LiveChartroomAdapter) list.getAdapter()).getItem(0);
        // The manager saved is the uuid of the teacher picked by name, t2 for 王律师.
        assertEquals("t2", created.getManager());
        assertTrue(created.getImg().startsWith("upload/"));

        TestEnv.row(list, "反家暴法讲堂").performLongClick();
        // A long click on the worker's own room opens a confirm dialog; its positive button
        // deletes the room.
        TestEnv.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TestEnv.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row leaves the list only after the delete reply arrives, so both conditions are
        // waited for.
        TestEnv.waitFor(() -> !TestEnv.shows(list, "反家暴法讲堂"));
    }

    @Test
    public void roomNeedsATeacherBeforeItIsCreated() {
        LiveScreens.login("w-rooms2", "sysUser", "张干事");
        ActivityController<MyLiveListActivity> mine = myRooms(R.id.live_box);
        TestEnv.click(mine.get().findViewById(R.id.rl_start_live));
        CreatLiveRoomActivity create = TestEnv.next(mine.get(), CreatLiveRoomActivity.class);
        TestEnv.type(create, R.id.edt_add_title, "没有讲师的直播");
        TestEnv.type(create, R.id.edt_add_intro, "简介");
        TestEnv.click(create.findViewById(R.id.rl_start_live));
        // Title and intro are filled, so a missing teacher is the only reason creation is refused;
        // the create screen stays open.
        assertEquals("请选择讲师", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    @Test
    public void teacherSeesRoomsTheyTeachButCannotDeleteThem() {
        LiveScreens.login("t2", "sysUser", "王律师");
        ActivityController<MyLiveListActivity> taught = myRooms(R.id.teacher_live_box);
        // The teacher's entry hides the create-room button.
        assertEquals(View.GONE, taught.get().findViewById(R.id.rl_start_live).getVisibility());
        View row = TestEnv.row((RecyclerView) taught.get().findViewById(R.id.recyclerview), ROOM);
        row.performLongClick();
        // Long-click gives no AlertDialog, so no delete prompt; a null latest dialog also passes
        // this check.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
