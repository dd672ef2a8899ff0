// Stand-in for the app's backend (see README.md): not the real service. A small working server
// on its own in-memory data (data.json), answering every /services/ path on the six host names, http and https.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    /** Links per page in every paged answer. */
    public static final int PAGE = 10;
    public static final String[] HOSTS = {"www.api-host.example", "www.shared-links.example", "www.linkshare.example",
            "www.linkapp.example", "www.service.example", "www.appservice.example"};
    /** Where data.json and page.html are read from. */
    static final String DIR = System.getProperty("backend.dir", "stubs/backend");
    static final String IMAGES = "http://www.linkapp.example/images/";
    static final int W = 320, H = 240;

    private static boolean started;
    /** While true, every connection drops with no answer, as when the network fails (reset() clears it). */
    public static volatile boolean down;
    private static JSONObject data;
    private static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    static final Comparator<JSONObject> NEWEST = Comparator.comparing((JSONObject l) -> l.optString("add_date"))
            .thenComparing(l -> Integer.parseInt(l.optString("lnkid"))).reversed();
    static final Comparator<JSONObject> POPULAR = Comparator.comparing((JSONObject l) -> l.optInt("post_like"))
            .thenComparing(l -> l.optInt("views")).reversed().thenComparing(NEWEST);

    /** Loads the data and binds 127.0.0.1:80 (http) and :443 (https), once per JVM. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            reset();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer s : new HttpServer[]{http, https}) {
                s.createContext("/", Backend::handle);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend");
                    t.setDaemon(true);
                    return t;
                }));
                s.start();
            }
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** Puts the initial data back (data.json) and forgets uploaded images. */
    public static synchronized void reset() {
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(DIR, "data.json")), UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + DIR + "/data.json", e);
        }
        uploads.clear();
        down = false;
    }

    /** The live data: arrays categories, users, links, favourites, follows, groups. */
    public static synchronized JSONObject data() {
        return data;
    }

    public static synchronized JSONObject user(String userid) {
        return find("users", "userid", userid);
    }

    public static synchronized JSONObject link(String lnkid) {
        return find("links", "lnkid", lnkid);
    }

    public static void main(String[] args) throws Exception {
        start();
        for (String h : HOSTS) {
            System.out.println("listening: http://" + h + "/ and https://" + h + "/ (127.0.0.1:80, :443)");
        }
        Thread.currentThread().join();
    }

    static SSLContext sslContext() throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/backend/keystore.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pass);
        // Conscrypt's TLS: Robolectric makes Conscrypt the first provider, which breaks the JDK's own here.
        SSLContext ctx = SSLContext.getInstance("TLS", new org.conscrypt.OpenSSLProvider());
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    static void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes(), out = null;
        if (down) {
            ex.close();
            return;
        }
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        String name = path.replaceAll("/+$", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        int code = 200;
        try {
            JSONObject answer = null;
            if (path.startsWith("/images/")) {
                out = image(name);
                type = name.endsWith(".jpg") ? "image/jpeg" : "image/png";
            } else if (path.startsWith("/pages/")) {
                out = Files.readAllBytes(Paths.get(DIR, name));
                type = "text/html; charset=utf-8";
            } else if (name.equals("addurl")) {
                answer = addUrl(json(body));
            } else if (name.equals("addurldetail")) {
                Map<String, byte[]> parts = multipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
                JSONObject q = new JSONObject();
                for (Map.Entry<String, byte[]> p : parts.entrySet()) {
                    q.put(p.getKey(), new String(p.getValue(), UTF_8));
                }
                synchronized (Backend.class) {
                    answer = addLink(q, parts.get("userfile"));
                }
            } else {
                synchronized (Backend.class) {
                    answer = route(name, json(body));
                }
                if (answer == null) {
                    code = 404;
                    answer = err("Unknown service " + path);
                }
            }
            if (answer != null) {
                out = answer.toString().getBytes(UTF_8);
            }
        } catch (NoSuchFileException e) {
            code = 404;
            out = err("Not found " + path).toString().getBytes(UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = err(String.valueOf(e)).toString().getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static JSONObject route(String name, JSONObject q) throws Exception {
        String uid = q.optString("userid"), lnkid = q.optString("lnkid");
        JSONObject u = user(uid), l = link(lnkid);
        List<JSONObject> ls = new ArrayList<>();
        switch (name) {
            case "getcategories":
            case "getsubcategory": {
                JSONArray cs = new JSONArray();
                for (JSONObject c : all("categories")) {
                    if (c.getString("parent_id").equals(name.equals("getcategories") ? "0" : "15")) {
                        cs.put(c);
                    }
                }
                return ok("").put("content", cs);
            }
            case "getlatestitems":
            case "getpopularitems": {
                String cat = q.optString("category");
                for (JSONObject x : all("links")) {
                    if (cat.isEmpty() || inCategory(x, cat)) {
                        ls.add(x);
                    }
                }
                ls.sort(name.equals("getlatestitems") ? NEWEST : POPULAR);
                return page(ls, q);
            }
            case "search":
            case "getsearcheditems": {
                String text = q.optString("searchtext").toLowerCase();
                for (JSONObject x : all("links")) {
                    String s = x.optString("title") + "\n" + x.optString("description") + "\n" + x.optString("tags");
                    if (s.toLowerCase().contains(text)) {
                        ls.add(x);
                    }
                }
                ls.sort(NEWEST);
                return page(ls, q);
            }
            case "getarchive": {
                String month = q.optString("year").trim() + "-" + String.format("%02d", Integer.parseInt(q.optString("month").trim()));
                for (JSONObject x : all("links")) {
                    if (x.optString("add_date").startsWith(month)) {
                        ls.add(x);
                    }
                }
                ls.sort(NEWEST);
                return page(ls, q);
            }
            case "getuserlinks": {
                for (JSONObject x : all("links")) {
                    if (x.optString("userid").equals(uid)) {
                        ls.add(x);
                    }
                }
                ls.sort(NEWEST);
                return page(ls, q);
            }
            case "getfavlinks": {
                for (JSONObject f : all("favourites")) {
                    if (f.getString("userid").equals(uid) && link(f.getString("lnkid")) != null) {
                        ls.add(0, link(f.getString("lnkid")));
                    }
                }
                return page(ls, q);
            }
            case "linkdetails": {
                if (l == null) {
                    return err("Link not found");
                }
                l.put("views", l.optInt("views") + 1);
                JSONArray related = new JSONArray();
                for (JSONObject x : sorted(all("links"), NEWEST)) {
                    if (x != l && x.optString("category_id").equals(l.optString("category_id"))) {
                        related.put(new JSONObject().put("lnkid", x.getString("lnkid")).put("title", x.optString("title"))
                                .put("date", x.optString("add_date")).put("image", x.optString("image")));
                    }
                }
                JSONObject d = linkJson(l, uid).put("is_follow", index("follows", "userid", uid, "followid", l.optString("userid")) < 0 ? "0" : "1");
                return ok("").put("linkdata", d).put("advertise", new JSONArray()).put("relatedlinks", related);
            }
            case "likelink": {
                if (l == null) {
                    return err("Link not found");
                }
                l.put("post_like", l.optInt("post_like") + 1);
                return ok("Liked").put("post_like", l.getString("post_like"));
            }
            case "addtofav":
            case "removefromfav": {
                if (u == null || l == null) {
                    return err(u == null ? "User not found" : "Link not found");
                }
                int i = index("favourites", "userid", uid, "lnkid", lnkid);
                if (name.equals("removefromfav")) {
                    if (i >= 0) {
                        data.getJSONArray("favourites").remove(i);
                    }
                    return ok("Removed from favourites");
                }
                if (i < 0) {
                    data.getJSONArray("favourites").put(new JSONObject().put("userid", uid).put("lnkid", lnkid));
                }
                return ok("Added to favourites");
            }
            case "popularlist": {
                JSONArray content = new JSONArray();
                int n = 0;
                for (JSONObject c : all("categories")) {
                    if (!c.getString("parent_id").equals("0")) {
                        continue;
                    }
                    Map<String, String> tags = new LinkedHashMap<>();
                    for (JSONObject x : sorted(all("links"), NEWEST)) {
                        if (inCategory(x, c.getString("category_id"))) {
                            for (String t : x.optString("tags").split(",")) {
                                if (!t.trim().isEmpty()) {
                                    tags.putIfAbsent(t.trim().toLowerCase(), t.trim());
                                }
                            }
                        }
                    }
                    JSONArray list = new JSONArray();
                    for (String t : tags.values()) {
                        list.put(new JSONObject().put("id", String.valueOf(++n)).put("tags", t).put("cat_id", c.getString("category_id")));
                    }
                    if (list.length() > 0) {
                        content.put(new JSONObject(c.toString()).put("list", list));
                    }
                }
                return (content.length() == 0 ? err("No popular tags") : ok("")).put("content", content);
            }
            case "getlinkgroups":
            case "userlinkgroups": {
                JSONArray gs = new JSONArray();
                for (JSONObject g : all("groups")) {
                    if (name.equals("userlinkgroups") ? g.getString("user_id").equals(uid) : g.getString("visiblity").equals("public")) {
                        JSONObject o = new JSONObject(g.toString());
                        o.remove("links");
                        if (name.equals("getlinkgroups")) {
                            JSONArray ids = g.getJSONArray("links"), links = new JSONArray();
                            for (int i = 0; i < ids.length(); i++) {
                                JSONObject x = link(ids.getString(i));
                                if (x != null) {
                                    links.put(new JSONObject().put("id", String.valueOf(i + 1)).put("lnkid", x.getString("lnkid"))
                                            .put("title", x.optString("title")).put("thumb", x.optString("image"))
                                            .put("description", x.optString("description")).put("group_id", g.getString("id")));
                                }
                            }
                            o.put("links", links);
                        }
                        gs.put(o);
                    }
                }
                return (gs.length() == 0 ? err("No link groups") : ok("")).put("content", gs);
            }
            case "addlinkgroup": {
                if (u == null) {
                    return err("User not found");
                }
                String id = nextId("groups", "id");
                data.getJSONArray("groups").put(new JSONObject().put("id", id).put("user_id", uid).put("title", q.optString("title"))
                        .put("visiblity", q.optString("visiblity", "public")).put("status", "1").put("links", new JSONArray()));
                return ok("Link group created").put("id", id);
            }
            case "follow":
            case "unfollow": {
                JSONObject f = user(q.optString("followid"));
                if (u == null || f == null) {
                    return err("User not found");
                }
                int i = index("follows", "userid", uid, "followid", f.getString("userid"));
                if (name.equals("unfollow")) {
                    if (i >= 0) {
                        data.getJSONArray("follows").remove(i);
                    }
                    return ok("You have unfollowed " + f.getString("username"));
                }
                if (i < 0) {
                    data.getJSONArray("follows").put(new JSONObject().put("id", nextId("follows", "id")).put("userid", uid)
                            .put("followid", f.getString("userid")));
                }
                return ok("You are now following " + f.getString("username"));
            }
            case "followerslist": {
                JSONArray fs = new JSONArray();
                for (JSONObject f : all("follows")) {
                    JSONObject o = user(f.getString("followid"));
                    if (f.getString("userid").equals(uid) && o != null) {
                        fs.put(new JSONObject().put("id", f.getString("id")).put("userid", o.getString("userid"))
                                .put("followid", o.getString("userid")).put("username", o.getString("username"))
                                .put("emailid", shownEmail(o)).put("about", o.optString("about")).put("imageurl", o.optString("imageurl"))
                                .put("website", o.optString("website")).put("show_email", String.valueOf(o.optBoolean("show_email"))));
                    }
                }
                return new JSONObject().put("followers", fs);
            }
            case "updateprofile": {
                if (u == null) {
                    return err("User not found");
                }
                String[][] fields = {{"username", "username"}, {"email", "emailid"}, {"website", "website"}, {"about", "about"},
                        {"imageurl", "imageurl"}};
                for (String[] f : fields) {
                    if (q.has(f[0])) {
                        u.put(f[1], q.optString(f[0]));
                    }
                }
                if (q.has("show_email")) {
                    u.put("show_email", Boolean.parseBoolean(q.optString("show_email")));
                }
                return userAnswer(u, "Profile updated");
            }
            case "changepassword": {
                if (u == null) {
                    return err("User not found");
                }
                if (q.has("oldpassword") && !q.optString("oldpassword").equals(u.getString("password"))) {
                    return err("Old password is incorrect");
                }
                u.put("password", q.optString("newpassword"));
                return ok("Password changed");
            }
            case "login": {
                for (JSONObject x : all("users")) {
                    if (x.getString("emailid").equalsIgnoreCase(q.optString("email").trim())
                            && x.getString("password").equals(q.optString("password"))) {
                        return userAnswer(x, "Login successful");
                    }
                }
                return err("Invalid email or password");
            }
            case "register": {
                for (JSONObject x : all("users")) {
                    if (x.getString("emailid").equalsIgnoreCase(q.optString("email").trim())) {
                        return err("Email already registered");
                    }
                }
                String id = nextId("users", "userid");
                JSONObject n = new JSONObject().put("userid", id).put("username", q.optString("username").trim())
                        .put("emailid", q.optString("email").trim()).put("password", q.optString("password")).put("contact_no", "")
                        .put("about", "").put("website", "").put("imageurl", IMAGES + "user-" + id + ".png").put("show_email", false);
                data.getJSONArray("users").put(n);
                return userAnswer(n, "Registration successful");
            }
            default:
                return null;
        }
    }

    /** addurldetail: stores the new link and its uploaded picture (served back under /images/). */
    static JSONObject addLink(JSONObject q, byte[] picture) throws Exception {
        if (user(q.optString("userid")) == null) {
            return err("User not found");
        }
        String id = nextId("links", "lnkid"), image = "link-" + id + ".png";
        JSONObject l = new JSONObject().put("lnkid", id).put("width", W).put("height", H);
        if (picture != null && picture.length > 0) {
            image = "upload-" + id + (picture[0] == (byte) 0x89 ? ".png" : ".jpg");
            uploads.put(image, picture);
            BufferedImage b = ImageIO.read(new ByteArrayInputStream(picture));
            if (b != null) {
                l.put("width", b.getWidth()).put("height", b.getHeight());
            }
        }
        l.put("title", q.optString("title")).put("url", q.optString("url")).put("image", IMAGES + image)
                .put("category_id", q.optString("subcategory", q.optString("category"))).put("description", q.optString("description"))
                .put("tags", q.optString("tag")).put("add_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .put("views", 0).put("post_like", 0).put("userid", q.optString("userid")).put("video_url", q.optString("video_url"))
                .put("showhome", q.optString("set_home_link", "0")).put("is_delete", q.optString("delete", "0"));
        data.getJSONArray("links").put(l);
        JSONObject g = find("groups", "id", q.optString("group"));
        if (g != null) {
            g.getJSONArray("links").put(id);
        }
        return ok("Link added").put("lnkid", id);
    }

    /** addurl: fetches the page and reports its title, description, keywords, images and videos. */
    static JSONObject addUrl(JSONObject q) throws JSONException {
        String url = q.optString("url").trim();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            if (c.getResponseCode() != 200) {
                return err("Could not fetch the page (HTTP " + c.getResponseCode() + ")");
            }
            String html;
            try (InputStream in = c.getInputStream()) {
                html = new String(in.readAllBytes(), UTF_8);
            }
            URL base = c.getURL();
            Matcher m = Pattern.compile("(?is)<title[^>]*>(.*?)</title>").matcher(html);
            String title = m.find() ? m.group(1).replaceAll("\\s+", " ").trim() : "", description = "", tags = "";
            m = Pattern.compile("(?is)<meta\\s[^>]*>").matcher(html);
            while (m.find()) {
                String n = attr(m.group(), "name");
                if (n.equalsIgnoreCase("description")) {
                    description = attr(m.group(), "content");
                } else if (n.equalsIgnoreCase("keywords")) {
                    tags = attr(m.group(), "content");
                }
            }
            JSONArray images = new JSONArray(), videos = new JSONArray();
            m = Pattern.compile("(?is)<(img|iframe|video|source)\\s[^>]*>").matcher(html);
            while (m.find()) {
                String src = attr(m.group(), "src");
                if (!src.isEmpty()) {
                    String abs = new URL(base, src).toString();
                    if (m.group(1).equalsIgnoreCase("img")) {
                        images.put(new JSONObject().put("images", abs));
                    } else {
                        videos.put(abs);
                    }
                }
            }
            return ok("Page found").put("url", base.toString()).put("title", title).put("description", description)
                    .put("tags", tags).put("imagelist", images).put("videolist", videos);
        } catch (Exception e) {
            return err("Could not fetch " + url);
        }
    }

    static String attr(String tag, String name) {
        Matcher m = Pattern.compile("(?i)\\s" + name + "\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')").matcher(tag);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)).trim() : "";
    }

    /** multipart/form-data parts by name (file parts included), split at the header's boundary. */
    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        String s = new String(body, ISO_8859_1);
        String b = contentType.replaceAll("(?s).*boundary=\"?([^\";]+).*", "$1").trim();
        Map<String, byte[]> parts = new LinkedHashMap<>();
        for (String p : s.split(Pattern.quote("--" + b))) {
            int h = p.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("(?i)[\\s;]name=\"([^\"]*)\"").matcher(h < 0 ? "" : p.substring(0, h));
            if (m.find()) {
                String v = p.substring(h + 4);
                parts.put(m.group(1), (v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v).getBytes(ISO_8859_1));
            }
        }
        return parts;
    }

    /** A stored upload, or a solid PNG whose colour comes from the name. */
    static byte[] image(String name) throws IOException {
        byte[] up = uploads.get(name);
        if (up != null) {
            return up;
        }
        BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(),
                Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.5f, 0.85f));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static JSONObject page(List<JSONObject> ls, JSONObject q) throws JSONException {
        int from = Integer.parseInt(q.optString("pageno", "0").trim()) * PAGE;
        JSONArray a = new JSONArray();
        for (int i = from; i < Math.min(ls.size(), from + PAGE); i++) {
            a.put(linkJson(ls.get(i), q.optString("userid")));
        }
        return a.length() == 0 ? err("No more links") : ok("").put("content", a);
    }

    /** A link as the app reads it; is_like tells whether userid has it among its favourites. */
    static JSONObject linkJson(JSONObject l, String userid) throws JSONException {
        JSONObject o = new JSONObject(l.toString()), c = find("categories", "category_id", l.optString("category_id"));
        JSONObject u = user(l.optString("userid"));
        String cat = c == null ? "" : c.getString("CategoryName");
        o.put("thumb", l.optString("image")).put("category", cat).put("CategoryName", cat)
                .put("parent_id", c == null ? "0" : c.getString("parent_id")).put("video_url", l.optString("video_url"))
                .put("width", l.optString("width", String.valueOf(W))).put("height", l.optString("height", String.valueOf(H)))
                .put("username", u == null ? "admin" : u.getString("username")).put("emailid", u == null ? "null" : shownEmail(u))
                .put("userimage", u == null ? "" : u.optString("imageurl"))
                .put("is_like", index("favourites", "userid", userid, "lnkid", l.optString("lnkid")) < 0 ? "0" : "1");
        return o;
    }

    static JSONObject userAnswer(JSONObject u, String note) throws JSONException {
        JSONObject c = new JSONObject(u.toString());
        c.remove("password");
        return ok(note).put("content", c.put("show_email", String.valueOf(u.optBoolean("show_email"))));
    }

    static String shownEmail(JSONObject u) {
        return u.optBoolean("show_email") ? u.optString("emailid") : "null";
    }

    /** The link's category is cat, or cat is the parent of the link's sub-category. */
    static boolean inCategory(JSONObject l, String cat) {
        JSONObject c = find("categories", "category_id", l.optString("category_id"));
        return cat.equals(l.optString("category_id")) || (c != null && cat.equals(c.optString("parent_id")));
    }

    static JSONObject ok(String note) throws JSONException {
        return new JSONObject().put("type", "success").put("notification", note);
    }

    static JSONObject err(String note) {
        try {
            return new JSONObject().put("type", "error").put("notification", note);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject json(byte[] body) throws JSONException {
        String s = new String(body, UTF_8).trim();
        return new JSONObject(s.isEmpty() ? "{}" : s);
    }

    static List<JSONObject> all(String array) {
        JSONArray a = data.optJSONArray(array);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(a.optJSONObject(i));
        }
        return list;
    }

    static List<JSONObject> sorted(List<JSONObject> list, Comparator<JSONObject> order) {
        Collections.sort(list, order);
        return list;
    }

    static JSONObject find(String array, String key, String value) {
        for (JSONObject o : all(array)) {
            if (o.optString(key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** Index of the row of array whose k1 is v1 and k2 is v2, or -1. */
    static int index(String array, String k1, String v1, String k2, String v2) {
        List<JSONObject> list = all(array);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).optString(k1).equals(v1) && list.get(i).optString(k2).equals(v2)) {
                return i;
            }
        }
        return -1;
    }

    static String nextId(String array, String key) {
        int max = 0;
        for (JSONObject o : all(array)) {
            max = Math.max(max, Integer.parseInt(o.optString(key, "0")));
        }
        return String.valueOf(max + 1);
    }
}
