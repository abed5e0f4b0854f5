/* Stand-in for the Facebook SDK 3.x sign-in service (not rebuilt): Graph requests answered from the JSON file graph.file. */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Request {
    public interface Callback {
        void onCompleted(Response response);
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    public interface GraphUserListCallback {
        void onCompleted(List<GraphUser> users, Response response);
    }

    private final Session session;
    private final String graphPath;
    private final HttpMethod httpMethod;
    private final Callback callback;
    private Bundle parameters;

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, final GraphUserCallback callback) {
        return new Request(session, "me", null, HttpMethod.GET, response -> {
            GraphObject graph = response.getGraphObject();
            callback.onCompleted(graph == null ? null : new GraphUser(graph.getInnerJSONObject()), response);
        });
    }

    public static Request newMyFriendsRequest(Session session, final GraphUserListCallback callback) {
        return new Request(session, "me/friends", null, HttpMethod.GET, response -> {
            GraphObject graph = response.getGraphObject();
            JSONArray data = graph == null ? null : graph.getInnerJSONObject().optJSONArray("data");
            List<GraphUser> users = null;
            if (data != null) {
                users = new ArrayList<>();
                for (int i = 0; i < data.length(); i++)
                    if (data.optJSONObject(i) != null)
                        users.add(new GraphUser(data.optJSONObject(i)));
            }
            callback.onCompleted(users, response);
        });
    }

    public final void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Unlike the Facebook SDK, which sends the request over HTTP off the main thread, this stub
     * builds the answer on the main looper itself.
     */
    public final void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Response response = execute();
            if (callback != null)
                callback.onCompleted(response);
        });
    }

    /**
     * Answers come from the JSON file named by the graph.file system property, keyed by method and
     * path such as "GET me", rather than from the Graph API.
     */
    private Response execute() {
        String file = System.getProperty("graph.file");
        if (session == null || !session.isOpened() || file == null)
            return new Response(null);
        String path = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
        try {
            JSONObject answers = new JSONObject(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8));
            JSONObject body = answers.optJSONObject(httpMethod + " " + path);
            return new Response(body == null ? null : new GraphObject(body));
        } catch (IOException | JSONException e) {
            return new Response(null);
        }
    }
}
