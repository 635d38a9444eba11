/*
 * Lets the user pick a date and requests a discount for the battery "id" passed in from Fragment3.
 * The picked date is kept both in the dop label and in the date field as a dd/MM/yyyy string. The
 * calculate button checks connectivity and that date and id are non-empty, and only then does
 * getCalculate send a "prorata" request with id and date through the Retrofit RestInterface. The
 * first string of the response's data list is shown in edit_discount, while a progress dialog
 * covers the request until its callback runs. A banner ad is loaded with each new view.
 */
package app.demo.joshi.com.newdemoproject.Fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.demo.joshi.com.newdemoproject.R;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.ApiUtils;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.DiscountResult;
import app.demo.joshi.com.newdemoproject.RetrofitClasses.RestInterface;
import app.demo.joshi.com.newdemoproject.Supportclasses.MessageDialog;
import app.demo.joshi.com.newdemoproject.Supportclasses.MyProgressDialog;
import app.demo.joshi.com.newdemoproject.Utility.Util;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment4 extends Fragment {
    View v;
    Button btn_back;
    MyProgressDialog progressDialog;
    MessageDialog messageDialog;
    TextView dop;
    RelativeLayout rel_main;
    TextView edit_discount;
    String id = "";
    /**
     * Remembers the last picked date so the picker reopens on it; before any pick it holds the
     * current date.
     */
    Calendar myCalendar = Calendar.getInstance();
    private RestInterface mAPIService;
    private AdView mAdView;
    /**
     * Stays empty until the user picks a date; the calculate button treats empty as no date
     * chosen.
     */
    String date ="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment4_layout, container, false);
        rel_main = v.findViewById(R.id.rel_main);
        setBackground();
        mAdView = v.findViewById(R.id.adView);
        mAPIService = ApiUtils.getAPIService();
        progressDialog = new MyProgressDialog(getActivity());
        messageDialog = new MessageDialog(getActivity());
        dop = v.findViewById(R.id.dop);
        edit_discount = v.findViewById(R.id.edit_discount);
        dop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(dop);
            }
        });
        v.findViewById(R.id.btn_calculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.checkNetworkConnection(getActivity())) {
                    // An empty date and an empty id both lead to the same "Select Date First"
                    // message; only a non-empty pair reaches getCalculate.
                    if(date.equals("")||id.equals("")){
                        messageDialog.showDialogBox("Select Date First");
                    }else{
                        getCalculate();
                    }
                } else
                    messageDialog.showDialogBox("Check your network connection!");
            }
        });
        btn_back = v.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Read after the listeners are attached; they still see this value because they read the
        // id field only when clicked.
        id = getArguments().getString("id");
        Log.d("id", "id--" + id);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return v;
    }

    /**
     * Opens a DatePickerDialog seeded from myCalendar; on confirmation the listener stores the
     * choice in myCalendar, formats it and writes the text to both the given TextView and the date
     * field.
     */
    private void showDatePicker(final TextView textView) {
        final DatePickerDialog.OnDateSetListener d = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // DatePicker months run from 0 to 11, so one is added, and only after myCalendar
                // has been set with the raw value it expects.
                monthOfYear = monthOfYear + 1;
                String y = "" + year;
                String d = "";
                String m = "";
                // Pads day and month to two digits: dayOfMonth 5 with monthOfYear 2 becomes "05"
                // and "03" after the increment, giving "05/03/" followed by the year, which is not
                // padded.
                if (dayOfMonth < 10)
                    d = "0" + dayOfMonth;
                else
                    d = "" + dayOfMonth;
                if (monthOfYear < 10)
                    m = "0" + monthOfYear;
                else
                    m = "" + monthOfYear;
                textView.setText(d + "/" + m + "/" + y);
                date = d + "/" + m + "/" + y;

            }
        };
        new DatePickerDialog(getActivity(), d, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Chooses the background from the static Fragment1.battery_brand by exact, case-sensitive
     * match; any unmatched brand gets battery_list_back.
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
     * Sends "prorata", id and date asynchronously through enqueue, so the method returns at once
     * and the result arrives later in the callback.
     */
    private void getCalculate() {
        showProgress();
        mAPIService.calculate("prorata",id,date).enqueue(new Callback<DiscountResult>() {
            @Override
            public void onResponse(@NonNull Call<DiscountResult> call, @NonNull Response<DiscountResult> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        List<String> discount = response.body().getData();
                        // Only the first element is used; a null or empty list, an unsuccessful
                        // status or a null body leave edit_discount unchanged, with no message to
                        // the user.
                        if (discount != null && discount.size() > 0) {
                            edit_discount.setText(discount.get(0));
                        }
                    }
                }
                // Sits after all the checks so the dialog is dismissed for every response,
                // successful or not; onFailure dismisses it when the call itself fails.
                hideProgress();
            }

            @Override
            public void onFailure(@NonNull Call<DiscountResult> call, @NonNull Throwable t) {
                hideProgress();
                Log.d("he", "Unable to submit post to API.");
            }
        });
    }




}
