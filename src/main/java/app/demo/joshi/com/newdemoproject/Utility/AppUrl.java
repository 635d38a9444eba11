/*
 * Holds two fixed URL prefixes as public constants, each ending with a slash for appending paths.
 */
package app.demo.joshi.com.newdemoproject.Utility;

public class AppUrl {
    public static final String API_BASE_URL = "http://service.example/api/";
    public static final String USER_PROFILE_URl = "http://media.example/development/box/uploads/profiles/";

}
