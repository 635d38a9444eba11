/*
 * Search form with four cascading spinners. Battery brand and category come from lists already
 * held by DashboardActivity; picking a category loads its manufacturers from the API, and picking
 * a manufacturer loads its models. Each choice is stored in a public static string, which
 * Fragment2 reads to build its battery query. Spinner position 0 is never a list item, so position
 * n maps to list index n - 1. The search button opens Fragment2 only when all four values are
 * non-empty and not "Select".
 */
package app.demo.joshi.com.newdemoproject.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import app.demo.joshi.com.newdemoproject.Activity.ChangePassword;
import app.demo.joshi.com.newdemoproject.Activity.DashboardActivity;
import app.demo.joshi.com.newdemoproject.Adapter.BatteryBrandAdapter;
import app.demo.joshi.com.newdemoproject.Adapter.CategoryAdapter;
import app.demo.joshi.com.newdemoproject.Adapter.ManufactureListAdapter;
import app.demo.joshi.com.newdemoproject.Adapter.ManufactureModelListAdapter;
import app.demo.joshi.com.newdemoproject.R;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.ApiUtils;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.Datum;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.Record;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.RestInterface;
import app.demo.joshi.com.newdemoproject.Supportclasses.MessageDialog;
import app.demo.joshi.com.newdemoproject.Supportclasses.MyProgressDialog;
import app.demo.joshi.com.newdemoproject.Utility.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment1 extends Fragment {

	View v;
	Spinner spinner1, spinner2, spinner3, spinner4;
	private RestInterface mAPIService;
	MyProgressDialog progressDialog;
	MessageDialog messageDialog;
	/**
	 * Static, so Fragment2 can read them, and they keep their values when this fragment's view is
	 * recreated.
	 */
	public static String battery_brand="", category="", manufactores="", manufactores_models="";
	ImageView image_chane;
	/**
	 * Latest API results behind spinners 3 and 4, replaced on each successful response that has
	 * data.
	 */
	List<Datum> manufacture_list=null, manufacture_model_list=null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment1_layout, container, false);
		// Reset on every view creation, while the static choices above are kept.
		manufacture_list=null;
		manufacture_model_list=null;
		spinner1 = v.findViewById(R.id.spinner1);
		spinner2 = v.findViewById(R.id.spinner2);
		spinner3= v.findViewById(R.id.spinner3);
		spinner4= v.findViewById(R.id.spinner4);
		mAPIService = ApiUtils.getAPIService();
		progressDialog=new MyProgressDialog(getActivity());
		messageDialog=new MessageDialog(getActivity());
		image_chane=v.findViewById(R.id.image_chane);
		image_chane.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ChangePassword.class));
			}
		});
		v.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each field must be neither "" nor "Select". For example, brand and category set
				// but manufacturer still "" shows the message instead of navigating.
				if(battery_brand.equals("") || battery_brand.equals("Select") || category.equals("") || category.equals("Select") ||
						manufactores.equals("") || manufactores.equals("Select") || manufactores_models.equals("") || manufactores_models.equals("Select")) {
					messageDialog.showDialogBox("Please Select all fields!");
				} else {
					DashboardActivity.setFragment(new Fragment2(), "frag2");
				}
			}
		});
		// Listeners are attached before the adapters are set, so they also receive the initial
		// position-0 selection that a Spinner reports after getting an adapter.
		setSpinnerListener();
		// An adapter is set only for a non-null, non-empty list; otherwise the spinner is left
		// without one.
		if(DashboardActivity.battery_brand!=null && DashboardActivity.battery_brand.size()>0) {
			BatteryBrandAdapter adapter_battery = new BatteryBrandAdapter(getActivity(), DashboardActivity.battery_brand);
			spinner1.removeAllViewsInLayout();
			spinner1.setAdapter(adapter_battery);
		}
		if(DashboardActivity.category!=null && DashboardActivity.category.size()>0) {
			CategoryAdapter adapter_category = new CategoryAdapter(getActivity(), DashboardActivity.category);
			spinner2.removeAllViewsInLayout();
			spinner2.setAdapter(adapter_category);
		}
		return v;
	}
	
	private void setSpinnerListener() {
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Position 3 picks battery_brand.get(2). Position 0 leaves the stored brand
				// unchanged.
				if(arg2>0) {
						battery_brand = DashboardActivity.battery_brand.get(arg2 - 1).getName();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if(arg2>0) {
					// Position n picks category index n - 1.
					category = DashboardActivity.category.get(arg2 - 1).getName();
					// A new category's manufacturers and models have to be picked again.
					manufactores = "";
					manufactores_models = "";
				}
				// Also runs for position 0. If a category is still stored from earlier (the field
				// is static), its manufacturers are fetched again.
				if(!category.equals("")) {
					// The network check comes before the "Select" check, so with no network the
					// message appears even when the category is "Select".
					if(Util.checkNetworkConnection(getActivity())) {
						if(!category.equals("Select")) {
							getManufactures();
						}
					} else {
						messageDialog.showDialogBox("Check your network connection!");
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Picking a manufacturer clears the model and fetches that manufacturer's models.
				// Position 0 keeps the stored manufacturer and refetches its models if one is set.
				if(manufacture_list.size()>0) {
					if(arg2>0) {
						manufactores = manufacture_list.get(arg2 - 1).getName();
						manufactores_models = "";
					}
					if(!manufactores.equals("") && !manufactores.equals("Select")) {
						if(Util.checkNetworkConnection(getActivity())) {
							getManufacturesModel();
						} else {
							messageDialog.showDialogBox("Check your network connection!");
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {
				// Position n picks model index n - 1. Position 0 keeps the stored model.
				if(manufacture_model_list.size()>0) {
					if(arg2>0) {
						manufactores_models = manufacture_model_list.get(arg2 - 1).getName();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}
	
	private void showProgress() {
		progressDialog.showProgressDialog("Please Wait...");
	}
	
	private void hideProgress() {
		progressDialog.hideProgressDialog();
	}
	
	/**
	 * Requests "manufacturers" for the current category. A non-empty result replaces spinner3's
	 * adapter, an empty one shows a message, and an unsuccessful response does nothing visible.
	 */
	private void getManufactures() {
		mAPIService.getManufacture("manufacturers", category).enqueue(new Callback<Record>() {
			@Override
			public void onResponse(Call<Record> call, Response<Record> response) {
				if (response.isSuccessful()) {
					Log.d("call","battery_brand--" + response);
					if (response.body().getData() != null) {
						manufacture_list=response.body().getData();
						if(manufacture_list!=null && manufacture_list.size()>0) {
							ManufactureListAdapter adapter_manufacture = new ManufactureListAdapter(getActivity(), manufacture_list);
							spinner3.removeAllViewsInLayout();
							spinner3.setAdapter(adapter_manufacture);
						} else {
							messageDialog.showDialogBox("Data Not Available!");
						}
						Log.d("call", "category--" + manufacture_list.size());
					}
				}
			}

			@Override
			public void onFailure(Call<Record> call, Throwable t) {
				hideProgress();
				Log.d("he", "Unable to submit post to API.");
			}
		});
	}

	private void getManufacturesModel() {
		// Same flow as getManufactures, but requests "manufacturermodels" keyed by category and
		// manufacturer, and fills spinner4.
		mAPIService.getManufactureModel("manufacturermodels",category,manufactores).enqueue(new Callback<Record>() {
			@Override
			public void onResponse(Call<Record> call, Response<Record> response) {
				if (response.isSuccessful()) {
					Log.d("call","battery_brand--" + response);
					if (response.body().getData() != null) {
						manufacture_model_list = response.body().getData();
						if(manufacture_model_list!=null && manufacture_model_list.size()>0) {
							ManufactureModelListAdapter adapter_model = new ManufactureModelListAdapter(getActivity(), manufacture_model_list);
							spinner4.removeAllViewsInLayout();
							spinner4.setAdapter(adapter_model);
						} else {
							messageDialog.showDialogBox("Data Not Available!");
						}
						Log.d("call", "category--" + manufacture_model_list.size());
					}
				}
			}

			@Override
			public void onFailure(Call<Record> call, Throwable t) {
				hideProgress();
				Log.d("he", "Unable to submit post to API.");
			}
		});
	}
}
