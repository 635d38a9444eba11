/*
 * Retrofit contract in which every call is a form-encoded POST to index.php under the base URL,
 * and the "rquest" field carries the operation name the server dispatches on. Callers get an
 * instance from ApiUtils.getAPIService, pass the operation string themselves, and receive a Call
 * that does nothing until executed or enqueued.
 */
package app.demo.joshi.com.batterybecho.RetrofitClasses;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RestInterface {

    @FormUrlEncoded
    @POST("index.php")
    Call<Example> userLogin(@Field("rquest") String rquest,
                            @Field("username") String username,
                            @Field("password") String password);

    @FormUrlEncoded
    @POST("index.php")
    Call<Logout> logOutUser(@Field("rquest") String rquest,
                            @Field("username") String username);

    /**
     * All four selections go in one form; Retrofit leaves out a Field whose argument is null, so
     * unset filters are absent from the body.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<BatteryResult> getBatteryData(@Field("rquest") String rquest,
                                       @Field("batterybrand") String batterybrand,
                                       @Field("category") String category,
                                       @Field("manufacture") String manufacture,
                                       @Field("manufacturemodel") String manufacturemodel
    );

    @FormUrlEncoded
    @POST("index.php")
    Call<Record> getBatteryBrand(@Field("rquest") String rquest);


    @FormUrlEncoded
    @POST("index.php")
    Call<Record> getCategory(@Field("rquest") String rquest);

    /**
     * Each lookup adds one more filter: getManufacture is keyed by category, and
     * getManufactureModel by category plus manufacture.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<Record> getManufacture(@Field("rquest") String rquest,
                                @Field("category") String category);

    @FormUrlEncoded
    @POST("index.php")
    Call<Record> getManufactureModel(@Field("rquest") String rquest,
                                     @Field("category") String category,
                                     @Field("manufacture") String manufacture);


    /**
     * The id and purchase date are sent as plain strings, so the date format is whatever the
     * server accepts.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<DiscountResult> calculate(@Field("rquest") String rquest,
                                   @Field("id") String id,
                                   @Field("purchasedate") String purchasedate);


    @FormUrlEncoded
    @POST("index.php")
    Call<DetailResult> getDetail(@Field("rquest") String rquest,
                                 @Field("id") String id);

    /**
     * The status check and the password change reuse the Logout response type, so callers read
     * their outcome through the same model as logout.
     */
    @FormUrlEncoded
    @POST("index.php")
    Call<Logout> chackStatus(@Field("rquest") String rquest,
                             @Field("username") String username);


    @FormUrlEncoded
    @POST("index.php")
    Call<Logout> changePass(@Field("rquest") String rquest,
                            @Field("username") String username,
                            @Field("password") String password);


}
