/*
 * Declares the Retrofit requests the app sends; each is a form-encoded POST to index.php, and the
 * server tells them apart by the rquest field, not the path. Every method returns an unexecuted
 * Call, which the caller runs with execute or enqueue, and the JSON reply is converted to the
 * declared type. The lookup methods narrow step by step in their parameters: getManufacture takes
 * a category, getManufactureModel a category and manufacture, and getBatteryData sends brand,
 * category, manufacture and model together, while getDetail and calculate work from an id.
 */
package app.demo.joshi.com.newdemoproject.RetrofitClasses;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Logout, chackStatus and changePass share the Logout reply type, and the four lookups share
 * Record; the rquest string each caller passes must name the server operation, as LogoutUser does
 * with "logout".
 */
public interface RestInterface {

    // Login
    @FormUrlEncoded
    @POST("index.php")
    Call<Example> userLogin(@Field("rquest") String rquest,
                            @Field("username") String username,
                            @Field("password") String password);
    // Logout
    @FormUrlEncoded
    @POST("index.php")
    Call<Logout> logOutUser(@Field("rquest") String rquest,
                            @Field("username") String username);

    // Status check
    @FormUrlEncoded
    @POST("index.php")
    Call<Logout> chackStatus(@Field("rquest") String rquest,
                              @Field("username") String username);

    // Change password
    @FormUrlEncoded
    @POST("index.php")
    Call<Logout> changePass(@Field("rquest") String rquest,
                            @Field("username") String username,
                            @Field("password") String password);

    // Battery Category
    @FormUrlEncoded
    @POST("index.php")
    Call<Record> getCategory(@Field("rquest") String rquest);

    // Battery Manufacture
    @FormUrlEncoded
    @POST("index.php")
    Call<Record> getManufacture(@Field("rquest") String rquest,
                            @Field("category") String category);

    // Battery Manufacture Model
    @FormUrlEncoded
    @POST("index.php")
    Call<Record> getManufactureModel(@Field("rquest") String rquest,
                                @Field("category") String category,
                                @Field("manufacture") String manufacture);

    // Battery Brand
    @FormUrlEncoded
    @POST("index.php")
    Call<Record> getBatteryBrand(@Field("rquest") String rquest);

    // Battery Result from Server
    @FormUrlEncoded
    @POST("index.php")
    Call<BatteryResult> getBatteryData(@Field("rquest") String rquest,
                                       @Field("batterybrand") String batterybrand,
                                       @Field("category") String category,
                                       @Field("manufacture") String manufacturer,
                                       @Field("manufacturemodel") String manufacturemodel);

    // Detail Result from Server
    @FormUrlEncoded
    @POST("index.php")
    Call<DetailResult> getDetail( @Field("rquest") String rquest,
                                  @Field("id") String id);

    // Battery Discount from Server
    @FormUrlEncoded
    @POST("index.php")
    Call<DiscountResult> calculate(@Field("rquest") String rquest,
                                   @Field("id") String id,
                                   @Field("purchasedate") String purchasedate);

}
