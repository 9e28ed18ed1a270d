/*
 * Shows a flat, single-choice checkbox list of organizations loaded from the server. On confirm it
 * stores the chosen id in shared preferences under "orgId" and opens MainActivity. initViews wires
 * the confirm button and requests the list; parse flattens the response into orgs, and setLst then
 * displays it. Checking a box calls select, which keeps at most one item checked and records its
 * index in currentPosition, the value that saveOrg and setArea read.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.http.HttpOptRecordState;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.OrgBelongModel;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

    /*
    * 选择机构
    * */
    public class SelectOrgActivity extends BaseActivity {
        ListView lstOrg;
        private List<OrgBelongModel.ChildBean> orgs = new ArrayList<>();
        private BaseAdapter adapter;
        /**
         * Index into orgs of the checked item, or -1 when none is checked.
         */
        private int currentPosition = -1;
        private Unbinder bind;
        private AppContext mAppContext;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentViewWithDefaultTitle(R.layout.activity_org_select, 1, 1);
            mAppContext = (AppContext) getApplicationContext();
            bind = ButterKnife.bind(this);
            setTitle("选择机构", "确定", 0);
            initViews();
        }

        private void initViews() {
            getRightBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveOrg();
                }
            });
            Tips.showProgress(this, "加载中...");
            new HttpOptRecordState(this).getOrgList(new MyStringCallBack() {
                @Override
                public void onResponseM(String response) throws JSONException {
                    Tips.dismissProgress();
                    // The body must be a top-level JSON array; anything else makes the JSONArray
                    // constructor throw JSONException, which onResponseM declares.
                    JSONArray array = new JSONArray(response);
                    parse(array);
                    setLst();
                }
            }, this);
        }

        /*
        * 保存机构
        * */
        private void saveOrg() {
            // With nothing checked, saveOrg stops with a toast, so setArea never indexes orgs with
            // -1.
            if (currentPosition < 0) {
                Tips.showToast(this, "请选择机构");
                return;
            }
            setArea();
        }

        private void setLst() {
            adapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return orgs.size();
                }

                @Override
                public Object getItem(int position) {
                    return orgs.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(final int i, View view, ViewGroup viewGroup) {
                    ViewHolder holder;
                    if (view == null) {
                        holder = new ViewHolder();
                        view = LayoutInflater.from(SelectOrgActivity.this).inflate(R.layout.item_org_belong_checkbox, null);
                        holder.content = view.findViewById(R.id.cb);
                        view.setTag(holder);
                    } else {
                        holder = (ViewHolder) view.getTag();
                    }

                    OrgBelongModel.ChildBean org = orgs.get(i);
                    String content = org.getName();
                    holder.content.setText(content);
                    // The check state is taken from the model rather than the recycled view, so a
                    // reused row does not keep the previous row's tick.
                    holder.content.setChecked(org.isChecked());
                    holder.content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The CheckBox has already toggled itself when onClick fires, so
                            // isChecked is the new state.
                            boolean isChecked = ((CheckBox) v).isChecked();
                            select(isChecked, i);
                        }
                    });
                    return view;
                }
            };
            lstOrg.setAdapter(adapter);
        }

        class ViewHolder {
            CheckBox content;
        }

        /**
         * Example: with item 2 checked, tapping item 5 unchecks 2, checks 5 and sets
         * currentPosition to 5. Tapping 5 again passes false, which unchecks it and resets
         * currentPosition to -1.
         */
        private void select(boolean isChecked, int i) {
            int cur = currentPosition;
            if (cur >= 0 && i != cur) {
                orgs.get(cur).setChecked(false);
            }
            Tips.e("isChecked:" + isChecked);
            orgs.get(i).setChecked(isChecked);
            currentPosition = isChecked ? i : -1;
            adapter.notifyDataSetChanged();
        }


        /**
         * Depth-first flattening: each object is added before its children, so parent A with
         * children B and C gives A, B, C in orgs with the hierarchy dropped. A missing id becomes
         * 0 and a missing name becomes an empty string, through optInt and optString defaults.
         */
        private void parse(JSONArray array) throws JSONException {
            for (int j = 0; j < array.length(); j++) {
                JSONObject o = array.optJSONObject(j);
                int id = o.optInt("id");
                String name = o.optString("name");
                JSONArray child = o.optJSONArray("child");
                OrgBelongModel.ChildBean org = new OrgBelongModel.ChildBean(id, name);
                orgs.add(org);
                if (child != null && child.length() > 0) {
                    parse(child);
                }
            }
        }

        public void setArea() {
            Tips.e("setArea currentPosition:" + currentPosition);
            // The id is stored as a string.
            putSpString("orgId", String.valueOf(orgs.get(currentPosition).getId()));
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

        @Override
        protected void onDestroy() {
            // Cancels pending OkHttp requests tagged with this activity, so no response callback
            // runs after the activity is destroyed.
            OkHttpUtils.getInstance().cancelTag(this);
            super.onDestroy();
            bind.unbind();
        }
    }
