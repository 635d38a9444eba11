/*
 * Adds no behaviour of its own: the superclass builds the items, "Select" first, then each Datum's
 * name.
 */
package app.demo.joshi.com.batterybecho.Adapter;

import android.content.Context;

import app.demo.joshi.com.batterybecho.RetrofitClasses.Datum;

import java.util.List;

public class ManufactureModelListAdapter extends BatteryBrandAdapter {

    public ManufactureModelListAdapter(Context context, List<Datum> list) {
        super(context, list);
    }
}
