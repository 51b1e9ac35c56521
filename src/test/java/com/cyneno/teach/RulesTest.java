/*
 * Checks the card-number, status-code, phone and ID-card validators, the JSON that PostBody
 * builds, and how MyCallback splits replies, with no screens involved. The callback test makes
 * real Retrofit calls to three ends: the backend in server, a local HttpServer that always answers
 * HTTP 500, and a port nothing listens on. api builds a Retrofit client whose callbacks run on the
 * network thread. outcome enqueues a call and blocks on a latch until one of MyCallback's two
 * methods has fired, then returns whatever that method received.
 */
package com.cyneno.teach;

import com.cyneno.teach.bean.LiginData;
import com.cyneno.teach.bean.TypeData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.PostBody;
import com.cyneno.teach.http.RetrofitInterface;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.CheckBankCard;
import com.cyneno.teach.utils.IdentityUtils;
import com.cyneno.teach.utils.VerificationUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The plain rules the screens rest on: card numbers, reply status codes, the routing of replies to
 * MyCallback, phone and ID-card numbers, and the JSON of request bodies. Under Robolectric, because
 * Retrofit needs Android's classes to work once they are on the class path.
 */
public class RulesTest extends AppTestBase {

    @Test
    public void bankCardNumbersPassOnlyWithLengthAndLuhnCheckDigit() {
        // The test expects the Luhn digit of the payload. Doubling every second digit from the
        // right (1, 8, 3, 2, 9) gives 2, 16, 6, 4, 18; two-digit results fold to 7 and 9. Adding
        // those to the kept digits gives 67, and 10 minus 67 mod 10 is 3.
        assertEquals('3', CheckBankCard.getBankCardCheckCode("7992739871"));
        assertTrue(CheckBankCard.checkBankCard("6222021001115432228"));
        // Same digits with only the last one changed, so the length is right and only the check
        // digit fails.
        assertFalse(CheckBankCard.checkBankCard("6222021001115432224"));
        // Lengths pinned here: 15 and 19 digits can pass, while 14 and 20 fail.
        assertTrue(CheckBankCard.checkBankCard("622202100111541"));
        assertFalse(CheckBankCard.checkBankCard("62220210011154"));
        assertFalse(CheckBankCard.checkBankCard("62220210011154322280"));
        // A letter in place of a digit fails even at the valid length of 19.
        assertFalse(CheckBankCard.checkBankCard("6222a21001115432228"));
    }

    @Test
    public void onlyZeroAndTwoHundredCountAsSuccess() {
        assertTrue(SuccessUtils.isSuccess("200"));
        assertTrue(SuccessUtils.isSuccess("0"));
        assertTrue(SuccessUtils.isSuccess(200));
        assertFalse(SuccessUtils.isSuccess("500"));
        // A leading space is enough to fail, so the code is compared as given, untrimmed.
        assertFalse(SuccessUtils.isSuccess(" 200"));
        // The cast selects the String overload; null counts as a failure rather than throwing.
        assertFalse(SuccessUtils.isSuccess((String) null));
        assertFalse(SuccessUtils.isSuccess(-1));
    }

    @Test
    public void myCallbackRoutesReplyBodiesToOnResponseAndTheRestToOnFailure() throws Exception {
        // Port 0 lets the system pick a free port. The handler sends status 500 with a JSON body
        // that still parses, so the HTTP status can be told apart from the body's own status.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                byte[] out = "{\"status\":\"500\",\"msg\":\"服务器错误\"}".getBytes("UTF-8");
                ex.sendResponseHeaders(500, out.length);
                ex.getResponseBody().write(out);
                ex.close();
            }
        });
        broken.start();
        // Binds a free port, notes it and closes it, so the URL points where nothing is listening
        // and the call fails to connect.
        ServerSocket socket = new ServerSocket(0);
        String closed = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        socket.close();
        try {
            // 2xx with a body: onResponse gets the parsed body, a business error included
            TypeData types = (TypeData) outcome(api(server.baseUrl()).courseType());
            // The first course type the backend lists; the main screen's menu shows the same name
            // second in StartPathTest.
            assertEquals("语文", types.getData().get(0).getCourseTypeName());
            Map<String, String> login = new LinkedHashMap<>();
            login.put("userName", "13900000000");
            login.put("userLoginPassword", "wrong");
            assertEquals("401", ((LiginData) outcome(api(server.baseUrl()).login(PostBody.toBody(login)))).getStatus());
            // non-2xx, though its body parses: onFailure
            ErrorBean serverError = (ErrorBean) outcome(api("http://127.0.0.1:" + broken.getAddress().getPort() + "/").courseType());
            assertTrue(serverError.getMsg(), serverError.getMsg().contains("500"));
            // no connection: onFailure
            assertNotNull(((ErrorBean) outcome(api(closed).courseType())).getMsg());
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server thread
            // running.
            broken.stop(0);
        }
    }

    @Test
    public void phoneNumbersAreElevenDigitMainlandMobiles() {
        assertTrue(VerificationUtil.isPhone("13912345678"));
        assertTrue(VerificationUtil.isPhone("19912345678"));
        assertFalse(VerificationUtil.isPhone("12912345678"));
        assertFalse(VerificationUtil.isPhone("1391234567"));
        assertFalse(VerificationUtil.isPhone("139123456789"));
        assertFalse(VerificationUtil.isPhone("1391234567a"));
        assertFalse(VerificationUtil.isPhone(null));
    }

    @Test
    public void idCardsNeedEighteenCharactersARealBirthDateAndTheCheckDigit() {
        assertTrue(IdentityUtils.checkIDCard("110101199003074477"));
        assertTrue(IdentityUtils.checkIDCard("11010519491231002X"));
        assertTrue(IdentityUtils.checkIDCard("11010519491231002x"));
        assertFalse(IdentityUtils.checkIDCard("110101199003074478"));
        assertFalse(IdentityUtils.checkIDCard("110101199002301236"));
        assertTrue(IdentityUtils.checkIDCard("440304200002291236"));
        assertFalse(IdentityUtils.checkIDCard("11010119900307447"));
        assertFalse(IdentityUtils.checkIDCard("1101011990030744770"));
        assertFalse(IdentityUtils.checkIDCard(null));
    }

    @Test
    public void postBodyIsTheMapAsJson() throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("userPhone", "13912345678");
        map.put("userRealName", "张三");
        RequestBody body = PostBody.toBody(map);
        // The exact media type, charset included, as written into the request header.
        assertEquals("application/json; charset=utf-8", body.contentType().toString());
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        JsonObject json = new Gson().fromJson(buffer.readUtf8(), JsonObject.class);
        assertEquals(2, json.size());
        assertEquals("13912345678", json.get("userPhone").getAsString());
        assertEquals("张三", json.get("userRealName").getAsString());
    }

    /**
     * Creates a fresh client per base URL with Gson conversion. The callback executor runs each
     * callback at once on the thread that finished the call. Retrofit on Android would otherwise
     * post the callback to the main looper, which under Robolectric does not run while this thread
     * waits in outcome, so the latch would time out.
     */
    private static RetrofitInterface api(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        command.run();
                    }
                }).build().create(RetrofitInterface.class);
    }

    /** Enqueues the call through a MyCallback: the body it handed to onResponse, or the ErrorBean handed to onFailure. */
    private static <T> Object outcome(Call<T> call) throws Exception {
        // A one-element array, because the anonymous callback can only write through a final
        // reference.
        final Object[] result = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        call.enqueue(new MyCallback<T>() {
            @Override
            public void onResponse(T body) {
                result[0] = body;
                done.countDown();
            }

            @Override
            public void onFailure(ErrorBean error) {
                result[0] = error;
                done.countDown();
            }
        });
        // Fails if neither callback fires within 10 seconds. The latch's countdown also makes the
        // write to result[0] visible to this thread.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result[0];
    }
}
