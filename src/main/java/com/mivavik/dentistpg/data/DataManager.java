package com.mivavik.dentistpg.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import javax.inject.Inject;

/** This install's user and plan state, kept in SharedPreferences. */
public class DataManager {
    public static final long FREE_PLAN_MILLIS = 24 * 60 * 60 * 1000L;
    private static final String PURCHASED = "inAppSubsPurchased", USER = "currentUserUuid",
            FREE_PLAN_START = "freePlanStart";
    private final SharedPreferences preferences;

    @Inject
    public DataManager(Context context) {
        preferences = context.getSharedPreferences("dentistpg", Context.MODE_PRIVATE);
    }

    public boolean isInAppSubsPurchased() {
        return preferences.getBoolean(PURCHASED, false);
    }

    public void setInAppSubsPurchased(boolean purchased) {
        preferences.edit().putBoolean(PURCHASED, purchased).apply();
    }

    /** This install's user, standing in for a sign-in: a random UUID made on first read. */
    public String getCurrentUserUuid() {
        String uuid = preferences.getString(USER, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(USER, uuid).apply();
        }
        return uuid;
    }

    /** 0 when never started, the start in ms while it runs, -1 once it is over. */
    public long getFreePlanStart() {
        return preferences.getLong(FREE_PLAN_START, 0);
    }

    public void setFreePlanStart(long start) {
        preferences.edit().putLong(FREE_PLAN_START, start).apply();
    }

    public boolean isAppPurchasedOrFreeFor24Hour() {
        long start = getFreePlanStart();
        return isInAppSubsPurchased() || (start > 0 && System.currentTimeMillis() - start < FREE_PLAN_MILLIS);
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
