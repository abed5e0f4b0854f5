/*
 * Stand-in for the Facebook SDK 3.x sign-in service (not rebuilt): a Graph object over its JSON.
 */
package com.facebook.model;

import org.json.JSONObject;

public class GraphObject {
    private final JSONObject json;

    public GraphObject(JSONObject json) {
        this.json = json;
    }

    public JSONObject getInnerJSONObject() {
        return json;
    }
}
