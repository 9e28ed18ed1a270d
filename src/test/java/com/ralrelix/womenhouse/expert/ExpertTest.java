/*
 * Covers the expert and organisation flows that start from a home topic. These are: asking an
 * expert and answering from the expert's inbox, opening an organisation on the map and liking it,
 * and posting topic questions with text or a picture. openTopic builds MainActivity and taps the
 * first topic button once its label has loaded. Screens that the app would open from elsewhere are
 * built directly with Robolectric, from an Intent carrying the extras they read. Logins switch
 * mid-test so a different user can act, and Backend.FILES is read to confirm that an upload
 * reached the backend.
 */
package com.ralrelix.womenhouse.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.ExpertAddQuestionActivity;
import com.ralrelix.womenhouse.activity.ExpertAndOrgListActivity;
import com.ralrelix.womenhouse.activity.ExpertDetailActivity;
import com.ralrelix.womenhouse.activity.ExpertListActivity;
import com.ralrelix.womenhouse.activity.ExpertQuestionsActivity;
import com.ralrelix.womenhouse.activity.InteractAddQuestionActivity;
import com.ralrelix.womenhouse.activity.InteractAnswerListActivity;
import com.ralrelix.womenhouse.activity.InteractListActivity;
import com.ralrelix.womenhouse.activity.InteractQuestionDetailActivity;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.activity.MyInteractListActivity;
import com.ralrelix.womenhouse.fagment.ExpertListFragment;
import com.ralrelix.womenhouse.fagment.ServiceItemTabFragment;
import com.ralrelix.womenhouse.map.MapActivity;
import com.ralrelix.womenhouse.modle.ExpertListModle;
import com.ralrelix.womenhouse.modle.ExpertModel;
import com.ralrelix.womenhouse.modle.InfoTagModle;
import com.ralrelix.womenhouse.modle.InteractModle;
import com.ralrelix.womenhouse.modle.InteractQAndAModle;
import com.ralrelix.womenhouse.modle.ServiceLstModle;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Experts and service organisations by topic, from the home tab's topic buttons. */
@RunWith(AppTestRunner.class)
public class ExpertTest {

    @Test
    public void askedExpertFindsTheQuestionInTheInboxAndAnswers() {
        TestEnv.login("m1", "wfMember");
        ExpertAndOrgListActivity topic = openTopic();
        RecyclerView experts = TestEnv.list(topic.getSupportFragmentManager(), ExpertListFragment.class);
        // The topic's expert tab must list exactly one expert, e1, and that row is tapped.
        TestEnv.waitFor(() -> TestEnv.items(experts).size() == 1);
        assertEquals("e1", ((ExpertModel.ResultDataBean) TestEnv.items(experts).get(0)).getId());
        TestEnv.click(TestEnv.rowAt(experts, 0));

        ExpertDetailActivity expert = TestEnv.next(topic, ExpertDetailActivity.class);
        TextView name = expert.findViewById(R.id.tv_expert_name);
        TestEnv.waitFor(() -> "王芳".contentEquals(name.getText()));
        assertEquals("婚姻家庭咨询师", TestEnv.text(expert, R.id.tv_expert_area));
        // A question is asked through the expert's question list, whose right button opens the
        // form. The test waits for the form to finish, which shows the question was sent.
        TestEnv.click(expert.findViewById(R.id.btn_ask_question));
        InteractListActivity questions = TestEnv.next(expert, InteractListActivity.class);
        TestEnv.click(questions.getRightBtn());
        InteractAddQuestionActivity ask = TestEnv.next(questions, InteractAddQuestionActivity.class);
        TestEnv.type(ask, R.id.et_title, "婚前房产加名后离婚怎么分？");
        TestEnv.type(ask, R.id.et_content, "房子是婚前首付的");
        TestEnv.click(ask.findViewById(R.id.btn_send_comment));
        TestEnv.waitFor(ask::isFinishing);

        // The expert's inbox, as the expert's profile opens it.
        Intent inbox = new Intent(RuntimeEnvironment.getApplication(), MyInteractListActivity.class)
                .putExtra("commentType", "7").putExtra("objId", "").putExtra("receiveId", "e1").putExtra("isExpertLst", true);
        MyInteractListActivity mine = Robolectric.buildActivity(MyInteractListActivity.class, inbox).setup().get();
        RecyclerView received = mine.findViewById(R.id.rv_list);
        // More than one item must load. The new question comes first and q3 second; the test never
        // creates q3, so it must already exist in the backend.
        TestEnv.waitFor(() -> TestEnv.items(received).size() > 1);
        InteractModle.ResultDataBean question = (InteractModle.ResultDataBean) TestEnv.items(received).get(0);
        assertEquals("婚前房产加名后离婚怎么分？", question.getTitle());
        assertEquals("q3", ((InteractModle.ResultDataBean) TestEnv.items(received).get(1)).getId());
        // Tapping the question's title starts the answer screen. m2 is logged in before that
        // screen is taken from the inbox, and its comment bar must be visible.
        TestEnv.click(TestEnv.rowAt(received, 0).findViewById(R.id.tv_title));

        TestEnv.login("m2", "wfMember");
        InteractAnswerListActivity answer = TestEnv.next(mine, InteractAnswerListActivity.class);
        assertEquals(View.VISIBLE, answer.findViewById(R.id.ll_send_comment).getVisibility());
        TestEnv.type(answer, R.id.edt_comment, "要看出资和约定，建议咨询律师");
        TestEnv.click(answer.findViewById(R.id.btn_send_comment));
        RecyclerView answers = answer.findViewById(R.id.rlv_information_detail);
        // Sending must leave exactly one answer in the list.
        TestEnv.waitFor(() -> TestEnv.items(answers).size() == 1);

        // The question's detail, built from its id, must show two items. The second is a MediaBean
        // carrying the answer text.
        Intent asker = new Intent(RuntimeEnvironment.getApplication(), InteractQuestionDetailActivity.class).putExtra("id", question.getId());
        InteractQuestionDetailActivity detail = Robolectric.buildActivity(InteractQuestionDetailActivity.class, asker).setup().get();
        RecyclerView body = detail.findViewById(R.id.rlv_information_detail);
        TestEnv.waitFor(() -> TestEnv.items(body).size() == 2);
        InteractQAndAModle.MediaBean reply = (InteractQAndAModle.MediaBean) TestEnv.items(body).get(1);
        assertEquals("要看出资和约定，建议咨询律师", reply.getMediaContent());
    }

    @Test
    public void topicOrganisationsOpenOnTheMapAndKeepTheirLike() {
        TestEnv.login("m1", "wfMember");
        ExpertAndOrgListActivity topic = openTopic();
        // The organisation tab must list exactly one service, and its row opens MapActivity.
        RecyclerView orgs = TestEnv.list(topic.getSupportFragmentManager(), ServiceItemTabFragment.class);
        TestEnv.waitFor(() -> TestEnv.items(orgs).size() == 1);
        assertEquals("新城区婚姻家庭辅导站", ((ServiceLstModle.ResultDataBean) TestEnv.items(orgs).get(0)).getServiceName());
        TestEnv.click(TestEnv.rowAt(orgs, 0));

        MapActivity map = TestEnv.next(topic, MapActivity.class);
        assertEquals("新城区婚姻家庭辅导站", TestEnv.text(map, R.id.txt_title_information_detail));
        // The map's first overlay must be a Marker, or the cast fails. Its latitude must match the
        // service's coordinate to within 1e-9.
        Marker marker = (Marker) ((MapView) map.findViewById(R.id.mapview)).getMap().getOverlays().get(0);
        assertEquals(34.275, marker.getPosition().latitude, 1e-9);
        TextView like = map.findViewById(R.id.txt_like);
        TestEnv.click(like);
        // A like shows as the label becoming selected.
        TestEnv.waitFor(like::isSelected);

        // Two more map pages are built by id. p2 must show the plain like label, and p6 must come
        // up already selected with the cancel-like wording.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("id", "p2");
        TextView otherLike = Robolectric.buildActivity(MapActivity.class, other).setup().get().findViewById(R.id.txt_like);
        TestEnv.waitFor(() -> "点赞".contentEquals(otherLike.getText()));
        Intent again = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("id", "p6");
        TextView againLike = Robolectric.buildActivity(MapActivity.class, again).setup().get().findViewById(R.id.txt_like);
        TestEnv.waitFor(againLike::isSelected);
        assertEquals("取消点赞", againLike.getText().toString());
    }

    @Test
    public void commentOnATopicShowsInItsExpertQuestions() {
        TestEnv.login("m2", "wfMember");
        // ExpertListActivity is opened directly for tag 206. The first row's txt_require view
        // leads to that topic's questions.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpertListActivity.class)
                .putExtra("sortServiceTag", new InfoTagModle("206", "法律援助"));
        ExpertListActivity experts = Robolectric.buildActivity(ExpertListActivity.class, intent).setup().get();
        TestEnv.click(TestEnv.rowAt(experts.findViewById(R.id.rv_list), 0).findViewById(R.id.txt_require));
        ExpertQuestionsActivity questions = TestEnv.next(experts, ExpertQuestionsActivity.class);
        TestEnv.click(questions.getRightBtn());
        ExpertAddQuestionActivity add = TestEnv.next(questions, ExpertAddQuestionActivity.class);
        TestEnv.type(add, R.id.et_content, "单位拒发产假工资怎么办？");
        TestEnv.click(add.findViewById(R.id.btn_send_comment));
        TestEnv.waitFor(add::isFinishing);

        // The question list is rebuilt from the same intent so it loads afresh. It must hold only
        // the new question, with a non-empty publish date; a null date would throw rather than
        // fail the assertion.
        ExpertQuestionsActivity again = Robolectric.buildActivity(ExpertQuestionsActivity.class, questions.getIntent()).setup().get();
        RecyclerView list = again.findViewById(R.id.rv_list);
        TestEnv.waitFor(() -> TestEnv.items(list).size() == 1);
        List<?> rows = TestEnv.items(list);
        assertEquals("单位拒发产假工资怎么办？", ((ExpertListModle.ResultDataBean) rows.get(0)).getContent());
        assertTrue(((ExpertListModle.ResultDataBean) rows.get(0)).getPubdate().length() > 0);
    }

    @Test
    public void pictureOfATopicQuestionShowsInItsDetail() {
        TestEnv.login("m2", "wfMember");
        // The questions screen is opened for tab 207 through the tabName and tabId extras. The
        // same intent later rebuilds the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpertQuestionsActivity.class)
                .putExtra("tabName", "妇女维权").putExtra("tabId", "207");
        ExpertQuestionsActivity questions = Robolectric.buildActivity(ExpertQuestionsActivity.class, intent).setup().get();
        TestEnv.click(questions.getRightBtn());
        ExpertAddQuestionActivity add = TestEnv.next(questions, ExpertAddQuestionActivity.class);
        TestEnv.type(add, R.id.et_content, "遭遇家暴怎样取证？");
        TestEnv.uploadPicture(add, R.id.img_add_img);
        TestEnv.click(add.findViewById(R.id.btn_send_comment));
        TestEnv.waitFor(add::isFinishing);

        // The rebuilt list must hold exactly one question, so row 0 is the one just posted, and
        // its id opens the detail.
        RecyclerView list = Robolectric.buildActivity(ExpertQuestionsActivity.class, intent).setup().get().findViewById(R.id.rv_list);
        TestEnv.waitFor(() -> TestEnv.items(list).size() == 1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InteractQuestionDetailActivity.class)
                .putExtra("id", ((ExpertListModle.ResultDataBean) TestEnv.items(list).get(0)).getId());
        RecyclerView body = Robolectric.buildActivity(InteractQuestionDetailActivity.class, open).setup().get().findViewById(R.id.rlv_information_detail);
        // Item 1 of the detail must have item type 2. Its content item must also be a key of
        // Backend.FILES, which ties the detail to the uploaded picture.
        TestEnv.waitFor(() -> TestEnv.items(body).size() >= 2);
        InteractQAndAModle.MediaBean picture = (InteractQAndAModle.MediaBean) TestEnv.items(body).get(1);
        assertEquals(2, picture.getItemType());
        assertTrue(Backend.FILES.containsKey(picture.getContentItem()));
    }

    /** The home tab's first topic button (婚姻家庭). */
    private static ExpertAndOrgListActivity openTopic() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits until the topic button exists and shows its label before tapping it,
        // because it may not be filled in right after setup.
        TestEnv.waitFor(() -> main.findViewById(R.id.tv_home_1) != null && "婚姻家庭".equals(TestEnv.text(main, R.id.tv_home_1)));
        TestEnv.click(main.findViewById(R.id.tv_home_1));
        return TestEnv.next(main, ExpertAndOrgListActivity.class);
    }
}
