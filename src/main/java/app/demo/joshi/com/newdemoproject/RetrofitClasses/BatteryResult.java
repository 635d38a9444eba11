/*
 * Wraps a reply whose "data" array Gson turns into BatteryData items; getData is null if the key
 * is absent.
 */
package app.demo.joshi.com.newdemoproject.RetrofitClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BatteryResult {
    @SerializedName("data")
    @Expose
    private List<BatteryData> data;

    public List<BatteryData> getData() {
        return data;
    }
}
