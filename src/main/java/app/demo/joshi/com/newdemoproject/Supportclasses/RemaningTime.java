/*
 * Date helpers using SimpleDateFormat in the device's default zone unless a zone is set.
 * getRemaningTime subtracts the given dd-MM-yy HH:mm:ss time from getTime's current time in the
 * same pattern and returns whole minutes. convertFormate rewrites yyyy-MM-dd HH:mm:ss as MM-dd-yy
 * HH:mm, and timeConvert moves that shorter form from UTC to another zone. Parse failures yield 0
 * or an empty string.
 */
package app.demo.joshi.com.newdemoproject.Supportclasses;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class RemaningTime {

    // Returns the minutes elapsed since end_date
    public long getRemaningTime(String end_date)
    {
        long minutes = 0;
        Log.d("curent time", "end time-" + end_date);
        String date = getTime();
       SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
        Log.d("def bin convert", "def- date--" + date);
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;

        try {
            Date startDate = dateFormat.parse(date);
            Date endDate = dateFormat.parse(end_date);
            // Positive when end_date is past: a current time of 12:30:00 and an end of 12:00:00 on
            // the same day give 1,800,000 ms.
            long difference = startDate.getTime() - endDate.getTime();

            System.out.println("startDate : " + startDate);
            System.out.println("endDate : "+ endDate);
            System.out.println("different : " + difference);


            // Integer division truncates toward zero: 1,800,000 / 60,000 is 30, 89 seconds gives
            // 1, and a future end date gives a negative count.
            minutes = difference / minutesInMilli;
            Log.d("days", "days--" + minutes);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minutes;
    }

    public String convertFormate(String original_date_time) {
        Log.d("date convert", "original --"+original_date_time);
        String convert_date ="";
        try {
            DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // Seconds are dropped and the year shortened to two digits; any failure returns the
            // empty string.
            DateFormat targetFormat = new SimpleDateFormat("MM-dd-yy HH:mm");
            Date date = originalFormat.parse(original_date_time);
            convert_date = targetFormat.format(date);
            Log.d("date convert", "conert--" + convert_date);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("date convert", "conert--" + convert_date);
        }

        return convert_date;
    }

    // Converts a UTC time to the given time zone
    public String timeConvert(String original_date_time, String timezone) {

        String convert_date ="";
        try {
            SimpleDateFormat gmtFormat = new SimpleDateFormat("MM-dd-yy HH:mm");
            // Parsing as UTC fixes the instant, and formatting in the target zone shifts the
            // clock: 12:00 UTC becomes 17:30 for Asia/Kolkata.
            gmtFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date date = gmtFormat.parse(original_date_time);
            // An unknown zone ID yields GMT, leaving the time unchanged.
            TimeZone tz = TimeZone.getTimeZone(timezone);

            SimpleDateFormat destFormat = new SimpleDateFormat("MM-dd-yy HH:mm");
            destFormat.setTimeZone(tz);
             return destFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convert_date;
    }



    public String getTime() {
        Calendar cal = Calendar.getInstance();

        Date date=cal.getTime();
        String myDate = date.toString();

        Log.d("def", "def- start_date--" + myDate);

         SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
         String start_date = dateFormat.format(date);
        Log.d("def", "def- start_date--" + start_date);
    return start_date;
    }
}
