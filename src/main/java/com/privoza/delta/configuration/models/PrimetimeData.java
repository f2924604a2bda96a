/*
 * Holds one prime time start for each weekday, read by the field names sun through sat, and turns
 * today's value into a Date on the current day.
 */
package com.privoza.delta.configuration.models;

import java.util.Calendar;
import java.util.Date;

public class PrimetimeData {

    int sun;
    int mon;
    int tue;
    int wed;
    int thu;
    int fri;
    int sat;

    // Each weekday value is the prime time start in seconds after midnight
    Date getPrimeTime() {
        // Starts from the current moment in the default time zone and locale; only the hour,
        // minute and second are overwritten below.
        Calendar cal = Calendar.getInstance();
        // Lenient mode lets a second count above 59 roll into minutes and hours; for example,
        // wed=72000 with hour and minute at 0 becomes 20:00:00 today, and 90000 becomes 01:00:00
        // tomorrow.
        cal.setLenient(true);
        int seconds = 0;
        // A day whose field was missing from the JSON holds 0, which yields midnight.
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY: {
                seconds = sun;
                break;
            }
            case Calendar.MONDAY: {
                seconds = mon;
                break;
            }
            case Calendar.TUESDAY: {
                seconds = tue;
                break;
            }
            case Calendar.WEDNESDAY: {
                seconds = wed;
                break;
            }
            case Calendar.THURSDAY: {
                seconds = thu;
                break;
            }
            case Calendar.FRIDAY: {
                seconds = fri;
                break;
            }
            case Calendar.SATURDAY: {
                seconds = sat;
                break;
            }
        }

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, seconds);

        return cal.getTime();
    }

}
