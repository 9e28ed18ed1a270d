package com.ralrelix.womenhouse.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.InformationDetailActivity;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.activity.SettingFontActivity;
import com.ralrelix.womenhouse.fagment.HomeLstAndBannerFragment;
import com.ralrelix.womenhouse.fagment.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The font size chosen on the font screen (the me tab's 设置) is the size of news text. */
@RunWith(AppTestRunner.class)
public class FontSizeTest {

    @Test
    public void chosenFontSizeShowsInNewsDetail() {
        SettingFontActivity font = fontScreen();
        click(font.findViewById(R.id.rb_big));
        assertEquals(sp(24), ((TextView) font.findViewById(R.id.txt_preview)).getTextSize(), 0.01);
        click(font.getRightBtn());
        assertTrue(font.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(row(tab(main, HomeLstAndBannerFragment.class).findViewById(R.id.rv_list), "全省妇女工作会议召开"));
        InformationDetailActivity detail = TestEnv.next(main, InformationDetailActivity.class);
        TextView body = row(detail.findViewById(R.id.rlv_information_detail), "会议总结了去年的妇女工作")
                .findViewById(R.id.tv_information_detail);
        assertEquals(sp(24), body.getTextSize(), 0.01);
    }

    @Test
    public void sizeIsKeptOnlyOnConfirmAndTheScreenOpensOnTheKeptSize() {
        SettingFontActivity font = fontScreen();
        click(font.findViewById(R.id.rb_middle));
        click(font.getRightBtn());

        font = fontScreen();
        assertTrue(((RadioButton) font.findViewById(R.id.rb_middle)).isChecked());
        assertEquals(sp(20), ((TextView) font.findViewById(R.id.txt_preview)).getTextSize(), 0.01);
        click(font.findViewById(R.id.rb_small));
        click(font.getLeftBtn());

        font = fontScreen();
        assertTrue(((RadioButton) font.findViewById(R.id.rb_middle)).isChecked());
    }

    private static SettingFontActivity fontScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).check(R.id.rb_main_my);
        idle();
        click(tab(main, MyFragment.class).findViewById(R.id.rb_my_set));
        return TestEnv.next(main, SettingFontActivity.class);
    }

    private static float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                android.content.res.Resources.getSystem().getDisplayMetrics());
    }

    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment))
                return fragment.getView();
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The list row that shows {@code text}, once it has loaded. */
    private static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        TestEnv.waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && shows(holder.itemView, text)) {
                    found[0] = holder.itemView;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static boolean shows(View view, String text) {
        java.util.ArrayList<View> views = new java.util.ArrayList<>();
        view.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return !views.isEmpty();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view once ButterKnife's tap debouncing has let go. */
    private static void click(View view) {
        idle();
        view.performClick();
        idle();
    }
}
