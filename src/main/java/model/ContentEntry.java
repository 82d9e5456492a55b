package model;

import org.json.JSONObject;

import entity.CubeFaceWriter;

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

    public String getImageLink() {
        return json.optString("img");
    }

    /** The row that lists this entry among the saved ones: its id is the row's group. */
    public CubeFaceWriter toDownloadedItem() {
        return new CubeFaceWriter(getName(), json.optString("type"), json.optString("id"), getImageLink());
    }

    /** The entry's tags, separated by ", ". */
    public String getCategory() {
        return json.optString("category");
    }

    /** Put before a skin's name when it is reported; the catalogue's lists give none, so "". */
    public String getPrefix() {
        return json.optString("prefix");
    }

    public int getPrice() {
        return json.optInt("price");
    }

    /** The entry's kind in lower case ("maps", "skins"...). */
    public String type() {
        return json.optString("id").toLowerCase();
    }

    /** The number lists and search results are ordered by, highest first. */
    public int sortKey() {
        return json.optInt("downloads");
    }
}
