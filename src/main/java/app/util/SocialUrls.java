package app.util;

/**
 * Provides methods for building social media urls.
 */
public class SocialUrls {

    /**
     * The same as calling
     *
     * <pre>
     * facebookWebUrl(String page)
     * </pre>
     *
     * @param page the username
     * @return the Facebook url
     */
    public static String facebookUrl(String page) {
        // Facebook links always use the web form; SocialIntents wraps it for the app when
        // installed.
        return facebookWebUrl(page);
    }

    /**
     * Builds url of Facebook page for use in the browser (i.e. for when no app is installed).
     *
     * @param page the username
     * @return the Facebook url
     */
    public static String facebookWebUrl(String page) {
        return "https://www.facebook.com/" + page;
    }

    /**
     * Builds url of Twitter screen name for use in the Twitter app.
     *
     * @param screenName the username
     * @return the Twitter app url
     */
    public static String twitterAppUrl(String screenName) {
        return "twitter://user?screen_name=" + screenName;
    }

    /**
     * Builds url of Twitter screen name for use in the browser (i.e. for when the Twitter app is not
     * installed).
     *
     * @param screenName the username
     * @return the Twitter web url
     */
    public static String twitterWebUrl(String screenName) {
        return "https://twitter.com/" + screenName;
    }
}
