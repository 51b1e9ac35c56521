/*
 * Hosts a tab strip over a ViewPager of TeacherListFragment pages: one leading page with an empty
 * course type id, plus one page per type returned by courseType. It also hosts a city selector fed
 * by AMap location. onCreateView binds the views, starts locating or asks for coarse location
 * permission, restores the saved city and code from SPutils, and requests the types. The types
 * reply builds the tabs and refreshes page 0. Each location fix is stored in the static
 * MainActivity.myamapLocation, which the city picker reads. mypostion tracks the selected tab, and
 * onResume, refush, the picker and the geocode callback all refresh that tab's fragment.
 */
package com.cyneno.teach.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.gxz.PagerSlidingTabStrip;
import com.cyneno.teach.MainActivity;
import com.cyneno.teach.R;
import com.cyneno.teach.SearchTeacherActivity;
import com.cyneno.teach.adpters.TeacherPagerAdapter;
import com.cyneno.teach.bean.TypeData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.utils.LogUtils;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.StringUtils;
import com.cyneno.teach.utils.UIUtils;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class TeacherFragment extends Fragment {
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    Unbinder unbinder;
    /**
     * Course types in tab order, set by each types reply: index 0 is the empty-id entry, followed
     * by the server types. It is static, so it is shared by every instance and reachable from
     * other classes.
     */
    static ArrayList<TypeData.Data> datalist;
    private View view;
    /**
     * One list fragment per entry of datalist, in the same order. It is null until the first types
     * reply arrives, which is what the null checks elsewhere test.
     */
    ArrayList<TeacherListFragment> fragmentslist;
    private TextView tv_city;
    /**
     * Static index of the selected tab. Each types reply resets it to 0, and page changes and
     * title clicks update it. It indexes fragmentslist.
     */
    static int mypostion;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * City name shown in tv_city. It starts from the value saved in SPutils, is filled from a
     * location fix only while empty, and is replaced by a pick or located city from the picker.
     */
    private String selectcity;
    /**
     * Ad code that goes with selectcity. It is assigned alongside selectcity in every place that
     * assigns selectcity.
     */
    private String selectcode;

    public static TeacherFragment newInstance(String text) {
        TeacherFragment fragment = new TeacherFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        fragment.setArguments(bundle);
        return fragment;
    }


    //声明AMapLocationClient类对象
    AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    public static String city;
    private static final int REQUEST_CODE_PICK_CITY = 0;

    /**
     * Receives each fix from mLocationClient, about every 3.5 seconds while locating runs.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation myamapLocation) {
            if (null != myamapLocation) {
                //可在其中解析amapLocation获取相应内容。
                if (myamapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息

                    myamapLocation.getLocationType();// 获取当前定位结果来源，如网络定位结果，详见定位类型表
                    double currentLat = myamapLocation.getLatitude();
                    double currentLon = myamapLocation.getLongitude();
                    // Every successful fix replaces the shared static location, so later picker
                    // actions use the latest fix.
                    MainActivity.myamapLocation = myamapLocation;
                    // A city already saved or picked takes priority. Only an empty selection is
                    // filled from the fix, and that value is not written to SPutils, so it is not
                    // restored on the next onCreateView.
                    if (!StringUtils.isEmpty(selectcity)) {
                        tv_city.setText(selectcity);
                    }else {
                        if (MainActivity.myamapLocation != null) {
                            LogUtils.e(selectcity + "selectcity******************");
                            selectcity = cityName(myamapLocation.getCity());
                            selectcode = myamapLocation.getAdCode();
                            tv_city.setText(selectcity);
                        }

                    }

                    Log.i("currentLocation", "currentLat : " + currentLat + " currentLon : " + currentLon);
                    myamapLocation.getAccuracy();//获取精度信息
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + myamapLocation.getErrorCode() + ", errInfo:"
                            + myamapLocation.getErrorInfo());
                }
            }
        }
    };

    /** The text before the last "市", e.g. "XX市" gives "XX"; a name without one is kept whole. */
    private static String cityName(String city) {
        // A null city throws NullPointerException. For "XX市" the cut at the last "市" keeps "XX".
        return city.lastIndexOf("市") >= 0 ? city.substring(0, city.lastIndexOf("市")) : city;
    }

    /**
     * 获取当前定位，每隔3.5s刷新一次
     */
    private void getCurrentLocationLatLng() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        //初始化定位
        mLocationClient = new AMapLocationClient(getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        // Each call builds a new client, the one before destroyed first. It is called from
        // onCreateView when permission is already granted, or from onRequestPermissionsResult.
        mLocationOption = new AMapLocationClientOption();
        //设置定位参数
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // Works with the continuous mode of the client: a fix every 3500 ms reaches
        // mLocationListener until stopLocation or onDestroy is called on the client.
        mLocationOption.setInterval(3500);
        mLocationClient.setLocationOption(mLocationOption);

        //启动定位
        mLocationClient.startLocation();
    }


    /*
      * 根据城市地址获取经纬度
      * */
    private void getLatlon(final String locationName) {
        //创建GeocodeSearch对象
        GeocodeSearch geocoderSearch = new GeocodeSearch(getContext());
        //创建响应onGeocodeSearched监听
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
            }

            @Override
            public void onGeocodeSearched(com.amap.api.services.geocoder.GeocodeResult result, int i) {
                // Handles only result code 1000 with at least one address. It logs the first
                // address's coordinates and formatted text, then refreshes the selected tab. Any
                // other outcome is dropped silently.
                if (i == 1000 && result != null && result.getGeocodeAddressList() != null
                        && result.getGeocodeAddressList().size() > 0) {
                    GeocodeAddress mAddress = result.getGeocodeAddressList().get(0);//result.getGeocodeAddressList()返回的是地址信息的集合
                    //解析result获取坐标信息
                    //mAddress.getLatLonPoint()是地址对应的LatLonPoint坐标点
                    //mAddress.getFormatAddress()是Streer街道信息
                    double mlatitude = mAddress.getLatLonPoint().getLatitude();    //纬度
                    double mlongititude = mAddress.getLatLonPoint().getLongitude(); //经度
                    String streer = mAddress.getFormatAddress();
                    Log.e("地理编码", streer + "");
                    Log.e("纬度latitude", mlatitude + "");
                    Log.e("经度longititude", mlongititude + "");
                    fragmentslist.get(mypostion).refresh();
                }
            }
        });
        //拿到的是地址，按照这个地址来编码，返回坐标LatLon
        com.amap.api.services.geocoder.GeocodeQuery query = new com.amap.api.services.geocoder.GeocodeQuery(locationName.trim(), "29");
        // Asynchronous; the result arrives later in onGeocodeSearched above.
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    /**
     * Fetches the course types and rebuilds every tab from them. A failure only shows a toast and
     * leaves any existing tabs as they were.
     */
    void getType() {
        RetrofitManager.getInstance().courseType().enqueue(new MyCallback<TypeData>() {
            @Override
            public void onFailure(ErrorBean bean) {
                UIUtils.showToast("服务器异常 ！");
            }

            @Override
            public void onResponse(TypeData data) {
                // The view went before the reply (unbind cleared the pager); onCreateView asks again.
                if (pager == null) {
                    return;
                }
                // fragmentslist is assigned only here, so onResume, refush and the city picker skip
                // refreshing until the first response arrives.
                fragmentslist = new ArrayList<>();
                ArrayList<TypeData.Data> types = new ArrayList<>();

                ArrayList<String> titles = new ArrayList<>();
                // The leading entry has an empty type id and always sits at index 0, ahead of the
                // server types.
                TypeData.Data all = new TypeData.Data();
                all.setCourseTypeId("");
                types.add(all);
                // Setting the name after types.add still takes effect, because the list holds the
                // same object.
                all.setCourseTypeName("全部推荐");
                titles.add("全部推荐");
                fragmentslist.add(new TeacherListFragment());

                // A null type list in the reply throws here.
                for (TypeData.Data type : data.getData()) {
                    types.add(type);
                    titles.add(type.getCourseTypeName());
                    fragmentslist.add(new TeacherListFragment());
                }
                // types, titles and fragmentslist are built in step, so index i in each refers to
                // the same tab. For example, three server types give four tabs, with tab 0 being
                // the leading entry.
                datalist = types;
                // Matches setCurrentItem(0) below, so the selection index and the shown page
                // agree.
                mypostion = 0;

                // The child fragment manager ties the tab fragments to this fragment's lifecycle
                // rather than the activity's.
                pager.setAdapter(new TeacherPagerAdapter(getChildFragmentManager(), titles, fragmentslist));
                mPagerSlidingTabStrip.setViewPager(pager);
                pager.setCurrentItem(0);
                // Loads the first tab's content as soon as the pager is set up.
                fragmentslist.get(0).refresh();
                // Selecting a page stores its index and refreshes that page. For example, swiping
                // to tab 2 sets mypostion to 2 and refreshes fragmentslist.get(2).
                mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }
                    @Override
                    public void onPageSelected(int postion) {
                        mypostion = postion;
                        fragmentslist.get(postion).refresh();
                        LogUtils.d("onPageSelected:" + postion);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // A single tap and a double tap on a title both select that index and refresh it,
                // even when it is already the current tab.
                mPagerSlidingTabStrip.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip.OnPagerTitleItemClickListener() {
                    @Override
                    public void onSingleClickItem(int position) {
                        mypostion = position;
                        LogUtils.d("onPageSelected:" + position);
                        fragmentslist.get(position).refresh();

                    }

                    @Override
                    public void onDoubleClickItem(int position) {
                        LogUtils.d("onPageSelected:" + position);
                        mypostion = position;
                        fragmentslist.get(position).refresh();
                    }
                });
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_teachercourse, container, false);
        unbinder = ButterKnife.bind(this, view);

        tvTitle.setText("搜索老师");
        // Locating starts at once only if the permission is already held. Otherwise a request with
        // request code 1 is raised through the host activity.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            getCurrentLocationLatLng();
        }
        tv_city = view.findViewById(R.id.tv_city);
        // Restores the city and code last saved by the picker. An empty city lets the next
        // location fix fill it in.
        selectcity = SPutils.get("city");
        selectcode = SPutils.get("citycode");
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a city is already selected and a fix exists, the fix's city, province and
                // ad code become the picker's located entry. Otherwise null is passed, and the
                // picker gets no located entry.
                com.zaaach.citypicker.model.LocatedCity city = null;
                if (!StringUtils .isEmpty(selectcity) && MainActivity.myamapLocation != null) {
                    city = new com.zaaach.citypicker.model.LocatedCity(cityName(MainActivity.myamapLocation.getCity()), MainActivity.myamapLocation.getProvince(),
                            MainActivity.myamapLocation.getAdCode());
                    com.zaaach.citypicker.CityPicker.getInstance().setLocatedCity(city);
                }
                // The picker is a shared singleton, configured again on each click with this
                // fragment's FragmentManager and a new pick listener.
                com.zaaach.citypicker.CityPicker.getInstance().setFragmentManager(getFragmentManager())
                        .enableAnimation(false)
                        .setAnimationStyle(R.style.CustomAnim)
                        .setLocatedCity(city)
                        .setOnPickListener(new com.zaaach.citypicker.adapter.OnPickListener() {
                            @Override
                            public void onLocate() {
                                // Uses the last fix stored by the location listener, and saves the
                                // city and code so the next onCreateView restores them. Without a
                                // fix yet the city stays as it is.
                                if (MainActivity.myamapLocation == null) {
                                    return;
                                }
                                selectcity = cityName(MainActivity.myamapLocation.getCity());
                                selectcode = MainActivity.myamapLocation.getAdCode();
                                tv_city.setText(selectcity);
                                SPutils.put("city", selectcity);
                                SPutils.put("citycode", selectcode);
                                if (fragmentslist != null) {
                                    fragmentslist.get(mypostion).refresh();
                                }
                            }

                            @Override
                            public void onPick(int position, com.zaaach.citypicker.model.City data) {
                                // A picked city is saved, shown and the current tab refreshed. A
                                // null pick only redisplays the previous selection.
                                if (data != null) {
                                    SPutils.put("city", data.getName());
                                    SPutils.put("citycode", data.getCode());
                                    selectcity = data.getName();
                                    selectcode = data.getCode();
                                    tv_city.setText(selectcity);
                                    if (fragmentslist != null) {
                                        fragmentslist.get(mypostion).refresh();
                                    }
                                }
                                else {
                                    tv_city.setText(selectcity);
                                }
                            }
                        })
                        .show();
            }
        });
        // Tapping the title opens SearchTeacherActivity.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(),SearchTeacherActivity.class));
            }
        });
        // Types are requested on every view creation, so fragmentslist is rebuilt each time the
        // view comes back.
        getType();
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts locating for any request code and any result; getCurrentLocationLatLng replaces
        // an existing client.
        getCurrentLocationLatLng();
    }

    @Override
    public void onDestroy() {
        // The client is destroyed only when the fragment itself goes, not when only its view does.
        // In between, onPause and onStart stop and restart it.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLocationClient != null) {
            // Stopped here and restarted in onStart, so no fixes arrive while the fragment is
            // paused.
            mLocationClient.stopLocation();//停止定位
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fragmentslist != null) {
            // Refreshes the selected tab on each resume once the tabs exist. Before the first
            // types reply, fragmentslist is null and nothing happens.
            fragmentslist.get(mypostion).refresh();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Null until getCurrentLocationLatLng has run, for example while the permission request is
        // still open.
        if (mLocationClient != null) {
            //开始定位
            mLocationClient.startLocation();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears pager and the other bound views to null, which the types callback checks
        // before building tabs.
        unbinder.unbind();
    }

    /**
     * Public entry to refresh the selected tab's list. It does nothing until the first types reply
     * has built the tabs.
     */
    public void refush() {
        if (fragmentslist != null) {
            fragmentslist.get(mypostion).refresh();
        }
    }
}
