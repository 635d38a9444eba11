/*
 * Gson model for one prorata value kept as a string, with a getter, a setter and a with-method
 * that returns this for chaining; a key absent from the JSON leaves it null.
 */
package app.demo.joshi.com.newdemoproject.RetrofitClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Discount {


    @SerializedName("prorata")
    @Expose
    private String prorata;

    /**
     * 
     * @return
     *     The prorata
     */
    public String getProrata() {
        return prorata;
    }

    /**
     * 
     * @param prorata
     *     The prorata
     */
    public void setProrata(String prorata) {
        this.prorata = prorata;
    }

    public Discount withProrata(String prorata) {
        this.prorata = prorata;
        return this;
    }

}
