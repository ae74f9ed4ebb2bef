/*
 * StubServer: a stand-in for the app's backend, for tests and the start command. It keeps all state
 * in memory, seeded from stubs/server/seed.json, and computes every answer from the request and that
 * state (routes are in StubRoutes). Tests start it in-process and may read or set the public state.
 */
package org.torrolia.flagship.stubs;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.Executors;

public class StubServer {
    public static final String INDIA_SOURCE = "https://www.hrsociety.example/india";
    public static final Duration GRACE = Duration.ofDays(30);
    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    public static class User {
        public long id;
        public String email, password, firstName, lastName, membershipType;
        public Instant membershipEndDate;
        public Map<String, Object> certification;
        /** The Profile fields (optIn* included; image is set by an upload). */
        public final Map<String, Object> profile = new LinkedHashMap<>();
        public final List<Bookmark> bookmarks = new ArrayList<>();
        public final List<UserTopic> topics = new ArrayList<>();
        public final List<Deadline> deadlines = new ArrayList<>();
        public final List<Device> devices = new ArrayList<>();
        public final List<Alert> alerts = new ArrayList<>();
        final Set<String> alertKeys = new HashSet<>();

        public boolean optIn(String key) { return Boolean.TRUE.equals(profile.get(key)); }
    }

    public static class Article {
        public String articleId, title, author, html, sourceUrl, imageUrl;
        public Instant publishDate;
        public List<String> topicIds = new ArrayList<>();
        public boolean membersOnly, sponsored, breaking;
        public Map<String, Object> sponsor;
        /** Featured in the carousel when not null (ascending priority), shown while featuredActive. */
        public Integer featuredPriority;
        public boolean featuredActive = true;
    }

    public static class Topic { public String topicId, name, taxonomyValues; public int sortOrder; }
    public static class UserTopic { public long profileTopicId; public String topicId; public int sortOrder; }
    public static class Bookmark { public long bookmarkId; public String articleId, notes; public Instant dateAdded; }

    public static class Deadline {
        public long deadlineId;
        public String name, details, location, url, sourceArticleId, recurringPatternType = "none";
        public boolean isRecurring;
        public int reminderPrefixDays = -1;
        public Instant startDate;
    }

    public static class Device {
        public String deviceId, deviceToken, modelInfo, osversion, platform;
        public int appVersion;
        public boolean isActive;
    }

    public static class Alert {
        public long profileAlertId, alertId;
        public String alertType, title, message, sourceArticleId, sourceDeadlineId, sourceType;
        public Deadline deadline;
        public Instant triggerDate;
        public boolean markedAsRead, isSent = true;
        public String channelId = "push", reminderBefore;
    }

    public static class Session { public User user; public String access, refresh; public Instant expiresAt; }
    public static class Image { public String imageId, name, contentType, ownerEmail; public byte[] bytes; }
    public record ResetRequest(String email, Instant at) {}

    // ---- state, plain and public so tests can read and set it ----
    /** When set, now() returns it; otherwise the real time. */
    public volatile Instant fixedNow;
    public final Instant started = Instant.now().truncatedTo(ChronoUnit.SECONDS);
    public Duration accessTokenTtl = Duration.ofHours(1);
    public int bookmarkCap = 100;
    /** How recent an article must be to raise a breakingNews/recommendedArticle alert. */
    public Duration articleAlertWindow = Duration.ofDays(7);
    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Topic> topics = new ArrayList<>();
    public final List<Article> articles = new ArrayList<>();
    public final List<Deadline> deadlines = new ArrayList<>();
    public final Map<String, Map<String, Object>> appConfigs = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final List<ResetRequest> resetRequests = new ArrayList<>();
    /** The bodies of the sign-outs received, in order. */
    public final List<Map<String, Object>> logouts = new ArrayList<>();
    public final Map<String, Image> images = new LinkedHashMap<>();
    final Map<String, Long> alertIds = new HashMap<>();
    private long seq = 5000;
    private HttpServer http;

    public Instant now() { Instant f = fixedNow; return f != null ? f : Instant.now(); }
    synchronized long nextId() { return ++seq; }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.loadSeed();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", new StubRoutes(s));
        s.http.setExecutor(Executors.newCachedThreadPool(task -> { Thread t = new Thread(task, "stub-server"); t.setDaemon(true); return t; }));
        s.http.start();
        return s;
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }
    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException, InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server on " + s.baseUrl() + " (Ctrl-C to stop)");
        Thread.currentThread().join();
    }

    // ---- test helpers on the state ----
    public User user(String email) { return users.get(email.toLowerCase(Locale.ROOT)); }
    public List<Bookmark> bookmarks(String email) { return user(email).bookmarks; }
    public List<UserTopic> followedTopics(String email) { return user(email).topics; }
    public List<Deadline> customDeadlines(String email) { return user(email).deadlines; }
    public List<Device> devices(String email) { return user(email).devices; }
    public Map<String, Object> notificationPreferences(String email) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : user(email).profile.entrySet()) if (e.getKey().startsWith("optIn")) m.put(e.getKey(), e.getValue());
        return m;
    }
    /** The user's alerts after generating the due ones, as GET me/alerts does. */
    public synchronized List<Alert> alerts(String email) { User u = user(email); refreshAlerts(u); return u.alerts; }

    public synchronized Article addArticle(Article a) {
        if (a.articleId == null) a.articleId = UUID.randomUUID().toString();
        if (a.publishDate == null) a.publishDate = now();
        articles.add(a);
        return a;
    }

    /** Publishes a new article now. */
    public Article publish(String title, String html, boolean breaking, String... topicIds) {
        Article a = new Article();
        a.title = title; a.html = html; a.breaking = breaking; a.author = "Staff Writer";
        a.topicIds = new ArrayList<>(Arrays.asList(topicIds));
        return addArticle(a);
    }

    public Article article(String id) {
        for (Article a : articles) if (a.articleId.equalsIgnoreCase(id)) return a;
        return null;
    }

    public Topic topic(String id) {
        for (Topic t : topics) if (t.topicId.equals(id)) return t;
        return null;
    }

    /** Members keep member rights until end + 30 days (the app's grace period). */
    public boolean isActiveMember(User u) {
        return u != null && u.membershipType != null && u.membershipEndDate != null
                && u.membershipEndDate.plus(GRACE).isAfter(now());
    }

    /** The next occurrence of a deadline at or after the start of today (UTC). */
    public Instant nextOccurrence(Deadline d) {
        Instant today = now().truncatedTo(ChronoUnit.DAYS), s = d.startDate;
        if (!d.isRecurring || s == null || !s.isBefore(today)) return s;
        var z = s.atZone(ZoneOffset.UTC);
        for (int n = 1; n < 100000; n++) {
            Instant next = switch (d.recurringPatternType == null ? "" : d.recurringPatternType.toLowerCase(Locale.ROOT)) {
                case "daily" -> z.plusDays(n).toInstant();
                case "weekly" -> z.plusWeeks(n).toInstant();
                case "monthly" -> z.plusMonths(n).toInstant();
                case "yearly" -> z.plusYears(n).toInstant();
                default -> s;
            };
            if (next == s || !next.isBefore(today)) return next;
        }
        return s;
    }

    // ---- alerts: generated from state when read, once per key ----
    synchronized void refreshAlerts(User u) {
        Instant now = now();
        List<Deadline> own = new ArrayList<>(u.deadlines);
        if (isActiveMember(u)) own.addAll(deadlines);
        for (Deadline d : own) {
            Instant at = nextOccurrence(d);
            if (at == null || d.reminderPrefixDays < 0 || at.isBefore(now.truncatedTo(ChronoUnit.DAYS))) continue;
            Instant trigger = at.minus(Duration.ofDays(d.reminderPrefixDays));
            if (trigger.isAfter(now)) continue;
            Alert a = raise(u, "deadline:" + d.deadlineId + ":" + at, "deadlineReminder", trigger);
            if (a == null) continue;
            a.title = d.name; a.message = d.name + " is due on " + at.toString().substring(0, 10) + ".";
            a.sourceDeadlineId = String.valueOf(d.deadlineId); a.sourceType = "deadline";
            a.reminderBefore = String.valueOf(d.reminderPrefixDays);
            a.deadline = d;
        }
        if (u.membershipType != null && u.membershipEndDate != null) {
            Instant end = u.membershipEndDate, from = end.minus(Duration.ofDays(30));
            if (!now.isBefore(from) && now.isBefore(end.plus(GRACE))) {
                Alert a = raise(u, "membership:" + end, "membershipReminder", from);
                if (a != null) {
                    a.title = "Membership reminder";
                    a.message = (end.isAfter(now) ? "Your membership ends on " : "Your membership ended on ")
                            + end.toString().substring(0, 10) + ". Renew to keep member access.";
                    a.sourceType = "membership";
                }
            }
        }
        Set<String> followed = new HashSet<>();
        for (UserTopic t : u.topics) followed.add(t.topicId);
        for (Article art : articles) {
            if (art.publishDate.isAfter(now) || art.publishDate.isBefore(now.minus(articleAlertWindow))) continue;
            String type = art.breaking && u.optIn("optInBreakingNews") ? "breakingNews"
                    : !Collections.disjoint(followed, art.topicIds) && u.optIn("optInRecommendedArticles") ? "recommendedArticle" : null;
            if (type == null) continue;
            Alert a = raise(u, "article:" + art.articleId, type, art.publishDate);
            if (a == null) continue;
            a.title = art.title; a.message = (art.breaking ? "Breaking: " : "Recommended for you: ") + art.title;
            a.sourceArticleId = art.articleId; a.sourceType = "article";
        }
    }

    private Alert raise(User u, String key, String type, Instant trigger) {
        if (!u.alertKeys.add(key)) return null;
        Alert a = new Alert();
        a.profileAlertId = nextId();
        a.alertId = alertIds.computeIfAbsent(key, k -> nextId());
        a.alertType = type; a.triggerDate = trigger.truncatedTo(ChronoUnit.SECONDS);
        u.alerts.add(a);
        return a;
    }

    // ---- seed ----
    void loadSeed() throws IOException {
        String text = null;
        for (Path p : List.of(Path.of("stubs/server/seed.json"), Path.of("seed.json")))
            if (Files.isRegularFile(p)) { text = Files.readString(p); break; }
        if (text == null) {
            InputStream found = StubServer.class.getResourceAsStream("seed.json");
            if (found == null) found = StubServer.class.getResourceAsStream("/seed.json");
            if (found == null) throw new IOException("seed.json not found (stubs/server/seed.json or class path)");
            try (InputStream in = found) { text = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        }
        Map<String, Object> seed = map(whole(JSON.fromJson(text)));
        for (Object o : list(seed.get("topics"))) topics.add(fill(new Topic(), map(o)));
        for (Object o : list(seed.get("articles"))) {
            Article a = fill(new Article(), map(o));
            a.publishDate = days(-((Number) map(o).get("publishedDaysAgo")).doubleValue());
            articles.add(a);
        }
        for (Object o : list(seed.get("deadlines"))) {
            Deadline d = fill(new Deadline(), map(o));
            d.startDate = days(((Number) map(o).get("startDays")).doubleValue()).truncatedTo(ChronoUnit.DAYS).plus(Duration.ofHours(15));
            deadlines.add(d);
        }
        for (Object o : list(seed.get("appConfigs"))) appConfigs.put(str(map(o), "platform"), map(o));
        for (Object o : list(seed.get("users"))) {
            Map<String, Object> m = map(o);
            User u = fill(new User(), m);
            u.email = u.email.toLowerCase(Locale.ROOT);
            if (m.get("membershipEndDays") != null)
                u.membershipEndDate = days(((Number) m.get("membershipEndDays")).doubleValue()).truncatedTo(ChronoUnit.DAYS);
            Map<String, Object> c = m.get("certification") == null ? null : map(m.get("certification"));
            if (c != null) {
                u.certification = new LinkedHashMap<>();
                u.certification.put("certificationStatus", c.get("certificationStatus"));
                u.certification.put("certificationTitle", c.get("certificationTitle"));
                u.certification.put("certificationBeginDate", days(num(c, "beginDays", 0)).toString());
                u.certification.put("certificationEndDate", days(num(c, "endDays", 0)).toString());
            }
            u.profile.put("emailAddress", u.email);
            u.profile.put("firstName", u.firstName);
            u.profile.put("lastName", u.lastName);
            if (m.get("profile") != null) u.profile.putAll(map(m.get("profile")));
            int order = 0;
            for (Object t : list(m.get("followedTopics"))) {
                UserTopic ut = new UserTopic();
                ut.profileTopicId = nextId(); ut.topicId = (String) t; ut.sortOrder = order++;
                u.topics.add(ut);
            }
            users.put(u.email, u);
        }
    }

    /** Copies seed values onto the public, non-final fields of the same name. */
    static <T> T fill(T target, Map<String, Object> m) {
        for (Field f : target.getClass().getFields()) {
            if (!m.containsKey(f.getName()) || Modifier.isFinal(f.getModifiers())) continue;
            Object v = m.get(f.getName());
            Class<?> t = f.getType();
            try { f.set(target, t == int.class || t == Integer.class ? Integer.valueOf(((Number) v).intValue()) : t == List.class ? new ArrayList<>((List<?>) v) : v); }
            catch (IllegalAccessException e) { throw new IllegalStateException(e); }
        }
        return target;
    }

    /** Turns whole numbers parsed as Double into Long, so they are written back as integers. */
    private static Object whole(Object o) {
        if (o instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15) return d.longValue();
        if (o instanceof Map<?, ?> m) { Map<String, Object> out = new LinkedHashMap<>(); m.forEach((k, v) -> out.put((String) k, whole(v))); return out; }
        if (o instanceof List<?> l) return new ArrayList<>(l.stream().map(StubServer::whole).toList());
        return o;
    }

    private Instant days(double d) { return started.plusSeconds(Math.round(d * 86400)); }

    // ---- small JSON helpers (Moshi's generic Map/List values) ----
    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) { return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>(); }
    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) { return o instanceof List ? (List<Object>) o : new ArrayList<>(); }
    static String str(Map<String, Object> m, String k) { Object v = m.get(k); return v == null ? null : v instanceof Double d && d == Math.rint(d) ? String.valueOf(d.longValue()) : v.toString(); }
    static boolean flag(Map<String, Object> m, String k) { return Boolean.TRUE.equals(m.get(k)); }
    static long num(Map<String, Object> m, String k, long def) {
        Object v = m.get(k);
        if (v instanceof Number n) return n.longValue();
        try { return v == null ? def : Long.parseLong(v.toString().trim()); } catch (NumberFormatException e) { return def; }
    }
}
