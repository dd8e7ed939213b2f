/*
 * Drives the home screen: it loads the category rows off the main thread and checks this user's
 * online record to decide which plan dialog or state the view shows. A view is attached with
 * onAttach and dropped with onDetach; results arriving after detach are discarded, either by
 * disposing the load or by the null check in the online-record callback. The free plan's state is
 * shared with DataManager: 0 unstarted, a start time while running, -1 once over.
 */
package com.mivavik.dentistpg.ui.home;

import android.content.Context;
import android.provider.Settings;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mivavik.dentistpg.data.DataManager;
import com.mivavik.dentistpg.data.db.model.MainCategory;
import com.mivavik.dentistpg.data.db.model.Snap;
import com.mivavik.dentistpg.ui.bottom.DataProvider;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class HomePresenter {
    private final DataManager dataManager;
    private final Context context;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The view is null after onDetach; startFreePlan assumes one is attached.
     */
    private HomeView view;

    @Inject
    public HomePresenter(DataManager dataManager, Context context) {
        this.dataManager = dataManager;
        this.context = context;
    }

    public void onAttach(HomeView view) {
        this.view = view;
    }

    public void onDetach() {
        // Clearing disposes a pending load, so homePagesReceived is not called on a detached view.
        disposables.clear();
        view = null;
    }

    /** One snap per top-level category, in id order: its name and its child categories. */
    public void loadHomePageItems() {
        disposables.add(Single.fromCallable(() -> {
            List<Snap> snaps = new ArrayList<>();
            // Parent id "0" selects the top-level categories; each costs a second query for its
            // children, all run on the io scheduler.
            for (MainCategory top : DataProvider.getMainCategories(context, "0")) {
                snaps.add(new Snap(top.getCategoryName(), DataProvider.getMainCategories(context, top.getCategoryId())));
            }
            return snaps;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(snaps -> view.homePagesReceived(snaps), error -> view.onErrorLong(error.getMessage())));
    }

    /**
     * Reads this user's online record: the device it is bound to, the progress it holds and its
     * paid plan, then checks the free 24-hour plan.
     */
    public void checkDeviceValidity(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        DatabaseReference user = FirebaseDatabase.getInstance().getReference(DataProvider.USERS)
                .child(dataManager.getCurrentUserUuid());
        user.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot record) {
                // The online callback can arrive after the screen detached, so it stops here then.
                if (view == null) return;
                Object storedDevice = record.child("deviceId").getValue();
                // A record bound to another device blocks this one and skips every plan check.
                if (storedDevice != null && !storedDevice.equals(deviceId)) {
                    view.showDeviceChangeDialog();
                    return;
                }
                // With no device bound yet, this device claims the record, and any online progress
                // is copied into the local quizzes table, with the sync view shown for the
                // duration of that write.
                if (storedDevice == null) {
                    user.child("deviceId").setValue(deviceId);
                    Object progress = record.child("progress").getValue();
                    if (progress != null) {
                        view.showSyncInProgressView(true);
                        DataProvider.setQuizProgress(context, (List<?>) progress);
                        view.showSyncInProgressView(false);
                    }
                }
                Object planExpiry = record.child("planExpiry").getValue();
                long now = System.currentTimeMillis();
                long freePlanStart = dataManager.getFreePlanStart();
                // The checks run in order, and the first match wins: an unexpired online plan;
                // then a local purchase flag with no unexpired online plan, treated as a finished
                // paid plan; then a never-started free plan.
                if (planExpiry != null && ((Number) planExpiry).longValue() > now) {
                    view.markAppFree(true);
                } else if (dataManager.isInAppSubsPurchased()) {
                    view.markAppFree(false);
                    view.paidPlanFinished();
                } else if (freePlanStart == 0) {
                    view.showFreePlanAvailPopup();
                } else if (freePlanStart > 0 && now - freePlanStart >= DataManager.FREE_PLAN_MILLIS) {
                    dataManager.setFreePlanStart(-1);
                    view.dialogFinishedTFHoursPlan();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                if (view != null) view.onErrorLong(error.getMessage());
            }
        });
    }

    public void startFreePlan() {
        // The start time written here is what isAppPurchasedOrFreeFor24Hour and
        // checkDeviceValidity measure 24 hours from.
        dataManager.setFreePlanStart(System.currentTimeMillis());
        view.showFreePlanStarted();
    }

    public void logout() {
        // Clearing the preferences also drops the user UUID, so the next read makes a new user and
        // ends any free plan state.
        dataManager.clear();
    }
}
