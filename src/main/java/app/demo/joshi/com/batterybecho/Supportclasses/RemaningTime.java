/*
 * Date helpers built on SimpleDateFormat, with new formatters made on every call. getTime formats
 * now in the same pattern getRemaningTime parses, so the two subtract times directly.
 * convertFormate rewrites timestamps into "MM-dd-yy HH:mm", and timeConvert moves such a value
 * from UTC into a named zone. On a parse failure each method returns its initial value.
 */
package app.demo.joshi.com.batterybecho.Supportclasses;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class RemaningTime {

    // Returns the minutes elapsed from end_date until now
    public long getRemaningTime(String end_date) {
        Log.d("curent time", "end time-" + end_date);
        long minutes = 0;
        String start_date = getTime();
        // Both strings are read in the device's default zone, so end_date must use this pattern
        // and that zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
        Log.d("def bin convert", "def- date--" + start_date);
        try {
            Date startDate = dateFormat.parse(start_date);
            Date endDate = dateFormat.parse(end_date);
            long different = startDate.getTime() - endDate.getTime();
            System.out.println("startDate : " + startDate);
            System.out.println("endDate : " + endDate);
            System.out.println("different : " + different);
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            // Integer division truncates toward zero: now 10:05:30 against an end of 10:00:00
            // gives 330000 ms, or 5 minutes; an end in the future gives a negative count.
            minutes = different / minutesInMilli;
            Log.d("days", "days--" + minutes);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stays 0 when either string fails to parse, which callers cannot tell apart from no
        // difference.
        return minutes;
    }

    public String convertFormate(String date_time) {
        Log.d("date convert", "original --" + date_time);
        String convert_date = "";
        try {

            DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // Seconds are dropped, so an input time of 14:07:59 comes out as 14:07; unparseable
            // input returns "".
            DateFormat targetFormat = new SimpleDateFormat("MM-dd-yy HH:mm");
            Date date = originalFormat.parse(date_time);
            convert_date = targetFormat.format(date);
            Log.d("date convert", "conert--" + convert_date);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("date convert", "conert--" + convert_date);
        }
        return convert_date;
    }

    public String timeConvert(String date, String Start_timezone) {
        SimpleDateFormat sdf = null;
        String strDt = "";
        try {
            sdf = new SimpleDateFormat("MM-dd-yy HH:mm");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date dateTmp = sdf.parse(date);

            // TimeZone.getTimeZone falls back to GMT for an unknown id, which returns the time
            // unchanged; with "Asia/Kolkata", 10:00 UTC becomes 15:30.
            TimeZone destTimeZone = TimeZone.getTimeZone(Start_timezone);
            SimpleDateFormat destFormat = new SimpleDateFormat("MM-dd-yy HH:mm");
            destFormat.setTimeZone(destTimeZone);

            strDt = destFormat.format(dateTmp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDt;
    }

    /**
     * Current time in the device's default zone, in the "dd-MM-yy HH:mm:ss" pattern that
     * getRemaningTime parses.
     */
    public String getTime() {
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        String strDate = date.toString();
        Log.d("def", "def- start_date--" + strDate);

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
        String start_date = dateFormat.format(date);
        Log.d("def", "def- start_date--" + start_date);
        return start_date;
    }
}
