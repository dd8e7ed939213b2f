/*
 * Starts the app's main screen by placing the home fragment, opened at position 0, into the
 * layout's container.
 */
package com.mivavik.dentistpg.ui.bottom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivavik.dentistpg.R;
import com.mivavik.dentistpg.ui.base.BaseActivity;
import com.mivavik.dentistpg.ui.home.HomeFragment;

/** The launcher: a toolbar over the home screen. */
public class BottomTabsActivity extends BaseActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, BottomTabsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_tabs);
        // On recreation the fragment manager restores the existing fragment itself, so it is added
        // only on the first creation, to avoid a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, HomeFragment.Companion.newInstance(0)).commit();
        }
    }
}
