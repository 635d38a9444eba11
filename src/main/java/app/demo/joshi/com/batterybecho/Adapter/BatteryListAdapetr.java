/*
 * Binds a list of BatteryData to two-line rows from the platform's simple_list_item_2 layout, and
 * turns a tap on a row into a fragment switch through DashboardActivity's static setFragment.
 */
package app.demo.joshi.com.batterybecho.Adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.demo.joshi.com.batterybecho.Activity.DashboardActivity;
import app.demo.joshi.com.batterybecho.Fragments.Fragment3;
import app.demo.joshi.com.batterybecho.RetrofitClasses.BatteryData;

import java.util.List;

/**
 * One row a battery, its name over its MRP; a tapped row opens Fragment3 with that battery's id.
 */
public class BatteryListAdapetr extends RecyclerView.Adapter<BatteryListAdapetr.ViewHolder> {
    /**
     * Stored as given and read on every bind and count, so it must not be null; getItemCount calls
     * size() on it.
     */
    List<BatteryData> list;

    public BatteryListAdapetr(List<BatteryData> list) {
        this.list = list;
    }

    /**
     * text1 and text2 are the two TextViews inside simple_list_item_2, found once here so binding
     * does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, mrp;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            mrp = view.findViewById(android.R.id.text2);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the anonymous click listener below can capture the battery of this position.
        final BatteryData battery = list.get(position);
        holder.name.setText(battery.getName());
        holder.mrp.setText(battery.getMrp());
        // A new listener is set on every bind, so a recycled row always opens the battery it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                // The id goes under key "id", which DashboardTest reads back from the pushed
                // fragment's arguments.
                b.putString("id", battery.getId());
                Fragment3 fragobj = new Fragment3();
                fragobj.setArguments(b);
                // "frag3" is the name DashboardTest finds at the top of the back stack after a
                // tap.
                DashboardActivity.setFragment(fragobj, "frag3");
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
