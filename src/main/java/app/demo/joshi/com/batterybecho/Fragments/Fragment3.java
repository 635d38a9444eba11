/*
 * Shows a screen with two choices that both forward the "id" string from this fragment's arguments
 * to the next screen: btn_2 opens Fragment4 and btn_1 opens Fragment5, each through
 * DashboardActivity.setFragment. The background is chosen from the shared Fragment1.battery_brand,
 * which must be non-null before this view is created, and a banner ad is loaded.
 */
package app.demo.joshi.com.batterybecho.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.demo.joshi.com.batterybecho.Activity.DashboardActivity;
import app.demo.joshi.com.batterybecho.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Fragment3 extends Fragment {

    View v;
    Button btn_back;
    private AdView mAdView;
    RelativeLayout rel_main;
    /**
     * Starts empty and is replaced from the arguments during onCreateView.
     */
    String id="";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v=inflater.inflate(R.layout.fragment3_layout,container,false);
        btn_back=v.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        mAdView = v.findViewById(R.id.adView);
        rel_main=v.findViewById(R.id.rel_main);
        setBackground();

        // The click handlers read id when clicked, not when they are set up, so they pass the
        // value assigned further down in this method rather than the empty initial one.
        v.findViewById(R.id.btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putString("id", id);
                Fragment4 fragobj = new Fragment4();
                fragobj.setArguments(b);
                DashboardActivity.setFragment(fragobj, "frag4");
            }
        });
        v.findViewById(R.id.btn_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putString("id", id);
                Fragment5 fragobj = new Fragment5();
                fragobj.setArguments(b);
                DashboardActivity.setFragment(fragobj, "frag5");
            }
        });

        // Requires arguments carrying "id"; with no arguments at all, getArguments() returns null
        // and this line throws.
        id=getArguments().getString("id");


        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        return v;
    }

    /**
     * Compares the shared brand string against four exact, case-sensitive names; any other value,
     * including an empty one, falls through to the generic battery list background.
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
