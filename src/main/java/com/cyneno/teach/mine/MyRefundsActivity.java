/*
 * Shows a list of Person entries through InfoAdapter inside an XRefreshView that supports
 * pull-to-refresh and release-to-load-more. Both actions finish through delayed Handler posts. A
 * refresh ends after 500 ms and resets the round counter. A load-more runs after 1000 ms and
 * either calls initData and notifies the adapter, or marks loading complete. personList is the
 * same object the adapter holds, so rows come only from that list.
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

public class MyRefundsActivity extends Activity{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view_test_rv)
    RecyclerView recyclerViewTestRv;
    @BindView(R.id.xrefreshview)
    XRefreshView xrefreshview;

    InfoAdapter adapter;
    /**
     * The same list object is handed to InfoAdapter, so changes to it appear after
     * notifyDataSetChanged.
     */
    List<Person> personList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    int lastVisibleItem = 0;
    private boolean isBottom = false;
    RecyclerView recyclerView;

    /**
     * Counts load-more rounds since the last refresh. The third round marks loading complete
     * instead of adding data.
     */
    private int mLoadCount = 0;
    XRefreshView xRefreshView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infos);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        tvTitle.setText("退款管理");

        initData();
        // These lookups return the same views as the bound fields xrefreshview and
        // recyclerViewTestRv.
        xRefreshView = findViewById(R.id.xrefreshview);
        recyclerView = findViewById(R.id.recycler_view_test_rv);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // resizing itself on item updates.
        recyclerView.setHasFixedSize(true);
        adapter = new InfoAdapter(personList, this);
        layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // 设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        // Enables the load-more footer. Auto-load is off below, so loading starts only when a
        // pull-up is released.
        xRefreshView.setPullLoadEnable(true);
        //设置是否可以自动加载更多
        xRefreshView.setAutoLoadMore(false);

        // The load-more footer is supplied through the adapter, not set on the refresh view.
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(this));

        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);
        // Both scroll callbacks only call the base class and add no behavior of their own.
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
        // 设置XRefreshView的监听器，处理刷新和加载更多
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The Handler binds to the calling thread's looper. Refresh ends 500 ms later and
                // starts the load-more rounds again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoadCount = 0;
                        // Reset before stopRefresh so the view leaves the refresh state already
                        // able to load more.
                        xRefreshView.setLoadComplete(false);
                        xRefreshView.stopRefresh();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Each release posts one round that runs 1000 ms later. For example, right after a
                // refresh the third release raises mLoadCount from 2 to 3 and only marks loading
                // complete.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            // Rounds 1 and 2 add data, round 3 stops. onRefresh resets this count.
                            mLoadCount++;
                        // 3次以后，沒有数据
                            if (mLoadCount >= 3) {
                                // This branch skips stopLoadMore, and the complete flag stays set
                                // until onRefresh clears it.
                                xRefreshView.setLoadComplete(true);
                            } else {
                                // 此处模拟添加数据
                                initData();
                                // Makes the RecyclerView rebind after initData has run against
                                // personList.
                                adapter.notifyDataSetChanged();
                                //off load
                                xRefreshView.stopLoadMore(false);
                            }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Runs once in onCreate before the adapter is built, and again in load-more rounds 1 and 2,
     * each time followed by notifyDataSetChanged.
     */
    private void initData() {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes this activity off the AppManager list it joined in onCreate.
        AppManager.getAppManager().finishActivity(this);
    }
    /**
     * The back view closes the refunds screen.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
