/*
 * Shows a titled list whose items come from one of three sources, chosen by which extras its start
 * intent carries. The static builders put the title and request type in every intent, then add
 * either a parent category id, a serialized list of items, or a subtitle and scroll position for a
 * quiz review. onCreate picks the source and hands the list to BaseActivity.showRows, which shows
 * each item's toString.
 */
package com.mivavik.questionManage.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivavik.dentistpg.data.db.model.MainCategory;
import com.mivavik.dentistpg.data.db.model.SubCategoryView;
import com.mivavik.dentistpg.data.db.model.questions.Link;
import com.mivavik.dentistpg.ui.base.BaseActivity;
import com.mivavik.dentistpg.ui.bottom.DataProvider;
import com.mivavik.questionManage.utils.ResourceManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists what it is given: the items in its intent, a parent's categories (Quiz and Questions),
 * or ResourceManager.quizzes for a quiz review.
 */
public class DetailsActivity extends BaseActivity {
    private static final String TITLE = "title", SUBTITLE = "subtitle", TYPE = "requestType", ITEMS = "items",
            PARENT_ID = "parentCategoryId", POSITION = "position";

    private static Intent intent(Context context, String title, String requestType) {
        return new Intent(context, DetailsActivity.class).putExtra(TITLE, title).putExtra(TYPE, requestType);
    }

    /**
     * Any Serializable ArrayList fits here, so categories, child category views and links share
     * the one ITEMS extra.
     */
    private static Intent withItems(Context context, ArrayList<? extends Serializable> items, String title, String requestType) {
        return intent(context, title, requestType).putExtra(ITEMS, items);
    }

    public static Intent getStartIntent(Context context, String parentCategoryId, String title, String requestType) {
        return intent(context, title, requestType).putExtra(PARENT_ID, parentCategoryId);
    }

    public static Intent getStartIntentWithSubCategoryViews(Context context, ArrayList<SubCategoryView> subCategoryViews,
                                                            String title, String requestType) {
        return withItems(context, subCategoryViews, title, requestType);
    }

    public static Intent getStartIntentWithMainCategories(Context context, ArrayList<MainCategory> mainCategories,
                                                          String title, String requestType) {
        return withItems(context, mainCategories, title, requestType);
    }

    public static Intent getStartIntentExpand(Context context, ArrayList<Link> expands, String title, String requestType) {
        return withItems(context, expands, title, requestType);
    }

    public static Intent getStartIntentQuizReview(Context context, String categoryName, String requestType,
                                                  String categoryTitle, int position) {
        // No items or parent id are sent here, so onCreate falls through to
        // ResourceManager.quizzes and scrolls to the given position.
        return intent(context, categoryName, requestType).putExtra(SUBTITLE, categoryTitle).putExtra(POSITION, position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The parent id is checked first, so an intent holding both extras lists the parent's
        // categories from the database; an intent with neither shows ResourceManager.quizzes.
        List<?> items = intent.hasExtra(PARENT_ID) ? DataProvider.getMainCategories(this, intent.getStringExtra(PARENT_ID))
                : intent.hasExtra(ITEMS) ? (List<?>) intent.getSerializableExtra(ITEMS) : ResourceManager.quizzes;
        // Without a POSITION extra the list starts at row 0.
        showRows(intent.getStringExtra(TITLE), items, intent.getIntExtra(POSITION, 0));
        // Only a quiz-review intent carries a subtitle; for the others the extra is null and no
        // subtitle text is shown.
        getSupportActionBar().setSubtitle(intent.getStringExtra(SUBTITLE));
    }
}
