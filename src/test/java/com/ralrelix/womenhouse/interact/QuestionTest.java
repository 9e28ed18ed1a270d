/*
 * Checks questions and answers on the find tab's Q&A page against the test backend. A member asks
 * a question with a picture, which then heads the list and shows its text and stored picture in
 * the detail. Another member answers a seeded question and toggles a like, which persists. Asking
 * is refused to guests, to workers and without a title, and none of those attempts reaches the
 * save endpoint. A list read to its end must hide the reload panel.
 */
package com.ralrelix.womenhouse.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.InteractAddQuestionActivity;
import com.ralrelix.womenhouse.activity.InteractAnswerListActivity;
import com.ralrelix.womenhouse.activity.InteractQuestionDetailActivity;
import com.ralrelix.womenhouse.activity.LoginActivity;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.fagment.InteractTabFragment;
import com.ralrelix.womenhouse.modle.InteractModle;
import com.ralrelix.womenhouse.modle.InteractQAndAModle;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Q&A from the find tab: ask, list, detail, answers and likes. */
@RunWith(AppTestRunner.class)
public class QuestionTest {

    @Test
    public void askedQuestionWithPictureShowsInListAndDetail() {
        TestEnv.login("m1", "wfMember");
        // The Q&A view is taken before asking so the new screen can be found from its activity.
        View qa = openQa();
        TestEnv.click(qa.findViewById(R.id.fab_ask_question));
        InteractAddQuestionActivity ask = TestEnv.next(activityOf(qa), InteractAddQuestionActivity.class);
        TestEnv.type(ask, R.id.et_title, "女儿升学怎样选学校？");
        TestEnv.type(ask, R.id.et_content, "成绩中等，想听听大家的建议");
        TestEnv.uploadPicture(ask, R.id.img_add_img);
        TestEnv.click(ask.findViewById(R.id.btn_send_comment));
        // The ask screen closes only after the post completes.
        TestEnv.waitFor(ask::isFinishing);

        // A fresh main screen reloads the list, so the new question is read back from the backend.
        // The test waits for more than one adapter item before reading the first data item.
        RecyclerView list = openQa().findViewById(R.id.rv_list);
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() > 1);
        // The newly asked question is expected at the top of the list.
        InteractModle.ResultDataBean first = (InteractModle.ResultDataBean) TestEnv.items(list).get(0);
        assertEquals("女儿升学怎样选学校？", first.getTitle());
        // The nickname comes from the backend's record for login m1, not from anything typed on
        // the form.
        assertEquals("小花", first.getPauthor().getNickname());
        TestEnv.click(TestEnv.rowAt(list, 0).findViewById(R.id.tv_content_detail));

        InteractQuestionDetailActivity detail = TestEnv.next(activityOf(list), InteractQuestionDetailActivity.class);
        RecyclerView body = detail.findViewById(R.id.rlv_information_detail);
        // The detail's rows are expected to be the text first, then the picture, and then at least
        // one more row.
        TestEnv.waitFor(() -> body.getAdapter().getItemCount() >= 3);
        assertEquals("女儿升学怎样选学校？", TestEnv.text(detail, R.id.txt_title_information_detail));
        List<InteractQAndAModle.MediaBean> rows = TestEnv.items(body);
        assertEquals("成绩中等，想听听大家的建议", rows.get(0).getContentItem());
        // Item type 2 marks the picture row. Its content is a key in Backend.FILES, which shows
        // the upload was stored.
        assertEquals(2, rows.get(1).getItemType());
        assertTrue(Backend.FILES.containsKey(rows.get(1).getContentItem()));
    }

    @Test
    public void answerShowsUnderItsQuestionAndLikesToggle() {
        TestEnv.login("m2", "wfMember");
        RecyclerView list = openQa().findViewById(R.id.rv_list);
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() > 1);
        // The seeded question q1 is found by id so the test does not depend on where it sits in
        // the list.
        int q1 = position(list, "q1");
        TestEnv.click(TestEnv.rowAt(list, q1).findViewById(R.id.tv_title));

        InteractAnswerListActivity answers = TestEnv.next(activityOf(list), InteractAnswerListActivity.class);
        RecyclerView rows = answers.findViewById(R.id.rlv_information_detail);
        // q1 starts with one answer. After sending there are two, and the new one comes first.
        TestEnv.waitFor(() -> TestEnv.items(rows).size() == 1);
        TestEnv.click(answers.findViewById(R.id.txt_comment));
        TestEnv.type(answers, R.id.edt_comment, "多陪伴，少批评");
        TestEnv.click(answers.findViewById(R.id.btn_send_comment));
        TestEnv.waitFor(() -> TestEnv.items(rows).size() == 2);
        InteractModle.ResultDataBean mine = (InteractModle.ResultDataBean) TestEnv.items(rows).get(0);
        assertEquals("多陪伴，少批评", mine.getContents().get(0).getMediaContent());
        assertEquals("小兰", mine.getPauthor().getNickname());

        TextView like = answers.findViewById(R.id.txt_like);
        TestEnv.click(like);
        TestEnv.waitFor(like::isSelected);
        // The answer's like count is a bare number, with no parentheses.
        assertEquals("1", like.getText().toString());
        // opened again, the answers screen shows the like the backend keeps, and a tap takes it back
        InteractAnswerListActivity again = Robolectric.buildActivity(InteractAnswerListActivity.class, answers.getIntent()).setup().get();
        TextView likeAgain = again.findViewById(R.id.txt_like);
        TestEnv.waitFor(() -> likeAgain.isSelected() && "1".equals(likeAgain.getText().toString()));
        TestEnv.click(likeAgain);
        TestEnv.waitFor(() -> !likeAgain.isSelected());
        assertEquals("0", likeAgain.getText().toString());

        // The detail is opened directly with the id extra. The answer appears as its third row,
        // with item type 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InteractQuestionDetailActivity.class).putExtra("id", "q1");
        InteractQuestionDetailActivity detail = Robolectric.buildActivity(InteractQuestionDetailActivity.class, intent).setup().get();
        RecyclerView body = detail.findViewById(R.id.rlv_information_detail);
        TestEnv.waitFor(() -> TestEnv.items(body).size() == 3);
        InteractQAndAModle.MediaBean answer = (InteractQAndAModle.MediaBean) TestEnv.items(body).get(2);
        assertEquals(3, answer.getItemType());
        assertEquals("多陪伴，少批评", answer.getMediaContent());
    }

    @Test
    public void askingIsRefusedToGuestsWorkersAndWithoutTitle() {
        // The last request recorded for the save endpoint is kept here. assertSame at the end
        // shows that none of the three refused attempts sent a new one.
        Object lastSent = Backend.LAST.get("questions/saveQuestions");

        // With an empty id and role, sending is treated as coming from a guest.
        TestEnv.login("", "");
        InteractAddQuestionActivity guest = Robolectric.buildActivity(InteractAddQuestionActivity.class).setup().get();
        TestEnv.type(guest, R.id.et_title, "游客的问题");
        TestEnv.click(guest.findViewById(R.id.btn_send_comment));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        TestEnv.login("w1", "sysUser");
        InteractAddQuestionActivity worker = Robolectric.buildActivity(InteractAddQuestionActivity.class).setup().get();
        TestEnv.type(worker, R.id.et_title, "工作人员的问题");
        TestEnv.click(worker.findViewById(R.id.btn_send_comment));
        assertEquals("会员帐号可以进行提问", ShadowToast.getTextOfLatestToast());

        TestEnv.login("m1", "wfMember");
        InteractAddQuestionActivity member = Robolectric.buildActivity(InteractAddQuestionActivity.class).setup().get();
        // Only the content is filled, so the title check is what refuses this member.
        TestEnv.type(member, R.id.et_content, "只有内容没有标题");
        TestEnv.click(member.findViewById(R.id.btn_send_comment));
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        assertSame(lastSent, Backend.LAST.get("questions/saveQuestions"));
    }

    @Test
    public void listReadToItsEndShowsNoEmptyPanel() {
        TestEnv.login("m3", "wfMember");
        View qa = openQa();
        // The row showing the end-of-list text is looked up; then the reload panel must be hidden.
        TestEnv.row((RecyclerView) qa.findViewById(R.id.rv_list), "没有更多数据");
        assertEquals(View.GONE, qa.findViewById(R.id.rl_reload).getVisibility());
    }

    /** The find tab's Q&A list, in a newly started main screen. */
    private static View openQa() {
        // The main screen is started on the find tab. The test waits until its view pager exists
        // before switching pages.
        MainActivity main = TestEnv.main(R.id.rb_main_find);
        TestEnv.waitFor(() -> main.findViewById(R.id.view_pager) != null);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        return TestEnv.fragment(main.getSupportFragmentManager(), InteractTabFragment.class).getView();
    }

    private static Activity activityOf(View view) {
        // This cast requires the view's context to be the activity itself.
        return (Activity) view.getContext();
    }

    /**
     * Linear search by id. A missing id throws AssertionError, so the test fails with that id in
     * the message.
     */
    private static int position(RecyclerView list, String id) {
        List<?> data = TestEnv.items(list);
        for (int i = 0; i < data.size(); i++)
            if (id.equals(((InteractModle.ResultDataBean) data.get(i)).getId()))
                return i;
        throw new AssertionError("no " + id);
    }
}
