/*
 * Only passes both arguments to BatteryBrandAdapter, so it lists "Select" and then every Datum
 * name in order.
 */
package app.demo.joshi.com.newdemoproject.Adapter;

import android.content.Context;

import app.demo.joshi.com.newdemoproject.RetrofitClasses.Datum;

import java.util.List;

public class CategoryAdapter extends BatteryBrandAdapter {

    public CategoryAdapter(Context context, List<Datum> list) {
        super(context, list);
    }
}
