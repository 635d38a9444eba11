/*
 * A four-step battery filter screen. The brand and category spinners are filled from lists that
 * DashboardActivity holds statically. Choosing a category fetches its manufacturers, and choosing
 * a manufacturer fetches its models; each arrives through an asynchronous Retrofit call that
 * refills the next spinner. Every choice is kept in a public static string, which Fragment2 reads
 * after the search button confirms that all four are set. Picking a new category or manufacturer
 * clears the choices below it, so an old model cannot be paired with a new category.
 */
package app.demo.joshi.com.batterybecho.Fragments;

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

import app.demo.joshi.com.batterybecho.Activity.ChangePassword;
import app.demo.joshi.com.batterybecho.Activity.DashboardActivity;
import app.demo.joshi.com.batterybecho.Adapter.BatteryBrandAdapter;
import app.demo.joshi.com.batterybecho.Adapter.CategoryAdapter;
import app.demo.joshi.com.batterybecho.Adapter.ManufactureListAdapter;
import app.demo.joshi.com.batterybecho.Adapter.ManufactureModelListAdapter;
import app.demo.joshi.com.batterybecho.R;
import app.demo.joshi.com.batterybecho.RetrofitClasses.ApiUtils;
import app.demo.joshi.com.batterybecho.RetrofitClasses.Datum;
import app.demo.joshi.com.batterybecho.RetrofitClasses.Record;
import app.demo.joshi.com.batterybecho.RetrofitClasses.RestInterface;
import app.demo.joshi.com.batterybecho.Supportclasses.MessageDialog;
import app.demo.joshi.com.batterybecho.Supportclasses.MyProgressDialog;
import app.demo.joshi.com.batterybecho.Utility.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment1 extends Fragment {
    View v;
    ImageView image_chane;
    private RestInterface mAPIService;
    Spinner spinner1,spinner2,spinner3,spinner4;
    /**
     * Current selections shared statically with Fragment2, which builds its battery query from
     * them. An empty string means nothing has been chosen. They are not reset in onCreateView, so
     * on returning to this screen the earlier values stay until a new pick overwrites them.
     */
    public static String battery_brand = "";
    public static String category = "";
    public static String manufactores = "";
    public static String manufactores_models = "";
    MyProgressDialog progressDialog;
    MessageDialog messageDialog;
    /**
     * Last server results for the manufacturer and model spinners. The listeners map spinner
     * position p to index p-1 here, because position 0 is the "Select" row.
     */
    List<Datum> manufacture_list=null,manufacture_model_list=null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v=inflater.inflate(R.layout.fragment1_layout,container,false);

        // Reset on every view creation; after that, only the network callbacks in getManufactures
        // and getManufacturesModel fill these lists.
        manufacture_list=null;
        manufacture_model_list=null;
        spinner1 = v.findViewById(R.id.spinner1);
        spinner2 = v.findViewById(R.id.spinner2);
        spinner3 = v.findViewById(R.id.spinner3);
        spinner4 = v.findViewById(R.id.spinner4);

        mAPIService= ApiUtils.getAPIService();
        progressDialog=new MyProgressDialog(getActivity());
        messageDialog=new MessageDialog(getActivity());
        image_chane=v.findViewById(R.id.image_chane);
        image_chane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),ChangePassword.class));
            }
        });

        v.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search proceeds only when each of the four selections is neither empty nor the
                // "Select" placeholder. If a new category clears the manufacturer, for example,
                // the check fails until a manufacturer and a model are picked again.
                if (!battery_brand.equals("")&&!battery_brand.equals("Select")&&!category.equals("")&&!category.equals("Select")&&
                        !manufactores.equals("")&&!manufactores.equals("Select")&&!manufactores_models.equals("")&&!manufactores_models.equals("Select"))
               {
                   DashboardActivity.setFragment(new Fragment2(),"frag2");
               }else {
                   messageDialog.showDialogBox("Please Select all fields!");
               }
            }
        });

        // The listeners are attached before the adapters below are set, so they are already in
        // place for any selection a spinner reports once it gets an adapter.
        setSpinnerListener();
        // The brand and category spinners get adapters only when DashboardActivity already holds
        // non-empty lists; otherwise they stay empty.
        if (DashboardActivity.battery_brand!=null&&DashboardActivity.battery_brand.size()>0){
            BatteryBrandAdapter adapter_battery=new BatteryBrandAdapter(getActivity(),DashboardActivity.battery_brand);
            spinner1.removeAllViewsInLayout();
            spinner1.setAdapter(adapter_battery);
        }

        if (DashboardActivity.category!=null&&DashboardActivity.category.size()>0){
            CategoryAdapter adapter_category=new CategoryAdapter(getActivity(),DashboardActivity.category);
            spinner2.removeAllViewsInLayout();
            spinner2.setAdapter(adapter_category);
        }

        return v;
    }

    private void setSpinnerListener() {
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
                // position 0 is the "Select" entry
                if(arg2>0){
                    // For example, position 2 stores the name at battery_brand.get(1), the second
                    // brand, while position 0 leaves the previous value unchanged.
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
                if(arg2>0){
                    category=DashboardActivity.category.get(arg2-1).getName();
                    // A new category's manufacturers and models have to be picked again.
                    manufactores = "";
                    manufactores_models = "";
                }

                // This runs for any category event, including position 0, once a category has been
                // chosen earlier, so a report of the "Select" row still refetches manufacturers
                // for the previous category.
                if(!category.equals("")){
                    if(Util.checkNetworkConnection(getActivity())) {
                        if(!category.equals("Select")){
                            getManufactures();
                        }

                    }else{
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
                // Manufacturer picks are read from manufacture_list as filled by getManufactures,
                // using the same p-1 mapping. A new pick clears the model choice before the models
                // are requested.
                if(manufacture_list.size() > 0) {
                    if (arg2 > 0) {
                        manufactores = manufacture_list.get(arg2 - 1).getName();
                        manufactores_models = "";
                    }

                    // Models are requested for the stored manufacturer even when position 0 is
                    // reported, as long as one was chosen before.
                    if (!manufactores.equals("") && !manufactores.equals("Select")) {
                        if (Util.checkNetworkConnection(getActivity())) {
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
                // Only records the model. No request follows, since the model is the last of the
                // four filters.
                if(manufacture_model_list.size() > 0) {
                    if (arg2 > 0) {
                        manufactores_models = manufacture_model_list.get(arg2 - 1).getName();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    private void showProgress(){
        progressDialog.showProgressDialog("Please Wait...");
    }

    private void hideProgress(){
        progressDialog.hideProgressDialog();
    }


    /**
     * Requests the "manufacturers" of the current category. On a successful response with a
     * non-null data list, it replaces manufacture_list and, if that list has items, installs a new
     * adapter on spinner3. An empty list shows "Data Not Available!" but still replaces
     * manufacture_list, so spinner3 keeps its old adapter while its listener sees size zero and
     * ignores picks.
     */
    private void getManufactures(){
        mAPIService.getManufacture("manufacturers",category).enqueue(new Callback<Record>() {
            @Override
            public void onResponse(Call<Record> call, Response<Record> response) {
                if(response.isSuccessful()) {
                    Log.d("call","battery_brand--"+response);
                    if(response.body().getData()!=null){
                        manufacture_list=response.body().getData();

                        if(manufacture_list!=null&&manufacture_list.size()>0){
                            ManufactureListAdapter adapter_manufacture=new ManufactureListAdapter(getActivity(),manufacture_list);
                            spinner3.removeAllViewsInLayout();
                            spinner3.setAdapter(adapter_manufacture);
                        }else {
                            messageDialog.showDialogBox("Data Not Available!");
                        }

                        Log.d("call","category--"+manufacture_list.size());
                    }
                }
            }

            @Override
            public void onFailure(Call<Record> call, Throwable t) {
                // On failure the progress dialog is hidden and the error is only logged. spinner3
                // and manufacture_list keep their previous contents.
                hideProgress();
                Log.d("he","Unable to submit post to API.");
            }
        });
    }

    /**
     * Same flow as getManufactures, but for the "manufacturermodels" of the chosen category and
     * manufacturer; it refills manufacture_model_list and spinner4.
     */
    private void getManufacturesModel(){
        mAPIService.getManufactureModel("manufacturermodels",category,manufactores).enqueue(new Callback<Record>() {
            @Override
            public void onResponse(Call<Record> call, Response<Record> response) {
                if(response.isSuccessful()) {
                    Log.d("call","battery_brand--"+response);
                    if(response.body().getData()!=null){
                        manufacture_model_list=response.body().getData();
                        // Same empty-list case as for manufacturers: the list is replaced,
                        // spinner4 keeps its old adapter, and its listener ignores picks.
                        if(manufacture_model_list!=null&&manufacture_model_list.size()>0){
                            ManufactureModelListAdapter adapter_model=new ManufactureModelListAdapter(getActivity(),manufacture_model_list);
                            spinner4.removeAllViewsInLayout();
                            spinner4.setAdapter(adapter_model);
                        }else {
                            messageDialog.showDialogBox("Data Not Available!");
                        }

                        Log.d("call","category--"+manufacture_model_list.size());
                    }
                }
            }

            @Override
            public void onFailure(Call<Record> call, Throwable t) {
                hideProgress();
                Log.d("he","Unable to submit post to API.");
            }
        });
    }


}
