package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The stand-in app server's buzz commands, answered from stubs/data/buzz.json (users, buddies,
 * blacklists, clubs, items and comments; an item's "age" is seconds before the
 * server started).
 */
final class BuzzCommands {
    private static final double NEIGHBOUR_KM = 5;
    private static final int NEIGHBOUR_PAGE = 60;

    private final JSONObject seed;
    private final List<JSONObject> items = new ArrayList<>();
    private final List<JSONObject> comments = new ArrayList<>();
    private final long now = System.currentTimeMillis() / 1000;

    private BuzzCommands(JSONObject seed) throws JSONException {
        this.seed = seed;
        for (JSONObject item : list(seed.getJSONArray("items")))
            items.add(item.put("ts", now - item.getLong("age")));
        comments.addAll(list(seed.getJSONArray("comments")));
        items.sort(Comparator.comparingLong((JSONObject item) -> item.optLong("id")).reversed());
    }

    static void install(AppServer server) {
        BuzzCommands buzz;
        try {
            buzz = new BuzzCommands(server.seed("buzz.json"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        server.register("buzz_buddy_ids", buzz::buddyIds);
        server.register("buzz_item_contents", buzz::contents);
        server.register("buzz_nearby_club_items", buzz::contents);
        server.register("buzz_neighbours", buzz::neighbours);
        server.register("club_info", (args, out) -> buzz.rows("clubs", args, out));
        server.register("buzz_public_items", buzz::publicItems);
        server.register("buzz_user_info", (args, out) -> buzz.rows("users", args, out));
        server.register("buzz_comment", buzz::comment);
        server.register("buzz_delete_comment", buzz::deleteComment);
        server.register("buzz_blacklist", buzz::blacklist);
    }

    private static List<JSONObject> list(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++)
            list.add(array.optJSONObject(i));
        return list;
    }

    private static Set<Integer> ids(JSONArray array) {
        Set<Integer> set = new LinkedHashSet<>();
        for (int i = 0; array != null && i < array.length(); i++)
            set.add(array.optInt(i));
        return set;
    }

    private JSONObject find(String table, long id) {
        for (JSONObject row : table.equals("items") ? items : list(seed.optJSONArray(table)))
            if (row.optLong("id") == id)
                return row;
        return null;
    }

    private JSONArray relation(String name, int uid) throws JSONException {
        JSONObject relations = seed.getJSONObject(name);
        if (!relations.has(String.valueOf(uid)))
            relations.put(String.valueOf(uid), new JSONArray());
        return relations.getJSONArray(String.valueOf(uid));
    }

    private int buddyIds(JSONObject args, JSONObject out) throws JSONException {
        int uid = args.optInt("uid");
        if (find("users", uid) == null)
            return 4;
        Set<Integer> buddies = ids(relation("buddies", uid));
        Set<Integer> blocked = ids(relation("blacklist", uid));
        long cursor = args.has("cursor") ? Long.parseLong(args.getString("cursor")) : Long.MAX_VALUE;
        int count = args.optInt("count", 20);
        JSONArray ids = new JSONArray();
        JSONArray users = new JSONArray();
        for (JSONObject item : items) {
            int author = item.optInt("user_id");
            if (ids.length() < count && item.optLong("id") < cursor && (author == uid || buddies.contains(author)) && !blocked.contains(author))
                ids.put(item.optLong("id"));
        }
        for (int buddy : buddies)
            users.put(find("users", buddy));
        out.put("ids", ids).put("buddies", new JSONArray(buddies)).put("blocked", new JSONArray(blocked)).put("users", users);
        out.put("cursor", ids.length() > 0 ? String.valueOf(ids.getLong(ids.length() - 1)) : args.optString("cursor", null));
        return 0;
    }

    /** The items asked for with their comments, authors and clubs; unknown ids come back as "deleted". */
    private int contents(JSONObject args, JSONObject out) throws JSONException {
        return fill(ids(args.getJSONArray("ids")), out);
    }

    private int fill(Set<Integer> itemIds, JSONObject out) throws JSONException {
        JSONArray found = new JSONArray(), deleted = new JSONArray(), itemComments = new JSONArray(), clubs = new JSONArray();
        Set<Integer> userIds = new LinkedHashSet<>();
        for (int id : itemIds) {
            JSONObject item = find("items", id);
            if (item == null) {
                deleted.put(id);
                continue;
            }
            found.put(item);
            userIds.add(item.optInt("user_id"));
            if (item.optInt("club_id") > 0)
                clubs.put(find("clubs", item.optInt("club_id")));
            for (JSONObject comment : comments)
                if (comment.optLong("item_id") == id) {
                    itemComments.put(comment);
                    userIds.add(comment.optInt("user_id"));
                }
        }
        JSONArray users = new JSONArray();
        for (int uid : userIds)
            users.put(find("users", uid));
        out.put("items", found).put("deleted", deleted).put("comments", itemComments).put("clubs", clubs).put("users", users);
        return 0;
    }

    private int neighbours(JSONObject args, JSONObject out) throws JSONException {
        double lat = args.getDouble("lat"), lng = args.getDouble("lng");
        int offset = args.optInt("offset"), window = args.getInt("window"), skipped = 0;
        Set<Integer> blocked = ids(relation("blacklist", args.optInt("uid")));
        JSONArray ids = new JSONArray();
        for (JSONObject item : items) {
            if (!item.has("lat") || item.getLong("ts") < now - window || distanceKm(lat, lng, item.getDouble("lat"), item.getDouble("lng")) > NEIGHBOUR_KM
                    || blocked.contains(item.optInt("user_id")))
                continue;
            if (skipped++ >= offset && ids.length() < NEIGHBOUR_PAGE)
                ids.put(item.getLong("id"));
        }
        out.put("ids", ids);
        return 0;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private int rows(String table, JSONObject args, JSONObject out) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int id : ids(args.getJSONArray("ids")))
            if (find(table, id) != null)
                rows.put(find(table, id));
        out.put(table, rows);
        return 0;
    }

    /** The service accounts' items, for a known account (or "test"). */
    private int publicItems(JSONObject args, JSONObject out) throws JSONException {
        String account = args.optString("account");
        if (!account.equals("test") && (!account.matches("\\d+") || find("users", Long.parseLong(account)) == null))
            return 4;
        Set<Integer> ids = new LinkedHashSet<>();
        for (JSONObject item : items) {
            JSONObject author = find("users", item.optInt("user_id"));
            if (author != null && author.optBoolean("service"))
                ids.add(item.optInt("id"));
        }
        out.put("ids", new JSONArray(ids));
        return fill(ids, out);
    }

    /** 4: no such item, 16: no text. */
    private int comment(JSONObject args, JSONObject out) throws JSONException {
        if (find("items", args.optLong("item_id")) == null)
            return 4;
        if (args.optString("text").trim().isEmpty())
            return 16;
        long id = 1;
        for (JSONObject comment : comments)
            id = Math.max(id, comment.getLong("id") + 1);
        JSONObject comment = new JSONObject().put("id", id).put("item_id", args.getLong("item_id")).put("user_id", args.getInt("uid"))
                .put("reply_user_id", args.optInt("reply_uid")).put("text", args.getString("text"));
        comments.add(comment);
        out.put("comment", comment);
        return 0;
    }

    /** 4: no such comment of the user's. */
    private int deleteComment(JSONObject args, JSONObject out) {
        for (JSONObject comment : comments)
            if (comment.optLong("id") == args.optLong("comment_id") && comment.optInt("user_id") == args.optInt("uid")) {
                comments.remove(comment);
                return 0;
            }
        return 4;
    }

    private int blacklist(JSONObject args, JSONObject out) throws JSONException {
        int target = args.optInt("target");
        if (find("users", target) == null || find("users", args.optInt("uid")) == null)
            return 4;
        JSONArray blocked = relation("blacklist", args.optInt("uid"));
        if (!ids(blocked).contains(target))
            blocked.put(target);
        out.put("blocked", blocked);
        return 0;
    }
}
