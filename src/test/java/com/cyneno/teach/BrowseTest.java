/*
 * Robolectric tests of finding courses and teachers: the home menu lists, the course and teacher
 * tabs, city picking, searches, detail screens, following and paging. Data is created straight on
 * the backend through api and publish, then the app's screens are driven with open, next, click
 * and clickTab and checked by the texts they show. Because OkHttp replies arrive on other threads,
 * every check polls through waitFor, landed or waitRows, and most helpers lay the screen out first
 * so freshly bound rows are measured. The Screen interface lets one set of helpers look either at
 * a whole activity or at the page a ViewPager currently shows.
 */
package com.cyneno.teach;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneno.teach.fragment.HomeFragment;
import com.cyneno.teach.fragment.MinestdentFragment;
import com.cyneno.teach.mine.MyCourseActivity;
import com.cyneno.teach.mine.MyFoucsActivity;
import com.cyneno.teach.utils.SPutils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Discovering courses and teachers (jobs §3 B): a teacher has published two courses, a student
 * browses, searches, opens the details and follows.
 */
@Config(qualifiers = "w360dp-h6000dp")
public class BrowseTest extends AppTestBase {

    /** The teacher (美术) and the two courses: 素描 (美术, 西安) and 钢琴 (音乐, 重庆). */
    private static String teacherId;
    /**
     * Equals the real name register gives a teacher, "老师" plus the phone's last four digits, and
     * is also sent as teacherRealName.
     */
    private static String teacherName;
    /**
     * "课" followed by the eight digits newPhone puts after 139; prefixing course names with it
     * keeps them apart from courses that other tests put on the shared backend.
     */
    private static String tag;
    /**
     * Id that publish returned for the 钢琴 course, used to follow it directly on the backend.
     */
    private static String piano;
    /**
     * Set anew before every test, and again inside tests that sign other users in first.
     */
    private String studentId;

    @Before
    public void teacherPublishedTwoCoursesAndStudentSignsIn() throws Exception {
        // Resets a static field of MainActivity so a value left by an earlier test can't carry
        // into this one.
        MainActivity.myamapLocation = null;
        // The teacher and the two courses are made once, by whichever test runs first; the static
        // fields keep them for the rest of the class.
        if (teacherId == null) {
            String phone = newPhone();
            // signIn also leaves the app logged in as this teacher until the student signs in at
            // the end of the method.
            teacherId = signIn(phone, "123456", false);
            teacherName = "老师" + phone.substring(7);
            tag = "课" + phone.substring(3);
            Map<String, String> identify = new HashMap<>();
            identify.put("teacherRealName", teacherName);
            identify.put("teacherIdCardNum", "110101199003071234");
            identify.put("teacherWorkLife", "8");
            identify.put("teacherLevle", "1");
            identify.put("courseType", "美术");
            // The identification is posted straight to the backend; work life "8" and level "1"
            // later show on the teacher detail as 8年教龄 and 中级.
            api("POST", "/teacher/" + teacherId + "/identification", identify);
            // The sign becomes the text the teacher detail's first page shows.
            api("PUT", "/user/" + teacherId, map("userSign", "八年美术教学经验"));
            publish(teacherId, "美术", tag + "素描", "西安");
            // Only 钢琴 is held in 重庆 and only 素描 in 西安, so the city filters can tell the two
            // courses apart.
            piano = publish(teacherId, "音乐", tag + "钢琴", "重庆");
        }
        // A fresh student for each test, so nothing starts out followed, and the app ends up
        // logged in as that student.
        studentId = signIn(newPhone(), "123456", true);
    }

    @Test
    public void homeMenuOpensHotCoursesAndTypeListsWithPaging() throws Exception {
        // Ten more 美术 courses from a second teacher make the 美术 list run past a single page.
        String painter = signIn(newPhone(), "123456", false);
        for (int i = 0; i < 10; i++) {
            publish(painter, "美术", "水彩" + tag.substring(1) + "-" + i, "西安");
        }
        // Signing the painter in switched the app's UserId, so a student is signed in again last.
        studentId = signIn(newPhone(), "123456", true);
        MainActivity main = open(MainActivity.class);
        final HomeFragment home = fragment(main, HomeFragment.class);
        waitFor("the menu", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The fragment's activity is laid out on every poll so the tab strip and the
                // banner get measured.
                layout(main(home));
                return texts(home.getView(), R.id.tv_tab_title).contains("美术")
                        && ((Banner) home.getView().findViewById(R.id.banner)).getChildCount() > 0;
            }
        });
        // The menu's first tab is the hot list, ahead of the course types.
        assertEquals("热门课程", texts(home.getView(), R.id.tv_tab_title).get(0));

        GridView menu = (GridView) home.getView().findViewById(R.id.gv);
        // Grid item 0 opens the hot list in MyCourseActivity.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        MyCourseActivity hot = next(main, MyCourseActivity.class);
        assertEquals("热门课程", ((TextView) hot.findViewById(R.id.tv_title)).getText().toString());
        // The backend's first index page for this student, in order, is what the screen's rows
        // must match exactly.
        List<String> index = names(api("GET", "/index?pageNum=1&pageSize=10&userId=" + studentId, null)
                .getAsJsonObject("data").getAsJsonArray("data"));
        waitRows(hot, R.id.tv_coursename, index.get(0));
        assertEquals(index, texts(hot.findViewById(R.id.recycler_view_test_rv), R.id.tv_coursename));

        // Grid item 7 opens the 美术 list, as the title check below confirms.
        menu.performItemClick(menu.getChildAt(7), 7, 7);
        final MyCourseActivity art = next(main, MyCourseActivity.class);
        assertEquals("美术", ((TextView) art.findViewById(R.id.tv_title)).getText().toString());
        // Waits until the painter's last-published course shows; page one then holds exactly 10
        // rows.
        waitRows(art, R.id.tv_coursename, "水彩" + tag.substring(1) + "-9");
        assertEquals(10, rowCount(art));
        // One load-more shows at most two pages, so the expected count is capped at 20: a backend
        // total of 23 expects 20 rows, a total of 14 expects 14.
        final int total = Math.min(20, api("GET", "/course?pageNum=1&pageSize=10&courseType=美术", null)
                .getAsJsonObject("data").get("total").getAsInt());
        final android.support.v7.widget.RecyclerView list = art.findViewById(R.id.recycler_view_test_rv);
        // Scrolling to the tenth row and laying out reaches the list's end, which starts a
        // load-more.
        list.scrollToPosition(9);
        layout(art);
        // Lets the list's 1000 ms delay before loading more pass.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor("the second page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowCount(art) == total;
            }
        });
        // Guards that a second page really existed; otherwise the wait above could pass with page
        // one alone.
        assertTrue(total > 10);

        ((com.andview.refreshview.XRefreshView) art.findViewById(R.id.xrefreshview)).startRefresh();
        // Runs 500 ms of main-looper time so the pull-down refresh can start its reload.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor("page one again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Refreshing goes back to page one, so the list shrinks to 10 rows.
                return rowCount(art) == 10;
            }
        });
    }

    @Test
    public void courseTabListsCoursesByTypeAndCity() throws Exception {
        MainActivity main = open(MainActivity.class);
        // The course list follows the picked city: 西安 has 素描, while 钢琴 is held in 重庆.
        pickCity(main, "西安");
        click(main, R.id.tv_tab_course);
        Fragment course = fragment(main, com.cyneno.teach.fragment.CourseFragment.class);
        Screen list = tabPage(course);
        waitRows(main, list, R.id.tv_coursename, tag + "素描");
        assertFalse(shown(main, list, R.id.tv_coursename).contains(tag + "钢琴"));

        // The type pages are created and settled first; openTypePages explains why.
        openTypePages(main, course.getView());
        clickTab(main, course.getView(), "音乐");
        // The 音乐 page shows either the empty state or other rows, but never 素描.
        waitFor("the 音乐 page", emptyOrWithout(main, list, R.id.tv_coursename, tag + "素描"));
        // The 音乐 page's loads finish before the tab switches back.
        landed();
        clickTab(main, course.getView(), "美术");
        landed();
        waitRows(main, list, R.id.tv_coursename, tag + "素描");
        // Back on 美术 the list is still filtered by 西安.
        assertFalse(shown(main, list, R.id.tv_coursename).contains(tag + "钢琴"));
    }

    @Test
    public void shownTabsReloadAfterAChangeOnAnotherTab() throws Exception {
        String other = signIn(newPhone(), "123456", false);
        String zither = "古筝" + other;
        String ink = "国画" + other;
        // The course names carry the new teacher's id, so they are unique to this test.
        publish(other, "音乐", zither, "重庆");
        publish(other, "美术", ink, "西安");
        // The student signs in last so the app is logged in as the student.
        studentId = signIn(newPhone(), "123456", true);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tv_tab_mine);
        final View mine = fragment(main, MinestdentFragment.class).getView();
        landed();
        // The mine tab starts at zero followed courses for the fresh student.
        assertEquals("0", ((TextView) mine.findViewById(R.id.tv_guanzhucoursenum)).getText().toString());
        click(main, R.id.tv_tab_course);
        Screen list = tabPage(fragment(main, com.cyneno.teach.fragment.CourseFragment.class));
        // Before any city is picked, the course list includes the 重庆 course.
        waitRows(main, list, R.id.tv_coursename, zither);

        pickCity(main, "西安");
        click(main, R.id.tv_tab_course);
        // After 西安 is picked the course tab's list reloads and 古筝 from 重庆 is gone.
        waitFor("the 西安 courses", emptyOrWithout(main, list, R.id.tv_coursename, zither));
        // Follows 国画 from its row on the course tab.
        row(main, list, R.id.tv_coursename, ink).findViewById(R.id.iv_care).performClick();
        landed();
        // The mine tab, which showed 0 earlier, has to reload to show the follow made on the
        // course tab.
        click(main, R.id.tv_tab_mine);
        waitFor("one followed course", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(((TextView) mine.findViewById(R.id.tv_guanzhucoursenum)).getText().toString());
            }
        });
    }

    @Test
    public void searchCoursesByKeyword() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tv_tab_course);
        // The course tab's title bar opens the course search.
        fragment(main, com.cyneno.teach.fragment.CourseFragment.class).getView().findViewById(R.id.tv_title).performClick();
        SearchCourseActivity search = next(main, SearchCourseActivity.class);
        type(search, R.id.activity_main_input_edittext, tag);
        // tv_right starts the search with the typed keyword.
        click(search, R.id.tv_right);
        waitRows(search, R.id.tv_coursename, tag + "素描");
        // Both courses carry the tag; the whole screen shows them with 钢琴 above 素描.
        assertEquals(java.util.Arrays.asList(tag + "钢琴", tag + "素描"), shown(search, whole(search), R.id.tv_coursename));
        // The row names the course's teacher after 授课老师：.
        assertEquals("授课老师：" + teacherName, texts(row(search, R.id.tv_coursename, tag + "钢琴"), R.id.tv_teachername).get(0));
    }

    @Test
    public void teacherTabListsTeachersByTypeAndCity() throws Exception {
        MainActivity main = open(MainActivity.class);
        // The teacher is listed for 重庆, where only the 钢琴 course is held, and the row shows the
        // identified type 美术 as role.
        pickCity(main, "重庆");
        Fragment teachers = fragment(main, com.cyneno.teach.fragment.TeacherFragment.class);
        Screen list = tabPage(teachers);
        waitRows(main, list, R.id.tv_teachername, teacherName);
        assertEquals("美术", texts(row(main, list, R.id.tv_teachername, teacherName), R.id.tv_teacherrole).get(0));
        openTypePages(main, teachers.getView());
        clickTab(main, teachers.getView(), "音乐");
        // The teacher, identified for 美术, isn't on the 音乐 page even though one of the teacher's
        // courses is 音乐.
        waitFor("the 音乐 page", emptyOrWithout(main, list, R.id.tv_teachername, teacherName));
        landed();
        clickTab(main, teachers.getView(), "美术");
        landed();
        // Switching back to 美术 shows the teacher again.
        waitRows(main, list, R.id.tv_teachername, teacherName);
    }

    @Test
    public void searchTeachersByName() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tv_tab_teacher);
        fragment(main, com.cyneno.teach.fragment.TeacherFragment.class).getView().findViewById(R.id.tv_title).performClick();
        SearchTeacherActivity search = next(main, SearchTeacherActivity.class);
        type(search, R.id.activity_main_input_edittext, teacherName);
        click(search, R.id.tv_right);
        waitRows(search, R.id.tv_teachername, teacherName);
        // The name is unique to this run, so exactly one teacher matches.
        assertEquals(1, shown(search, whole(search), R.id.tv_teachername).size());
    }

    @Test
    public void pickedCityIsSavedAndTheListReloads() throws Exception {
        MainActivity main = open(MainActivity.class);
        pickCity(main, "西安");
        // Picking a city stores its name and code through SPutils; 西安's code is 029.
        assertEquals("西安", SPutils.get("city"));
        assertEquals("029", SPutils.get("citycode"));
        Screen list = tabPage(fragment(main, com.cyneno.teach.fragment.TeacherFragment.class));
        waitRows(main, list, R.id.tv_teachername, teacherName);

        pickCity(main, "北京");
        assertEquals("北京", SPutils.get("city"));
        // The teacher has no course in 北京, so the reloaded list leaves the teacher out.
        waitFor("the 北京 list", emptyOrWithout(main, list, R.id.tv_teachername, teacherName));
        clickTab(main, fragment(main, com.cyneno.teach.fragment.TeacherFragment.class).getView(), "美术");

        // A second MainActivity starts from the city the first one saved, 北京.
        MainActivity again = open(MainActivity.class);
        click(again, R.id.tv_tab_teacher);
        Screen shown = tabPage(fragment(again, com.cyneno.teach.fragment.TeacherFragment.class));
        waitFor("the saved city's list", emptyOrWithout(again, shown, R.id.tv_teachername, teacherName));
        pickCity(again, "西安");
        // Picking 西安 on the new activity brings the teacher back.
        waitRows(again, shown, R.id.tv_teachername, teacherName);
    }

    @Test
    public void courseDetailShowsTheCourseAndItsThreePages() throws Exception {
        // searchCourse returns once the row named after the keyword shows.
        SearchCourseActivity search = searchCourse(tag + "素描");
        tap(row(search, R.id.tv_coursename, tag + "素描"));
        final CourseDetailActivity detail = next(search, CourseDetailActivity.class);
        final Screen tab = page(detail);
        waitFor("the course", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The teacher's name on the page shows the course reply has landed.
                return shown(detail, tab, R.id.tv_name).contains(teacherName);
            }
        });
        assertEquals(tag + "素描", text(detail, R.id.tv_title));
        // publish sends hour 09 on a day ten days ahead, and the screen shows it as HH:mm.
        assertTrue(text(detail, R.id.tv_coursestarttime).matches("开始时间:20\\d\\d-\\d\\d-\\d\\d 09:00"));
        // The address publish built from the city name.
        assertEquals("授课地址:西安市雁塔区小寨路1号", text(detail, R.id.tv_courseaddress));
        // publish sends no price, yet the course shows ￥120.00.
        assertEquals("￥120.00", text(detail, R.id.tv_coursecost));
        // The control bar is visible to the signed-in student.
        assertEquals(View.VISIBLE, tab.root().findViewById(R.id.rl_control).getVisibility());
        clickTab(detail, detail.getWindow().getDecorView(), "课程详情");
        // Description and notice are the course name's last two characters plus 描述 or 须知, as
        // publish sets them.
        assertEquals(java.util.Collections.singletonList("素描描述"), shown(detail, tab, R.id.tv_info));
        clickTab(detail, detail.getWindow().getDecorView(), "上课须知");
        assertEquals(java.util.Collections.singletonList("素描须知"), shown(detail, tab, R.id.tv_info));
    }

    @Test
    public void teacherDetailShowsDetailsCoursesAndEvaluations() throws Exception {
        SearchTeacherActivity search = searchTeacher();
        tap(row(search, R.id.tv_teachername, teacherName));
        final TeacherDetailActivity detail = next(search, TeacherDetailActivity.class);
        final Screen tab = page(detail);
        waitFor("the teacher", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The teacher's sign on the first page shows the teacher reply has landed.
                return shown(detail, tab, R.id.tv_info).contains("八年美术教学经验");
            }
        });
        assertEquals("教师详情", text(detail, R.id.tv_title));
        assertEquals(teacherName, text(detail, R.id.tv_teachername));
        assertEquals("美术", text(detail, R.id.tv_teacherrole));
        // Nobody has rated this teacher yet.
        assertEquals("0人评分", text(detail, R.id.tv_numpingfen));
        // The tags come from the identification: work life 8 and level 1.
        assertEquals(java.util.Arrays.asList("8年教龄", "中级"), texts(detail.findViewById(R.id.flowLayout), R.id.tv_tag));
        clickTab(detail, detail.getWindow().getDecorView(), "他的课程");
        waitRows(detail, tab, R.id.tv_coursename, tag + "素描");
        // The courses page lists both of the teacher's courses, 钢琴 first.
        assertEquals(java.util.Arrays.asList(tag + "钢琴", tag + "素描"), shown(detail, tab, R.id.tv_coursename));
        clickTab(detail, detail.getWindow().getDecorView(), "他的评价");
        landed();
        // Once its requests land, the evaluations page has no rows.
        assertEquals(0, rowCount(tab.root()));
    }

    @Test
    public void seededTeacherShowsItsRatingAndReviews() throws Exception {
        MainActivity main = open(MainActivity.class);
        // 林静 is a teacher already on the backend, in 北京 under 英语, with four reviews; this class
        // doesn't create it.
        pickCity(main, "北京");
        Fragment teachers = fragment(main, com.cyneno.teach.fragment.TeacherFragment.class);
        // 英语 is tapped twice with the requests landing in between: the first tap creates the page,
        // whose first load may ask for the type chosen before, and the second makes the page load
        // 英语 itself.
        clickTab(main, teachers.getView(), "英语");
        landed();
        clickTab(main, teachers.getView(), "英语");
        landed();
        Screen list = tabPage(teachers);
        waitRows(main, list, R.id.tv_teachername, "林静");
        tap(row(main, list, R.id.tv_teachername, "林静"));
        final TeacherDetailActivity detail = next(main, TeacherDetailActivity.class);
        waitFor("the rating", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Four reviews give 4人评分 and, below, a rating of 4.0.
                return "4人评分".equals(text(detail, R.id.tv_numpingfen));
            }
        });
        assertEquals(4.0f, ((android.widget.RatingBar) detail.findViewById(R.id.ratingBar)).getRating(), 0);
        clickTab(detail, detail.getWindow().getDecorView(), "他的评价");
        Screen tab = page(detail);
        waitRows(detail, tab, R.id.tv_name, "陈同学");
        // Reviewers in the order the page shows them.
        assertEquals(java.util.Arrays.asList("陈同学", "李同学", "王同学", "张同学"), shown(detail, tab, R.id.tv_name));
        // Only one of the reviews carries a teacher reply.
        assertEquals(java.util.Collections.singletonList("老师回复：继续加油！"), shown(detail, tab, R.id.tv_response));
    }

    @Test
    public void followAndUnfollowACourseFromTheListAndTheDetail() throws Exception {
        SearchCourseActivity search = searchCourse(tag + "素描");
        final ImageView heart = (ImageView) row(search, R.id.tv_coursename, tag + "素描").findViewById(R.id.iv_care);
        // A course not yet followed shows the empty heart.
        assertEquals(R.mipmap.heart_weiguanzhu, res(heart));
        heart.performClick();
        waitFor("the filled heart", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The filled heart appears once the follow reply lands.
                return res(heart) == R.mipmap.heart_yiguanzhu;
            }
        });
        // The backend now lists exactly that course as followed.
        assertEquals(names(followedCourses()), java.util.Collections.singletonList(tag + "素描"));

        tap(row(search, R.id.tv_coursename, tag + "素描"));
        final CourseDetailActivity detail = next(search, CourseDetailActivity.class);
        final ImageView collect = detail.findViewById(R.id.iv_collect);
        waitFor("the followed course", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The detail screen loads the follow state and shows the filled heart.
                return res(collect) == R.mipmap.heart_yiguanzhu;
            }
        });
        // Clicking the detail's heart unfollows the course.
        click(detail, R.id.iv_collect);
        waitFor("the empty heart", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return res(collect) == R.mipmap.heart_weiguanzhu;
            }
        });
        // The unfollow reached the backend.
        assertEquals(0, followedCourses().size());
    }

    @Test
    public void followAndUnfollowATeacherFromTheListAndTheDetail() throws Exception {
        SearchTeacherActivity search = searchTeacher();
        final ImageView heart = (ImageView) row(search, R.id.tv_teachername, teacherName).findViewById(R.id.iv_care);
        // Teacher rows use another pair of drawables: weiguanzhu_hongxi while not followed,
        // guanzhuhongxin once followed.
        assertEquals(R.mipmap.weiguanzhu_hongxi, res(heart));
        heart.performClick();
        waitFor("the filled heart", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return res(heart) == R.mipmap.guanzhuhongxin;
            }
        });
        // The backend now lists one followed teacher.
        assertEquals(1, followedTeachers().size());

        tap(row(search, R.id.tv_teachername, teacherName));
        final TeacherDetailActivity detail = next(search, TeacherDetailActivity.class);
        final ImageView collect = detail.findViewById(R.id.iv_collect);
        waitFor("the followed teacher", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return res(collect) == R.mipmap.guanzhuhongxin;
            }
        });
        click(detail, R.id.iv_collect);
        waitFor("the empty heart", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return res(collect) == R.mipmap.weiguanzhu_hongxi;
            }
        });
        assertEquals(0, followedTeachers().size());
    }

    @Test
    public void myFollowsListsFollowedCoursesAndTeachers() throws Exception {
        // The follows are made straight on the backend, as another device would make them.
        api("POST", "/careCourse", map("userId", studentId, "courseId", piano));
        api("POST", "/careTeacher", map("userId", studentId, "teacherId", teacherId));
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tv_tab_mine);
        final MinestdentFragment mine = fragment(main, MinestdentFragment.class);
        waitFor("the mine menu", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The mine menu needs at least four items for position 3 to exist.
                return ((GridView) mine.getView().findViewById(R.id.gv)).getCount() > 3;
            }
        });
        GridView menu = (GridView) mine.getView().findViewById(R.id.gv);
        // Position 3 opens 我的关注; no row view is passed, only the position and id.
        menu.performItemClick(null, 3, 3);
        MyFoucsActivity follows = next(main, MyFoucsActivity.class);
        assertEquals("我的关注", text(follows, R.id.tv_title));
        Screen tab = page(follows);
        waitRows(follows, tab, R.id.tv_coursename, tag + "钢琴");
        // On the follows page the heart is iv_yuyue, and it starts filled.
        final ImageView courseHeart = (ImageView) row(follows, tab, R.id.tv_coursename, tag + "钢琴").findViewById(R.id.iv_yuyue);
        assertEquals(R.mipmap.guanzhuhongxin, res(courseHeart));

        // The 关注老师 tab switches the pager to the followed teachers.
        clickTab(follows, follows.getWindow().getDecorView(), "关注老师");
        waitRows(follows, tab, R.id.tv_teachername, teacherName);
        final ImageView teacherHeart = (ImageView) row(follows, tab, R.id.tv_teachername, teacherName).findViewById(R.id.iv_yuyue);
        assertEquals(R.mipmap.guanzhuhongxin, res(teacherHeart));
        // Unfollowing empties the heart in place.
        teacherHeart.performClick();
        waitFor("the teacher unfollowed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return res(teacherHeart) == R.mipmap.weiguanzhu_hongxi;
            }
        });
        // The course page's row still exists after the tab switch, so its heart can be clicked
        // too.
        courseHeart.performClick();
        waitFor("the course unfollowed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return res(courseHeart) == R.mipmap.weiguanzhu_hongxi;
            }
        });
        // Both unfollows reached the backend.
        assertEquals(0, followedTeachers().size());
        assertEquals(0, followedCourses().size());
    }

    @Test
    public void emptyKeywordSendsNothingEmptyListShowsEmptyStateFailureShowsRetry() throws Exception {
        SearchCourseActivity courses = open(SearchCourseActivity.class);
        // A keyword of spaces counts as empty: no request goes out, so no rows appear.
        type(courses, R.id.activity_main_input_edittext, "  ");
        click(courses, R.id.tv_right);
        landed();
        assertEquals(0, rowCount(courses));
        SearchTeacherActivity teachers = open(SearchTeacherActivity.class);
        // The teacher search with nothing typed behaves the same way.
        click(teachers, R.id.tv_right);
        landed();
        assertEquals(0, rowCount(teachers));

        // A course type no course has: the list answers empty.
        android.content.Intent none = new android.content.Intent(RuntimeEnvironment.getApplication(), MyCourseActivity.class)
                .putExtra("title", "无此类型" + tag);
        // Built straight from an Intent that carries the title.
        final MyCourseActivity empty = org.robolectric.Robolectric.buildActivity(MyCourseActivity.class, none).setup().get();
        waitFor("the empty state", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The status layout's first child shows 暂无数据.
                return texts(empty.findViewById(R.id.status_layout), 0).contains("暂无数据");
            }
        });
        // The list itself is hidden while the empty state shows.
        assertEquals(View.GONE, empty.findViewById(R.id.xrefreshview).getVisibility());

        // With the server down, the hot list's first load fails with the 服务器异常 toast.
        serverDown(true);
        android.content.Intent hot = new android.content.Intent(RuntimeEnvironment.getApplication(), MyCourseActivity.class)
                .putExtra("title", "热门课程");
        final MyCourseActivity failed = org.robolectric.Robolectric.buildActivity(MyCourseActivity.class, hot).setup().get();
        waitForToast("服务器异常 ！");
        // The server comes back before the retry, so the click below can succeed.
        serverDown(false);
        final View status = failed.findViewById(R.id.status_layout);
        // The state text offers a reload.
        assertTrue(texts(status, 0).contains("\ue6e4点击重新加载"));
        assertEquals(View.GONE, failed.findViewById(R.id.xrefreshview).getVisibility());
        // Clicking the state text loads the list again.
        stateView(status).performClick();
        waitFor("the list after retry", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Rows arrive and the status layout hides again.
                return rowCount(failed) > 0 && status.getVisibility() == View.GONE;
            }
        });
    }

    @Test
    public void searchCoursesPagesOnAfterAOnePageSearchAndFailedLoads() throws Exception {
        String painter = signIn(newPhone(), "123456", false);
        // The name shared by all 21 courses, which split into pages of 10, 10 and 1.
        String many = "油画" + tag.substring(1);
        for (int i = 0; i < 21; i++) {
            // 化学 in 成都 keeps these courses out of the other tests' lists.
            publish(painter, "化学", many + "-" + i, "成都");
        }
        studentId = signIn(newPhone(), "123456", true);
        // The 素描 search first leaves the screen after a one-page result.
        pagesAfterAOnePageSearch(searchCourse(tag + "素描"), many);
    }

    @Test
    public void searchTeachersPagesOnAfterAOnePageSearchAndFailedLoads() throws Exception {
        String many = "画师" + tag.substring(1);
        for (int i = 0; i < 21; i++) {
            String id = signIn(newPhone(), "123456", false);
            // Each teacher is identified with a numbered real name, so a search for many finds all
            // 21.
            api("POST", "/teacher/" + id + "/identification", map("teacherRealName", many + "-" + i, "teacherIdCardNum", "110101199003071234"));
        }
        // The student signs in last so the app is logged in as the student.
        studentId = signIn(newPhone(), "123456", true);
        pagesAfterAOnePageSearch(searchTeacher(), many);
    }

    @Test
    public void bookButtonOnACourseRowOpensBookingForAStudent() throws Exception {
        SearchCourseActivity search = searchCourse(tag + "素描");
        View row = row(search, R.id.tv_coursename, tag + "素描");
        // Course rows show the student a book button.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_yuyue).getVisibility());
        row.findViewById(R.id.tv_yuyue).performClick();
        final CourseYuyueActivity book = next(search, CourseYuyueActivity.class);
        waitFor("the booked course", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The booking screen's title is the course name.
                return (tag + "素描").equals(text(book, R.id.tv_title));
            }
        });
    }

    @Test
    public void courseFollowReplyMarksTheTappedCourseAfterTheListChanged() throws Exception {
        String painter = signIn(newPhone(), "123456", false);
        // The course name carries the painter's id, so it is unique to this test.
        String ink = publish(painter, "美术", "水墨" + painter, "西安");
        studentId = signIn(newPhone(), "123456", true);
        // Both follows are made straight on the backend before the screen opens.
        api("POST", "/careCourse", map("userId", studentId, "courseId", piano));
        api("POST", "/careCourse", map("userId", studentId, "courseId", ink));
        MyFoucsActivity follows = open(MyFoucsActivity.class);
        Screen tab = page(follows);
        waitRows(follows, tab, R.id.tv_coursename, tag + "钢琴");
        waitRows(follows, tab, R.id.tv_coursename, "水墨" + painter);
        android.support.v7.widget.RecyclerView list = tab.root().findViewById(R.id.recycler_view_test_rv);
        com.cyneno.teach.adpters.CourseFoucsAdapter adapter = (com.cyneno.teach.adpters.CourseFoucsAdapter) list.getAdapter();
        // The item behind the second row, kept to check after the list has changed.
        com.cyneno.teach.bean.CourseListData.DataBean tapped = adapter.getItem(1);
        // The unfollow starts on row 1, then row 0 is removed before the reply lands, so the
        // tapped item moves to position 0.
        list.getChildAt(1).findViewById(R.id.iv_yuyue).performClick();
        adapter.remove(0);
        landed();
        // The reply updated the tapped item itself, not whatever now sits at its old position.
        assertEquals("0", tapped.getCareCourseStatus());
        assertEquals(R.mipmap.weiguanzhu_hongxi, res((ImageView) row(follows, tab, R.id.tv_coursename, tapped.getCourseName()).findViewById(R.id.iv_yuyue)));
        // Exactly one follow is left, and it isn't the tapped course.
        assertEquals(1, followedCourses().size());
        assertFalse(names(followedCourses()).contains(tapped.getCourseName()));
    }

    @Test
    public void teacherFollowReplyMarksTheTappedTeacherAfterTheListChanged() throws Exception {
        // A second teacher makes the 老师 search return at least two rows.
        signIn(newPhone(), "123456", false);
        studentId = signIn(newPhone(), "123456", true);
        final SearchTeacherActivity search = open(SearchTeacherActivity.class);
        // 老师 matches the real name register gives every teacher.
        type(search, R.id.activity_main_input_edittext, "老师");
        click(search, R.id.tv_right);
        waitFor("two teachers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(search, whole(search), R.id.tv_teachername).size() > 1;
            }
        });
        android.support.v7.widget.RecyclerView list = search.findViewById(R.id.recycler_view_test_rv);
        com.cyneno.teach.adpters.TeacherAdapter adapter = (com.cyneno.teach.adpters.TeacherAdapter) list.getAdapter();
        com.cyneno.teach.bean.TeacherListData.DataBean tapped = adapter.getItem(1);
        // Row 1 is followed, then row 0 is removed while the reply is still pending.
        list.getChildAt(1).findViewById(R.id.iv_care).performClick();
        adapter.remove(0);
        landed();
        // The tapped teacher is marked followed with status "1", and its row shows the filled
        // heart.
        assertEquals("1", tapped.getCareTeacherStatus());
        assertEquals(R.mipmap.guanzhuhongxin, res((ImageView) row(search, R.id.tv_teachername, tapped.getTeacherName()).findViewById(R.id.iv_care)));
        assertEquals(1, followedTeachers().size());
        // The only followed teacher on the backend is the tapped one.
        assertEquals(tapped.getTeacherId(), followedTeachers().get(0).getAsJsonObject().get("teacherId").getAsString());
    }

    @Test
    public void hotAndTypeListsLoadEveryPageToTheEnd() throws Exception {
        String painter = signIn(newPhone(), "123456", false);
        for (int i = 0; i < 10; i++) {
            // Ten more 美术 courses give both lists more than one page.
            publish(painter, "美术", "油画" + tag.substring(1) + "-" + i, "西安");
        }
        studentId = signIn(newPhone(), "123456", true);
        // Each entry pairs the title MyCourseActivity is opened with and the backend query whose
        // total the loaded rows must reach.
        String[][] lists = {{"热门课程", "/index?pageNum=1&pageSize=10"}, {"美术", "/course?pageNum=1&pageSize=10&courseType=美术"}};
        for (String[] shown : lists) {
            android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), MyCourseActivity.class)
                    .putExtra("title", shown[0]);
            final MyCourseActivity list = org.robolectric.Robolectric.buildActivity(MyCourseActivity.class, intent).setup().get();
            waitFor("the first page", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return rowCount(list) == 10;
                }
            });
            final android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.recycler_view_test_rv);
            // The footer's text view is the first child of the adapter's custom load-more view.
            final TextView footer = (TextView) ((ViewGroup) ((com.andview.refreshview.recyclerview.BaseRecyclerAdapter) rows.getAdapter())
                    .getCustomLoadMoreView()).getChildAt(0);
            waitFor("the last page of " + shown[0], new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Every poll scrolls to the last item and lets the 1000 ms load-more delay
                    // pass, until the footer reports no more data.
                    rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
                    layout(list);
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
                    return "没有更多数据了".equals(footer.getText().toString());
                }
            });
            // After the last page the row count equals the backend's total.
            assertEquals(api("GET", shown[1], null).getAsJsonObject("data").get("total").getAsInt(), rowCount(list));
        }
    }

    @Test
    public void courseTabPagesToItsEndAndPagesAgainWhenShownAnew() throws Exception {
        String painter = signIn(newPhone(), "123456", false);
        for (int i = 0; i < 21; i++) {
            // 21 courses in 杭州 give the city's list three pages.
            publish(painter, "美术", "水墨" + tag.substring(1) + "-" + i, "杭州");
        }
        studentId = signIn(newPhone(), "123456", true);
        // At most three pages of 10 are pulled; if only these 21 are in 杭州 the total is 21, so the
        // pulls expect 10, 20 and then 21 rows.
        int total = Math.min(30, api("GET", "/course?pageNum=1&pageSize=10&cityName=杭州", null)
                .getAsJsonObject("data").get("total").getAsInt());
        MainActivity main = open(MainActivity.class);
        pickCity(main, "杭州");
        click(main, R.id.tv_tab_course);
        Screen list = tabPage(fragment(main, com.cyneno.teach.fragment.CourseFragment.class));
        // Waits until the course numbered 20 shows.
        waitRows(main, list, R.id.tv_coursename, "水墨" + tag.substring(1) + "-20");
        nextPage(main, list, 20);
        nextPage(main, list, total);
        // One more pull at the end finds no page left; showing the tab again starts over from page 1.
        nextPage(main, list, total);
        // Leaving the tab and coming back reloads page one.
        click(main, R.id.tv_tab_home);
        click(main, R.id.tv_tab_course);
        landed();
        // The list is back to 10 rows.
        assertEquals(10, rowCount(list.root()));
        // Paging starts over, so the next pull brings the second page.
        nextPage(main, list, 20);
    }

    @Test
    public void followedTeachersPageOnAfterAFailedPageAndDropALateReply() throws Exception {
        List<String> teachers = new ArrayList<>();
        String newest = null;
        // 11 teachers make a first page of 10 and a second page of one.
        for (int i = 0; i < 11; i++) {
            String phone = newPhone();
            teachers.add(signIn(phone, "123456", false));
            // Keeps the last-made teacher's name, the row the first wait looks for.
            newest = "老师" + phone.substring(7);
        }
        studentId = signIn(newPhone(), "123456", true);
        for (String teacher : teachers) {
            // The student follows each of them through the backend.
            api("POST", "/careTeacher", map("userId", studentId, "teacherId", teacher));
        }
        MyFoucsActivity follows = open(MyFoucsActivity.class);
        clickTab(follows, follows.getWindow().getDecorView(), "关注老师");
        Screen tab = page(follows);
        waitRows(follows, tab, R.id.tv_teachername, newest);
        // The end of the first page is reached and the second page fails.
        ShadowToast.reset();
        // The server goes down before the layout below reaches the end of page one.
        serverDown(true);
        // Laying out at the end of page one starts the load-more that fails.
        layout(follows);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitForToast("服务器异常 ！");
        serverDown(false);
        // The failed page adds no rows.
        assertEquals(10, rowCount(tab.root()));
        // Pulling up again asks for that page again; after it the footer offers no more.
        ((com.andview.refreshview.XRefreshView) tab.root().findViewById(R.id.xrefreshview)).notifyLoadMore();
        // 11 rows once the retried page lands.
        nextPage(follows, tab, 11);
        layout(follows);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The footer now reports no more data.
        assertTrue(shown(follows, tab, 0).contains("没有更多数据了"));

        // Pulled down to page 1 and up to the end again; the page's view goes while the last pull
        // waits out its delay, and again while its page is asked for.
        ((com.andview.refreshview.XRefreshView) tab.root().findViewById(R.id.xrefreshview)).startRefresh();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Back to page one, then up to the end again.
        nextPage(follows, tab, 10);
        nextPage(follows, tab, 11);
        layout(follows);
        Fragment page = fragment(follows, com.cyneno.teach.fragment.TeacherFoucsFragment.class);
        FragmentManager fm = follows.getSupportFragmentManager();
        // The page's view is destroyed while the load-more delay is still pending.
        fm.beginTransaction().detach(page).commitNow();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Re-attached and then detached again, so the reply to its page request comes after the
        // view is gone.
        fm.beginTransaction().attach(page).commitNow();
        fm.beginTransaction().detach(page).commitNow();
        // The test passes if the late replies land without failing it.
        landed();
    }

    @Test
    public void tabsWhoseViewsWentBeforeTheirRepliesStillWorkWhenShownAgain() throws Exception {
        MainActivity main = open(MainActivity.class);
        // The first loads finish before any view is taken away.
        landed();
        FragmentManager fm = main.getSupportFragmentManager();
        MinestdentFragment mine = fragment(main, MinestdentFragment.class);
        Fragment teachers = fragment(main, com.cyneno.teach.fragment.TeacherFragment.class);
        // The profile is asked for and the teacher tab's view is made anew; both views go before the replies.
        mine.refush();
        // Detaching destroys the mine tab's view while its profile request is in flight.
        fm.beginTransaction().detach(mine).commitNow();
        fm.beginTransaction().detach(teachers).commitNow();
        // Attaching and then detaching makes the teacher tab build a new view and lose it again
        // before its replies come.
        fm.beginTransaction().attach(teachers).commitNow();
        fm.beginTransaction().detach(teachers).commitNow();
        // Every reply lands while both views are gone.
        landed();

        // Both tabs are shown again and must still load.
        fm.beginTransaction().attach(mine).attach(teachers).commitNow();
        pickCity(main, "西安");
        // The teacher list still loads for the picked city.
        waitRows(main, tabPage(teachers), R.id.tv_teachername, teacherName);
        click(main, R.id.tv_tab_mine);
        final GridView menu = (GridView) mine.getView().findViewById(R.id.gv);
        waitFor("the mine menu", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The mine menu still loads its items.
                return menu.getCount() > 3;
            }
        });
    }

    @Test
    public void cityPickedBeforeTheTypesOrLocatedWithoutAFixIsKept() throws Exception {
        // With the server down from the start, the course types never load.
        serverDown(true);
        MainActivity main = open(MainActivity.class);
        // The failing first load shows the 服务器异常 toast.
        waitForToast("服务器异常 ！");
        landed();
        serverDown(false);
        click(main, R.id.tv_tab_teacher);
        View teachers = fragment(main, com.cyneno.teach.fragment.TeacherFragment.class).getView();
        // tapCity, unlike pickCity, doesn't wait for the type tabs, which never loaded here.
        tapCity(teachers, "西安");
        assertEquals("西安", SPutils.get("city"));
        // Both the saved city and the label show 西安.
        assertEquals("西安", ((TextView) teachers.findViewById(R.id.tv_city)).getText().toString());
        // No location fix yet: 定位 leaves the city as it was.
        tapCity(teachers, "定位");
        // The saved city is unchanged.
        assertEquals("西安", SPutils.get("city"));
        assertEquals("西安", ((TextView) teachers.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void locatedCityWithoutTheCitySuffixIsShownAndPickedWhole() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tv_tab_teacher);
        landed();
        com.cyneno.teach.fragment.TeacherFragment teachers = fragment(main, com.cyneno.teach.fragment.TeacherFragment.class);
        // The location client reports a fix in an autonomous prefecture, whose name has no 市.
        teachers.mLocationListener.onLocationChanged(located("延边朝鲜族自治州", "吉林省", "222400"));
        // The label shows the city name as reported, with no 市 added.
        TextView label = teachers.getView().findViewById(R.id.tv_city);
        assertEquals("延边朝鲜族自治州", label.getText().toString());
        // The picker offers the fix as 定位： plus the name; picking it saves the whole name.
        tapCity(teachers.getView(), "定位：延边朝鲜族自治州");
        assertEquals("延边朝鲜族自治州", SPutils.get("city"));
        assertEquals("延边朝鲜族自治州", label.getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** Scrolls the list to its end (which starts a load-more), lets the 1000 ms delay pass, waits for the rows. */
    private static void nextPage(Activity activity, final Screen screen, final int rows) throws Exception {
        android.support.v7.widget.RecyclerView list = screen.root().findViewById(R.id.recycler_view_test_rv);
        // Scrolling to the adapter's last item reaches the end of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(activity);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Waits for exactly this many rows; any other count times out.
        waitFor(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowCount(screen.root()) == rows;
            }
        });
    }

    /** On the teacher tab: the city label opens the picker, the item is tapped; waits for the app's requests. */
    private static void tapCity(View teachers, String item) throws Exception {
        // Remembers the latest dialog so the wait only passes for a new one.
        final Dialog before = ShadowDialog.getLatestDialog();
        teachers.findViewById(R.id.tv_city).performClick();
        waitFor("the city picker", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        boolean found = false;
        for (int i = 0; i < items.getCount(); i++) {
            // Items are compared as whole strings, and every match is clicked.
            if (item.equals(items.getItemAtPosition(i))) {
                items.performItemClick(null, i, i);
                found = true;
            }
        }
        assertTrue("no city " + item, found);
        // Waits for the reload the pick starts.
        landed();
    }

    /** A location fix as the location client delivers it. */
    private static com.amap.api.location.AMapLocation located(String city, String province, String adCode) throws Exception {
        // AMapLocation is built through a declared constructor taking a Location and three
        // strings, made accessible by reflection; the strings are passed as province, city and
        // area code.
        java.lang.reflect.Constructor<com.amap.api.location.AMapLocation> fix = com.amap.api.location.AMapLocation.class
                .getDeclaredConstructor(android.location.Location.class, String.class, String.class, String.class);
        fix.setAccessible(true);
        // A Location with provider "gps" and no position set.
        return fix.newInstance(new android.location.Location("gps"), province, city, adCode);
    }

    /**
     * On a search screen showing a one-page search: a new search of 21 results, whose pages load
     * on after a failed load-more, and a failed refresh that stops its indicator.
     */
    private static void pagesAfterAOnePageSearch(final Activity search, String keyword) throws Exception {
        type(search, R.id.activity_main_input_edittext, keyword);
        click(search, R.id.tv_right);
        // Page one of the new search holds 10 rows.
        waitFor("page one", rows(search, 10));
        com.andview.refreshview.XRefreshView list = search.findViewById(R.id.xrefreshview);
        // The first load-more fails; the next one, with the server back, must still load page two.
        serverDown(true);
        loadMore(list);
        waitForToast("服务器异常 ！");
        serverDown(false);
        loadMore(list);
        waitFor("page two", rows(search, 20));
        loadMore(list);
        // Page three holds the 21st result.
        waitFor("page three", rows(search, 21));

        // Clears earlier toasts so the refresh's failure is the one awaited.
        ShadowToast.reset();
        serverDown(true);
        // A refresh with the server down must fail and stop its indicator.
        list.startRefresh();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitForToast("服务器异常 ！");
        // The refresh header no longer says 正在刷新...; the server stays down until AppTestBase's
        // @After brings it back.
        assertFalse(texts(list, 0).contains("正在刷新..."));
    }

    private static void loadMore(com.andview.refreshview.XRefreshView list) {
        // notifyLoadMore starts a load-more, then 1000 ms of main-looper time let its delay pass.
        list.notifyLoadMore();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static Callable<Boolean> rows(final Activity activity, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowCount(activity) == count;
            }
        };
    }

    /** Publishes a course as SendCourseActivity does (rest-api.md E10); returns its id. */
    private static String publish(String teacher, String type, String name, String city) throws Exception {
        // The course day is ten days ahead, so the course starts in the future.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 10L * 86400000L));
        Map<String, String> course = new HashMap<>();
        course.put("courseType", type);
        course.put("courseName", name);
        course.put("courseNeedTime", "1");
        // Begin and end are sent as date plus hour, from 09 to 11.
        course.put("courseBeginTime", day + " 09");
        course.put("courseEndTime", day + " 11");
        course.put("courseShape", "0");
        course.put("courseLearnCity", city);
        course.put("courseLearnAddress", city + "市雁塔区小寨路1号");
        // For a name ending in 素描 this gives 素描描述; courseNotice follows the same rule with 须知.
        course.put("courseDescription", name.substring(name.length() - 2) + "描述");
        course.put("courseNotice", name.substring(name.length() - 2) + "须知");
        course.put("learnerNum", "1");
        // No image is sent.
        course.put("courseImg", "");
        // The backend's reply carries the new course id in data.
        return api("POST", "/teacher/" + teacher, course).get("data").getAsString();
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        // Keys and values alternate; an odd count throws ArrayIndexOutOfBoundsException at the
        // last key.
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    private JsonArray followedCourses() throws Exception {
        // Only the first page of ten is read, enough for the few follows these tests make.
        return api("GET", "/careCourse/" + studentId + "?pageNum=1&pageSize=10", null).getAsJsonObject("data").getAsJsonArray("data");
    }

    private JsonArray followedTeachers() throws Exception {
        // Only the first page of ten is read, as with followedCourses.
        return api("GET", "/careTeacher/" + studentId + "?pageNum=1&pageSize=10", null).getAsJsonObject("data").getAsJsonArray("data");
    }

    private static List<String> names(JsonArray rows) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : rows) {
            // Each row's courseName, in the backend's order.
            names.add(e.getAsJsonObject().get("courseName").getAsString());
        }
        return names;
    }

    private SearchCourseActivity searchCourse(String keyword) throws Exception {
        SearchCourseActivity search = open(SearchCourseActivity.class);
        type(search, R.id.activity_main_input_edittext, keyword);
        click(search, R.id.tv_right);
        // Returns once a row named exactly as the keyword shows.
        waitRows(search, R.id.tv_coursename, keyword);
        return search;
    }

    private SearchTeacherActivity searchTeacher() throws Exception {
        SearchTeacherActivity search = open(SearchTeacherActivity.class);
        type(search, R.id.activity_main_input_edittext, teacherName);
        click(search, R.id.tv_right);
        // Returns once a row with the teacher's name shows.
        waitRows(search, R.id.tv_teachername, teacherName);
        return search;
    }

    /**
     * On the teacher tab, once its tabs have loaded and no request is in flight: the city label
     * opens the picker, the city is tapped; waits for the reload to land.
     */
    private static void pickCity(MainActivity main, String city) throws Exception {
        click(main, R.id.tv_tab_teacher);
        View teachers = fragment(main, com.cyneno.teach.fragment.TeacherFragment.class).getView();
        // The tab strip's first child holds the tabs, which exist once the course types have
        // loaded.
        final ViewGroup tabs = (ViewGroup) ((ViewGroup) teachers.findViewById(R.id.tabs)).getChildAt(0);
        waitFor("the teacher tabs", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabs.getChildCount() > 0;
            }
        });
        // Letting the first loads land keeps them apart from the reload the pick starts.
        landed();
        tapCity(teachers, city);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Searches only the activity's own fragments, not child fragments; the first of the type
        // wins, and none throws AssertionError.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static Activity main(Fragment f) {
        return f.getActivity();
    }

    private static void clickTab(Activity activity, View root, String title) {
        // Clicks every shown text view under tabs whose text equals the title, then lays out so
        // the new page is measured.
        for (View v : views(root.findViewById(R.id.tabs), 0)) {
            if (v instanceof TextView && title.equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
        layout(activity);
    }

    /**
     * Shows the 美术 tab, which makes the pager create the 音乐 and 美术 pages, and lets their loads
     * land. A page's first load, made as the pager creates it, asks for the type chosen before the
     * tap and may answer after the tapped type's own load; the checks then switch between pages
     * that exist, whose only loads are for their own type.
     */
    private static void openTypePages(Activity activity, View tabHost) throws Exception {
        clickTab(activity, tabHost, "美术");
        landed();
    }

    /** A layout pass at the screen's size (set tall enough for twenty rows). */
    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        android.util.DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // Measured and laid out exactly at the configured screen size, 360 dp wide and 6000 dp
        // tall, so many rows are laid out at once.
        decor.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, screen.widthPixels, screen.heightPixels);
        // Runs the main looper so work posted during layout is done.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The shown views under root with this id (0: every TextView). */
    private static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        // A null root, or a view that isn't shown, yields nothing, its subtree included.
        if (root == null || !root.isShown()) {
            return found;
        }
        // With id 0 every TextView matches; otherwise only views with that id.
        if (id == 0 ? root instanceof TextView : root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View v : views(root, id)) {
            // Views with the id that aren't TextViews are skipped.
            if (v instanceof TextView) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the screen shows: a whole activity, or the page its pager shows. */
    private interface Screen {
        /**
         * May return null while the pager's page isn't created yet; views treats null as empty.
         */
        View root();
    }

    private static Screen whole(final Activity activity) {
        return new Screen() {
            @Override
            public View root() {
                return activity.getWindow().getDecorView();
            }
        };
    }

    /** The page shown by the pager under host, whose fragments fm holds. */
    private static Screen page(final FragmentManager fm, final View host) {
        return new Screen() {
            @Override
            public View root() {
                ViewPager pager = host.findViewById(R.id.pager);
                // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>,
                // so this finds the current page's fragment.
                Fragment f = fm.findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
                return f == null ? null : f.getView();
            }
        };
    }

    private static Screen tabPage(Fragment tab) {
        // A tab's pages live in the tab fragment's child fragment manager.
        return page(tab.getChildFragmentManager(), tab.getView());
    }

    private static Screen page(FragmentActivity activity) {
        // An activity's pages live in its own support fragment manager.
        return page(activity.getSupportFragmentManager(), activity.getWindow().getDecorView());
    }

    private static List<String> shown(Activity activity, Screen screen, int id) {
        // Laying out first makes newly bound rows count.
        layout(activity);
        return texts(screen.root(), id);
    }

    private static void waitRows(final Activity activity, final Screen screen, final int id, final String text) throws Exception {
        waitFor("a row " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(activity, screen, id).contains(text);
            }
        });
    }

    private static void waitRows(Activity activity, int id, String text) throws Exception {
        waitRows(activity, whole(activity), id, text);
    }

    /** The shown list is loaded (rows or the empty state) and holds no row with this text. */
    private static Callable<Boolean> emptyOrWithout(final Activity activity, final Screen screen, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Every shown text, to find the empty-state message.
                List<String> all = shown(activity, screen, 0);
                // Either the empty state or some row with the id must show, so the check can't
                // pass while the list is still blank.
                return !all.contains(text) && (all.contains("暂无数据") || !texts(screen.root(), id).isEmpty());
            }
        };
    }

    /** The row (a child of the list) whose view with this id shows the text. */
    private static View row(Activity activity, Screen screen, int id, String text) {
        layout(activity);
        for (View v : views(screen.root(), id)) {
            if (text.equals(((TextView) v).getText().toString())) {
                View child = v;
                ViewParent parent = v.getParent();
                // Walks up from the matched view until the parent is the RecyclerView; the child
                // just below it is the row. A view outside any RecyclerView ends in a
                // NullPointerException.
                while (!(parent instanceof android.support.v7.widget.RecyclerView)) {
                    child = (View) parent;
                    parent = parent.getParent();
                }
                return child;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static View row(Activity activity, int id, String text) {
        return row(activity, whole(activity), id, text);
    }

    /** Taps a row as a person does: on its card. */
    private static void tap(View row) {
        // The click goes to the row's card_view, as a tap on the card would.
        row.findViewById(R.id.card_view).performClick();
    }

    private static int rowCount(Activity activity) {
        return rowCount(activity.getWindow().getDecorView());
    }

    private static int rowCount(View root) {
        android.support.v7.widget.RecyclerView list = root.findViewById(R.id.recycler_view_test_rv);
        // Counts through the list's BaseRecyclerAdapter with getAdapterItemCount.
        return ((com.andview.refreshview.recyclerview.BaseRecyclerAdapter) list.getAdapter()).getAdapterItemCount();
    }

    private static int res(ImageView view) {
        // Robolectric's shadow reports the resource id the drawable was created from, so hearts
        // are compared by their R.mipmap ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static View stateView(View status) {
        // The status layout's first child, the state text that is clicked to retry.
        return ((ViewGroup) status).getChildAt(0);
    }
}
