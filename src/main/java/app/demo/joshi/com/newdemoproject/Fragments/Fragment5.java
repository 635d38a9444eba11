/*
 * Fetches and shows details for the battery "id" passed in from Fragment3 as soon as the view is
 * created, on a screen themed by Fragment1's brand. getCalculate sends a "salebattery" request
 * through the Retrofit RestInterface and copies the first Detail's MRP and its two minimum prices,
 * with and without old, into three TextViews. The request starts only when Util reports a network
 * connection; otherwise a message dialog is shown and the fields stay as inflated. A progress
 * dialog covers the request, and a banner ad is loaded with each new view.
 */
package app.demo.joshi.com.newdemoproject.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.demo.joshi.com.newdemoproject.R;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.ApiUtils;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.Detail;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.DetailResult;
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

public class Fragment5 extends Fragment {
    View v;
    Button btn_back;
    String id = "";
    RelativeLayout rel_main;
    TextView text_mrp;
    TextView text_min_sal_outold;
    TextView text_min_sal_withold;
    private RestInterface mAPIService;
    MyProgressDialog progressDialog;
    MessageDialog messageDialog;
    private AdView mAdView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        // Must run before getCalculate below, which puts id into the request; getArguments() must
        // be non-null here.
        id = getArguments().getString("id");
        btn_back = v.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // The request is made once per view creation; the shown code offers no button to fetch
        // again on this screen.
        if (Util.checkNetworkConnection(getActivity()))
            getCalculate();
        else
            messageDialog.showDialogBox("Check your network connection!");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return v;
    }

    /**
     * Picks the background from the static Fragment1.battery_brand by exact, case-sensitive match;
     * any other brand, or a different spelling, gets battery_list_back.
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

    private void showProgress() {
        progressDialog.showProgressDialog("Please Wait...");

    }

    private void hideProgress() {
        progressDialog.hideProgressDialog();
    }


    /**
     * Sends "salebattery" and id asynchronously through enqueue; the progress dialog shown first
     * is dismissed on every path the callback takes.
     */
    private void getCalculate() {
        showProgress();
        mAPIService.getDetail("salebattery", id).enqueue(new Callback<DetailResult>() {
            @Override
            public void onResponse(@NonNull Call<DetailResult> call, @NonNull Response<DetailResult> response) {
                if (response.isSuccessful()) {
                    Log.d("call", "battery_brand--" + response);
                    if (response.body() != null) {
                        List<Detail> detail = response.body().getData();
                        // Only the first Detail is used; a null or empty list, an unsuccessful
                        // status or a null body leave the three TextViews unchanged without
                        // telling the user.
                        if (detail != null && detail.size() > 0) {
                            text_mrp.setText(detail.get(0).getMrp());
                            // text_min_sal_withold takes the with-old price and
                            // text_min_sal_outold the without-old price; swapping these two lines
                            // would swap the labels' meaning.
                            text_min_sal_withold.setText(detail.get(0).getMinimumpricewithold());
                            text_min_sal_outold.setText(detail.get(0).getMinimumpricewithoutold());

                        }
                        Log.d("call", "battery_brand--" + response);
                    }
                }
                hideProgress();
            }

            @Override
            public void onFailure(@NonNull Call<DetailResult> call, @NonNull Throwable t) {
                // Reached when the call itself fails, for example on a network error; the dialog
                // is closed and only a log line is written, so the screen shows nothing new.
                hideProgress();
                Log.d("he", "Unable to submit post to API.");
            }
        });
    }


}
