package model;

import org.json.JSONObject;

/** A catalogue entry, kept as its JSON. */
public class ContentEntry {
    private final JSONObject json;

    public ContentEntry(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    public String getName() {
        return json.optString("name");
    }
}
