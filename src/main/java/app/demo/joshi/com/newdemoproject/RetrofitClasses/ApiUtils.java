/*
 * Builds the RestInterface proxy from RetrofitClient's client for the fixed base URL; the private
 * constructor blocks instantiation.
 */
package app.demo.joshi.com.newdemoproject.RetrofitClasses;

public class ApiUtils {

    private static final String BASE_URL = "https://backend.example/api/";

    private ApiUtils() {}

    public static RestInterface getAPIService() {
        return RetrofitClient.getClient(BASE_URL).create(RestInterface.class);
    }
}
