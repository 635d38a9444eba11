/*
 * Holds one battery as Gson reads it: id, name and mrp all arrive as strings, and any key missing
 * from the JSON leaves its field null.
 */
package app.demo.joshi.com.batterybecho.RetrofitClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BatteryData {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mrp")
    @Expose
    private String mrp;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMrp() {
        return mrp;
    }
}
