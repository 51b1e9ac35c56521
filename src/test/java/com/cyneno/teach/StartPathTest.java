/*
 * Drives the start screens end to end under Robolectric against the test backend held in server.
 * It covers the splash screen's choice between the login and main screens, login, registration of
 * both roles with the SMS code the backend recorded, password reset, the login screen's back key,
 * the form checks that refuse before anything is sent, and the four main tabs. Each screen is
 * reached by tapping in the one before it and picked up with next. Backend state is read directly
 * through api and server.smsCode to check what the screens sent, and each test takes a fresh
 * number from newPhone.
 */
package com.cyneno.teach;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.cyneno.teach.fragment.CourseFragment;
import com.cyneno.teach.fragment.HomeFragment;
import com.cyneno.teach.fragment.MinestdentFragment;
import com.cyneno.teach.fragment.TeacherFragment;
import com.cyneno.teach.http.Constant;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.utils.SPutils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start path: splash, login, register, password reset, the main screen and its tabs. */
public class StartPathTest extends AppTestBase {

    @Test
    public void savedLoginOpensMainScreen() throws Exception {
        signIn(newPhone(), "123456", true);
        SplashActivity splash = open(SplashActivity.class);
        // Advances the main looper by 1.6 s so the splash's delayed work runs; shadowIdle's real
        // pause lets any network reply land.
        shadowIdle(1600);
        next(splash, MainActivity.class);
    }

    @Test
    public void noSavedLoginOpensLoginScreen() throws Exception {
        // With no UserId saved, the splash has to go to the login screen instead.
        SPutils.remove("UserId");
        SplashActivity splash = open(SplashActivity.class);
        shadowIdle(1600);
        next(splash, LoginActivity.class);
    }

    @Test
    public void loginOpensMainScreenWithItsTabsAndTheMainMenu() throws Exception {
        String phone = newPhone();
        String userId = register(phone, "123456", true);
        MainActivity main = logIn(phone, "123456");
        // Login saves the registered user's id under UserId, the key the two splash tests set or
        // remove.
        assertEquals(userId, SPutils.get("UserId"));
        assertEquals(Arrays.asList("首页", "课程", "老师", "我的"), Arrays.asList(
                text(main, R.id.tv_tab_home), text(main, R.id.tv_tab_course),
                text(main, R.id.tv_tab_teacher), text(main, R.id.tv_tab_mine)));
        HomeFragment home = fragment(main, HomeFragment.class);
        assertTrue(home.isVisible());
        // Eight items on the home grid. The first is a fixed entry; the second is the first course
        // type the backend lists, as in RulesTest.
        List<String> menu = gridTexts(main, home.getView());
        assertEquals(8, menu.size());
        assertEquals("热门课程", menu.get(0));
        assertEquals("语文", menu.get(1));
    }

    @Test
    public void registerStudentAndTeacherWithTheSmsCodeThenLogInAsEach() throws Exception {
        String student = newPhone();
        String teacher = newPhone();
        // Each registration starts from a freshly opened login screen; the role is the radio
        // button the helper taps.
        register(openLogin(), student, R.id.rt_student);
        register(openLogin(), teacher, R.id.rt_teacher);
        logIn(student, "abc123");
        // Constant.userInfoData reflects the account that logged in last. isStudent reads "1" for
        // the student role and, further down, "0" for the teacher role.
        assertEquals("1", Constant.userInfoData.getData().getIsStudent());
        // This is the name the register helper typed: a fixed prefix plus the last four digits of
        // the 11-digit phone, taken from index 7.
        assertEquals("学生" + student.substring(7), Constant.userInfoData.getData().getStudentName());
        logIn(teacher, "abc123");
        assertEquals("0", Constant.userInfoData.getData().getIsStudent());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndTheNewOneLogsIn() throws Exception {
        String phone = newPhone();
        register(phone, "old123", true);
        LoginActivity login = openLogin();
        click(login, R.id.tv_forget);
        // The reset goes through two screens: one asking for the phone, then a form with the code
        // and the new password.
        ForgetPhoneActivity forgetPhone = next(login, ForgetPhoneActivity.class);
        type(forgetPhone, R.id.et_phone, phone);
        click(forgetPhone, R.id.bt_submit);
        ForgetActivity forget = next(forgetPhone, ForgetActivity.class);
        type(forget, R.id.et_phone, phone);
        click(forget, R.id.tv_send);
        // The phone already has the code it registered with: read the new one once the send has landed.
        landed();
        String code = smsCode(phone);
        type(forget, R.id.et_yanzheng, code);
        type(forget, R.id.et_pass, "new456");
        type(forget, R.id.et_repass, "new456");
        click(forget, R.id.bt_submit);
        // After a successful reset the form returns to the login screen and finishes itself.
        next(forget, LoginActivity.class);
        assertTrue(forget.isFinishing());
        // The backend now refuses the old password with 401, while the new one logs in through the
        // UI.
        assertEquals("401", loginStatus(phone, "old123"));
        logIn(phone, "new456");
    }

    @Test
    public void backOnceOnLoginScreenAsksForASecondPress() throws Exception {
        LoginActivity login = openLogin();
        // Never a second press within 2 s: that one calls System.exit.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // The static flag clears after 2 s, so no later test's press exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    @Test
    public void loginFormChecksItsFieldsBeforeSending() throws Exception {
        LoginActivity login = openLogin();
        // Refusals come in field order, so filling one field moves the message on to the next
        // field.
        expectRefused(login, "用户名不能为空！");
        type(login, R.id.et_phone, "13900000000");
        expectRefused(login, "密码不能为空！");
        type(login, R.id.et_pass, "12");
        expectRefused(login, "密码位数不能低于3位！");
        // None of the refusals got far enough to show a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void registerFormChecksItsFieldsBeforeSending() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        String phone = newPhone();
        expectRefused(register, "手机号码不能为空！");
        // Ten digits is too short for a phone, so both the send button and submit refuse it.
        type(register, R.id.et_phone, "1390000000");
        click(register, R.id.tv_send);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        expectRefused(register, "手机号码格式有误！");
        type(register, R.id.et_phone, phone);
        expectRefused(register, "验证码不能为空！");
        // The code must have four characters: three is refused, and four gets past to the password
        // check.
        type(register, R.id.et_code, "123");
        expectRefused(register, "验证码位数有误！");
        type(register, R.id.et_code, "1234");
        type(register, R.id.et_pass, "12");
        expectRefused(register, "密码位数不能低于3位！");
        type(register, R.id.et_pass, "123");
        expectRefused(register, "姓名不能为空！");
        type(register, R.id.et_name, "张三");
        expectRefused(register, "请阅读并同意用户服务协议！");
        // Nothing reached the backend: no SMS code was issued for either number, and no user
        // exists for the valid phone.
        assertNull(server.smsCode(phone));
        assertNull(server.smsCode("1390000000"));
        assertEquals("404", api("GET", "/user/" + phone, null).get("status").getAsString());
    }

    @Test
    public void passwordResetFormsCheckTheirFieldsBeforeSending() throws Exception {
        String phone = newPhone();
        register(phone, "old123", true);
        // The code left by the registration; the end of the test checks that it is still the one
        // on record.
        String code = server.smsCode(phone);
        LoginActivity login = openLogin();
        click(login, R.id.tv_forget);
        ForgetPhoneActivity forgetPhone = next(login, ForgetPhoneActivity.class);
        expectRefused(forgetPhone, "手机号码不能为空！");
        // Eleven digits but starting with 2, so only the format check can refuse it.
        type(forgetPhone, R.id.et_phone, "23900000000");
        expectRefused(forgetPhone, "手机号码格式有误！");

        type(forgetPhone, R.id.et_phone, phone);
        click(forgetPhone, R.id.bt_submit);
        ForgetActivity forget = next(forgetPhone, ForgetActivity.class);
        // A three-digit phone on the second screen is refused both by the send button and by
        // submit.
        type(forget, R.id.et_phone, "139");
        click(forget, R.id.tv_send);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        expectRefused(forget, "手机号码格式有误！");
        type(forget, R.id.et_phone, phone);
        type(forget, R.id.et_yanzheng, "123");
        expectRefused(forget, "验证码位数有误！");
        type(forget, R.id.et_yanzheng, "1234");
        type(forget, R.id.et_pass, "new456");
        // The new password is filled but the repeat is empty; next the repeat differs by one
        // digit.
        expectRefused(forget, "再次输入密码不能为空！");
        type(forget, R.id.et_repass, "new457");
        expectRefused(forget, "两次密码输入不一致！");
        // Lets any stray request land before checking that no new code was sent and that the old
        // password still works.
        landed();
        assertEquals(code, server.smsCode(phone));
        assertEquals("200", loginStatus(phone, "old123"));
    }

    @Test
    public void everyMainTabOpensWithItsContent() throws Exception {
        // Signs in with false as the last argument, the same kind of account TeacherSideTest uses
        // as its teacher, whose 我的 tab offers 课程发布.
        signIn(newPhone(), "123456", false);
        // Location runs; under Robolectric it has no fix and reports an error.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = open(MainActivity.class);

        click(main, R.id.tv_tab_course);
        final CourseFragment course = fragment(main, CourseFragment.class);
        assertTrue(course.isVisible());
        assertEquals("全部推荐", tabTitles(course.getView()).get(0));
        assertEquals(8, tabTitles(course.getView()).size());

        click(main, R.id.tv_tab_teacher);
        TeacherFragment teacher = fragment(main, TeacherFragment.class);
        assertTrue(teacher.isVisible());
        // The teacher tab loads its own tab titles. Four seconds of looper time plus a real pause
        // let that load finish before the comparison.
        shadowIdle(4000);
        // The teacher tab's strip must list the same titles, in the same order, as the course
        // tab's.
        assertEquals(tabTitles(course.getView()), tabTitles(teacher.getView()));
        assertEquals("搜索老师", ((TextView) teacher.getView().findViewById(R.id.tv_title)).getText().toString());

        click(main, R.id.tv_tab_mine);
        MinestdentFragment mine = fragment(main, MinestdentFragment.class);
        assertTrue(mine.isVisible());
        List<String> menu = gridTexts(main, mine.getView());
        assertTrue(menu.toString(), menu.contains("课程发布"));

        click(main, R.id.tv_tab_home);
        assertTrue(fragment(main, HomeFragment.class).isVisible());
        assertFalse(main.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Registers through RegisterActivity, opened from the login screen, with the code the backend sent. */
    private static void register(LoginActivity login, String phone, int role) throws Exception {
        // Clears earlier toasts, so the wait for the success toast below can only be met by this
        // registration.
        ShadowToast.reset();
        click(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.et_phone, phone);
        click(register, R.id.tv_send);
        // smsCode blocks until the backend has recorded the code sent by the tap above.
        type(register, R.id.et_code, smsCode(phone));
        type(register, R.id.et_pass, "abc123");
        type(register, R.id.et_name, "学生" + phone.substring(7));
        click(register, role);
        click(register, R.id.cb_aggrement);
        click(register, R.id.bt_submit);
        // Success shows as a toast plus the register screen finishing; logging in is done
        // separately.
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    private static MainActivity logIn(String phone, String password) throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pass, password);
        click(login, R.id.bt_submit);
        MainActivity main = next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        return main;
    }

    /** The login screen, with location granted so that it starts no permission request. */
    private static LoginActivity openLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        return open(LoginActivity.class);
    }

    /** The status the backend answers to a login. */
    private static String loginStatus(String phone, String password) throws Exception {
        // Posts the same two fields that the login call in RulesTest sends, straight to the
        // backend, to check a password without the UI.
        Map<String, String> form = new HashMap<>();
        form.put("userName", phone);
        form.put("userLoginPassword", password);
        return api("POST", "/login", form).get("status").getAsString();
    }

    /**
     * Polls the backend's record until it holds a code for the phone, then returns it. If a code
     * is already there it returns at once, which is why the reset test calls landed first.
     */
    private static String smsCode(final String phone) throws Exception {
        waitFor("the SMS code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.smsCode(phone) != null;
            }
        });
        return server.smsCode(phone);
    }

    /** Submits the form and expects the toast and no next screen. */
    private static void expectRefused(Activity form, String toast) throws Exception {
        // Cleared first, so a submit that shows no toast leaves null and fails instead of matching
        // an older toast.
        ShadowToast.reset();
        click(form, R.id.bt_submit);
        landed();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first fragment of the type among those the support manager holds, whether
     * visible or not. Finding none is an assertion failure.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The titles of the tab strip in the view, once they have loaded. */
    private static List<String> tabTitles(final View root) throws Exception {
        // The tab strip's first child is the row holding one TextView per tab.
        final ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.tabs)).getChildAt(0);
        // Titles arrive with the backend's reply, so this waits until the row has children.
        waitFor("the type tabs", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabs.getChildCount() > 0;
            }
        });
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /** The item titles of the grid R.id.gv in the view, as laid out on a 1080x1920 screen. */
    private static List<String> gridTexts(final Activity activity, View root) throws Exception {
        // The grid is filled after a network reply, so this waits for an adapter with items.
        final GridView grid = (GridView) root.findViewById(R.id.gv);
        waitFor("the menu grid", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
            }
        });
        // A GridView only creates child views during layout, so the window is measured and laid
        // out at 1080x1920 before reading. Items that would fall below that height get no child
        // view and are not listed.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_tab_title)).getText().toString());
        }
        return texts;
    }

    /**
     * Moves the main looper's clock forward so delayed posts run, then sleeps 700 ms of real time
     * for network threads to finish. Work those threads post to the main looper runs at the next
     * idle.
     */
    private static void shadowIdle(long millis) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(700);
    }
}
