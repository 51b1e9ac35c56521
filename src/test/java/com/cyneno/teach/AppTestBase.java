package com.cyneno.teach;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyneno.teach.http.Constant;
import com.cyneno.teach.http.RetrofitInterface;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.utils.SPutils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import teachserver.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the backend stand-in, started once in-process
 * and shared by every test; each test makes its own users.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;
    private static Object liveApi;
    private static int phones = (int) (System.nanoTime() % 100000);

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("teach.server", server.baseUrl());
        }
    }

    /** Points the app at a port nothing listens on, so its requests fail, or (false) back at the stand-in. */
    protected static void serverDown(boolean down) throws Exception {
        Field field = RetrofitManager.class.getDeclaredField("retrofitInterface");
        field.setAccessible(true);
        RetrofitManager.getInstance();
        if (liveApi == null) {
            liveApi = field.get(null);
        }
        if (!down) {
            field.set(null, liveApi);
            return;
        }
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = socket.getLocalPort();
        socket.close();
        field.set(null, new Retrofit.Builder().baseUrl("http://127.0.0.1:" + port + "/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(RetrofitInterface.class));
    }

    @After
    public void serverUp() throws Exception {
        if (liveApi != null) {
            serverDown(false);
        }
    }

    /** A fresh mainland mobile number no other test has used. */
    protected static String newPhone() {
        return String.format("139%08d", ++phones);
    }

    /** A user made through the backend, as another device would; returns the user id. */
    protected static String register(String phone, String password, boolean student) throws Exception {
        api("POST", "/msg", Collections.singletonMap("userPhone", phone));
        Map<String, String> form = new HashMap<>();
        form.put("userPhone", phone);
        form.put("validatedCode", server.smsCode(phone));
        form.put("userLoginPassword", password);
        form.put("userRealName", student ? "学生" + phone.substring(7) : "老师" + phone.substring(7));
        form.put("isStudent", student ? "1" : "0");
        return api("POST", "/user/register", form).get("data").getAsString();
    }

    /**
     * Registers a user through the backend and leaves the app logged in as that user, as
     * LoginActivity does: UserId saved, user info cached. Returns the user id.
     */
    protected static String signIn(String phone, String password, boolean student) throws Exception {
        String userId = register(phone, password, student);
        SPutils.put("UserId", userId);
        Constant.userInfoData = RetrofitManager.getInstance().userInfo(userId).execute().body();
        return userId;
    }

    /** Loops the main looper until the condition holds; OkHttp answers on its own threads. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the app has no request in flight and their replies have run. */
    protected static void landed() throws Exception {
        Field field = RetrofitManager.class.getDeclaredField("client");
        field.setAccessible(true);
        final okhttp3.Dispatcher requests = ((okhttp3.OkHttpClient) field.get(null)).dispatcher();
        waitFor("the requests in flight", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (requests.runningCallsCount() + requests.queuedCallsCount() > 0) {
                    return false;
                }
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return requests.runningCallsCount() + requests.queuedCallsCount() == 0;
            }
        });
    }

    /** Lets requests in flight land, for checks that nothing happened. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Builds the screen the given one started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        final Activity activity = from;
        final Intent[] started = new Intent[1];
        waitFor("a started screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        org.junit.Assert.assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Calls the backend directly, for data that another user's screens would put there. */
    protected static JsonObject api(String method, String path, Map<String, ?> body) throws Exception {
        RequestBody requestBody = body == null ? null
                : RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
        Request request = new Request.Builder().url(server.baseUrl() + path.substring(1))
                .method(method, requestBody).build();
        String reply = new OkHttpClient().newCall(request).execute().body().string();
        return new Gson().fromJson(reply, JsonObject.class);
    }
}
