/*
 * Gson model holding three price values, each read from the JSON key named in its SerializedName
 * and kept as a raw string with no parsing. The plain setters and the with-methods write the same
 * fields; the with-forms return this so several values can be set in one chained expression.
 */
package app.demo.joshi.com.batterybecho.RetrofitClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Detail {
    /**
     * Expose only matters when Gson is built to exclude unannotated fields; otherwise
     * SerializedName alone drives the mapping.
     */
    @SerializedName("mrp")
    @Expose
    private String mrp;
    @SerializedName("minimumpricewithold")
    @Expose
    private String minimumpricewithold;
    @SerializedName("minimumpricewithoutold")
    @Expose
    private String minimumpricewithoutold;

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public Detail withMrp(String mrp) {
        this.mrp = mrp;
        return this;
    }

    public String getMinimumpricewithold() {
        return minimumpricewithold;
    }

    public void setMinimumpricewithold(String minimumpricewithold) {
        this.minimumpricewithold = minimumpricewithold;
    }

    public Detail withMinimumpricewithold(String minimumpricewithold) {
        this.minimumpricewithold = minimumpricewithold;
        return this;
    }

    public String getMinimumpricewithoutold() {
        return minimumpricewithoutold;
    }

    public void setMinimumpricewithoutold(String minimumpricewithoutold) {
        this.minimumpricewithoutold = minimumpricewithoutold;
    }

    public Detail withMinimumpricewithoutold(String minimumpricewithoutold) {
        this.minimumpricewithoutold = minimumpricewithoutold;
        return this;
    }
}
