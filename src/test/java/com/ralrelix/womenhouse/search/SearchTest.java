/*
 * Tests the search screen reached from the main screen's title bar: each word typed must give
 * exactly one hit, and tapping that hit must start the screen of its kind. Hits that open screens
 * from other areas are checked by the started intent's class and "id" extra alone; the rest are
 * opened and checked by the title they load. type settles before typing, so hits still coming for
 * the last word cannot satisfy the wait for the new one.
 */
package com.ralrelix.womenhouse.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.ExampleDetailActivity;
import com.ralrelix.womenhouse.activity.ExpertDetailActivity;
import com.ralrelix.womenhouse.activity.FunctionsDetailHtmlActivity;
import com.ralrelix.womenhouse.activity.InformationDetailActivity;
import com.ralrelix.womenhouse.activity.InteractAddQuestionActivity;
import com.ralrelix.womenhouse.activity.InteractQuestionDetailActivity;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.activity.SearchActivity;
import com.ralrelix.womenhouse.activity.SilkExpoActivity;
import com.ralrelix.womenhouse.map.MapActivity;
import com.ralrelix.womenhouse.modle.SearchModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Search everything, from the main screen's title bar. */
@RunWith(AppTestRunner.class)
public class SearchTest {

    @Test
    public void aHitOfEachKindOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The right title-bar button of the main screen starts the search screen.
        TestEnv.click(main.getRightBtn());
        SearchActivity search = TestEnv.next(main, SearchActivity.class);

        // These three kinds are checked through the intent only, by class name and the "id" extra.
        assertOpens(search, "一封家书", InformationDetailActivity.class, "1004");
        assertOpens(search, "丝路博览会", SilkExpoActivity.class, "p3");
        assertOpens(search, "勤俭持家", FunctionsDetailHtmlActivity.class, "d8");

        // These screens are taken from the started intent and checked by the title they load
        // later, hence each wait.
        TextView question = open(search, "叛逆期", InteractQuestionDetailActivity.class).findViewById(R.id.txt_title_information_detail);
        TestEnv.waitFor(() -> "孩子进入叛逆期，父母怎样和他沟通？".contentEquals(question.getText()));
        TextView example = open(search, "调解化解", ExampleDetailActivity.class).findViewById(R.id.txt_title_information_detail);
        TestEnv.waitFor(() -> "社区调解化解家庭纠纷案例".contentEquals(example.getText()));
        TextView expert = open(search, "王芳", ExpertDetailActivity.class).findViewById(R.id.tv_expert_name);
        TestEnv.waitFor(() -> "王芳".contentEquals(expert.getText()));
        TextView provider = open(search, "法律援助站", MapActivity.class).findViewById(R.id.txt_title_information_detail);
        TestEnv.waitFor(() -> "莲湖区妇女法律援助站".contentEquals(provider.getText()));
    }

    @Test
    public void findsWhatWasJustAskedAndNothingForUnknownWords() {
        // Posting a question needs a signed-in user; m2 signs in with the role wfMember.
        TestEnv.login("m2", "wfMember");
        InteractAddQuestionActivity ask = Robolectric.buildActivity(InteractAddQuestionActivity.class).setup().get();
        TestEnv.type(ask, R.id.et_title, "产假期间能否被辞退");
        TestEnv.click(ask.findViewById(R.id.btn_send_comment));
        // The ask screen finishes once the question is posted, so the search below can find it.
        TestEnv.waitFor(ask::isFinishing);

        // A fresh search screen, built directly, finds the question just asked as a hit of type
        // b_questions.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hits = type(search, "产假期间");
        SearchModel.ArrayBean.SourceBean hit = ((SearchModel.ArrayBean) TestEnv.items(hits).get(0)).getSource();
        assertEquals("b_questions", hit.getType());
        assertEquals("产假期间能否被辞退", hit.getTitle());

        // Settling keeps the pages for the last word from refilling the list after the unknown
        // word empties it.
        TestEnv.settle();
        TestEnv.type(search, R.id.search, "没有这个词");
        TestEnv.waitFor(() -> TestEnv.items(hits).isEmpty());
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_no_data).getVisibility());
    }

    /** Types the word, once the last word's pages have come; the list then holds its hits (one, for the words used here). */
    private static RecyclerView type(SearchActivity search, String word) {
        TestEnv.settle();
        TestEnv.type(search, R.id.search, word);
        RecyclerView hits = search.findViewById(R.id.rv_list);
        // Waiting for one hit whose title contains the word keeps a leftover single hit from the
        // previous word from passing.
        TestEnv.waitFor(() -> TestEnv.items(hits).size() == 1
                && ((SearchModel.ArrayBean) TestEnv.items(hits).get(0)).getSource().getTitle().contains(word));
        return hits;
    }

    private static <T extends Activity> T open(SearchActivity search, String word, Class<T> screen) {
        TestEnv.click(TestEnv.rowAt(type(search, word), 0));
        return TestEnv.next(search, screen);
    }

    /** Other areas' screens: the hit starts the right one with the right id. */
    private static void assertOpens(SearchActivity search, String word, Class<? extends Activity> screen, String id) {
        TestEnv.click(TestEnv.rowAt(type(search, word), 0));
        // The tap may start the screen later, so the test waits with peek, which leaves the intent
        // in place; get then takes it off, so a later check does not see it again.
        TestEnv.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent started = shadowOf(search).getNextStartedActivity();
        // Only the component's class name is compared, so the screen itself is never created.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getStringExtra("id"));
    }
}
