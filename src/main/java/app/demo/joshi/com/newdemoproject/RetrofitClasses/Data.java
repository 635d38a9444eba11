/*
 * Carries an id and a username that Gson reads from keys of the same names; Example nests it under
 * "data".
 */
package app.demo.joshi.com.newdemoproject.RetrofitClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("username")
    @Expose
    private String username;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }
}
