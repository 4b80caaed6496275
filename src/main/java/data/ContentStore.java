package data;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The content that the app downloaded: sections, each with items whose texts are named by kind
 * (1 title, 2 details, 3 summary).
 */
public final class ContentStore {
    /**
     * Index 0 is a placeholder, so kinds 1 to 3 index directly.
     */
    private static final String[] KINDS = {null, "title", "details", "summary"};
    /**
     * Empty until the first download, so every read returns null before then.
     */
    private static JSONObject content = new JSONObject();

    private ContentStore() {
    }

    public static void setContent(JSONObject downloaded) {
        // Replaces all content at once.
        content = downloaded;
    }

    /** The section at that position, or null. */
    public static JSONObject getSection(int index) {
        JSONArray sections = content.optJSONArray("sections");
        return sections == null ? null : sections.optJSONObject(index);
    }

    /** The text of that kind of the item, or null. */
    public static String getContent(int section, int item, int kind) {
        JSONArray sections = content.optJSONArray("sections");
        for (int i = 0; sections != null && i < sections.length(); i++) {
            JSONObject found = sections.optJSONObject(i);
            // Only sections whose id matches are searched.
            JSONArray items = found.optInt("id") == section ? found.optJSONArray("items") : null;
            for (int j = 0; items != null && j < items.length(); j++) {
                if (items.optJSONObject(j).optInt("id") == item) {
                    // The first item with the id wins; an item without that text gives null.
                    return items.optJSONObject(j).optString(KINDS[kind], null);
                }
            }
        }
        return null;
    }
}
