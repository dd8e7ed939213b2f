package com.mivavik.dentistpg.di;

import android.content.Context;

import com.mivavik.dentistpg.ui.SubCategory.SubCategoryActivity;
import com.mivavik.dentistpg.ui.home.HomeFragment;

import dagger.BindsInstance;
import dagger.Component;

/** Injects an activity's screens; the context it is made with is that activity. */
@Component
public interface ActivityComponent {
    void inject(HomeFragment fragment);

    void inject(SubCategoryActivity activity);

    @Component.Factory
    interface Factory {
        ActivityComponent create(@BindsInstance Context context);
    }
}
