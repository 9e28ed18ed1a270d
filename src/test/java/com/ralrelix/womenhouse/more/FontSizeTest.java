/*
 * Tests the font screen opened from the me tab. Choosing a size sets the preview's text size, the
 * right button keeps the choice and closes the screen, and the left button drops it. A kept size
 * applies to the body text of news details and is checked on the screen when it next opens. Sizes
 * are compared in pixels after converting from sp.
 */
package com.ralrelix.womenhouse.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.InformationDetailActivity;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.activity.SettingFontActivity;
import com.ralrelix.womenhouse.fagment.HomeLstAndBannerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The font size chosen on the font screen (the me tab's 设置) is the size of news text. */
@RunWith(AppTestRunner.class)
public class FontSizeTest {

    @Test
    public void chosenFontSizeShowsInNewsDetail() {
        SettingFontActivity font = fontScreen();
        TestEnv.click(font.findViewById(R.id.rb_big));
        // The preview changes size as soon as a button is clicked, before anything is kept.
        assertEquals(sp(24), ((TextView) font.findViewById(R.id.txt_preview)).getTextSize(), 0.01);
        TestEnv.click(font.getRightBtn());
        assertTrue(font.isFinishing());

        MainActivity main = TestEnv.main(R.id.rb_main_home);
        // Scrolls the home list until a row with this headline is shown, then opens that news
        // item.
        TestEnv.click(TestEnv.scrollToRowContaining(TestEnv.list(main.getSupportFragmentManager(), HomeLstAndBannerFragment.class),
                "全省妇女工作会议召开"));
        InformationDetailActivity detail = TestEnv.next(main, InformationDetailActivity.class);
        TextView body = TestEnv.scrollToRowContaining(detail.findViewById(R.id.rlv_information_detail), "会议总结了去年的妇女工作")
                .findViewById(R.id.tv_information_detail);
        // The detail body uses the kept size, 24 sp for the big choice.
        assertEquals(sp(24), body.getTextSize(), 0.01);
    }

    @Test
    public void sizeIsKeptOnlyOnConfirmAndTheScreenOpensOnTheKeptSize() {
        SettingFontActivity font = fontScreen();
        TestEnv.click(font.findViewById(R.id.rb_middle));
        TestEnv.click(font.getRightBtn());

        font = fontScreen();
        assertTrue(((RadioButton) font.findViewById(R.id.rb_middle)).isChecked());
        // The screen reopens on the kept middle choice, with a 20 sp preview.
        assertEquals(sp(20), ((TextView) font.findViewById(R.id.txt_preview)).getTextSize(), 0.01);
        TestEnv.click(font.findViewById(R.id.rb_small));
        // Leaving by the left button drops the small choice, so middle is still checked
        // afterwards.
        TestEnv.click(font.getLeftBtn());

        font = fontScreen();
        assertTrue(((RadioButton) font.findViewById(R.id.rb_middle)).isChecked());
    }

    private static SettingFontActivity fontScreen() {
        MainActivity main = TestEnv.main(R.id.rb_main_my);
        TestEnv.click(TestEnv.tab(main, R.id.rb_main_my).findViewById(R.id.rb_my_set));
        return TestEnv.next(main, SettingFontActivity.class);
    }

    private static float sp(int size) {
        // Converts with the system display metrics; the asserts allow 0.01 px of float error.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                android.content.res.Resources.getSystem().getDisplayMetrics());
    }
}
