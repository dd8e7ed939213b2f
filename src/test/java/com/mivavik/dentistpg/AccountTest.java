/*
 * Drives the home screen under Robolectric against the Firebase user record and DataManager state,
 * checking sync, the free plan, device changes and plan expiry. Helpers reach the record under
 * DataProvider.USERS by the current user's uuid. They poll with Screens.waitFor until an
 * asynchronous read, toast or dialog appears. Each test seeds the record or DataManager first and
 * then starts home, because the checks run when home starts; nextStarted then shows which activity
 * home launched.
 */
package com.mivavik.dentistpg;

import static com.mivavik.dentistpg.Screens.find;
import static com.mivavik.dentistpg.Screens.nextStarted;
import static com.mivavik.dentistpg.Screens.row;
import static com.mivavik.dentistpg.Screens.startHome;
import static com.mivavik.dentistpg.Screens.waitFor;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mivavik.dentistpg.data.DataManager;
import com.mivavik.dentistpg.ui.bottom.BottomTabsActivity;
import com.mivavik.dentistpg.ui.bottom.DataProvider;
import com.mivavik.dentistpg.ui.purchases.PurchaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The sync button and the checks that run each time the home screen returns. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w2000dp-h4000dp")
public class AccountTest {
    /**
     * One hour in milliseconds; expiries are set an hour either side of now so the check is not
     * near its boundary.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private final Context context = RuntimeEnvironment.getApplication();
    private final DataManager dataManager = new DataManager(context);

    /**
     * Rebuilt on each call, so after a logout it points at the new user's record.
     */
    private DatabaseReference record() {
        return FirebaseDatabase.getInstance().getReference(DataProvider.USERS).child(dataManager.getCurrentUserUuid());
    }

    /**
     * Reads one child once. The arrays let the listener callback hand back the value and a done
     * flag, and this method polls on the flag. onCancelled sets nothing, so a cancelled read
     * leaves the flag unset.
     */
    private Object stored(String name) throws InterruptedException {
        Object[] value = new Object[1];
        boolean[] read = new boolean[1];
        record().child(name).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                read[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        waitFor(() -> read[0]);
        return value[0];
    }

    /**
     * Compares with the latest toast only, so a matching toast is missed once a newer one replaces
     * it.
     */
    private static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits until the newest dialog is showing and has the text somewhere in its view tree, then
     * returns it.
     */
    private static Dialog dialogShowing(String text) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void syncUploadsTheProgressOfASubscriberOnly() throws Exception {
        // Without a subscription, the sync button leads to the purchase screen.
        startHome().findViewById(R.id.fabSync).performClick();
        assertEquals(PurchaseActivity.class.getName(), nextStarted().getComponent().getClassName());

        // An expiry an hour ahead makes the user a subscriber once home reads the record, which is
        // awaited before tapping sync again.
        record().child("planExpiry").setValue(System.currentTimeMillis() + HOUR);
        BottomTabsActivity home = startHome();
        waitFor(dataManager::isInAppSubsPurchased);
        home.findViewById(R.id.fabSync).performClick();
        ((android.support.v7.app.AlertDialog) dialogShowing("Do you want to sync Progress?"))
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("Progress synced!");
        // The uploaded progress must equal the local quiz progress.
        assertEquals(DataProvider.getQuizProgress(context), stored("progress"));
    }

    @Test
    public void theFreePlanStartsFromItsPopupAndUnlocks() throws Exception {
        BottomTabsActivity home = startHome();
        // The popup's OK starts the plan; home then starts itself again and finishes, and the
        // locked card loses its lock.
        dialogShowing("Start free plan").findViewById(R.id.btn_ok).performClick();
        waitForToast("Free 24 plan started...");
        Intent restart = nextStarted();
        assertEquals(BottomTabsActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals(View.GONE, row(startHome(), "Sample Locked Questions").findViewById(R.id.lock).getVisibility());
    }

    @Test
    public void anotherDeviceLogsOutAndRestarts() throws Exception {
        String user = dataManager.getCurrentUserUuid();
        // A deviceId other than this device's makes home ask for confirmation.
        record().child("deviceId").setValue("another-device");
        startHome();
        ((AlertDialog) dialogShowing("Confirmation")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent restart = nextStarted();
        // The restart clears the task and the uuid changes, which shows the user was logged out.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertNotEquals(user, dataManager.getCurrentUserUuid());
    }

    @Test
    public void anExpiredPlanRestartsOnce() throws Exception {
        // The local flag says subscribed, but the record's expiry is an hour past. Home clears the
        // flag and restarts. The second start must show the free-plan popup and start nothing, so
        // the restart happens once.
        dataManager.setInAppSubsPurchased(true);
        record().child("planExpiry").setValue(System.currentTimeMillis() - HOUR);
        startHome();
        waitForToast("Expire time reached");
        assertFalse(dataManager.isInAppSubsPurchased());
        assertEquals(BottomTabsActivity.class.getName(), nextStarted().getComponent().getClassName());
        startHome();
        dialogShowing("Start free plan");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFreePlanOver24HoursEndsOnce() throws Exception {
        // Started 25 hours ago, past the 24-hour free plan; OK resets the start to -1 and restarts
        // home.
        dataManager.setFreePlanStart(System.currentTimeMillis() - 25 * HOUR);
        startHome();
        dialogShowing("Your free 24 hours are over.").findViewById(R.id.btn_ok).performClick();
        assertEquals(-1, dataManager.getFreePlanStart());
        assertEquals(BottomTabsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Cleared so that only the second start's dialogs are checked for the over message.
        ShadowDialog.reset();
        startHome();
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> find(dialog.getWindow().getDecorView(), "Your free 24 hours are over.") != null));
    }

    @Test
    public void aNewDeviceRestoresTheRecordsProgress() throws Exception {
        // One progress row for quiz 2; once restored, state reads it as
        // attempted/userTime/usersAnsweres, so "1/30/b" at index 1 of category "21".
        Map<String, Object> row = new HashMap<>();
        row.put("quizId", "2");
        row.put("attempted", "1");
        row.put("userTime", "30");
        row.put("usersAnsweres", "b");
        record().child("progress").setValue(singletonList(row));
        // A new ANDROID_ID stands for the new device; home restores the progress and writes this
        // id into the record.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "this-device");
        startHome();
        waitForToast("Progress synced successfully");
        assertEquals("1/30/b", QuizTest.state(DataProvider.getQuizzes(context, "21").get(1)));
        assertEquals("this-device", stored("deviceId"));
    }
}
