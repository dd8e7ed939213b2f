/*
 * Lists the callbacks through which HomePresenter sends home-screen data, errors, device and sync
 * states, and plan dialogs to the screen.
 */
package com.mivavik.dentistpg.ui.home;

import com.mivavik.dentistpg.data.db.model.Snap;

import java.util.List;

/** What HomePresenter tells the home screen. */
public interface HomeView {
    void homePagesReceived(List<Snap> snaps);

    void onErrorLong(String message);

    void showDeviceChangeDialog();

    void markAppFree(boolean purchased);

    void paidPlanFinished();

    void showFreePlanStarted();

    void showFreePlanAvailPopup();

    void dialogFinishedTFHoursPlan();

    void showSyncInProgressView(boolean show);
}
