/*
 * Checks a highlight's detail page and its like. A member goes from the find tab's list to the
 * family-vote page, opens one entry, and toggles the like. The count must rise by one, still be
 * there when the page is built again, and fall back after a second tap. A guest who taps the like
 * must be sent to the login screen instead.
 */
package com.ralrelix.womenhouse.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.ActivityStyle6Activity;
import com.ralrelix.womenhouse.activity.FunctionsDetailHtmlActivity;
import com.ralrelix.womenhouse.activity.LoginActivity;
import com.ralrelix.womenhouse.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** A highlight's page, and its like kept by the backend. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2400dp")
public class HighlightTest {

    @Test
    public void highlightOpensAndItsLikeToggles() {
        TestEnv.login("m_like", "wfMember");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(Ui.findList(main, "最美家庭评选"), "最美家庭评选");
        ActivityStyle6Activity page = TestEnv.next(main, ActivityStyle6Activity.class);
        // The entries of this page are found under its view pager.
        Ui.click(Ui.list(page.findViewById(R.id.view_pager), "王大姐一家"), "王大姐一家");
        FunctionsDetailHtmlActivity detail = TestEnv.next(page, FunctionsDetailHtmlActivity.class);
        Ui.list(detail.findViewById(R.id.rlv_information_detail), "三代同堂，孝老爱亲。");
        // Pending work is allowed to finish before the like's initial state is read.
        TestEnv.settle();
        TextView like = detail.findViewById(R.id.txt_like);
        assertFalse(like.isSelected());
        // Every non-digit is stripped from the label before parsing. For example, "(12)" gives 12,
        // and the label is then expected to read "(13)" after the tap.
        int count = Integer.parseInt(like.getText().toString().replaceAll("\\D", ""));

        TestEnv.click(like);
        TestEnv.waitFor(like::isSelected);
        assertEquals("(" + (count + 1) + ")", like.getText().toString());

        // opened again, the page shows the like and the count the backend keeps
        FunctionsDetailHtmlActivity again = Robolectric.buildActivity(FunctionsDetailHtmlActivity.class, detail.getIntent()).setup().get();
        TextView likeAgain = again.findViewById(R.id.txt_like);
        // The state loads after setup, so the test polls until both the selection and the count
        // match.
        TestEnv.waitFor(() -> likeAgain.isSelected() && likeAgain.getText().toString().equals("(" + (count + 1) + ")"));
        TestEnv.click(likeAgain);
        TestEnv.waitFor(() -> !likeAgain.isSelected());
        assertEquals("(" + count + ")", likeAgain.getText().toString());
    }

    @Test
    public void guestTappingLikeIsSentToLogin() {
        // No login is made in this test. The id and style extras alone are enough to open the
        // detail page.
        Intent intent = new Intent().putExtra("id", "d6").putExtra("style", "style6");
        FunctionsDetailHtmlActivity detail = Robolectric.buildActivity(FunctionsDetailHtmlActivity.class, intent).setup().get();
        Ui.list(detail.findViewById(R.id.rlv_information_detail), "三代同堂，孝老爱亲。");
        // For a guest, the tap must start LoginActivity rather than toggle the like.
        TestEnv.click(detail.findViewById(R.id.txt_like));
        TestEnv.next(detail, LoginActivity.class);
    }
}
