/*
 * Loads sale details for the battery named by the "id" argument as soon as the view is created. It
 * shows the first returned record's MRP and the values of getMinimumpricewithold and
 * getMinimumpricewithoutold in three text views. The request is made only when Util reports a
 * network connection; otherwise a message dialog is shown and the fields keep their layout text.
 * The background follows Fragment1.battery_brand, and a progress dialog spans the request.
 */
package app.demo.joshi.com.batterybecho.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.demo.joshi.com.batterybecho.R;
import app.demo.joshi.com.batterybecho.RetrofitClasses.ApiUtils;
import app.demo.joshi.com.batterybecho.RetrofitClasses.Detail;
import app.demo.joshi.com.batterybecho.RetrofitClasses.DetailResult;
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

public class Fragment5 extends Fragment {

    View v;
    TextView text_mrp, text_min_sal_withold, text_min_sal_outold;
    Button btn_back;
    RelativeLayout rel_main;
    private AdView mAdView;
    MyProgressDialog progressDialog;
    MessageDialog messageDialog;
    String id = "";
    private RestInterface mAPIService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment5_layout, container, false);
        rel_main = v.findViewById(R.id.rel_main);
        setBackground();
        mAdView = v.findViewById(R.id.adView);
        mAPIService = ApiUtils.getAPIService();
        progressDialog = new MyProgressDialog(getActivity());
        messageDialog = new MessageDialog(getActivity());

        text_mrp = v.findViewById(R.id.text_mrp_show);
        text_min_sal_outold = v.findViewById(R.id.text_min_sal_outold);
        text_min_sal_withold = v.findViewById(R.id.text_min_sal_withold);

        // Must run before getCalculate below, which sends id; moving it after that call would send
        // the empty initial value.
        id = getArguments().getString("id");


        btn_back = v.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Checked only once here, with no retry, so without a connection the screen stays without
        // data until its view is created again.
        if (Util.checkNetworkConnection(getActivity())) {
            getCalculate();
        } else {
            messageDialog.showDialogBox("Check your network connection!");
        }

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        return v;
    }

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

    private void showProgress() {
        progressDialog.showProgressDialog("Please Wait...");
    }

    private void hideProgress() {
        progressDialog.hideProgressDialog();
    }

    /**
     * Sends the fixed "salebattery" value together with id and fills the text views from the
     * reply.
     */
    private void getCalculate() {
        showProgress();
        mAPIService.getDetail("salebattery", id).enqueue(new Callback<DetailResult>() {
            @Override
            public void onResponse(Call<DetailResult> call, Response<DetailResult> response) {

                // Only a successful status with a non-empty data list updates the views, and only
                // from the first Detail; every other case leaves them as they were.
                if (response.isSuccessful()) {
                    // Logs the whole Response object, here and again after the body check.
                    Log.d("call", "battery_brand--" + response);
                    if (response.body() != null) {
                        List<Detail> detail = response.body().getData();
                        if (detail != null && detail.size() > 0) {
                            text_mrp.setText(detail.get(0).getMrp());
                            text_min_sal_withold.setText(detail.get(0).getMinimumpricewithold());
                            text_min_sal_outold.setText(detail.get(0).getMinimumpricewithoutold());
                        }

                        Log.d("call", "battery_brand--" + response);
                    }
                }

                // Placed outside the checks so the dialog disappears for every server response,
                // whether or not it had data.
                hideProgress();
            }

            @Override
            public void onFailure(Call<DetailResult> call, Throwable t) {
                // A failure only closes the dialog and logs; no message reaches the user.
                hideProgress();
                Log.d("he", "Unable to submit post to API.");
            }
        });
    }
}
