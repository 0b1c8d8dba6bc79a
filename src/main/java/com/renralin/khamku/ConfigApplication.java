package com.renralin.khamku;

import android.content.Context;

import java.text.DecimalFormat;

/**
 * The texts every screen shares: money amounts and the "time ago" of posts, comments and reviews.
 */
public class ConfigApplication {

    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long MONTH = 30 * DAY;
    private static final long YEAR = 365 * DAY;

    private Context context;

    public ConfigApplication() {
    }

    public ConfigApplication(Context context) {
        this.context = context;
    }

    /** An amount with thousands separators and at most two decimals, e.g. 12500.5 gives "12,500.5". */
    public String format(double amount) {
        return new DecimalFormat("#,##0.##").format(amount);
    }

    /** How long ago, from an age in milliseconds, e.g. 7200000 gives "2 hours ago". */
    public String friendlyTimeDiff(long millis) {
        if (millis < MINUTE) {
            return context.getString(R.string.just_now);
        } else if (millis < HOUR) {
            return context.getString(R.string.minutes_ago, millis / MINUTE);
        } else if (millis < DAY) {
            return context.getString(R.string.hours_ago, millis / HOUR);
        } else if (millis < MONTH) {
            return context.getString(R.string.days_ago, millis / DAY);
        } else if (millis < YEAR) {
            return context.getString(R.string.months_ago, millis / MONTH);
        }
        return context.getString(R.string.years_ago, millis / YEAR);
    }
}
