package util;

/**
 * The server's addresses, under the base URL of the settings.
 */
public final class ApiUrls {
    private ApiUrls() {
    }

    public static String getContentUrl() {
        // Names are appended directly, so the base URL must end with '/'.
        return AppSettings.getBaseUrl() + "content";
    }

    public static String getStatusUrl() {
        return AppSettings.getBaseUrl() + "status";
    }

    public static String getActionUrl() {
        return AppSettings.getBaseUrl() + "action";
    }

    /** Two placeholders: the item id, then the app code. */
    public static String getResultsUrl() {
        // Fill with String.format. Example: item 15 gives ".../results/15/" followed by the app
        // code.
        return AppSettings.getBaseUrl() + "results/%s/%s";
    }
}
