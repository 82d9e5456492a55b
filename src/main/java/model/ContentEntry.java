package model;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

import entity.SkinEntity;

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
    public SkinEntity toDownloadedItem() {
        return new SkinEntity(getName(), json.optString("type"), json.optString("id"), getImageLink());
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

    /**
     * The entry's file in the storage without its extension, from its file link: ".../o/buildings%2Ffile%2Fhouse.schematic?alt=media"
     * gives "buildings/file/house".
     */
    public String downloadPath() {
        String link = json.optString("file_link");
        String path = link.substring(link.indexOf("/o/") + 3).split("\\?")[0];
        try {
            path = URLDecoder.decode(path, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(0, dot) : path;
    }

    /** The building's place (X, Y, Z) when the entry gives one, else empty. */
    public List<Integer> coordinates() {
        List<Integer> list = new ArrayList<>();
        JSONArray array = json.optJSONArray("coordinates");
        for (int i = 0; array != null && i < array.length(); i++) list.add(array.optInt(i));
        return list;
    }

    /** The number lists and search results are ordered by, highest first. */
    public int sortKey() {
        return json.optInt("downloads");
    }
}
