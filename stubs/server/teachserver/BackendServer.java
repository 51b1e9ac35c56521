// Stands in for the app's REST backend: every route of http/RetrofitInterface, in-memory state, settings from seed.json.
package teachserver;

/*
 * Conventions: envelope {status, msg, data}, success "200", business
 * errors as HTTP 200 with another status, every scalar a JSON string, lists never null. The acting
 * user comes from the path, the query or the body; teacherId == the teacher's userId.
 *
 * Alipay order string, returned as `data` by POST /pay and POST /pay/orderd with payType 1 and by
 * POST /pay/ali/{userId}/recharge:
 *   app_id=teach-stand-in&out_trade_no=ID&total_amount=AMOUNT&subject=SUBJECT&notify_url=URL
 * every value URL-encoded (UTF-8). ID is the order id or the recharge id. The notify address is the
 * value of the `notify_url=` parameter, URL-decoded:
 *   http://127.0.0.1:PORT/alipay/notify?orderId=ID
 * A GET or POST to it marks that order (or recharge) paid and answers the text "success".
 *
 * Codes: appointment orderCourseStatus 0 pending, 1 cancelled, 3 refused, 5 agreed; order
 * orderStatus 0 待支付, 1 订单处理中, 2 订单完成, 3 退款中, 4 退款完成, 5 拒绝退款 (lists show the label);
 * teacherIdentificationStatus 0 none, 1 pending (nothing decides, so it stays pending), 2 identified
 * (the seeded teacher); teacherEvaluateType 0 good, 1 medium, 2 bad.
 *
 * seed.json also holds the seeded teachers, with their courses and evaluations, loaded at start as
 * registration, identification and publishing would store them; the pictures it names (banners, menu icons,
 * identification pictures: files beside it) are served under /files/.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class BackendServer {

    private static final String[] LEVELS = {"初级", "中级", "高级"};
    private static final String[] ORDER_LABELS = {"待支付", "订单处理中", "订单完成", "退款中", "退款完成", "拒绝退款"};

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject seed;
    private final File uploadDir;
    private final Random random = new Random();
    private int nextId = 1;

    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> courses = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> bookings = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> recharges = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> withdrawals = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> bankCards = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> aliPays = new HashMap<>(); // by userId
    private final Map<String, Map<String, String>> evaluations = new LinkedHashMap<>();
    private final Set<String> careCourses = new LinkedHashSet<>(); // "userId/courseId"
    private final Set<String> careTeachers = new LinkedHashSet<>(); // "userId/teacherId"
    private final Map<String, String> smsCodes = new HashMap<>(); // phone -> last code
    private final Set<String> usedSms = new LinkedHashSet<>(); // phones whose last code was used

    private BackendServer(int port) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        seed = new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
        in.close();
        uploadDir = Files.createTempDirectory("teach-uploads").toFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        servePictures(seed);
        seedTeachers();
        server.start();
    }

    /** Copies each picture the seed names (a value ending in .png) into the upload folder and puts its served address in its place. */
    private void servePictures(JsonElement e) throws IOException {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                servePictures(item);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                String pic = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "";
                if (pic.endsWith(".png")) {
                    Files.copy(BackendServer.class.getResourceAsStream(pic), new File(uploadDir, pic).toPath(),
                            StandardCopyOption.REPLACE_EXISTING);
                    f.setValue(new JsonPrimitive(baseUrl() + "files/" + pic));
                } else {
                    servePictures(f.getValue());
                }
            }
        }
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + s.baseUrl());
    }

    // ------------------------------------------------------------------ transport

    private static class Req {
        String verb;
        String[] segs;
        Map<String, String> p = new HashMap<>(); // query and body parameters
        List<String> args = new ArrayList<>();
        byte[] file;
        String fileName;

        String get(String... keys) {
            for (String k : keys) {
                String v = p.get(k);
                if (v != null && !v.trim().isEmpty()) {
                    return v.trim();
                }
            }
            return null;
        }

        String arg(int i) {
            return args.get(i);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                File f = new File(uploadDir, new File(path.substring(7)).getName());
                if (f.isFile()) {
                    out = Files.readAllBytes(f.toPath());
                    String n = f.getName().toLowerCase();
                    type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
                } else {
                    code = 404;
                    out = new byte[0];
                }
            } else {
                Req r = read(ex);
                Object reply;
                synchronized (this) {
                    reply = route(r);
                }
                if (reply == null) {
                    code = 404;
                    reply = err("404", "接口不存在");
                }
                if (reply instanceof String) {
                    type = "text/plain; charset=utf-8";
                    out = ((String) reply).getBytes("UTF-8");
                } else {
                    out = gson.toJson(reply).getBytes("UTF-8");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = gson.toJson(err("500", "服务器错误")).getBytes("UTF-8");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.verb = ex.getRequestMethod().toUpperCase();
        List<String> segs = new ArrayList<>();
        for (String s : ex.getRequestURI().getPath().split("/")) {
            if (!s.trim().isEmpty()) {
                segs.add(s.trim());
            }
        }
        r.segs = segs.toArray(new String[0]);
        form(ex.getRequestURI().getRawQuery(), r.p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        byte[] body = buf.toByteArray();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        if (ct.startsWith("multipart/")) {
            multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else {
            String text = new String(body, "UTF-8").trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } else {
                form(text, r.p);
            }
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
    }

    /** Keeps the first file part (whatever its name: a part with a file name, a content type or no name); plain fields go into the parameters. */
    private static void multipart(byte[] body, String boundary, Req r) throws IOException {
        String all = new String(body, "ISO-8859-1");
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int headEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + delim, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = all.substring(start, headEnd);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null || name == null || head.toLowerCase().contains("content-type:")) {
                if (r.file == null) {
                    r.fileName = fileName;
                    r.file = all.substring(headEnd + 4, next).getBytes("ISO-8859-1");
                }
            } else if (name != null) {
                r.p.put(name, new String(all.substring(headEnd + 4, next).getBytes("ISO-8859-1"), "UTF-8"));
            }
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static boolean is(Req r, String verb, String pattern) {
        String[] p = pattern.split("/");
        if (!r.verb.equals(verb) || p.length != r.segs.length) {
            return false;
        }
        List<String> args = new ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("*")) {
                args.add(r.segs[i]);
            } else if (!p[i].equals(r.segs[i])) {
                return false;
            }
        }
        r.args = args;
        return true;
    }

    // ------------------------------------------------------------------ router

    private Object route(Req r) throws IOException {
        // content
        if (is(r, "GET", "menu/android/home")) return userInfo(r.get("userId"));
        if (is(r, "GET", "menu/android/main")) return ok(seed.get("mainMenus"));
        if (is(r, "GET", "banner/android")) return ok(seed.get("banners"));
        if (is(r, "GET", "aboutUs")) return ok(seed.get("aboutUs"));
        if (is(r, "GET", "contactUs")) return ok(map("contactUs", seed.getAsJsonObject("aboutUs").get("aboutUsContactUs").getAsString()));
        if (is(r, "GET", "courseType")) return ok(seed.get("courseTypes"));
        // accounts
        if (is(r, "POST", "msg")) return sendSms(r.get("userPhone", "phone"));
        if (is(r, "POST", "user/register")) return register(r);
        if (is(r, "POST", "login")) return login(r);
        if (is(r, "GET", "user/*/info")) return profile(r.arg(0));
        if (is(r, "PUT", "user/*/password")) return password(r.arg(0), r.get("newPassword"), null);
        if (is(r, "POST", "user/*/forgetPassword")) return password(r.arg(0), r.get("newPassword"), r.get("validatedCode") == null ? "" : r.get("validatedCode"));
        if (is(r, "POST", "user/*/headPic")) return upload(r, r.arg(0));
        if (is(r, "GET", "user/*/money")) return wallet(r.arg(0));
        if (is(r, "GET", "user/*/aliPay")) return aliPayInfo(r.arg(0));
        if (is(r, "POST", "user/*/aliPay")) return bindAliPay(r.arg(0), r);
        if (is(r, "GET", "user/*/bankCard")) return bankCards(r.arg(0));
        if (is(r, "POST", "user/*/bankCard")) return addBankCard(r.arg(0), r);
        if (is(r, "GET", "user/*")) return phoneLookup(r.arg(0));
        if (is(r, "PUT", "user/*")) return updateProfile(r.arg(0), r);
        // uploads
        if (r.segs.length >= 3 && r.segs[0].equals("upload") && r.verb.equals("POST")) return upload(r, null);
        // teachers and courses
        if (is(r, "GET", "teacher")) return teacherList(r);
        if (is(r, "GET", "teacher/course/*")) return ok(page(courseRows(r.arg(0), r.get("userId")), r));
        if (is(r, "GET", "teacher/evaluate/*")) return ok(page(evaluationRows(r.arg(0)), r)); // only seeded: no endpoint creates evaluations
        if (is(r, "GET", "teacher/*/identification")) return identification(r.arg(0));
        if (is(r, "POST", "teacher/*/identification")) return identify(r.arg(0), r);
        if (is(r, "GET", "teacher/*")) return teacherInfo(r.arg(0), r.get("userId"));
        if (is(r, "POST", "teacher/*")) return publish(r.arg(0), r);
        if (is(r, "GET", "course")) return courseList(r, false);
        if (is(r, "GET", "index")) return courseList(r, true);
        if (is(r, "GET", "course/*")) return courseInfo(r.arg(0), r.get("userId"));
        // follows
        if (is(r, "POST", "careTeacher")) return careTeacher(r.get("userId"), r.get("teacherId"));
        if (is(r, "POST", "careCourse")) return careCourse(r.get("userId"), r.get("courseId"));
        if (is(r, "GET", "careTeacher/*")) return followedTeachers(r.arg(0), r);
        if (is(r, "GET", "careCourse/*")) return followedCourses(r.arg(0), r);
        // bookings
        if (is(r, "POST", "orderCourse")) return book(r);
        if (is(r, "GET", "orderCourse/*")) return studentBookings(r.arg(0), r);
        if (is(r, "DELETE", "orderCourse/*")) return cancelBooking(r.arg(0));
        if (is(r, "GET", "handlerOrderCourse/*")) return teacherBookings(r.arg(0), r);
        if (is(r, "POST", "handlerOrderCourse/*")) return handleBooking(r.arg(0), r.get("operation"));
        // orders, payment, wallet
        if (is(r, "POST", "order")) return placeOrder(r);
        if (is(r, "POST", "pay")) return pay(r);
        if (is(r, "POST", "pay/orderd")) return payExisting(r);
        if (is(r, "POST", "pay/ali/*/recharge")) return recharge(r.arg(0), r);
        if (is(r, "GET", "order/*")) return orderList(r.arg(0), r, false);
        if (is(r, "GET", "order/*/teacher")) return orderList(r.arg(0), r, true);
        if (is(r, "POST", "takeMoney/*")) return takeMoney(r.arg(0), r);
        if (is(r, "GET", "alipay/notify") || is(r, "POST", "alipay/notify")) return alipayNotify(r.get("orderId", "out_trade_no"));
        return null;
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, Object> env(String status, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return env("200", "成功", data);
    }

    private static Map<String, Object> err(String status, String msg) {
        return env(status, msg, null);
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return m;
    }

    private static String s(Map<String, String> m, String k) {
        String v = m == null ? null : m.get(k);
        return v == null ? "" : v;
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static BigDecimal money(String v) {
        try {
            return new BigDecimal(empty(v) ? "0" : v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String fmt(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static void add(Map<String, String> m, String k, BigDecimal v) {
        m.put(k, fmt(money(m.get(k)).add(v)));
    }

    private static int toInt(String v, int def) {
        try {
            return empty(v) ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String noShi(String city) {
        city = city == null ? "" : city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** "yyyy-MM-dd HH", "yyyy-MM-dd HH:mm" or "...:ss" to "yyyy-MM-dd HH:mm"; null when unreadable. */
    private static String normTime(String v) {
        if (v == null) {
            return null;
        }
        v = v.trim();
        if (v.length() == 13) {
            v = v + ":00";
        } else if (v.length() > 16) {
            v = v.substring(0, 16);
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setLenient(false);
        try {
            return f.format(f.parse(v));
        } catch (ParseException e) {
            return null;
        }
    }

    private Map<String, String> user(String id) {
        return id == null ? null : users.get(id);
    }

    private Map<String, String> teacher(String id) {
        Map<String, String> u = user(id);
        return u != null && !"1".equals(u.get("isStudent")) ? u : null;
    }

    private Map<String, String> byPhone(String phone) {
        for (Map<String, String> u : users.values()) {
            if (u.get("userPhone").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private static String name(Map<String, String> u) {
        for (String k : new String[]{"teacherRealName", "userRealName", "userNickName", "userPhone"}) {
            if (!empty(u.get(k))) {
                return u.get(k);
            }
        }
        return "";
    }

    private static String level(Map<String, String> u) {
        int l = toInt(u.get("teacherLevle"), -1);
        return l >= 0 && l < LEVELS.length ? LEVELS[l] : s(u, "teacherLevle");
    }

    private String courseMoney(Map<String, String> u) {
        JsonElement p = seed.getAsJsonObject("levelPrices").get(s(u, "teacherLevle"));
        return p != null ? p.getAsString() : seed.get("defaultPrice").getAsString();
    }

    private String typeName(String v) {
        for (JsonElement e : seed.getAsJsonArray("courseTypes")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("courseTypeName").getAsString().equals(v) || t.get("courseTypeId").getAsString().equals(v)) {
                return t.get("courseTypeName").getAsString();
            }
        }
        return null;
    }

    private Map<String, Object> page(List<?> rows, Req r) {
        int size = Math.max(1, toInt(r.get("pageSize"), 10));
        int no = Math.max(1, toInt(r.get("pageNum"), 1));
        int total = rows.size();
        int totalPage = Math.max(1, (total + size - 1) / size);
        int from = Math.min(total, (no - 1) * size);
        List<Object> part = new ArrayList<Object>(rows.subList(from, Math.min(total, from + size)));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", String.valueOf(total));
        m.put("totalPage", String.valueOf(totalPage));
        m.put("pageNo", String.valueOf(no));
        m.put("pageSize", String.valueOf(size));
        m.put("dataSize", String.valueOf(part.size()));
        m.put("firstStatus", no == 1);
        m.put("previousStatus", no > 1);
        m.put("nextStatus", no < totalPage);
        m.put("contentStatus", !part.isEmpty());
        m.put("data", part);
        return m;
    }

    private static <T> List<T> newestFirst(Iterable<T> items) {
        List<T> l = new ArrayList<>();
        for (T t : items) {
            l.add(t);
        }
        Collections.reverse(l);
        return l;
    }

    // ------------------------------------------------------------------ accounts

    private Object sendSms(String phone) {
        if (empty(phone)) {
            return err("400", "手机号码不能为空！");
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        usedSms.remove(phone);
        // The code is only printed to standard output and kept for smsCode(); no text message is
        // sent to the phone.
        System.out.println("SMS to " + phone + ": " + code);
        return ok(null);
    }

    private boolean useCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone)) || usedSms.contains(phone)) {
            return false;
        }
        usedSms.add(phone);
        return true;
    }

    private Object register(Req r) {
        String phone = r.get("userPhone", "userName", "phone");
        String pass = r.get("userLoginPassword", "password", "userPassword");
        if (empty(phone)) {
            return err("400", "手机号码不能为空！");
        }
        if (pass == null || pass.length() < 3) {
            return err("400", "密码位数不能低于3位！");
        }
        if (byPhone(phone) != null) {
            return err("409", "该手机号已注册");
        }
        if (!useCode(phone, r.get("validatedCode", "code", "msgCode"))) {
            return err("400", "验证码错误");
        }
        String role = r.get("isStudent");
        boolean student;
        if (role != null) {
            student = role.equals("1") || role.equals("true");
        } else {
            role = r.get("userType", "type", "role");
            student = role == null || role.equals("1") || role.equalsIgnoreCase("student") || role.equals("学生");
        }
        Map<String, String> u = newUser(phone, pass, student, r.get("userRealName", "userNickName", "name"),
                r.get("userNickName"), r.get("userSex"));
        String invite = r.get("userInviteCode", "inviteCode");
        for (Map<String, String> o : users.values()) {
            if (o.get("userInviteCode").equals(invite)) {
                u.put("invitedBy", o.get("userId"));
            }
        }
        return ok(u.get("userId"));
    }

    private Map<String, String> newUser(String phone, String pass, boolean student, String realName, String nickName, String sex) {
        String id = newId();
        Map<String, String> u = map("userId", id, "userPhone", phone, "password", pass, "isStudent", student ? "1" : "0",
                "userRealName", realName, "userNickName", nickName,
                "userSex", sex == null ? "0" : sex, "userHeadPic", "", "userAddress", "", "userCity", "", "userSign", "",
                "userInviteCode", "YQ" + id, "invitedBy", "", "canTakeMoney", "0.00", "noCanTakeMoney", "0.00",
                "teacherIdentificationStatus", "0", "createTime", now());
        users.put(id, u);
        return u;
    }

    /** Each seeded teacher: the account, its identification fields, its courses (published as POST /teacher/{id}) and its evaluations. */
    private void seedTeachers() {
        for (JsonElement e : seed.getAsJsonArray("teachers")) {
            JsonObject t = e.getAsJsonObject();
            Map<String, String> u = newUser(t.get("userPhone").getAsString(), t.get("password").getAsString(), false,
                    t.get("userRealName").getAsString(), null, t.get("userSex").getAsString());
            strings(t, u);
            for (JsonElement c : t.getAsJsonArray("courses")) {
                Req r = new Req();
                strings(c.getAsJsonObject(), r.p);
                publish(u.get("userId"), r);
            }
            for (JsonElement v : t.getAsJsonArray("evaluations")) {
                Map<String, String> ev = map("teacherId", u.get("userId"), "evaluateUserHeadPic", "",
                        "teacherEvaluateResponse", "", "teacherEvaluateResponseTime", "");
                strings(v.getAsJsonObject(), ev);
                evaluations.put(newId(), ev);
            }
        }
    }

    /** Puts the object's plain values into the map as strings; lists and objects are left out. */
    private static void strings(JsonObject from, Map<String, String> into) {
        for (Map.Entry<String, JsonElement> f : from.entrySet()) {
            if (f.getValue().isJsonPrimitive()) {
                into.put(f.getKey(), f.getValue().getAsString());
            }
        }
    }

    private Object login(Req r) {
        Map<String, String> u = byPhone(r.get("userName", "userPhone"));
        if (u == null || !u.get("password").equals(r.get("userLoginPassword", "password"))) {
            return err("401", "用户名或密码错误");
        }
        return ok(map("userId", u.get("userId"), "isStudent", u.get("isStudent"), "userPhone", u.get("userPhone")));
    }

    private Object phoneLookup(String phone) {
        Map<String, String> u = byPhone(phone);
        return u == null ? err("404", "该手机号未注册") : ok(u.get("userId"));
    }

    /** code == null: change password (no code); otherwise the forgot-password reset, checked against the user's phone. */
    private Object password(String userId, String newPassword, String code) {
        Map<String, String> u = user(userId);
        if (u == null) {
            return err("404", "用户不存在");
        }
        if (newPassword == null || newPassword.length() < 3) {
            return err("400", "密码位数不能低于3位！");
        }
        if (code != null && !useCode(u.get("userPhone"), code)) {
            return err("400", "验证码错误");
        }
        u.put("password", newPassword);
        return ok(null);
    }

    private Object userInfo(String userId) {
        Map<String, String> u = user(userId);
        if (u == null) {
            return err("404", "用户不存在");
        }
        boolean student = "1".equals(u.get("isStudent"));
        JsonObject menu = seed.getAsJsonObject("mineMenus").getAsJsonObject(student ? "student" : "teacher");
        int courses = 0;
        int teachers = 0;
        for (String k : careCourses) {
            courses += k.startsWith(userId + "/") ? 1 : 0;
        }
        for (String k : careTeachers) {
            teachers += k.startsWith(userId + "/") ? 1 : 0;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.putAll(map("userId", userId, "isStudent", u.get("isStudent"), "studentName", name(u), "studentHeadPic", u.get("userHeadPic"),
                "teacherName", name(u), "teacherHeadPic", u.get("userHeadPic"), "careCourseNum", String.valueOf(courses),
                "careTeacherNum", String.valueOf(teachers), "teacherIdentificationStatus", u.get("teacherIdentificationStatus"),
                "courseMoney", student ? "" : courseMoney(u), "menuMatrix", menu.get("menuMatrix").getAsString(),
                "studentIdentificationImg", ""));
        d.put("menus", menu.get("menus"));
        return ok(d);
    }

    private static final String[] PROFILE = {"userId", "userPhone", "userNickName", "userRealName", "userInviteCode",
            "userHeadPic", "userSex", "userAddress", "userCity", "userSign"};

    private Object profile(String userId) {
        Map<String, String> u = user(userId);
        if (u == null) {
            return err("404", "用户不存在");
        }
        Map<String, String> d = new LinkedHashMap<>();
        for (String k : PROFILE) {
            d.put(k, s(u, k));
        }
        return ok(d);
    }

    private Object updateProfile(String userId, Req r) {
        Map<String, String> u = user(userId);
        if (u == null) {
            return err("404", "用户不存在");
        }
        String phone = r.p.get("userPhone");
        if (!empty(phone) && !phone.equals(u.get("userPhone")) && byPhone(phone) != null) {
            return err("409", "该手机号已注册");
        }
        String sex = r.p.get("userSex");
        if (sex != null && !sex.matches("[012]")) {
            return err("400", "性别有误");
        }
        for (String k : new String[]{"userRealName", "userInviteCode", "userAddress", "userCity", "userHeadPic", "userPhone", "userSex", "userSign"}) {
            if (r.p.get(k) != null && !(k.equals("userPhone") && empty(phone))) {
                u.put(k, r.p.get(k));
            }
        }
        return ok(null);
    }

    private Object upload(Req r, String headOf) throws IOException {
        if (r.file == null) {
            return err("400", "没有上传文件");
        }
        String n = r.fileName == null ? "" : r.fileName;
        String ext = n.lastIndexOf('.') >= 0 ? n.substring(n.lastIndexOf('.')).toLowerCase() : ".jpg";
        String file = newId() + ext.replaceAll("[^.a-z0-9]", "");
        Files.write(new File(uploadDir, file).toPath(), r.file);
        String url = baseUrl() + "files/" + file;
        if (headOf != null && user(headOf) != null) {
            user(headOf).put("userHeadPic", url);
        }
        return ok(url);
    }

    // ------------------------------------------------------------------ teachers and identification

    private Object identify(String teacherId, Req r) {
        Map<String, String> t = teacher(teacherId);
        if (t == null) {
            return err("403", "只有老师可以认证");
        }
        if (empty(r.get("teacherRealName")) || empty(r.get("teacherIdCardNum"))) {
            return err("400", "请填写姓名和身份证号");
        }
        for (String k : new String[]{"teacherRealName", "teacherIdCardNum", "teacherWorkLife", "teacherIdCardFacePic",
                "teacherIdCardBackPic", "teacherDegreePic", "teacherSkillPic", "teacherLevle"}) {
            t.put(k, s(r.p, k));
        }
        String type = typeName(r.get("courseType"));
        t.put("courseType", type == null ? "" : type);
        t.put("teacherIdentificationStatus", "1");
        return ok(null);
    }

    private Object identification(String teacherId) {
        Map<String, String> t = user(teacherId);
        if (t == null) {
            return err("404", "用户不存在");
        }
        Map<String, String> d = new LinkedHashMap<>();
        for (String k : new String[]{"teacherRealName", "teacherIdCardNum", "teacherWorkLife", "teacherLevle", "courseType",
                "teacherIdCardFacePic", "teacherIdCardBackPic", "teacherDegreePic", "teacherSkillPic", "teacherIdentificationStatus"}) {
            d.put(k, s(t, k));
        }
        d.put("teacherLevle", level(t));
        return ok(d);
    }

    private Map<String, String> teacherRow(Map<String, String> t, String userId) {
        String care = careTeachers.contains(userId + "/" + t.get("userId")) ? "1" : "0";
        int times = 0;
        int good = 0;
        for (Map<String, String> ev : evaluations.values()) {
            if (ev.get("teacherId").equals(t.get("userId"))) {
                times++;
                good += "0".equals(ev.get("teacherEvaluateType")) ? 1 : 0;
            }
        }
        // 5 stars × the share of good evaluations, to one decimal; "0" with none
        String rating = times == 0 ? "0" : new BigDecimal(5 * good).divide(new BigDecimal(times), 1, BigDecimal.ROUND_HALF_UP).toPlainString();
        return map("teacherId", t.get("userId"), "teacherName", name(t), "teacherHeadPic", t.get("userHeadPic"),
                "teacherLevle", level(t), "teacherWorkLife", s(t, "teacherWorkLife"), "courseType", s(t, "courseType"),
                "courseTypeName", s(t, "courseType"), "careStatus", care, "careTeacherStatus", care,
                "evaluateGoodProbability", rating, "goodProbability", rating, "evaluateTimes", String.valueOf(times),
                "teacherSex", s(t, "userSex").isEmpty() ? "0" : t.get("userSex"), "teacherDescription", s(t, "userSign"));
    }

    private Object teacherList(Req r) {
        String type = r.get("courseType");
        String city = noShi(r.get("cityName"));
        String key = r.get("teacherName");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> t : newestFirst(users.values())) {
            if ("1".equals(t.get("isStudent"))
                    || type != null && !s(t, "courseType").equals(typeName(type))
                    || key != null && !name(t).contains(key)) {
                continue;
            }
            boolean inCity = city.isEmpty() || noShi(t.get("userCity")).equals(city);
            for (Map<String, String> c : courses.values()) {
                inCity |= c.get("teacherId").equals(t.get("userId")) && noShi(c.get("courseLearnCity")).equals(city);
            }
            if (inCity) {
                rows.add(teacherRow(t, r.get("userId")));
            }
        }
        return ok(page(rows, r));
    }

    private Object teacherInfo(String teacherId, String userId) {
        Map<String, String> t = teacher(teacherId);
        if (t == null) {
            return err("404", "老师不存在");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.putAll(teacherRow(t, userId));
        d.put("teacherCourseVos", courseRows(teacherId, userId));
        d.put("teacherEvaluateVos", evaluationRows(teacherId));
        return ok(d);
    }

    /** The teacher's evaluations, newest first, with the teacher's head picture. */
    private List<Map<String, String>> evaluationRows(String teacherId) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> ev : newestFirst(evaluations.values())) {
            if (ev.get("teacherId").equals(teacherId)) {
                Map<String, String> row = new LinkedHashMap<>(ev);
                row.put("teacherHeadPic", s(users.get(teacherId), "userHeadPic"));
                rows.add(row);
            }
        }
        return rows;
    }


    private Object careTeacher(String userId, String teacherId) {
        if (user(userId) == null || teacher(teacherId) == null) {
            return err("404", "用户不存在");
        }
        if (userId.equals(teacherId)) {
            return err("400", "不能关注自己");
        }
        String k = userId + "/" + teacherId;
        boolean now = !careTeachers.remove(k);
        if (now) {
            careTeachers.add(k);
        }
        return ok(map("careStatus", now ? "1" : "0"));
    }

    private Object followedTeachers(String userId, Req r) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (String k : newestFirst(careTeachers)) {
            if (k.startsWith(userId + "/")) {
                rows.add(teacherRow(users.get(k.substring(userId.length() + 1)), userId));
            }
        }
        return ok(page(rows, r));
    }

    // ------------------------------------------------------------------ courses

    private Object publish(String teacherId, Req r) {
        Map<String, String> t = teacher(teacherId);
        if (t == null) {
            return err("403", "只有老师可以发布课程");
        }
        String type = typeName(r.get("courseType"));
        String begin = normTime(r.get("courseBeginTime"));
        String end = normTime(r.get("courseEndTime"));
        if (type == null) {
            return err("400", "请选择课程类型！");
        }
        if (empty(r.get("courseName"))) {
            return err("400", "课程名称不能为空！");
        }
        if (begin == null || end == null || end.compareTo(begin) <= 0) {
            return err("400", "开课时间或结课时间有误！");
        }
        String id = newId();
        Map<String, String> c = map("courseId", id, "teacherId", teacherId, "courseType", type, "courseBeginTime", begin,
                "courseEndTime", end, "coursePrice", courseMoney(t), "courseCreateTime", now());
        for (String k : new String[]{"courseName", "courseNeedTime", "courseShape", "learnerNum", "courseLearnCity",
                "courseLearnAddress", "courseDescription", "courseNotice", "courseImg"}) {
            c.put(k, s(r.p, k));
        }
        courses.put(id, c);
        return ok(id);
    }

    private Map<String, String> courseRow(Map<String, String> c, String userId) {
        Map<String, String> t = users.get(c.get("teacherId"));
        String care = careCourses.contains(userId + "/" + c.get("courseId")) ? "1" : "0";
        Map<String, String> row = map("courseId", c.get("courseId"), "teacherId", c.get("teacherId"), "courseName", c.get("courseName"),
                "courseImg", c.get("courseImg"), "coursePrice", c.get("coursePrice"),
                "courseShape", "0".equals(c.get("courseShape")) ? "一对一" : "大班授课", "courseType", c.get("courseType"),
                "courseCreateTime", c.get("courseCreateTime"), "courseBeginTime", c.get("courseBeginTime"),
                "courseEndTime", c.get("courseEndTime"), "courseDescription", c.get("courseDescription"),
                "courseNotice", c.get("courseNotice"), "courseLearnAddress", c.get("courseLearnAddress"),
                "teacherName", name(t), "teacherHeadPic", t.get("userHeadPic"), "teacherLevle", level(t),
                "careCourseStatus", care, "careStatus", care);
        if (s(t, "userHeadPic").isEmpty()) {
            row.remove("teacherHeadPic"); // no picture: left out, as the detail screen splits "name&picture"
        }
        return row;
    }

    /** The courses of one teacher, newest first. */
    private List<Map<String, String>> courseRows(String teacherId, String userId) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> c : newestFirst(courses.values())) {
            if (c.get("teacherId").equals(teacherId)) {
                rows.add(courseRow(c, userId));
            }
        }
        return rows;
    }

    private int popularity(String courseId) {
        int n = 0;
        for (Map<String, String> o : orders.values()) {
            n += o.get("courseId").equals(courseId) && !"0".equals(o.get("orderStatus")) ? 1 : 0;
        }
        for (String k : careCourses) {
            n += k.endsWith("/" + courseId) ? 1 : 0;
        }
        return n;
    }

    private Object courseList(Req r, boolean hot) {
        String type = r.get("courseType");
        String city = noShi(r.get("cityName"));
        String key = r.get("teacherName");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> c : newestFirst(courses.values())) {
            if ((type == null || c.get("courseType").equals(typeName(type)))
                    && (city.isEmpty() || noShi(c.get("courseLearnCity")).equals(city))
                    && (key == null || c.get("courseName").contains(key) || name(users.get(c.get("teacherId"))).contains(key))) {
                found.add(c);
            }
        }
        if (hot) {
            final Map<String, Integer> pop = new HashMap<>();
            for (Map<String, String> c : found) {
                pop.put(c.get("courseId"), popularity(c.get("courseId")));
            }
            Collections.sort(found, new Comparator<Map<String, String>>() {
                @Override
                public int compare(Map<String, String> a, Map<String, String> b) {
                    return pop.get(b.get("courseId")) - pop.get(a.get("courseId"));
                }
            });
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> c : found) {
            rows.add(courseRow(c, r.get("userId")));
        }
        return ok(page(rows, r));
    }

    private Object courseInfo(String courseId, String userId) {
        Map<String, String> c = courses.get(courseId);
        return c == null ? err("404", "课程不存在") : ok(courseRow(c, userId));
    }

    private Object careCourse(String userId, String courseId) {
        if (user(userId) == null || courseId == null || !courses.containsKey(courseId)) {
            return err("404", "用户或课程不存在");
        }
        String k = userId + "/" + courseId;
        boolean now = !careCourses.remove(k);
        if (now) {
            careCourses.add(k);
        }
        return ok(map("careStatus", now ? "1" : "0"));
    }

    private Object followedCourses(String userId, Req r) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (String k : newestFirst(careCourses)) {
            if (k.startsWith(userId + "/")) {
                rows.add(courseRow(courses.get(k.substring(userId.length() + 1)), userId));
            }
        }
        return ok(page(rows, r));
    }

    // ------------------------------------------------------------------ bookings

    private Object book(Req r) {
        Map<String, String> u = user(r.get("userId"));
        Map<String, String> c = courses.get(r.get("courseId"));
        if (u == null || !"1".equals(u.get("isStudent"))) {
            return err("403", "只有学生可以预约");
        }
        if (c == null) {
            return err("404", "课程不存在");
        }
        String time = normTime(r.get("orderCourseBeginTime"));
        if (time == null || time.compareTo(now()) <= 0 || time.compareTo(c.get("courseBeginTime")) >= 0) {
            return err("400", "预约时间须在现在与开课时间之间");
        }
        String id = newId();
        bookings.put(id, map("orderCourseId", id, "userId", u.get("userId"), "courseId", c.get("courseId"),
                "teacherId", c.get("teacherId"), "orderCourseBeginTime", time, "orderCourseStatus", "0", "createTime", now()));
        return ok(id);
    }

    private Object studentBookings(String userId, Req r) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> b : newestFirst(bookings.values())) {
            if (b.get("userId").equals(userId)) {
                Map<String, String> row = courseRow(courses.get(b.get("courseId")), userId);
                row.put("orderCourseId", b.get("orderCourseId"));
                row.put("orderCourseStatus", b.get("orderCourseStatus"));
                row.put("orderCourseBeginTime", b.get("orderCourseBeginTime"));
                rows.add(row);
            }
        }
        return ok(page(rows, r));
    }

    private Object cancelBooking(String id) {
        Map<String, String> b = bookings.get(id);
        if (b == null) {
            return err("404", "预约不存在");
        }
        if (!"0".equals(b.get("orderCourseStatus"))) {
            return err("409", "该预约已处理");
        }
        b.put("orderCourseStatus", "1");
        return ok(null);
    }

    /** orderCourseStatus filter: "1" pending, "2" handled, anything else all. */
    private Object teacherBookings(String teacherId, Req r) {
        String filter = r.get("orderCourseStatus");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> b : newestFirst(bookings.values())) {
            boolean pending = "0".equals(b.get("orderCourseStatus"));
            if (!b.get("teacherId").equals(teacherId) || "1".equals(filter) && !pending || "2".equals(filter) && pending) {
                continue;
            }
            Map<String, String> c = courses.get(b.get("courseId"));
            String st = b.get("orderCourseStatus");
            rows.add(map("orderCourseId", b.get("orderCourseId"), "courseName", c.get("courseName"), "coursePic", c.get("courseImg"),
                    "courseShape", courseRow(c, null).get("courseShape"), "userName", name(users.get(b.get("userId"))),
                    "orderCourseBeginTime", b.get("orderCourseBeginTime"),
                    "orderCourseStatus", pending ? "待处理" : "1".equals(st) ? "已取消" : "3".equals(st) ? "拒绝预约" : "答应预约",
                    "isCanOperation", pending ? "1" : "0"));
        }
        return ok(page(rows, r));
    }

    /** operation 1 agrees (status 5), 0 refuses (status 3). */
    private Object handleBooking(String id, String operation) {
        Map<String, String> b = bookings.get(id);
        if (b == null) {
            return err("404", "预约不存在");
        }
        if (!"0".equals(b.get("orderCourseStatus"))) {
            return err("409", "该预约已处理");
        }
        int op = toInt(operation, -1);
        if (op != 0 && op != 1) {
            return err("400", "操作有误");
        }
        b.put("orderCourseStatus", op == 1 ? "5" : "3");
        b.put("handleTime", now());
        return ok(null);
    }

    // ------------------------------------------------------------------ orders and payment

    private Map<String, String> newOrder(Map<String, String> u, Map<String, String> c, int courseTime) {
        String id = newId();
        Map<String, String> o = map("orderId", id, "userId", u.get("userId"), "courseId", c.get("courseId"),
                "teacherId", c.get("teacherId"), "courseTime", String.valueOf(courseTime), "unitPrice", c.get("coursePrice"),
                "amount", fmt(money(c.get("coursePrice")).multiply(new BigDecimal(courseTime))), "orderStatus", "0",
                "payType", "", "createTime", now(), "payTime", "");
        orders.put(id, o);
        return o;
    }

    private Object placeOrder(Req r) {
        Map<String, String> u = user(r.get("userId"));
        Map<String, String> c = courses.get(r.get("courseId"));
        if (u == null || c == null) {
            return err("404", "用户或课程不存在");
        }
        return ok(newOrder(u, c, Math.max(1, toInt(r.get("courseTime"), 1))).get("orderId"));
    }

    private Object pay(Req r) {
        Map<String, String> u = user(r.get("userId"));
        Map<String, String> c = courses.get(r.get("courseId"));
        int courseTime = toInt(r.get("courseTime"), 1);
        String payType = r.get("payType");
        if (u == null || c == null) {
            return err("404", "用户或课程不存在");
        }
        if (courseTime < 1 || courseTime > 10) {
            return err("400", "课时须为1到10");
        }
        if (!"0".equals(payType) && !"1".equals(payType)) {
            return err("400", "不支持的支付方式");
        }
        return payOrder(newOrder(u, c, courseTime), payType);
    }

    private Object payExisting(Req r) {
        Map<String, String> o = orders.get(r.get("orderId"));
        String payType = r.get("payType");
        if (o == null) {
            return err("404", "订单不存在");
        }
        if (!"0".equals(o.get("orderStatus"))) {
            return err("409", "订单已支付");
        }
        if (!"0".equals(payType) && !"1".equals(payType)) {
            return err("400", "不支持的支付方式");
        }
        return payOrder(o, payType);
    }

    /** payType "0" balance, "1" Alipay (answers the order string; the notify address marks it paid). */
    private Object payOrder(Map<String, String> o, String payType) {
        o.put("payType", payType);
        if ("1".equals(payType)) {
            return ok(orderString(o.get("orderId"), o.get("amount"), courses.get(o.get("courseId")).get("courseName")));
        }
        Map<String, String> u = users.get(o.get("userId"));
        BigDecimal amount = money(o.get("amount"));
        if (money(u.get("canTakeMoney")).compareTo(amount) < 0) {
            return err("409", "余额不足");
        }
        add(u, "canTakeMoney", amount.negate());
        markPaid(o);
        return env("200", "支付成功", null);
    }

    private void markPaid(Map<String, String> o) {
        if ("0".equals(o.get("orderStatus"))) {
            o.put("orderStatus", "1");
            o.put("payTime", now());
            add(users.get(o.get("teacherId")), "noCanTakeMoney", money(o.get("amount")));
        }
    }

    private String orderString(String id, String amount, String subject) {
        try {
            String notify = baseUrl() + "alipay/notify?orderId=" + id;
            // Unlike a real Alipay app-pay order string, this one carries no sign, sign_type,
            // method, timestamp or biz_content. Here out_trade_no, total_amount and subject sit at
            // the top level, and only the notify_url value is used afterwards.
            return "app_id=teach-stand-in&out_trade_no=" + id + "&total_amount=" + amount
                    + "&subject=" + URLEncoder.encode(subject, "UTF-8") + "&notify_url=" + URLEncoder.encode(notify, "UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Alipay's own asynchronous notice is a signed POST that carries trade_status. Here the order
     * or recharge id alone, taken from orderId or out_trade_no, is enough to mark that record
     * paid.
     */
    private Object alipayNotify(String id) {
        if (id != null && orders.containsKey(id)) {
            markPaid(orders.get(id));
            return "success";
        }
        Map<String, String> rc = id == null ? null : recharges.get(id);
        if (rc == null) {
            return "fail";
        }
        if ("0".equals(rc.get("status"))) {
            rc.put("status", "1");
            add(users.get(rc.get("userId")), "canTakeMoney", money(rc.get("rechargeRecordMoney")));
        }
        return "success";
    }

    private Object recharge(String userId, Req r) {
        BigDecimal amount = money(r.get("rechargeRecordMoney"));
        if (user(userId) == null) {
            return err("404", "用户不存在");
        }
        if (amount == null || amount.signum() <= 0) {
            return err("400", "充值金额有误");
        }
        String id = newId();
        recharges.put(id, map("rechargeId", id, "userId", userId, "rechargeRecordType", s(r.p, "rechargeRecordType"),
                "rechargeRecordMoney", fmt(amount), "status", "0", "createTime", now()));
        return ok(orderString(id, fmt(amount), "账户充值"));
    }

    /** orderStatus filter: a code "0"-"5" or its label; empty means all. Rows show the label and the order amount as coursePrice. */
    private Object orderList(String userId, Req r, boolean asTeacher) {
        String filter = r.get("orderStatus");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> o : newestFirst(orders.values())) {
            String label = ORDER_LABELS[toInt(o.get("orderStatus"), 0)];
            if (!o.get(asTeacher ? "teacherId" : "userId").equals(userId)
                    || filter != null && !filter.equals(o.get("orderStatus")) && !filter.equals(label)) {
                continue;
            }
            Map<String, String> row = courseRow(courses.get(o.get("courseId")), userId);
            row.put("orderId", o.get("orderId"));
            row.put("orderStatus", label);
            row.put("coursePrice", o.get("amount"));
            row.put("courseTime", o.get("courseTime"));
            row.put("createTime", o.get("createTime"));
            rows.add(row);
        }
        return ok(page(rows, r));
    }

    // ------------------------------------------------------------------ wallet

    private Object wallet(String userId) {
        Map<String, String> u = user(userId);
        if (u == null) {
            return err("404", "用户不存在");
        }
        boolean card = hasCard(userId);
        Map<String, String> d = map("canTakeMoney", u.get("canTakeMoney"), "noCanTakeMoney", u.get("noCanTakeMoney"),
                "remainderMoney", fmt(money(u.get("canTakeMoney")).add(money(u.get("noCanTakeMoney")))),
                "isBindBankCard", card ? "1" : "0", "isBindAliPay", aliPays.containsKey(userId) ? "1" : "0");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("withdraw").entrySet()) {
            d.put(e.getKey(), e.getValue().getAsString());
        }
        return ok(d);
    }

    private boolean hasCard(String userId) {
        for (Map<String, String> c : bankCards.values()) {
            if (c.get("userId").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private Object takeMoney(String userId, Req r) {
        Map<String, String> u = user(userId);
        if (u == null) {
            return err("404", "用户不存在");
        }
        JsonObject w = seed.getAsJsonObject("withdraw");
        BigDecimal amount = money(r.get("withdrawCashMoneyNum"));
        String type = r.get("withdrawCashType");
        if (amount == null || amount.signum() <= 0) {
            return err("400", "提现金额有误");
        }
        if (amount.compareTo(money(u.get("canTakeMoney"))) > 0) {
            return err("409", "可提现金额不足");
        }
        if (amount.compareTo(money(w.get("withdrawCashMin").getAsString())) < 0
                || amount.compareTo(money(w.get("withdrawCashMax").getAsString())) > 0) {
            return err("400", "提现金额须在" + w.get("withdrawCashMin").getAsString() + "到" + w.get("withdrawCashMax").getAsString() + "之间");
        }
        if ("1".equals(type) && !hasCard(userId)) {
            return err("400", "请先绑定银行卡");
        }
        if ("2".equals(type) && !aliPays.containsKey(userId)) {
            return err("400", "请先绑定支付宝");
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            return err("400", "不支持的提现方式");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        boolean free = today.compareTo(w.get("withdrawCashFreeBeginTime").getAsString()) >= 0
                && today.compareTo(w.get("withdrawCashFreeEndTime").getAsString()) < 0;
        BigDecimal fee = free ? BigDecimal.ZERO : amount.multiply(money(w.get("withdrawCashPoundage").getAsString()));
        String id = newId();
        withdrawals.put(id, map("withdrawId", id, "userId", userId, "withdrawCashMoneyNum", fmt(amount), "withdrawCashType", type,
                "fee", fmt(fee), "net", fmt(amount.subtract(fee)), "status", "0", "createTime", now()));
        add(u, "canTakeMoney", amount.negate());
        add(u, "noCanTakeMoney", amount);
        return ok(id);
    }

    private Object bindAliPay(String userId, Req r) {
        if (user(userId) == null) {
            return err("404", "用户不存在");
        }
        if (empty(r.get("aliPayUserName")) || empty(r.get("aliPayAccountNumber"))) {
            return err("400", "请填写姓名和支付宝账号");
        }
        aliPays.put(userId, map("aliPayId", newId(), "userId", userId, "aliPayUserName", r.get("aliPayUserName"),
                "aliPayAccountNumber", r.get("aliPayAccountNumber"), "aliPayUserCode", r.get("aliPayUserCode")));
        return ok(null);
    }

    private Object aliPayInfo(String userId) {
        Map<String, String> a = aliPays.get(userId);
        return a == null ? err("404", "未绑定支付宝") : ok(a);
    }

    private static final String[] CARD = {"bankCardHolderName", "bankCardHolderPhone", "bankCardNum", "bankName",
            "bankChildrenName", "bankProvince", "bankCity", "bankCardType"};

    private Object addBankCard(String userId, Req r) {
        if (user(userId) == null) {
            return err("404", "用户不存在");
        }
        for (String k : CARD) {
            if (empty(r.get(k))) {
                return err("400", "请填写完整的银行卡信息");
            }
        }
        for (Map<String, String> c : bankCards.values()) {
            if (c.get("userId").equals(userId) && c.get("bankCardNum").equals(r.get("bankCardNum"))) {
                return err("409", "该银行卡已添加");
            }
        }
        String id = newId();
        Map<String, String> c = map("bankCarkId", id, "userId", userId);
        for (String k : CARD) {
            c.put(k, r.get(k));
        }
        bankCards.put(id, c);
        return ok(id);
    }

    private Object bankCards(String userId) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> c : bankCards.values()) {
            if (c.get("userId").equals(userId)) {
                rows.add(map("bankCarkId", c.get("bankCarkId"), "bankCarkNum", c.get("bankCardNum"), "bankName", c.get("bankName"),
                        "bankChildrenName", c.get("bankChildrenName"), "bankCardType", "2".equals(c.get("bankCardType")) ? "信用卡" : "储蓄卡"));
            }
        }
        return ok(rows);
    }
}
