/*
 * Builds time and date pattern strings from device settings and parses date strings into epoch
 * milliseconds. Both pattern getters read through the static appContext, which must be set before
 * either is called. Their returned patterns can be passed as the format argument of parseToMillis.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    public static Context appContext;
    public static String getTimeFormat() {
        String timeFormat;
        //判断是否是24小时
        boolean is24HourFormat = DateFormat.is24HourFormat(appContext);
        if (is24HourFormat) {
            timeFormat = "HH:mm";
        } else {
            if (Locale.getDefault().getLanguage().equals("zh")) {
                timeFormat = "aa hh:mm";
            } else {
                timeFormat = "hh:mm aa";
            }
        }
        return timeFormat;
    }

    public static String getDateFormat(){
        String dateFormat = "yyyy-MM-dd";
        // The global setting defaults to 0. Values 0 and any unknown value give yyyy-MM-dd, 1
        // gives dd-MM-yyyy, and 2 gives MM/dd/yyyy.
        int value = Settings.Global.getInt(appContext.getContentResolver(), "talderix_date_format", 0);
        switch (value){
            case 0:
                dateFormat = "yyyy-MM-dd";
                break;
            case 1:
                dateFormat = "dd-MM-yyyy";
                break;
            case 2:
                dateFormat = "MM/dd/yyyy";
                break;
            default:
                dateFormat = "yyyy-MM-dd";
        }
        return dateFormat;
    }
    public static long parseToMillis(String format, String date) {
        // Parsing uses the default locale, so month or AM/PM text in the input must match that
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A ParseException is logged and becomes -1 instead of propagating.
        return d != null ? d.getTime() : -1;
    }
}
