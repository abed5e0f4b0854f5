/*
 * Fetches a thread's posts by id, stores each returned post through BTBarPostInfo.save and
 * collects author ids from its return values for the POSTS_INFO event.
 */
package com.zalsabex.bars.network.bar;

import com.zalsabex.bars.data.BTBarPostInfo;
import com.zalsabex.bars.util.BarConst;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.network.AppRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The event's data lists the posts' authors that have no member row. */
public class GetPostInfoRequest extends AppRequest {
    /**
     * Carries only the post id; getArgs reads nothing else from it.
     */
    public static class PostInfoRequestObject {
        public final long postId;

        public PostInfoRequestObject(long postId) {
            this.postId = postId;
        }
    }

    private final long threadId;
    private final List<PostInfoRequestObject> posts;

    public GetPostInfoRequest(long threadId, List<PostInfoRequestObject> posts) {
        this.threadId = threadId;
        this.posts = posts;
    }

    @Override
    protected String getCommand() {
        return "bar_get_posts_info";
    }

    @Override
    protected JSONObject getArgs() throws JSONException {
        JSONArray ids = new JSONArray();
        // Ids go out in the list's order; an empty list sends an empty "postIds" array.
        for (PostInfoRequestObject post : posts)
            ids.put(post.postId);
        return new JSONObject().put("threadId", threadId).put("postIds", ids);
    }

    @Override
    protected void onAnswer(int resultCode, JSONObject data) throws JSONException {
        NetworkEvent event = new NetworkEvent();
        // Stays empty on failure, and the event still carries it, so listeners never get null data
        // here.
        List<Integer> authors = new ArrayList<>();
        if (resultCode == 0) {
            JSONArray list = data.getJSONArray("posts");
            for (int i = 0; i < list.length(); i++) {
                int author = BTBarPostInfo.save(list.getJSONObject(i));
                // Each author is added once and only when no member row exists: authors 7, 7 and 9
                // with 9 already stored give [7].
                if (!authors.contains(author) && !BTBarPostInfo.isMemberStored(author))
                    authors.add(author);
            }
        }
        event.data = authors;
        post(BarConst.Event.POSTS_INFO, event, resultCode);
    }
}
