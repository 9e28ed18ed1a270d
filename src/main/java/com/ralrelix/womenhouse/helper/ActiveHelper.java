/*
 * Turns activity and highlight items into screen navigation. Each public entry point either picks
 * a destination activity and starts it through intentFunction with id, style and title extras, or
 * opens a web page. The style-driven path either uses a style already on the item or first fetches
 * it over HTTP, so in that case navigation happens only after the response is parsed.
 * AbstractFunctionStyle carries the fetched style back to the caller through afterStyle.
 */
package com.ralrelix.womenhouse.helper;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.ralrelix.womenhouse.activity.ActivityStyle11Activity;
import com.ralrelix.womenhouse.activity.ActivityStyle4Activity;
import com.ralrelix.womenhouse.activity.ActivityStyle6Activity;
import com.ralrelix.womenhouse.activity.ActivityStyle8Activity;
import com.ralrelix.womenhouse.activity.AtlasPicturesListActivity;
import com.ralrelix.womenhouse.activity.CAFActivity;
import com.ralrelix.womenhouse.activity.FunctionHighlightsTabActivity;
import com.ralrelix.womenhouse.activity.FunctionStyle5Activity;
import com.ralrelix.womenhouse.activity.FunctionsDetailHtmlActivity;
import com.ralrelix.womenhouse.activity.SilkExpoActivity;
import com.ralrelix.womenhouse.activity.WebViewActivity;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.FunctionModle;
import com.ralrelix.womenhouse.modle.FunctionSecondModle;
import com.ralrelix.womenhouse.modle.FunctionStyleModel;
import com.ralrelix.womenhouse.modle.SearchModel;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;

public class ActiveHelper {
    private Context mContext;

    public ActiveHelper(Context mContext) {
        this.mContext = mContext;
    }

    //活动详情
    public void intentInfoDetail(FunctionSecondModle.ResultDataBean obj) {
        intentInfoDetail(obj, "default");
    }

    // highlightType 为 1 时跳转网页，其他情况进入原生活动详情
    public void intentInfoDetail(FunctionSecondModle.ResultDataBean obj, String style) {
        // Only the value "1" opens the third-party URL; "0" and every other value, such as "2",
        // open the native detail screen with the project dairy id.
        switch (CommonUtils.replaceNull(obj.getHighlightType())) {
            case "1":
                toWeb(obj.getThirdpartUrl());
                break;
            case "0":
            default:
                intentFunction(FunctionsDetailHtmlActivity.class, obj.getProjectDairyId(), style, "");
                break;
        }

    }

    //    图集页
    public void intentAtlasList(String albumId) {
        Intent intent = new Intent(mContext, AtlasPicturesListActivity.class);
        intent.putExtra("albumId", albumId);
        mContext.startActivity(intent);
    }

    /**
     * 网页跳转
     *
     * @param url url网址
     */
    private void toWeb(String url) {
        // A null or empty URL stops here with a toast instead of opening a blank web view.
        if (url == null || url.isEmpty()) {
            Tips.showToast(AppContext.getContext(), "数据异常");
            return;
        }
        WebViewActivity.navToWebView(mContext, url, "活动详情");
    }

    public void intentHighLightDetail(SearchModel.ArrayBean.SourceBean sourceBean) {
        if (sourceBean == null) {
            Tips.showToast(mContext, "参数异常");
            return;
        }
        // The search result's uuid serves as the id, with the default style and an empty title.
        intentFunction(FunctionsDetailHtmlActivity.class, CommonUtils.replaceNull(sourceBean.getUuid()), "default", "");
    }


    private void intentGetStyle(final String projectDairyId, String title) {
        new AbstractFunctionStyle() {
            @Override
            void afterStyle(String style) {
                intentFunction(FunctionsDetailHtmlActivity.class, projectDairyId, style, "");
            }
        }.getStyle(title);

    }

    /**
     * 按样式跳转
     */
    public void intentByStyle(FunctionModle.ResultDataBean modle) {
        // A null item shows a toast; otherwise the item's own style is used, with no network
        // request.
        if (modle == null) {
            Tips.showToast(mContext, "数据异常");
            return;
        }
        intentByStyle(modle.getProjectId(), modle.getTitle(), modle.getStyle());
    }

    /**
     * Fetches the project's style first, so the screen opens only after the response arrives and
     * is parsed.
     */
    public void intentByStyle(final String projectId, final String title) {
        new AbstractFunctionStyle() {
            @Override
            void afterStyle(String style) {
                intentByStyle(projectId, title, style);
            }
        }.getStyle(projectId);
    }

    private void intentByStyle(String id, String title, String style) {
        try {
            Tips.e("style===" + style);
            // Switching on a null style throws NullPointerException, which the catch below turns
            // into the default tab screen.
            switch (style) {
                //如果是CAF类型，进caf列表页
                case "style1":
                    intentFunction(CAFActivity.class, id, style, title);
                    break;
                //如果是Silk EXPO类型，进silk
                case "style3":
                    intentFunction(SilkExpoActivity.class, id, style, title);
                    break;
                // style7 and style4 share one screen, as do style8 and style9, and style10 and
                // style11; style12 starts nothing.
                case "style7":
                case "style4":
                    intentFunction(ActivityStyle4Activity.class, id, style, title);
                    break;
                case "style5":
                    intentFunction(FunctionStyle5Activity.class, id, style, title);
                    break;
                case "style6":
                    intentFunction(ActivityStyle6Activity.class, id, style, title);
                    break;
                case "style8":
                case "style9":
                    intentFunction(ActivityStyle8Activity.class, id, style, title);
                    break;
                case "style10":
                case "style11":
                    intentFunction(ActivityStyle11Activity.class, id, style, title);
                    break;
                case "style12":
                    break;
                // Any unknown value, such as "style2", opens the tab screen and passes "default"
                // as the style instead of the value received.
                default:
                    //跳转到默认样式
                    intentFunction(FunctionHighlightsTabActivity.class, id, "default", title);
                    break;
            }
        } catch (NullPointerException e) {
            intentFunction(FunctionHighlightsTabActivity.class, id, "default", title);
        }
    }

    /**
     * Every destination gets the same three extras; an empty title is passed as "" rather than
     * left out.
     */
    private void intentFunction(Class cls, String id, String style, String title) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra("id", id);
        intent.putExtra("style", style);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    /**
     * Inner, not static, so afterStyle implementations can call the enclosing helper's navigation
     * methods.
     */
    abstract class AbstractFunctionStyle {
        void getStyle(final String projectId) {
            HttpFunction.getStyleByProjectId(projectId, new MyStringCallBack() {
                @Override
                public void onResponseM(String s) {
                    parseStyle(s);
                    Tips.e("projectId=getStyle=" + projectId);
                }
            });
        }

        private void parseStyle(String s) {
            FunctionStyleModel modle = new Gson().fromJson(s, FunctionStyleModel.class);
            // Falls back to "default" when the body parses to null, the code is nonzero or data is
            // missing; for example, {"code":1} gives "default", which the dispatcher routes to the
            // tab screen.
            String style = (modle != null && modle.getCode() == 0 && modle.getData() != null) ? CommonUtils.replaceNull(modle.getData().getStyle()) : "default";
            afterStyle(style);
        }

        abstract void afterStyle(String style);
    }


}
