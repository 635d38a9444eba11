/*
 * Holds only a name from JSON; BatteryBrandAdapter shows it after the "Select" entry.
 */
package app.demo.joshi.com.batterybecho.RetrofitClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
