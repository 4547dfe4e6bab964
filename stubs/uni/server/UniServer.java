package uni.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zero.invoice.model.CustomResponse;
import com.zero.invoice.model.PurchasePromoCode;
import com.zero.invoice.model.UserResponse;
import com.zero.invoice.reponse.AccountResponse;
import com.zero.invoice.reponse.ClientResponse;
import com.zero.invoice.reponse.CompanyResponse;
import com.zero.invoice.reponse.DeliveryResponse;
import com.zero.invoice.reponse.EstimateResponse;
import com.zero.invoice.reponse.ExpenseResponse;
import com.zero.invoice.reponse.FundTransferResponse;
import com.zero.invoice.reponse.IdResponse;
import com.zero.invoice.reponse.InventoryResponse;
import com.zero.invoice.reponse.InvoiceResponse;
import com.zero.invoice.reponse.PaymentResponse;
import com.zero.invoice.reponse.ProductResponse;
import com.zero.invoice.reponse.PurchaseOrderResponse;
import com.zero.invoice.reponse.PurchaseResponse;
import com.zero.invoice.reponse.SaleOrderResponse;
import com.zero.invoice.reponse.SettingResponse;
import com.zero.invoice.reponse.UploadResponse;
import com.zero.invoice.reponse.UserListResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (the /uni/api calls of app.invoice.api.ApiService and
 * api.UploadService), which can't be had here. A small working replacement on the JDK's
 * com.sun.net.httpserver and Gson, bound to 127.0.0.1 only: it keeps what it is sent per
 * organization in a data folder on this machine and answers from it in the reply classes of
 * com.zero.invoice.reponse. Every reply is HTTP 200 with the status the app reads in its body
 * (200 done, 553 email taken, 555 unknown email, 556 wrong password, 557 no paid plan for uploads,
 * 558 unknown access token). It grants no paid status by itself: an organization's purchase status
 * changes only through setPurchaseStatus, called by a test (AddPurchase only records what it is
 * sent); coupon codes exist only when addCoupon made them.
 *
 * Start: new UniServer(port, dataDir).start(), or main(port [dataDir]) (port 0 takes a free port).
 */
public class UniServer {

    /** Upload path, -ids path, key field, list field in the reply, id-list field of all/ids, reply class. */
    private static final Object[][] KINDS = {
            {"clients", "client-ids", "uniqueKey", "clientList", "clientIds", ClientResponse.class},
            {"products", "product-ids", "uniqueKeyProduct", "productList", "productIds", ProductResponse.class},
            {"inventories", "inventory-ids", "uniqueKey", "inventoryList", "inventoryIds", InventoryResponse.class},
            {"expenses", "expense-ids", "uniqueKeyExpense", "expenseList", "expenseIds", ExpenseResponse.class},
            {"deliveries", "delivery-ids", "uniqueKeyDelivery", "deliveryList", "deliveryIds", DeliveryResponse.class},
            {"payments", "payment-ids", "uniqueKeyPayment", "paymentList", "paymentIds", PaymentResponse.class},
            {"saleOrders", "saleOrder-ids", "uniqueKeySaleOrder", "saleOrderList", "saleOrderIds", SaleOrderResponse.class},
            {"estimates", "estimate-ids", "uniqueKeyEstimate", "estimateList", "estimateIds", EstimateResponse.class},
            {"invoices", "invoice-ids", "uniqueKeyInvoice", "invoiceList", "invoiceIds", InvoiceResponse.class},
            {"purchases", "purchase-ids", "uniqueKeyPurchase", "purchaseList", "purchaseIds", PurchaseResponse.class},
            {"purchaseOrders", "purchaseOrder-ids", "uniqueKeyPurchaseOrder", "purchaseOrderList", "purchaseOrderIds", PurchaseOrderResponse.class},
            {"accounts", "account-ids", "uniqueKey", "accountList", "accountIds", AccountResponse.class},
            {"accountTransfers", "accountTransfer-ids", "uniqueKeyTransaction", "accountTransferList", "accountTransferIds", FundTransferResponse.class},
    };
    private static final String API = "/uni/api/";

    private final Gson gson = new Gson();
    private final File dataDir;
    private final HttpServer server;
    /** users.json: every user (userId, email, password hash, organizationId, accessToken, userMode); coupons. */
    private JsonObject users;
    private final Map<Long, JsonObject> organizations = new LinkedHashMap<>();
    /** How many calls each path has had, for tests. */
    public final Map<String, Integer> calls = new LinkedHashMap<>();

    public UniServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        dataDir.mkdirs();
        load();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public UniServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : System.getProperty("user.home") + "/.uni-server");
        UniServer s = new UniServer(port, dir).start();
        System.out.println("server stand-in on " + s.getUrl() + " data in " + dir);
    }

    // ---- what a test may call ----

    /** The one way an organization's purchase status and expiry change. */
    public synchronized void setPurchaseStatus(long organizationId, int status, long expiryTime) {
        JsonObject org = organizations.get(organizationId);
        org.addProperty("purchaseStatus", status);
        org.addProperty("expiryTime", expiryTime);
        saveOrganization(org);
    }

    public synchronized void addCoupon(String code, long expiryTime) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("couponCode", code);
        coupon.addProperty("expiryTime", expiryTime);
        users.getAsJsonObject("coupons").add(code, coupon);
        saveUsers();
    }

    public synchronized long organizationOf(String email) {
        JsonObject user = userByEmail(email);
        return user == null ? 0 : user.get("organizationId").getAsLong();
    }

    /** The rows of one kind ("invoices", "clients"...) an organization holds, by unique key. */
    public synchronized Map<String, JsonObject> rows(long organizationId, String kind) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        JsonObject table = table(organizations.get(organizationId), kind);
        for (Map.Entry<String, JsonElement> e : table.entrySet()) out.put(e.getKey(), e.getValue().getAsJsonObject());
        return out;
    }

    public synchronized JsonObject organization(long organizationId) {
        return organizations.get(organizationId);
    }

    public synchronized int callCount(String path) {
        Integer n = calls.get(path);
        return n == null ? 0 : n;
    }

    // ---- requests ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(API)) {
                send(ex, 404, "{}");
                return;
            }
            String name = path.substring(API.length());
            byte[] body = readAll(ex.getRequestBody());
            Object reply;
            synchronized (this) {
                calls.put(name, callCount(name) + 1);
                reply = answer(name, ex.getRequestMethod(), ex, body);
            }
            if (reply == null) send(ex, 404, "{}");
            else send(ex, 200, gson.toJson(reply));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "{}");
        }
    }

    private Object answer(String name, String method, HttpExchange ex, byte[] body) throws IOException {
        String token = ex.getRequestHeaders().getFirst("accessToken");
        boolean get = "GET".equals(method);
        switch (name) {
            case "UserRegistration":
                return register(json(body));
            case "UserLogin":
                return login(json(body));
            case "user/add":
                return addUser(json(body), header(ex, "organizationId"));
            case "Forgot/Password":
                return forgotPassword(ex.getRequestHeaders().getFirst("email"));
            case "AddPurchaseViaCouponCode":
                return coupon(json(body));
        }
        JsonObject user = userByToken(token);
        if (user == null) return reply(name.equals("Refresh/Token") || name.equals("AddPurchase") ? UserResponse.class
                : replyClass(name), 558, "Access token is not valid");
        JsonObject org = organizations.get(user.get("organizationId").getAsLong());
        switch (name) {
            case "Refresh/Token":
                return userReply(user, org);
            case "AddPurchase": {
                JsonObject request = json(body);
                if (!org.has("purchases")) org.add("purchases", new JsonArray());
                org.getAsJsonArray("purchases").add(request);
                saveOrganization(org);
                return userReply(user, org);
            }
            case "organization": {
                if (!get) {
                    JsonObject company = json(body);
                    company.remove("id");
                    org.add("company", company);
                    saveOrganization(org);
                }
                JsonObject r = status(200, "");
                if (org.has("company")) {
                    JsonObject company = org.getAsJsonObject("company").deepCopy();
                    company.addProperty("userCount", usersOf(org).size());
                    r.add("company", company);
                }
                return gson.fromJson(r, CompanyResponse.class);
            }
            case "setting": {
                if (!get) {
                    org.add("setting", json(body));
                    saveOrganization(org);
                }
                JsonObject r = status(200, "");
                if (org.has("setting")) r.add("setting", org.get("setting"));
                return gson.fromJson(r, SettingResponse.class);
            }
            case "organization/users": {
                JsonArray list = new JsonArray();
                for (JsonObject u : usersOf(org)) {
                    JsonObject h = new JsonObject();
                    h.add("userName", u.get("userName"));
                    h.add("email", u.get("email"));
                    h.add("userMode", u.get("userMode"));
                    h.add("userDetailsId", u.get("userId"));
                    h.add("organizationDetailsId", u.get("organizationId"));
                    list.add(h);
                }
                JsonObject r = status(200, "");
                r.add("users", list);
                return gson.fromJson(r, UserListResponse.class);
            }
            case "all/ids": {
                long since = header(ex, "epochTime");
                JsonObject r = status(200, "");
                for (Object[] kind : KINDS) {
                    JsonArray ids = new JsonArray();
                    for (Map.Entry<String, JsonElement> e : table(org, (String) kind[0]).entrySet()) {
                        if (e.getValue().getAsJsonObject().get("serverEpochTime").getAsLong() > since) ids.add(e.getKey());
                    }
                    r.add((String) kind[4], ids);
                }
                return gson.fromJson(r, IdResponse.class);
            }
            case "expense/documents":
                return upload(org, ex.getRequestHeaders().getFirst("Content-Type"), body);
        }
        for (Object[] kind : KINDS) {
            if (name.equals(kind[0])) {
                // Uploads need the paid plan; the company upload above does not.
                if (!isPaid(org)) return reply((Class<?>) kind[5], 557, "Subscription expired");
                JsonArray list = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray();
                JsonObject table = table(org, (String) kind[0]);
                long now = System.currentTimeMillis();
                for (JsonElement e : list) {
                    JsonObject row = e.getAsJsonObject();
                    stripIds(row);
                    row.addProperty("serverEpochTime", now);
                    table.add(row.get((String) kind[2]).getAsString(), row);
                }
                saveOrganization(org);
                return reply((Class<?>) kind[5], 200, "Saved " + list.size());
            }
            if (name.equals(kind[1])) {
                JsonArray keys = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray();
                JsonObject table = table(org, (String) kind[0]);
                JsonArray list = new JsonArray();
                for (JsonElement key : keys) {
                    if (table.has(key.getAsString())) list.add(table.get(key.getAsString()));
                }
                JsonObject r = status(200, "");
                r.add((String) kind[3], list);
                return gson.fromJson(r, (Class<?>) kind[5]);
            }
        }
        return null;
    }

    private Object register(JsonObject request) {
        JsonObject details = request.getAsJsonObject("userDetails");
        String email = details.get("email").getAsString().trim().toLowerCase();
        if (userByEmail(email) != null) return reply(UserResponse.class, 553, "Email already exists");
        long organizationId = users.get("nextOrganizationId").getAsLong();
        users.addProperty("nextOrganizationId", organizationId + 1);
        JsonObject org = new JsonObject();
        org.addProperty("organizationId", organizationId);
        org.addProperty("purchaseStatus", 0);
        org.addProperty("expiryTime", 0);
        org.add("device", request.get("deviceDetails"));
        organizations.put(organizationId, org);
        saveOrganization(org);
        JsonObject user = newUser(details, email, organizationId, 1);
        return userReply(user, org);
    }

    private Object login(JsonObject request) {
        JsonObject details = request.getAsJsonObject("userDetails");
        JsonObject user = userByEmail(details.get("email").getAsString().trim().toLowerCase());
        if (user == null) return reply(UserResponse.class, 555, "No account with this email");
        if (!hash(details.get("password").getAsString()).equals(user.get("password").getAsString())) {
            return reply(UserResponse.class, 556, "Wrong password");
        }
        return userReply(user, organizations.get(user.get("organizationId").getAsLong()));
    }

    private Object addUser(JsonObject request, long organizationId) {
        JsonObject details = request.getAsJsonObject("userDetails");
        String email = details.get("email").getAsString().trim().toLowerCase();
        if (userByEmail(email) != null) return reply(UserResponse.class, 553, "Email already exists");
        JsonObject org = organizations.get(organizationId);
        if (org == null) return reply(UserResponse.class, 555, "No such organization");
        JsonObject user = newUser(details, email, organizationId, 2);
        return userReply(user, org);
    }

    private Object forgotPassword(String email) {
        JsonObject user = email == null ? null : userByEmail(email.trim().toLowerCase());
        if (user == null) return reply(CustomResponse.class, 555, "No account with this email");
        user.addProperty("passwordResetRequested", System.currentTimeMillis());
        saveUsers();
        return reply(CustomResponse.class, 200, "Reset requested");
    }

    private Object coupon(JsonObject request) {
        JsonObject coupons = users.getAsJsonObject("coupons");
        String code = request.has("couponCode") ? request.get("couponCode").getAsString() : "";
        JsonObject r = new JsonObject();
        r.addProperty("couponCode", code);
        if (request.has("email")) r.add("email", request.get("email"));
        if (request.has("deviceId")) r.add("deviceId", request.get("deviceId"));
        JsonObject coupon = coupons.has(code) ? coupons.getAsJsonObject(code) : null;
        if (coupon == null) {
            r.addProperty("status", 2);
        } else if (coupon.has("usedBy")) {
            r.addProperty("status", 3);
        } else {
            coupon.add("usedBy", request);
            saveUsers();
            r.addProperty("status", 1);
            r.add("expiryTime", coupon.get("expiryTime"));
        }
        return gson.fromJson(r, PurchasePromoCode.class);
    }

    private Object upload(JsonObject org, String contentType, byte[] body) throws IOException {
        if (!isPaid(org)) return reply(UploadResponse.class, 557, "Subscription expired");
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        File dir = new File(dataDir, "customer-records/" + org.get("organizationId").getAsLong());
        dir.mkdirs();
        List<String> urls = new ArrayList<>();
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, mark, 0);
        while (at >= 0) {
            int start = at + mark.length;
            int next = indexOf(body, mark, start);
            if (next < 0) break;
            String part = new String(body, start, next - start, StandardCharsets.ISO_8859_1);
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd > 0) {
                String headers = part.substring(0, headerEnd);
                int f = headers.indexOf("filename=\"");
                String fileName = f < 0 ? "file" : headers.substring(f + 10, headers.indexOf('"', f + 10));
                fileName = new File(fileName).getName();
                int dataStart = start + headerEnd + 4;
                int dataEnd = next - 2;
                File out = new File(dir, System.currentTimeMillis() + "-" + urls.size() + "-" + fileName);
                Files.write(out.toPath(), java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd)));
                urls.add("customer-records/" + org.get("organizationId").getAsLong() + "/" + out.getName());
            }
            at = next;
        }
        UploadResponse r = new UploadResponse();
        r.setStatus(200);
        r.setMessage("Saved " + urls.size());
        r.setUrls(urls.toArray(new String[0]));
        return r;
    }

    // ---- helpers ----

    private JsonObject newUser(JsonObject details, String email, long organizationId, int userMode) {
        long userId = users.get("nextUserId").getAsLong();
        users.addProperty("nextUserId", userId + 1);
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("email", email);
        user.addProperty("userName", details.has("userName") ? details.get("userName").getAsString() : email);
        user.addProperty("password", hash(details.get("password").getAsString()));
        user.addProperty("organizationId", organizationId);
        user.addProperty("userMode", userMode);
        byte[] token = new byte[24];
        new SecureRandom().nextBytes(token);
        StringBuilder sb = new StringBuilder();
        for (byte b : token) sb.append(String.format("%02x", b));
        user.addProperty("accessToken", sb.toString());
        users.getAsJsonArray("users").add(user);
        saveUsers();
        return user;
    }

    private UserResponse userReply(JsonObject user, JsonObject org) {
        UserResponse r = new UserResponse();
        r.setStatus(200);
        r.setMessage("");
        r.setEmail(user.get("email").getAsString());
        r.setUserID(user.get("userId").getAsLong());
        r.setOrganizationID(user.get("organizationId").getAsLong());
        r.setUserAccessToken(user.get("accessToken").getAsString());
        r.setUserMode(user.get("userMode").getAsInt());
        r.setUserCount(usersOf(org).size());
        r.setOrganizationPurchaseStatus(org.get("purchaseStatus").getAsInt());
        r.setOrganizationExpiryTime(org.get("expiryTime").getAsLong());
        return r;
    }

    private boolean isPaid(JsonObject org) {
        long expiry = org.get("expiryTime").getAsLong();
        return org.get("purchaseStatus").getAsInt() == 1 && (expiry == 0 || expiry > System.currentTimeMillis());
    }

    /** Local row ids mean nothing on another device: they are not kept, here or in nested lists. */
    private static void stripIds(JsonObject row) {
        row.remove("id");
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    if (item.isJsonObject()) item.getAsJsonObject().remove("id");
                }
            }
        }
    }

    private Object reply(Class<?> cls, int status, String message) {
        return gson.fromJson(status(status, message), cls);
    }

    private static JsonObject status(int status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        return r;
    }

    private static Class<?> replyClass(String name) {
        for (Object[] kind : KINDS) if (name.equals(kind[0]) || name.equals(kind[1])) return (Class<?>) kind[5];
        switch (name) {
            case "organization": return CompanyResponse.class;
            case "setting": return SettingResponse.class;
            case "organization/users": return UserListResponse.class;
            case "all/ids": return IdResponse.class;
            case "expense/documents": return UploadResponse.class;
            default: return CustomResponse.class;
        }
    }

    private JsonObject table(JsonObject org, String kind) {
        if (!org.has("tables")) org.add("tables", new JsonObject());
        JsonObject tables = org.getAsJsonObject("tables");
        if (!tables.has(kind)) tables.add(kind, new JsonObject());
        return tables.getAsJsonObject(kind);
    }

    private List<JsonObject> usersOf(JsonObject org) {
        List<JsonObject> out = new ArrayList<>();
        long id = org.get("organizationId").getAsLong();
        for (JsonElement e : users.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("organizationId").getAsLong() == id) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject userByEmail(String email) {
        for (JsonElement e : users.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("email").getAsString().equals(email)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (JsonElement e : users.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("accessToken").getAsString().equals(token)) return e.getAsJsonObject();
        }
        return null;
    }

    private static long header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null || v.isEmpty() ? 0 : Long.parseLong(v.trim());
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ---- storage: users.json and one org-<id>.json per organization ----

    private void load() throws IOException {
        File f = new File(dataDir, "users.json");
        if (f.exists()) {
            users = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } else {
            users = new JsonObject();
            users.add("users", new JsonArray());
            users.add("coupons", new JsonObject());
            users.addProperty("nextUserId", 1);
            users.addProperty("nextOrganizationId", 1);
        }
        File[] files = dataDir.listFiles();
        if (files != null) {
            for (File o : files) {
                if (o.getName().startsWith("org-") && o.getName().endsWith(".json")) {
                    JsonObject org = JsonParser.parseString(new String(Files.readAllBytes(o.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                    organizations.put(org.get("organizationId").getAsLong(), org);
                }
            }
        }
    }

    private void saveUsers() {
        write(new File(dataDir, "users.json"), users);
    }

    private void saveOrganization(JsonObject org) {
        write(new File(dataDir, "org-" + org.get("organizationId").getAsLong() + ".json"), org);
    }

    private void write(File f, JsonObject o) {
        try {
            File tmp = new File(f.getPath() + ".tmp");
            Files.write(tmp.toPath(), gson.toJson(o).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
