/*
 * Drives a verified member's management of their own activities through Robolectric screens:
 * publishing, the pending and draft tabs, editing and deleting a draft, messaging people who
 * signed up, and adding a highlight. Each test starts from myActivities, which logs in member m2
 * and opens the management screen from the me tab. publish fills the add form and returns once
 * that form finishes, while tab and open find a tab's list and the page a row leads to. After a
 * child screen finishes, Rows.reload pauses and resumes the parent, as when the user comes back,
 * before its rows are looked up. Rows are always found by the title text they show.
 */
package com.ralrelix.womenhouse.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.ActivityCommunityActivity;
import com.ralrelix.womenhouse.activity.ActivitySignUpStatisticsActivity;
import com.ralrelix.womenhouse.activity.AddFunctionActivity;
import com.ralrelix.womenhouse.activity.AddFunctionHighLightActivity;
import com.ralrelix.womenhouse.activity.AlbumActivity;
import com.ralrelix.womenhouse.activity.CommunityFunctionSendMessage;
import com.ralrelix.womenhouse.activity.CommunityHighlightLstActivity;
import com.ralrelix.womenhouse.activity.FunctionsDetailHtmlActivity;
import com.ralrelix.womenhouse.activity.HeaderSettingPupActivity;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.activity.MyFunctionTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A verified member's own activities, from the me tab's 文章管理. */
@RunWith(AppTestRunner.class)
public class MyActivityTest {

    @Test
    public void publishedActivityWaitsInPending() {
        MyFunctionTabActivity mine = myActivities();
        // An activity published with btn_apply must land in tab 1, the pending list, and its row's
        // status text must read 审核中.
        publish(mine, "亲子运动会", R.id.btn_apply);
        assertEquals("审核中", ((TextView) Rows.in(tab(mine, 1), "亲子运动会", R.id.txt_status)).getText().toString());
    }

    @Test
    public void onlyAVerifiedMemberManagesActivities() {
        // A system user, with role sysUser rather than wfMember, is refused at once: the toast is
        // read without waiting, and no screen may have been started.
        TestEnv.login("w1", "sysUser");
        MainActivity me = TestEnv.main(R.id.rb_main_my);
        TestEnv.click(me.findViewById(R.id.rb_my_comment));
        assertEquals("会员才能查看此模块", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(me).getNextStartedActivity());
        // A member logged in through Rows.member but not verified gets a different toast. Unlike
        // the first case, the test waits for it rather than reading it at once, and again nothing
        // may be started.
        Rows.member("m-new", "新会员", "13800000040");
        MainActivity unverified = TestEnv.main(R.id.rb_main_my);
        TestEnv.click(unverified.findViewById(R.id.rb_my_comment));
        TestEnv.waitFor(() -> "请先完成认证".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(unverified).getNextStartedActivity());
    }

    @Test
    public void draftIsEditedAndDeletedOnItsPage() {
        MyFunctionTabActivity mine = myActivities();
        // btn_save keeps the activity as a draft, so the test looks for it in tab 2.
        publish(mine, "草稿读书会", R.id.btn_save);
        ActivityCommunityActivity page = open(mine, tab(mine, 2), "草稿读书会");
        // Editing starts from the row labelled 修改 in the page's list. The test waits until the
        // stored title has loaded into the form, so the new text overwrites it rather than being
        // replaced by it.
        TestEnv.click(Rows.in(Rows.list(page), "修改", R.id.btn_modify));
        AddFunctionActivity edit = TestEnv.next(page, AddFunctionActivity.class);
        EditText title = edit.findViewById(R.id.et_title);
        TestEnv.waitFor(() -> "草稿读书会".contentEquals(title.getText()));
        title.setText("改过的草稿读书会");
        TestEnv.click(edit.findViewById(R.id.btn_save));
        // Saving must close both the form and the page it was opened from, so the renamed draft is
        // then reopened from the reloaded drafts tab.
        TestEnv.waitFor(() -> edit.isFinishing() && page.isFinishing());
        Rows.reload(mine);
        ActivityCommunityActivity changed = open(mine, tab(mine, 2), "改过的草稿读书会");
        // Deleting from the page closes it. After a reload, the row must be gone from the drafts
        // tab.
        TestEnv.click(Rows.in(Rows.list(changed), "删除", R.id.btn_delete));
        TestEnv.waitFor(changed::isFinishing);
        Rows.reload(mine);
        TestEnv.waitFor(() -> TestEnv.shownRow(tab(mine, 2), "改过的草稿读书会") == null);
    }

    @Test
    public void ownerSeesWhoSignedUpAndMessagesThem() {
        // Member m-fan first signs up on activity cp4's page. This gives the owner someone in the
        // not-sent list.
        Rows.member("m-fan", "钱多多", "13800000031");
        TestEnv.click(Rows.in(Rows.list(Rows.page("cp4", "妇女之家手工坊")), "报名", R.id.btn_sign_up));
        TestEnv.waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));

        // myActivities logs in as m2, so from here on the test acts as the activity's owner.
        MyFunctionTabActivity mine = myActivities();
        ActivityCommunityActivity page = open(mine, tab(mine, 0), "妇女之家手工坊");
        TestEnv.click(Rows.in(Rows.list(page), "报名管理", R.id.txt_sign_up_manager));
        CommunityFunctionSendMessage send = TestEnv.next(page, CommunityFunctionSendMessage.class);
        // In the not-sent list, ticking the member's checkbox and pressing the right button must
        // give a success toast. The member must then drop out of that list.
        TestEnv.click(send.findViewById(R.id.txt_not_send));
        ActivitySignUpStatisticsActivity notSent = TestEnv.next(send, ActivitySignUpStatisticsActivity.class);
        RecyclerView members = notSent.findViewById(R.id.rv_member);
        ((CheckBox) Rows.in(members, "钱多多", R.id.cb)).setChecked(true);
        TestEnv.click(notSent.getRightBtn());
        TestEnv.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        TestEnv.waitFor(() -> TestEnv.shownRow(members, "钱多多") == null);

        // The same member must now be found in the sent list. The call to TestEnv.row is the
        // check, and its result is not used.
        TestEnv.click(send.findViewById(R.id.txt_send));
        TestEnv.row(TestEnv.next(send, ActivitySignUpStatisticsActivity.class).findViewById(R.id.rv_member), "钱多多");
    }

    @Test
    public void ownerAddsAHighlightPickingPhotosFromTheChooser() {
        MyFunctionTabActivity mine = myActivities();
        ActivityCommunityActivity page = open(mine, tab(mine, 0), "妇女之家手工坊");
        TestEnv.click(Rows.in(Rows.list(page), "活动花絮", R.id.txt_to_highlight));
        CommunityHighlightLstActivity highlights = TestEnv.next(page, CommunityHighlightLstActivity.class);
        TestEnv.click(highlights.getRightBtn());
        AddFunctionHighLightActivity add = TestEnv.next(highlights, AddFunctionHighLightActivity.class);

        // The upload button starts AlbumActivity for a result. Robolectric only records that
        // start, so the test builds the album itself from the captured intent, and later builds
        // the chooser the same way.
        TestEnv.click(add.findViewById(R.id.txt_upload_img));
        ShadowActivity.IntentForResult toAlbum = shadowOf(add).getNextStartedActivityForResult();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, toAlbum.intent).setup().get();
        GridView grid = album.findViewById(R.id.dg_img);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShadowActivity.IntentForResult toChooser = shadowOf(album).getNextStartedActivityForResult();
        HeaderSettingPupActivity chooser = Robolectric.buildActivity(HeaderSettingPupActivity.class, toChooser.intent).setup().get();
        TestEnv.click(chooser.findViewById(R.id.txt_gallery));
        // The chooser's gallery option must finish with result code 111. That code and the result
        // intent are passed back into the album as its activity result, after which the album must
        // start an ACTION_PICK intent.
        assertEquals(111, shadowOf(chooser).getResultCode());
        shadowOf(album).receiveResult(toChooser.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals(Intent.ACTION_PICK, shadowOf(album).getNextStartedActivity().getAction());

        TestEnv.type(add, R.id.et_title, "手工坊第一课");
        TestEnv.type(add, R.id.et_content, "大家学会了剪窗花。");
        TestEnv.click(add.findViewById(R.id.btn_apply));
        TestEnv.waitFor(add::isFinishing);
        Rows.reload(highlights);
        TestEnv.click(TestEnv.row(highlights.findViewById(R.id.rv_list), "手工坊第一课"));
        // In the new highlight's detail, the footer is the row that contains 撤回. For the owner's
        // own highlight, its revert button must be hidden and its delete button shown.
        View footer = TestEnv.row(TestEnv.next(highlights, FunctionsDetailHtmlActivity.class).findViewById(R.id.rlv_information_detail), "撤回");
        assertEquals(View.GONE, footer.findViewById(R.id.btn_revert).getVisibility());
        assertEquals(View.VISIBLE, footer.findViewById(R.id.btn_delete).getVisibility());
    }

    /** The me tab's 文章管理 for the verified member m2. */
    private static MyFunctionTabActivity myActivities() {
        Rows.member("m2", "张兰", "13800000002");
        MainActivity me = TestEnv.main(R.id.rb_main_my);
        TestEnv.click(me.findViewById(R.id.rb_my_comment));
        // The management screen is the one started by the me tab's rb_my_comment button, the same
        // button that onlyAVerifiedMemberManagesActivities checks for refusals.
        return TestEnv.next(me, MyFunctionTabActivity.class);
    }

    /** 发布活动: title, a cover from the gallery (picked and cropped), the four times, then 发布 or 保存. */
    private static void publish(MyFunctionTabActivity mine, String title, int button) {
        TestEnv.click(mine.findViewById(R.id.txt_btn));
        AddFunctionActivity add = TestEnv.next(mine, AddFunctionActivity.class);
        TestEnv.type(add, R.id.et_title, title);
        TestEnv.uploadPicture(add, R.id.img_add_img);
        // Each date and time field opens a picker dialog. The latest dialog is remembered before
        // the click so the wait can tell when a new one has appeared. Its positive button is then
        // pressed, and the field must end up non-empty.
        for (int id : new int[]{R.id.et_start_date, R.id.et_start_time, R.id.et_end_date, R.id.et_end_time}) {
            TextView field = add.findViewById(id);
            Dialog before = ShadowDialog.getLatestDialog();
            TestEnv.click(field);
            TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != before);
            TestEnv.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            TestEnv.waitFor(() -> field.getText().length() > 0);
        }
        // The button passed in decides the outcome: btn_apply sends the activity to pending,
        // btn_save keeps it as a draft. The reload lets the management screen show the new row.
        TestEnv.click(add.findViewById(button));
        TestEnv.waitFor(add::isFinishing);
        Rows.reload(mine);
    }

    /** The list of a tab (0 published, 1 pending, 2 drafts), picked by the user. */
    private static RecyclerView tab(MyFunctionTabActivity mine, int index) {
        ((TabLayout) mine.findViewById(R.id.tablayout)).getTabAt(index).select();
        // Tab fragments are told apart by the "id" string in their arguments. Index 0 looks for
        // "2", index 1 for "0,1,5" and index 2 for "4". Any other index throws
        // ArrayIndexOutOfBoundsException.
        String states = new String[]{"2", "0,1,5", "4"}[index];
        // A one-element array lets the lambda record its match, since captured locals must be
        // effectively final. A fragment counts only once its view exists, and if several match,
        // the last one in the manager's list wins.
        Fragment[] tab = new Fragment[1];
        TestEnv.waitFor(() -> {
            for (Fragment f : mine.getSupportFragmentManager().getFragments())
                if (f.getArguments() != null && states.equals(f.getArguments().getString("id")) && f.getView() != null)
                    tab[0] = f;
            return tab[0] != null;
        });
        return tab[0].getView().findViewById(R.id.rv_list);
    }

    /** Taps the row and returns the activity's page it opens. */
    private static ActivityCommunityActivity open(MyFunctionTabActivity mine, RecyclerView tab, String title) {
        TestEnv.click(TestEnv.row(tab, title));
        ActivityCommunityActivity page = TestEnv.next(mine, ActivityCommunityActivity.class);
        // Waiting for the title's row in the page's own list confirms the page has loaded the
        // chosen activity before it is returned.
        TestEnv.row(Rows.list(page), title);
        return page;
    }
}
