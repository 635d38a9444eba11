/*
 * Gson model for three price values, each field bound to its JSON key by SerializedName and
 * included by Expose. Every field has a getter, a setter and a with-method that assigns and
 * returns this, so calls chain: new Detail().withMrp(a).withMinimumpricewithold(b) fills two
 * fields in one expression.
 */
package app.demo.joshi.com.newdemoproject.RetrofitClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Detail {

    /**
     * Values stay as the raw strings Gson reads, so a key missing from the response leaves its
     * field null, and any arithmetic needs the caller to parse first.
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

    /**
     * 
     * @return
     *     The mrp
     */
    public String getMrp() {
        return mrp;
    }

    /**
     * 
     * @param mrp
     *     The mrp
     */
    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public Detail withMrp(String mrp) {
        this.mrp = mrp;
        return this;
    }

    /**
     * 
     * @return
     *     The minimumpricewithold
     */
    public String getMinimumpricewithold() {
        return minimumpricewithold;
    }

    /**
     * 
     * @param minimumpricewithold
     *     The minimumpricewithold
     */
    public void setMinimumpricewithold(String minimumpricewithold) {
        this.minimumpricewithold = minimumpricewithold;
    }

    public Detail withMinimumpricewithold(String minimumpricewithold) {
        this.minimumpricewithold = minimumpricewithold;
        return this;
    }

    /**
     * 
     * @return
     *     The minimumpricewithoutold
     */
    public String getMinimumpricewithoutold() {
        return minimumpricewithoutold;
    }

    /**
     * 
     * @param minimumpricewithoutold
     *     The minimumpricewithoutold
     */
    public void setMinimumpricewithoutold(String minimumpricewithoutold) {
        this.minimumpricewithoutold = minimumpricewithoutold;
    }

    public Detail withMinimumpricewithoutold(String minimumpricewithoutold) {
        this.minimumpricewithoutold = minimumpricewithoutold;
        return this;
    }

}
