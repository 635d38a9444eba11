/*
 * Shows a screen themed by the battery brand chosen in Fragment1, with a back button and two
 * buttons that open Fragment4 or Fragment5. The "id" argument this fragment receives is passed on,
 * in a new Bundle, to whichever of the two is opened through DashboardActivity.setFragment with
 * tag "frag4" or "frag5". A banner ad is requested each time the view is created.
 */
package app.demo.joshi.com.newdemoproject.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.demo.joshi.com.newdemoproject.Activity.DashboardActivity;
import app.demo.joshi.com.newdemoproject.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Fragment3 extends Fragment {
    View v;
    Button btn_back;
    /**
     * Holds the "id" argument; it starts empty and gets its real value only near the end of
     * onCreateView, after the listeners are attached.
     */
    String id = "";
    RelativeLayout rel_main;
    private AdView mAdView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment3_layout, container, false);
        btn_back = v.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        mAdView = v.findViewById(R.id.adView);
        rel_main = v.findViewById(R.id.rel_main);
        // rel_main must already be looked up at this point, because setBackground writes to it.
        setBackground();
        v.findViewById(R.id.btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The listener reads the id field when clicked, not when it is created, so it
                // sends the value assigned further down in onCreateView.
                bundle.putString("id", id);
                Fragment4 fragobj = new Fragment4();
                fragobj.setArguments(bundle);
                DashboardActivity.setFragment(fragobj, "frag4");
            }
        });
        v.findViewById(R.id.btn_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                Fragment5 fragobj = new Fragment5();
                fragobj.setArguments(bundle);
                DashboardActivity.setFragment(fragobj, "frag5");
            }
        });
        // getArguments() must be non-null here, so whoever creates this fragment has to attach a
        // Bundle; a Bundle without an "id" key leaves id null.
        id = getArguments().getString("id");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return v;
    }
    /**
     * Compares the static Fragment1.battery_brand against four exact, case-sensitive strings; any
     * other value, such as lowercase "amaron", falls through to the generic battery_list_back
     * drawable. Fragment1.battery_brand must be non-null, since equals is called on it.
     */
    private void setBackground() {
        if (Fragment1.battery_brand.equals("AMARON")) {
            rel_main.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.amaron));
        } else if (Fragment1.battery_brand.equals("LUMINIOUS")) {
            rel_main.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.luminous));
        } else if (Fragment1.battery_brand.equals("EXIDE")) {
            rel_main.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.exide));
        } else if (Fragment1.battery_brand.equals("SF SONIC")) {
            rel_main.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.sfsonic));
        } else {
            rel_main.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.battery_list_back));
        }
    }
}
