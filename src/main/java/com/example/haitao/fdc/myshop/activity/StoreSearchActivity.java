/*
 * Searches stores by name and pages through the results in a refresh and load-more layout. The
 * keyword comes from the launching intent's "search" extra, fills the search box and is queried on
 * start. Submitting the box runs a new search from page 1. Refresh and load-more reuse whatever
 * text the box holds at that moment. A 303 state means no results, which clears the list on a
 * fresh search. Tapping a row opens StoreDetailActivity and updates its like flag on return.
 */
package com.example.haitao.fdc.myshop.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.viewlib.PowerfulEditText;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.myshop.adapter.StoreListAdapter;
import com.example.haitao.fdc.myshop.bean.StoreListBean;
import com.example.haitao.fdc.utils.OtherUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StoreSearchActivity extends ActBase implements OnRefreshListener, OnLoadMoreListener {
   @InjectView(R.id.i_iti_title_ivback)
   ImageView mIItiTitleIvback;
   @InjectView(R.id.et_search)
   PowerfulEditText mEtSearch;
   @InjectView(R.id.swipe_target)
   RecyclerView mRecyclerview;
   @InjectView(R.id.swipeToLoadLayout)
   SmartRefreshLayout mSwipeToLoadLayout;
   private StoreListAdapter adapter;
   private List<StoreListBean.DataBean> mDataBeanList = new ArrayList<>();
   private int mPage = 1;
   /**
    * search is the keyword from the intent, and null when the extra is absent.
    */
   String search;
   private int mPosition;
   /**
    * onRefresh and onLoadMore pass the literals 0 and 1, which match these two states.
    */
   private static final int NORMAL=0;
   private static final int LOADMORE=1;

   @Override
   public boolean isUseTitle() {
      return false;
   }

   @Override
   public int setRootView() {
      return R.layout.activity_store_search;
   }

   @Override
   public void initViews() {
      ButterKnife.inject(this);
      search = getIntent().getStringExtra("search");
      mEtSearch.setText(search);
      // Places the cursor after the prefilled keyword.
      mEtSearch.setSelection(mEtSearch.getText().length());
      OtherUtils.setSmartLayout(this, mSwipeToLoadLayout);
      initAdapter();
      initListener();
   }

   private void initListener() {
      mSwipeToLoadLayout.setOnRefreshListener(this);
      mSwipeToLoadLayout.setOnLoadMoreListener(this);
      mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
         @Override
         public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
               // As on the list screen, the ACTION_DOWN of a hardware Enter is swallowed, so only
               // ACTION_UP runs the search.
               if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                  return true;
               }
               String keyword = getEditTextString(mEtSearch);
               // An empty box sends no request and shows a prompt to enter a keyword.
               if (keyword != null && keyword.length() > 0) {
                  // a new search starts again from the first page
                  mPage = 1;
                  getDataFromNet(keyword, NORMAL);
               } else {
                  showToast("请输入关键词");
               }
               return true;
            }
            return false;
         }
      });
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            mPosition = position;
            StoreListBean.DataBean item = (StoreListBean.DataBean) adapter.getItem(position);
            startActivityForResult(new Intent(getApplicationContext(), StoreDetailActivity.class).putExtra("storeid", String.valueOf(item.getVend_id())), 10000);
         }
      });
   }

   private void initAdapter() {
      mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      adapter = new StoreListAdapter(mDataBeanList, sharedPreferencesUtils);
      mRecyclerview.setAdapter(adapter);
   }

   /**
    * Posts user_id, the current mPage and the keyword as store_name. The state picks between
    * replacing the results and appending to them.
    */
   private void getDataFromNet(String trim, final int state) {
      OkHttpUtils.post().url("https://api.store-service.example/index.php?s=fdc/app.Store/storeSearch")
              .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
              .addParams("page", String.valueOf(mPage)).addParams("store_name", trim).build().execute(new StringCallback() {
         @Override
         public void onError(Call call, Exception e, int id) {
            // Only a load-more raised mPage, so only that case steps it back.
            if (LOADMORE == state) {
               mPage--;
            }
            mSwipeToLoadLayout.finishRefresh();
            mSwipeToLoadLayout.finishLoadMore();
            showToast("网络出错，请重试");
         }

         @Override
         public void onResponse(String response, int id) {
            StoreListBean bean = new Gson().fromJson(response, StoreListBean.class);
            if (200 == bean.getState()) {
               switch (state) {
                  case NORMAL:
                     // The previous results are cleared before the field switches to the new list.
                     mDataBeanList.clear();
                     mDataBeanList = bean.getData();
                     adapter.setNewData(mDataBeanList);
                     mSwipeToLoadLayout.finishRefresh();
                     break;
                  case LOADMORE:
                     mDataBeanList.addAll(bean.getData());
                     adapter.setNewData(mDataBeanList);
                     mSwipeToLoadLayout.finishLoadMore();
                     break;
               }
            } else if (303 == bean.getState()) {
               showToast("没有更多数据");
               if (NORMAL == state) {
                  mDataBeanList.clear();
                  // The list was changed in place, so the whole adapter is refreshed.
                  adapter.notifyDataSetChanged();
               }
               mSwipeToLoadLayout.finishRefresh();
               mSwipeToLoadLayout.finishLoadMore();
            } else {
               if (LOADMORE == state) {
                  mPage--;
               }
               showToast(bean.getMsg());
               mSwipeToLoadLayout.finishRefresh();
               mSwipeToLoadLayout.finishLoadMore();
            }
         }
      });
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      if (null != data && 9000 == resultCode) {
         int islike = data.getIntExtra("islike", 1);
         // An empty or shrunk list leaves the position out of range, so nothing is updated then.
         if (mPosition >= 0 && mPosition < mDataBeanList.size()) {
            mDataBeanList.get(mPosition).setCollect(islike);
            adapter.notifyItemChanged(mPosition);
         }
      }
   }

   @Override
   public void initDatas() {
      // Without a keyword no request is made, and the list stays empty until the user submits one.
      if (search != null && search.length() > 0) {
         getDataFromNet(search, 0);
      }
   }

   @OnClick(R.id.i_iti_title_ivback)
   public void onClick() {
      finish();
   }

   @Override
   public void onRefresh(@NonNull RefreshLayout refreshLayout) {
      mPage = 1;
      // Reruns page 1 as a NORMAL search, using the current box text.
      getDataFromNet(getEditTextString(mEtSearch), 0);
   }

   @Override
   public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
      mPage++;
      // A failed page is stepped back in the callback, so the next load-more retries it.
      getDataFromNet(getEditTextString(mEtSearch), 1);
   }
}
