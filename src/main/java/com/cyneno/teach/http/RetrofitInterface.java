/*
 * Declares the app's HTTP API as a Retrofit service: each method maps one server endpoint to a
 * typed Call, and RetrofitManager builds the implementation at runtime with a Gson converter for
 * responses. Nothing is sent until the caller executes or enqueues the returned Call, and each
 * Call can run only once. Path segments come from @Path arguments and filters and paging from
 * @Query arguments, which Retrofit omits when null. Payloads come from prebuilt RequestBody or
 * MultipartBody.Part objects, which skip the converter. Several endpoints are mapped more than
 * once with different parameters or response types, so callers pick the variant that fits. The two
 * handlerOrderCourse paths have no leading slash, so they resolve against the base URL's path
 * rather than the host root.
 */
package com.cyneno.teach.http;

import com.cyneno.teach.bean.AboutData;
import com.cyneno.teach.bean.AliPayInfoData;
import com.cyneno.teach.bean.BannerData;
import com.cyneno.teach.bean.CardData;
import com.cyneno.teach.bean.CareDataBean;
import com.cyneno.teach.bean.CourseInfo;
import com.cyneno.teach.bean.CourseListData;
import com.cyneno.teach.bean.IdentificationData;
import com.cyneno.teach.bean.LiginData;
import com.cyneno.teach.bean.MenuBean;
import com.cyneno.teach.bean.MoneyInfoData;
import com.cyneno.teach.bean.OrderListData;
import com.cyneno.teach.bean.OrderManagerListData;
import com.cyneno.teach.bean.TeacherCourseData;
import com.cyneno.teach.bean.TeacherInfoData;
import com.cyneno.teach.bean.TeacherListData;
import com.cyneno.teach.bean.TeachereValuateData;
import com.cyneno.teach.bean.TmoneyInfoData;
import com.cyneno.teach.bean.TypeData;
import com.cyneno.teach.bean.UserInfoData;
import com.cyneno.teach.bean.UserInfomationData;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 网络请求 接口
 */

public interface RetrofitInterface {


    /**
     * Home menu for one user; for example, userId "12" becomes /menu/android/home?userId=12.
     */
    @GET("/menu/android/home")
    Call<UserInfoData> userInfo(@Query("userId") String userId);

    /**
     * Paging values are strings: pageNum "2" and pageSize "10" give ?pageNum=2&pageSize=10,
     * followed by the city and user filters, and any filter that is null is left out.
     */
    @GET("/index")
    Call<CourseListData> index(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("cityName") String cityName,
                            @Query("userId") String userId);

    /**
     * Takes no arguments, so every call issues the same fixed GET.
     */
    @GET("/menu/android/main")
    Call<MenuBean> menuMain();

    @GET("/banner/android")
    Call<BannerData> banner();


    /**
     * Credentials go in the raw body, and the caller sets its encoding and content type when
     * building the RequestBody.
     */
    @POST("/login")
    Call<LiginData> login(@Body RequestBody requestBody);


    /**
     * 请求修改用户信息
     */
    @PUT("/user/{userId}")
    Call<ErrorBean> changeuserInfomation(@Path("userId") String userId, @Query("userRealName") String userRealName,
                                      @Query("userInviteCode") String userInviteCode,
                                      @Query("userAddress") String userAddress,
                                      @Query("userCity") String userCity,
                                      @Query("userHeadPic") String userHeadPic,
                                      @Query("userPhone") String userPhone,
                                      @Query("userSex") String userSex,
                                      @Query("userSign") String userSign);

    /**
     * Same PUT route as the query-string overload above, but the changed fields travel in the
     * body, so the caller must encode them.
     */
    @PUT("/user/{userId}")
    Call<ErrorBean> changeuserInfomation(@Path("userId") String userId, @Body RequestBody requestBody);

    /**
     * Reuses the /user/{x} route with a phone number in the path, which Retrofit URL-encodes as
     * one segment.
     */
    @GET("/user/{userPhone}")
    Call<ErrorBean> forgetphone(@Path("userPhone") String userPhone);

    /**
     * 获取老师详情
     */
    @GET("/teacher/{teacherId}")
    Call<TeacherInfoData> teacherInfo(@Path("teacherId") String teacherId, @Query("userId") String userId);

    /**
     * POSTs to the same path that teacherInfo reads with GET, carrying the teacher data in the
     * body.
     */
    @POST("/teacher/{teacherId}")
    Call<ErrorBean> sendteacher(@Path("teacherId") String teacherId, @Body RequestBody requestBody);

    /**
     * 上传认证图片
     */
    @Multipart
    @POST("/upload/{teacherId}/identification/idb")
    Call<ErrorBean> identificationidb(@Path("teacherId") String teacherId, @Part MultipartBody.Part body);

    /**
     * 上传认证图片
     */
    @Multipart
    @POST("/upload/{teacherId}/identification/idf")
    Call<ErrorBean> identificationidf(@Path("teacherId") String teacherId, @Part MultipartBody.Part body);

    /**
     * 上传认证图片
     */
    @Multipart
    @POST("/upload/{teacherId}/identification/degree")
    Call<ErrorBean> identificationdegree(@Path("teacherId") String teacherId, @Part MultipartBody.Part body);

    /**
     * Each upload sends one prebuilt part, which carries its own form field name, file name and
     * media type.
     */
    @Multipart
    @POST("/upload/{teacherId}/course")
    Call<ErrorBean> coursepic(@Path("teacherId") String teacherId, @Part MultipartBody.Part body);

    @Multipart
    @POST("/upload/{teacherId}/identification/skill")
    Call<ErrorBean> identificationSkill(@Path("teacherId") String teacherId, @Part MultipartBody.Part body);

    /**
     * Writes to the path that the identification GET further down reads, with the data in the
     * body.
     */
    @POST("/teacher/{teacherId}/identification ")
    Call<ErrorBean> teacherIdentify(@Path("teacherId") String teacherId, @Body RequestBody requestBody);

    /**
     * The path has no ids, so whatever names the user and the teacher must be in the body; the
     * reply parses as CareDataBean.
     */
    @POST("/careTeacher")
    Call<CareDataBean> careTeacher(@Body RequestBody requestBody);

    @POST("/careCourse")
    Call<CareDataBean> careCourse(@Body RequestBody requestBody);

    /**
     * Typed as Object, so Gson returns plain maps, lists, strings, booleans and numbers as
     * doubles, which callers must cast.
     */
    @GET("/contactUs")
    Call<Object> contactUs();

    @GET("/courseType")
    Call<TypeData> courseType();

    /**
     * Untyped like contactUs, and all message data goes in the body.
     */
    @POST("/msg")
    Call<Object> smsSend(@Body RequestBody requestBody);

    /**
     * 老师列表
     */
    @GET("/teacher")
    Call<TeacherListData> teacherList(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize,
                                   @Query("cityName") String cityName, @Query("teacherName") String teacherName,
                                   @Query("courseType") String courseType, @Query("userId") String userId);

    /**
     * 老师列表
     */
    @GET("/teacher")
    Call<TeacherListData> searchteacherList(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize,
                                         @Query("cityName") String cityName, @Query("teacherName") String teacherName,
                                         @Query("userId") String userId);

    /**
     * 课程列表
     */
    @GET("/course")
    Call<CourseListData> courseList(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize,
                                 @Query("cityName") String cityName, @Query("teacherName") String teacherName,
                                 @Query("courseType") String courseType, @Query("userId") String userId);

    /**
     * 查找课程列表
     */
    @GET("/course")
    Call<CourseListData> searchcourse(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize,
                                   @Query("cityName") String cityName, @Query("teacherName") String teacherName,
                                   @Query("userId") String userId);

    /**
     * 获取老师认证信息
     */
    @GET("/teacher/{teacherId}/identification")
    Call<IdentificationData> identification(@Path("teacherId") String teacherId);

    /**
     * 根据老师信息获取老师课程
     */
    @GET("/teacher/course/{teacherId}")
    Call<TeacherCourseData> teacherCourse(@Path("teacherId") String teacherId, @Query("userId") String userId,
                                       @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);


    @GET("/course/{courseId}")
    Call<CourseInfo> courseInfo(@Path("courseId") String courseId, @Query("userId") String userId);

    /**
     * Bookings of one user, paged like index.
     */
    @GET("/orderCourse/{userId}")
    Call<CourseListData> orderCourseList(@Path("userId") String userId, @Query("pageNum") String pageNum,
                                      @Query("pageSize") String pageSize);

    /**
     * Deletes one booking by its own orderCourseId, not by the user id that keys the list above.
     */
    @DELETE("/orderCourse/{orderCourseId}")
    Call<ErrorBean> orderCourseDelete(@Path("orderCourseId") String orderCourseId);

    /**
     * Reuses the general list response types, so the same parsing serves followed courses and the
     * followed teachers below.
     */
    @GET("/careCourse/{userId}")
    Call<CourseListData> careCourseList(@Path("userId") String userId, @Query("pageNum") String pageNum,
                                     @Query("pageSize") String pageSize);

    @GET("/careTeacher/{userId}")
    Call<TeacherListData> careTeacherList(@Path("userId") String userId, @Query("pageNum") String pageNum,
                                       @Query("pageSize") String pageSize);

    @GET("/user/{userId}/info")
    Call<UserInfomationData> userInfomation(@Path("userId") String userId);

    /**
     * Evaluations of a teacher, paged, with userId passed along as in the other teacher queries.
     */
    @GET("/teacher/evaluate/{teacherId}")
    Call<TeachereValuateData> teachereValuate(@Path("teacherId") String teacherId, @Query("userId") String userId,
                                           @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * Creates a booking that orderCourseDelete can later remove by its orderCourseId.
     */
    @POST("/orderCourse")
    Call<ErrorBean> orderCourse(@Body RequestBody requestBody);

    /**
     * Head pictures go to /user/{id}/headPic rather than under /upload like the other image parts.
     */
    @Multipart
    @POST("/user/{userId}/headPic")
    Call<ErrorBean> upload(@Path("userId") String userId, @Part MultipartBody.Part body);

    @Multipart
    @POST("/upload/{userId}/aliPay/code")
    Call<ErrorBean> aliPayCode(@Path("userId") String userId, @Part MultipartBody.Part body);

    /**
     * moneyInfo and tmoneyInfo request the same URL and differ only in the class Gson fills, so
     * the caller picks the shape it needs.
     */
    @GET("/user/{userId}/money")
    Call<MoneyInfoData> moneyInfo(@Path("userId") String userId);

    @GET("/user/{userId}/money")
    Call<TmoneyInfoData> tmoneyInfo(@Path("userId") String userId);

    /**
     * Only the user is named in the path, and the rest of the request goes in the body.
     */
    @POST("/takeMoney/{userId}")
    Call<ErrorBean> takeMoney(@Path("userId") String userId, @Body RequestBody requestBody);

    @GET("/user/{userId}/aliPay")
    Call<AliPayInfoData> aliPayInfo(@Path("userId") String userId);

    /**
     * Writes the resource that aliPayInfo reads with GET on the same path.
     */
    @POST("/user/{userId}/aliPay")
    Call<ErrorBean> bankaliPay(@Path("userId") String userId, @Body RequestBody requestBody);

    @GET("/user/{userId}/bankCard")
    Call<CardData> bankCardInfo(@Path("userId") String userId);

    /**
     * Writes the resource that bankCardInfo reads with GET on the same path.
     */
    @POST("/user/{userId}/bankCard")
    Call<ErrorBean> bankCard(@Path("userId") String userId, @Body RequestBody requestBody);

    /**
     * PUT keyed by user id, unlike the POST used by forgetPassword below; both take everything
     * else from the body.
     */
    @PUT("/user/{userId}/password")
    Call<ErrorBean> password(@Path("userId") String userId, @Body RequestBody requestBody);

    /**
     * 忘记密码来修改密码
     */
    @POST("/user/{userId}/forgetPassword")
    Call<ErrorBean> forgetPassword(@Path("userId") String userId, @Body RequestBody requestBody);

    /**
     * The path carries no id, so all account fields go in the body.
     */
    @POST("/user/register")
    Call<ErrorBean> register(@Body RequestBody requestBody);
    
    @POST("/pay")
    Call<ErrorBean> pay(@Body RequestBody requestBody);
    
    /**
     * 账户充值
     */
    @POST("/pay/ali/{userId}/recharge")
    Call<ErrorBean> recharge(@Path("userId") String userId, @Body RequestBody requestBody);

    /**
     * 账户支付
     */
    @POST("/pay/orderd")
    Call<ErrorBean> payorderd(@Body RequestBody requestBody);

    /**
     * Read by AboutActivity, which checks the returned status with SuccessUtils before showing the
     * data.
     */
    @GET("/aboutUs")
    Call<AboutData> aboutUs();

    /**
     * 订单列表
     */
    @GET("/order/{userId}")
    Call<OrderListData> orderList(@Path("userId") String userId, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize,
                               @Query("orderStatus") String orderStatus);


    /**
     * 老师订单列表
     */
    @GET("/order/{userId}/teacher")
    Call<OrderListData> teacherorderList(@Path("userId") String userId, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize,
                                      @Query("orderStatus") String orderStatus);

    /**
     * 提交订单
     */
    @POST("/order")
    Call<ErrorBean> order(@Body RequestBody requestBody);

    /**
     * 老师的课程预约列表
     */
    @GET("handlerOrderCourse/{teacherId}")
    Call<OrderManagerListData> handlerOrderCourse(@Path("teacherId") String teacherId, @Query("pageNum") String pageNum,
                                               @Query("pageSize") String pageSize, @Query("orderCourseStatus") String orderCourseStatus);

    /**
     * 老师课程预约的处理，是否同意
     */
    @POST("handlerOrderCourse/{orderCourseId}")
    Call<ErrorBean> handlerOrderCourse(@Path("orderCourseId") String orderCourseId, @Body RequestBody requestBody);
}
