/*
 * Searches courses by the typed keyword and shows the results as a paged list in a RecyclerView
 * inside an XRefreshView. A tap on tv_right or a pull-down refresh resets pageNo to 1 and calls
 * getData, and the success callback then replaces personList. A pull-up load-more first increments
 * pageNo, and the callback then appends to the list instead. pageNo and totalPage together decide
 * whether another page is requested, and a failed request rolls pageNo back.
 */
package com.cyneno.teach;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.cyneno.teach.adpters.CourseAdapter;
import com.cyneno.teach.bean.CourseListData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.StringUtils;
import com.cyneno.teach.utils.UIUtils;
import com.cyneno.teach.view.SearchEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchCourseActivity extends Activity {
	@BindView(R.id.recycler_view_test_rv)
	RecyclerView recyclerView;
	Unbinder unbinder;
	CourseAdapter adapter;
	LinearLayoutManager layoutManager;
	@BindView(R.id.xrefreshview)
	XRefreshView xRefreshView;
	/**
	 * Passed to CourseAdapter in onCreate and only changed in place with clear and addAll, never
	 * reassigned; each change is followed by notifyDataSetChanged.
	 */
	List<CourseListData.DataBean> personList = new ArrayList<>();
	int lastVisibleItem = 0;
	private boolean isBottom = false;
	/**
	 * The 1-based page to request next; it is reset to 1 by a refresh and by the tv_right search.
	 */
	private int pageNo = 1;
	/**
	 * The page count from the last successful response; because it starts at 1, a load-more before
	 * any search goes straight to setLoadComplete.
	 */
	int totalPage = 1;
	@BindView(R.id.activity_main_input_edittext)
	SearchEditText activityMainInputEdittext;

	/**
	 * Requests page pageNo, with 10 items per page, for keyword kw, the resolved city and the
	 * stored UserId; every argument is sent as a string.
	 */
	public void getData(String kw) {
		String city = SPutils.get("city");
		// Fall back to the located city when none is saved
		if (StringUtils.isEmpty(city)) {
			if (MainActivity.myamapLocation != null) {
				city = MainActivity.myamapLocation.getCity();
			} else {
				city = "";
			}
		}
		RetrofitManager.getInstance()
				.searchcourse(pageNo + "", "10", city, kw, SPutils.get("UserId"))
				.enqueue(new MyCallback<CourseListData>() {
					@Override
					public void onFailure(ErrorBean bean) {
						UIUtils.showToast("服务器异常 ！");
						// The page did not load: stop the indicator and ask for it again next time.
						xRefreshView.stopRefresh();
						xRefreshView.stopLoadMore(false);
						// Example: a load-more raised pageNo from 2 to 3 and failed, so pageNo
						// drops back to 2 and the next pull asks for page 3 again; pageNo never
						// goes below 1.
						if (pageNo > 1) pageNo--;
					}

					@Override
					public void onResponse(CourseListData response) {
						if (SuccessUtils.isSuccess(response.getStatus())) {
							// totalPage is replaced on every successful page, so the next
							// load-more check uses the newest count.
							totalPage = Integer.valueOf(response.getData().getTotalPage());
							// Page 1 replaces the list, as after a new search or a refresh; any
							// later page is appended to what is already shown.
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

							// Only a total of exactly 1 marks the list complete here; with more
							// pages, onLoadMore marks completion once pageNo reaches totalPage.
							if (totalPage == 1) {
								xRefreshView.setLoadComplete(true);
								xRefreshView.stopRefresh();
							}
						} else {
							// A response with a non-success status is handled like a transport
							// failure: its message is shown, both indicators stop and pageNo is
							// rolled back.
							UIUtils.showToast(response.getMsg());
							xRefreshView.stopRefresh();
							xRefreshView.stopLoadMore(false);
							if (pageNo > 1) pageNo--;
						}
					}
				});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchcourse);
		ButterKnife.bind(this);
		AppManager.getAppManager().addActivity(this);
		recyclerView.setHasFixedSize(true);
		adapter = new CourseAdapter(personList, this);
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		xRefreshView.setPinnedTime(1000);
		xRefreshView.setMoveForHorizontal(true);
		xRefreshView.setPullLoadEnable(true);
		// Load-more is set to fire when a pull-up is released rather than automatically, and
		// pull-up stays enabled even after setLoadComplete(true).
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
		// Both callbacks read the keyword when the delayed task runs, not when the gesture starts.
		xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onLoadMore(boolean isSilence) {
				// Example: with totalPage 3 and pageNo 2, pageNo becomes 3 and page 3 is
				// requested; on the next pull 3 < 3 fails and the list is marked complete. An
				// empty keyword sends no request and leaves pageNo unchanged.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (pageNo < totalPage) {
							String kw = activityMainInputEdittext.getText().toString().trim();
							if (!StringUtils.isEmpty(kw)) {
								pageNo++;
								getData(kw);
							}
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
						// The reset happens before the keyword check, so even with an empty
						// keyword the load-complete flag is cleared and the next fetch starts at
						// page 1.
						pageNo = 1;
						xRefreshView.setLoadComplete(false);
						String kw = activityMainInputEdittext.getText().toString().trim();
						if (!StringUtils.isEmpty(kw)) {
							getData(kw);
						}

					}
				}, 500);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the addActivity call in onCreate.
		AppManager.getAppManager().finishActivity(this);
	}

	@OnClick({R.id.tv_back, R.id.tv_right})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_back:
				finish();
				break;
			// Runs the same reset-and-fetch as a pull-down refresh, but at once instead of after
			// 500 ms.
			case R.id.tv_right:
				pageNo = 1;
				xRefreshView.setLoadComplete(false);
				String kw = activityMainInputEdittext.getText().toString().trim();
				if (!StringUtils.isEmpty(kw)) {
					getData(kw);
				}
				break;
		}
	}
}
