/*
 * Drives DashboardActivity against the test API server: logging in, filling the four spinners in
 * order, searching, and moving between the fragments the dashboard pushes, named first, frag2 and
 * frag3 on its back stack. Helpers wait with await because spinner items and search results arrive
 * as replies on the main looper, while select and click run the looper so listeners fire before
 * the next step. top reads the name of the newest back stack entry, which is how the tests tell
 * which screen is showing.
 */
package app.demo.joshi.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.time.LocalDate;

import app.demo.joshi.com.batterybecho.R;

public class DashboardTest extends CopyTest {
    /**
     * Set by openDashboard or by a test itself; the spinner, fragment and top helpers all read
     * through it, so it must be assigned first.
     */
    private FragmentActivity dashboard;

    public DashboardTest(String copy) {
        super(copy);
    }

    /** Logs in and opens the dashboard as the login screen does, once its spinners are filled. */
    private void openDashboard() throws Exception {
        // logIn returns the intent the login screen started, passed on so the dashboard starts as
        // it would after a login.
        Intent intent = logIn("dealer123");
        dashboard = start("Activity.DashboardActivity", intent);
        // spinner2 getting an adapter means the category reply has been shown; the null check
        // first guards against the fragment's views not yet being there.
        await(() -> spinner(R.id.spinner2) != null && spinner(R.id.spinner2).getAdapter() != null);
    }

    private Spinner spinner(int id) {
        return (Spinner) dashboard.findViewById(id);
    }

    private void select(int id, int position) {
        spinner(id).setSelection(position);
        // Running the main looper lets the selection listener and whatever it posts run before the
        // caller goes on.
        idle();
    }

    /** Picks the brand, and the category, manufacturer and model by their positions. */
    private void choose(int brand, int category, int manufacturer, int model) throws Exception {
        select(R.id.spinner1, brand);
        select(R.id.spinner2, category);
        // The manufacturer spinner is filled only after the category reply; getCount() >
        // manufacturer waits until that position exists, e.g. position 2 needs at least 3 entries.
        await(() -> spinner(R.id.spinner3).getAdapter() != null && spinner(R.id.spinner3).getCount() > manufacturer);
        select(R.id.spinner3, manufacturer);
        // The same wait for the model spinner, filled after the manufacturer choice.
        await(() -> spinner(R.id.spinner4).getAdapter() != null && spinner(R.id.spinner4).getCount() > model);
        select(R.id.spinner4, model);
    }

    private FragmentManager fragments() {
        return dashboard.getSupportFragmentManager();
    }

    private String top() {
        // Index count − 1 is the newest entry; on an empty back stack the index would be −1, so
        // callers first make sure a fragment was pushed.
        return fragments().getBackStackEntryAt(fragments().getBackStackEntryCount() - 1).getName();
    }

    /** Searches for AMARON, Four Wheeler, Maruti Suzuki, Swift and opens the one battery found. */
    private void openBattery() throws Exception {
        // Position 1 in every spinner is the first entry after "Select"; the assertions below show
        // brand 1 is AMARON and category 1 Four Wheeler.
        choose(1, 1, 1, 1);
        click(dashboard, R.id.btn_search);
        RecyclerView list = (RecyclerView) dashboard.findViewById(R.id.battery_list);
        // One row laid out means the single result arrived and RecyclerView has bound it.
        await(() -> list.getChildCount() == 1);
        // performClick returns true only if the row has a click listener, which BatteryListAdapetr
        // sets on bind.
        assertTrue(list.getChildAt(0).performClick());
        idle();
    }

    /**
     * Five entries on spinner1 are "Select" at position 0 plus four brand names; top "first" shows
     * the first fragment is on the back stack.
     */
    @Test
    public void dashboardFillsBrandsAndCategories() throws Exception {
        openDashboard();
        assertEquals(5, spinner(R.id.spinner1).getCount());
        assertEquals("Select", spinner(R.id.spinner1).getItemAtPosition(0));
        assertEquals("AMARON", spinner(R.id.spinner1).getItemAtPosition(1));
        assertEquals("Four Wheeler", spinner(R.id.spinner2).getItemAtPosition(1));
        assertEquals("first", top());
    }

    /**
     * Replies that land while the dashboard is stopped are kept in DashboardActivity's static
     * fields; they must show once the activity starts again.
     */
    @Test
    public void repliesThatArriveInTheBackgroundShowOnReturn() throws Exception {
        Intent intent = logIn("dealer123");
        // cls returns Class<?>, so the cast to the activity type needs its unchecked warning
        // silenced.
        @SuppressWarnings("unchecked")
        Class<FragmentActivity> type = (Class<FragmentActivity>) cls("Activity.DashboardActivity");
        ActivityController<FragmentActivity> controller;
        // the stand-in answers in a synchronized method, so holding its lock keeps the replies
        // back until the dashboard has saved its state
        synchronized (api) {
            controller = Robolectric.buildActivity(type, intent).setup();
            // Pause, stop and save state all happen while the lock holds the replies back, so none
            // can arrive while the activity is still running.
            controller.pause().stop().saveInstanceState(new Bundle());
        }
        // DashboardActivity.category turns non-null once the category reply is handled; CopyTest
        // resets it to null before each test, so this waits for this test's reply.
        await(() -> cls("Activity.DashboardActivity").getField("category").get(null) != null);
        // One more idle lets anything else the reply posted run.
        idle();
        // Restarting the stopped activity is where the stored reply has to reach the screen.
        dashboard = controller.start().resume().get();
        assertEquals("first", top());
        assertEquals("Four Wheeler", spinner(R.id.spinner2).getItemAtPosition(1));
    }

    /**
     * With the server stopped before the dashboard starts, the request fails; spinner1 is laid out
     * but never given an adapter.
     */
    @Test
    public void aFailedCallStillShowsTheChoices() throws Exception {
        api.stop();
        // A null intent starts the dashboard without the intent the login screen would send.
        dashboard = start("Activity.DashboardActivity", null);
        await(() -> spinner(R.id.spinner1) != null);
        assertNull(spinner(R.id.spinner1).getAdapter());
    }

    /**
     * choose(1, 1, 2, 1) picks Hyundai as manufacturer, whose model list has two entries, "Select"
     * and i20.
     */
    @Test
    public void categoryThenManufacturerLoadTheNextChoices() throws Exception {
        openDashboard();
        choose(1, 1, 2, 1);
        assertEquals("Hyundai", spinner(R.id.spinner3).getSelectedItem());
        assertEquals(2, spinner(R.id.spinner4).getCount());
        assertEquals("i20", spinner(R.id.spinner4).getSelectedItem());
        // another category drops the manufacturer and model picked for the first
        select(R.id.spinner2, 2);
        // Honda at position 1 shows the manufacturer list was reloaded for category 2.
        await(() -> "Honda".equals(spinner(R.id.spinner3).getItemAtPosition(1)));
        click(dashboard, R.id.btn_search);
        // Checked right after the click, so this dialog comes without waiting on a reply.
        assertEquals("Please Select all fields!", dialogMessage());
        select(R.id.spinner2, 4);
        // The dialog for category 4 follows a reply, so it is awaited rather than checked at once.
        awaitDialog("Data Not Available!");
    }

    /**
     * A search with nothing picked is refused at once; a full choice pushes frag2 and lists one
     * battery on AMARON's drawable.
     */
    @Test
    public void searchListsTheMatchingBatteriesOnTheBrandsBackground() throws Exception {
        openDashboard();
        click(dashboard, R.id.btn_search);
        assertEquals("Please Select all fields!", dialogMessage());
        choose(1, 1, 1, 1);
        click(dashboard, R.id.btn_search);
        // frag2 is on top right after the click, before the list is awaited, so the fragment is
        // pushed ahead of its data.
        assertEquals("frag2", top());
        RecyclerView list = (RecyclerView) dashboard.findViewById(R.id.battery_list);
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // getDrawable returns a new Drawable on each call, so the backgrounds are compared by
        // their shared ConstantState, not by identity.
        assertEquals(dashboard.getResources().getDrawable(R.drawable.amaron).getConstantState(),
                dashboard.findViewById(R.id.rel_main).getBackground().getConstantState());
    }

    /**
     * Brand position 2 with Hyundai and i20 gives an empty result, reported in a dialog once the
     * reply arrives.
     */
    @Test
    public void aSearchWithNoBatteryFoundSaysSo() throws Exception {
        openDashboard();
        choose(2, 1, 2, 1);
        click(dashboard, R.id.btn_search);
        awaitDialog("Battery List Not Found!");
    }

    /**
     * A search answered with status 500 must still close the wait dialog it opened.
     */
    @Test
    public void aServerErrorOnTheSearchEndsTheWait() throws Exception {
        openDashboard();
        choose(1, 1, 1, 1);
        // Port 0 lets the system pick a free port, and backlog 0 asks for the default.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            // Length −1 sends the 500 status with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        broken.start();
        // RetrofitClient.getClient reads api.base.url each time it builds a client, so a request
        // built after this point goes to the server answering 500, while the earlier choices came
        // from the test API.
        System.setProperty("api.base.url", "http://127.0.0.1:" + broken.getAddress().getPort() + "/api/");
        try {
            click(dashboard, R.id.btn_search);
            Dialog wait = ShadowDialog.getLatestDialog();
            // The latest dialog right after the click is the wait dialog the search shows.
            assertTrue(wait instanceof ProgressDialog);
            await(() -> !wait.isShowing());
        } finally {
            // Stopped with no delay in finally, so the port is freed even when an assertion fails.
            broken.stop(0);
        }
    }

    /**
     * A row's click pushes frag3 with the tapped battery's id; btn_back pops back to the list.
     */
    @Test
    public void aBatteryRowOpensItsMenuAndBackReturns() throws Exception {
        openDashboard();
        openBattery();
        assertEquals("frag3", top());
        Fragment menu = fragments().findFragmentById(R.id.dashboard_fragment);
        // The one battery listed has id "1", which BatteryListAdapetr puts under "id" in the
        // fragment's arguments.
        assertEquals("1", menu.getArguments().getString("id"));
        click(dashboard, R.id.btn_back);
        assertEquals("frag2", top());
    }

    /**
     * The discount screen needs a purchase date before it calculates, then shows a pro-rata amount
     * for a battery bought six months ago.
     */
    @Test
    public void proRataDiscountForThePurchaseDate() throws Exception {
        openDashboard();
        openBattery();
        click(dashboard, R.id.btn_2);
        click(dashboard, R.id.btn_calculate);
        // Calculating before a date is picked is refused at once.
        assertEquals("Select Date First", dialogMessage());
        click(dashboard, R.id.dop);
        // Six months before today; the expected discount below depends on this gap.
        LocalDate bought = LocalDate.now().minusMonths(6);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run 0 to 11 while getMonthValue runs 1 to 12, hence the − 1.
        picker.updateDate(bought.getYear(), bought.getMonthValue() - 1, bought.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The field shows day/month/year with a two-digit day and month, e.g. day 5 of month 3
        // shows as 05/03/ followed by the year.
        assertEquals(String.format("%02d/%02d/%d", bought.getDayOfMonth(), bought.getMonthValue(), bought.getYear()),
                text(dashboard, R.id.dop));
        // 4800 × 42 / 48 = 4200: each of the 48 months is worth 100, and the 42 left after six
        // months give 4200.
        click(dashboard, R.id.btn_calculate);
        // MRP 4800 with 42 of its 48 warranty months left
        await(() -> "4200".equals(text(dashboard, R.id.edit_discount)));
    }

    /**
     * The sale screen shows the MRP and two minimum sale prices of the opened battery.
     */
    @Test
    public void saleDetailsOfTheBattery() throws Exception {
        openDashboard();
        openBattery();
        click(dashboard, R.id.btn_1);
        // The MRP arrives with a reply, so it is awaited; the other two fields are read only once
        // it shows.
        await(() -> "4800".equals(text(dashboard, R.id.text_mrp_show)));
        assertEquals("3900", text(dashboard, R.id.text_min_sal_withold));
        assertEquals("4500", text(dashboard, R.id.text_min_sal_outold));
    }

    /**
     * Back on the first fragment leaves the app by starting an intent with the home category.
     */
    @Test
    public void backOnTheFirstScreenGoesHome() throws Exception {
        openDashboard();
        dashboard.onBackPressed();
        assertTrue(shadowOf(dashboard).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
