/*
 * Shows the batteries matching the brand, category, manufacturer and model stored in Fragment1's
 * static fields. It fetches them from the API once when the view is created, provided a network
 * connection exists. The background image is chosen from the selected brand, a banner ad is
 * loaded, and the back button defers to the activity's onBackPressed.
 */
package app.demo.joshi.com.newdemoproject.Fragments;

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

import app.demo.joshi.com.newdemoproject.Adapter.BatteryListAdapetr;
import app.demo.joshi.com.newdemoproject.R;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.ApiUtils;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.BatteryData;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.BatteryResult;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.RestInterface;
import app.demo.joshi.com.newdemoproject.Supportclasses.MessageDialog;
import app.demo.joshi.com.newdemoproject.Supportclasses.MyProgressDialog;
import app.demo.joshi.com.newdemoproject.Utility.Util;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment2 extends Fragment {

	View v;
	private RestInterface mAPIService;
	MyProgressDialog progressDialog;
	MessageDialog messageDialog;
	RecyclerView battery_list;
	Button btn_back;
	RelativeLayout rel_main;
	private AdView mAdView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment2_layout, container, false);
		rel_main=v.findViewById(R.id.rel_main);
		mAdView = v.findViewById(R.id.adView);
		// Must run after rel_main is found, since setBackground draws on it.
		setBackground();
		mAPIService = ApiUtils.getAPIService();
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
		 if(Util.checkNetworkConnection(getActivity()))
			{				 
		     	getBatteryData();
			}
			else {
				   messageDialog.showDialogBox("Check your network connection!");
			  } 
		// The ad is requested whether or not the battery fetch was started.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		return v;
	}
	/**
	 * Compares the brand exactly and case-sensitively. Any other value, including "", gets the
	 * default battery_list_back image.
	 */
	private void setBackground() {
		if(Fragment1.battery_brand.equals("AMARON")) {
			rel_main.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.amaron));
		} else if(Fragment1.battery_brand.equals("LUMINIOUS")) {
			rel_main.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.luminous));
		} else if(Fragment1.battery_brand.equals("EXIDE")) {
			rel_main.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.exide));
		} else if(Fragment1.battery_brand.equals("SF SONIC")) {
			rel_main.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.sfsonic));
		} else {
			rel_main.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.battery_list_back));
		}
	}
	private void showProgress() {
		progressDialog.showProgressDialog("Please Wait...");
	}
	
	private void hideProgress() {
		progressDialog.hideProgressDialog();
	}
	/**
	 * Shows the progress dialog before the request. Both the response and failure callbacks hide
	 * it again.
	 */
	private void getBatteryData() {
		showProgress();
		// Sends query type "batteries" with the four Fragment1 values exactly as stored.
		mAPIService.getBatteryData("batteries",Fragment1.battery_brand, Fragment1.category, Fragment1.manufactores, Fragment1.manufactores_models).enqueue(new Callback<BatteryResult>() {
			@Override
			public void onResponse(Call<BatteryResult> call, Response<BatteryResult> response) {
				if (response.isSuccessful()) {
					Log.d("call","battery_brand--" + response);
					if(response.body()!=null) {
						List<BatteryData> list = response.body().getData();
						// A null list shows "Battery List Not Found!". An empty but non-null list
						// is shown as an empty RecyclerView with no message.
						if (list != null) {
							BatteryListAdapetr mAdapter = new BatteryListAdapetr(list);
							LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
							mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
							battery_list.removeAllViews();
							battery_list.setLayoutManager(mLayoutManager);
							battery_list.setAdapter(mAdapter);
						}
						else
							messageDialog.showDialogBox("Battery List Not Found!");
					}
				}
				// Runs for every response, including an unsuccessful one or one with a null body.
				hideProgress();
			}

			@Override
			public void onFailure(Call<BatteryResult> call, Throwable t) {
				hideProgress();
				// Any transport failure shows the same generic "Error" message.
				messageDialog.showDialogBox("Error");
				Log.d("he", "Unable to submit post to API.");
			}
		});
	}
}
