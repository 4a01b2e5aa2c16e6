// Stand-in for the gym's member API server, for running and testing the app on this machine.
// Serves https://<any domain>/mapi/v1/... over HTTPS from in-memory data seeded from seed.json
// (path from -Dstub.seed, default stubs/server/stubserver/seed.json); key store from -Dstub.keystore.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The member API the app calls: one router (method + path pattern) over a Gson tree of data.
 * start() loads a fresh copy of the seed; reset() reloads it in place. Everything under my/ needs
 * {@code Authorization: Basic base64(username:access_token)} with a token handed out by login.
 */
public final class MemberApiServer {
    private static final String BASE = "/mapi/v1/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Read by the app's CalendarDeserializer (yyyy-MM-dd'T'HH:mm:ssz) and by Gson's Date adapter. */
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final Pattern RELATIVE = Pattern.compile("([+-]\\d+)d(?: (\\d{1,2}):(\\d{2}))?");

    private final HttpsServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "member-api");
        t.setDaemon(true);
        return t;
    });
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private JsonObject data;
    private ZoneId zone;

    public static MemberApiServer start() throws IOException {
        return start(443);
    }

    public static MemberApiServer start(int port) throws IOException {
        return new MemberApiServer(port);
    }

    /** Runs the server on its own, e.g. {@code java -Dstub.keystore=... stubserver.MemberApiServer 443}. */
    public static void main(String[] args) throws IOException {
        MemberApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 443);
        System.out.println("Member API stand-in on port " + s.port());
    }

    private MemberApiServer(int port) throws IOException {
        reset();
        routes();
        HttpsConfigurator tls = new HttpsConfigurator(sslContext());
        server = HttpsServer.create(new InetSocketAddress(port), 0);
        server.setHttpsConfigurator(tls);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Back to the seed state: a fresh copy of seed.json, no sessions, devices or tokens. */
    public synchronized void reset() {
        String file = System.getProperty("stub.seed", "stubs/server/stubserver/seed.json");
        JsonObject seed;
        try {
            seed = JsonParser.parseString(Files.readString(Paths.get(file))).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read the seed " + file, e);
        }
        zone = ZoneId.of(seed.get("time_zone").getAsString());
        data = resolveDates(seed, ZonedDateTime.now(zone).truncatedTo(ChronoUnit.DAYS)).getAsJsonObject();
        for (JsonElement c : arr("centers")) {
            if (!c.getAsJsonObject().has("opening_hours")) c.getAsJsonObject().add("opening_hours", data.get("default_opening_hours"));
        }
        data.add("sessions", new JsonObject());
        for (String key : new String[]{"devices", "sso_tokens", "vending_sessions", "password_reset_requests"}) data.add(key, new JsonArray());
        data.addProperty("next_id", 9001);
    }

    /** The live data (seed plus changes): lets tests look at what the app did. */
    public synchronized JsonObject data() {
        return data;
    }

    private static SSLContext sslContext() throws IOException {
        String file = System.getProperty("stub.keystore");
        if (file == null) throw new IllegalStateException("Set -Dstub.keystore to the PKCS12 key store of gym.example");
        char[] password = "changeit".toCharArray();
        try (InputStream in = Files.newInputStream(Paths.get(file))) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot use the key store " + file, e);
        }
    }

    // ---- routing ----

    private interface Handler {
        JsonElement handle(Request r) throws ApiError;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path.replace("{id}", "([^/]+)"));
            this.handler = handler;
        }
    }

    private static final class Request {
        Matcher path;
        final Map<String, List<String>> query = new HashMap<>();
        JsonElement body = JsonNull.INSTANCE;

        String id() {
            return URLDecoder.decode(path.group(1), StandardCharsets.UTF_8);
        }

        String param(String key) {
            List<String> values = params(key);
            return values.isEmpty() ? null : values.get(0);
        }

        List<String> params(String key) {
            return query.getOrDefault(key, List.of());
        }

        JsonObject bodyObject() throws ApiError {
            if (!body.isJsonObject()) throw new ApiError(400, "BAD_REQUEST", "A JSON object body is required");
            return body.getAsJsonObject();
        }
    }

    private static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void routes() {
        on("GET", "app-configuration", r -> data.get("configuration"));
        on("POST", "login", this::login);
        on("POST", "login/recover_password", this::recoverPassword);
        on("GET", "countries", r -> data.get("countries"));
        on("GET", "centers", r -> centers(null));
        on("GET", "centers/byCountry/{id}", r -> centers(r.id()));
        on("GET", "activities", this::activities);
        on("GET", "colors", this::colors);
        on("GET", "classes/{id}", r -> renderClass(find("classes", r.id(), "Class"), r.params("include").contains("seats")));
        on("GET", "my/user", r -> renderUser());
        on("PUT", "my/user", this::updateUser);
        on("POST", "my/preferred-centers/{id}", r -> preferredCenter(r.id(), true));
        on("DELETE", "my/preferred-centers/{id}", r -> preferredCenter(r.id(), false));
        on("GET", "my/messages", r -> data.get("messages"));
        on("PUT", "my/messages/{id}", this::markMessage);
        on("DELETE", "my/messages/{id}", r -> remove("messages", r.id(), "Message"));
        on("GET", "my/bookings", r -> bookings());
        on("POST", "my/bookings/{id}", this::book);
        on("DELETE", "my/bookings/{id}", this::cancel);
        on("GET", "my/favorite-searches", r -> map(arr("favorite_searches"), this::renderSearch));
        on("POST", "my/favorite-searches", this::addFavoriteSearch);
        on("DELETE", "my/favorite-searches/{id}", r -> remove("favorite_searches", r.id(), "Favourite search"));
        on("GET", "my/class-search", this::searchClasses);
        on("GET", "my/instructors", this::instructors);
        on("GET", "my/training", r -> training());
        on("GET", "my/accounts", r -> data.get("accounts"));
        on("POST", "my/tokens/generate", this::generateToken);
        on("GET", "my/vending-machines", r -> data.get("vending_machines"));
        on("POST", "my/vending-machines/{id}/sessions", this::openVendingSession);
        on("POST", "my/devices/register", r -> device(r, true));
        on("POST", "my/devices/deregister", r -> device(r, false));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String json;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                json = GSON.toJson(dispatch(exchange, text));
            }
        } catch (ApiError e) {
            status = e.status;
            json = GSON.toJson(error(e.code, e.getMessage()));
        } catch (JsonParseException | IllegalStateException | ClassCastException | NumberFormatException e) {
            status = 400;
            json = GSON.toJson(error("BAD_REQUEST", String.valueOf(e.getMessage())));
        } catch (RuntimeException e) {
            status = 500;
            json = GSON.toJson(error("SERVER_ERROR", String.valueOf(e)));
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonElement dispatch(HttpExchange exchange, String body) throws ApiError {
        String path = exchange.getRequestURI().getRawPath();
        if (!path.startsWith(BASE)) throw new ApiError(404, "NOT_FOUND", "No such resource: " + path);
        path = path.substring(BASE.length());
        Request r = new Request();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                r.query.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                        .add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        if (!body.isBlank()) r.body = JsonParser.parseString(body);
        if (path.startsWith("my/")) authenticate(exchange.getRequestHeaders().getFirst("Authorization"));
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(exchange.getRequestMethod())) continue;
            r.path = m;
            return route.handler.handle(r);
        }
        throw pathKnown ? new ApiError(405, "METHOD_NOT_ALLOWED", exchange.getRequestMethod() + " is not allowed here")
                : new ApiError(404, "NOT_FOUND", "No such resource: " + path);
    }

    private void authenticate(String header) throws ApiError {
        if (header != null && header.startsWith("Basic ")) {
            try {
                String[] credentials = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
                JsonElement owner = credentials.length == 2 ? data.getAsJsonObject("sessions").get(credentials[1]) : null;
                if (owner != null && owner.getAsString().equals(credentials[0])) return;
            } catch (IllegalArgumentException ignored) {
                // not Base64: refused below
            }
        }
        throw new ApiError(401, "UNAUTHORIZED", "Your session has expired. Please log in again.");
    }

    // ---- helpers ----

    private static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("message", message);
        return o;
    }

    private JsonArray arr(String key) {
        return data.getAsJsonArray(key);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject byKey(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject find(String key, String id, String what) throws ApiError {
        JsonObject o = byKey(arr(key), "id", id);
        if (o == null) throw new ApiError(404, "NOT_FOUND", what + " " + id + " was not found");
        return o;
    }

    private JsonElement remove(String key, String id, String what) throws ApiError {
        arr(key).remove(find(key, id, what));
        return new JsonObject();
    }

    private static JsonArray map(JsonArray a, Function<JsonObject, JsonElement> f) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) {
            JsonElement mapped = f.apply(e.getAsJsonObject());
            if (mapped != null) out.add(mapped);
        }
        return out;
    }

    /** Ids in o[key] (a JSON array or absent/null) looked up one by one; unknown ids are left out. */
    private static JsonArray lookUp(JsonObject o, String key, Function<String, JsonElement> f) {
        JsonArray out = new JsonArray();
        if (o.get(key) != null && o.get(key).isJsonArray()) {
            for (JsonElement id : o.getAsJsonArray(key)) {
                JsonElement found = f.apply(id.getAsString());
                if (found != null) out.add(found);
            }
        }
        return out;
    }

    /** A copy of o with the center id under key replaced by the center. */
    private JsonObject withCenter(JsonObject o, String key) {
        JsonObject copy = o.deepCopy();
        copy.add(key, center(str(o, key)));
        return copy;
    }

    private JsonObject center(String id) {
        return byKey(arr("centers"), "id", id);
    }

    private JsonObject activity(String id) {
        return byKey(arr("activities"), "id", id);
    }

    private JsonObject member() {
        return data.getAsJsonObject("member");
    }

    private JsonObject user() {
        return member().getAsJsonObject("user");
    }

    private String newId() {
        int id = data.get("next_id").getAsInt();
        data.addProperty("next_id", id + 1);
        return String.valueOf(id);
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private JsonElement resolveDates(JsonElement e, ZonedDateTime today) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) entry.setValue(resolveDates(entry.getValue(), today));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolveDates(a.get(i), today));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                ZonedDateTime t = today.plusDays(Long.parseLong(m.group(1)));
                if (m.group(2) != null) t = t.withHour(Integer.parseInt(m.group(2))).withMinute(Integer.parseInt(m.group(3)));
                return new JsonPrimitive(ISO.format(t));
            }
        }
        return e;
    }

    private static OffsetDateTime time(JsonObject o, String key) {
        return OffsetDateTime.parse(str(o, key), ISO);
    }

    // ---- login, user, centers ----

    private JsonElement login(Request r) throws ApiError {
        JsonObject body = r.bodyObject();
        String username = str(body, "username"), password = str(body, "password");
        if (!isMember(username) || !member().get("password").getAsString().equals(password)) {
            throw new ApiError(400, "BAD_CREDENTIALS", "Wrong username or password");
        }
        String token = newToken();
        data.getAsJsonObject("sessions").add(token, member().get("username"));
        JsonObject o = new JsonObject();
        o.add("username", member().get("username"));
        o.addProperty("access_token", token);
        o.add("user", renderUser());
        return o;
    }

    private boolean isMember(String name) {
        return name != null && (name.trim().equalsIgnoreCase(str(member(), "username")) || name.trim().equalsIgnoreCase(str(user(), "email")));
    }

    private JsonElement recoverPassword(Request r) throws ApiError {
        String username = str(r.bodyObject(), "username");
        if (!isMember(username)) throw new ApiError(404, "USER_NOT_FOUND", "No member was found with that e-mail or username");
        arr("password_reset_requests").add(username);
        JsonObject o = new JsonObject();
        o.addProperty("message", "We have sent an e-mail to " + str(user(), "email") + " with a link to reset your password.");
        return o;
    }

    private JsonObject renderUser() {
        JsonObject u = withCenter(user(), "home_center");
        u.add("available_countries", arr("countries"));
        return u;
    }

    /** Body: a list of {field, value} (SimpleUserField; "name" is taken too). Saves each into the user. */
    private JsonElement updateUser(Request r) throws ApiError {
        if (!r.body.isJsonArray()) throw new ApiError(400, "BAD_REQUEST", "A list of fields is required");
        JsonObject user = user();
        for (JsonElement e : r.body.getAsJsonArray()) {
            JsonObject change = e.getAsJsonObject();
            String name = change.has("field") ? str(change, "field") : str(change, "name");
            String value = str(change, "value");
            JsonObject field = byKey(user.getAsJsonArray("editable_user_fields"), "name", name);
            if (field == null || !field.get("isEditable").getAsBoolean()) throw new ApiError(400, "FIELD_NOT_EDITABLE", "The field " + name + " cannot be changed");
            if (field.get("mandatory").getAsBoolean() && (value == null || value.isBlank())) throw new ApiError(400, "FIELD_MANDATORY", "The field " + str(field, "title") + " is mandatory");
            field.addProperty("value", value);
            if (user.has(name)) user.addProperty(name, value);
            if (user.has(name + "_formatted")) user.addProperty(name + "_formatted", value);
        }
        return renderUser();
    }

    private JsonElement preferredCenter(String id, boolean add) throws ApiError {
        if (center(id) == null) throw new ApiError(404, "NOT_FOUND", "Center " + id + " was not found");
        JsonArray ids = user().getAsJsonArray("preferred_center_ids");
        JsonPrimitive centerId = new JsonPrimitive(Integer.parseInt(id));
        ids.remove(centerId);
        if (add) ids.add(centerId);
        return renderUser();
    }

    private JsonElement centers(String countryCode) {
        JsonArray out = new JsonArray();
        for (JsonElement c : arr("centers")) {
            if (countryCode == null || countryCode.equalsIgnoreCase(str(c.getAsJsonObject(), "country_code"))) out.add(c);
        }
        return out;
    }

    // ---- classes and search ----

    private JsonObject renderClass(JsonObject c, boolean withSeats) {
        JsonObject a = activity(str(c, "activity")), o = new JsonObject();
        int capacity = c.get("capacity").getAsInt(), booked = c.get("booked").getAsInt(), waiting = c.get("waiting").getAsInt();
        int waitingCapacity = c.has("waiting_list_capacity") ? c.get("waiting_list_capacity").getAsInt() : 0;
        o.add("id", c.get("id"));
        o.add("name", a.get("name"));
        o.add("activity", a);
        o.add("center", center(str(c, "center")));
        o.add("start", c.get("start"));
        o.add("end", c.get("end"));
        o.add("color", a.get("color"));
        o.addProperty("availability_status", booked < capacity ? (booked == 0 ? "NONE_BOOKED" : "PARTLY_BOOKED")
                : waiting < waitingCapacity ? "OVER_BOOKED" : "FULLY_BOOKED");
        o.addProperty("on_waiting_list", waiting);
        o.add("instructor_names", lookUp(c, "instructors", id -> {
            JsonObject s = byKey(arr("staff"), "id", id);
            return s == null ? null : new JsonPrimitive(str(s, "first_name") + " " + str(s, "last_name"));
        }));
        o.addProperty("class_capacity", capacity);
        if (c.has("waiting_list_capacity")) o.addProperty("waiting_list_capacity", waitingCapacity);
        o.addProperty("class_bookings", booked);
        o.addProperty("class_openings", Math.max(0, capacity - booked));
        if (withSeats && c.has("seating")) o.add("seating", c.get("seating"));
        return o;
    }

    /**
     * Filters: center_id, activity_group_id, activity_id, day (1 = Monday .. 7 = Sunday), instructor_key,
     * color (each repeatable, any of), country_code, time_from/time_to (HH:mm, start time in the center's
     * zone), instructor_name (part of a name). Only classes that have not started; sorted by start.
     */
    private JsonElement searchClasses(Request r) {
        String country = r.param("country_code"), from = r.param("time_from"), to = r.param("time_to"), name = r.param("instructor_name");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : arr("classes")) {
            JsonObject c = e.getAsJsonObject(), a = activity(str(c, "activity")), center = center(str(c, "center"));
            ZonedDateTime start = time(c, "start").atZoneSameInstant(ZoneId.of(str(center, "time_zone")));
            String hhmm = String.format("%02d:%02d", start.getHour(), start.getMinute());
            List<String> instructors = new ArrayList<>();
            for (JsonElement i : c.getAsJsonArray("instructors")) instructors.add(i.getAsString());
            boolean match = start.isAfter(ZonedDateTime.now())
                    && anyOf(r.params("center_id"), str(center, "id"))
                    && anyOf(r.params("activity_group_id"), str(a.getAsJsonObject("group"), "id"))
                    && anyOf(r.params("activity_id"), str(a, "id"))
                    && anyOf(r.params("day"), String.valueOf(start.getDayOfWeek().getValue()))
                    && anyOf(r.params("color"), str(a.getAsJsonObject("color"), "id"))
                    && (r.params("instructor_key").isEmpty() || instructors.stream().anyMatch(r.params("instructor_key")::contains))
                    && (country == null || country.isEmpty() || country.equalsIgnoreCase(str(center, "country_code")))
                    && (from == null || from.isEmpty() || hhmm.compareTo(from) >= 0)
                    && (to == null || to.isEmpty() || hhmm.compareTo(to) <= 0);
            if (match && name != null && !name.isBlank()) {
                String names = renderClass(c, false).get("instructor_names").toString().toLowerCase();
                match = names.contains(name.trim().toLowerCase());
            }
            if (match) hits.add(c);
        }
        hits.sort(Comparator.comparing(c -> time(c, "start").toInstant()));
        JsonArray out = new JsonArray();
        for (JsonObject c : hits) out.add(renderClass(c, false));
        return out;
    }

    private static boolean anyOf(List<String> wanted, String value) {
        return wanted.isEmpty() || wanted.contains(value);
    }

    /** Activities with classes at the given centers (center_id, repeatable), or all of them. */
    private JsonElement activities(Request r) {
        List<String> centers = r.params("center_id");
        return map(arr("activities"), a -> {
            for (JsonElement c : arr("classes")) {
                JsonObject cls = c.getAsJsonObject();
                if (str(cls, "activity").equals(str(a, "id")) && anyOf(centers, str(cls, "center"))) return a;
            }
            return centers.isEmpty() ? a : null;
        });
    }

    /** The colours of the activities held at centers in country_code (all colours without it). */
    private JsonElement colors(Request r) {
        String country = r.param("country_code");
        Map<String, JsonElement> colors = new LinkedHashMap<>();
        for (JsonElement e : arr("classes")) {
            JsonObject c = e.getAsJsonObject(), color = activity(str(c, "activity")).getAsJsonObject("color");
            if (country == null || country.equalsIgnoreCase(str(center(str(c, "center")), "country_code"))) colors.putIfAbsent(str(color, "id"), color);
        }
        JsonArray out = new JsonArray();
        colors.values().forEach(out::add);
        return out;
    }

    /** Staff whose name contains omni (any case), working at one of center_id (repeatable) if given. */
    private JsonElement instructors(Request r) {
        String omni = r.param("omni") == null ? "" : r.param("omni").trim().toLowerCase();
        return map(arr("staff"), s -> (str(s, "first_name") + " " + str(s, "last_name")).toLowerCase().contains(omni)
                && anyOf(r.params("center_id"), str(s, "home_center")) ? withCenter(s, "home_center") : null);
    }

    // ---- bookings ----

    private JsonElement bookings() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement b : arr("bookings")) list.add(b.getAsJsonObject());
        list.sort(Comparator.comparing(b -> time(byKey(arr("classes"), "id", str(b, "class")), "start").toInstant()));
        JsonArray out = new JsonArray();
        for (JsonObject b : list) out.add(renderBooking(b));
        return out;
    }

    private JsonObject renderBooking(JsonObject b) {
        JsonObject c = byKey(arr("classes"), "id", str(b, "class")), user = user(), o = new JsonObject();
        o.add("id", b.get("id"));
        o.addProperty("type", "CLASS");
        o.addProperty("status", "BOOKED");
        o.add("class", renderClass(c, false));
        o.addProperty("waiting_list_position", b.has("waiting_list_position") ? b.get("waiting_list_position").getAsInt() : 0);
        o.add("resources", new JsonArray());
        o.add("assigned_instructors", lookUp(c, "instructors", id -> {
            JsonObject s = byKey(arr("staff"), "id", id), i = new JsonObject();
            i.addProperty("person_id", id);
            i.addProperty("instructor_name", str(s, "first_name") + " " + str(s, "last_name"));
            i.addProperty("available_for_substitution", false);
            return i;
        }));
        JsonObject participant = new JsonObject(), participation = new JsonObject();
        for (String key : new String[]{"id", "externalId", "first_name", "last_name"}) participant.add(key, user.get(key));
        participant.addProperty("new_in_activity_group", false);
        participation.addProperty("participation_id", "p" + str(b, "id"));
        participation.addProperty("state", b.has("tentative") && b.get("tentative").getAsBoolean() ? "TENTATIVE" : "BOOKED");
        participation.addProperty("showed_up", false);
        participation.addProperty("participation_number", 1);
        if (b.has("seat")) participation.add("seat", byKey(c.getAsJsonArray("seating"), "reference", str(b, "seat")));
        participation.add("participant", participant);
        JsonArray participations = new JsonArray();
        participations.add(participation);
        o.add("participations", participations);
        return o;
    }

    /**
     * Books class {id} for the member, or updates the member's booking on it. seat_reference picks (or
     * moves to) that seat; a seated class without one gets the first vacant seat. A full class puts the
     * member on its waiting list while that has room. is_tentative=true holds the seat until confirmed.
     */
    private JsonElement book(Request r) throws ApiError {
        JsonObject c = find("classes", r.id(), "Class");
        if (time(c, "start").isBefore(OffsetDateTime.now())) throw new ApiError(400, "CLASS_STARTED", "The class has already started");
        JsonArray seats = c.getAsJsonArray("seating");
        JsonObject booking = byKey(arr("bookings"), "class", str(c, "id")), seat = null;
        String ref = r.param("seat_reference");
        if (ref != null && !ref.isEmpty()) {
            seat = seats == null ? null : byKey(seats, "reference", ref);
            if (seat == null || !"SEAT".equals(str(seat, "type"))) throw new ApiError(404, "SEAT_NOT_FOUND", "There is no seat " + ref + " in this class");
            if ("BOOKED".equals(str(seat, "availability_status")) && (booking == null || !ref.equals(str(booking, "seat")))) {
                throw new ApiError(409, "SEAT_TAKEN", "Seat " + ref + " is already taken");
            }
        }
        if (booking == null) {
            int capacity = c.get("capacity").getAsInt(), booked = c.get("booked").getAsInt(), waiting = c.get("waiting").getAsInt();
            booking = new JsonObject();
            if (booked < capacity) {
                c.addProperty("booked", booked + 1);
                if (seats != null && seat == null) {
                    for (JsonElement s : seats) {
                        if (seat == null && "SEAT".equals(str(s.getAsJsonObject(), "type")) && "VACANT".equals(str(s.getAsJsonObject(), "availability_status"))) seat = s.getAsJsonObject();
                    }
                }
            } else if (seat == null && c.has("waiting_list_capacity") && waiting < c.get("waiting_list_capacity").getAsInt()) {
                c.addProperty("waiting", waiting + 1);
                booking.addProperty("waiting_list_position", waiting + 1);
            } else {
                throw new ApiError(409, "CLASS_FULL", "The class is fully booked");
            }
            booking.addProperty("id", newId());
            booking.add("class", c.get("id"));
            arr("bookings").add(booking);
        }
        if (seat != null) {
            if (booking.has("seat")) byKey(seats, "reference", str(booking, "seat")).addProperty("availability_status", "VACANT");
            seat.addProperty("availability_status", "BOOKED");
            booking.add("seat", seat.get("reference"));
        }
        booking.addProperty("tentative", "true".equals(r.param("is_tentative")));
        return renderBooking(booking);
    }

    /** {id} is the booking's id (or the class's id); frees the place, seat or waiting list spot. */
    private JsonElement cancel(Request r) throws ApiError {
        JsonObject booking = byKey(arr("bookings"), "id", r.id());
        if (booking == null) booking = byKey(arr("bookings"), "class", r.id());
        if (booking == null) throw new ApiError(404, "NOT_FOUND", "Booking " + r.id() + " was not found");
        JsonObject c = byKey(arr("classes"), "id", str(booking, "class"));
        int position = booking.has("waiting_list_position") ? booking.get("waiting_list_position").getAsInt() : 0;
        String counter = position > 0 ? "waiting" : "booked";
        c.addProperty(counter, Math.max(0, c.get(counter).getAsInt() - 1));
        if (booking.has("seat")) byKey(c.getAsJsonArray("seating"), "reference", str(booking, "seat")).addProperty("availability_status", "VACANT");
        arr("bookings").remove(booking);
        return new JsonObject();
    }

    // ---- favourite searches ----

    /** Stored as posted (FavoriteSearch: center_ids, activity_ids, ...); answered as Search with full objects. */
    private JsonElement renderSearch(JsonObject f) {
        JsonObject s = new JsonObject();
        s.add("id", f.get("id"));
        s.add("centers", lookUp(f, "center_ids", this::center));
        s.add("activities", lookUp(f, "activity_ids", this::activity));
        for (String key : new String[]{"days", "activity_group_ids"}) s.add(key, f.has(key) && f.get(key).isJsonArray() ? f.get(key) : new JsonArray());
        s.add("activity_groups", lookUp(f, "activity_group_ids", id -> {
            for (JsonElement a : arr("activities")) {
                JsonObject group = a.getAsJsonObject().getAsJsonObject("group");
                if (id.equals(str(group, "id"))) return group;
            }
            return null;
        }));
        s.add("colors", lookUp(f, "color_ids", id -> {
            for (JsonElement a : arr("activities")) {
                JsonObject color = a.getAsJsonObject().getAsJsonObject("color");
                if (id.equals(str(color, "id"))) return color;
            }
            return null;
        }));
        s.add("instructors", lookUp(f, "instructor_keys", id -> {
            JsonObject staff = byKey(arr("staff"), "id", id), person = new JsonObject();
            if (staff == null) return null;
            for (String key : new String[]{"id", "first_name", "last_name"}) person.add(key, staff.get(key));
            return person;
        }));
        if (f.has("time_interval") && f.get("time_interval").isJsonObject()) s.add("time_interval", f.get("time_interval"));
        s.addProperty("instructor_name", str(f, "instructor_name") == null ? "" : str(f, "instructor_name"));
        if (str(f, "country_code") != null) s.add("country_code", f.get("country_code"));
        s.addProperty("duration", -1);
        return s;
    }

    private JsonElement addFavoriteSearch(Request r) throws ApiError {
        JsonObject search = r.bodyObject().deepCopy();
        search.addProperty("id", Integer.parseInt(newId()));
        arr("favorite_searches").add(search);
        return renderSearch(search);
    }

    // ---- messages, training, tokens, vending machines, devices ----

    private JsonElement markMessage(Request r) throws ApiError {
        JsonObject message = find("messages", r.id(), "Message");
        JsonElement read = r.bodyObject().get("is_read");
        message.addProperty("is_read", read == null || read.isJsonNull() || read.getAsBoolean());
        return message;
    }

    /** Sessions newest first; the summary is counted from the sessions the member showed up to. */
    private JsonElement training() {
        JsonArray sessions = new JsonArray();
        Map<String, Integer> months = new TreeMap<>(), names = new HashMap<>();
        List<JsonObject> stored = new ArrayList<>();
        for (JsonElement e : arr("training_sessions")) {
            stored.add(withCenter(e.getAsJsonObject(), "center"));
        }
        stored.sort(Comparator.comparing((JsonObject s) -> time(s, "date")).reversed());
        for (JsonObject s : stored) {
            sessions.add(s);
            if (!s.get("show_up").getAsBoolean()) continue;
            ZonedDateTime date = time(s, "date").atZoneSameInstant(zone);
            months.merge(String.format("%d-%02d", date.getYear(), date.getMonthValue()), 1, Integer::sum);
            names.merge(str(s, "name"), 1, Integer::sum);
        }
        JsonObject summary = new JsonObject();
        JsonArray monthly = new JsonArray();
        JsonObject best = null;
        for (Map.Entry<String, Integer> m : months.entrySet()) {
            JsonObject count = new JsonObject();
            count.addProperty("year", Integer.parseInt(m.getKey().substring(0, 4)));
            count.addProperty("month", Integer.parseInt(m.getKey().substring(5)));
            count.addProperty("count", m.getValue());
            monthly.add(count);
            if (best == null || m.getValue() > best.get("count").getAsInt()) best = count;
        }
        summary.add("most_active_month", best);
        names.entrySet().stream().max(Map.Entry.comparingByValue()).ifPresent(n -> summary.addProperty("most_popular_session", n.getKey()));
        summary.add("monthly_counts", monthly);
        JsonObject history = new JsonObject();
        history.add("summary", summary);
        history.add("sessions", sessions);
        return history;
    }

    private JsonElement generateToken(Request r) {
        JsonObject t = new JsonObject();
        t.addProperty("access_token", newToken());
        t.addProperty("token_type", "Bearer");
        t.addProperty("expires_in", 3600);
        t.addProperty("expires_when", System.currentTimeMillis() + 3_600_000L);
        JsonObject record = t.deepCopy();
        JsonElement usage = r.body.isJsonObject() ? r.body.getAsJsonObject().get("usage") : null;
        record.addProperty("usage", usage == null || usage.isJsonNull() ? "WEB_SSO" : usage.getAsString());
        arr("sso_tokens").add(record);
        return t;
    }

    private JsonElement openVendingSession(Request r) throws ApiError {
        JsonObject machine = find("vending_machines", r.id(), "Vending machine"), session = new JsonObject();
        session.addProperty("id", newId());
        session.add("machine_id", machine.get("id"));
        session.addProperty("status", "OPEN");
        session.addProperty("started", ISO.format(ZonedDateTime.now(zone)));
        arr("vending_sessions").add(session);
        return session;
    }

    private JsonElement device(Request r, boolean register) throws ApiError {
        JsonObject body = r.bodyObject();
        String token = str(body, "device_token");
        if (token == null || token.isEmpty()) throw new ApiError(400, "BAD_REQUEST", "device_token is required");
        JsonObject known = byKey(arr("devices"), "device_token", token);
        if (known != null) arr("devices").remove(known);
        if (register) arr("devices").add(body);
        return new JsonPrimitive(true);
    }
}
