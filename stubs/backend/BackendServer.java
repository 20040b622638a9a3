// Stands in for the app's backend (ApiUrls.baseUrl), which can't be had: a small HTTP server on
// 127.0.0.1 with real in-memory state (guest users, tokens, daily task counts, sign-ins, exchange
// orders, feedback), seeded from /backend/seed.json (task pool, init configs by app code, the six
// prizes, the 7-day sign-in rewards). Requests are form-encoded POSTs; every answer is JSON
// {code, message, data}, code 200 on success, 500 with a message and no data on an error.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

public class BackendServer {
    private final HttpServer server;
    private final JSONArray tasks;
    private final JSONObject configs;
    private final JSONArray prizes;
    private final JSONArray signInRewards;
    private final Map<String, JSONObject> usersBySightseer = new HashMap<>();
    private final Map<Integer, JSONObject> usersById = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> taskCounts = new HashMap<>();   // "userId/taskId/date" -> count
    private final Set<String> signIns = new HashSet<>();               // "userId/date"
    private final List<JSONObject> orders = new ArrayList<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private int nextUserId = 10001;
    private int nextOrderId = 1;

    private BackendServer(HttpServer server) throws IOException {
        this.server = server;
        JSONObject seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            seed = JSON.parseObject(in, JSONObject.class);
        }
        tasks = seed.getJSONArray("tasks");
        configs = seed.getJSONObject("configs");
        prizes = seed.getJSONArray("prizes");
        signInRewards = seed.getJSONArray("signInRewards");
        server.createContext("/", this::handle);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public synchronized List<JSONObject> feedback() {
        return new ArrayList<>(feedback);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8999);
        System.out.println("http://127.0.0.1:" + backend.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        JSONObject answer;
        try {
            Map<String, String> p = params(ex);
            String token = ex.getRequestHeaders().getFirst("X-API-Token");
            synchronized (this) {
                answer = dispatch(ex.getRequestURI().getPath(), p, token);
            }
        } catch (RuntimeException e) {
            answer = error("bad request: " + e.getMessage());
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject dispatch(String path, Map<String, String> p, String token) {
        switch (path) {
            case "/api/to/zx-task-basics/getTask":
                return ok(taskList(0));
            case "/api/to/zx-config/init2": {
                JSONObject config = configs.getJSONObject(p.get("code"));
                if (config == null) {
                    return error("unknown app code");
                }
                JSONObject data = new JSONObject();
                data.put("initConfig", config.getJSONObject("initConfig"));
                data.put("mok", config.getIntValue("mok"));
                return ok(data);
            }
            case "/api/to/zx-user/sightseer2": {
                String sightseerId = p.get("sightseerId");
                JSONObject user = usersBySightseer.get(sightseerId);
                boolean isNew = user == null;
                if (isNew) {
                    int id = nextUserId++;
                    user = new JSONObject();
                    user.put("userId", id);
                    user.put("name", "游客" + id);
                    user.put("userIntegral", 0);
                    user.put("osType", "android");
                    user.put("newTime", timeList(LocalDateTime.now()));
                    usersBySightseer.put(sightseerId, user);
                    usersById.put(id, user);
                }
                user.put("lastLoginTime", timeList(LocalDateTime.now()));
                String newToken = UUID.randomUUID().toString().replace("-", "");
                tokens.put(newToken, user.getInteger("userId"));
                JSONObject data = new JSONObject();
                data.put("token", newToken);
                data.put("userId", user.getInteger("userId"));
                data.put("isNew", isNew);
                return ok(data);
            }
            case "/api/to/zx-user/info": {
                Integer userId = token == null ? null : tokens.get(token);
                if (userId == null) {
                    return error("not logged in");
                }
                JSONObject data = new JSONObject();
                data.put("user", usersById.get(userId));
                data.put("task", taskList(userId));
                return ok(data);
            }
            case "/api/to/zx-order/list": {
                int userId = Integer.parseInt(p.get("userId"));
                int current = Integer.parseInt(p.get("current"));
                int size = Integer.parseInt(p.get("size"));
                List<JSONObject> mine = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    if (orders.get(i).getIntValue("userId") == userId) {
                        mine.add(orders.get(i));
                    }
                }
                int from = Math.min((current - 1) * size, mine.size());
                JSONObject data = new JSONObject();
                data.put("records", new JSONArray(new ArrayList<Object>(mine.subList(from, Math.min(from + size, mine.size())))));
                data.put("total", mine.size());
                data.put("current", current);
                data.put("size", size);
                return ok(data);
            }
            case "/api/to/zx-feedback/saveFeedback": {
                String content = p.get("content");
                if (content == null || content.isEmpty()) {
                    return error("empty feedback");
                }
                JSONObject f = new JSONObject();
                f.put("userId", p.get("userId"));
                f.put("content", content);
                f.put("time", timeList(LocalDateTime.now()));
                feedback.add(f);
                return ok(null);
            }
            case "/api/zx-user-sign-in-log/signIn": {
                int userId = user(p.get("userID")).getIntValue("userId");
                LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
                JSONArray week = new JSONArray();
                for (int i = 0; i < 7; i++) {
                    String day = monday.plusDays(i).toString();
                    JSONObject status = new JSONObject();
                    status.put("ok", signIns.contains(userId + "/" + day));
                    status.put("time", day);
                    week.add(status);
                }
                JSONObject data = new JSONObject();
                data.put("zxSignInHebdomads", signInRewards);
                data.put("isSignln", week);
                return ok(data);
            }
            case "/api/zx-user-card/exchange": {
                JSONObject user = user(p.get("userId"));
                int exchangeId = Integer.parseInt(p.get("exchangeId"));
                if (exchangeId < 1 || exchangeId > prizes.size()) {
                    return error("unknown prize");
                }
                JSONObject prize = prizes.getJSONObject(exchangeId - 1);
                JSONObject order = new JSONObject();
                order.put("orderId", nextOrderId++);
                order.put("userId", user.getInteger("userId"));
                order.put("exchangeId", exchangeId);
                order.put("goodsName", prize.getString("goodsName"));
                order.put("integral", prize.getInteger("integral"));
                order.put("newTime", timeList(LocalDateTime.now()));
                orders.add(order);
                return ok(order);
            }
            case "/api/to/zx-task-accomplish/accomplish2": {
                JSONObject user = user(p.get("userId"));
                int userId = user.getIntValue("userId");
                int taskId = Integer.parseInt(p.get("taskId"));
                JSONObject task = null;
                for (int i = 0; i < tasks.size(); i++) {
                    if (tasks.getJSONObject(i).getIntValue("taskId") == taskId) {
                        task = tasks.getJSONObject(i);
                    }
                }
                if (task == null) {
                    return error("unknown task");
                }
                int num = count(userId, taskId) + 1;
                taskCounts.put(userId + "/" + taskId + "/" + LocalDate.now(), num);
                if (task.getString("title").contains("签到")) {
                    signIns.add(userId + "/" + LocalDate.now());
                }
                int add = num == task.getIntValue("target") ? task.getIntValue("rewardIntegral") : 0;
                user.put("userIntegral", user.getIntValue("userIntegral") + add);
                JSONObject data = new JSONObject();
                data.put("addIntegral", add);
                data.put("userIntegral", user.getIntValue("userIntegral"));
                return ok(data);
            }
            default:
                return error("no such endpoint: " + path);
        }
    }

    private JSONObject user(String userId) {
        JSONObject user = usersById.get(Integer.valueOf(userId));
        if (user == null) {
            throw new IllegalArgumentException("unknown user " + userId);
        }
        return user;
    }

    // the task pool, each task with the user's count for today (user 0: nobody, all counts 0)
    private JSONArray taskList(int userId) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < tasks.size(); i++) {
            JSONObject t = (JSONObject) tasks.getJSONObject(i).clone();
            t.put("num", count(userId, t.getIntValue("taskId")));
            list.add(t);
        }
        return list;
    }

    private int count(int userId, int taskId) {
        Integer n = taskCounts.get(userId + "/" + taskId + "/" + LocalDate.now());
        return n == null ? 0 : n;
    }

    private static List<String> timeList(LocalDateTime t) {
        return Arrays.asList(t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm-ss")).split("-"));
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String all = (query == null ? "" : query + "&") + new String(buf.toByteArray(), StandardCharsets.UTF_8);
        for (String pair : all.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                p.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static JSONObject ok(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("code", 200);
        answer.put("message", "success");
        answer.put("data", data);
        return answer;
    }

    private static JSONObject error(String message) {
        JSONObject answer = new JSONObject();
        answer.put("code", 500);
        answer.put("message", message);
        return answer;
    }
}
