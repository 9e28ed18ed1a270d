/*
 * Checks how ActiveHelper turns an activity or a highlight into the screen it starts, by reading
 * the intents Robolectric records on a bare host Activity. Models are built from JSON with Gson,
 * so only the fields under test are set. Each check takes the intent off the host's queue with
 * getNextStartedActivity, so the next check sees only what the next call started. Where the helper
 * asks the backend first, started waits until an intent has been queued.
 */
package com.ralrelix.womenhouse.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.ActivityStyle11Activity;
import com.ralrelix.womenhouse.activity.ActivityStyle4Activity;
import com.ralrelix.womenhouse.activity.ActivityStyle6Activity;
import com.ralrelix.womenhouse.activity.ActivityStyle8Activity;
import com.ralrelix.womenhouse.activity.CAFActivity;
import com.ralrelix.womenhouse.activity.FunctionHighlightsTabActivity;
import com.ralrelix.womenhouse.activity.FunctionStyle5Activity;
import com.ralrelix.womenhouse.activity.FunctionsDetailHtmlActivity;
import com.ralrelix.womenhouse.activity.SilkExpoActivity;
import com.ralrelix.womenhouse.activity.WebViewActivity;
import com.ralrelix.womenhouse.helper.ActiveHelper;
import com.ralrelix.womenhouse.modle.FunctionModle;
import com.ralrelix.womenhouse.modle.FunctionSecondModle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The routing rules of ActiveHelper that every entry to an activity goes through. */
@RunWith(AppTestRunner.class)
public class ActiveHelperTest {

    /**
     * A plain Activity serves as the context that ActiveHelper starts screens from. JUnit creates
     * a new test instance, and so a new host, for each test.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void eachStyleOpensItsScreen() {
        // Each pair maps a style to its expected screen, and several styles share one screen. A
        // null style falls back to the highlights tab, like style2, and that screen must also
        // receive the "default" style extra.
        Object[][] routes = {{"style1", CAFActivity.class}, {"style3", SilkExpoActivity.class},
                {"style4", ActivityStyle4Activity.class}, {"style7", ActivityStyle4Activity.class},
                {"style5", FunctionStyle5Activity.class}, {"style6", ActivityStyle6Activity.class},
                {"style8", ActivityStyle8Activity.class}, {"style9", ActivityStyle8Activity.class},
                {"style10", ActivityStyle11Activity.class}, {"style11", ActivityStyle11Activity.class},
                {"style2", FunctionHighlightsTabActivity.class}, {null, FunctionHighlightsTabActivity.class}};
        for (Object[] route : routes) {
            // The style is written as a JSON null or as a quoted string, so the null case reaches
            // the helper as a null field rather than as the text "null".
            String json = "{\"projectId\":\"p9\",\"title\":\"活动\",\"style\":" + (route[0] == null ? "null" : "\"" + route[0] + "\"") + "}";
            new ActiveHelper(host).intentByStyle(new Gson().fromJson(json, FunctionModle.ResultDataBean.class));
            Intent intent = shadowOf(host).getNextStartedActivity();
            // The style name is the assertion message, so a failing pair names its style. Every
            // route must pass project id p9 as the "id" extra.
            assertEquals(String.valueOf(route[0]), ((Class<?>) route[1]).getName(), intent.getComponent().getClassName());
            assertEquals("p9", intent.getStringExtra("id"));
            if (route[1] == FunctionHighlightsTabActivity.class)
                assertEquals("default", intent.getStringExtra("style"));
        }
        // style12 is not in the table and must start nothing.
        new ActiveHelper(host).intentByStyle(new Gson().fromJson("{\"style\":\"style12\"}", FunctionModle.ResultDataBean.class));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void styleUnknownToTheCallerIsAskedOfTheBackend() {
        // Only a project id and a title are given, so the style has to come from the backend. For
        // this reason the start is awaited. p3 must open SilkExpoActivity with the title passed
        // through, and an unknown project must fall back to the highlights tab.
        new ActiveHelper(host).intentByStyle("p3", "丝路博览会");
        Intent intent = started();
        assertEquals(SilkExpoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("丝路博览会", intent.getStringExtra("title"));

        new ActiveHelper(host).intentByStyle("no-such-project", "");
        assertEquals(FunctionHighlightsTabActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void featuredHighlightOpensItsWebPageOthersTheirDetail() {
        // With infoType 1 and a url, the web view opens on that url. The same infoType with an
        // empty url starts nothing and shows the 数据异常 toast.
        new ActiveHelper(host).intentInfoDetail(highlight("d5", "1", "http://pages.example/topic.html"));
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://pages.example/topic.html", web.getStringExtra("url"));

        new ActiveHelper(host).intentInfoDetail(highlight("d5", "1", ""));
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());

        // With infoType 0, the detail screen opens with the highlight's id, and the style given as
        // the second argument is passed as the "style" extra.
        new ActiveHelper(host).intentInfoDetail(highlight("d6", "0", ""), "style6");
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(FunctionsDetailHtmlActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("d6", detail.getStringExtra("id"));
        assertEquals("style6", detail.getStringExtra("style"));
    }

    private Intent started() {
        // peekNextStartedActivity leaves the intent queued while the test waits for it, and
        // getNextStartedActivity then removes it.
        TestEnv.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    private static FunctionSecondModle.ResultDataBean highlight(String id, String infoType, String url) {
        // The values are spliced into the JSON unescaped, so they must not contain quotes or
        // backslashes.
        String json = "{\"id\":\"" + id + "\",\"infoType\":\"" + infoType + "\",\"url\":\"" + url + "\"}";
        return new Gson().fromJson(json, FunctionSecondModle.ResultDataBean.class);
    }
}
