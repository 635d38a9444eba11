package app.demo.joshi.com.newdemoproject.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import app.demo.joshi.com.newdemoproject.RetrofitClasses.Datum;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter whose position 0 is "Select" and position n is the name of list item n - 1.
 */
public class BatteryBrandAdapter extends ArrayAdapter<String> {

    public BatteryBrandAdapter(Context context, List<Datum> list) {
        super(context, android.R.layout.simple_spinner_item, names(list));
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private static List<String> names(List<Datum> list) {
        List<String> names = new ArrayList<>();
        names.add("Select");
        for (Datum datum : list) {
            names.add(datum.getName());
        }
        return names;
    }
}
