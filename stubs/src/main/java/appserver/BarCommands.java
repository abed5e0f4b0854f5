package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stand-in app server's bar commands, answered from stubs/data/bars.json. */
final class BarCommands {
    final JSONObject seed;
    final Map<Integer, JSONObject> bars = new LinkedHashMap<>();
    final Map<Long, JSONObject> threads = new LinkedHashMap<>();
    final Map<Long, JSONObject> posts = new LinkedHashMap<>();
    final Map<Long, JSONObject> notifications = new LinkedHashMap<>();

    private BarCommands(JSONObject seed) throws JSONException {
        this.seed = seed;
        for (JSONObject bar : list(seed.getJSONArray("bars")))
            bars.put(bar.getInt("id"), bar);
        for (JSONObject thread : list(seed.getJSONArray("threads")))
            threads.put(thread.getLong("id"), thread);
        for (JSONObject post : list(seed.getJSONArray("posts")))
            posts.put(post.getLong("id"), post);
        for (JSONObject notification : list(seed.getJSONArray("notifications")))
            notifications.put(notification.getLong("id"), notification);
    }

    static void install(AppServer server) {
        BarCommands bar;
        try {
            bar = new BarCommands(server.seed("bars.json"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        server.register("bar_get_hive_recommend", bar::hiveRecommend);
        server.register("bar_get_threads_info", bar::threadsInfo);
        server.register("bar_get_bar_info", bar::barInfo);
        server.register("bar_get_notification_info", bar::notificationInfo);
        server.register("bar_get_thread_post_list", bar::threadPostList);
        server.register("bar_get_posts_info", bar::postsInfo);
        server.register("bar_get_members_info", bar::membersInfo);
        server.register("bar_like_thread", (args, out) -> bar.like(args, out, true));
        server.register("bar_unlike_thread", (args, out) -> bar.like(args, out, false));
        server.register("bar_create_post", bar::createPost);
        server.register("bar_delete_post", bar::deletePost);
        server.register("bar_delete_comment", bar::deleteComment);
        server.register("bar_delete_thread", bar::deleteThread);
        server.register("bar_update_thread_flag", bar::updateThreadFlag);
        server.register("bar_report", bar::report);
    }

    static List<JSONObject> list(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++)
            list.add(array.optJSONObject(i));
        return list;
    }

    /** The thread with postCount counted from its posts; its first post is its lowest floor. */
    JSONObject thread(long threadId, boolean withFirstPost) throws JSONException {
        JSONObject thread = new JSONObject(threads.get(threadId).toString());
        JSONObject first = null;
        int count = 0;
        for (JSONObject post : posts.values()) {
            if (post.getLong("threadId") != threadId)
                continue;
            count++;
            if (first == null || post.getInt("floor") < first.getInt("floor"))
                first = post;
        }
        thread.put("postCount", count);
        if (withFirstPost && first != null)
            thread.put("firstPost", first);
        return thread;
    }

    int hiveRecommend(JSONObject args, JSONObject out) throws JSONException {
        JSONArray recommended = seed.getJSONArray("recommended");
        JSONArray list = new JSONArray();
        for (JSONObject row : list(recommended))
            if (threads.containsKey(row.getLong("threadId")))
                list.put(thread(row.getLong("threadId"), false));
        out.put("recommendCount", seed.getJSONObject("hive").getInt("recommendCount"));
        out.put("recommended", recommended);
        out.put("threads", list);
        return 0;
    }

    int threadsInfo(JSONObject args, JSONObject out) throws JSONException {
        JSONArray ids = args.getJSONArray("threadIds");
        JSONArray list = new JSONArray();
        for (int i = 0; i < ids.length(); i++)
            if (threads.containsKey(ids.getLong(i)))
                list.put(thread(ids.getLong(i), args.optBoolean("firstPost")));
        out.put("threads", list);
        return 0;
    }

    int barInfo(JSONObject args, JSONObject out) throws JSONException {
        JSONArray ids = args.getJSONArray("barIds");
        JSONArray list = new JSONArray();
        for (int i = 0; i < ids.length(); i++)
            if (bars.containsKey(ids.getInt(i)))
                list.put(bars.get(ids.getInt(i)));
        out.put("bars", list);
        return 0;
    }

    int notificationInfo(JSONObject args, JSONObject out) throws JSONException {
        JSONArray ids = args.getJSONArray("ids");
        JSONArray list = new JSONArray();
        Map<Integer, JSONObject> from = new LinkedHashMap<>();
        for (int i = 0; i < ids.length(); i++) {
            JSONObject notification = notifications.get(ids.getLong(i));
            if (notification == null)
                continue;
            list.put(notification);
            if (bars.containsKey(notification.getInt("barId")))
                from.put(notification.getInt("barId"), bars.get(notification.getInt("barId")));
        }
        out.put("notifications", list);
        out.put("bars", new JSONArray(from.values()));
        return 0;
    }

    // Posts screen: "members" (id, name), "flagLimits" (sticky per bar, fullSticky overall); args
    // "uid" is the user. Result codes: 4 flag limit reached, 16 bar gone, 18 thread deleted.
    int threadState(long threadId) throws JSONException {
        JSONObject thread = threads.get(threadId);
        return thread == null || thread.getInt("status") != 0 ? 18 : 0;
    }

    List<JSONObject> floors(long threadId) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject post : posts.values())
            if (post.getLong("threadId") == threadId)
                list.add(post);
        list.sort((a, b) -> Integer.compare(a.optInt("floor"), b.optInt("floor")));
        return list;
    }

    /** The highest floor the thread has had: floors of deleted posts are not given again. */
    int lastFloor(long threadId) throws JSONException {
        List<JSONObject> list = floors(threadId);
        int last = list.isEmpty() ? 0 : list.get(list.size() - 1).getInt("floor");
        return Math.max(last, threads.get(threadId).optInt("lastFloor"));
    }

    int threadPostList(JSONObject args, JSONObject out) throws JSONException {
        long threadId = args.getLong("threadId");
        int cursor = args.getInt("cursor");
        if (threadState(threadId) != 0)
            return 18;
        JSONArray ids = new JSONArray();
        for (JSONObject post : floors(threadId))
            if (post.getInt("floor") > cursor && ids.length() < args.getInt("size"))
                ids.put(post.getLong("id"));
        out.put("ids", ids).put("cursor", cursor).put("lastFloor", lastFloor(threadId));
        return 0;
    }

    int postsInfo(JSONObject args, JSONObject out) throws JSONException {
        JSONArray ids = args.getJSONArray("postIds");
        JSONArray list = new JSONArray();
        for (int i = 0; i < ids.length(); i++)
            if (posts.containsKey(ids.getLong(i)))
                list.put(posts.get(ids.getLong(i)));
        out.put("posts", list);
        return 0;
    }

    JSONObject member(long userId) throws JSONException {
        for (JSONObject member : list(seed.getJSONArray("members")))
            if (member.getLong("id") == userId)
                return member;
        return null;
    }

    int membersInfo(JSONObject args, JSONObject out) throws JSONException {
        JSONArray ids = args.getJSONArray("userIds");
        JSONArray list = new JSONArray();
        for (int i = 0; i < ids.length(); i++)
            if (member(ids.getLong(i)) != null)
                list.put(member(ids.getLong(i)));
        out.put("members", list);
        return 0;
    }

    int like(JSONObject args, JSONObject out, boolean like) throws JSONException {
        long threadId = args.getLong("threadId");
        if (threadState(threadId) != 0)
            return 18;
        JSONObject thread = threads.get(threadId);
        if (thread.optBoolean("liked") != like)
            thread.put("liked", like).put("likeCount", thread.getInt("likeCount") + (like ? 1 : -1));
        out.put("liked", like).put("likeCount", thread.getInt("likeCount"));
        return 0;
    }

    int createPost(JSONObject args, JSONObject out) throws JSONException {
        long threadId = args.getLong("threadId");
        if (threadState(threadId) != 0)
            return 18;
        if (!bars.containsKey(threads.get(threadId).getInt("barId")))
            return 16;
        long id = 1;
        for (long postId : posts.keySet())
            id = Math.max(id, postId + 1);
        int floor = lastFloor(threadId) + 1;
        JSONObject post = new JSONObject().put("id", id).put("threadId", threadId).put("author", args.getLong("uid"))
                .put("floor", floor).put("content", args.getString("content"));
        posts.put(id, post);
        threads.get(threadId).put("lastFloor", floor);
        out.put("post", post).put("member", member(args.getLong("uid"))).put("thread", thread(threadId, false));
        return 0;
    }

    int deletePost(JSONObject args, JSONObject out) throws JSONException {
        long threadId = args.getLong("threadId");
        if (threadState(threadId) != 0)
            return 18;
        if (!bars.containsKey(threads.get(threadId).getInt("barId")))
            return 16;
        int floor = lastFloor(threadId);
        if (posts.remove(args.getLong("postId")) == null)
            return 1;
        threads.get(threadId).put("lastFloor", floor);
        out.put("thread", thread(threadId, false));
        return 0;
    }

    int deleteComment(JSONObject args, JSONObject out) throws JSONException {
        JSONObject post = posts.get(args.getLong("postId"));
        if (post == null || post.getLong("author") != args.getLong("uid"))
            return 1;
        return deletePost(args, out);
    }

    int deleteThread(JSONObject args, JSONObject out) throws JSONException {
        long threadId = args.getLong("threadId");
        if (threadState(threadId) != 0)
            return 18;
        threads.get(threadId).put("status", 1);
        out.put("thread", thread(threadId, false));
        return 0;
    }

    /** Flag 1 is sticky in its bar, 2 sticky everywhere. */
    int updateThreadFlag(JSONObject args, JSONObject out) throws JSONException {
        long threadId = args.getLong("threadId");
        int flag = args.getInt("flag");
        if (threadState(threadId) != 0)
            return 18;
        JSONObject thread = threads.get(threadId);
        int count = 0;
        for (JSONObject other : threads.values())
            if (other != thread && other.getInt("flag") == flag && other.getInt("status") == 0
                    && (flag == 2 || other.getInt("barId") == thread.getInt("barId")))
                count++;
        if (count >= seed.getJSONObject("flagLimits").getInt(flag == 2 ? "fullSticky" : "sticky"))
            return 4;
        thread.put("flag", flag);
        return 0;
    }

    int report(JSONObject args, JSONObject out) throws JSONException {
        return threadState(args.getLong("threadId"));
    }
}
