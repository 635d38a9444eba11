/*
 * Lets the user pick a date, then asks the server for a discount on the battery named by the "id"
 * argument and shows the first returned value in edit_discount. Tapping dop opens a date picker
 * that stores the choice both as dd/mm/yyyy text in date and in myCalendar. The calculate button
 * first checks the network, then checks that date and id are non-empty, and only then calls
 * getCalculate. A progress dialog covers the request and is closed on success, error response and
 * failure alike.
 */
package app.demo.joshi.com.batterybecho.Fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.demo.joshi.com.batterybecho.R;
import app.demo.joshi.com.batterybecho.RetrofitClasses.ApiUtils;
import app.demo.joshi.com.batterybecho.RetrofitClasses.DiscountResult;
import app.demo.joshi.com.batterybecho.RetrofitClasses.RestInterface;
import app.demo.joshi.com.batterybecho.Supportclasses.MessageDialog;
import app.demo.joshi.com.batterybecho.Supportclasses.MyProgressDialog;
import app.demo.joshi.com.batterybecho.Utility.Util;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment4 extends Fragment {
    TextView dop,edit_discount;
    Button btn_back;
    View v;
    RelativeLayout rel_main;
    MessageDialog messageDialog;
    private AdView mAdView;
    private RestInterface mAPIService;
    MyProgressDialog progressDialog;
    String id = "";
    /**
     * Keeps the last picked date so the picker reopens on it; before any pick it holds the current
     * date.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Stays empty until a date is picked; the calculate handler treats empty as no date chosen
     * yet.
     */
    String date = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
                    // Both checks share one message, so an empty id also shows the prompt to
                    // select a date.
                    if(date.equals("")||id.equals("")){
                        messageDialog.showDialogBox("Select Date First");
                    }else{
                        getCalculate();
                    }
                } else {
                    messageDialog.showDialogBox("Check your network connection!");
                }
            }
        });
        btn_back = v.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Arguments must carry a non-null "id", since the calculate handler calls id.equals on it.
        id = getArguments().getString("id");
        Log.d("id", "id--" + id);


        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        return v;
    }

    /**
     * The given TextView shows the formatted date, while the listener also writes the date field
     * that getCalculate later sends.
     */
    private void showDatePicker(final TextView textView) {
        DatePickerDialog.OnDateSetListener d = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                // Set before the month is shifted, because Calendar uses the same zero-based month
                // the picker supplies.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // picker months are zero-based; the date is sent as dd/mm/yyyy
                monthOfYear = monthOfYear + 1;
                String y = year + "";
                String d, m;
                d = dayOfMonth + "";
                // Pads day and month to two digits; for example dayOfMonth 5 and monthOfYear 2
                // become "05" and "03", giving "05/03/" followed by the year.
                if (dayOfMonth < 10)
                    d = "0" + d;
                if (monthOfYear < 10)
                    m = "0" + monthOfYear;
                else
                    m = monthOfYear + "";
                String da = d + "/" + m + "/" + y;
                textView.setText(da);
                date=da;
            }
        };

        // Opens at myCalendar's year, month and day, so it shows today at first and the last
        // choice afterwards.
        new DatePickerDialog(getActivity(), d, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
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

    private void getCalculate() {
        showProgress();
        // Sends the fixed "prorata" value with id and date; the call is asynchronous, and Retrofit
        // on Android runs these callbacks on the main thread, so they may touch views directly.
        mAPIService.calculate("prorata", id, date).enqueue(new Callback<DiscountResult>() {
            @Override
            public void onResponse(Call<DiscountResult> call, Response<DiscountResult> response) {

                // An error status, a null body or an empty data list leaves edit_discount
                // unchanged; only the first list entry is ever shown.
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        List<String> discount = response.body().getData();
                        if (discount != null && discount.size() > 0) {
                            edit_discount.setText(discount.get(0));
                        }
                    }
                }

                // Placed outside the checks so the dialog closes for every server response, not
                // only those that carry data.
                hideProgress();
            }

            @Override
            public void onFailure(Call<DiscountResult> call, Throwable t) {
                hideProgress();
                // A network or conversion failure is only logged; the user sees nothing beyond the
                // progress dialog closing.
                Log.d("he", "Unable to submit post to API.");
            }
        });
    }

}
