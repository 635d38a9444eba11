/*
 * Gson model for a single "prorata" string from the response JSON, with a setter and a chainable
 * with-method that returns this.
 */
package app.demo.joshi.com.batterybecho.RetrofitClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Discount {
    @SerializedName("prorata")
    @Expose
    private String prorata;

    public String getProrata() {
        return prorata;
    }

    public void setProrata(String prorata) {
        this.prorata = prorata;
    }

    public Discount withProrata(String prorata) {
        this.prorata = prorata;
        return this;
    }
}
