/*
 * Shows a list of categories handed over in its intent, under a title from the same intent. The
 * static getStartIntent packs the extras, and onCreate injects the DataManager, unpacks the list
 * and hands both to the shared category Adapter.
 */
package com.mivavik.dentistpg.ui.SubCategory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mivavik.dentistpg.data.DataManager;
import com.mivavik.dentistpg.data.db.model.MainCategory;
import com.mivavik.dentistpg.ui.base.BaseActivity;
import com.mivavik.dentistpg.ui.main.Adapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/** Lists categories as cards, one under another. */
public class SubCategoryActivity extends BaseActivity {
    private static final String CATEGORIES = "categories", TITLE = "title";

    @Inject
    DataManager dataManager;

    public static Intent getStartIntent(Context context, List<MainCategory> categories, String title, String requestType) {
        // The list is copied into an ArrayList because putExtra needs a Serializable value;
        // MainCategory is Serializable, so the whole list travels in the intent.
        return new Intent(context, SubCategoryActivity.class)
                .putExtra(CATEGORIES, new ArrayList<>(categories)).putExtra(TITLE, title);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before dataManager is read below, or it is still null.
        getActivityComponent().inject(this);
        setTitle(getIntent().getStringExtra(TITLE));
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The cast reverses the packing in getStartIntent; the extra is null if the activity was
        // started without that intent.
        list.setAdapter(new Adapter(dataManager, false, false,
                (List<MainCategory>) getIntent().getSerializableExtra(CATEGORIES)));
        setContentView(list);
    }
}
