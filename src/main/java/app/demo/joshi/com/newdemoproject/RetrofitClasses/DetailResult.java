/*
 * Gson maps the reply's "data" array into a list of Detail; a missing key leaves getData null.
 */
package app.demo.joshi.com.newdemoproject.RetrofitClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailResult {
    @SerializedName("data")
    @Expose
    private List<Detail> data;

    public List<Detail> getData() {
        return data;
    }
}
