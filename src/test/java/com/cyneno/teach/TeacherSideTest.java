/*
 * Exercises the teacher side through its screens under Robolectric against the test backend:
 * submitting an identification, publishing a course, answering bookings, and the checks these
 * forms make before sending. Setup that is not under test, such as publishing courses and booking
 * them as a student, goes straight to the backend through api. Results are checked both on screen
 * and by reading the backend back. Switching between teacher and student is done by rewriting the
 * saved UserId before opening a screen. Helpers find rows and popup items by their shown text
 * after a layout pass, and reach private fields by reflection.
 */
package com.cyneno.teach;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cyneno.teach.fragment.MinestdentFragment;
import com.cyneno.teach.http.Constant;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.mine.MyAppointmenActivity;
import com.cyneno.teach.mine.MyCourseActivity;
import com.cyneno.teach.mine.MyOrderManagerActivity;
import com.cyneno.teach.mine.SendCourseActivity;
import com.cyneno.teach.mine.TeacherIdentifyActivity;
import com.cyneno.teach.mine.TeacherIdentifyedActivity;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.view.CourseTypeWindow;
import com.google.gson.JsonObject;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher side: identification, publishing a course, handling bookings. */
public class TeacherSideTest extends AppTestBase {

    /**
     * An 18-character number with X as its check digit, accepted by IdentityUtils in RulesTest.
     * The form check test submits the same digits ending in 1 to see it refused.
     */
    private static final String ID_NUMBER = "11010519491231002X";

    @Test
    public void submittedIdentificationShowsPending() throws Exception {
        // Signs in with false as the last argument, the kind of account whose 我的 menu offers the
        // teacher items used here.
        String teacher = signIn(newPhone(), "123456", false);
        MainActivity main = open(MainActivity.class);
        mineMenu(main, "教师认证");
        TeacherIdentifyActivity form = next(main, TeacherIdentifyActivity.class);
        type(form, R.id.et_name, "王老师");
        type(form, R.id.et_cardnumber, ID_NUMBER);
        type(form, R.id.et_teacheryear, "5");
        click(form, R.id.rl_teacherjibie);
        choose(popupList(), "中级");
        assertEquals("中级", text(form, R.id.tv_jiebie));
        click(form, R.id.ly_coursetype);
        choose(popupList(), "数学");
        assertEquals("数学", text(form, R.id.tv_type));
        // Four picture slots, each paired with the private field that becomes non-null once that
        // picture is uploaded.
        pickPicture(form, R.id.iv_cardheng, "ivCardhengval");
        pickPicture(form, R.id.iv_cardfan, "ivCardfanval");
        pickPicture(form, R.id.iv_wenping, "ivWenpingval");
        pickPicture(form, R.id.iv_zige, "ivZigeval");
        click(form, R.id.bt_submit);
        waitForToast("已提交认证，等待审核！");
        // The latest dialog is the loading one opened by the submit; it must be dismissed once the
        // reply arrives.
        assertFalse("the loading dialog is closed", ShadowDialog.getLatestDialog().isShowing());

        // Read back from the backend: the status is "1" after a submission (an untouched one reads
        // "0", as identificationFormChecks shows), and the uploaded picture is stored as a URL.
        JsonObject sent = api("GET", "/teacher/" + teacher + "/identification", null).getAsJsonObject("data");
        assertEquals("1", sent.get("teacherIdentificationStatus").getAsString());
        assertTrue(sent.get("teacherSkillPic").getAsString().startsWith("http"));

        // A fresh main screen, so the menu reads the new status; the same entry now opens
        // TeacherIdentifyedActivity.
        main = open(MainActivity.class);
        mineMenu(main, "教师认证");
        TeacherIdentifyedActivity shown = next(main, TeacherIdentifyedActivity.class);
        waitForText(shown, R.id.tv_status, "审核中");
        assertEquals("王老师", text(shown, R.id.tv_name));
        assertEquals("中级", text(shown, R.id.tv_jiebie));
        assertEquals("数学", text(shown, R.id.tv_type));
    }

    @Test
    public void publishedCourseShowsInCourseList() throws Exception {
        String teacher = signIn(newPhone(), "123456", false);
        MainActivity main = open(MainActivity.class);
        mineMenu(main, "课程发布");
        SendCourseActivity form = next(main, SendCourseActivity.class);
        // nanoTime keeps the title unique on a backend that earlier runs also filled, so the list
        // check below cannot match an older course.
        String title = "英语口语" + System.nanoTime();
        fillCourseUpToSize(form, title);
        click(form, R.id.rt_group);
        type(form, R.id.tv_coursepersoncount, "12");
        click(form, R.id.rl_address);
        // The address picker is a dialog that steps from province to city to district. The first
        // ListView in its window is looked up afresh for each level.
        Dialog places = ShadowDialog.getLatestDialog();
        for (String place : new String[]{"广东省", "广州市", "天河区"}) {
            choose(find(places.getWindow().getDecorView(), ListView.class), place);
        }
        assertEquals("广东省广州市天河区", text(form, R.id.tv_address));
        type(form, R.id.et_address, "天河路1号");
        type(form, R.id.et_descirbe, "日常口语");
        type(form, R.id.et_notice, "带上课本");
        pickPicture(form, R.id.iv_first, "pageVal");
        click(form, R.id.bt_submit);
        waitForToast("发布成功！");
        assertTrue(form.isFinishing());
        JsonObject sent = api("GET", "/teacher/" + teacher, null).getAsJsonObject("data")
                .getAsJsonArray("teacherCourseVos").get(0).getAsJsonObject();
        assertEquals(title, sent.get("courseName").getAsString());
        // The group radio button is stored as this shape text.
        assertEquals("大班授课", sent.get("courseShape").getAsString());
        assertEquals("天河路1号", sent.get("courseLearnAddress").getAsString());
        assertTrue(sent.get("courseImg").getAsString().startsWith("http"));

        MyCourseActivity list = Robolectric.buildActivity(MyCourseActivity.class,
                new Intent().putExtra("title", "英语")).setup().get();
        waitFor("the course in the list", rowWith(list, title));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void agreedAndRefusedBookingsShowToStudent() throws Exception {
        String teacher = signIn(newPhone(), "123456", false);
        // Courses and bookings are made through the backend rather than the screens, since only
        // the answering is under test.
        String agreed = publish(teacher, "钢琴入门" + System.nanoTime());
        String refused = publish(teacher, "素描基础" + System.nanoTime());
        String student = signIn(newPhone(), "123456", true);
        for (String course : new String[]{agreed, refused}) {
            String courseId = courseId(teacher, course);
            Map<String, String> booking = new HashMap<>();
            booking.put("userId", student);
            booking.put("courseId", courseId);
            booking.put("orderCourseBeginTime", inDays(1));
            assertEquals("200", api("POST", "/orderCourse", booking).get("status").getAsString());
        }

        SPutils.put("UserId", teacher);
        // mypostion is static and carries over between tests, so it is set to 0 before opening to
        // land on the first tab of fragmentslist.
        MyOrderManagerActivity.mypostion = 0;
        MyOrderManagerActivity manager = open(MyOrderManagerActivity.class);
        // fragmentslist is private; reflection reaches the first tab's fragment so its rows can be
        // searched.
        final Fragment all = ((List<Fragment>) field(manager, "fragmentslist")).get(0);
        waitFor("the bookings", rowWith(all.getView(), agreed));
        // The screen loads the list more than once; a later load must not land over the answers.
        landed();
        View agreeRow = row(all.getView(), agreed);
        assertEquals("待处理", text(agreeRow, R.id.tv_ordernstatue));
        // A new booking shows as pending. Agreeing changes its status and hides the agree button,
        // while refusing removes the row from this list.
        agreeRow.findViewById(R.id.tv_agree).performClick();
        waitFor("答应预约", statusOf(all.getView(), agreed, "答应预约"));
        assertEquals(View.GONE, row(all.getView(), agreed).findViewById(R.id.tv_agree).getVisibility());
        row(all.getView(), refused).findViewById(R.id.tv_disagree).performClick();
        waitFor("the refused row to go", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(all.getView(), refused) == null;
            }
        });

        // Back as the student, whose bookings screen must show both answers. statusOf reads them
        // from tv_iscancle, because those rows have no tv_ordernstatue.
        SPutils.put("UserId", student);
        MyAppointmenActivity bookings = open(MyAppointmenActivity.class);
        waitFor("答应预约", statusOf(bookings.getWindow().getDecorView(), agreed, "答应预约"));
        waitFor("拒绝预约", statusOf(bookings.getWindow().getDecorView(), refused, "拒绝预约"));
    }

    @Test
    public void identificationFormChecks() throws Exception {
        String teacher = signIn(newPhone(), "123456", false);
        // Opened directly rather than through the menu, since only the refusals are checked.
        TeacherIdentifyActivity form = open(TeacherIdentifyActivity.class);
        click(form, R.id.bt_submit);
        waitForToast("用户名不能为空！");
        type(form, R.id.et_name, "王老师");
        // Same digits as ID_NUMBER but ending in 1 instead of X, so only the check digit is wrong.
        type(form, R.id.et_cardnumber, "110105194912310021");
        click(form, R.id.bt_submit);
        waitForToast("请检查身份证号码！");
        type(form, R.id.et_cardnumber, ID_NUMBER);
        type(form, R.id.et_teacheryear, "5");
        click(form, R.id.bt_submit);
        // Pictures are checked in order: the front first, then the back.
        waitForToast("请上传身份证正面！");
        pickPicture(form, R.id.iv_cardheng, "ivCardhengval");
        click(form, R.id.bt_submit);
        waitForToast("请上传身份证反面！");
        landed();
        // After the refusals the backend still reports status "0", so nothing was submitted.
        assertEquals("0", api("GET", "/teacher/" + teacher + "/identification", null)
                .getAsJsonObject("data").get("teacherIdentificationStatus").getAsString());
    }

    @Test
    public void courseClassSizeMustSuitShape() throws Exception {
        String teacher = signIn(newPhone(), "123456", false);
        SendCourseActivity form = open(SendCourseActivity.class);
        // With no size typed, the first refusal concerns the class size. Its toast text starts
        // with a space and is matched exactly as it is.
        fillCourseUpToSize(form, "size rule");
        click(form, R.id.bt_submit);
        waitForToast(" 班级人数不能为空！");
        String rule = "一对一时授课时只能是1,大班授课时，人数最少5人，最多为30";
        // Each case is shape, size and expected toast. One-to-one (rt_simple) takes only 1, and
        // the group shape takes 5 to 30 inclusive, with both edges tried. An accepted size moves
        // on to the address check, which refuses in every case here because no address was picked.
        Object[][] cases = {{R.id.rt_simple, "2", rule}, {R.id.rt_simple, "1", "请选择地址"},
                {R.id.rt_group, "4", rule}, {R.id.rt_group, "31", rule}, {R.id.rt_group, "5", "请选择地址"},
                {R.id.rt_group, "30", "请选择地址"}};
        for (Object[] c : cases) {
            click(form, (Integer) c[0]);
            type(form, R.id.tv_coursepersoncount, (String) c[1]);
            // Reset each round, because the same toast can follow itself and would otherwise
            // already be the latest one.
            ShadowToast.reset();
            click(form, R.id.bt_submit);
            waitForToast((String) c[2]);
        }
        // No case got past the address check, so the teacher has no course.
        assertEquals(0, api("GET", "/teacher/" + teacher, null).getAsJsonObject("data")
                .getAsJsonArray("teacherCourseVos").size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void handlingReplyActsOnTheTappedBookingAfterTheListChanged() throws Exception {
        String teacher = signIn(newPhone(), "123456", false);
        String first = publish(teacher, "钢琴入门" + System.nanoTime());
        String second = publish(teacher, "素描基础" + System.nanoTime());
        String student = signIn(newPhone(), "123456", true);
        for (String course : new String[]{first, second}) {
            Map<String, String> booking = new HashMap<>();
            booking.put("userId", student);
            booking.put("courseId", courseId(teacher, course));
            booking.put("orderCourseBeginTime", inDays(1));
            api("POST", "/orderCourse", booking);
        }
        SPutils.put("UserId", teacher);
        MyOrderManagerActivity.mypostion = 0;
        MyOrderManagerActivity manager = open(MyOrderManagerActivity.class);
        View all = ((List<Fragment>) field(manager, "fragmentslist")).get(0).getView();
        waitFor("the bookings", rowWith(all, first));
        waitFor("the bookings", rowWith(all, second));
        landed();
        // The adapter is reached directly to take the item at position 1, and to remove position 0
        // while the agree reply is still on its way.
        RecyclerView list = (RecyclerView) all.findViewById(R.id.recycler_view_test_rv);
        com.cyneno.teach.adpters.OrderManagerAdapter adapter = (com.cyneno.teach.adpters.OrderManagerAdapter) list.getAdapter();
        com.cyneno.teach.bean.OrderManagerListData.DataBean tapped = adapter.getItem(1);
        row(all, tapped.getCourseName()).findViewById(R.id.tv_agree).performClick();
        // Removing the first item shifts the tapped one to position 0 before the reply lands.
        adapter.remove(0);
        landed();
        // The reply must update the tapped item itself, both in its data and on screen.
        assertEquals("答应预约", tapped.getOrderCourseStatus());
        assertEquals("答应预约", text(row(all, tapped.getCourseName()), R.id.tv_ordernstatue));
        for (com.google.gson.JsonElement b : api("GET", "/orderCourse/" + student + "?pageNum=1&pageSize=10", null)
                .getAsJsonObject("data").getAsJsonArray("data")) {
            boolean agreed = tapped.getCourseName().equals(b.getAsJsonObject().get("courseName").getAsString());
            // On the backend the tapped course's booking reads "5", while the other one stays "0".
            assertEquals(agreed ? "5" : "0", b.getAsJsonObject().get("orderCourseStatus").getAsString());
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Type, title and a start time a year ahead on the wheel: everything before the class size. */
    private static void fillCourseUpToSize(SendCourseActivity form, String title) throws Exception {
        // The price field is filled from the signed-in user's courseMoney in
        // Constant.userInfoData.
        assertEquals(Constant.userInfoData.getData().getCourseMoney(), text(form, R.id.tv_courseprice));
        click(form, R.id.ly_coursetype);
        choose(popupList(), "英语");
        type(form, R.id.et_coursetitle, title);
        click(form, R.id.ly_coursestart);
        // The date wheel is reached through private fields: wheelMainDate holds wv_year, a
        // NumberPicker that is set one year ahead.
        Object wheel = field(form, "wheelMainDate");
        NumberPicker year = (NumberPicker) field(wheel, "wv_year");
        year.setValue(year.getValue() + 1);
        // The confirm button sits in the same popup view as the wheel, so it is found from the
        // picker's root view.
        year.getRootView().findViewById(R.id.tv_ensure).performClick();
        assertTrue(text(form, R.id.tv_starttime).startsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1)));
    }

    /** Opens the 我的 tab and taps its menu item. */
    private static void mineMenu(final MainActivity main, String name) throws Exception {
        click(main, R.id.tv_tab_mine);
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last MinestdentFragment among the fragments; the grid is then searched
            // inside its view.
            mine = f instanceof MinestdentFragment ? f.getView() : mine;
        }
        final GridView grid = (GridView) mine.findViewById(R.id.gv);
        waitFor("the mine menu", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
            }
        });
        choose(grid, name);
    }

    /** The list of the popup CourseTypeWindow shows last, once its items are there. */
    private static ListView popupList() throws Exception {
        final View[] list = new View[1];
        waitFor("the popup list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // CourseTypeWindow keeps the shown window and its content view in static fields,
                // which is how the popup is found without a reference from the form.
                list[0] = CourseTypeWindow.window != null && CourseTypeWindow.window.isShowing()
                        ? CourseTypeWindow.contentView.findViewById(R.id.lv) : null;
                return list[0] != null && ((ListView) list[0]).getAdapter() != null;
            }
        });
        return (ListView) list[0];
    }

    /** Taps the item of an adapter view whose row shows the given text. */
    private static void choose(AdapterView<?> list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter rather than read from the screen, so items
            // off screen can be chosen too. The row's first TextView, searched depth first, holds
            // the label.
            View item = list.getAdapter().getView(i, null, list);
            TextView shown = find(item, TextView.class);
            if (label.equals(shown.getText().toString())) {
                // The index is passed as both position and id. The looper is then idled so the
                // click's follow-up work runs before returning.
                list.performItemClick(item, i, i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    /** Taps a picture slot, picks a fresh PNG in the picker screen and waits until it is uploaded. */
    private static void pickPicture(final Activity form, int slot, final String uploadedField) throws Exception {
        // A new 8x8 PNG with a nanoTime name in the public Pictures folder gives the picker a file
        // that no other call shares, found again by its name.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File png = new File(pictures, "pic" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(form, slot);
        ISListActivity picker = next(form, ISListActivity.class);
        choose(find(picker.getWindow().getDecorView(), ListView.class), png.getName());
        assertTrue(picker.isFinishing());
        // Robolectric does not carry the picker's result back on its own, so it is handed to the
        // form as an activity result.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The upload is asynchronous; the form's private field for this slot is set only once it
        // finishes.
        waitFor("the upload of " + uploadedField, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return field(form, uploadedField) != null;
            }
        });
    }

    /**
     * Posts a one-learner course of type 音乐, starting in three days and ending in four, directly
     * to the backend. Returns its name, which is the key the other helpers look the course up by.
     */
    private static String publish(String teacher, String name) throws Exception {
        Map<String, String> course = new HashMap<>();
        course.put("courseType", "音乐");
        course.put("courseName", name);
        course.put("courseBeginTime", inDays(3));
        course.put("courseEndTime", inDays(4));
        course.put("courseShape", "0");
        course.put("learnerNum", "1");
        course.put("courseLearnCity", "广州");
        assertEquals("200", api("POST", "/teacher/" + teacher, course).get("status").getAsString());
        return name;
    }

    /**
     * Finds the id of the teacher's course with this name. Because the names are made unique with
     * nanoTime, the first match is the only one.
     */
    private static String courseId(String teacher, String name) throws Exception {
        for (com.google.gson.JsonElement c : api("GET", "/teacher/" + teacher, null).getAsJsonObject("data")
                .getAsJsonArray("teacherCourseVos")) {
            if (name.equals(c.getAsJsonObject().get("courseName").getAsString())) {
                return c.getAsJsonObject().get("courseId").getAsString();
            }
        }
        throw new AssertionError("no course " + name);
    }

    /**
     * The local date and time the given number of days ahead, to the minute, in the form the
     * backend takes.
     */
    private static String inDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
    }

    /** The row of a list on screen whose course name is the given one, after a layout pass. */
    private static View row(View screen, String course) {
        // The root is first laid out at 1080x1920 so that the RecyclerView binds the rows that
        // fit. Only those rows are searched, and null means no such row is on screen yet.
        View root = screen.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view_test_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_coursename);
            if (name != null && course.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static Callable<Boolean> rowWith(final Activity screen, final String course) {
        return rowWith(screen.getWindow().getDecorView(), course);
    }

    /**
     * Wraps row for waitFor, which retries until the course turns up.
     */
    private static Callable<Boolean> rowWith(final View screen, final String course) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(screen, course) != null;
            }
        };
    }

    /** Whether the row of the course shows the status, in the order manager or the student's list. */
    private static Callable<Boolean> statusOf(final View screen, final String course, final String status) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View row = row(screen, course);
                if (row == null) {
                    return false;
                }
                TextView shown = (TextView) row.findViewById(R.id.tv_ordernstatue);
                // Rows in the student's bookings have no tv_ordernstatue; their status is held in
                // tv_iscancle.
                if (shown == null) {
                    shown = (TextView) row.findViewById(R.id.tv_iscancle);
                }
                return status.equals(shown.getText().toString());
            }
        };
    }

    private static void waitForText(final Activity screen, final int id, final String text) throws Exception {
        waitFor(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(screen, id));
            }
        });
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The first view of the type in the tree, depth first. */
    private static <T extends View> T find(View view, Class<T> type) {
        // Returns the view itself if it matches, then searches its children depth first, returning
        // null when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, not its superclasses, so
        // the field must be declared there.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
