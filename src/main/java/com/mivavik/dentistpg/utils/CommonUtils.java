package com.mivavik.dentistpg.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivavik.dentistpg.ui.bottom.BottomTabsActivity;

public class CommonUtils {

    /** Starts the launcher activity afresh in a new task, with the given extras, and finishes this one. */
    public static void restartApp(Activity activity, Bundle extras) {
        Intent intent = BottomTabsActivity.getStartIntent(activity).putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
