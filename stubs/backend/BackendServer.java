/*
 * Serves every request through serve, which collapses repeated slashes, maps any /api/vN/ prefix
 * to /api/, reads a session id from the Authorization or Cookie header, and then, holding the
 * instance lock, runs the first registered route whose method and segment count match. Routes are
 * tried in the order routes() adds them, and a route added with on rather than open needs a known
 * session. A Fail from need or a lookup becomes its status with an errors body; a number, state or
 * cast error gives 422 and any other error gives 500. Handlers share the in-memory maps and one
 * counter that supplies feed order, new ids and upload names. Fields whose keys start with "_"
 * stay on the server, because strip removes them before an object is sent. start keeps a single
 * running instance, and reset clears every map and seeds again.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's own backend, which can't be reached from here: the REST API under
 * /api/v1, /api/v2 and /api/v3 (bootstrap, programs, sign-in flows, sessions, memberships,
 * channels, profiles, feed, reactions, sharing, submissions and uploads, push devices, policies)
 * and the assistant API under /assistant/api/v1, with the analytics collector under /sega. A plain
 * JDK HTTP server on 127.0.0.1:8765, the address the app's server settings
 * (R.string.server_base_url and the other URL strings) and the programs it serves name.
 * <p>
 * It answers in the JSON shapes the app's models read and keeps what it is sent in memory: a like
 * counts, a post appears in the feed, a profile edit comes back next time, a poll answer is
 * stored. At start it seeds itself with two programs, members with passwords, channels, feed items
 * (the uploaded video's bytes are all-hands.mp4 beside this file) and assistant messages. Sign-in
 * is plain: a known e-mail and password get a session id. A call without a known session gets 401
 * and an unknown item 404, each with the {"errors":[{"code","title"}]} body the app's ApiError reads.
 * <p>
 * Start: {@code java -cp <classpath> backend.BackendServer [port]}, or {@link #start()} and
 * {@link #stop()} from tests and the start command.
 */
public final class BackendServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8765;
    /** The app (package) the bootstrap is kept for. */
    public static final String APP_IDENTIFIER = "com.weldatra.hhe.android.googleplay";
    public static final String USER_EMAIL = "ada@example.com";
    public static final String USER_PASSWORD = "password1";

    private static BackendServer running;

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<>();

    // State. Stored objects keep their private fields under keys that start with "_".
    private final Map<String, JsonObject> programs = new LinkedHashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();           // session id -> user id
    private final Map<String, JsonObject> memberships = new LinkedHashMap<>();
    private final Map<String, JsonObject> channels = new LinkedHashMap<>();
    private final Map<String, JsonObject> items = new LinkedHashMap<>();    // content id -> attributes
    private final Map<String, Set<String>> reactions = new HashMap<>();     // "<content>/<reaction>" -> user ids
    private final Map<String, String> times = new HashMap<>();              // "<content>/<reaction>/<user>" -> when
    private final Map<String, JsonObject> messages = new LinkedHashMap<>(); // assistant messages
    private final Map<String, String> answers = new HashMap<>();            // "<poll>/<user>" -> option id
    private final Set<String> done = new LinkedHashSet<>();                 // "<user>/<message or inbox entry>"
    private final Map<String, JsonObject> tokens = new LinkedHashMap<>();   // mailed and invite tokens
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, JsonArray> devices = new HashMap<>();         // "<user>/<program>" -> push devices
    private final Map<String, JsonArray> searches = new HashMap<>();        // "<user>/<program>" -> queries sent to the assistant search
    private final Map<String, JsonObject> cards = new LinkedHashMap<>();    // onboarding and question cards of the feed
    private int counter;
    private boolean multitenant;      // the bootstrap's tenancy: single-tenant as seeded, multi-tenant when a run sets it
    private String validationToken;   // the validation token the bootstrap hands out; none as seeded

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        base = "http://" + HOST + ":" + http.getAddress().getPort();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        routes();
        seed();
        http.start();
    }

    public static synchronized BackendServer start() {
        return start(PORT);
    }

    /** Starts the server once; later calls return the running one. */
    public static synchronized BackendServer start(int port) {
        if (running == null) {
            try {
                running = new BackendServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in cannot listen on " + HOST + ":" + port, e);
            }
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        Runtime.getRuntime().addShutdownHook(new Thread(BackendServer::stop));
        System.out.println("Backend stand-in on " + server.baseUrl() + "; member " + USER_EMAIL + " / " + USER_PASSWORD);
        new CountDownLatch(1).await();
    }

    public String baseUrl() {
        return base;
    }

    /** Forgets everything the server was sent and seeds it again. */
    public synchronized void reset() {
        for (Map<?, ?> m : Arrays.asList(programs, users, sessions, memberships, channels, items, reactions, times, messages, answers, tokens, uploads, devices, searches, cards)) {
            m.clear();
        }
        done.clear();
        counter = 0;
        seed();
    }

    /** Makes the bootstrap answer as a multi-tenant app (true) or a single-tenant one (false, as seeded). */
    public synchronized BackendServer multitenant(boolean on) {
        multitenant = on;
        return this;
    }

    /** Makes the bootstrap hand out this validation token, which managed devices must hold (null, as seeded: none). */
    public synchronized BackendServer validationToken(String token) {
        validationToken = token;
        return this;
    }

    /** The stand-in's outbox: the last token "mailed" to this address (e-mail confirmation or password reset). */
    public synchronized String tokenFor(String email) {
        return tokens.values().stream().filter(t -> email.equalsIgnoreCase(str(t, "email")) && t.has("user_id"))
                .reduce((a, b) -> b).map(t -> str(t, "token")).orElse(null);
    }

    // ------------------------------------------------------------------ routes

    private void routes() {
        String a = "/assistant/api/v1/programs/{p}/assistant";
        open("GET", "/api/bootstrap/detect", c -> {
            need(APP_IDENTIFIER.equals(c.param("app_identifier")), 404, "not_found", "No app " + c.param("app_identifier"));
            return obj("mobile_app", obj("is_multitenant", multitenant, "bifrost_url", base + "/pages/sign-in", "app_identifier", APP_IDENTIFIER, "platform", c.param("platform"),
                    "validation_token", validationToken));
        });
        open("GET", "/api/programs", this::programList);
        open("POST", "/api/programs", this::programList);
        open("GET", "/api/programs/{id}", c -> obj("programs", arr(program(c.p("id")))));
        open("GET", "/api/discovery", c -> discoveryFlow());
        open("GET", "/api/authentications", c -> loginFlow(program(c.program())));
        open("POST", "/api/authentications/sign_in", this::signIn);
        open("POST", "/api/authentications/registrations", this::register);
        open("PUT", "/api/authentications/email_confirmations/redeem", c -> {
            JsonObject u = users.get(str(token(c.param("token"), "confirm"), "user_id"));
            u.addProperty("_confirmed", true);
            tokens.remove(c.param("token"));
            return session(u);
        });
        open("POST", "/api/authentications/password_resets", c -> {
            JsonObject u = c.param("email") == null ? null : userByEmail(c.param("email"));
            if (u != null) {
                mail("reset", u, c.program());
            }
            return obj("code", "reset_password_sent");
        });
        on("GET", "/api/authentications/password_resets", c -> passwordFlow("update_password", null));
        open("GET", "/api/authentications/password_resets/{token}", c -> passwordFlow("set_new_password", str(token(c.p("token"), "reset"), "token")));
        open("PUT", "/api/authentications/passwords", this::setPassword);
        open("GET", "/api/authentications/invites/validate/{token}", c -> {
            JsonObject t = token(c.p("token"), "invite");
            return obj("valid", true, "program_id", str(t, "program_id"), "email", str(t, "email"));
        });
        on("POST", "/api/sessions/validate", c -> {
            need(c.param("password") == null || c.param("password").equals(str(c.user, "_password")), 422, "1", "Wrong password");
            member(c, c.program());
            return obj("valid", true, "session_id", c.sid);
        });
        on("PUT", "/api/sessions", c -> {
            JsonObject kept = c.user.has("_sessions") ? c.user.getAsJsonObject("_sessions") : new JsonObject();
            c.user.add("_sessions", kept);
            kept.add(c.sid, obj("id", c.sid, "program_id", c.param("program_id"), "protected", c.json().get("protected")));
            return obj("session", kept.get(c.sid));
        });
        on("POST", "/api/sessions/logout", c -> obj("logged_out", sessions.remove(c.sid) != null));
        on("GET", "/api/program_memberships", c -> memberships(member(c, c.param("program_id")), c));
        on("PUT", "/api/program_memberships/{id}", c -> {
            JsonObject m = ownMembership(c);
            c.json().entrySet().stream().filter(e -> !e.getKey().startsWith("_") && !Arrays.asList("id", "program_id", "advocate_id").contains(e.getKey()))
                    .forEach(e -> m.add(e.getKey(), e.getValue()));
            return memberships(m, c);
        });
        on("POST", "/api/program_memberships/{id}/reset_unviewed_count", c -> {
            JsonObject m = ownMembership(c);
            m.getAsJsonObject("_reset").addProperty(c.param("filter_type") == null ? "all" : c.param("filter_type"), counter);
            return memberships(m, c);
        });
        on("PUT", "/api/program_memberships/{id}/content_channels/{cid}", c -> {
            JsonObject m = ownMembership(c);
            JsonPrimitive ch = new JsonPrimitive(str(channel(c.p("cid")), "id"));
            JsonArray list = c.json().getAsJsonArray("content_channels_program_memberships");
            m.getAsJsonArray("_following").remove(ch);
            if (list != null && list.size() > 0 && list.get(0).getAsJsonObject().get("following").getAsBoolean()) {
                m.getAsJsonArray("_following").add(ch);
            }
            return memberships(m, c);
        });
        on("GET", "/api/content_channels", c -> {
            String p = str(member(c, c.param("program_id")), "program_id");
            List<String> ids = c.param("ids") == null ? null : Arrays.asList(c.param("ids").split(","));
            return obj("content_channels", arr(channels.values().stream().filter(ch -> str(ch, "program_id").equals(p) && (ids == null || ids.contains(str(ch, "id"))))
                    .map(ch -> channelJson(ch, c.uid())).toArray()));
        });
        on("GET", "/api/content_channels/{id}", c -> obj("content_channels", arr(channelJson(channel(c.p("id")), c.uid()))));
        on("GET", "/api/programs/{p}/policies", c -> obj("privacy_format", "text", "terms_format", "link", "terms_link", base + "/pages/terms-of-use",
                "privacy", "<h1>Privacy</h1><p>" + str(program(c.p("p")), "name") + " keeps your profile and activity to run the community.</p>"));
        on("GET", "/api/programs/{p}/profiles/{uid}", c -> profileJson(c, false));
        on("GET", "/api/programs/{p}/profiles/{uid}/edit", c -> profileJson(c, true));
        on("PUT", "/api/programs/{p}/profiles/{uid}", this::updateProfile);
        on("GET", "/api/programs/{p}/profiles/{uid}/organization", this::organization);
        on("POST", "/api/profiles/{uid}/avatar", c -> {
            need(c.p("uid").equals(c.uid()), 403, "forbidden", "You can only change your own picture");
            c.user.addProperty("avatar_url", upload("avatars", c.file("avatar")));
            return obj("avatar_url", str(c.user, "avatar_url"));
        });
        on("GET", "/api/profiles/{uid}/contents/{kind}", this::profileContents);
        on("GET", "/api/profiles/{uid}/submission_stats", this::submissionStats);
        on("GET", "/api/feed", c -> {
            String p = c.pid(), channel = c.param("content_channel");
            JsonObject page = feedOf(c, select(i -> published(i, p) && (channel != null ? channelIds(i).contains(channel) : inFilter(i, c.param("filter_type"), c.uid()))), "feed");
            if (channel == null && c.param("older_than_id") == null && c.param("newer_than_id") == null && "all".equals(c.param("filter_type") == null ? "all" : c.param("filter_type"))) {
                JsonArray feed = arr(cards.values().stream().filter(k -> str(k, "_program").equals(p) && !asked(k).stream().allMatch(q -> answers(c, p).has(str(q, "id")))).map(BackendServer::strip).toArray());
                feed.addAll(page.getAsJsonArray("feed"));
                page.add("feed", feed);
            }
            return page;
        });
        on("POST", "/api/authorizations/onboarding", c -> answer(c, asked(cards.values().stream().filter(k -> "onboarding".equals(str(k, "type")) && str(k, "_program").equals(c.pid()))
                .findFirst().orElseThrow(() -> new Fail(404, "not_found", "No onboarding questions"))), c.list("responses")));
        on("POST", "/api/responses", c -> {
            JsonObject r = c.json().getAsJsonObject("response");
            need(r != null, 422, "invalid", "response is required");
            return answer(c, cards.values().stream().filter(k -> str(k, "_program").equals(c.pid())).flatMap(k -> asked(k).stream()).filter(q -> str(q, "id").equals(str(r, "question_id")))
                    .collect(Collectors.toList()), arr(r));
        });
        on("GET", "/api/feed/{id}", c -> feedOf(c, List.of(item(c.p("id"), c)), "feed"));
        on("GET", "/api/feed/{id}/show_contents", c -> feedOf(c, List.of(item(c.p("id"), c)), "feed"));
        on("GET", "/api/programs/{p}/feed/{id}/stats", c -> {
            String id = str(item(c.p("id"), c), "id");
            return obj("stats", arr(obj("label", "Views", "value", people(id, "view").size()), obj("label", "Likes", "value", people(id, "like").size()),
                    obj("label", "Shares", "value", items.get(id).getAsJsonObject("_shares").size()), obj("label", "Comments", "value", num(items.get(id), "comment_count"))));
        });
        on("GET", "/api/programs/{p}/contents/{id}", c -> feedJson(item(c.p("id"), c), c));
        on("POST", "/api/contents/{id}/reactions/{r}", c -> react(c, true));
        on("DELETE", "/api/contents/{id}/reactions/{r}", c -> react(c, false));
        on("GET", "/api/contents/{id}/reactions/{r}", this::reactionList);
        on("POST", "/api/contents/{id}/trackable_links", c -> {
            JsonObject i = item(c.p("id"), c);
            String code = Integer.toString(++counter, 36), original = str(i, "link_url") != null ? str(i, "link_url") : base + "/contents/" + str(i, "id");
            return obj("trackable_links", arr(obj("short_url", base + "/contents/" + str(i, "id") + "?ref=" + code,
                    "uniquified_original_url", original + (original.contains("?") ? "&" : "?") + "ref=" + code)));
        });
        on("POST", "/api/contents/{id}/engagements", c -> {
            JsonObject shares = item(c.p("id"), c).getAsJsonObject("_shares");
            JsonArray out = new JsonArray();
            for (JsonElement e : c.list("engagements")) {
                shares.addProperty(c.uid() + "/" + str(e.getAsJsonObject(), "channel"), str(e.getAsJsonObject(), "channel"));
                out.add(obj("id", String.valueOf(++counter), "channel", str(e.getAsJsonObject(), "channel")));
            }
            return obj("engagements", out);
        });
        on("POST", "/api/invite_links", c -> {
            String t = "invite-" + UUID.randomUUID().toString().substring(0, 8);
            JsonObject p = program(str(member(c, c.param("program_id")), "program_id"));
            tokens.put(t, obj("token", t, "kind", "invite", "program_id", str(p, "id"), "inviter_id", c.uid()));
            // the app-link form the app itself opens (AuthorizationActivity), with the program it reads
            return obj("invite_link", "https://deeplinks.example/invites/token/" + t + "?program=" + str(p, "id") + "&program_slug=" + str(p, "slug"));
        });
        on("POST", "/api/link_previews", c -> linkPreview(c.param("url")));
        on("POST", "/api/submissions", c -> create(c, false));
        on("POST", "/api/programs/{p}/contents", c -> create(c, true));
        on("GET", "/api/submissions/summary", c -> {
            JsonObject out = new JsonObject();
            STATES.keySet().forEach(group -> out.add(group, arr(own(c, group).stream().map(i -> feedJson(i, c)).toArray())));
            return out;
        });
        on("GET", "/api/submissions/summary/{state}", c -> feedOf(c, own(c, c.p("state")), "submissions"));
        on("POST", "/api/submissions/multi_image_upload_urls", c -> obj("urls", arr(each(c.list("urls")).map(e -> {
            String url = base + "/uploads/images/" + (++counter) + "-" + e.getAsString().replaceFirst("^.*/", "");
            return obj("url", url, "public_url", url);
        }).toArray())));
        on("GET", "/api/submissions/video_upload_url/{name}", c -> obj("url", base + "/uploads/videos/" + (++counter) + "-" + c.p("name")));
        on("POST", "/api/programs/{p}/submissions/content_images/persist", c -> linkPreview(c.param("url")));
        on("GET", "/api/submissions/{id}", c -> feedJson(item(c.p("id"), c), c));
        on("PUT", "/api/submissions/{id}", this::update);
        on("PUT", "/api/programs/{p}/contents/{id}", this::update);
        on("POST", "/api/submissions/{id}/{state}", this::changeState);
        on("POST", "/api/programs/{p}/contents/{id}/{state}", this::changeState);
        on("POST", "/api/push_notification_devices", c -> {
            JsonArray list = c.list("push_notification_devices");
            need(list.size() > 0, 422, "invalid", "push_notification_devices is required");
            list.forEach(d -> devices.computeIfAbsent(c.uid() + "/" + str(d.getAsJsonObject(), "program_id"), k -> new JsonArray()).add(d));
            return obj("push_notification_devices", list);
        });
        on("DELETE", "/api/programs/{p}/push_notification_devices", c -> obj("push_notification_devices", devices.remove(c.uid() + "/" + c.pid())));
        on("GET", a + "/bootstrap", this::assistantBootstrap);
        on("GET", a + "/inbox", c -> list(arr(inbox(c))));
        on("GET", a + "/inbox/count", c -> obj("count", inbox(c).getAsJsonObject("subject").getAsJsonArray("inbox_items").size()));
        on("POST", a + "/inbox/{id}/dismiss", c -> {
            done.add(c.uid() + "/" + c.p("id"));
            return list(arr(inbox(c)));
        });
        on("GET", a + "/notifications", c -> list(messagesOf(c, "notification", false)));
        on("GET", a + "/notifications/count", c -> obj("count", messagesOf(c, "notification", false).size()));
        on("POST", a + "/notifications/ack_all", c -> ack(c, messagesOf(c, "notification", false)));
        on("POST", a + "/notifications/ack", c -> ack(c, arr(message(c.param("id"), c))));
        on("POST", a + "/notifications/{id}/ack", c -> ack(c, arr(message(c.p("id"), c))));
        on("GET", a + "/todos", c -> list(messagesOf(c, "todo", false)));
        on("GET", a + "/todos/{id}", c -> list(arr(messageJson(message(c.p("id"), c), c))));
        on("POST", a + "/todos/{id}/complete", c -> {
            JsonObject m = message(c.p("id"), c);
            done.add(c.uid() + "/" + str(m, "id"));
            if (m.has("_content")) {
                mark(str(m, "_content"), "acknowledge", c.uid(), true);
            }
            return obj("data", messageJson(m, c));
        });
        on("GET", a + "/polls", c -> list(messagesOf(c, "poll", false)));
        on("GET", a + "/polls/answered", c -> list(messagesOf(c, "poll", true)));
        on("GET", a + "/polls/{id}", c -> list(arr(messageJson(message(c.p("id"), c), c))));
        on("POST", a + "/polls/{id}/answer", c -> {
            JsonObject m = message(c.p("id"), c);
            need(!answers.containsKey(str(m, "id") + "/" + c.uid()), 409, "already_answered", "You have already answered this poll");
            JsonObject o = each(m.getAsJsonObject("subject").getAsJsonArray("buttons")).map(JsonElement::getAsJsonObject)
                    .filter(b -> "poll_option".equals(str(b, "type")) && c.list("answers").contains(b.get("button_text"))).findFirst().orElseThrow(() -> new Fail(422, "invalid", "No such option"));
            answers.put(str(m, "id") + "/" + c.uid(), str(o, "id"));
            return obj("data", messageJson(m, c), "meta", meta(1, 1, 1));
        });
        on("POST", a + "/polls/{id}/options/{o}/answer", c -> {
            JsonObject m = message(c.p("id"), c);
            need(each(m.getAsJsonObject("subject").getAsJsonArray("buttons")).anyMatch(b -> c.p("o").equals(str(b.getAsJsonObject(), "id"))),
                    404, "not_found", "No option " + c.p("o"));
            answers.put(str(m, "id") + "/" + c.uid(), c.p("o"));
            return obj("data", messageJson(m, c), "meta", meta(1, 1, 1));
        });
        on("GET", a + "/services", c -> list(messagesOf(c, "service", false)));
        on("GET", a + "/services/{id}", c -> obj("data", messageJson(message(c.p("id"), c), c)));
        on("GET", a + "/quick_actions", c -> list(messagesOf(c, "quick_actions", false)));
        on("GET", a + "/messages/{id}", c -> answerOf("text", null, null, messageJson(message(c.p("id"), c), c)));
        on("POST", a + "/search", this::search);
        on("GET", a + "/search", this::search);
        on("GET", a + "/search_history", c -> obj("query", "", "data", arr(each(searches.getOrDefault(c.uid() + "/" + c.pid(), new JsonArray()))
                .map(q -> obj("type", "text", "id", "history-" + q.getAsString(), "title", q.getAsString(), "message", obj("id", "history-" + q.getAsString(), "text", q.getAsString()))).toArray())));
        on("GET", a + "/commands", c -> obj("items", commandButtons(c.pid()), "meta", meta(1, 1, 3)));
        on("GET", a + "/commands/{id}", this::command);
        on("POST", a + "/commands/{id}", this::command);
        on("GET", a + "/assets_sync", c -> obj("data", arr(Arrays.stream(new String[]{"star_empty-BDBDBD", "star_full-F2C94C", "option-3AA6F2", "option_selected-1E4D8C"})
                .map(x -> obj("asset_key", x.replaceFirst("-.*", ""), "type", "poll_button", "url", base + "/assets/poll-" + x + ".png", "size", 48, "updated_at", now(-24))).toArray())));
        on("POST", "/assistant/api/v1/programs/{p}/contents/{id}/acknowledge", c -> react(c, true));
        open("GET", "/sega/v1/projects/{key}/settings", c -> obj("integrations", obj("Segment.io", obj("apiKey", c.p("key"))), "plan", obj("track", new JsonObject())));
        open("POST", "/sega/v1/import", c -> obj("success", true, "bytes", c.body.length));
        open("GET", "/assets/{name}", c -> new Raw("image/png", png(c.p("name"))));
        open("PUT", "/uploads/{kind}/{name}", c -> {
            uploads.put(c.p("kind") + "/" + c.p("name"), c.body);
            return obj("url", base + "/uploads/" + c.p("kind") + "/" + c.p("name"));
        });
        open("GET", "/uploads/{kind}/{name}", c -> {
            byte[] data = uploads.get(c.p("kind") + "/" + c.p("name"));
            need(data != null, 404, "not_found", "No upload " + c.p("name"));
            String n = c.p("name").toLowerCase(Locale.ROOT);
            return new Raw(n.endsWith(".png") ? "image/png" : n.endsWith(".mp4") ? "video/mp4" : n.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream", data);
        });
        open("GET", "/contents/{id}", c -> page(str(item(c.p("id"), c), "title"), str(item(c.p("id"), c), "body")));
        open("GET", "/contents/{id}/comments", this::comments);
        on("POST", "/contents/{id}/comments", c -> {
            String text = c.param("body") == null ? "" : c.param("body").trim();
            need(!text.isEmpty(), 422, "invalid", "A comment can't be blank");
            comment(item(c.p("id"), c), c.uid(), text);
            return comments(c);
        });
        open("GET", "/pages/{name}", c -> page(c.p("name").replace('-', ' '), "<p>A page of the program site.</p>"));
    }

    // ------------------------------------------------------------------ programs and sign-in

    /** Programs by id, domain, org and program slug, member e-mail or org slugs; else all of them. */
    private Object programList(Call c) {
        String id = c.param("program_id"), domain = c.param("domain"), org = c.param("org_slug"), slug = c.param("program_slug"), email = c.param("email");
        List<String> orgs = c.param("org_slugs") == null ? null : Arrays.asList(c.param("org_slugs").split(","));
        JsonObject user = email == null ? null : userByEmail(email);
        JsonArray out = arr(programs.values().stream().filter(p -> (id == null || id.equals(str(p, "id"))) && (domain == null || domain.equalsIgnoreCase(str(p, "domain")))
                && (org == null || org.equals(str(p, "org_slug"))) && (slug == null || slug.equals(str(p, "slug"))) && (orgs == null || orgs.contains(str(p, "org_slug")))
                && (email == null || user != null && membership(str(user, "id"), str(p, "id")) != null)).toArray());
        need(out.size() > 0 || id == null && domain == null && slug == null && email == null && orgs == null, 404, "not_found", "No such program");
        return obj("programs", out);
    }

    private Object signIn(Call c) {
        String p = str(program(c.program()), "id"), email = c.param("email");
        JsonObject u = email == null ? null : userByEmail(email);
        need(u != null, 404, "register", "There is no account for " + email);
        if (!bool(u, "_confirmed")) {
            return obj("code", "verify_email");
        }
        need(str(u, "_password").equals(c.param("password")), 401, "1", "Wrong e-mail or password");
        need(membership(str(u, "id"), p) != null, 403, "1", "You are not a member of this community");
        return session(u);
    }

    private Object register(Call c) {
        String p = str(program(c.program()), "id"), email = c.param("email");
        need(email != null && email.contains("@"), 400, "1", "Enter a valid e-mail address");
        need(userByEmail(email) == null, 400, "1", "An account with this e-mail already exists");
        checkPassword(c.param("password"));
        JsonObject u = addUser(String.valueOf(200 + (++counter)), email.trim().toLowerCase(Locale.ROOT), c.param("password"), email.substring(0, email.indexOf('@')), "", false);
        addMembership(str(u, "id"), p);
        mail("confirm", u, p);
        return obj("code", "confirmation");
    }

    /** Sets a password with a reset, confirmation or invite token, or changes it with the session and the old password. */
    private Object setPassword(Call c) {
        String t = c.param("token");
        checkPassword(c.param("password"));
        JsonObject u = c.user;
        if (t != null) {
            JsonObject tok = token(t, null);
            u = users.get(str(tok, "user_id"));
            if ("invite".equals(str(tok, "kind"))) {
                String email = c.param("email") != null ? c.param("email") : str(tok, "email");
                need(email != null && email.contains("@"), 400, "1", "Enter your e-mail address");
                u = userByEmail(email) != null ? userByEmail(email) : addUser(String.valueOf(200 + (++counter)), email, "", email.substring(0, email.indexOf('@')), "", true);
                if (membership(str(u, "id"), str(tok, "program_id")) == null) {
                    addMembership(str(u, "id"), str(tok, "program_id"));
                }
            }
            tokens.remove(t);
            u.addProperty("_confirmed", true);
        } else {
            need(u != null, 401, "unauthorized", "Your session has expired");
            need(str(u, "_password").equals(c.param("old_password")), 400, "1", "The current password is wrong");
        }
        u.addProperty("_password", c.param("password"));
        return session(u);
    }

    private JsonObject session(JsonObject u) {
        String sid = UUID.randomUUID().toString();
        sessions.put(sid, str(u, "id"));
        return obj("data", obj("session_id", sid));
    }

    private static void checkPassword(String password) {
        need(password != null && password.length() >= 8, 400, "1", "The password needs at least 8 characters");
    }

    private void mail(String kind, JsonObject u, String programId) {
        String t = kind + "-" + UUID.randomUUID().toString().substring(0, 8);
        tokens.put(t, obj("token", t, "kind", kind, "user_id", str(u, "id"), "email", str(u, "email"), "program_id", programId));
        System.out.println("backend stand-in mail to " + str(u, "email") + ": " + kind + " token " + t);
    }

    private JsonObject token(String t, String kind) {
        JsonObject tok = t == null ? null : tokens.get(t);
        need(tok != null && (kind == null || kind.equals(str(tok, "kind"))), 404, "invalid_token", "This link is no longer valid");
        return tok;
    }

    private static JsonObject flow(String code, String stage, String header, String description, String endpoint, JsonArray inputs, JsonArray buttons) {
        return obj("code", code, "stage", stage, "header", header, "description", description, "footer", "", "endpoint", endpoint,
                "display_help_text", true, "canvas_elements", arr("header", "description", "pills"), "inputs", inputs, "buttons", buttons);
    }

    private static JsonObject input(String field, String value, boolean hidden) {
        return obj("field_name", field, "help_text", "", "value", value, "hidden", hidden, "requirements", "password".equals(field) ? arr("at least 8 characters") : arr());
    }

    private static JsonObject button(String id, String type, String text, String destination, String endpoint) {
        return obj("id", id, "identifier", id, "type", type, "button_text", text, "destination_code", destination, "endpoint", endpoint, "method", endpoint == null ? null : "POST");
    }

    /** An assistant command or quick action: its action posts to the endpoint, or opens the destination link. */
    private static JsonObject assistantButton(String id, String type, String text, String destination, String endpoint) {
        JsonObject b = button(id, type, text, destination, endpoint);
        b.add("action", "request".equals(type) ? obj("type", "request", "request", obj("endpoint", endpoint, "method", "POST")) : navigation(destination, text));
        return b;
    }

    private JsonObject loginFlow(JsonObject p) {
        String name = str(p, "name");
        JsonObject back = button("back", "navigation", "Back to sign in", "default", null);
        JsonArray flows = arr(
                flow("default", "login", "Sign in to " + name, "Use your e-mail address and password.", "authentications/sign_in", arr(input("email", null, false), input("password", null, false)),
                        arr(button("signin", "submission", "Sign in", null, "authentications/sign_in"), button("forgot", "navigation", "Forgot your password?", "reset_password", null), button("join", "navigation", "Create an account", "register", null))),
                flow("register", "register", "Join " + name, "Create an account with your work e-mail.", "authentications/registrations", arr(input("email", null, false), input("password", null, false)),
                        arr(button("register", "submission", "Create account", null, "authentications/registrations"), button("forgot", "navigation", "Forgot your password?", "reset_password", null), button("login", "navigation", "I already have an account", "default", null))),
                flow("reset_password", "reset_password", "Reset your password", "We will e-mail you a link to choose a new one.", "authentications/password_resets",
                        arr(input("email", null, false)), arr(button("send", "submission", "Send the link", null, "authentications/password_resets"), back)),
                flow("reset_password_sent", "reset_password_sent", "Check your e-mail", "If the address has an account, a link is on its way.", null, arr(), arr(back)),
                flow("verify_email", "verify_email", "Confirm your e-mail", "Open the link we sent you to finish joining.", null, arr(), arr(back)),
                flow("confirmation", "confirmation", "Confirm your e-mail", "Open the link we sent you to finish joining.", null, arr(), arr(back)));
        JsonArray pills = arr(obj("type", "navigation", "button_text", "Sign in", "destination_code", "default", "default_selected", true),
                obj("type", "navigation", "button_text", "Join", "destination_code", "register", "default_selected", false));
        return obj("flow", flows, "canvas", obj("header", name, "description", str(p, "brand_name"), "pills", pills, "buttons", arr(button("signin", "submission", "Sign in", null, "authentications/sign_in"))));
    }

    private static JsonObject discoveryFlow() {
        return obj("flow", arr(
                flow("default", "multitenant_landing", "Find your community", "Enter your work e-mail address.", "programs", arr(input("email", null, false)),
                        arr(button("find", "submission", "Find my communities", null, "programs"), button("org", "navigation", "Search by organization", "org_lookup", null))),
                flow("org_lookup", "org_lookup", "Find your organization", "Enter your organization's short name.", "programs", arr(input("org_slugs", null, false)),
                        arr(button("find_org", "submission", "Search", null, "programs")))),
                "canvas", obj("header", "Welcome", "description", "", "pills", arr(), "buttons", arr()));
    }

    private static JsonObject passwordFlow(String stage, String token) {
        JsonObject password = input("password", null, false), old = input("old_password", null, false);
        password.addProperty("help_text", "New password");
        old.addProperty("help_text", "Current password");
        JsonArray inputs = token != null ? arr(input("token", token, true), password) : arr(old, password);
        return obj("flow", arr(flow("default", stage, "Choose a new password", "", "authentications/passwords", inputs,
                arr(button("save", "submission", "Save password", null, "authentications/passwords")))), "canvas", obj("header", "Password", "pills", arr(), "buttons", arr()));
    }

    // ------------------------------------------------------------------ memberships, channels, profiles

    private JsonObject member(Call c, String programId) {
        JsonObject m = membership(c.uid(), str(program(programId), "id"));
        need(m != null, 403, "forbidden", "You are not a member of this community");
        return m;
    }

    private JsonObject membership(String userId, String programId) {
        return memberships.values().stream().filter(m -> str(m, "advocate_id").equals(userId) && str(m, "program_id").equals(programId)).findFirst().orElse(null);
    }

    private JsonObject ownMembership(Call c) {
        JsonObject m = memberships.get(c.p("id"));
        need(m != null && str(m, "advocate_id").equals(c.uid()), 404, "not_found", "No membership " + c.p("id"));
        return m;
    }

    /** The membership with its feed filters and, for each, how many items came since its last reset that the member has not viewed. */
    private JsonObject memberships(JsonObject m, Call c) {
        JsonObject out = strip(m), reset = m.getAsJsonObject("_reset");
        JsonArray filters = new JsonArray();
        for (String[] f : new String[][]{{"all", "All posts"}, {"featured", "Featured"}, {"following", "Following"}}) {
            int since = reset.has(f[0]) ? reset.get(f[0]).getAsInt() : 0;
            filters.add(obj("label", f[1], "pagination", "older_than_id", "params", obj("filter_type", f[0]), "reset_count_method", "POST",
                    "reset_count_endpoint", "v2/program_memberships/" + str(m, "id") + "/reset_unviewed_count",
                    "unviewed_count", select(i -> published(i, str(m, "program_id")) && inFilter(i, f[0], c.uid()) && num(i, "_seq") > since && !has(i, "view", c.uid())).size()));
        }
        out.add("feed_filters", filters);
        return obj("program_memberships", arr(out));
    }

    private boolean follows(String uid, JsonObject ch) {
        JsonObject m = membership(uid, str(ch, "program_id"));
        return m != null && m.getAsJsonArray("_following").contains(new JsonPrimitive(str(ch, "id")));
    }

    private JsonObject channelJson(JsonObject ch, String uid) {
        JsonObject out = strip(ch);
        List<JsonObject> posts = select(i -> published(i, str(ch, "program_id")) && channelIds(i).contains(str(ch, "id")));
        out.addProperty("following_status", follows(uid, ch));
        out.addProperty("follower_count", memberships.values().stream().filter(m -> m.getAsJsonArray("_following").contains(new JsonPrimitive(str(ch, "id")))).count());
        out.addProperty("last_published_at", posts.isEmpty() ? null : str(posts.get(0), "published_at"));
        out.addProperty("last_content_published_at", posts.isEmpty() ? null : str(posts.get(0), "published_at"));
        out.addProperty("last_viewed_feed_item_id", posts.stream().filter(i -> has(i, "view", uid)).map(i -> str(i, "feed_item_id")).findFirst().orElse(null));
        return out;
    }

    private JsonObject profileUser(Call c) {
        JsonObject u = "me".equals(c.p("uid")) ? c.user : users.get(c.p("uid"));
        need(u != null && membership(str(u, "id"), c.pid()) != null, 404, "not_found", "No profile " + c.p("uid"));
        return u;
    }

    private static final String[][] FIELDS = {{"pronouns", "Pronouns", "text"}, {"statusMessage", "Status", "text"}, {"title", "Job title", "text"},
            {"department", "Department", "text"}, {"location", "Location", "text"}, {"phone", "Phone", "tel"}, {"bio", "About me", "textArea"}};

    private Object profileJson(Call c, boolean edit) {
        JsonObject u = profileUser(c);
        String uid = str(u, "id"), p = c.pid();
        boolean editable = edit && uid.equals(c.uid());
        JsonArray fields = arr(Arrays.stream(FIELDS).map(f -> obj("name", f[0], "label", f[1], "type", f[2], "value", str(u, f[0]), "placeholder", f[1], "disabled", !editable, "required", false)).toArray());
        JsonArray contributor = arr(channels.values().stream().filter(ch -> str(ch, "program_id").equals(p) && bool(ch, "can_submit")).map(ch -> str(ch, "id")).toArray());
        JsonObject profile = obj("id", uid, "avatar", avatar(u), "name", str(u, "name"), "pronouns", str(u, "pronouns"), "statusMessage", str(u, "statusMessage"),
                "privateProfile", bool(u, "privateProfile"), "role", str(u, "_role"), "profileFields", fields, "hasFallbackNameValue", false,
                "publishingConfig", obj("content_settings", arr("comment", "share", "translate"), "contributor_channels", contributor,
                        "create_content_config", arr("draft", "archive"), "edit_content_config", arr("draft", "archive")));
        JsonArray groups = arr(obj("label", "About", "name", "about", "type", "fields", "fields", fields),
                obj("label", "Recent posts", "name", "recent", "type", "feed", "link", "v2/profiles/" + uid + "/contents/submitted"),
                obj("label", "Organization", "name", "org_chart", "type", "link", "link", "sc://org_chart/" + uid, "action", navigation("sc://org_chart/" + uid, "Organization")));
        return obj("data", obj("profile", profile, "groups", groups, "action", editable ? obj("endpoint", base + "/api/v3/programs/" + p + "/profiles/" + uid, "method", "PUT") : null));
    }

    private Object updateProfile(Call c) {
        JsonObject u = profileUser(c);
        need(str(u, "id").equals(c.uid()), 403, "forbidden", "You can only edit your own profile");
        JsonObject changes = c.json().has("user") ? c.json().getAsJsonObject("user") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (Arrays.stream(FIELDS).anyMatch(f -> f[0].equals(e.getKey())) || "avatar_url".equals(e.getKey())) {
                u.add(e.getKey(), e.getValue());
            } else if ("privateProfile".equals(e.getKey())) {
                u.addProperty("privateProfile", e.getValue().getAsBoolean());
            }
        }
        return profileJson(c, true);
    }

    private static JsonObject avatar(JsonObject u) {
        String initials = Arrays.stream(str(u, "name").split(" ")).filter(s -> !s.isEmpty()).map(s -> s.substring(0, 1)).collect(Collectors.joining()).toUpperCase(Locale.ROOT);
        return obj("url", str(u, "avatar_url"), "color", "#" + str(u, "_color"), "initials", initials);
    }

    /** The chain of managers above the person, the person, and the reports below down to the level subordinate_level names (0 or absent: the level below the person). */
    private Object organization(Call c) {
        JsonObject u = profileUser(c);
        List<JsonObject> chain = new ArrayList<>();
        for (JsonObject m = users.get(str(u, "_manager")); m != null; m = users.get(str(m, "_manager"))) {
            chain.add(0, m);
        }
        JsonArray out = new JsonArray();
        chain.forEach(m -> out.add(person(m, out.size(), c)));
        out.add(person(u, chain.size(), c));
        int deepest = c.param("subordinate_level") == null ? 0 : Integer.parseInt(c.param("subordinate_level"));
        addReports(out, u, chain.size() + 1, deepest > 0 ? deepest - chain.size() : 1, c);
        return obj("data", out, "links", obj("next", null));
    }

    private void addReports(JsonArray out, JsonObject boss, int level, int depth, Call c) {
        for (JsonObject r : users.values()) {
            if (depth > 0 && str(boss, "id").equals(str(r, "_manager"))) {
                out.add(person(r, level, c));
                addReports(out, r, level + 1, depth - 1, c);
            }
        }
    }

    private JsonObject person(JsonObject u, int level, Call c) {
        return obj("id", str(u, "id"), "name", str(u, "name"), "jobTitle", str(u, "title"), "avatar", avatar(u), "level", level, "currentUser", str(u, "id").equals(c.uid()),
                "hasSubordinates", users.values().stream().anyMatch(r -> str(u, "id").equals(str(r, "_manager"))), "action", navigation("sc://profile/" + str(u, "id"), str(u, "name")));
    }

    // ------------------------------------------------------------------ feed, reactions

    /** A content item by content or feed item id: published ones, and the caller's own in any state. */
    private JsonObject item(String id, Call c) {
        return items.values().stream().filter(i -> (id.equals(str(i, "id")) || id.equals(str(i, "feed_item_id")))
                && ("published".equals(str(i, "publication_state")) || c.user != null && str(i, "author_id").equals(c.uid())))
                .findFirst().orElseThrow(() -> new Fail(404, "not_found", "No content " + id));
    }

    /** Items that pass, newest first. */
    private List<JsonObject> select(Predicate<JsonObject> test) {
        return items.values().stream().filter(test).sorted((x, y) -> num(y, "_seq") - num(x, "_seq")).collect(Collectors.toList());
    }

    private static boolean published(JsonObject i, String programId) {
        return "published".equals(str(i, "publication_state")) && str(i, "_program").equals(programId);
    }

    private static List<String> channelIds(JsonObject i) {
        return each(i.getAsJsonArray("content_channel_ids")).map(JsonElement::getAsString).collect(Collectors.toList());
    }

    private boolean inFilter(JsonObject i, String filter, String uid) {
        boolean resource = bool(i, "_resource");
        switch (filter == null ? "all" : filter) {
            case "resources":
                return resource;
            case "featured":
                return !resource && bool(i, "_featured");
            case "bookmarked":
                return has(i, "bookmark", uid);
            case "following":
                return !resource && channelIds(i).stream().anyMatch(ch -> channels.containsKey(ch) && follows(uid, channels.get(ch)));
            default:
                return !resource;
        }
    }

    /** One page of a list: older_than_id and newer_than_id cut it, page and page_size pick from it. */
    private JsonObject feedOf(Call c, List<JsonObject> list, String key) {
        String older = c.param("older_than_id"), newer = c.param("newer_than_id");
        int olderSeq = older == null ? Integer.MAX_VALUE : num(item(older, c), "_seq"), newerSeq = newer == null ? 0 : num(item(newer, c), "_seq");
        List<JsonObject> cut = list.stream().filter(i -> num(i, "_seq") < olderSeq && num(i, "_seq") > newerSeq).collect(Collectors.toList());
        int size = c.param("page_size") == null ? 20 : Math.max(1, Integer.parseInt(c.param("page_size")));
        int page = c.param("page") == null ? 1 : Math.max(1, Integer.parseInt(c.param("page")));
        return obj(key, arr(cut.stream().skip((long) (page - 1) * size).limit(size).map(i -> feedJson(i, c)).toArray()), "meta", meta(page, (cut.size() + size - 1) / size, cut.size()));
    }

    /** An item as the member sees it: their likes, bookmarks, views, shares and acknowledgement, the like count, and whether they may edit it (its author or an admin). */
    private JsonObject feedJson(JsonObject i, Call c) {
        String id = str(i, "id"), uid = c.uid();
        JsonObject a = strip(i);
        a.addProperty("is_liked", has(i, "like", uid));
        a.addProperty("is_bookmarked", has(i, "bookmark", uid));
        a.addProperty("is_viewed", has(i, "view", uid));
        a.addProperty("is_editable", mayEdit(i, c));
        a.addProperty("is_translated", "true".equals(c.param("translate")));
        a.add("reaction_counts", obj("likes", people(id, "like").size()));
        a.addProperty("short_url", base + "/contents/" + id);
        a.addProperty("sharing_url", base + "/contents/" + id);
        a.add("shared_to_social_networks", arr(i.getAsJsonObject("_shares").entrySet().stream().filter(e -> e.getKey().startsWith(uid + "/")).map(Map.Entry::getValue).toArray()));
        a.add("content_channels", arr(channelIds(i).stream().filter(channels::containsKey).map(ch -> obj("id", ch, "name", str(channels.get(ch), "name"))).toArray()));
        if (bool(i, "_ack")) {
            a.add("acknowledgement", obj("label", "Acknowledge", "action_required_label", "Please acknowledge", "scroll_label", "Read to the end", "acked_label", "Acknowledged",
                    "acknowledged_at", times.get(id + "/acknowledge/" + uid),
                    "action", obj("type", "request", "request", obj("endpoint", base + "/assistant/api/v1/programs/" + str(i, "_program") + "/contents/" + id + "/acknowledge", "method", "POST"))));
        }
        return obj("type", str(i, "_type"), "feed_item_id", str(i, "feed_item_id"), "program_id", str(i, "_program"), "published_at", str(i, "published_at"),
                "featured", bool(i, "_featured"), "attributes", a);
    }

    private Set<String> people(String contentId, String reaction) {
        return reactions.computeIfAbsent(contentId + "/" + reaction, k -> new LinkedHashSet<>());
    }

    private boolean has(JsonObject i, String reaction, String uid) {
        return uid != null && people(str(i, "id"), reaction).contains(uid);
    }

    private void mark(String contentId, String reaction, String uid, boolean on) {
        if (on && people(contentId, reaction).add(uid)) {
            times.put(contentId + "/" + reaction + "/" + uid, now(0));
        } else if (!on && people(contentId, reaction).remove(uid)) {
            times.remove(contentId + "/" + reaction + "/" + uid);
        }
    }

    private Object react(Call c, boolean on) {
        JsonObject i = item(c.p("id"), c);
        member(c, str(i, "_program"));
        String id = str(i, "id"), r = c.p("r") == null ? "acknowledge" : c.p("r");
        need(Arrays.asList("like", "bookmark", "view", "acknowledge").contains(r), 404, "not_found", "No reaction " + r);
        mark(id, r, c.uid(), on);
        if ("acknowledge".equals(r)) {
            messages.values().stream().filter(m -> id.equals(str(m, "_content"))).forEach(m -> done.add(c.uid() + "/" + str(m, "id")));
            return obj("feed", arr(feedJson(i, c)));
        }
        return obj("content_id", id, "reaction", r, "active", has(i, r, c.uid()), "reaction_counts", obj("likes", people(id, "like").size()));
    }

    private Object reactionList(Call c) {
        JsonObject i = item(c.p("id"), c);
        List<String> who = new ArrayList<>(people(str(i, "id"), c.p("r")));
        Collections.reverse(who);
        String older = c.param("older_than_id");
        int size = c.param("page_size") == null ? 20 : Integer.parseInt(c.param("page_size"));
        JsonArray out = arr(who.stream().skip(older != null && who.contains(older) ? who.indexOf(older) + 1 : 0).limit(size).map(users::get)
                .map(u -> obj("id", str(u, "id"), "user_id", str(u, "id"), "details", str(u, "title"), "user_avatar", avatar(u), "preferred_name", str(u, "name"),
                        "first_name", str(u, "_first"), "last_name", str(u, "_last"), "display_name", str(u, "name"))).toArray());
        return obj("reactions", out, "reaction_info", obj("total", who.size()));
    }

    /** The item's comments page: each comment with its author, and a form that posts a new one back to it. */
    private Raw comments(Call c) {
        JsonObject i = item(c.p("id"), c);
        StringBuilder html = new StringBuilder("<p>" + num(i, "comment_count") + " comments</p>");
        each(i.getAsJsonArray("_comments")).map(JsonElement::getAsJsonObject)
                .forEach(k -> html.append("<p><b>").append(escape(str(users.get(str(k, "user_id")), "name"))).append("</b> ").append(escape(str(k, "body"))).append("</p>"));
        html.append("<form method=\"post\" action=\"/contents/").append(str(i, "id")).append("/comments\"><textarea name=\"body\"></textarea><button type=\"submit\">Post</button></form>");
        return page("Comments on " + escape(str(i, "title")), html.toString());
    }

    private void comment(JsonObject i, String uid, String text) {
        i.getAsJsonArray("_comments").add(obj("user_id", uid, "body", text, "created_at", now(0)));
        i.addProperty("comment_count", i.getAsJsonArray("_comments").size());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The questions a feed card asks: an onboarding card's list, or the question card itself. */
    private static List<JsonObject> asked(JsonObject card) {
        JsonObject a = card.getAsJsonObject("attributes");
        return a.has("questions") ? each(a.getAsJsonArray("questions")).map(JsonElement::getAsJsonObject).collect(Collectors.toList()) : List.of(a);
    }

    /** The member's answers in the program, by question id. */
    private JsonObject answers(Call c, String programId) {
        JsonObject m = member(c, programId);
        if (!m.has("_answers")) {
            m.add("_answers", new JsonObject());
        }
        return m.getAsJsonObject("_answers");
    }

    /** Keeps the answers to the asked questions; a blank answer to a required question or one outside the choices gets 422 with a detail per question. */
    private Object answer(Call c, List<JsonObject> asked, JsonArray sent) {
        need(!asked.isEmpty(), 404, "not_found", "No such question");
        JsonObject given = new JsonObject();
        JsonArray detail = new JsonArray();
        for (JsonObject q : asked) {
            String text = each(sent).map(JsonElement::getAsJsonObject).filter(r -> str(q, "id").equals(str(r, "question_id")) && str(r, "answer_text") != null)
                    .map(r -> str(r, "answer_text").trim()).findFirst().orElse("");
            String problem = text.isEmpty() ? (bool(q, "required") ? "Please answer this question" : null)
                    : q.has("choices") && !q.getAsJsonArray("choices").contains(new JsonPrimitive(text)) ? "Please pick one of the choices" : null;
            if (problem != null) {
                detail.add(obj("question_id", str(q, "id"), "error", problem));
            }
            given.addProperty(str(q, "id"), text);
        }
        if (detail.size() > 0) {
            Fail f = new Fail(422, "invalid", str(detail.get(0).getAsJsonObject(), "error"));
            f.detail = detail;
            throw f;
        }
        JsonObject mine = answers(c, c.pid());
        given.entrySet().forEach(e -> mine.add(e.getKey(), e.getValue()));
        return obj("responses", given);
    }

    /** What the server knows of a URL without fetching it: its own content, else what the address itself says. */
    private JsonObject linkPreview(String url) {
        need(url != null, 422, "invalid", "url is required");
        JsonObject known = items.values().stream().filter(i -> url.equals(str(i, "link_url")) || url.equals(base + "/contents/" + str(i, "id"))).findFirst().orElse(null);
        if (known != null) {
            return obj("url", url, "title", str(known, "title"), "description", str(known, "description"), "image_url", str(known, "background_image_url"));
        }
        String path = url.replaceFirst("^[a-z]+://", "").replaceFirst("[?#].*$", ""), last = path.replaceFirst("^.*/", "");
        return obj("url", url, "title", last.isEmpty() ? path : last.replace('-', ' ').replace('_', ' '), "description", path, "image_url", url.startsWith(base + "/uploads/") ? url : null);
    }

    // ------------------------------------------------------------------ submissions

    private static final Map<String, String> STATES = new LinkedHashMap<>(Map.of("drafts", "draft", "published", "published", "pending", "submitted", "archived", "archived", "scheduled", "scheduled"));

    /** A new post: published at once on v3 (elevated) or into auto-publishing channels, else pending review; or kept as a draft. */
    private Object create(Call c, boolean publish) {
        String p = c.pid(), type = c.param("content_type"), state = c.param("publication_state");
        need(Arrays.asList("image", "video", "link", "note", "article").contains(type), 422, "invalid", "content_type must be image, video, link, note or article");
        List<String> chs = channelsParam(c, p);
        if (!"draft".equals(state) && !"scheduled".equals(state)) {
            state = publish || chs.stream().allMatch(ch -> bool(channels.get(ch), "auto_publish")) ? "published" : "submitted";
        }
        JsonObject i = addItem(p, type, c.param("title"), c.param("description") != null ? c.param("description") : c.param("body"), chs, c.uid(), state);
        edit(c, i);
        return feedJson(i, c);
    }

    private List<String> channelsParam(Call c, String p) {
        String list = c.param("content_channel_ids_list");
        List<String> chs = Arrays.asList((list == null || list.isEmpty() ? str(programs.get(p), "default_content_channel_id") : list).split(","));
        for (String ch : chs) {
            need(channels.containsKey(ch) && str(channels.get(ch), "program_id").equals(p) && bool(channels.get(ch), "can_submit"), 422, "invalid", "You cannot post to channel " + ch);
        }
        return chs;
    }

    /** Applies the fields a create or edit sends, from a JSON body or a multipart form. */
    private void edit(Call c, JsonObject i) {
        for (String[] k : new String[][]{{"title", "title"}, {"description", "description"}, {"body", "body"}, {"color", "border_color"}, {"url", "link_url"}, {"thumbnail_url", "background_image_url"}}) {
            if (c.param(k[0]) != null) {
                i.addProperty(k[1], c.param(k[0]));
            }
        }
        if (c.param("uploaded_video_url") != null) {
            i.add("video", obj("source_type", "admin_created", "url", c.param("uploaded_video_url")));
        }
        JsonArray images = c.list("images");
        if (images.size() > 0) {
            JsonArray urls = arr(each(images).map(e -> obj("url", str(e.getAsJsonObject(), "url"))).toArray());
            i.add("background_image_urls", urls);
            i.add("shareable_image_urls", urls);
            i.addProperty("background_image_url", str(urls.get(0).getAsJsonObject(), "url"));
        }
        if (c.file("image") != null) {
            i.addProperty("background_image_url", upload("images", c.file("image")));
        }
        for (String k : new String[]{"is_commentable", "is_shareable", "is_translatable"}) {
            if (c.param(k) != null) {
                i.getAsJsonObject("publication_settings").addProperty(k, Boolean.parseBoolean(c.param(k)));
            }
        }
        i.addProperty("updated_at", now(0));
    }

    private String upload(String kind, Object[] file) {
        need(file != null, 422, "invalid", "A file is required");
        String key = kind + "/" + (++counter) + "-" + file[0];
        uploads.put(key, (byte[]) file[1]);
        return base + "/uploads/" + key;
    }

    private JsonObject ownItem(Call c) {
        JsonObject i = item(c.p("id"), c);
        need(mayEdit(i, c), 403, "forbidden", "You can only change your own posts");
        return i;
    }

    /** Whether the caller may change the item: its author, or an admin. */
    private static boolean mayEdit(JsonObject i, Call c) {
        return str(i, "author_id").equals(c.uid()) || "administrator".equals(str(c.user, "_role"));
    }

    private Object update(Call c) {
        JsonObject i = ownItem(c);
        if (c.param("content_channel_ids_list") != null) {
            i.add("content_channel_ids", arr(channelsParam(c, str(i, "_program")).toArray()));
        }
        edit(c, i);
        return feedJson(i, c);
    }

    private Object changeState(Call c) {
        JsonObject i = ownItem(c);
        String s = STATES.values().stream().filter(v -> v.startsWith(c.p("state").replaceFirst("e?s$|ed$|d$", ""))).findFirst()
                .orElseThrow(() -> new Fail(404, "not_found", "No state " + c.p("state")));
        i.addProperty("publication_state", s);
        i.addProperty("publication_state_string", s);
        if ("published".equals(s)) {
            i.addProperty("_seq", ++counter);
            i.addProperty("published_at", now(0));
        }
        return feedJson(i, c);
    }

    private List<JsonObject> own(Call c, String group) {
        need(STATES.containsKey(group), 404, "not_found", "No list " + group);
        return select(i -> str(i, "author_id").equals(c.uid()) && STATES.get(group).equals(str(i, "publication_state")) && (c.program() == null || str(i, "_program").equals(c.program())));
    }

    private Object profileContents(Call c) {
        String p = c.pid(), uid = "me".equals(c.p("uid")) ? c.uid() : c.p("uid"), kind = c.p("kind");
        need(Arrays.asList("bookmarked", "submitted", "following").contains(kind), 404, "not_found", "No list " + kind);
        need(uid.equals(c.uid()) || "submitted".equals(kind) || channels.containsKey(uid) || "following".equals(kind) && membership(uid, p) != null, 403, "forbidden", "Only your own lists");
        return feedOf(c, select(i -> published(i, p) && ("bookmarked".equals(kind) ? has(i, "bookmark", uid) && !("false".equals(c.param("viewed")) && has(i, "view", uid))
                : "submitted".equals(kind) ? uid.equals(str(i, "author_id")) : channels.containsKey(uid) ? channelIds(i).contains(uid) : inFilter(i, "following", uid))), "contents");
    }

    private Object submissionStats(Call c) {
        String p = c.pid(), uid = "me".equals(c.p("uid")) ? c.uid() : c.p("uid");
        Predicate<JsonObject> mine = i -> str(i, "_program").equals(p) && uid.equals(str(i, "author_id"));
        return obj("user", arr(obj("count", select(i -> mine.test(i) && "published".equals(str(i, "publication_state"))).size(), "description", "Published"),
                        obj("count", select(i -> mine.test(i) && "submitted".equals(str(i, "publication_state"))).size(), "description", "Pending review"),
                        obj("count", select(i -> mine.test(i) && "draft".equals(str(i, "publication_state"))).size(), "description", "Drafts")),
                "program", arr(obj("count", select(i -> published(i, p)).size(), "description", "Posts in the community")));
    }

    // ------------------------------------------------------------------ assistant

    private JsonObject message(String id, Call c) {
        JsonObject m = id == null ? null : messages.get(id);
        need(m != null && str(m, "_program").equals(c.pid()) && (!m.has("_user") || str(m, "_user").equals(c.uid())), 404, "not_found", "No message " + id);
        return m;
    }

    /** Messages of a kind for this member: the open ones, or those answered or done. */
    private JsonArray messagesOf(Call c, String kind, boolean closed) {
        String p = c.pid();
        return arr(messages.values().stream().filter(m -> kind.equals(str(m, "_kind")) && str(m, "_program").equals(p) && (!m.has("_user") || str(m, "_user").equals(c.uid()))
                && (done.contains(c.uid() + "/" + str(m, "id")) || answers.containsKey(str(m, "id") + "/" + c.uid())) == closed).map(m -> messageJson(m, c)).toArray());
    }

    private static JsonObject list(JsonArray data) {
        return obj("data", data, "meta", meta(1, 1, data.size()));
    }

    /** A message as the member sees it; an answered poll shows its results instead of its options. */
    private JsonObject messageJson(JsonObject m, Call c) {
        JsonObject out = strip(m), s = out.getAsJsonObject("subject");
        String id = str(m, "id"), mine = answers.get(id + "/" + c.uid());
        if ("poll".equals(str(m, "_kind")) && mine != null) {
            long total = answers.keySet().stream().filter(k -> k.startsWith(id + "/")).count();
            s.add("poll_results", arr(each(s.getAsJsonArray("buttons")).map(JsonElement::getAsJsonObject).filter(b -> "poll_option".equals(str(b, "type"))).map(b -> obj("option_text", str(b, "button_text"), "selected", str(b, "id").equals(mine),
                    "percent_result", Math.round(100.0 * answers.entrySet().stream().filter(e -> e.getKey().startsWith(id + "/") && e.getValue().equals(str(b, "id"))).count() / total) + "%")).toArray()));
            s.addProperty("selection", mine);
            s.remove("buttons");
        }
        return out;
    }

    /** One message whose inbox entries are the member's open to-dos, polls and notifications, less the dismissed ones. */
    private JsonObject inbox(Call c) {
        JsonArray entries = new JsonArray();
        for (String kind : new String[]{"todo", "poll", "notification"}) {
            for (JsonElement e : messagesOf(c, kind, false)) {
                String mid = str(e.getAsJsonObject(), "id"), id = "inbox-" + mid;
                String route = "todo".equals(kind) ? "sc://todos/" + mid : "poll".equals(kind) ? "sc://polls/" + mid : "sc://notifications";
                if (!done.contains(c.uid() + "/" + id)) {
                    entries.add(obj("identifier", id, "text", str(e.getAsJsonObject(), "text"), "attribution", str(e.getAsJsonObject(), "attribution_text"),
                            "button_image_url", base + "/assets/inbox-" + kind + "-1E4D8C.png", "action", navigation(route, kind), "analytics_key", kind,
                            "dismiss_request", obj("endpoint", "programs/" + c.pid() + "/assistant/inbox/" + id + "/dismiss", "method", "POST")));
                }
            }
        }
        return obj("id", "inbox", "name", "Inbox", "text", entries.size() == 0 ? "You are all caught up" : "You have " + entries.size() + " things to look at",
                "updated_at", now(0), "subject", obj("type", "notification", "title", "Inbox", "inbox_items", entries));
    }

    private Object ack(Call c, JsonArray list) {
        list.forEach(m -> done.add(c.uid() + "/" + str(m.getAsJsonObject(), "id")));
        return list(messagesOf(c, "notification", false));
    }

    private Object assistantBootstrap(Call c) {
        String e = "programs/" + c.pid() + "/assistant/";
        String[][] actions = {{"search", "search", "POST"}, {"list_all_commands", "commands", "GET"}, {"search_history", "search_history", "GET"}, {"assets_sync", "assets_sync", "GET"}, {"ack_notification", "notifications/ack", "POST"},
                {"ack_all_notification", "notifications/ack_all", "POST"}, {"inbox_count", "inbox/count", "GET"}, {"notifications_count", "notifications/count", "GET"}};
        String[][] sections = {{"notifications", "Notifications"}, {"todos", "To-dos"}, {"services", "Services"}, {"quick_actions", "Quick actions"}};
        JsonArray routes = arr(Arrays.stream(new String[]{"notifications", "todos", "polls", "services"}).map(r -> obj("route", r, "endpoint", e + r, "type", r)).toArray());
        routes.add(obj("route", "answered_polls", "endpoint", e + "polls/answered", "type", "answered_polls"));
        return obj("data", obj("actions", arr(Arrays.stream(actions).map(x -> obj("action", x[0], "endpoint", e + x[1], "method", x[2])).toArray()), "deeplink_routes", routes,
                "assistant_bootstrap", arr(Arrays.stream(sections).map(s -> obj("id", s[0], "type", s[0], "title", s[1], "endpoint", e + s[0], "announcements_position", 0)).toArray()),
                "assets", arr(obj("name", "assistant_avatar", "url", base + "/assets/assistant-1E4D8C.png"), obj("name", "landing_background", "url", base + "/assets/landing-DCE6F2.png")),
                "empty_inbox_actions", arr(obj("title", "Explore channels", "description", "Follow what matters to you", "icon", base + "/assets/explore-6BBF59.png", "action", navigation("sc://explore", "Explore")),
                        obj("title", "Share a note", "description", "Tell your colleagues something", "icon", base + "/assets/note-F2A33A.png", "action", navigation("sc://submit/note", "Post")))));
    }

    private JsonArray commandButtons(String p) {
        return arr(Arrays.stream(new String[][]{{"latest_posts", "Show the latest posts"}, {"my_stats", "Show my activity"}, {"open_polls", "Show open polls"}}).map(x -> {
            JsonObject b = assistantButton(x[0], "request", x[1], null, "programs/" + p + "/assistant/commands/" + x[0]);
            b.addProperty("button_image_url", base + "/assets/command-" + x[0] + "-3AA6F2.png");
            return b;
        }).toArray());
    }

    /** Runs a command on what the server holds: the latest posts, the member's activity, or the open polls. */
    private Object command(Call c) {
        String p = c.pid(), id = c.p("id");
        if ("latest_posts".equals(id)) {
            return answerOf("content", "Latest posts", arr(select(i -> published(i, p) && inFilter(i, "all", c.uid())).stream().limit(3).map(this::result).toArray()), null);
        } else if ("my_stats".equals(id)) {
            JsonArray table = arr(arr("Posts", select(i -> published(i, p) && c.uid().equals(str(i, "author_id"))).size()),
                    arr("Likes given", select(i -> published(i, p) && has(i, "like", c.uid())).size()), arr("Bookmarks", select(i -> published(i, p) && has(i, "bookmark", c.uid())).size()));
            JsonObject summary = obj("id", "my_stats", "type", "summary", "title", "Your activity", "data_table", table);
            return answerOf("summary", "Your activity", arr(summary), obj("id", "my_stats", "text", "Your activity", "subject", summary));
        }
        need("open_polls".equals(id), 404, "not_found", "No command " + id);
        return answerOf("links", "Open polls", arr(each(messagesOf(c, "poll", false)).map(JsonElement::getAsJsonObject)
                .map(m -> obj("id", str(m, "id"), "type", "link", "title", str(m, "text"), "action", navigation("sc://polls/" + str(m, "id"), "Poll"))).toArray()), null);
    }

    private static JsonObject answerOf(String type, String title, JsonArray results, JsonObject message) {
        return obj("query", title, "data", arr(obj("type", type, "id", UUID.randomUUID().toString(), "title", title, "results", results, "message", message)));
    }

    private JsonObject result(JsonObject i) {
        return obj("id", str(i, "id"), "type", "content", "title", str(i, "title"), "description", descriptionText(i), "image_url", str(i, "background_image_url"),
                "url", base + "/contents/" + str(i, "id"), "published_at", str(i, "published_at"), "feed_item_id", str(i, "feed_item_id"), "action", navigation("sc://contents/" + str(i, "id"), str(i, "title")));
    }

    /**
     * A post's description as a reader sees it, which a search matches and a result shows: an article's html is read as text on one
     * line (a paragraph, list item or line break parts words with one space, the entities the editor writes are decoded), any other
     * type's description is as typed.
     */
    private static String descriptionText(JsonObject i) {
        String d = str(i, "description");
        if (d == null || !"article".equals(str(i, "content_type"))) {
            return d;
        }
        String text = d.replaceAll("(?i)<(br|/?(p|li|ul|ol|div|blockquote|h[1-6]))\\b[^>]*>", " ").replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
        Map<String, String> named = Map.of("amp", "&", "lt", "<", "gt", ">", "quot", "\"", "nbsp", "\u00a0");
        return Pattern.compile("&(#\\d+|amp|lt|gt|quot|nbsp);").matcher(text).replaceAll(m -> Matcher.quoteReplacement(m.group(1).startsWith("#")
                ? new String(Character.toChars(Integer.parseInt(m.group(1).substring(1)))) : named.get(m.group(1))));
    }

    /** Posts, people and channels of the program whose text holds the query. */
    private Object search(Call c) {
        String p = c.pid(), q = c.param("query");
        if (q == null || q.isBlank()) {
            return obj("query", "", "data", arr(obj("type", "categories", "id", "commands", "title", "What can I help with?", "buttons", commandButtons(p))));
        }
        searches.computeIfAbsent(c.uid() + "/" + p, k -> new JsonArray()).add(q);
        Predicate<String> hit = s -> s != null && s.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT));
        JsonArray posts = arr(select(i -> published(i, p) && (hit.test(str(i, "title")) || hit.test(descriptionText(i)))).stream().map(this::result).toArray());
        JsonArray people = arr(users.values().stream().filter(u -> membership(str(u, "id"), p) != null && hit.test(str(u, "name"))).map(u -> obj("id", str(u, "id"), "type", "profile",
                "title", str(u, "name"), "subtitle", str(u, "title"), "avatar", avatar(u), "action", navigation("sc://profile/" + str(u, "id"), str(u, "name")))).toArray());
        JsonArray chans = arr(channels.values().stream().filter(ch -> str(ch, "program_id").equals(p) && hit.test(str(ch, "name"))).map(ch -> obj("id", str(ch, "id"), "type", "channel",
                "title", str(ch, "name"), "description", str(ch, "description"), "background_color", str(ch, "background_color"), "action", navigation("sc://channels/" + str(ch, "id"), str(ch, "name")))).toArray());
        JsonArray data = new JsonArray();
        String[] types = {"content", "profiles", "channels"};
        JsonArray[] found = {posts, people, chans};
        for (int n = 0; n < 3; n++) {
            if (found[n].size() > 0) {
                data.add(obj("type", types[n], "id", types[n], "title", types[n].substring(0, 1).toUpperCase(Locale.ROOT) + types[n].substring(1), "results", found[n]));
            }
        }
        if (data.size() == 0) {
            data.add(obj("type", "text", "id", "none", "title", "No results", "message", obj("id", "none", "text", "Nothing found for \u201c" + q + "\u201d")));
        }
        return obj("query", q, "data", data);
    }

    // ------------------------------------------------------------------ seed data

    private void seed() {
        multitenant = false;
        validationToken = null;
        addProgram("1", "community", "Example Community", "community.example", "1E4D8C", "11");
        addProgram("2", "partners", "Example Partners", "partners.example", "4E2A84", "21");
        JsonObject ada = addUser("106", USER_EMAIL, USER_PASSWORD, "Ada Example", "Field Engineer", true);
        for (String[] f : new String[][]{{"_manager", "107"}, {"pronouns", "she/her"}, {"statusMessage", "Happy to help"}, {"department", "Operations"}, {"location", "Lisbon"}, {"phone", "+351 210 000 106"}}) {
            ada.addProperty(f[0], f[1]);
        }
        addUser("107", "ben@example.com", "password2", "Ben Sample", "Head of Operations", true).addProperty("_role", "administrator");
        addUser("108", "cleo@example.com", "password3", "Cleo Test", "Technician", true).addProperty("_manager", "106");
        JsonArray following = addMembership("106", "1").getAsJsonArray("_following");
        following.add("11");
        following.add("12");
        addMembership("107", "1");
        addMembership("108", "1");
        addMembership("106", "2");
        addChannel("11", "1", "News", "Company news and announcements", "1E4D8C", false);
        addChannel("12", "1", "Events", "Get-togethers and offsites", "F2A33A", true);
        addChannel("13", "1", "Resources", "Guides and templates", "6BBF59", false).addProperty("can_submit", false);
        addChannel("21", "2", "Partner news", "News for our partners", "6B3FA0", true);

        JsonObject welcome = addItem("1", "article", "Welcome to Example Community", "Start here: what the community is for and how to take part.", List.of("11"), "107", "published");
        welcome.addProperty("body", "<p>Share what you do, like what you enjoy and follow the channels that matter to you.</p>");
        welcome.addProperty("background_image_url", base + "/assets/welcome-1E4D8C.png");
        comment(welcome, "107", "Glad to have everyone here.");
        comment(welcome, "108", "Looking forward to it!");
        welcome.addProperty("_featured", true);
        JsonObject photos = addItem("1", "image", "Team offsite photos", "Pictures from the spring offsite.", List.of("12"), "108", "published");
        JsonArray urls = arr(obj("url", base + "/assets/offsite-1-F2A33A.png"), obj("url", base + "/assets/offsite-2-EB5757.png"));
        photos.add("background_image_urls", urls);
        photos.add("shareable_image_urls", urls);
        photos.addProperty("background_image_url", base + "/assets/offsite-1-F2A33A.png");
        JsonObject results = addItem("1", "link", "Quarterly results summary", "The numbers for the last quarter, explained.", List.of("11"), "107", "published");
        results.addProperty("link_url", base + "/pages/quarterly-results");
        results.addProperty("_ack", true);
        addItem("1", "note", "Reminder: timesheets are due on Friday", "", List.of("12"), "107", "published").addProperty("border_color", "#F2A33A");
        JsonObject guide = addItem("1", "article", "Brand guidelines", "Logos, colours and tone of voice.", List.of("13"), "107", "published");
        guide.addProperty("body", "<p>Use the logo on a plain background and keep the colours as given.</p>");
        guide.addProperty("_resource", true);
        addItem("2", "article", "Partner onboarding checklist", "Everything a new partner needs in the first week.", List.of("21"), "106", "published");
        for (String[] r : new String[][]{{"1", "like", "107"}, {"1", "like", "108"}, {"2", "like", "106"}, {"1", "bookmark", "106"}, {"1", "view", "106"}}) {
            mark(r[0], r[1], r[2], true);
        }

        addMessage("n1", "1", "106", "notification", "Ben Sample mentioned you", obj("type", "notification", "title", "Welcome to Example Community",
                "description", "Ben Sample mentioned you in a post", "action", navigation("sc://contents/1", "Welcome to Example Community")));
        addMessage("n2", "1", "106", "notification", "New post in Events", obj("type", "notification", "title", "Team offsite photos",
                "description", "Cleo Test posted in Events", "action", navigation("sc://channels/12", "Events")));
        addMessage("t1", "1", null, "todo", "Please acknowledge: Quarterly results summary", obj("type", "content_acknowledgement", "title", "Quarterly results summary",
                "description", "Read and acknowledge", "action", navigation("sc://contents/3", "Quarterly results summary"),
                "buttons", arr(button("ack", "request", "Acknowledge", null, "programs/1/assistant/todos/t1/complete")))).addProperty("_content", "3");
        addMessage("p1", "1", null, "poll", "Which day works best for the next offsite?", obj("type", "poll", "title", "Next offsite",
                "description", "Which day works best for the next offsite?", "selection_type", "text", "max_selections", 1, "expired_at", now(24 * 7),
                "buttons", arr(Stream.concat(Arrays.stream(new String[][]{{"o1", "Thursday"}, {"o2", "Friday"}, {"o3", "Saturday"}})
                        .map(o -> button(o[0], "poll_option", o[1], null, "programs/1/assistant/polls/p1/options/" + o[0] + "/answer")), Stream.of(button("send", "request", "Send", null, "programs/1/assistant/polls/p1/answer"))).toArray())));
        answers.put("p1/107", "o2");
        answers.put("p1/108", "o2");
        // Each program's assistant offers the same services and quick actions.
        for (String p : new String[]{"1", "2"}) {
            addMessage("s" + p, p, null, "service", "Services", obj("type", "services", "title", "Services", "description", "Things the assistant can do for you", "buttons", commandButtons(p)));
            addMessage("q" + p, p, null, "quick_actions", "Quick actions", obj("type", "quick_actions", "title", "Quick actions", "buttons", arr(
                    assistantButton("post_note", "navigation", "Post a note", "sc://submit/note", null), assistantButton("explore", "navigation", "Explore channels", "sc://explore", null),
                    assistantButton("bookmarks", "navigation", "My bookmarks", "sc://bookmarks", null))));
        }
        tokens.put("invite-welcome", obj("token", "invite-welcome", "kind", "invite", "program_id", "1", "email", "new@example.com"));
        JsonObject allHands = addItem("1", "video", "All-hands recording", "The spring all-hands in full.", List.of("11"), "107", "published");
        allHands.add("video", obj("source_type", "admin_created", "url", base + "/uploads/videos/all-hands.mp4", "duration", "0:02"));
        // Its upload is the short clip kept beside this file (stubs/backend/all-hands.mp4, copied to the classpath by the build).
        try (InputStream in = BackendServer.class.getResourceAsStream("all-hands.mp4")) {
            uploads.put("videos/all-hands.mp4", in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        allHands.addProperty("background_image_url", base + "/assets/all-hands-1E4D8C.png");
        JsonObject recap = addItem("1", "video", "Offsite recap", "Two minutes of the spring offsite.", List.of("12"), "108", "published");
        recap.add("video", obj("source_type", "youtube", "url", base + "/watch?v=offsite-recap", "duration", "2:00",
                "embed_html", "<iframe src=\"" + base + "/contents/" + str(recap, "id") + "\"></iframe>"));
        recap.addProperty("background_image_url", base + "/assets/offsite-recap-F2A33A.png");
        cards.put("ob1", obj("type", "onboarding", "feed_item_id", "ob1", "program_id", "1", "_program", "1", "attributes", obj("id", "ob1", "feed_item_id", "ob1", "title", "Tell us about yourself",
                "questions", arr(obj("id", "q1", "question_type", "text_answer", "question_text", "What do you work on?", "help_text", "Your team or project", "required", true),
                        obj("id", "q2", "question_type", "dropdown", "question_text", "Which office are you in?", "help_text", "Choose your office", "choices", arr("Lisbon", "Porto", "Remote"), "required", true)))));
        cards.put("qc1", obj("type", "question", "feed_item_id", "qc1", "program_id", "1", "_program", "1", "attributes", obj("id", "qc1", "feed_item_id", "qc1",
                "question_type", "text_answer", "question_text", "What should we write about next?", "help_text", "A topic you would like to read about", "required", true)));
    }

    private void addProgram(String id, String slug, String name, String domain, String color, String defaultChannel) {
        programs.put(id, obj("id", id, "slug", slug, "name", name, "brand_name", "Example Works", "org_slug", "example", "domain", domain, "brand_id", "7",
                "icon_image_url", base + "/assets/icon-" + slug + "-" + color + ".png", "experience_url", base + "/" + slug + "/welcome", "twig_redirect_url", base + "/" + slug + "/welcome",
                "root_url", base, "root_path", "/" + slug, "is_custom_domain", false, "server_base_url", base, "assistant_server_url", base + "/assistant", "sega_base_url", base + "/sega",
                "hide_program_name_on_login", false, "biometric_login_enabled", true, "image_effects_enabled", true, "commenting_enabled", true, "commenting_on_default", true,
                "resources_enabled", true, "content_sharing_enabled", true, "content_translation_enabled", true, "allow_mobile_content_submission", true, "content_viewed_enabled", true,
                "hidden_profile_fields", arr(), "note_card_colors", arr("#F2A33A", "#3AA6F2", "#6BBF59"), "max_video_upload_size_in_bytes", 104857600L,
                "default_content_channel_id", defaultChannel, "gdpr_compliance_enabled", true, "gdpr_contacts", arr("privacy@example.com"), "email_preference_url", base + "/pages/email-preferences",
                "theme", obj("wallpaper_image_url", base + "/assets/wallpaper-" + slug + "-" + color + ".png", "blurred_wallpaper_image_url", base + "/assets/wallpaper-blurred-" + slug + "-DCE6F2.png",
                        "program_header_image_url", base + "/assets/header-" + slug + "-" + color + ".png", "theme_color", "#" + color, "primary_color", "#" + color, "secondary_color", "#F2A33A")));
    }

    private JsonObject addUser(String id, String email, String password, String name, String title, boolean confirmed) {
        String[] parts = (name + " ").split(" ", 2);
        JsonObject u = obj("id", id, "email", email, "name", name, "title", title, "privateProfile", false, "_first", parts[0], "_last", parts[1].trim(),
                "_password", password, "_confirmed", confirmed, "_role", "member", "_color", String.format("%06X", (id.hashCode() * 2654435761L) & 0x7F7F7F));
        users.put(id, u);
        return u;
    }

    private JsonObject addMembership(String userId, String programId) {
        String id = String.valueOf(501 + memberships.size());
        JsonObject m = obj("id", id, "program_id", programId, "advocate_id", userId, "status", "active", "private_profile_warning", false, "welcome_video_watched", true,
                "_reset", new JsonObject(), "_following", arr());
        memberships.put(id, m);
        return m;
    }

    private JsonObject addChannel(String id, String programId, String name, String description, String color, boolean autoPublish) {
        String image = base + "/assets/channel-" + id + "-" + color + ".png";
        JsonObject ch = obj("id", id, "program_id", programId, "name", name, "description", description, "background_image_url", image, "cropped_background_image", image,
                "background_color", "#" + color, "sort_index", id, "can_submit", true, "can_publish_as_owner", autoPublish, "auto_publish", autoPublish);
        channels.put(id, ch);
        return ch;
    }

    private JsonObject addItem(String programId, String contentType, String title, String description, List<String> channelIds, String authorId, String state) {
        String n = String.valueOf(items.size() + 1);
        int seq = ++counter;
        JsonObject i = obj("id", n, "feed_item_id", "fi" + n, "content_type", contentType, "title", title, "description", description, "publication_state", state,
                "publication_state_string", state, "published_at", now(seq - 40), "updated_at", now(seq - 40), "author_id", authorId, "submitter_id", authorId,
                "content_channel_ids", arr(channelIds.toArray()), "comment_count", 0, "can_share", true, "internal_content_url", base + "/contents/" + n,
                "source_name", str(users.get(authorId), "name"), "publication_settings", obj("is_commentable", true, "is_shareable", true, "is_translatable", true),
                "_type", Map.of("image", "content_image", "video", "content_video", "note", "content_message").getOrDefault(contentType, "content"),
                "image_orientation", "landscape", "_program", programId, "_seq", seq, "_shares", new JsonObject(), "_comments", new JsonArray());
        items.put(n, i);
        return i;
    }

    private JsonObject addMessage(String id, String programId, String userId, String kind, String text, JsonObject subject) {
        JsonObject m = obj("id", id, "name", kind, "text", text, "attribution_text", str(programs.get(programId), "name") + " assistant", "updated_at", now(-1), "object_identifier", id,
                "avatar", obj("url", base + "/assets/assistant-1E4D8C.png", "color", "#1E4D8C", "initials", "A"), "subject", subject, "_program", programId, "_kind", kind, "_user", userId);
        if (userId == null) {
            m.remove("_user");
        }
        messages.put(id, m);
        return m;
    }

    // ------------------------------------------------------------------ lookups and JSON helpers

    /** A program by id, or by its identifier (id and slug) or slug. */
    private JsonObject program(String id) {
        need(id != null, 422, "invalid", "program is required");
        return programs.values().stream().filter(p -> id.equals(str(p, "id")) || id.equals(str(p, "id") + str(p, "slug")) || id.equals(str(p, "slug")))
                .findFirst().orElseThrow(() -> new Fail(404, "not_found", "No program " + id));
    }

    private JsonObject channel(String id) {
        need(channels.containsKey(id), 404, "not_found", "No channel " + id);
        return channels.get(id);
    }

    private JsonObject userByEmail(String email) {
        return users.values().stream().filter(u -> email.trim().equalsIgnoreCase(str(u, "email"))).findFirst().orElse(null);
    }

    private static Stream<JsonElement> each(JsonArray a) {
        return StreamSupport.stream(a.spliterator(), false);
    }

    private static void need(boolean ok, int status, String code, String title) {
        if (!ok) {
            throw new Fail(status, code, title);
        }
    }

    private static JsonObject navigation(String url, String title) {
        return obj("type", "navigation", "navigation", obj("url", url, "type", "deeplink", "title", title));
    }

    private static JsonObject meta(int page, int pages, int total) {
        return obj("page", obj("number", page, "total_pages", pages, "total_item_count", total));
    }

    private static String now(int hours) {
        return Instant.now().plus(hours, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    /** A copy without the private "_" fields. */
    private static JsonObject strip(JsonObject o) {
        JsonObject out = o.deepCopy();
        out.entrySet().removeIf(e -> e.getKey().startsWith("_"));
        return out;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            a.add(el(v));
        }
        return a;
    }

    private static JsonElement el(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(v.toString());
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean bool(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    private static int num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    private static Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + (body == null ? "" : body) + "</body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A 48x48 PNG in one colour: the RRGGBB at the end of the asset name, else grey. */
    static byte[] png(String name) {
        Matcher m = Pattern.compile("([0-9A-Fa-f]{6})\\.png$").matcher(name);
        int rgb = m.find() ? Integer.parseInt(m.group(1), 16) : 0x9E9E9E;
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        for (int y = 0; y < 48; y++) {
            raw.write(0);
            for (int x = 0; x < 48; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        out.writeBytes(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(48).putInt(48).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private interface Handler {
        Object handle(Call c) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.parts = pattern.substring(1).split("/");
            this.open = open;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) {
                return null;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    private static final class Raw {
        final String type;
        final byte[] data;

        Raw(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        JsonArray detail;

        Fail(int status, String code, String title) {
            super(title);
            this.status = status;
            this.code = code;
        }
    }

    /** One request: path variables, query, body (JSON, multipart or URL-encoded form), and the member its session names. */
    private final class Call {
        final Map<String, String> vars;
        final Map<String, String> query;
        final byte[] body;
        final String contentType;
        final String sid;
        final JsonObject user;
        private Map<String, Object> form;
        private JsonObject json;

        Call(Map<String, String> vars, Map<String, String> query, byte[] body, String contentType, String sid) {
            this.vars = vars;
            this.query = query;
            this.body = body;
            this.contentType = contentType == null ? "" : contentType;
            this.sid = sid;
            this.user = sid == null || !sessions.containsKey(sid) ? null : users.get(sessions.get(sid));
        }

        String p(String k) {
            return vars.get(k);
        }

        String uid() {
            return str(user, "id");
        }

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = contentType.startsWith("multipart/") ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        JsonArray list(String k) {
            return json().get(k) instanceof JsonArray ? json().getAsJsonArray(k) : new JsonArray();
        }

        /** A value from the path, the query, the form (multipart or URL-encoded) or the JSON body, in that order. */
        String param(String k) {
            String v = vars.containsKey(k) ? vars.get(k) : query.get(k);
            v = v == null && form().get(k) instanceof String ? (String) form().get(k) : v;
            return v != null ? v : str(json(), k);
        }

        /** The id of the program the call names, after checking that the caller is its member. */
        String pid() {
            return str(member(this, program()), "program_id");
        }

        String program() {
            return param("program") != null ? param("program") : param("program_id") != null ? param("program_id") : vars.get("p");
        }

        Object[] file(String field) {
            return form().get(field) instanceof Object[] ? (Object[]) form().get(field) : null;
        }

        Map<String, Object> form() {
            int b = contentType.indexOf("boundary=");
            if (form == null && contentType.startsWith("application/x-www-form-urlencoded")) {
                form = pairs(new String(body, StandardCharsets.UTF_8), new HashMap<>());
            }
            if (form == null) {
                form = new HashMap<>();
                String all = b < 0 ? "" : new String(body, StandardCharsets.ISO_8859_1);
                for (String part : b < 0 ? new String[0] : all.split(Pattern.quote("--" + contentType.substring(b + 9).replaceAll("[\";].*$|\"", "").trim()))) {
                    int h = part.indexOf("\r\n\r\n");
                    Matcher name = Pattern.compile("(?<!file)name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                    Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                    if (name.find()) {
                        byte[] bytes = part.substring(h + 4).replaceFirst("\r\n$", "").getBytes(StandardCharsets.ISO_8859_1);
                        form.put(name.group(1), file.find() ? new Object[]{file.group(1), bytes} : new String(bytes, StandardCharsets.UTF_8));
                    }
                }
            }
            return form;
        }
    }

    /** The name=value pairs of a query or a URL-encoded form, decoded into the map. */
    private static <M extends Map<String, ? super String>> M pairs(String raw, M into) {
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.indexOf('=') > 0) {
                into.put(decode(pair.substring(0, pair.indexOf('='))), decode(pair.substring(pair.indexOf('=') + 1)));
            }
        }
        return into;
    }

    private void on(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, false, h));
    }

    private void open(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, true, h));
    }

    private static final Pattern SESSION = Pattern.compile("sessionId=\"([^\"]*)\"|_sca_session_id=([^;\\s]+)");

    /** Finds the route (the version segment of /api/vN/ aside), checks the session, runs it, and writes JSON or the raw answer. */
    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/").replaceFirst("^/api/v[0-9]+/", "/api/");
            String[] parts = Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).map(BackendServer::decode).toArray(String[]::new);
            Map<String, String> query = pairs(ex.getRequestURI().getRawQuery(), new HashMap<>());
            byte[] body = ex.getRequestBody().readAllBytes();
            Matcher sm = SESSION.matcher(ex.getRequestHeaders().getFirst("Authorization") + " " + ex.getRequestHeaders().getFirst("Cookie"));
            String sid = sm.find() ? (sm.group(1) != null ? sm.group(1) : sm.group(2)) : null;
            synchronized (this) {
                Route route = null;
                Map<String, String> vars = null;
                for (int i = 0; i < routes.size() && vars == null; i++) {
                    route = routes.get(i);
                    vars = route.match(ex.getRequestMethod(), parts);
                }
                need(vars != null, 404, "not_found", "No such resource: " + ex.getRequestMethod() + " " + path);
                Call call = new Call(vars, query, body, ex.getRequestHeaders().getFirst("Content-Type"), sid);
                need(route.open || call.user != null, 401, "unauthorized", "Your session has expired. Please sign in again.");
                out = route.handler.handle(call);
            }
        } catch (Fail f) {
            status = f.status;
            out = obj("errors", arr(f.detail == null ? obj("code", f.code, "title", f.getMessage()) : obj("code", f.code, "title", f.getMessage(), "detail", f.detail)));
        } catch (Exception e) {
            status = e instanceof NumberFormatException || e instanceof IllegalStateException || e instanceof ClassCastException ? 422 : 500;
            if (status == 500) {
                e.printStackTrace();
            }
            out = obj("errors", arr(obj("code", status == 422 ? "invalid" : "server_error", "title", String.valueOf(e))));
        }
        Raw r = out instanceof Raw ? (Raw) out : new Raw("application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(status, r.data.length == 0 ? -1 : r.data.length);
        ex.getResponseBody().write(r.data);
        ex.close();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
