/*
 * Shows the batteries that match the four selections stored statically in Fragment1. The
 * background image is chosen from the selected brand. One Retrofit request for "batteries",
 * filtered by brand, category, manufacturer and model, is sent when the view is created, and the
 * returned list is bound to a vertical RecyclerView. A progress dialog covers the request and is
 * hidden on both the response and failure paths. A banner ad is loaded after the request starts,
 * and the back button hands control to the activity's back handling.
 */
package app.demo.joshi.com.batterybecho.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.demo.joshi.com.batterybecho.Adapter.BatteryListAdapetr;
import app.demo.joshi.com.batterybecho.R;
import app.demo.joshi.com.batterybecho.RetrofitClasses.ApiUtils;
import app.demo.joshi.com.batterybecho.RetrofitClasses.BatteryData;
import app.demo.joshi.com.batterybecho.RetrofitClasses.BatteryResult;
import app.demo.joshi.com.batterybecho.RetrofitClasses.RestInterface;
import app.demo.joshi.com.batterybecho.Supportclasses.MessageDialog;
import app.demo.joshi.com.batterybecho.Supportclasses.MyProgressDialog;
import app.demo.joshi.com.batterybecho.Utility.Util;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment2 extends Fragment {
     View v;
     Button btn_back;
     MessageDialog messageDialog;
     MyProgressDialog progressDialog;
     RecyclerView battery_list;
     private RestInterface mAPIService;
     RelativeLayout rel_main;
    private AdView mAdView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v=inflater.inflate(R.layout.fragment2_layout,container,false);
        rel_main=v.findViewById(R.id.rel_main);
        mAdView = v.findViewById(R.id.adView);
        // Must come after rel_main is looked up, because setBackground paints that layout.
        setBackground();

        mAPIService= ApiUtils.getAPIService();
        progressDialog=new MyProgressDialog(getActivity());
        messageDialog=new MessageDialog(getActivity());
        battery_list=v.findViewById(R.id.battery_list);
         btn_back=v.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The request is sent only when a network connection is reported. Otherwise only the
        // message is shown, the list stays empty and there is no retry.
        if(Util.checkNetworkConnection(getActivity())) {
            getBatteryData();
        }else {
            messageDialog.showDialogBox("Check your network connection!");
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
         return v;
    }

    // background image depends on the selected battery brand
    private void setBackground() {
        // Matching is exact and case-sensitive on the brand name chosen in Fragment1. "AMARON"
        // gets the amaron image, while "Amaron", an empty string or any unlisted brand falls
        // through to the generic battery_list_back background.
        if(Fragment1.battery_brand.equals("AMARON")){
            rel_main.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.amaron));
        }else if (Fragment1.battery_brand.equals("LUMINIOUS")){
            rel_main.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.luminous));
        }else if(Fragment1.battery_brand.equals("EXIDE")){
            rel_main.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.exide));
        }else if (Fragment1.battery_brand.equals("SF SONIC")){
            rel_main.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.sfsonic));
        }else {
            rel_main.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.battery_list_back));
        }
    }

    private void showProgress(){
        progressDialog.showProgressDialog("Please Wait...");
    }

    private void hideProgress(){
        progressDialog.hideProgressDialog();
    }



    /**
     * The progress dialog is shown before the call is queued, and each callback path below ends by
     * hiding it.
     */
    private void getBatteryData(){
        showProgress();
        mAPIService.getBatteryData("batteries",Fragment1.battery_brand,
                Fragment1.category,
                Fragment1.manufactores,
                Fragment1.manufactores_models).enqueue(new Callback<BatteryResult>() {
            @Override
            public void onResponse(Call<BatteryResult> call, Response<BatteryResult> response) {
                // An unsuccessful HTTP status or a null body shows no message and leaves the list
                // empty; hideProgress below still runs for every response.
                if(response.isSuccessful()) {
                    Log.d("call","battery_brand--"+response);
                    if(response.body()!=null){
                        List<BatteryData> list=response.body().getData();
                        // A null data list reports "Battery List Not Found!". An empty non-null
                        // list is bound as it is, so no message appears.
                        if(list!=null){
                            BatteryListAdapetr mAdapter = new BatteryListAdapetr(list);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            battery_list.removeAllViews();
                            battery_list.setLayoutManager(mLayoutManager);
                            battery_list.setAdapter(mAdapter);
                        }else {
                            messageDialog.showDialogBox("Battery List Not Found!");
                        }

                    }
                }
                hideProgress();
            }

            @Override
            public void onFailure(Call<BatteryResult> call, Throwable t) {
                // Retrofit calls this for network errors or problems processing the response. The
                // dialog is closed and a generic "Error" message is shown.
                hideProgress();
                messageDialog.showDialogBox("Error");
                Log.d("he","Unable to submit post to API.");
            }
        });
    }
}
