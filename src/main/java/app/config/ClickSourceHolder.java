package app.config;

/**
 * Where the user's current click came from (reported with each page view): its source, column,
 * topic and last clicked item; and the root folder of the files the app keeps.
 */
public class ClickSourceHolder {
    public static String clickSource;
    public static String source;
    public static String topicId;
    public static String lastClickId;
    public static String rootPath;
    /** The circle H5 page of one city post; %s is the post id. */
    public static final String CITY_POST_URL_FORMAT = "MediaConvergenceXinhua-Circle#/pages/postDetail/postDetail?id=%s";
    /** The part of a tab's URL that marks it as the service list page. */
    public static final String SERVICE_KEY = "service";
    /** The circle H5 page of one user; %s is the user id. */
    public static final String USER_URL_FORMAT = "MediaConvergenceXinhua-Circle#/pages/userHome/userHome?id=%s";
    /** The circle H5 page of one plate; %s is the plate id. */
    public static final String PLATE_URL_FORMAT = "MediaConvergenceXinhua-Circle#/pages/plateDetail/plateDetail?id=%s";
    /** The circle H5 app's home page. */
    public static final String LIFE_CIRCLE_HOME = "MediaConvergenceXinhua-Circle";
    /** The circle H5 page of one topic; %s is the topic id. */
    public static final String TOPIC_DETAIL_FORMAT = "MediaConvergenceXinhua-Circle#/pages/topicDetail/topicDetail?id=%s";
}
