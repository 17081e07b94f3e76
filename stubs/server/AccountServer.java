// Stand-in for the account server (app.remote.OriginalSoundClient / UserService, setting
// account_base_url), whose account paths the app server (app.network.ApiService) shares: accounts
// with verification codes, the signed-in user's profile, avatar uploads, the purchase plans of the
// activation screen and orders. Everything is held in memory; a verification code is "sent" by
// printing it to the log. The requests carry no token, so the one session is the last login.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AccountServer implements HttpHandler {
    // The codes of com.selviro.ai.data.response.ResponseCode
    static final int USER_ERROR = 2003;
    static final int PASSWORD_ERROR = 2025;
    static final int CODE_ERROR = 2009;
    static final int CODE_EXPIRED = 2008;
    static final int CODE_TYPE_ERROR = 2004;
    static final int USERNAME_HAS_EXISTED = 2002;
    static final int USER_ID_FORMAT_ERROR = 2005;
    static final int VCODE_FREQUENTLY_SENT = 2014;

    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    static final long RESEND_WAIT_MS = 60 * 1000L;

    /** One account. */
    static final class Account {
        final String uid;
        final String uuid = UUID.randomUUID().toString();
        String areaCode;
        String userName;
        String password;
        String nickName;
        String email;
        String iconUrl = "";

        Account(String uid) {
            this.uid = uid;
        }

        JsonObject info() {
            JsonObject info = new JsonObject();
            info.addProperty("uid", uid);
            info.addProperty("uuid", uuid);
            info.addProperty("openId", "");
            info.addProperty("userName", userName);
            info.addProperty("nickName", nickName);
            info.addProperty("email", email);
            info.addProperty("iconUrl", iconUrl);
            return info;
        }
    }

    /** A verification code sent to an account name for one purpose (vcodeType). */
    static final class Code {
        final String value;
        final long sentAt = System.currentTimeMillis();

        Code(String value) {
            this.value = value;
        }
    }

    /** An order of a purchase plan; paid only when a payment provider confirms it. */
    static final class Order {
        final String orderId;
        final JsonObject charge;
        final String uid;
        final String mac;
        final String deviceName;
        final String bid;
        final String pid;
        boolean paid;

        Order(String orderId, JsonObject charge, String uid, Map<String, String> form) {
            this.orderId = orderId;
            this.charge = charge;
            this.uid = uid;
            this.mac = form.getOrDefault("mac", "");
            this.deviceName = form.getOrDefault("deviceName", "");
            this.bid = form.getOrDefault("bid", "");
            this.pid = form.getOrDefault("pid", "");
        }
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, String> uploadTypes = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final AtomicInteger nextUid = new AtomicInteger(10001);
    private final SecureRandom random = new SecureRandom();
    private volatile Account session;
    private HttpServer server;
    private String base;

    /** Starts the server on loopback and returns its base URL. */
    public String start() throws IOException {
        server = StubHttp.create();
        mount(server);
        server.createContext("/files/", StubHttp::file);
        server.start();
        base = StubHttp.base(server);
        return base;
    }

    /** Serves the account paths on a server (its own, or the app server that shares them). */
    void mount(HttpServer on) {
        on.createContext("/index.php/home/account/", this);
        on.createContext("/index.php/home/user/", this);
        on.createContext("/index.php/home/system/", this);
        on.createContext("/index.php/home/order/", this);
        on.createContext("/uploads/", this);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                String name = path.substring("/uploads/".length());
                byte[] bytes = uploads.get(name);
                if (bytes == null) {
                    StubHttp.send(exchange, 404, "text/plain", "no such upload".getBytes(StandardCharsets.UTF_8));
                } else {
                    StubHttp.send(exchange, 200, uploadTypes.get(name), bytes);
                }
                return;
            }
            String action = path.substring("/index.php/home/".length());
            JsonObject reply;
            if (action.equals("system/picUpload")) {
                reply = upload(exchange);
            } else {
                reply = answer(action, StubHttp.form(exchange));
            }
            if (reply == null) {
                StubHttp.send(exchange, 404, StubHttp.reply(404, "no such action " + action, null));
            } else {
                StubHttp.send(exchange, 200, reply);
            }
        } catch (RuntimeException e) {
            StubHttp.send(exchange, 500, StubHttp.reply(500, String.valueOf(e), null));
        }
    }

    private JsonObject answer(String action, Map<String, String> form) {
        switch (action) {
            case "account/sendVerify":
                return sendVerify(form.getOrDefault("userName", ""), form.getOrDefault("vcodeType", ""));
            case "account/register":
                return register(form);
            case "account/login":
                return login(form);
            case "account/forgetPwd":
                return resetPassword(form);
            case "user/editAccount":
                return editAccount(form);
            case "user/editPassword":
                return editPassword(form);
            case "user/editUserinfo":
                return editUserInfo(form);
            case "user/getOtherinfo":
                return userInfo(form.getOrDefault("uid", ""));
            case "user/logoff":
                return logoff();
            case "user/logout":
                session = null;
                return ok(new JsonObject());
            case "system/getSetInfo":
                return setInfo();
            case "system/getDeviceList":
                return deviceList();
            case "order/getChargeList":
                return chargeList(form.getOrDefault("bid", ""), form.getOrDefault("pid", ""));
            case "order/getChargePayData":
                return payData(form);
            default:
                return null;
        }
    }

    private static JsonObject ok(JsonElement data) {
        return StubHttp.reply(0, "success", data);
    }

    private static JsonObject error(int code, String message) {
        return StubHttp.reply(code, message, new JsonObject());
    }

    private static boolean validName(String userName) {
        return userName.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") || userName.matches("^\\d{5,15}$");
    }

    private JsonObject sendVerify(String userName, String type) {
        if (!validName(userName)) {
            return error(USER_ID_FORMAT_ERROR, "bad account name");
        }
        Account account = find(userName);
        switch (type) {
            case "1":
            case "3":
                // register, change of account name: the name must be free
                if (account != null) {
                    return error(USERNAME_HAS_EXISTED, "account exists");
                }
                break;
            case "2":
                if (account == null) {
                    return error(USER_ERROR, "no such account");
                }
                break;
            default:
                return error(CODE_TYPE_ERROR, "bad code type");
        }
        String key = type + ":" + userName;
        Code last = codes.get(key);
        if (last != null && System.currentTimeMillis() - last.sentAt < RESEND_WAIT_MS) {
            return error(VCODE_FREQUENTLY_SENT, "code sent less than a minute ago");
        }
        Code code = new Code(String.format("%06d", random.nextInt(1_000_000)));
        codes.put(key, code);
        System.out.println("[account server] verification code for " + userName + " (type " + type + "): " + code.value);
        return ok(new JsonObject());
    }

    /** The account of that name, or else the one whose e-mail it is. */
    private Account find(String name) {
        Account account = accounts.get(name);
        if (account != null || name.isEmpty()) {
            return account;
        }
        for (Account other : accounts.values()) {
            if (name.equals(other.email)) {
                return other;
            }
        }
        return null;
    }

    /** 0 when the code sent to userName for that purpose matches; it is used up then. */
    private int checkCode(String userName, String type, String value) {
        String key = type + ":" + userName;
        Code code = codes.get(key);
        if (code == null || !code.value.equals(value)) {
            return CODE_ERROR;
        }
        if (System.currentTimeMillis() - code.sentAt > CODE_LIFETIME_MS) {
            codes.remove(key);
            return CODE_EXPIRED;
        }
        codes.remove(key);
        return 0;
    }

    private JsonObject register(Map<String, String> form) {
        String userName = form.getOrDefault("userName", "");
        String password = form.getOrDefault("password", "");
        if (!validName(userName)) {
            return error(USER_ID_FORMAT_ERROR, "bad account name");
        }
        if (password.isEmpty()) {
            return error(PASSWORD_ERROR, "no password");
        }
        synchronized (accounts) {
            if (find(userName) != null) {
                return error(USERNAME_HAS_EXISTED, "account exists");
            }
            int check = checkCode(userName, "1", form.getOrDefault("vcode", ""));
            if (check != 0) {
                return error(check, "verification code does not match");
            }
            Account account = new Account(String.valueOf(nextUid.getAndIncrement()));
            account.areaCode = form.getOrDefault("areaCode", "");
            account.userName = userName;
            account.password = password;
            account.email = userName.contains("@") ? userName : "";
            int at = userName.indexOf('@');
            account.nickName = at > 0 ? userName.substring(0, at) : "user" + userName.substring(userName.length() - 4);
            accounts.put(userName, account);
        }
        return ok(new JsonObject());
    }

    private JsonObject login(Map<String, String> form) {
        if (!"1".equals(form.get("loginType"))) {
            return error(CODE_TYPE_ERROR, "only password login");
        }
        Account account = find(form.getOrDefault("userName", ""));
        if (account == null) {
            return error(USER_ERROR, "no such account");
        }
        if (!account.password.equals(form.getOrDefault("password", ""))) {
            return error(PASSWORD_ERROR, "wrong password");
        }
        session = account;
        return ok(account.info());
    }

    private JsonObject resetPassword(Map<String, String> form) {
        String userName = form.getOrDefault("userName", "");
        Account account = find(userName);
        if (account == null) {
            return error(USER_ERROR, "no such account");
        }
        String password = form.getOrDefault("password", "");
        if (password.isEmpty() || !password.equals(form.get("surePassword"))) {
            return error(PASSWORD_ERROR, "passwords differ");
        }
        int check = checkCode(userName, "2", form.getOrDefault("vcode", ""));
        if (check != 0) {
            return error(check, "verification code does not match");
        }
        account.password = password;
        return ok(new JsonObject());
    }

    /** Moves the signed-in account to a new phone number or e-mail address. */
    private JsonObject editAccount(Map<String, String> form) {
        Account account = session;
        if (account == null) {
            return error(USER_ERROR, "not signed in");
        }
        String userName = form.getOrDefault("userName", "");
        if (!validName(userName)) {
            return error(USER_ID_FORMAT_ERROR, "bad account name");
        }
        synchronized (accounts) {
            if (find(userName) != null) {
                return error(USERNAME_HAS_EXISTED, "account exists");
            }
            int check = checkCode(userName, "3", form.getOrDefault("vcode", ""));
            if (check != 0) {
                return error(check, "verification code does not match");
            }
            if (userName.contains("@")) {
                account.email = userName;
            }
            // An e-mail change keeps the account's name where that is its phone.
            if (!userName.contains("@") || account.userName.contains("@")) {
                accounts.remove(account.userName);
                account.userName = userName;
                account.areaCode = form.getOrDefault("areaCode", account.areaCode);
                accounts.put(userName, account);
            }
        }
        return ok(account.info());
    }

    private JsonObject editPassword(Map<String, String> form) {
        Account account = session;
        if (account == null) {
            return error(USER_ERROR, "not signed in");
        }
        String password = form.getOrDefault("password", "");
        if (password.isEmpty() || !password.equals(form.get("surePassword"))) {
            return error(PASSWORD_ERROR, "passwords differ");
        }
        account.password = password;
        return ok(new JsonObject());
    }

    private JsonObject editUserInfo(Map<String, String> form) {
        Account account = session;
        if (account == null) {
            return error(USER_ERROR, "not signed in");
        }
        String nickName = form.get("nickName");
        String iconUrl = form.get("iconUrl");
        if ((nickName == null || nickName.trim().isEmpty()) && (iconUrl == null || iconUrl.isEmpty())) {
            return error(CODE_TYPE_ERROR, "nothing to change");
        }
        if (nickName != null && !nickName.trim().isEmpty()) {
            account.nickName = nickName.trim();
        }
        if (iconUrl != null && !iconUrl.isEmpty()) {
            account.iconUrl = iconUrl;
        }
        return ok(account.info());
    }

    private JsonObject userInfo(String uid) {
        for (Account account : accounts.values()) {
            if (account.uid.equals(uid)) {
                JsonObject data = new JsonObject();
                data.add("userInfo", account.info());
                return ok(data);
            }
        }
        return error(USER_ERROR, "no such account");
    }

    private JsonObject logoff() {
        Account account = session;
        if (account == null) {
            return error(USER_ERROR, "not signed in");
        }
        accounts.remove(account.userName);
        session = null;
        return ok(new JsonObject());
    }

    /** Stores the file part of a multipart upload; the reply's data is the file's URL. */
    private JsonObject upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return error(CODE_TYPE_ERROR, "not a multipart upload");
        }
        String boundary = "--" + type.substring(b + "boundary=".length()).replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so the file bytes survive the search
        String body = new String(StubHttp.body(exchange), StandardCharsets.ISO_8859_1);
        int part = body.indexOf("filename=");
        int start = part < 0 ? -1 : body.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : body.indexOf("\r\n" + boundary, start + 4);
        if (end < 0) {
            return error(CODE_TYPE_ERROR, "no file in the upload");
        }
        byte[] bytes = body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
        String name = UUID.randomUUID().toString().replace("-", "");
        Matcher partType = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(body.substring(part, start));
        uploads.put(name, bytes);
        uploadTypes.put(name, partType.find() ? partType.group(1).trim() : "application/octet-stream");
        String host = exchange.getRequestHeaders().getFirst("Host");
        JsonObject reply = StubHttp.reply(0, "success", null);
        reply.addProperty("data", (host != null ? "http://" + host + "/" : base) + "uploads/" + name);
        return reply;
    }

    private JsonObject setInfo() {
        JsonObject info = new JsonObject();
        JsonObject set = StubHttp.data().getAsJsonObject("setInfo");
        info.addProperty("demoVideoUrl", StubHttp.url(base, set.get("demoVideoUrl").getAsString()));
        return ok(info);
    }

    /** The plans of the data file for that brand and product (a plan without bid/pid fits all). */
    private JsonObject chargeList(String bid, String pid) {
        JsonArray list = new JsonArray();
        for (JsonElement element : StubHttp.data().getAsJsonArray("charges")) {
            JsonObject charge = element.getAsJsonObject();
            if (fits(charge, "bid", bid) && fits(charge, "pid", pid)) {
                JsonObject plan = charge.deepCopy();
                plan.remove("bid");
                plan.remove("pid");
                list.add(plan);
            }
        }
        return ok(list);
    }

    private static boolean fits(JsonObject charge, String field, String value) {
        return !charge.has(field) || charge.get(field).getAsString().equals(value);
    }

    /** Opens an order for a plan and hands back what the WeChat payment screen needs. */
    private JsonObject payData(Map<String, String> form) {
        String chargeId = form.getOrDefault("chargeId", "");
        JsonObject charge = null;
        for (JsonElement element : StubHttp.data().getAsJsonArray("charges")) {
            if (element.getAsJsonObject().get("chargeId").getAsString().equals(chargeId)) {
                charge = element.getAsJsonObject();
            }
        }
        if (charge == null) {
            return error(CODE_TYPE_ERROR, "no such plan " + chargeId);
        }
        Account account = session;
        String orderId = System.currentTimeMillis() + String.format("%04d", random.nextInt(10000));
        orders.put(orderId, new Order(orderId, charge, account == null ? "" : account.uid, form));
        JsonObject merchant = StubHttp.data().getAsJsonObject("payment");
        JsonObject pay = new JsonObject();
        pay.addProperty("appId", merchant.get("appId").getAsString());
        pay.addProperty("partnerId", merchant.get("partnerId").getAsString());
        pay.addProperty("prepayId", "wx" + orderId);
        pay.addProperty("packageValue", "Sign=WXPay");
        pay.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000L));
        // The stand-in holds no merchant key: the sign is a digest of the fields only
        pay.addProperty("sign", digest(pay.get("appId").getAsString() + pay.get("partnerId").getAsString()
                + pay.get("prepayId").getAsString() + pay.get("nonceStr").getAsString() + pay.get("timeStamp").getAsString()));
        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderId);
        data.add("payData", pay);
        return ok(data);
    }

    /** The devices of the signed-in account that a paid order activated. */
    private JsonObject deviceList() {
        Account account = session;
        if (account == null) {
            return error(USER_ERROR, "not signed in");
        }
        List<Order> paid = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.paid && order.uid.equals(account.uid)) {
                paid.add(order);
            }
        }
        JsonArray list = new JsonArray();
        for (Order order : paid) {
            JsonObject device = new JsonObject();
            device.addProperty("deviceName", order.deviceName);
            device.addProperty("mac", order.mac);
            device.addProperty("bid", order.bid);
            device.addProperty("pid", order.pid);
            device.addProperty("timeType", order.charge.get("timeType").getAsString());
            device.addProperty("endTime", String.valueOf(System.currentTimeMillis() / 1000L
                    + 86400L * 30 * Long.parseLong(order.charge.get("timeCount").getAsString())));
            list.add(device);
        }
        return ok(list);
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
