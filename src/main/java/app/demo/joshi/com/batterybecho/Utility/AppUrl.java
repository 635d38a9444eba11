/*
 * Holds two static string constants used as URL prefixes: one for API calls, one for uploaded
 * profiles.
 */
package app.demo.joshi.com.batterybecho.Utility;

public class AppUrl {

    public static final String API_BASE_URL = "http://api.example/api/";
    public static final String USER_PROFILE_URl = "http://devhost.example/development/box/uploads/profiles/";

}
