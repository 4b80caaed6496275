package model;

/**
 * An event that can be added to the calendar.
 */
public class EventItem {
    /**
     * Fields never change. The description is null when the item has no details text.
     */
    private final String title;
    private final String description;

    public EventItem(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
