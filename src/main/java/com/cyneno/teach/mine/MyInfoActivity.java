/*
 * Shows the 我的消息 screen: an InfoAdapter list of Person items inside an XRefreshView set up for
 * pull-down refresh and pull-up load-more. Nothing is fetched from the network. Load-more only
 * counts pulls in mLoadCount and calls initData, and refresh only resets that count. Two sets of
 * fields point at the views: one bound by ButterKnife and one filled by findViewById, both using
 * the same IDs.
 */
package com.cyneno.teach.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.cyneno.teach.R;
import com.cyneno.teach.adpters.InfoAdapter;
import com.cyneno.teach.bean.Person;
import com.cyneno.teach.utils.AppManager;

import java.util.ArrayList;
import java.util.List;

public class MyInfoActivity extends Activity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * ButterKnife fills recyclerViewTestRv and xrefreshview, but the rest of the class works
     * through recyclerView and xRefreshView, which onCreate looks up by the same IDs.
     */
    @BindView(R.id.recycler_view_test_rv)
    RecyclerView recyclerViewTestRv;
    @BindView(R.id.xrefreshview)
    XRefreshView xrefreshview;

    /**
     * Assigned by findViewById in onCreate and used by every listener below, so none of them can
     * run before that lookup.
     */
    XRefreshView xRefreshView;
    RecyclerView recyclerView;
    InfoAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Passed to InfoAdapter; notifyDataSetChanged in onLoadMore redraws the list from whatever
     * this holds.
     */
    List<Person> personList = new ArrayList<>();

    int lastVisibleItem = 0;
    private boolean isBottom = false;//到达底部

    /**
     * Counts load-more pulls since the last refresh. The first two call initData and refresh the
     * adapter, and the third marks loading complete.
     */
    private int mLoadCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infos);
        ButterKnife.bind(this);

        AppManager.getAppManager().addActivity(this);
        tvTitle.setText("我的消息");

        // This runs before the views are looked up and before the adapter exists, so initData can
        // only touch personList, not the adapter or any view.
        initData();
        xRefreshView = findViewById(R.id.xrefreshview);
        recyclerView = findViewById(R.id.recycler_view_test_rv);

        // 设置固定大小
        recyclerView.setHasFixedSize(true);
        // 设置Adapter
        adapter = new InfoAdapter(personList, this);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);

        xRefreshView.setOnRecyclerViewScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The count keeps rising past 3 on later pulls, so loading stays complete
                        // until onRefresh sets it back to 0.
                        mLoadCount++;
                        if (mLoadCount >= 3) {
                            xRefreshView.setLoadComplete(true);
                        } else {
                            initData();
                            adapter.notifyDataSetChanged();
                            xRefreshView.stopLoadMore(false);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onRefresh(boolean isPullDown) {
                // Refresh only waits 500 ms and fetches nothing, so personList is left unchanged;
                // the load-more pulls start again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoadCount = 0;
                        xRefreshView.setLoadComplete(false);
                        xRefreshView.stopRefresh();
                    }
                }, 500);
            }
        });
    }

    private void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }


    /**
     * Takes no View argument; the binding calls it without one.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
