/*
 * StubRoutes: the HTTP side of the stand-in backend (StubServer), for tests and the start command.
 * Paths match case-insensitively: /api/v1.0/... (UserApi and ShrmApi calls), the ArticleObject.aspx
 * site call, /search/search and /search/suggest, /pages/{id} and /images/{id}. Every answer is
 * computed from the request and the server's in-memory state; errors carry an ApiError body.
 */
package org.torrolia.flagship.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import org.torrolia.flagship.stubs.StubServer.*;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Function;

import static org.torrolia.flagship.stubs.StubServer.*;

final class StubRoutes implements HttpHandler {
    private static final DateTimeFormatter SITE_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);
    private final StubServer s;

    StubRoutes(StubServer s) { this.s = s; }

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    record Reply(int code, String type, byte[] body) {}

    /** One request: method, path segments (as sent and lower-cased), query, body and caller. */
    static final class Req {
        String method, base, id;
        String[] seg, low;
        final Map<String, String> query = new HashMap<>();
        byte[] body;
        String contentType;
        Session session;
        boolean badToken;

        /** Matches "METHOD a/b/*" against the segments; "*" captures one segment into id. */
        boolean is(String m, String pattern) {
            String[] p = pattern.split("/");
            if (!method.equals(m) || p.length != low.length) return false;
            for (int i = 0; i < p.length; i++) if (!p[i].equals("*") && !p[i].equals(low[i])) return false;
            for (int i = 0; i < p.length; i++) if (p[i].equals("*")) id = seg[i];
            return true;
        }

        int intQuery(String k, int def) {
            try { return query.containsKey(k) ? Integer.parseInt(query.get(k).trim()) : def; }
            catch (NumberFormatException e) { throw new Fail(400, "Query " + k + " must be a number"); }
        }

        Map<String, Object> json() {
            if (body.length == 0) return new LinkedHashMap<>();
            try {
                Object o = JSON.fromJson(new String(body, StandardCharsets.UTF_8));
                if (o instanceof Map) return map(o);
            } catch (IOException | RuntimeException ignored) { }
            throw new Fail(400, "Body must be a JSON object");
        }

        User user() {
            if (session == null) throw new Fail(401, "Sign-in required");
            return session.user;
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            Reply reply;
            try {
                r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
                String host = ex.getRequestHeaders().getFirst("Host");
                r.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
                String raw = ex.getRequestURI().getRawQuery();
                if (raw != null) for (String kv : raw.split("&")) {
                    int i = kv.indexOf('=');
                    if (kv.isEmpty()) continue;
                    r.query.put(dec(i < 0 ? kv : kv.substring(0, i)).toLowerCase(Locale.ROOT), i < 0 ? "" : dec(kv.substring(i + 1)));
                }
                r.body = ex.getRequestBody().readAllBytes();
                r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
                String path = ex.getRequestURI().getRawPath();
                synchronized (s) {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    if (auth != null && !auth.isBlank()) {
                        String token = auth.trim().regionMatches(true, 0, "Bearer ", 0, 7) ? auth.trim().substring(7).trim() : auth.trim();
                        Session ses = s.sessions.get(token);
                        if (ses != null && ses.expiresAt.isAfter(s.now())) r.session = ses; else r.badToken = true;
                    }
                    reply = route(r, path);
                }
            } catch (Fail f) {
                reply = error(r, f.code, f.getMessage());
            } catch (RuntimeException e) {
                reply = error(r, 500, String.valueOf(e));
            }
            if (reply.body() == null) {
                ex.sendResponseHeaders(reply.code(), -1);
            } else {
                ex.getResponseHeaders().set("Content-Type", reply.type());
                ex.sendResponseHeaders(reply.code(), reply.body().length);
                ex.getResponseBody().write(reply.body());
            }
        } finally {
            ex.close();
        }
    }

    private Reply error(Req r, int code, String message) {
        Map<String, Object> ctx = new LinkedHashMap<>();
        ctx.put("user", r.session == null ? null : r.session.user.email);
        ctx.put("action", r.method + " " + (r.low == null ? "" : String.join("/", r.low)));
        return json(code, obj("message", message, "code", String.valueOf(code), "context", ctx));
    }

    private Reply route(Req r, String path) {
        String lowPath = path.toLowerCase(Locale.ROOT);
        String prefix = lowPath.startsWith("/api/v1.0/") ? "/api/v1.0/" : lowPath.startsWith("/search/") ? "/search/" : "/";
        String rest = path.substring(prefix.length());
        r.seg = Arrays.stream(rest.split("/", -1)).map(StubRoutes::dec).filter(x -> !x.isEmpty()).toArray(String[]::new);
        r.low = Arrays.stream(r.seg).map(x -> x.toLowerCase(Locale.ROOT)).toArray(String[]::new);
        if (prefix.equals("/api/v1.0/")) return api(r);
        if (prefix.equals("/search/")) {
            if (r.is("GET", "search")) return search(r, false);
            if (r.is("GET", "suggest")) return search(r, true);
        }
        if (r.is("GET", "_layouts/15/portal.core/ajax/get/articleobject.aspx")) return siteArticle(r);
        if (r.is("GET", "pages/*")) return page(r);
        if (r.is("GET", "images/*")) {
            Image img = s.images.get(r.id);
            if (img == null) throw new Fail(404, "No image " + r.id);
            return new Reply(200, img.contentType, img.bytes);
        }
        throw new Fail(404, "No route " + r.method + " " + path);
    }

    // ---------------------------------------------------------------- /api/v1.0/
    private Reply api(Req r) {
        if (r.is("POST", "login")) {
            Map<String, Object> b = r.json();
            String email = str(b, "email"), password = str(b, "password");
            User u = email == null ? null : s.user(email);
            if (u == null || password == null || !password.equals(u.password)) throw new Fail(401, "Invalid email or password");
            return json(200, obj("data", signIn(mint(u))));
        }
        if (r.is("POST", "login/refresh")) {
            String refresh = str(r.json(), "refreshToken");
            Session old = null;
            for (Session x : s.sessions.values()) if (x.refresh.equals(refresh)) old = x;
            if (old == null) throw new Fail(401, "Unknown or revoked refresh token");
            s.sessions.remove(old.access);
            return json(200, obj("data", signIn(mint(old.user))));
        }
        if (r.is("POST", "me/forgotpassword")) {
            String email = str(r.json(), "email");
            if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "A valid email is required");
            s.resetRequests.add(new ResetRequest(email.trim().toLowerCase(Locale.ROOT), s.now()));
            return json(200, obj("data", obj("message", "If an account exists for " + email.trim()
                    + ", an email with a link to reset the password has been sent.", "status", "Success")));
        }
        if (r.badToken) throw new Fail(401, "Invalid or expired access token");

        // public resources
        if (r.is("GET", "topics")) {
            List<Topic> all = new ArrayList<>(s.topics);
            all.sort(Comparator.comparingInt(t -> t.sortOrder));
            return json(200, page(r, all, 100, t -> topicJson(t, null)));
        }
        if (r.is("GET", "articles")) return articles(r);
        if (r.is("GET", "articles/*/content")) {
            Article a = published(r.id);
            User u = r.session == null ? null : r.session.user;
            if (a.membersOnly && !s.isActiveMember(u)) throw new Fail(403, "Members-only content");
            return json(200, obj("data", obj("content", a.html)));
        }
        if (r.is("GET", "deadlines")) return json(200, page(r, sortedDeadlines(s.deadlines), 100, this::deadlineJson));
        if (r.is("GET", "appconfig")) {
            String platform = r.query.getOrDefault("platform", "").toLowerCase(Locale.ROOT);
            Map<String, Object> c = s.appConfigs.get(platform);
            if (c == null) throw new Fail(404, "No app config for platform '" + platform + "'");
            return json(200, obj("data", c));
        }

        // the caller's own resources
        if (r.low.length == 0 || !r.low[0].equals("me") && !r.low[0].equals("logout"))
            throw new Fail(404, "No route " + r.method + " /api/v1.0/" + String.join("/", r.seg));
        User u = r.user();
        if (r.is("POST", "logout")) {
            Map<String, Object> b = r.json();
            String refresh = str(b, "refreshToken"), deviceId = str(b, "deviceId");
            s.logouts.add(b);
            s.sessions.values().removeIf(x -> x == r.session || x.user == u && x.refresh.equals(refresh));
            u.devices.removeIf(d -> d.deviceId.equals(deviceId));
            return noContent();
        }
        if (r.is("GET", "me")) return json(200, obj("data", meUser(u)));
        if (r.is("POST", "me/image")) return profileImage(r, u);
        if (r.is("PUT", "me/notificationpreferences")) {
            Map<String, Object> b = r.json();
            String[] keys = {"optInBreakingNews", "optInUpcomingDeadlines", "optInRecommendedArticles", "optInAllowNotification", "optInBadges", "optInSound"};
            for (String k : keys) if (!(b.get(k) instanceof Boolean)) throw new Fail(400, k + " must be true or false");
            for (String k : keys) u.profile.put(k, b.get(k));
            return noContent();
        }
        if (r.is("POST", "me/devices")) {
            Map<String, Object> b = r.json();
            String token = str(b, "deviceToken");
            if (token == null || token.isBlank()) throw new Fail(400, "deviceToken is required");
            Device d = u.devices.stream().filter(x -> x.deviceToken.equals(token)).findFirst().orElse(null);
            boolean created = d == null;
            if (created) { d = new Device(); d.deviceId = UUID.randomUUID().toString(); d.deviceToken = token; u.devices.add(d); }
            d.modelInfo = str(b, "modelInfo"); d.osversion = str(b, "osversion");
            d.platform = str(b, "platform"); d.appVersion = (int) num(b, "appVersion", 0);
            d.isActive = !Boolean.FALSE.equals(b.get("isActive"));
            return json(created ? 201 : 200, deviceJson(d, u));
        }
        if (r.is("DELETE", "me/devices/*")) {
            if (!u.devices.removeIf(d -> d.deviceId.equals(r.id))) throw new Fail(404, "No device " + r.id);
            return noContent();
        }
        if (r.is("GET", "me/topics")) {
            List<UserTopic> all = new ArrayList<>(u.topics);
            all.sort(Comparator.comparingInt(t -> t.sortOrder));
            return json(200, page(r, all, 100, t -> topicJson(s.topic(t.topicId), t)));
        }
        if (r.is("POST", "me/topics")) {
            Map<String, Object> b = r.json();
            String topicId = str(b, "topicId");
            if (topicId == null || s.topic(topicId) == null) throw new Fail(400, "Unknown topic " + topicId);
            if (u.topics.stream().anyMatch(t -> t.topicId.equals(topicId))) throw new Fail(409, "Topic already followed");
            UserTopic t = new UserTopic();
            t.profileTopicId = s.nextId(); t.topicId = topicId; t.sortOrder = (int) num(b, "sortOrder", u.topics.size());
            u.topics.add(t);
            return json(201, obj("data", topicJson(s.topic(topicId), t)));
        }
        if (r.is("PUT", "me/topics/*")) {
            UserTopic t = find(u.topics, x -> x.profileTopicId, r.id, "topic");
            Map<String, Object> b = r.json();
            if (b.get("sortOrder") == null) throw new Fail(400, "sortOrder is required");
            t.sortOrder = (int) num(b, "sortOrder", t.sortOrder);
            return noContent();
        }
        if (r.is("DELETE", "me/topics/*")) {
            u.topics.remove(find(u.topics, x -> x.profileTopicId, r.id, "topic"));
            return noContent();
        }
        if (r.is("GET", "me/alerts")) {
            s.refreshAlerts(u);
            List<Alert> all = new ArrayList<>(u.alerts);
            all.sort(Comparator.comparing((Alert a) -> a.triggerDate).reversed().thenComparing(a -> -a.profileAlertId));
            return json(200, page(r, all, 20, a -> alertJson(a, u, r)));
        }
        if (r.is("PUT", "me/alerts/markallasread")) {
            s.refreshAlerts(u);
            u.alerts.forEach(a -> a.markedAsRead = true);
            return noContent();
        }
        if (r.is("PUT", "me/alerts/*")) {
            Alert a = find(u.alerts, x -> x.profileAlertId, r.id, "alert");
            a.markedAsRead = !Boolean.FALSE.equals(r.json().get("markedAsRead"));
            return noContent();
        }
        if (r.is("GET", "me/bookmarks")) {
            List<Bookmark> all = new ArrayList<>(u.bookmarks);
            all.sort(Comparator.comparing((Bookmark b) -> b.dateAdded).thenComparingLong(b -> b.bookmarkId).reversed());
            return json(200, page(r, all, s.bookmarkCap, b -> bookmarkJson(b, r)));
        }
        if (r.is("POST", "me/bookmarks")) {
            Map<String, Object> b = r.json();
            String articleId = str(b, "articleId");
            Article a = articleId == null ? null : s.article(articleId);
            if (a == null) throw new Fail(400, "Unknown article " + articleId);
            if (u.bookmarks.stream().anyMatch(x -> x.articleId.equals(a.articleId))) throw new Fail(409, "Article already bookmarked");
            if (u.bookmarks.size() >= s.bookmarkCap) throw new Fail(405, "Bookmark limit of " + s.bookmarkCap + " reached");
            Bookmark bm = new Bookmark();
            bm.bookmarkId = s.nextId(); bm.articleId = a.articleId; bm.dateAdded = s.now().truncatedTo(ChronoUnit.SECONDS);
            bm.notes = b.containsKey("notes") ? str(b, "notes") : str(b, "note");
            u.bookmarks.add(bm);
            return json(201, obj("data", bookmarkJson(bm, r)));
        }
        if (r.is("PUT", "me/bookmarks/*")) {
            Bookmark bm = find(u.bookmarks, x -> x.bookmarkId, r.id, "bookmark");
            Map<String, Object> b = r.json();
            bm.notes = b.containsKey("notes") ? str(b, "notes") : str(b, "note");
            return noContent();
        }
        if (r.is("DELETE", "me/bookmarks/*")) {
            u.bookmarks.remove(find(u.bookmarks, x -> x.bookmarkId, r.id, "bookmark"));
            return noContent();
        }
        if (r.is("GET", "me/deadlines")) return json(200, page(r, sortedDeadlines(u.deadlines), 100, this::deadlineJson));
        if (r.is("POST", "me/deadlines")) {
            Deadline d = new Deadline();
            fillDeadline(d, r.json());
            d.deadlineId = s.nextId();
            u.deadlines.add(d);
            return json(201, obj("data", deadlineJson(d)));
        }
        if (r.is("PUT", "me/deadlines/*")) {
            fillDeadline(find(u.deadlines, x -> x.deadlineId, r.id, "deadline"), r.json());
            return noContent();
        }
        if (r.is("DELETE", "me/deadlines/*")) {
            u.deadlines.remove(find(u.deadlines, x -> x.deadlineId, r.id, "deadline"));
            return noContent();
        }
        throw new Fail(404, "No route " + r.method + " /api/v1.0/" + String.join("/", r.seg));
    }

    private Session mint(User u) {
        Session x = new Session();
        x.user = u;
        x.access = UUID.randomUUID().toString().replace("-", "");
        x.refresh = UUID.randomUUID().toString().replace("-", "");
        x.expiresAt = s.now().plus(s.accessTokenTtl).truncatedTo(ChronoUnit.SECONDS);
        s.sessions.put(x.access, x);
        return x;
    }

    private Map<String, Object> signIn(Session x) {
        return obj("access_token", x.access, "refresh_token", x.refresh, "token_type", "bearer",
                "expires", iso(x.expiresAt), "userName", x.user.email, "issued", iso(s.now()),
                "membership_type", x.user.membershipType,
                "membership_end_date", x.user.membershipType == null ? null : iso(x.user.membershipEndDate));
    }

    private Reply articles(Req r) {
        Set<String> topics = new HashSet<>();
        for (String t : r.query.getOrDefault("topic", "").split(",")) if (!t.isBlank()) topics.add(t.trim());
        String author = r.query.get("authorid");
        List<Article> all = new ArrayList<>();
        for (Article a : s.articles) {
            if (a.publishDate.isAfter(s.now())) continue;
            if (!topics.isEmpty() && Collections.disjoint(topics, a.topicIds)) continue;
            if (author != null && !author.isBlank() && (a.sourceUrl == null || !trimSlash(a.sourceUrl).equalsIgnoreCase(trimSlash(author)))) continue;
            all.add(a);
        }
        all.sort(Comparator.comparing((Article a) -> a.publishDate).reversed());
        Map<String, Object> paged = page(r, all, 10, a -> articleJson(a, r));
        List<Object> featured = new ArrayList<>();
        if (r.intQuery("offset", 0) <= 0) s.articles.stream()
                .filter(a -> a.featuredPriority != null && a.featuredActive && !a.publishDate.isAfter(s.now()))
                .sorted(Comparator.comparingInt(a -> a.featuredPriority))
                .forEach(a -> featured.add(obj("article", articleJson(a, r), "active", true, "dateAdded", iso(a.publishDate),
                        "dateUpdated", iso(a.publishDate), "imageUrl", a.imageUrl, "title", a.title,
                        "priority", a.featuredPriority, "url", r.base + "/pages/" + a.articleId)));
        return json(200, obj("data", obj("articles", paged.get("data"), "featured", featured), "pagination", paged.get("pagination")));
    }

    private Article published(String id) {
        Article a = s.article(id);
        if (a == null || a.publishDate.isAfter(s.now())) throw new Fail(404, "No article " + id);
        return a;
    }

    private Reply siteArticle(Req r) {
        Article a = published(r.query.getOrDefault("itemguid", ""));
        return json(200, obj("Title", a.title, "Content", a.html, "Date", SITE_DATE.format(a.publishDate),
                "ImageUrl", a.imageUrl, "RollupImageUrl", a.imageUrl, "Url", r.base + "/pages/" + a.articleId,
                "UniqueId", a.articleId, "Author", a.author));
    }

    private Reply page(Req r) {
        Article a = published(r.id);
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">\n<meta name=\"PageGUID\" content=\"" + esc(a.articleId)
                + "\">\n<title>" + esc(a.title) + "</title></head>\n<body><h1>" + esc(a.title) + "</h1>\n" + a.html + "\n</body></html>\n";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Search ranks by term hits (title counts triple); suggest matches title words by prefix. */
    private Reply search(Req r, boolean suggest) {
        String q = r.query.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        int pageNo = Math.max(1, r.intQuery("page", 1)), perPage = Math.max(1, r.intQuery("per_page", suggest ? 10 : 20));
        List<Article> hits = new ArrayList<>();
        Map<Article, Integer> score = new HashMap<>();
        String[] terms = q.isEmpty() ? new String[0] : q.split("\\s+");
        for (Article a : s.articles) {
            if (a.publishDate.isAfter(s.now()) || terms.length == 0) continue;
            String title = a.title.toLowerCase(Locale.ROOT), text = plain(a.html).toLowerCase(Locale.ROOT);
            int n = 0;
            if (suggest) { if ((" " + title).contains(" " + q)) n = 1; }
            else for (String t : terms) n += 3 * count(title, t) + count(text, t);
            if (n > 0) { hits.add(a); score.put(a, n); }
        }
        hits.sort(Comparator.comparing((Article a) -> score.get(a)).thenComparing(a -> a.publishDate).reversed());
        List<Object> pages = new ArrayList<>();
        for (Article a : hits.subList(Math.min(hits.size(), (pageNo - 1) * perPage), Math.min(hits.size(), pageNo * perPage))) {
            String body = plain(a.html);
            pages.add(obj("title", a.title, "url", r.base + "/pages/" + a.articleId, "image", a.imageUrl, "rollup_image", a.imageUrl,
                    "body", body.length() > 200 ? body.substring(0, 200) + "..." : body, "item_date", iso(a.publishDate)));
        }
        return json(200, obj("record_count", hits.size(), "records", obj("page", pages)));
    }

    private Reply profileImage(Req r, User u) {
        String ct = r.contentType == null ? "" : r.contentType, lct = ct.toLowerCase(Locale.ROOT);
        if (!lct.startsWith("multipart/") || !lct.contains("boundary=")) throw new Fail(400, "multipart/form-data expected");
        String delim = "--" + ct.substring(lct.indexOf("boundary=") + 9).split(";")[0].trim().replace("\"", "");
        String b = new String(r.body, StandardCharsets.ISO_8859_1);  // one char per byte, so binary parts survive
        Map<String, String> parts = new HashMap<>(), types = new HashMap<>();
        for (int at = b.indexOf(delim), next; at >= 0 && !b.startsWith("--", at + delim.length()); at = next) {
            next = b.indexOf(delim, at + delim.length());
            int headEnd = b.indexOf("\r\n\r\n", at);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = b.substring(at, headEnd), name = null, type = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase(Locale.ROOT);
                int n = l.indexOf("name=\"");
                if (l.startsWith("content-disposition:") && n >= 0 && (l.charAt(n - 1) == ' ' || l.charAt(n - 1) == ';'))
                    name = line.substring(n + 6, line.indexOf('"', n + 6));
                if (l.startsWith("content-type:")) type = line.substring(13).trim();
            }
            if (name != null) { parts.put(name, b.substring(headEnd + 4, Math.max(headEnd + 4, next - 2))); types.put(name, type); }
        }
        String data = parts.get("image"), imageName = parts.get("imageName");
        if (data == null || data.isEmpty() || imageName == null) throw new Fail(400, "Parts 'image' and 'imageName' are required");
        Image img = new Image();
        img.imageId = UUID.randomUUID().toString();
        img.name = new String(imageName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        img.contentType = types.get("image").contains("*") ? "application/octet-stream" : types.get("image");
        img.bytes = data.getBytes(StandardCharsets.ISO_8859_1);
        img.ownerEmail = u.email;
        s.images.put(img.imageId, img);
        String ext = img.name.contains(".") ? img.name.substring(img.name.lastIndexOf('.') + 1) : "image";
        u.profile.put("image", obj("imageId", img.imageId, "imageType", ext, "sourceURL", r.base + "/images/" + img.imageId));
        return noContent();
    }

    private void fillDeadline(Deadline d, Map<String, Object> b) {
        String name = str(b, "name");
        if (name == null || name.isBlank()) throw new Fail(400, "name is required");
        if (str(b, "startDate") == null) throw new Fail(400, "startDate is required");
        try { d.startDate = Instant.parse(str(b, "startDate")); }
        catch (DateTimeParseException e) { throw new Fail(400, "startDate must be an ISO-8601 instant"); }
        d.name = name.trim(); d.details = str(b, "details");
        d.isRecurring = Boolean.TRUE.equals(b.get("isRecurring"));
        d.recurringPatternType = str(b, "recurringPatternType") == null ? "none" : str(b, "recurringPatternType");
        d.reminderPrefixDays = (int) num(b, "reminderPrefixDays", -1);
    }

    private List<Deadline> sortedDeadlines(List<Deadline> list) {
        List<Deadline> all = new ArrayList<>(list);
        all.sort(Comparator.comparing(d -> s.nextOccurrence(d), Comparator.nullsLast(Comparator.naturalOrder())));
        return all;
    }

    // ---------------------------------------------------------------- wire shapes
    private Map<String, Object> articleJson(Article a, Req r) {
        List<String> names = new ArrayList<>();
        for (String id : a.topicIds) { Topic t = s.topic(id); if (t != null) names.add(t.name); }
        String url = r.base + "/pages/" + a.articleId;
        return obj("articleDate", iso(a.publishDate), "articleId", a.articleId, "author", a.author, "headerImage", a.imageUrl,
                "isMembersOnlyContent", a.membersOnly, "isSponsored", a.sponsored, "publishDate", iso(a.publishDate),
                "shareURL", url, "sponsor", a.sponsor, "topic", String.join(",", names), "thumbnailImage", a.imageUrl,
                "title", a.title, "url", url);
    }

    private Map<String, Object> topicJson(Topic t, UserTopic ut) {
        return obj("name", t == null ? null : t.name, "taxonomyValues", t == null ? null : t.taxonomyValues,
                "topicId", t == null ? ut.topicId : t.topicId, "sortOrder", ut == null ? t.sortOrder : ut.sortOrder,
                "profileTopicId", ut == null ? null : ut.profileTopicId);
    }

    private Map<String, Object> bookmarkJson(Bookmark b, Req r) {
        Article a = s.article(b.articleId);
        return obj("article", a == null ? null : articleJson(a, r), "bookmarkLink", r.base + "/pages/" + b.articleId,
                "bookmarkId", b.bookmarkId, "notes", b.notes, "dateAdded", iso(b.dateAdded));
    }

    private Map<String, Object> deadlineJson(Deadline d) {
        return obj("deadlineId", d.deadlineId, "details", d.details, "isRecurring", d.isRecurring, "location", d.location,
                "name", d.name, "url", d.url, "recurringPatternType", d.recurringPatternType,
                "reminderPrefixDays", d.reminderPrefixDays, "sourceArticleId", d.sourceArticleId, "startDate", iso(s.nextOccurrence(d)));
    }

    private Map<String, Object> alertJson(Alert a, User u, Req r) {
        Article art = a.sourceArticleId == null ? null : s.article(a.sourceArticleId);
        Map<String, Object> data = obj("alertId", a.alertId, "alertType", a.alertType, "message", a.message,
                "sourceArticleId", a.sourceArticleId, "sourceDeadlineId", a.sourceDeadlineId, "sourceType", a.sourceType,
                "thumbnailImage", art == null ? null : art.imageUrl, "title", a.title,
                "deadline", a.deadline == null ? null : deadlineJson(a.deadline), "article", art == null ? null : articleJson(art, r));
        return obj("alert", data, "alertId", a.alertId, "channelId", a.channelId, "isSent", a.isSent, "markedAsRead", a.markedAsRead,
                "profileAlertId", a.profileAlertId, "profileId", u.id, "reminderBefore", a.reminderBefore, "triggerDate", iso(a.triggerDate));
    }

    private Map<String, Object> deviceJson(Device d, User u) {
        return obj("appVersion", d.appVersion, "deviceId", d.deviceId, "deviceToken", d.deviceToken, "isActive", d.isActive,
                "modelInfo", d.modelInfo, "osversion", d.osversion, "platform", d.platform, "profileId", u.id);
    }

    private Map<String, Object> meUser(User u) {
        Map<String, Object> membership = null;
        if (u.membershipType != null) {
            Instant end = u.membershipEndDate, grace = end == null ? null : end.plus(GRACE);
            String status = end == null ? "Active" : end.isAfter(s.now()) ? "Active" : grace.isAfter(s.now()) ? "Grace" : "Expired";
            membership = obj("membershipType", u.membershipType, "membershipStatus", status,
                    "membershipEndDate", iso(end), "membershipGraceDate", iso(grace));
        }
        return obj("membership", membership, "certification", u.certification, "profile", new LinkedHashMap<>(u.profile));
    }

    // ---------------------------------------------------------------- helpers
    private <T> Map<String, Object> page(Req r, List<T> all, int defLimit, Function<T, Object> render) {
        int offset = Math.max(0, r.intQuery("offset", 0)), limit = r.intQuery("limit", defLimit);
        if (limit <= 0) limit = defLimit;
        List<Object> out = new ArrayList<>();
        for (T o : all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + limit))) out.add(render.apply(o));
        return obj("data", out, "pagination", obj("limit", limit, "offset", offset, "totalCount", all.size()));
    }

    private static <T> T find(List<T> list, Function<T, Long> id, String want, String what) {
        for (T t : list) if (String.valueOf(id.apply(t)).equals(want)) return t;
        throw new Fail(404, "No " + what + " " + want);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Reply json(int code, Object o) { return new Reply(code, "application/json; charset=utf-8", JSON.toJson(o).getBytes(StandardCharsets.UTF_8)); }
    private static Reply noContent() { return new Reply(204, null, null); }
    private static String iso(Instant i) { return i == null ? null : i.truncatedTo(ChronoUnit.SECONDS).toString(); }
    private static String dec(String x) { return URLDecoder.decode(x.replace("+", "%2B"), StandardCharsets.UTF_8); }
    private static String trimSlash(String x) { return x.endsWith("/") ? x.substring(0, x.length() - 1) : x; }
    private static String plain(String html) { return html == null ? "" : html.replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim(); }
    private static String esc(String x) { return x == null ? "" : x.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    private static int count(String hay, String t) {
        int n = 0;
        for (int i = hay.indexOf(t); i >= 0; i = hay.indexOf(t, i + t.length())) n++;
        return n;
    }
}
