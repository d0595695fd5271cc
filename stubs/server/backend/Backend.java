package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in backend's state and endpoints: the seed held in memory plus what clients add
 * (sessions, likes, comments, posts, carts, orders, partner applications, uploads). Every reply is
 * the envelope {code, msg, data}: 1 done, 0 refused, 2 not logged in.
 */
class Backend {
    private static final int FORUM_PAGE = 5;
    private static final int NEWS_PAGE = 5;

    private final String base;
    final Path uploads;
    private int uploadSeq;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Object> phone;
    private final List<Map<String, Object>> provinces = new ArrayList<>();
    private final Map<Integer, Goods> goods = new LinkedHashMap<>();
    private final List<JsonObject> banners = new ArrayList<>();
    private final List<Post> posts = new ArrayList<>();
    private final List<JsonObject> news = new ArrayList<>();
    private final Map<Integer, List<Map<String, Object>>> income = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> deduct = new HashMap<>();
    private final Map<Integer, Map<Integer, Integer>> carts = new HashMap<>();
    private final List<Map<String, String>> orders = new ArrayList<>();
    private final List<Map<String, String>> partners = new ArrayList<>();

    private static class User {
        int id;
        String mobile, password, nickname, headImg;
        Set<Integer> follows = new HashSet<>();
    }

    private static class Goods {
        int id, areaid, type, ms;
        String className, name, img, price, shareText;
    }

    private static class Post {
        int id, uid;
        long time;
        String text;
        List<String> images = new ArrayList<>();
        List<String> thumbs = new ArrayList<>();
        Set<Integer> likes = new LinkedHashSet<>();
        List<Comment> comments = new ArrayList<>();
    }

    private static class Comment {
        int type, uid, toUid;
        String info;
    }

    Backend(Reader seedReader, String base, Path uploads) {
        this.base = base;
        this.uploads = uploads;
        JsonObject seed = StubServer.GSON.fromJson(seedReader, JsonObject.class);
        JsonObject ph = seed.getAsJsonObject("phone");
        phone = map("s_phone", str(ph, "s_phone"), "i_phone", str(ph, "i_phone"));
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.mobile = str(o, "mobile");
            u.password = str(o, "password");
            u.nickname = str(o, "nickname");
            u.headImg = img(str(o, "head_img"));
            for (JsonElement f : o.getAsJsonArray("follows")) {
                u.follows.add(f.getAsInt());
            }
            users.put(u.id, u);
        }
        for (JsonElement e : seed.getAsJsonArray("provinces")) {
            List<Map<String, Object>> cities = new ArrayList<>();
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("citydata")) {
                cities.add(map("cityname", str(c.getAsJsonObject(), "cityname"),
                        "areaid", c.getAsJsonObject().get("areaid").getAsInt()));
            }
            provinces.add(map("provname", str(e.getAsJsonObject(), "provname"), "citydata", cities));
        }
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject o = e.getAsJsonObject();
            Goods g = new Goods();
            g.id = o.get("g_id").getAsInt();
            g.areaid = o.get("areaid").getAsInt();
            g.type = o.get("type").getAsInt();
            g.ms = o.get("ms_status").getAsInt();
            g.className = str(o, "class_name");
            g.name = str(o, "g_name");
            g.img = img(str(o, "g_img"));
            g.price = str(o, "g_price");
            g.shareText = str(o, "share_text");
            goods.put(g.id, g);
        }
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            banners.add(e.getAsJsonObject());
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.id = o.get("id").getAsInt();
            p.uid = o.get("uid").getAsInt();
            p.time = now - o.get("ago_minutes").getAsLong() * 60000L;
            p.text = str(o, "text");
            for (JsonElement i : o.getAsJsonArray("images")) {
                p.images.add(img(i.getAsString()));
            }
            p.thumbs.addAll(p.images);
            for (JsonElement l : o.getAsJsonArray("likes")) {
                p.likes.add(l.getAsInt());
            }
            for (JsonElement c : o.getAsJsonArray("comments")) {
                JsonObject co = c.getAsJsonObject();
                p.comments.add(comment(co.get("type").getAsInt(), co.get("u_id").getAsInt(),
                        co.has("to_uid") ? co.get("to_uid").getAsInt() : 0, str(co, "info")));
            }
            posts.add(p);
        }
        posts.sort(Comparator.comparingLong((Post p) -> p.time).reversed());
        for (JsonElement e : seed.getAsJsonArray("news")) {
            news.add(e.getAsJsonObject());
        }
        news.sort(Comparator.comparing((JsonObject o) -> str(o, "create_time")).reversed());
        for (JsonElement e : seed.getAsJsonArray("income")) {
            JsonObject o = e.getAsJsonObject();
            rows(income, o).add(map("type", o.get("type").getAsInt(), "back_price", str(o, "back_price"),
                    "back_time", str(o, "back_time")));
        }
        for (JsonElement e : seed.getAsJsonArray("deduct")) {
            JsonObject o = e.getAsJsonObject();
            rows(deduct, o).add(map("order_num", str(o, "order_num"), "g_name", str(o, "g_name"),
                    "deduct_money", str(o, "deduct_money"), "create_time", str(o, "create_time")));
        }
        for (List<Map<String, Object>> list : income.values()) {
            list.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("back_time")).reversed());
        }
        for (List<Map<String, Object>> list : deduct.values()) {
            list.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("create_time")).reversed());
        }
    }

    synchronized List<Map<String, String>> partners() {
        return new ArrayList<>(partners);
    }

    synchronized List<Map<String, String>> orders() {
        return new ArrayList<>(orders);
    }

    /** Answers a POST to path, or null when no endpoint has that path. */
    synchronized Object post(String path, Map<String, String> f, String token, byte[] body, String contentType) {
        User me = token == null ? null : users.get(sessions.get(token));
        switch (path) {
            case "/api/user/login": return login(f);
            case "/api/user/information":
                return me == null ? notLoggedIn(map())
                        : envelope(1, "获取成功", map("nickname", me.nickname, "mobile", me.mobile, "head_img", me.headImg));
            case "/api/user/income": return rowsPage(me, f, income, "data");
            case "/api/user/deduct_order": return rowsPage(me, f, deduct, "deduct");
            case "/api/user/generalize":
                return me == null ? notLoggedIn(map())
                        : envelope(1, "获取成功", map("qr_code", base + "img/qr.png", "share_url", base + "page/share/" + me.id));
            case "/api/cart/edit": return cartEdit(me, f);
            case "/api/order/commit": return commit(me, f);
            case "/api/index/goods_index": return goodsIndex(f);
            case "/api/index/goods_detail": {
                Goods g = goods.get(num(f, "g_id"));
                return g == null ? envelope(0, "商品不存在", null) : envelope(1, "获取成功", goodsJson(g));
            }
            case "/api/index/get_phone": return envelope(1, "获取成功", map("phone", phone));
            case "/api/message/messages": return messages(f);
            case "/news/store/city": return envelope(1, "获取成功", map("business", provinces));
            case "/news/index/banner": return banner(f);
            case "/news/partner/index": return partner(f);
            case "/news/forum/index": return forumIndex(f);
            case "/news/forum/fabulous": return fabulous(f);
            case "/news/forum/comment": return addComment(f, false);
            case "/news/forum/comment_to": return addComment(f, true);
            case "/news/forum/comment_list": {
                Post p = post(num(f, "fid"));
                if (p == null) {
                    return envelope(0, "动态不存在", null);
                }
                return envelope(1, "获取成功", map("list", commentsJson(p)));
            }
            case "/news/forum/release": return release(f);
            case "/news/common/file": return upload(body, contentType);
            default: return null;
        }
    }

    /** The HTML page at /page/KIND/ID, or null when there is none. */
    synchronized String page(String rest) {
        String[] kv = rest.split("/");
        Integer id = kv.length == 2 ? parse(kv[1]) : null;
        if (id == null) {
            return null;
        }
        switch (kv[0]) {
            case "news":
                for (JsonObject n : news) {
                    if (n.get("a_id").getAsInt() == id) {
                        return html(str(n, "a_title"), str(n, "content"));
                    }
                }
                return null;
            case "goods": {
                Goods g = goods.get(id);
                return g == null ? null : html(g.name, "¥" + g.price + (g.shareText.isEmpty() ? "" : " · " + g.shareText));
            }
            case "banner":
                for (JsonObject b : banners) {
                    if (b.get("adv_id").getAsInt() == id) {
                        return html(str(b, "title"), str(b, "title"));
                    }
                }
                return null;
            case "share": {
                User u = users.get(id);
                return u == null ? null : html(u.nickname + " 邀请您加入", "注册即得新人红包");
            }
            default:
                return null;
        }
    }

    private Object login(Map<String, String> f) {
        String mobile = text(f, "mobile");
        String password = f.getOrDefault("password", "");
        if (mobile.isEmpty() || password.isEmpty()) {
            return envelope(0, "请输入手机号和密码", null);
        }
        for (User u : users.values()) {
            if (u.mobile.equals(mobile) && u.password.equals(password)) {
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, u.id);
                return envelope(1, "登录成功", map("id", u.id, "token", token));
            }
        }
        return envelope(0, "账号或密码错误", null);
    }

    private Object rowsPage(User me, Map<String, String> f, Map<Integer, List<Map<String, Object>>> all, String key) {
        if (me == null) {
            return notLoggedIn(map(key, new ArrayList<>()));
        }
        Integer page = num(f, "page");
        Integer size = num(f, "num");
        if (page == null || size == null || page < 1 || size < 1) {
            return envelope(0, "page 和 num 须为正整数", null);
        }
        return envelope(1, "获取成功", map(key, slice(all.getOrDefault(me.id, new ArrayList<>()), page, size)));
    }

    private Object cartEdit(User me, Map<String, String> f) {
        if (me == null) {
            return notLoggedIn(map("total_num", 0));
        }
        if (!"add".equals(f.get("type"))) {
            return envelope(0, "不支持的操作: " + f.get("type"), null);
        }
        Goods g = goods.get(num(f, "g_id"));
        if (g == null) {
            return envelope(0, "商品不存在", null);
        }
        Integer n = text(f, "num").isEmpty() ? Integer.valueOf(1) : num(f, "num");
        if (n == null || n < 1) {
            return envelope(0, "数量无效", null);
        }
        Map<Integer, Integer> cart = carts.computeIfAbsent(me.id, k -> new LinkedHashMap<>());
        cart.merge(g.id, n, Integer::sum);
        int total = 0;
        for (int q : cart.values()) {
            total += q;
        }
        return envelope(1, "加入购物车成功", map("total_num", total));
    }

    private Object commit(User me, Map<String, String> f) {
        if (me == null) {
            return notLoggedIn(map());
        }
        String type = text(f, "type");
        if (type.isEmpty()) {
            return envelope(0, "缺少 type", null);
        }
        JsonArray items = new JsonArray();
        try {
            JsonArray given = StubServer.GSON.fromJson(f.getOrDefault("g_data", ""), JsonArray.class);
            if (given == null || given.size() == 0) {
                return envelope(0, "g_data 不能为空", null);
            }
            for (JsonElement e : given) {
                int gid = e.getAsJsonObject().get("g_id").getAsInt();
                int n = e.getAsJsonObject().get("num").getAsInt();
                if (!goods.containsKey(gid)) {
                    return envelope(0, "商品不存在: " + gid, null);
                }
                if (n < 1) {
                    return envelope(0, "数量无效", null);
                }
                JsonObject item = new JsonObject();
                item.addProperty("g_id", gid);
                item.addProperty("num", n);
                items.add(item);
            }
        } catch (JsonParseException | IllegalStateException | ClassCastException | UnsupportedOperationException
                 | NullPointerException | NumberFormatException e) {
            return envelope(0, "g_data 无效", null);
        }
        Map<String, String> order = new LinkedHashMap<>();
        order.put("order_num", String.format("SO%06d", orders.size() + 1));
        order.put("uid", String.valueOf(me.id));
        order.put("type", type);
        order.put("g_data", items.toString());
        orders.add(order);
        return envelope(1, "下单成功", map());
    }

    private Object goodsIndex(Map<String, String> f) {
        Integer area = num(f, "areaid");
        Integer type = num(f, "type");
        if (area == null) {
            return envelope(0, "areaid 无效", null);
        }
        if (type == null || (type != 2 && type != 3)) {
            return envelope(0, "type 须为 2 或 3", null);
        }
        Map<String, List<Object>> byClass = new LinkedHashMap<>();
        for (Goods g : goods.values()) {
            if (g.areaid == area && g.type == type) {
                byClass.computeIfAbsent(g.className, k -> new ArrayList<>()).add(goodsJson(g));
            }
        }
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byClass.entrySet()) {
            data.add(map("class_name", e.getKey(), "goodsdata", e.getValue()));
        }
        return envelope(1, "获取成功", data);
    }

    private Map<String, Object> goodsJson(Goods g) {
        boolean ms = g.ms == 1;
        return map("g_id", g.id, "g_name", g.name, "g_img", g.img, "g_price", g.price, "ms_status", g.ms,
                "info_url", ms ? base + "page/goods/" + g.id : "",
                "share_url", ms ? base + "page/goods/" + g.id + "?share=1" : "",
                "share_text", ms ? g.shareText : "");
    }

    private Object messages(Map<String, String> f) {
        Integer type = num(f, "type");
        Integer page = num(f, "page");
        if (type == null || type < 1 || type > 3) {
            return envelope(0, "type 须为 1、2 或 3", null);
        }
        if (page == null || page < 1) {
            return envelope(0, "page 须为正整数", null);
        }
        List<Object> rows = new ArrayList<>();
        for (JsonObject n : news) {
            if (n.get("type").getAsInt() == type) {
                List<String> imgs = new ArrayList<>();
                for (JsonElement i : n.getAsJsonArray("a_img")) {
                    imgs.add(img(i.getAsString()));
                }
                int id = n.get("a_id").getAsInt();
                rows.add(map("a_id", id, "a_title", str(n, "a_title"), "create_time", str(n, "create_time"),
                        "a_img", imgs, "a_content", base + "page/news/" + id));
            }
        }
        return envelope(1, "获取成功", map("data", slice(rows, page, NEWS_PAGE)));
    }

    private Object banner(Map<String, String> f) {
        String type = text(f, "type");
        if (type.isEmpty()) {
            return envelope(0, "缺少 type", null);
        }
        List<Object> rows = new ArrayList<>();
        for (JsonObject b : banners) {
            if (type.equals(str(b, "position"))) {
                int id = b.get("adv_id").getAsInt();
                rows.add(map("adv_id", id, "adv_imgs", img(str(b, "adv_imgs")), "adv_url", base + "page/banner/" + id,
                        "f_class", str(b, "f_class"), "goods_id", b.get("goods_id").getAsInt()));
            }
        }
        return envelope(1, "获取成功", map("data", rows));
    }

    private Object partner(Map<String, String> f) {
        String name = text(f, "name");
        String phoneNo = text(f, "phone");
        String city = text(f, "city");
        if (name.isEmpty() || phoneNo.isEmpty() || city.isEmpty()) {
            return envelope(0, "请填写姓名、电话和城市", null);
        }
        Map<String, String> p = new LinkedHashMap<>();
        p.put("uid", text(f, "uid"));
        p.put("name", name);
        p.put("phone", phoneNo);
        p.put("city", city);
        partners.add(p);
        return envelope(1, "提交成功", map());
    }

    private Object forumIndex(Map<String, String> f) {
        Integer page = num(f, "page");
        if (page == null || page < 1) {
            return envelope(0, "page 须为正整数", null);
        }
        Integer uidOrNull = num(f, "uid");
        int uid = uidOrNull == null ? 0 : uidOrNull;
        User viewer = users.get(uid);
        List<Object> rows = new ArrayList<>();
        for (Post p : slice(posts, page, FORUM_PAGE)) {
            User author = users.get(p.uid);
            List<String> none = new ArrayList<>();
            none.add("");
            rows.add(map("id", p.id, "nickname", author.nickname, "head_img", author.headImg, "text", p.text,
                    "time_tran", timeTran(p.time), "thumbs", p.likes.size(), "is_thumb", p.likes.contains(uid) ? 1 : 0,
                    "is_follow", viewer != null && viewer.follows.contains(p.uid) ? 1 : 0,
                    "images", p.images.isEmpty() ? none : p.images,
                    "images_thumb", p.thumbs.isEmpty() ? none : p.thumbs,
                    "comments", commentsJson(p)));
        }
        return envelope(1, "获取成功", map("list", rows));
    }

    private Object fabulous(Map<String, String> f) {
        Integer uid = num(f, "uid");
        if (uid == null || !users.containsKey(uid)) {
            return envelope(0, "请先登录", null);
        }
        Post p = post(num(f, "fid"));
        if (p == null) {
            return envelope(0, "动态不存在", null);
        }
        boolean liked = p.likes.add(uid);
        if (!liked) {
            p.likes.remove(uid);
        }
        return envelope(1, liked ? "点赞成功" : "已取消点赞", map("status", liked ? 1 : 0, "number", p.likes.size()));
    }

    private Object addComment(Map<String, String> f, boolean reply) {
        Integer uid = num(f, "uid");
        if (uid == null || !users.containsKey(uid)) {
            return envelope(0, "请先登录", null);
        }
        Post p = post(num(f, "fid"));
        if (p == null) {
            return envelope(0, "动态不存在", null);
        }
        Integer to = num(f, "to_uid");
        if (reply && (to == null || !users.containsKey(to))) {
            return envelope(0, "回复的用户不存在", null);
        }
        String info = text(f, "info");
        if (info.isEmpty()) {
            return envelope(0, "评论内容不能为空", null);
        }
        p.comments.add(comment(reply ? 2 : 1, uid, reply ? to : 0, info));
        return envelope(1, "评论成功", map());
    }

    private Object release(Map<String, String> f) {
        Integer uid = num(f, "uid");
        if (uid == null || !users.containsKey(uid)) {
            return envelope(0, "请先登录", null);
        }
        List<String> images = urls(f.get("images"));
        List<String> thumbs = urls(f.get("images_thumb"));
        String text = text(f, "text");
        if (text.isEmpty() && images.isEmpty()) {
            return envelope(0, "内容和图片不能都为空", null);
        }
        Post p = new Post();
        for (Post old : posts) {
            p.id = Math.max(p.id, old.id);
        }
        p.id++;
        p.uid = uid;
        p.time = System.currentTimeMillis();
        p.text = text;
        p.images = images;
        p.thumbs = thumbs.isEmpty() ? images : thumbs;
        posts.add(0, p);
        return envelope(1, "发布成功", map());
    }

    private Object upload(byte[] body, String contentType) {
        String type = contentType == null ? "" : contentType;
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!type.startsWith("multipart/form-data") || !m.find()) {
            return envelope(0, "请以 multipart/form-data 上传文件", null);
        }
        List<String> src = new ArrayList<>();
        List<String> thumb = new ArrayList<>();
        for (Object[] part : multipart(body, m.group(1))) {
            String fileName = (String) part[0];
            byte[] data = (byte[]) part[1];
            if (fileName == null || data.length == 0) {
                continue;
            }
            Matcher ext = Pattern.compile("\\.([A-Za-z0-9]{1,5})$").matcher(fileName);
            String suffix = ext.find() ? "." + ext.group(1).toLowerCase() : ".bin";
            String stem = "f" + (++uploadSeq);
            try {
                Files.write(uploads.resolve(stem + suffix), data);
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
                String thumbName;
                if (image != null) {
                    double scale = Math.min(1.0, 120.0 / Math.max(image.getWidth(), image.getHeight()));
                    int w = Math.max(1, (int) Math.round(image.getWidth() * scale));
                    int h = Math.max(1, (int) Math.round(image.getHeight() * scale));
                    BufferedImage small = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
                    Graphics2D g = small.createGraphics();
                    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                    g.drawImage(image, 0, 0, w, h, null);
                    g.dispose();
                    thumbName = stem + "_thumb.png";
                    ImageIO.write(small, "png", uploads.resolve(thumbName).toFile());
                } else {
                    thumbName = stem + "_thumb" + suffix;
                    Files.write(uploads.resolve(thumbName), data);
                }
                src.add(base + "upload/" + stem + suffix);
                thumb.add(base + "upload/" + thumbName);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        if (src.isEmpty()) {
            return envelope(0, "请选择要上传的文件", null);
        }
        return envelope(1, "上传成功", map("src", String.join(",", src), "thumb", String.join(",", thumb)));
    }

    /** The parts of a multipart body as {filename or null, bytes}. */
    private static List<Object[]> multipart(byte[] body, String boundary) {
        List<Object[]> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headerEnd = indexOf(body, headEnd, start);
            if (headerEnd < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int end = indexOf(body, next, headerEnd + 4);
            if (end < 0) {
                break;
            }
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            parts.add(new Object[] {fn.find() ? fn.group(1) : null, Arrays.copyOfRange(body, headerEnd + 4, end)});
            pos = end + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private List<Map<String, Object>> commentsJson(Post p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment c : p.comments) {
            User u = users.get(c.uid);
            User to = users.get(c.toUid);
            list.add(map("type", c.type, "u_id", c.uid, "nickname", u.nickname,
                    "tonickname", to == null ? "" : to.nickname, "head_img", u.headImg, "info", c.info));
        }
        return list;
    }

    private Post post(Integer id) {
        for (Post p : posts) {
            if (id != null && p.id == id) {
                return p;
            }
        }
        return null;
    }

    private static Comment comment(int type, int uid, int toUid, String info) {
        Comment c = new Comment();
        c.type = type;
        c.uid = uid;
        c.toUid = toUid;
        c.info = info;
        return c;
    }

    private static String timeTran(long time) {
        long seconds = (System.currentTimeMillis() - time) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 86400) {
            return seconds / 3600 + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private String img(String file) {
        return base + "img/" + file;
    }

    private static List<String> urls(String joined) {
        List<String> list = new ArrayList<>();
        for (String s : (joined == null ? "" : joined).split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        long from = (long) (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private static List<Map<String, Object>> rows(Map<Integer, List<Map<String, Object>>> all, JsonObject o) {
        return all.computeIfAbsent(o.get("uid").getAsInt(), k -> new ArrayList<>());
    }

    private static Map<String, Object> notLoggedIn(Object emptyData) {
        return envelope(2, "请先登录", emptyData);
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(body) + "</p></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String text(Map<String, String> f, String key) {
        return f.getOrDefault(key, "").trim();
    }

    private static Integer num(Map<String, String> f, String key) {
        return parse(f.get(key));
    }

    private static Integer parse(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
