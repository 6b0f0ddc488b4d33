/*
 * Lists one store's goods in a paged vertical list with pull-to-refresh and load-more. initViews
 * binds the views, reads storeid from the arguments, builds the adapter and sets the listeners;
 * initDatas then requests page 1. getDataFromNet sends the user id, page, type and vend_id. On
 * success, showGoodList either replaces the list (NORMAL) or appends to it (LOADMORE). mPage is
 * the shared page counter, which refresh resets to 1 and load-more advances. Tapping an item opens
 * the goods detail page with that item's goods id.
 */
package com.example.haitao.fdc.myshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.myshop.adapter.GoodListAdapter;
import com.example.haitao.fdc.myshop.bean.ShopGoodsListClass;
import com.example.haitao.fdc.utils.JsonUtils;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.example.haitao.fdc.utils.OtherUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodFragment extends FragBase  {

    @InjectView(R.id.swipe_target)
    RecyclerView mRecyclerview;
    @InjectView(R.id.smlayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Request modes carried from the listeners to showGoodList and failure, where they choose
     * between replacing and appending.
     */
    private static final int NORMAL=0;
    private static final int LOADMORE=1;
    private GoodListAdapter adapter;
    private Context mContext;
    /**
     * The adapter starts on this list. NORMAL swaps the reference for the server's list and passes
     * it to setNewData, so later appends go to that new list.
     */
    private List<ShopGoodsListClass.DataBean.GoodsBean> mDataBeanList = new ArrayList<>();
    /**
     * One-based page number sent as the page parameter.
     */
    private int mPage = 1;
    private String storeid;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void initViews() {
        ButterKnife.inject(this, mRootView);
        Bundle arguments = this.getArguments();
        // A missing storeid gives null here, and that null is sent as vend_id in every request.
        storeid = arguments.getString("storeid");
        initAdapter();
        OtherUtils.setSmartLayout(getContext(),mRefreshLayout);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDataBeanList, which is always the list last given to the
                // adapter, so the row and its goods id match.
                mContext.startActivity(
                        new Intent(mContext,ShopDetailActivity.class)
                        .putExtra("goodsId",String.valueOf(mDataBeanList.get(position).getGoods_id()))
                );
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                // Going back to page 1 makes the NORMAL result replace everything loaded so far.
                mPage = 1;
                getDataFromNet(storeid,NORMAL);
                // Runs as soon as the request is handed off; showGoodList calls it again on
                // success.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page grows before the request, and is stepped back when the request
                // fails.
                mPage++;
                getDataFromNet(storeid,LOADMORE);
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.fragment_good;
    }

    @Override
    public void initDatas() {
        getDataFromNet(storeid,NORMAL);
    }

    /**
     * Must run after binding, since it uses mRecyclerview.
     */
    private void initAdapter(){
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new GoodListAdapter(mDataBeanList);
        mRecyclerview.setAdapter(adapter);
    }

    private void getDataFromNet(String vendId, final int state){
            HashMap<String,String> map=new HashMap<>();
            // user_id comes from stored preferences and is sent empty when absent; type is always
            // 1.
            map.put("user_id",sharedPreferencesUtils.getString("user_id",""));
            map.put("page",String.valueOf(mPage));
            map.put("type","1");
            map.put("vend_id",vendId);
        Log.d("-=-=111112", sharedPreferencesUtils.getString("user_id","") + "," + mPage + "," + vendId);
        MyOkHttp.getResonse(getActivity(), "https://api.shop.example/index.php?s=fdc/app.Store/shop_or_note_list", map, false, new MyResonse() {
                @Override
                public void success(String res) {
                    showGoodList(res,state);
                }

                @Override
                public void failure(String res, int code) {
                 // A failed load-more at page 3 steps mPage back to 2, so the next load-more asks
                 // for page 3 again.
                 if (state == LOADMORE) {
                     mPage--;
                 }
                 // Only code 400 shows the no-more-content toast and stops both indicators; other
                 // failures leave them to the listener's own finish calls.
                 if(400==code){
                     Toast.makeText(mContext,"没有更多内容",Toast.LENGTH_SHORT).show();
                     mRefreshLayout.finishLoadMore();
                     mRefreshLayout.finishRefresh();
                 }
                }
            });
            map.clear();
        }

    private void showGoodList(String res,int state) {
        // bean and bean.getData() must be non-null, or this line throws before the list changes.
        ShopGoodsListClass bean = JsonUtils.getBean(res, ShopGoodsListClass.class);
        List<ShopGoodsListClass.DataBean.GoodsBean> goods = bean.getData().getGoods();
        // E.g. page 1 with 10 items, then a page 2 with 10 more, leaves 20 rows; a refresh then
        // shows only the new page 1.
        switch (state){
            case NORMAL:
                mDataBeanList.clear();
                mDataBeanList=goods;
                adapter.setNewData(mDataBeanList);
                mRefreshLayout.finishRefresh();
                break;
            case LOADMORE:
                mDataBeanList.addAll(goods);
                adapter.setNewData(mDataBeanList);
                mRefreshLayout.finishLoadMore();
                break;
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, mRecyclerview and mRefreshLayout are null until initViews binds them again.
        ButterKnife.reset(this);
    }
}
