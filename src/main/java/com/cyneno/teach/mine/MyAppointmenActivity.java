/*
 * Lists the user's course appointments in pages of 10 inside an XRefreshView. Pulling down reloads
 * from page 1, and pulling up fetches the next page until totalPage is reached. onCreate hands
 * personList to the adapter, configures the refresh view and loads page 1. getData requests pageNo
 * and either replaces personList (for page 1) or appends to it, then notifies the adapter and
 * stops the matching animation. pageNo, totalPage and personList are shared by the listeners and
 * the network callback. A failed request steps pageNo back, so the same page is requested again.
 */
package com.cyneno.teach.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.cyneno.teach.R;
import com.cyneno.teach.adpters.AppointmentAdapter;
import com.cyneno.teach.bean.CourseListData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAppointmenActivity extends Activity {


    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.recycler_view_test_rv)
    RecyclerView recyclerView;
    @BindView(R.id.xrefreshview)
    XRefreshView xRefreshView;


    //适配器
    AppointmentAdapter adapter;

    //布局管理器 没有什么可说的
    LinearLayoutManager layoutManager;

    /**
     * Passed to the adapter in onCreate; getData changes this same list in place and then calls
     * notifyDataSetChanged.
     */
    List<CourseListData.DataBean> personList = new ArrayList<>();

    int lastVisibleItem = 0;


    private boolean isBottom = false;

    //页码
    private int pageNo = 1;

    /**
     * Starts at 1, so the load-more check pageNo < totalPage fails until a response has reported
     * the real page count.
     */
    int totalPage = 1;

    private void getData() {
        RetrofitManager.getInstance().orderCourseList(SPutils.get("UserId"), pageNo + "", 10 + "").enqueue(new MyCallback<CourseListData>() {

            @Override
            public void onFailure(ErrorBean errorMsgBean) {
                UIUtils.showToast("服务器异常 ！");
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore(false);
                // A failed later page is asked for again by the next load-more.
                if (pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onResponse(CourseListData response) {
                if (SuccessUtils.isSuccess(response.getStatus())) {
                    // Integer.valueOf throws NumberFormatException if the server's totalPage is
                    // not a decimal integer, and this runs before the list is touched.
                    totalPage = Integer.valueOf(response.getData().getTotalPage());
                    // Page 1 comes from the first load or from a pull-down refresh, so it replaces
                    // the list; any later page comes from load-more and is appended.
                    if (pageNo == 1) {
                        personList.clear();
                        personList.addAll(response.getData().getData());
                        adapter.notifyDataSetChanged();
                        xRefreshView.stopRefresh();
                    } else {
                        personList.addAll(response.getData().getData());
                        adapter.notifyDataSetChanged();
                        xRefreshView.stopLoadMore(false);
                    }
                    // With a single page there is nothing more to load, so the footer is marked
                    // complete at once instead of waiting for a load-more that would find pageNo
                    // equal to totalPage.
                    if (totalPage == 1) {
                        xRefreshView.setLoadComplete(true);
                        xRefreshView.stopRefresh();
                        return;
                    }

                } else {
                    UIUtils.showToast(response.getMsg());
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore(false);
                    if (pageNo > 1) {
                        pageNo--;
                    }
                }
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infos);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        tvTitle.setText("我的预约");
        //适配器
        adapter = new AppointmentAdapter(personList, this);
        //布局管理器 没有什么可说的
        layoutManager = new LinearLayoutManager(this);
        //给RecyclerView设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        //设置适配器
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
            public void onLoadMore(boolean pullToRefresh) {
                // The Handler is created on the main thread, so after the one-second delay the
                // page check and getData also run there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with totalPage 3, two load-mores fetch pages 2 and 3. The third
                        // finds 3 < 3 false and only marks loading as complete.
                        if (pageNo < totalPage) {
                            pageNo++;
                            getData();
                        } else {
                            //显示数据全部加载完成
                            xRefreshView.setLoadComplete(true);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 makes the response clear personList instead of appending
                        // to it, and the later pages can load again.
                        pageNo = 1;
                        // Clearing load-complete lets pull-up work again after an earlier session
                        // had reached the last page.
                        xRefreshView.setLoadComplete(false);
                        getData();
                    }
                }, 500);
            }
        });
        // Loads page 1. The adapter must already exist, because the response calls
        // notifyDataSetChanged on it.
        getData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
