package com.ralrelix.womenhouse.live;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.tencent.qcloud.timchat.ui.ChatFragment;
import com.ralrelix.womenhouse.util.LoginIf;

import org.robolectric.RuntimeEnvironment;

/** Ways through the app's screens that the live tests share. */
final class LiveScreens {

    private LiveScreens() {
    }

    /** Stores the user as the login screen does, and signs in to IM as the app's start does. */
    static void login(String uuid, String role, String nickname) {
        TestEnv.login(uuid, role, nickname);
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "UserSig", "sig-" + uuid);
        LoginIf.getInstance().loginTIM();
        TestEnv.idle();
    }

    /** The chat of the room screen's shown tab. */
    static View chat(Activity room) {
        return TestEnv.fragment(((FragmentActivity) room).getSupportFragmentManager(), ChatFragment.class).getView();
    }
}
