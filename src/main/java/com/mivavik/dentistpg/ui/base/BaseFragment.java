/*
 * Base for fragments that run setUp once their view exists, reach the hosting activity's Dagger
 * component and show a loading dialog or a short toast.
 */
package com.mivavik.dentistpg.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.mivavik.dentistpg.di.ActivityComponent;

public abstract class BaseFragment extends Fragment {
    public static final String ARGS_INSTANCE = "args_instance";
    private ProgressDialog loading;

    public ActivityComponent getActivityComponent() {
        // The hosting activity must extend BaseActivity, or the cast fails.
        return ((BaseActivity) getActivity()).getActivityComponent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUp(view);
    }

    public void showLoading() {
        // Dismissing the earlier dialog first keeps at most one loading dialog on screen, even
        // when showLoading is called twice.
        hideLoading();
        loading = ProgressDialog.show(getContext(), null, "Loading...", true, false);
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
    }

    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    protected abstract void setUp(View view);
}
