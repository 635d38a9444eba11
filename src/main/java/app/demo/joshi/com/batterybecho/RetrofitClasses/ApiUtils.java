/*
 * Hands BASE_URL to RetrofitClient.getClient and has Retrofit generate a fresh RestInterface
 * implementation from that client on each call.
 */
package app.demo.joshi.com.batterybecho.RetrofitClasses;

public class ApiUtils {

    public static final String BASE_URL = "https://api-host.example/api/";

    private ApiUtils() {
    }

    public static RestInterface getAPIService() {
        return RetrofitClient.getClient(BASE_URL).create(RestInterface.class);
    }
}
