/*
 * Drives the course detail, booking, paying and order-list screens under Robolectric, and checks
 * both the screens' text and what the API reports afterwards. Before every test, setUp signs in a
 * teacher, publishes one course starting in three days, and then signs in a student. Some helpers
 * step through screens: teacherTab feeds bookScreen and payScreen, pick works the time wheel, and
 * payByBalance works the pay popup. Others call the API directly to create bookings, orders and
 * balance, and to read bookings and orders back. The tests read and write the static fields
 * PayTask.paid, CourseDetailActivity.courseId and PayPopWindow.contentView.
 */
package com.cyneno.teach;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyneno.teach.mine.MyAppointmenActivity;
import com.cyneno.teach.mine.MyOrderActivity;
import com.cyneno.teach.view.PayPopWindow;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking, ordering and paying for a course, as a student, through the course detail screen. */
public class BuyTest extends AppTestBase {

    /**
     * These ids are set by setUp, which runs before every test, so each test gets a fresh teacher,
     * course and student.
     */
    private String teacherId;
    private String courseId;
    private String studentId;

    /** A teacher publishes a course that starts in three days; then a student signs in. */
    @Before
    public void setUp() throws Exception {
        // The teacher signs in first because publishCourse posts under teacherId. The student
        // signs in last, so every screen a test opens comes after the student's sign-in.
        teacherId = signIn(newPhone(), "123456", false);
        courseId = publishCourse(3);
        studentId = signIn(newPhone(), "123456", true);
    }

    @Test
    public void bookACourseAtAValidTimeAndSeeItInMyBookings() throws Exception {
        CourseYuyueActivity book = bookScreen();
        // One day from now is before the course's start three days out, so the wheel accepts it,
        // writes it to tv_time and closes.
        String time = daysFromNow(1);
        PopupWindow wheel = pick(book, time);
        assertEquals(time, ((TextView) book.findViewById(R.id.tv_time)).getText().toString());
        assertFalse(wheel.isShowing());
        click(book, R.id.bt_submit);
        waitForToast("预约成功！");

        // The booking is read back twice: through the list screen, and straight from the API,
        // which must hold the exact minute picked.
        View row = firstRow(open(MyAppointmenActivity.class));
        assertEquals("钢琴入门", text(row, R.id.tv_coursename));
        assertEquals("取消", text(row, R.id.tv_iscancle));
        assertEquals(time, bookings().get(0).getAsJsonObject().get("orderCourseBeginTime").getAsString());
    }

    @Test
    public void cancelABookingShowsCancelled() throws Exception {
        // The booking is made through the API, so only the cancel path runs through the screen.
        book(courseId);

        final View row = firstRow(open(MyAppointmenActivity.class));
        row.findViewById(R.id.tv_iscancle).performClick();
        // The cancel reply arrives asynchronously, so the row text is polled. The server must then
        // report status 1, and a reopened screen must show the cancelled label from freshly loaded
        // data.
        waitFor("已取消", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已取消".equals(text(row, R.id.tv_iscancle));
            }
        });
        assertEquals("1", bookings().get(0).getAsJsonObject().get("orderCourseStatus").getAsString());
        assertEquals("已取消", text(firstRow(open(MyAppointmenActivity.class)), R.id.tv_iscancle));
    }

    @Test
    public void placeAnOrderFromTheCartAndSeeItUnpaid() throws Exception {
        CourseDetailActivity detail = teacherTab();
        // The cart button places an order and opens MyOrderActivity. Its first row is the new
        // unpaid order with a visible pay button, and orders("0") counts exactly one on the
        // server.
        click(detail, R.id.iv_addcar);
        View row = firstRow(next(detail, MyOrderActivity.class));
        assertEquals("钢琴入门", text(row, R.id.tv_coursename));
        assertEquals("待支付", text(row, R.id.tv_ordernstatue));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_pay).getVisibility());
        assertEquals(1, orders("0").size());
    }

    @Test
    public void myOrdersReopensOnUnpaidAfterLeavingAnotherTab() throws Exception {
        unpaidOrder();
        MyOrderActivity left = open(MyOrderActivity.class);
        firstRow(left);
        ((android.view.ViewGroup) ((android.view.ViewGroup) left.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(5).performClick();
        landed();
        View row = firstRow(open(MyOrderActivity.class));
        assertEquals("待支付", text(row, R.id.tv_ordernstatue));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_pay).getVisibility());
    }

    @Test
    public void payAnUnpaidOrderFromTheOrderList() throws Exception {
        unpaidOrder();
        // A 60.00 order plus a 100 recharge gives enough balance for the payment that follows.
        recharge("100");

        MyOrderActivity list = open(MyOrderActivity.class);
        firstRow(list).findViewById(R.id.tv_pay).performClick();
        CoursePayActivity pay = next(list, CoursePayActivity.class);
        waitForText(pay, R.id.tv_coursenameprice, "应付金额：￥60.00");
        // The pay screen reached from the order list shows 60.00 due and hides rl_time.
        assertEquals(View.GONE, pay.findViewById(R.id.rl_time).getVisibility());
        payByBalance(pay);
        final View bottom = pay.findViewById(R.id.rl_bottom);
        // The pay bar disappearing marks success; the order then counts under status 1 and no
        // longer under status 0.
        waitFor("the pay bar hidden", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bottom.getVisibility() == View.GONE;
            }
        });
        assertEquals(0, orders("0").size());
        assertEquals(1, orders("1").size());
    }

    @Test
    public void payByAlipayUnpaidFailsAndTheOrderStaysUnpaid() throws Exception {
        // PayTask.paid is left at its default, so the Alipay option is preselected and the payment
        // fails. The pay bar stays visible and the order stays unpaid.
        CoursePayActivity pay = payScreen();
        click(pay, R.id.bt_submit);
        assertTrue(((RadioButton) PayPopWindow.contentView.findViewById(R.id.zfb_rb)).isChecked());
        PayPopWindow.contentView.findViewById(R.id.bt_submit).performClick();
        waitForToast("支付失败");
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_bottom).getVisibility());
        assertEquals(1, orders("0").size());
        assertEquals(0, orders("1").size());
    }

    @Test
    public void payByAlipayPaidSucceedsAndTheOrderIsPaid() throws Exception {
        CoursePayActivity pay = payScreen();
        // One tap raises the count from 1 to 2, so the popup shows 2 × 60.00 = ￥120.00. The paid
        // order then records coursePrice 120.00 and courseTime 2.
        click(pay, R.id.bt_add);
        PayTask.paid = true;
        try {
            click(pay, R.id.bt_submit);
            assertEquals("￥120.00", ((TextView) PayPopWindow.contentView.findViewById(R.id.tv_money)).getText().toString());
            PayPopWindow.contentView.findViewById(R.id.bt_submit).performClick();
            waitForToast("支付成功");
        } finally {
            // PayTask.paid is static, so it is reset in finally even if an assertion throws. This
            // keeps the failing default for every other test.
            PayTask.paid = false;
        }
        assertEquals(View.GONE, pay.findViewById(R.id.rl_bottom).getVisibility());
        assertEquals(0, orders("0").size());
        JsonObject paid = orders("1").get(0).getAsJsonObject();
        assertEquals("120.00", paid.get("coursePrice").getAsString());
        assertEquals("2", paid.get("courseTime").getAsString());
    }

    @Test
    public void payByBalanceNeedsEnoughMoney() throws Exception {
        // With no balance, the first attempt toasts 余额不足 and nothing is paid. After a 100 recharge
        // the same screen pays, leaving 100 − 60 = 40.00 as canTakeMoney.
        CoursePayActivity pay = payScreen();
        payByBalance(pay);
        waitForToast("余额不足");
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_bottom).getVisibility());
        assertEquals(0, orders("1").size());

        recharge("100");
        payByBalance(pay);
        waitForToast("支付成功");
        assertEquals(View.GONE, pay.findViewById(R.id.rl_bottom).getVisibility());
        assertEquals(1, orders("1").size());
        assertEquals("40.00", api("GET", "/user/" + studentId + "/money", null)
                .getAsJsonObject("data").get("canTakeMoney").getAsString());
    }

    @Test
    public void bookingNeedsATimeBeforeTheCourseStarts() throws Exception {
        CourseYuyueActivity book = bookScreen();
        // Submitting with no time picked is refused before the wheel is ever opened.
        click(book, R.id.bt_submit);
        waitForToast("请选择预约时间！");

        // Four days out is after the course starts three days out, so the wheel stays open and
        // tv_time stays empty.
        PopupWindow wheel = pick(book, daysFromNow(4));
        waitForToast("课程已开始");
        assertTrue(wheel.isShowing());
        assertEquals("", ((TextView) book.findViewById(R.id.tv_time)).getText().toString());

        // A booking screen opened directly takes its course from the static
        // CourseDetailActivity.courseId. For a course that began yesterday even tomorrow is
        // refused, and no booking reaches the server.
        CourseDetailActivity.courseId = publishCourse(-1);
        book = open(CourseYuyueActivity.class);
        waitForText(book, R.id.tv_title, "钢琴入门");
        pick(book, daysFromNow(1));
        waitForToast("课程已过预约时间");
        assertEquals(0, bookings().size());
    }

    @Test
    public void buyCountStaysWithinOneToTen() throws Exception {
        CoursePayActivity pay = payScreen();
        // bt_del at 1 leaves the count at 1. Eleven taps of bt_add from 1 would reach 12 but stop
        // at 10, so the total is 10 × 60.00 = 600.00.
        click(pay, R.id.bt_del);
        assertEquals("1", text(pay, R.id.tv_buycount));
        assertEquals("60.00", text(pay, R.id.tv_total));
        for (int i = 0; i < 11; i++) {
            click(pay, R.id.bt_add);
        }
        assertEquals("10", text(pay, R.id.tv_buycount));
        assertEquals("600.00", text(pay, R.id.tv_total));
    }

    @Test
    public void buyTotalOfADecimalPriceIsShownAsMoney() throws Exception {
        CoursePayActivity pay = payScreen();
        // Overwrites the loaded price in place. Three lessons at 19.90 must show as 59.70, with
        // two decimals, both on the screen and in the pay popup.
        pay.courseInfo.getData().setCoursePrice("19.90");
        click(pay, R.id.bt_add);
        click(pay, R.id.bt_add);
        assertEquals("59.70", text(pay, R.id.tv_total));
        click(pay, R.id.bt_submit);
        assertEquals("￥59.70", ((TextView) PayPopWindow.contentView.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void countTapsBeforeThePayScreensCourseLoadsKeepItOpen() throws Exception {
        // With the server down the course never loads, and taps before that must not close the
        // screen. The count goes 1 → 2, then after the error toast 2 → 3 → 2.
        serverDown(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePayActivity.class).putExtra("courseId", courseId);
        CoursePayActivity pay = Robolectric.buildActivity(CoursePayActivity.class, intent).setup().get();
        click(pay, R.id.bt_add);
        waitForToast("服务器异常 ！");
        click(pay, R.id.bt_add);
        click(pay, R.id.bt_del);
        assertEquals("2", text(pay, R.id.tv_buycount));
    }

    @Test
    public void confirmingATimeBeforeTheBookingScreensCourseLoadsKeepsItOpen() throws Exception {
        // The same failed load, on the booking screen: confirming a wheel time must leave tv_time
        // empty.
        serverDown(true);
        CourseDetailActivity.courseId = courseId;
        CourseYuyueActivity book = open(CourseYuyueActivity.class);
        waitForToast("服务器异常 ！");
        pick(book, daysFromNow(1));
        assertEquals("", text(book, R.id.tv_time));
    }

    @Test
    public void bookingSendsTheConfirmedTimeAfterACancelledRepick() throws Exception {
        CourseYuyueActivity book = bookScreen();
        String time = daysFromNow(1);
        // Confirms a time, then reopens the wheel and cancels it. The submitted booking must still
        // carry the first confirmed time.
        pick(book, time);
        click(book, R.id.tv_time);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_cancle).performClick();
        click(book, R.id.bt_submit);
        waitForToast("预约成功！");
        assertEquals(time, bookings().get(0).getAsJsonObject().get("orderCourseBeginTime").getAsString());
    }

    @Test
    public void cartOrdersItsOwnCourseAfterAnotherCourseDetailClosed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("courseId", courseId);
        // The first detail screen, for courseId, is stopped while a second one, for another
        // course, is created and destroyed. After the first resumes, its cart must order courseId
        // rather than the second screen's course.
        ActivityController<CourseDetailActivity> first = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup();
        landed();
        first.pause().stop();
        Intent other = new Intent(intent).putExtra("courseId", publishCourse(5));
        Robolectric.buildActivity(CourseDetailActivity.class, other).setup().pause().stop().destroy();
        landed();
        first.restart().start().resume();
        click(first.get(), R.id.iv_addcar);
        next(first.get(), MyOrderActivity.class);
        assertEquals(courseId, orders("0").get(0).getAsJsonObject().get("courseId").getAsString());
    }

    @Test
    public void aBookingWithAnUnknownStatusShowsNoCancel() throws Exception {
        book(courseId);
        MyAppointmenActivity screen = open(MyAppointmenActivity.class);
        assertEquals("取消", text(firstRow(screen), R.id.tv_iscancle));
        com.cyneno.teach.adpters.AppointmentAdapter adapter = (com.cyneno.teach.adpters.AppointmentAdapter)
                ((RecyclerView) screen.findViewById(R.id.recycler_view_test_rv)).getAdapter();
        // With the adapter item's status cleared, the row shows no cancel label. Tapping it must
        // leave the server status at 0.
        adapter.getItem(0).setOrderCourseStatus(null);
        adapter.notifyDataSetChanged();
        View row = firstRow(screen);
        assertEquals("", text(row, R.id.tv_iscancle));
        row.findViewById(R.id.tv_iscancle).performClick();
        landed();
        assertEquals("0", bookings().get(0).getAsJsonObject().get("orderCourseStatus").getAsString());
    }

    @Test
    public void cancelReplyMarksTheTappedBookingAfterTheListChanged() throws Exception {
        book(courseId);
        // Makes two bookings and taps cancel on the second row. Item 0 is then removed before
        // landed() processes the reply.
        book(publishCourse(3));
        MyAppointmenActivity screen = open(MyAppointmenActivity.class);
        firstRow(screen);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view_test_rv);
        com.cyneno.teach.adpters.AppointmentAdapter adapter = (com.cyneno.teach.adpters.AppointmentAdapter) list.getAdapter();
        com.cyneno.teach.bean.CourseListData.DataBean tapped = adapter.getItem(1);
        list.getChildAt(1).findViewById(R.id.tv_iscancle).performClick();
        adapter.remove(0);
        landed();
        // The reply must update the tapped item itself, which is now the first row. The server
        // must show status 1 only for that booking's orderCourseId and 0 for the other.
        assertEquals("1", tapped.getOrderCourseStatus());
        assertEquals("已取消", text(firstRow(screen), R.id.tv_iscancle));
        for (com.google.gson.JsonElement b : bookings()) {
            boolean cancelled = tapped.getOrderCourseId().equals(b.getAsJsonObject().get("orderCourseId").getAsString());
            assertEquals(cancelled ? "1" : "0", b.getAsJsonObject().get("orderCourseStatus").getAsString());
        }
    }

    @Test
    public void myBookingsRecoverFromFailedLoadsAndShowTheSecondPage() throws Exception {
        // Eleven bookings of one course. The wait below for 11 adapter items counts all of them
        // after the load-more.
        for (int i = 0; i < 11; i++) {
            book(courseId);
        }
        MyAppointmenActivity list = open(MyAppointmenActivity.class);
        firstRow(list);
        landed();
        com.andview.refreshview.XRefreshView refresh = list.findViewById(R.id.xrefreshview);
        // A refresh with the server down must toast the error and hide child 0 of the
        // XRefreshView. idleFor runs the main looper's delayed work.
        serverDown(true);
        refresh.startRefresh();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        waitForToast("服务器异常 ！");
        assertEquals(View.GONE, refresh.getChildAt(0).getVisibility());

        // Clears the recorded toasts, so the next wait finds only toasts shown from the failed
        // load-more onward.
        ShadowToast.reset();
        refresh.notifyLoadMore();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        waitForToast("服务器异常 ！");
        // With the server back, a second load-more must bring in every booking. The footer's first
        // child must then read 上拉加载更多.
        serverDown(false);
        refresh.notifyLoadMore();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        final com.andview.refreshview.recyclerview.BaseRecyclerAdapter rows = (com.andview.refreshview.recyclerview.BaseRecyclerAdapter)
                ((RecyclerView) list.findViewById(R.id.recycler_view_test_rv)).getAdapter();
        waitFor("the second page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapterItemCount() == 11;
            }
        });
        assertEquals("上拉加载更多", ((TextView) ((ViewGroup) rows.getCustomLoadMoreView()).getChildAt(0)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** The teacher publishes "钢琴入门" (price 60.00) as SendCourseActivity does, starting in the given days; returns its id. */
    private String publishCourse(int startInDays) throws Exception {
        // Posts the course fields to the API, with the end one day after the start. A negative
        // startInDays gives a course that has already begun. The new id comes back as the
        // response's data string.
        Map<String, String> course = new HashMap<>();
        course.put("courseType", "音乐");
        course.put("courseName", "钢琴入门");
        course.put("courseNeedTime", "1");
        course.put("courseBeginTime", daysFromNow(startInDays));
        course.put("courseEndTime", daysFromNow(startInDays + 1));
        course.put("courseShape", "0");
        course.put("courseLearnCity", "北京");
        course.put("courseLearnAddress", "海淀区中关村大街1号");
        course.put("courseDescription", "零基础");
        course.put("courseNotice", "自带琴谱");
        course.put("learnerNum", "1");
        course.put("courseImg", "");
        return api("POST", "/teacher/" + teacherId, course).get("data").getAsString();
    }

    private static String daysFromNow(int days) {
        // Adds the days to now and keeps the current time of day. The result is formatted to the
        // minute in the form pick splits and the API fields carry.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
    }

    /** The course detail screen with its 授课教师 tab shown. */
    private CourseDetailActivity teacherTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("courseId", courseId);
        // setup() runs the activity through create, start and resume. The helper then polls until
        // bt_yuyue exists, which shows the teacher tab's view is present.
        final CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        waitFor("the 授课教师 tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.bt_yuyue) != null;
            }
        });
        return detail;
    }

    /** 授课教师 → 预约课程 (bt_yuyue), with the course loaded. */
    private CourseYuyueActivity bookScreen() throws Exception {
        CourseDetailActivity detail = teacherTab();
        click(detail, R.id.bt_yuyue);
        CourseYuyueActivity book = next(detail, CourseYuyueActivity.class);
        // The title appearing confirms the course has loaded before a test picks a time.
        waitForText(book, R.id.tv_title, "钢琴入门");
        return book;
    }

    /** 授课教师 → 购买课程 (bt_buy), with the course loaded. */
    private CoursePayActivity payScreen() throws Exception {
        CourseDetailActivity detail = teacherTab();
        click(detail, R.id.bt_buy);
        CoursePayActivity pay = next(detail, CoursePayActivity.class);
        waitForText(pay, R.id.tv_title, "钢琴入门");
        return pay;
    }

    private static void payByBalance(CoursePayActivity pay) {
        // Submit opens the pay popup, which is reached through the static
        // PayPopWindow.contentView. The balance option ye_rb is checked before confirming.
        click(pay, R.id.bt_submit);
        ((RadioButton) PayPopWindow.contentView.findViewById(R.id.ye_rb)).setChecked(true);
        PayPopWindow.contentView.findViewById(R.id.bt_submit).performClick();
    }

    /** Opens the screen's time wheel, sets it to the given "yyyy-MM-dd HH:mm" time and confirms it; returns the wheel. */
    private static PopupWindow pick(Activity book, String time) {
        click(book, R.id.tv_time);
        // The wheel is the latest popup Robolectric recorded. The time splits on dash, space and
        // colon into year, month, day, hour and minute, and parseInt drops leading zeros, so a
        // minute of 05 sets 5.
        PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = wheel.getContentView();
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min};
        String[] parts = time.split("[- :]");
        for (int i = 0; i < ids.length; i++) {
            ((NumberPicker) v.findViewById(ids[i])).setValue(Integer.parseInt(parts[i]));
        }
        v.findViewById(R.id.tv_ensure).performClick();
        return wheel;
    }

    /** A paid recharge, as ChargeActivity starts it and the Alipay service confirms it at the notify address. */
    private void recharge(String amount) throws Exception {
        Map<String, String> body = new HashMap<>();
        body.put("rechargeRecordType", "1");
        body.put("rechargeRecordMoney", amount);
        // The recharge call returns an &-joined order string. Its notify_url pair is URL-decoded
        // and requested synchronously with OkHttp, as the payment service would call it, and the
        // response is closed.
        String orderString = api("POST", "/pay/ali/" + studentId + "/recharge", body).get("data").getAsString();
        for (String pair : orderString.split("&")) {
            if (pair.startsWith("notify_url=")) {
                String url = java.net.URLDecoder.decode(pair.substring("notify_url=".length()), "UTF-8");
                new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().close();
            }
        }
    }

    /** An order for one lesson of the course, as the cart places it. */
    private void unpaidOrder() throws Exception {
        // courseTime 1 makes the order one lesson at the course's 60.00 price.
        Map<String, Object> order = new HashMap<>();
        order.put("userId", studentId);
        order.put("courseId", courseId);
        order.put("courseTime", 1);
        api("POST", "/order", order);
    }

    /** A booking of the course for tomorrow, as the booking screen sends it. */
    private void book(String course) throws Exception {
        // Each call adds another booking for one day from now, even for the same course; that is
        // how the paging test gets eleven.
        Map<String, String> booking = new HashMap<>();
        booking.put("userId", studentId);
        booking.put("courseId", course);
        booking.put("orderCourseBeginTime", daysFromNow(1));
        api("POST", "/orderCourse", booking);
    }

    private JsonArray bookings() throws Exception {
        // Returns the first page, up to ten of the student's bookings, taken from data.data.
        return api("GET", "/orderCourse/" + studentId + "?pageNum=1&pageSize=10", null).getAsJsonObject("data").getAsJsonArray("data");
    }

    private JsonArray orders(String status) throws Exception {
        // In these tests status 0 lists unpaid orders and 1 lists paid ones. Only the first ten
        // come back.
        return api("GET", "/order/" + studentId + "?pageNum=1&pageSize=10&orderStatus=" + status, null)
                .getAsJsonObject("data").getAsJsonArray("data");
    }

    /** The first row of the screen's list, once the list has one. */
    private static View firstRow(final Activity screen) throws Exception {
        // The one-element array carries the view out of the anonymous Callable, which can capture
        // only final locals.
        final View[] row = new View[1];
        waitFor("a list row", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View decor = screen.getWindow().getDecorView();
                // A RecyclerView creates child views only after layout, so each poll measures and
                // lays out the window at 1080 × 1920 before taking child 0. A child counts only
                // when it contains tv_coursename.
                decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, 1080, 1920);
                RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view_test_rv);
                row[0] = list.getChildCount() > 0 ? list.getChildAt(0) : null;
                return row[0] != null && row[0].findViewById(R.id.tv_coursename) != null;
            }
        });
        return row[0];
    }

    /**
     * Both overloads expect the id to name a TextView; a missing view or a view of another type
     * throws.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void waitForText(final Activity screen, final int id, final String expected) throws Exception {
        // Polls until the TextView shows exactly the expected text, which also serves as the
        // wait's label.
        waitFor(expected, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(screen, id));
            }
        });
    }
}
