/*
 * Shows the stored user's exchange records as a paged list with pull-to-refresh and manual
 * load-more. onCreate wires the refresh layout, adapter and back button, then loads page 1.
 * Refresh and load-more set the page field and call loadOrders. loadOrders posts the page, a fixed
 * size of 20 and the stored userId, merges the returned records into the orders list and hands
 * that list to the adapter. Both the success and the error callback end in finishRefreshAndLoad,
 * so the refresh layout's indicators stop whatever the outcome.
 */
package com.melrirel.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cc.activity.BaseActivity;
import com.melrirel.App;
import com.melrirel.R;
import com.melrirel.UserPreferences;
import com.melrirel.bean.xingtu.ZxOrder;
import com.melrirel.databinding.FragmentNotificationsBinding;
import com.melrirel.request.RequestCallback;
import com.melrirel.request.common.ApiUrls;
import com.melrirel.ui.adapter.xingtu.DuiHuanAdapter;
import com.melrirel.ui.baseview.ScrollLinearLayoutManager;
import com.melrirel.request.common.ToastUtil;
import com.melrirel.ui.notifications.NotificationsViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;


import java.util.ArrayList;
import java.util.List;

public class DuihuanActivity extends BaseActivity implements OnRefreshLoadMoreListener{

    private NotificationsViewModel viewModel;
    private FragmentNotificationsBinding binding;


    SmartRefreshLayout refreshLayout;
    /**
     * The list given to the adapter. On page 1 it is replaced by the response's own list, so the
     * reference changes; loadOrders passes it to the adapter again after every change for that
     * reason.
     */
    List<ZxOrder> orders =new ArrayList<>();
    /**
     * One-based page number, sent as "current". Refresh resets it to 1 and load-more increments it
     * before loading, and takes it back when that load fails.
     */
    int page=1;
    private DuiHuanAdapter adapter;
    TextView emptyView;
    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duihuan_activity);
        refreshLayout =findViewById(R.id.refreshLayout);
        TextView textView = findViewById(R.id.tv_title);
        textView.setText("兑换记录");
        textView.setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // With auto load-more off, the next page is requested only when the user pulls up, which
        // calls onLoadMore and advances the page.
        refreshLayout.setEnableAutoLoadMore(false);
        // The adapter starts with the still-empty orders list; later lists reach it through
        // setOrders.
        adapter =new DuiHuanAdapter(getApplicationContext(),orders);
        emptyView =findViewById(R.id.nomore);
        ScrollLinearLayoutManager manager =new ScrollLinearLayoutManager(getApplicationContext());
        recyclerView=findViewById(R.id.creat_mater_recyclerview);

        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        ImageView imageView = findViewById(R.id.iv_back);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        loadOrders();
    }

    private void loadOrders() {
        // Hidden at the start of every load so it is shown again only when this response comes
        // back empty.
        emptyView.setVisibility(View.GONE);
        System.out.println(page+"url="+ApiUrls.orderListUrl);
        Request request = NoHttp.createStringRequest(ApiUrls.orderListUrl, RequestMethod.POST);
        // The size of 20 must match the size check in the success callback below.
        request.add("current",page);
        request.add("size",20);
        request.add("userId", UserPreferences.getInstance(getApplicationContext()).getUserId());
        sendRequest(0, request, new RequestCallback<String>() {
            @Override
            public void onSuccess(int what, Response<String> response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response.get());
                    if (App.checkResponse(jsonObject)) {
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        List<ZxOrder> recs = dataJson.getJSONArray("records").toJavaList(ZxOrder.class);
                        // Fewer records than the 20 requested, e.g. 7, stops the load-more
                        // indicator at once; finishRefreshAndLoad stops it again at the end.
                        if (recs.size()<20){
                            refreshLayout.finishLoadMore();
                        }
                        if(recs.size()>0){
                            // Page 1 replaces the contents: the old list is cleared and orders
                            // then points at recs, so records from earlier pages do not remain
                            // after a refresh.
                            if(page==1){
                                orders.clear();
                                orders=recs;
                            }else{
                                // Later pages append. recs is cleared only after its records have
                                // been copied into orders.
                                orders.addAll(recs);
                                recs.clear();
                            }
                            System.out.println("size=="+orders.size());
                            adapter.setOrders(orders);
                        }else if(page==1 || orders.size()==0){
                            orders.clear();
                            adapter.setOrders(orders);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }else{
                        ToastUtil.showToastText(activityContext,jsonObject.getString("message"));

                        if (page > 1) page--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (page > 1) page--;
                }
                finishRefreshAndLoad();
            }

            @Override
            public void onError(int what, Response<String> response) {
                if (page > 1) page--;
                finishRefreshAndLoad();
            }
        }, false, false);
    }

    /**
     * Stops both indicators because loadOrders does not record whether a refresh or a load-more
     * started it.
     */
    private void finishRefreshAndLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadOrders();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page=1;
        loadOrders();
    }
}
