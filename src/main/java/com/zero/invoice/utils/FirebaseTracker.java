/*
 * Logs an "app_opened" Analytics event at most once every 30 minutes. Before the event, it sets
 * the user id and the user properties for organization, plan, trial state and country. The time of
 * the last logged event is kept in private SharedPreferences, and that time is checked before
 * anything is sent.
 */
package com.zero.invoice.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseTracker {

    private static final String PREF_NAME = "analytics_pref";
    /**
     * Holds the epoch millis of the last logged event. When the key is missing the stored time
     * reads as 0, so a first call logs.
     */
    private static final String KEY_LAST_TRACK = "last_track_time";

    // 30 minutes in millis
    private static final long TRACK_INTERVAL = 30 * 60 * 1000;

    public static void trackAppOpen(
            Context context,
            long organizationId,
            boolean isPaidPlan,
            boolean isTrialUser,
            String country
    ) {
        SharedPreferences prefs =
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        // Example: a last track at 1,000,000 and now at 2,000,000 differ by 1,000,000 ms, which is
        // below 1,800,000, so the call returns early. If the clock moves backwards the difference
        // is negative, and calls keep returning early until 30 minutes past the saved time.
        long lastTrackTime = prefs.getLong(KEY_LAST_TRACK, 0);
        long now = System.currentTimeMillis();

        // ⛔ Not time yet
        if (now - lastTrackTime < TRACK_INTERVAL) {
            return;
        }

        FirebaseAnalytics analytics =
                FirebaseAnalytics.getInstance(context);

        // 🔹 User id
        analytics.setUserId(
                "ORG_" + organizationId
        );

        // 🔹 User properties
        analytics.setUserProperty(
                "organization_id",
                String.valueOf(organizationId)
        );

        analytics.setUserProperty(
                "plan_type",
                isPaidPlan ? "paid" : "free"
        );

        analytics.setUserProperty(
                "trial_user",
                isTrialUser ? "yes" : "no"
        );

        // A null country becomes an empty string here and in the event bundle, so a property value
        // is always set.
        if (country != null) {
            analytics.setUserProperty(
                    "country",
                    country
            );
        } else {
            analytics.setUserProperty(
                    "country",
                    ""
            );
        }

        // 🔹 Event
        Bundle bundle = new Bundle();
        // The event carries the same four values as parameters, attaching them to this event as
        // well as to the user.
        bundle.putString(
                "organization_id",
                String.valueOf(organizationId)
        );
        bundle.putString(
                "plan_type",
                isPaidPlan ? "paid" : "free"
        );
        bundle.putString(
                "trial_user",
                isTrialUser ? "yes" : "no"
        );
        bundle.putString(
                "country",
                country != null ? country : ""
        );

        // The timestamp is written only after logEvent, using a fresh clock reading and an
        // asynchronous apply(). An exception before this point leaves the old time, so the next
        // call tries again.
        analytics.logEvent("app_opened", bundle);

        // ⏱️ Save last track time
        prefs.edit()
                .putLong(KEY_LAST_TRACK, System.currentTimeMillis())
                .apply();
    }
}
