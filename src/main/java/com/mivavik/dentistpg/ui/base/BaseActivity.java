/*
 * Gives each activity a lazily built Dagger component, made with that activity as its Context, and
 * a helper that fills the screen with a one-line-per-item list.
 */
package com.mivavik.dentistpg.ui.base;

import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivavik.dentistpg.di.ActivityComponent;
import com.mivavik.dentistpg.di.DaggerActivityComponent;

import java.util.List;

public class BaseActivity extends AppCompatActivity {
    private ActivityComponent activityComponent;

    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) activityComponent = DaggerActivityComponent.factory().create(this);
        return activityComponent;
    }

    /** Shows the title and one row per item, scrolled to the given position. */
    protected void showRows(CharSequence title, List<?> rows, int position) {
        setTitle(title);
        ListView list = new ListView(this);
        // ArrayAdapter shows each item's toString, which is why the model classes return their
        // display text there.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setSelection(position);
        setContentView(list);
    }
}
