/*
 * Shows a grid of links fetched from the server, with two fixed local entries added after them,
 * and opens a screen chosen by each entry's url value when it is tapped. onCreate binds the views
 * and starts the GET request in initView. On success, setAdapter parses the body into the shared
 * data list and attaches the adapter and click listener. Both the adapter and intent() read data
 * by grid position. A url of "0" opens MaterialTabActivity, "1" opens
 * ServiceTabWithSelectActivity, and any other value opens as a web page.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.http.Urls;
import com.ralrelix.womenhouse.modle.LinkModel;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class ConvenientPeopleActivity extends BaseActivity {

    @BindView(R.id.gridview)
    GridView gridview;
    /**
     * Stays null until the first successful response, and nothing reads it before then because the
     * adapter and click listener are only attached in setAdapter.
     */
    private List<LinkModel.DataBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_convenient_people, 1, 0);
        setTitle(getResources().getString(R.string.home_info15), "", 0);
        // This has to run after the content view is set, because binding looks up R.id.gridview in
        // the window's view tree.
        ButterKnife.bind(this);
        initView();


    }


    private void initView() {
        // Each timeout is 5 * 60 * 1000 = 300000 ms, which is five minutes for connecting, reading
        // and writing.
        OkHttpUtils.get()
                .url(Urls.GET_CONVERNIENT_URL)
                .build()
                .connTimeOut(5 * 60 * 1000)
                .readTimeOut(5 * 60 * 1000)
                .writeTimeOut(5 * 60 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        e.printStackTrace();
                        // On failure no adapter is set, so the grid stays empty.
                        Tips.showToast(ConvenientPeopleActivity.this, "网络请求出错，请稍后重试...");

                    }

                    @Override
                    public void onResponse(String response) {
                        Tips.e(response);
                        setAdapter(response);


                    }
                });

    }


    private void setAdapter(String response) {
        Gson gson = new Gson();
        LinkModel linkModel = gson.fromJson(response, LinkModel.class);
        // A missing data list is replaced with an empty one, so the two fixed entries below still
        // appear.
        data = linkModel.getData();
        if (data == null) {
            data = new ArrayList<>();
        }
        // "0" and "1" are markers that intent() matches; server links are real addresses. Example:
        // if the server returns 3 links, the grid has 5 cells, and positions 3 and 4 are these
        // local entries.
        data.add(new LinkModel.DataBean(getString(R.string.home_material1), "0"));
        data.add(new LinkModel.DataBean(getString(R.string.service_org), "1"));
        MyAdapter adapter = new MyAdapter();
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes data directly, because getView draws cell N from
                // data.get(N).
                intent(position);



            }
        });

    }

    private void intent(int position) {

        String url = data.get(position).getUrl();

        // Each entry's url must be non-null, because a switch on a String dereferences it.
        switch (url) {

            case "0":
                intentMaterial(data.get(position).getTitle());
                break;
            case "1":
                startActivity(new Intent(this,ServiceTabWithSelectActivity.class));
                break;
            default:
                toNoTitleWebView(url);

        }


    }

    private void intentMaterial(String title) {
        Intent intent = new Intent(this, MaterialTabActivity.class);
        // The tapped entry's title is passed as the "tabName" extra.
        intent.putExtra("tabName", title);
        startActivity(intent);
    }

    private void toNoTitleWebView(String url) {

            WebViewActivity.navToWebView(this,url);
    }

    /**
     * The cell count is data.size(), and getView inflates a fresh item_convenient row on every
     * call and shows the entry's title in it.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = LayoutInflater.from(ConvenientPeopleActivity.this).inflate(R.layout.item_convenient, null);
            TextView tv = view.findViewById(R.id.tv);
            tv.setText(data.get(position).getTitle());
            return view;
        }
    }
}
