/*
 * Shows a category list and a three-column grid for the selected category, fetched from a remote
 * endpoint. Setup shows a loading page and checks connectivity. When connected, it posts a request
 * whose parsed categories fill the list, and a second request builds the grid for index 0. Tapping
 * a list row repeats the request and rebuilds the grid for that position, while the list
 * highlights the row and scrolls to it. With no network, or when the first request fails, a retry
 * page shows, and its controls check again after three seconds. Two search entries open
 * MipcaActivityCapture or SousuoActivity.
 */
package com.example.haitao.fdc.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.MipcaActivityCapture;
import com.example.haitao.fdc.adapter.mosttimeadapter.MyAdapter;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.bean.MenuBean;
import com.example.haitao.fdc.text.MenuRecycle;
import com.example.haitao.fdc.ui.activity.SousuoActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class MenuFragment extends FragBase {
    private ListView listview;
    private MenuRecycle adapter;
    private RecyclerView recycler;
    private MyAdapter LisrViewAdapter;
    private View view;
    private RelativeLayout mNoNetPager; //无网络的界面
    private RelativeLayout mLoadingPager; //加载界面
    private ImageView mNoNetButton;
    private boolean flag;
    private ConnectivityManager manager;
    private LinearLayout iv_search;
    private RelativeLayout rl_search;
    private TextView iv_netload_nonet1;

    @Override
    public boolean isUseTitle() {
        return false;
    }
    @Override
    public void initViews() {
        rl_search = (RelativeLayout) mRootView.findViewById(R.id.rl_search);
        iv_search = (LinearLayout) mRootView.findViewById(R.id.iv_search);
        listview = (ListView) mRootView.findViewById(R.id.menu_listview);
        recycler = (RecyclerView) mRootView.findViewById(R.id.menu_recyclerview);
        mNoNetPager = (RelativeLayout) mRootView.findViewById(R.id.netload_nonet);
        mLoadingPager = (RelativeLayout) mRootView.findViewById(R.id.netload_load);
        mNoNetButton = (ImageView) mRootView.findViewById(R.id.iv_netload_nonet);
        iv_netload_nonet1 = (TextView) mRootView.findViewById(R.id.iv_netload_nonet1);

        // Loading shows until noNetPager replaces it. Because noNetPager runs synchronously here,
        // with a network it is hidden at once while the request continues.
        mLoadingPager.setVisibility(View.VISIBLE);
        noNetPager();
        // Both retry controls use the same flow: hide the retry page, show loading, then check
        // again after 3000 ms through runnable.
        mNoNetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingPager.setVisibility(View.VISIBLE);
                mNoNetPager.setVisibility(View.GONE);
                mNoNetButton.setVisibility(View.GONE);
                handler.postDelayed(runnable,3000);
            }
        });
        iv_netload_nonet1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mLoadingPager.setVisibility(View.VISIBLE);
                mNoNetPager.setVisibility(View.GONE);
                mNoNetButton.setVisibility(View.GONE);
                handler.postDelayed(runnable,3000);
            }
        });
        // One listener serves both search entries and tells them apart by view id.
        listener = new MyClickListener();
        rl_search.setOnClickListener(listener);
        iv_search.setOnClickListener(listener);
    }

    /**
     * A Handler built without a looper argument binds to the current thread's looper, so runnable
     * runs on that thread.
     */
    private Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Exceptions thrown by the delayed check are caught and printed, so they do not
            // propagate out of run.
            try {
                noNetPager();
            }catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    };
    private void noNetPager() {
        // Only the connected branch starts a request, so when offline the retry page is the only
        // way forward.
        flag = GetInfo(getActivity());
        if (flag == true) {
            //有网络
            mLoadingPager.setVisibility(View.GONE);
            mNoNetPager.setVisibility(View.GONE);
            mNoNetButton.setVisibility(View.GONE);
            getDataListView();
        } else {
            //没有网络
            mNoNetPager.setVisibility(View.VISIBLE);
            mNoNetButton.setVisibility(View.VISIBLE);
            mLoadingPager.setVisibility(View.GONE);
        }
    }

    public boolean GetInfo(Context context) {
        ConnectivityManager cwjManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null check comes first, so the later calls are not made on a null result when no
        // network is active. All three conditions must hold: an active network that is still
        // connecting returns false.
        return cwjManager.getActiveNetworkInfo() != null && cwjManager.getActiveNetworkInfo().isAvailable()
                && cwjManager.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED;
    }

    private void getDataListView() {

        OkHttpUtils
                .post()
                .url("https://www.fdcfabric.com/group_user.php?act=classify")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed request the retry page shows so that the user can request
                        // again.
                        mNoNetPager.setVisibility(View.VISIBLE);
                        mNoNetButton.setVisibility(View.VISIBLE);
                        mLoadingPager.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mLoadingPager.setVisibility(View.GONE);
                        processListView(response);
                    }
                });
    }

    /**
     * Categories from the latest parse. The list adapter and every grid adapter are built from
     * this same list.
     */
    public List<MenuBean.CategoriesBean> categoriesBeans;
    /**
     * Row last tapped in the list, passed to each new grid adapter. It starts at 0 to match the
     * first grid that setListView builds.
     */
    private int selectIndex = 0;

    private void processListView(String s) {
        Gson gson = new Gson();
        MenuBean menuBean = gson.fromJson(s, MenuBean.class);
        categoriesBeans = (List<MenuBean.CategoriesBean>) menuBean.getCategories();
        setListView();

    }

    /**
     * Category at the index the latest grid request picked. Both grid callbacks write it.
     */
    public MenuBean.CategoriesBean categoriesBean;

    private void setListView() {
        // The list is filled from the categories already parsed, while the grid waits for a second
        // request to the same endpoint.
        LisrViewAdapter = new MyAdapter(getActivity(), categoriesBeans);
        listview.setAdapter(LisrViewAdapter);

        OkHttpUtils
                .post()
                .url("https://www.fdcfabric.com/group_user.php?act=classify")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "联网失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        MenuBean menuBean = gson.fromJson(response, MenuBean.class);
                        // Index 0 matches the list's default first row, and both setIndex(0) and
                        // selectIndex start the grid at that category.
                        categoriesBean = (MenuBean.CategoriesBean) menuBean.getCategories().get(0);
                        adapter = new MenuRecycle(getActivity(), categoriesBeans, selectIndex);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                        recycler.setLayoutManager(gridLayoutManager);
                        adapter.setIndex(0);
                        recycler.setAdapter(adapter);

                    }
                });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // selectIndex is set before the request, so the adapter built in onResponse gets
                // the tapped row.
                selectIndex = position;
                OkHttpUtils
                        .post()
                        .url("https://www.fdcfabric.com/group_user.php?act=classify")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("TAG", "联网失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Gson gson = new Gson();
                                MenuBean menuBean = gson.fromJson(response, MenuBean.class);
                                // Uses the tapped position in the fresh response. For example,
                                // tapping row 2 reads getCategories().get(2) and calls setIndex(2)
                                // on the new grid adapter.
                                categoriesBean = (MenuBean.CategoriesBean) menuBean.getCategories().get(position);
                                adapter = new MenuRecycle(getActivity(), categoriesBeans, selectIndex);
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                                recycler.setLayoutManager(gridLayoutManager);
                                adapter.setIndex(position);
                                recycler.setAdapter(adapter);

                            }
                        });
                // The list highlight updates at once without waiting for the request, then the
                // tapped row scrolls to the top.
                LisrViewAdapter.setIndex(position);
                LisrViewAdapter.notifyDataSetChanged();
                listview.smoothScrollToPositionFromTop(position,0);

            }
        });

    }

    private MyClickListener listener;

    private class MyClickListener implements View.OnClickListener {

        /**
         * Sent along when the search screen is opened, so its result can be matched on return.
         * Because startActivityForResult is called on the activity, the result goes to the
         * activity and not to this fragment.
         */
        private static final int REQUEST_CODE = 102;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_search:
                    getActivity().startActivity(new Intent(getActivity(), MipcaActivityCapture.class));
                    break;

                case R.id.rl_search:
                    Intent intent = new Intent(getActivity(), SousuoActivity.class);
                    getActivity().startActivityForResult(intent, REQUEST_CODE);
                    break;
            }
        }
    }

    @Override
    public void initDatas() {


    }

    @Override
    public int setRootView() {
        return R.layout.menu_fragment;
    }

}
