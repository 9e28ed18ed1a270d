/*
 * Shows the chat record of the live room named by the "identify" argument as a paged list, fetched
 * ten at a time through HttpSaveMsg.getChatRecordById. pageNo is shared like a cursor: the first
 * load, pull-to-refresh and the reload tap set it to 1, load-more raises it, and a failure lowers
 * it again. parse either replaces or appends the adapter data depending on pageNo. Tapping a row
 * or its voice icon on an audio item toggles playback through SoundPlayUtil. Pending requests
 * tagged with the host activity are cancelled in onDestroy.
 */
package com.ralrelix.womenhouse.fagment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.ChatRecordDetailAdapter;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.http.httpSaveMsg.HttpSaveMsg;
import com.ralrelix.womenhouse.modle.ChatRecordModle;
import com.ralrelix.womenhouse.util.Tips;
import com.ralrelix.womenhouse.util.timUtil.SoundPlayUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间聊天记录
 */
public class LiveHistoryDetailFragment extends Fragment {

    @BindView(R.id.iv_reload)
    ImageView ivReload;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.rl_reload)
    RelativeLayout rlReload;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;
    private Unbinder bind;
    /**
     * Stays "" when there are no arguments; it becomes null if the arguments lack the "identify"
     * key.
     */
    private String id="";

    private ChatRecordDetailAdapter mChatRecordDetailAdapter;
    /**
     * Backing list given to the adapter; after each parse it holds only the latest page's items.
     */
    private List<ChatRecordModle.ChatArrayBean> medias = new ArrayList<>();
    private int pageSize=10;
    private int pageNo=1;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.view_lst, null);

        bind = ButterKnife.bind(this, view);
        getExtra();
        initViews();
        // The first load starts here, when the view is created, not in onResume.
        pageNo=1;
        getData();
        return view;
    }

    @Override
    public void onDestroy() {
        //移除
        OkHttpUtils.getInstance().cancelTag(getActivity());
        super.onDestroy();
        bind.unbind();
        Tips.e("onDestroy LiveHistoryDetailFragment ");
    }

    private void getExtra() {
        Bundle arguments = getArguments();
        if (arguments!=null){
           id= arguments.getString("identify");
        }
    }

    private void getData() {
        rlReload.setVisibility(View.GONE);
        Tips.showProgress(getContext(),"加载中...");

        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                idSwipeLy.setRefreshing(false);
                // Rolls the page back so the next load-more asks for the same page again; for
                // example, a failed page 2 leaves pageNo at 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                mChatRecordDetailAdapter.loadMoreFail();
                if (mChatRecordDetailAdapter.getData().size() == 0) {
                   loadFailure();
                }
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                idSwipeLy.setRefreshing(false);
                // An empty body ends paging and shows the no-data image, but leaves any rows
                // already shown in place.
                if (response == null || response.length() == 0) {
                  mChatRecordDetailAdapter.loadMoreEnd();
                  notData();
                }else{
                    parse(response);

                }

            }
        };
        callBack.setActivity(getActivity());

        HttpSaveMsg.getChatRecordById(pageSize, pageNo, id, callBack,getActivity());
    }


    public void loadFailure() {
        rlReload.setVisibility(View.VISIBLE);
        ivReload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
    }

    public void notData() {
        rlReload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.VISIBLE);
        ivReload.setVisibility(View.GONE);
    }

    private void parse(String response) throws NullPointerException {
        ChatRecordModle model = new Gson().fromJson(response, ChatRecordModle.class);

        if (model != null) {
            // When the model is null, medias keeps its earlier contents.
            medias = model.getChatArray();

        }

        if (medias != null && medias.size() > 0) {
            mChatRecordDetailAdapter.loadMoreComplete();
            initAdapter();
        } else {
            // An empty first page clears the list; for an empty page of any number, loadMoreEnd
            // tells the adapter that no more pages follow.
            if (pageNo <= 1) {
                mChatRecordDetailAdapter.refresh(new ArrayList<ChatRecordModle.ChatArrayBean>());
            }
            mChatRecordDetailAdapter.loadMoreEnd();
        }

        // Shows the no-data image only when nothing at all is listed after this response.
        if (mChatRecordDetailAdapter.getData().size()==0) {
            notData();

        }
    }

    private void initAdapter() {


        // For example, page 2 is appended after the rows of page 1, while page 1 replaces the
        // whole list.
        if (pageNo > 1) {
            mChatRecordDetailAdapter.addData(medias);
        } else {
            mChatRecordDetailAdapter.refresh(medias);
        }
    }

    private void initViews() {
        // The grid has two spans, but adapterSetSpan gives every item both spans, so items show
        // one per row.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));

        mChatRecordDetailAdapter = new ChatRecordDetailAdapter(getContext(), medias);

        adapterSetSpan();

        rvList.setAdapter(mChatRecordDetailAdapter);

        recyclerOnScroll();

        swipeLlRefresh();//下拉刷新

    }

    private void swipeLlRefresh() {
        idSwipeLy.setHorizontalFadingEdgeEnabled(false);
        idSwipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns paging back on after an earlier loadMoreEnd, then reloads from the first
                // page.
                mChatRecordDetailAdapter.setEnableLoadMore(true);
                pageNo = 1;
                getData();
            }
        });


    }


    public void adapterSetSpan() {
        /**
         * 设置item所占位置
         */
        mChatRecordDetailAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {

            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {


                // Every item takes both grid spans, so it fills the whole row.
                return 2;

            }
        });
        /**
         * item中可点击的条目注册
         */
        mChatRecordDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the voice icon is handled here; taps on other child views are ignored.
                switch (view.getId()) {
                    case R.id.img_voice:
                        sound(position);
                        break;
                }

            }
        });

        mChatRecordDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap anywhere on the row acts like a tap on its voice icon.
                sound(position);
            }
        });

    }

 private void sound(int position){
     ChatRecordModle.ChatArrayBean item = mChatRecordDetailAdapter.getItem(position);

     // Null items and items whose content type is not "audio" are ignored.
     if (item!=null){
         if ("audio".equals(item.getContentType())){
            playSound(position);
         }
     }

 }



    private void playSound(int position){
        SoundPlayUtil  soundPlayUtil = SoundPlayUtil.getInstance(mChatRecordDetailAdapter, this);
        // The result of stopPlay for this position decides the branch: true leads to
        // stopPlayCurrentSound, and false makes the dangling else run toPlay.
        boolean isStillPlaying = soundPlayUtil.stopPlay(position);

        if (isStillPlaying) {
            SoundPlayUtil.stopPlayCurrentSound();
        }else

        soundPlayUtil.toPlay(position,soundPlayUtil.ifHaveNext(position));
    }

    private void recyclerOnScroll() {
        mChatRecordDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                                      @Override
                                                      public void onLoadMoreRequested() {
                                                          //分页加载
                                                          pageNo++;
                                                          getData();
                                                      }
                                                  }
                , rvList);
    }


    @Override
    public void onStop() {
        super.onStop();
        Tips.e("onStop LiveHistoryDetailFragment ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Tips.e("onPause LiveHistoryDetailFragment ");
    }

    @OnClick(R.id.iv_reload)
    public void onViewClicked() {
        // Reached from the reload icon, which is shown only after a failed request left the list
        // empty.
        pageNo=1;
        getData();
    }
}
