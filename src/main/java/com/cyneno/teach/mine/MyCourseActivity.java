/*
 * Shows a paged course list in a RecyclerView inside an XRefreshView, with a StatusFrameLayout
 * taking the list's place when it is empty or a request fails. The intent's "title" extra sets the
 * header text, and getData uses it to choose the server call: the exact value 热门课程 goes to index,
 * and any other value, including no extra, goes to courseList. Pull-down resets pageNo to 1, and
 * pull-up advances it while it is below totalPage. Each response either replaces or extends
 * personList, and the adapter renders that list.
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
import com.cyneno.teach.adpters.CourseAdapter;
import com.cyneno.teach.bean.CourseListData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.LogUtils;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.UIUtils;
import com.cyneno.teach.utils.nodata.StatusFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyCourseActivity extends Activity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view_test_rv)
    RecyclerView recyclerView;
    @BindView(R.id.xrefreshview)
    XRefreshView xRefreshView;
    @BindView(R.id.status_layout)
    StatusFrameLayout statusLayout;

    /**
     * getData changes the list in place and then calls notifyDataSetChanged; it never hands the
     * adapter a new list.
     */
    CourseAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Holds every course loaded since the last page-1 response. Page 1 clears and refills it,
     * later pages append to it, and its size after each response decides whether the list or the
     * empty view is shown.
     */
    List<CourseListData.DataBean> personList = new ArrayList<>();

    int lastVisibleItem = 0;
    private boolean isBottom = false;//到达底部

    /**
     * The 1-based page that getData requests, sent as a string with a fixed page size of 10.
     * Load-more increments it before fetching, so after a failed load-more it already names the
     * page that failed, and the retry view requests that same page.
     */
    private int pageNo = 1;
    /**
     * The last page count reported by the server. It starts at 1, so a pull-up before any response
     * just marks loading complete. Example: with totalPage 3, pageNo goes 1, 2, 3, and the next
     * pull-up takes the else branch.
     */
    int totalPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infos);
        ButterKnife.bind(this);

        AppManager.getAppManager().addActivity(this);
        // When the extra is missing, the fallback header is shown; getData then reads null for the
        // title and takes the courseList branch.
        if (getIntent().hasExtra("title")) {
            tvTitle.setText(getIntent().getStringExtra("title"));
        } else {
            tvTitle.setText("我的课程");
        }

        adapter = new CourseAdapter(personList, this);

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
        // Both handlers post their work to a new Handler, so the fetch starts after a delay (1000
        // ms for load-more, 500 ms for refresh) instead of inside the library callback.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Once the last reported page has been requested, setLoadComplete(true)
                        // stops further pages until a refresh clears it.
                        if (pageNo < totalPage) {
                            pageNo++;
                            getData();
                        } else {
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
                        // Resetting pageNo before getData sends the response down the page-1 path,
                        // which clears personList instead of appending. setLoadComplete(false)
                        // lets pull-up work again after an earlier last page.
                        pageNo = 1;
                        xRefreshView.setLoadComplete(false);
                        getData();
                    }
                }, 500);
            }
        });
        // The first fetch, for page 1. Refresh, load-more and every retry view call the same
        // method.
        getData();
    }

    /**
     * Requests page pageNo and handles the result; both branches follow the same steps. On success
     * it parses totalPage, replaces or extends personList, stops the matching XRefreshView
     * animation, and switches between the list and the status layout. On a non-success status or a
     * failure it shows a toast and an error view whose click calls getData again with the current
     * pageNo.
     */
    private void getData() {
        Call<CourseListData> call;
        // Putting the constant first means a missing title (null) compares as false instead of
        // throwing.
        if ("热门课程".equals(getIntent().getStringExtra("title"))) {
            call = RetrofitManager.getInstance().index("" + pageNo, "10", "", SPutils.get("UserId"));
            call.enqueue(new MyCallback<CourseListData>() {

                @Override
                public void onFailure(ErrorBean errorBean) {
                    UIUtils.showToast("服务器异常 ！");
                    // In this branch a failure stops both the refresh and load-more animations
                    // before the error view is swapped in.
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore(true);

                    statusLayout.setVisibility(View.VISIBLE);
                    xRefreshView.setVisibility(View.GONE);
                    statusLayout.showError("\ue6e4点击重新加载", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getData();
                        }
                    });
                }

                @Override
                public void onResponse(CourseListData data) {
                    if (SuccessUtils.isSuccess(data.getStatus())) {
                        // Integer.valueOf parses the total sent as a string; a non-numeric value
                        // throws NumberFormatException inside the callback.
                        totalPage = Integer.valueOf(data.getData().getTotalPage());
                        LogUtils.e("-------totalPage:" + totalPage + "--------------" + personList.size());
                        // Page 1 (first load, refresh, or a retry on page 1) replaces the list and
                        // ends the pull-down animation; any later page appends and ends load-more
                        // with false.
                        if (pageNo == 1) {
                            personList.clear();
                            personList.addAll(data.getData().getData());
                            adapter.notifyDataSetChanged();
                            xRefreshView.stopRefresh();
                        } else {
                            personList.addAll(data.getData().getData());
                            adapter.notifyDataSetChanged();
                            xRefreshView.stopLoadMore(false);
                        }
                        // A total of 0 or 1 leaves no further page, so pull-up is closed right
                        // away instead of waiting for the check in onLoadMore.
                        if (totalPage == 1 || totalPage == 0) {
                            xRefreshView.setLoadComplete(true);
                            xRefreshView.stopRefresh();
                        }

                        // The check uses the whole accumulated list, not just this page. An empty
                        // later page keeps the list visible, while an empty page 1 shows the empty
                        // state.
                        if (personList.size() == 0) {
                            statusLayout.setVisibility(View.VISIBLE);
                            statusLayout.showEmpty();
                            xRefreshView.setVisibility(View.GONE);
                        } else {
                            statusLayout.setVisibility(View.GONE);
                            xRefreshView.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // The server answered with a non-success status. Its message is shown, and
                        // the list is replaced by a retry view even if earlier pages were loaded.
                        UIUtils.showToast(data.getMsg());
                        xRefreshView.stopRefresh();
                        statusLayout.setVisibility(View.VISIBLE);
                        xRefreshView.setVisibility(View.GONE);
                        statusLayout.showError("\ue6e4点击重新加载", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getData();
                            }
                        });

                    }
                }
            });
        } else {
            // courseList also receives the title extra as a parameter, along with the same page
            // number, page size 10 and user id.
            call = RetrofitManager.getInstance().courseList("" + pageNo, "10", "", "", getIntent().getStringExtra("title"), SPutils.get("UserId"));
            call.enqueue(new MyCallback<CourseListData>() {

                @Override
                public void onFailure(ErrorBean errorBean) {
                    UIUtils.showToast("服务器异常 ！");
                    statusLayout.setVisibility(View.VISIBLE);
                    xRefreshView.setVisibility(View.GONE);
                    statusLayout.showError("\ue6e4点击重新加载", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getData();
                        }
                    });

                }

                @Override
                public void onResponse(CourseListData data) {
                    if (SuccessUtils.isSuccess(data.getStatus())) {
                        // This line runs before totalPage is reassigned, so it logs the previous
                        // count; the log at the end of the block shows the new one.
                        LogUtils.e("-------totalPage:" + totalPage + "--------------" + personList.size());
                        totalPage = Integer.valueOf(data.getData().getTotalPage());
                        if (pageNo == 1) {
                            personList.clear();
                            personList.addAll(data.getData().getData());
                            adapter.notifyDataSetChanged();
                            xRefreshView.stopRefresh();
                        } else {
                            personList.addAll(data.getData().getData());
                            adapter.notifyDataSetChanged();
                            xRefreshView.stopLoadMore(false);
                        }
                        if (totalPage == 1 || totalPage == 0) {
                            xRefreshView.setLoadComplete(true);
                            xRefreshView.stopRefresh();
                        }
                        if (personList.size() == 0) {
                            statusLayout.showEmpty();
                            statusLayout.setVisibility(View.VISIBLE);
                            xRefreshView.setVisibility(View.GONE);
                        } else {
                            statusLayout.setVisibility(View.GONE);
                            xRefreshView.setVisibility(View.VISIBLE);
                        }
                        LogUtils.e("totalPage:" + totalPage + "--------------" + personList.size());
                    } else {
                        UIUtils.showToast(data.getMsg());
                        statusLayout.setVisibility(View.VISIBLE);
                        xRefreshView.setVisibility(View.GONE);
                        statusLayout.showError("\ue6e4点击重新加载", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getData();
                            }
                        });
                    }
                }
            });
        }

    }


    /**
     * Counterpart of the addActivity call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * ButterKnife binds this to the tv_back view; finish closes this screen.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
