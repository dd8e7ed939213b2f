/*
 * Reads the launch intent from the package manager and builds that activity through its full
 * lifecycle. It then waits on the Screens.waitFor loop until the home list has rows, and walks
 * each row's nested RecyclerView to print section titles and card details.
 */
package com.mivavik.dentistpg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The README's start: launches the manifest's launcher activity under Robolectric and prints what
 * the home screen shows. Run with -Dtest=StartApp; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w2000dp-h4000dp")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher is resolved by class name from the intent, so the printout follows
        // whichever activity the manifest marks as launcher.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView snaps = activity.findViewById(R.id.recyclerview);
        // Child views may not exist right after setup, and without this wait the loop below could
        // print no sections.
        Screens.waitFor(() -> snaps.getChildCount() > 0);
        System.out.println("\n" + ((android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // Only children the RecyclerView has laid out are visited, so the tall screen size in
        // Config decides how many rows and cards get printed.
        for (int i = 0; i < snaps.getChildCount(); i++) {
            View snap = snaps.getChildAt(i);
            System.out.println("\n== " + ((TextView) snap.findViewById(R.id.snapTextView)).getText() + "  [View all]");
            RecyclerView cards = snap.findViewById(R.id.snapRecyclerView);
            for (int j = 0; j < cards.getChildCount(); j++) {
                View card = cards.getChildAt(j);
                TextView description = card.findViewById(R.id.descrption);
                System.out.println("   " + ((TextView) card.findViewById(R.id.nameTextView)).getText()
                        + (description.getVisibility() == View.VISIBLE ? " - " + description.getText() : "")
                        + (card.findViewById(R.id.lock).getVisibility() == View.VISIBLE ? "  (locked)" : ""));
            }
        }
    }
}
