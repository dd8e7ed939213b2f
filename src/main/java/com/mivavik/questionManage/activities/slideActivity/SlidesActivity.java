/*
 * Builds the intents that open the slide screen and, on creation, picks the rows to show from
 * them. Every factory goes through intent(), which always sets the title, request type and start
 * position. withSlides adds a serializable list, and the More and Help factories also add
 * categories. onCreate reads the slides extra if the key is present, else the categories extra.
 * Only when that yields null does it fall back to ResourceManager's static lists, so those lists
 * must be filled before a start that carries no list.
 */
package com.mivavik.questionManage.activities.slideActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivavik.dentistpg.data.db.model.MainCategory;
import com.mivavik.dentistpg.data.db.model.questions.Bullet;
import com.mivavik.dentistpg.data.db.model.questions.Link;
import com.mivavik.dentistpg.data.db.model.questions.Terminology;
import com.mivavik.dentistpg.ui.base.BaseActivity;
import com.mivavik.questionManage.model.More;
import com.mivavik.questionManage.utils.ResourceManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages through what it is given, from the given position: the slides in its intent, else the
 * categories of a hand-built intent ("mainCategories"), else ResourceManager's questions or quizzes.
 */
public class SlidesActivity extends BaseActivity {
    /**
     * Extra keys shared by the factories and onCreate; the tests read "selectedPosition" and
     * "requestType" from started intents by these literal strings.
     */
    private static final String TITLE = "categoryName", SUBTITLE = "categoryTitle", TYPE = "requestType",
            POSITION = "selectedPosition", SLIDES = "slides", CATEGORIES = "mainCategories";

    /**
     * Base of every factory and carries no list, so onCreate falls back to ResourceManager unless
     * the caller adds one.
     */
    private static Intent intent(Context context, String title, String requestType, int position) {
        return new Intent(context, SlidesActivity.class).putExtra(TITLE, title).putExtra(TYPE, requestType)
                .putExtra(POSITION, position);
    }

    /**
     * Stores the list as one Serializable extra; onCreate casts it back to List, which the
     * ArrayList parameter guarantees.
     */
    private static Intent withSlides(Context context, String title, int position, String requestType,
                                     ArrayList<? extends Serializable> slides) {
        return intent(context, title, requestType, position).putExtra(SLIDES, slides);
    }

    /**
     * filter is not stored; with no list, the screen shows ResourceManager.lastSelectedQuestions
     * when requestType is "Questions", else ResourceManager.quizzes.
     */
    public static Intent getStartIntent(Context context, String categoryName, String requestType, String filter, int position) {
        return intent(context, categoryName, requestType, position);
    }

    /**
     * Always starts at position 0; the category title becomes the action bar subtitle in onCreate.
     */
    public static Intent getStartIntentQuiz(Context context, String categoryName, String categoryTitle, String requestType) {
        return intent(context, categoryName, requestType, 0).putExtra(SUBTITLE, categoryTitle);
    }

    /**
     * review is not stored, so a continue start and a review start with the same position give
     * equal intents.
     */
    public static Intent getStartIntentContinueQuiz(Context context, int position, String categoryName, String requestType,
                                                    boolean review) {
        return intent(context, categoryName, requestType, position);
    }

    /**
     * Mnemonic links become the slides shown, starting at position.
     */
    public static Intent getStartIntentMnemonics(Context context, String categoryName, int position, String requestType,
                                                 ArrayList<Link> links) {
        return withSlides(context, categoryName, position, requestType, links);
    }

    /**
     * Terminology entries become the slides shown, starting at position.
     */
    public static Intent getStartIntentTerminology(Context context, String categoryName, int position, String requestType,
                                                   ArrayList<Terminology> terminologies) {
        return withSlides(context, categoryName, position, requestType, terminologies);
    }

    /**
     * Bullets become the slides shown, starting at position.
     */
    public static Intent getStartIntentNursingBullets(Context context, String categoryName, int position, String requestType,
                                                      ArrayList<Bullet> bullets) {
        return withSlides(context, categoryName, position, requestType, bullets);
    }

    /**
     * Sets both extras; because onCreate checks for the SLIDES key first, the slides list is what
     * this intent shows.
     */
    public static Intent getStartIntentMore(Context context, ArrayList<More> slides, ArrayList<MainCategory> categories,
                                            int position, String requestType, String title) {
        return withSlides(context, title, position, requestType, slides).putExtra(CATEGORIES, categories);
    }

    /**
     * Help slides take the same route as More slides; only the caller's request type and title
     * tell them apart.
     */
    public static Intent getStartIntentHelp(Context context, ArrayList<More> slides, ArrayList<MainCategory> categories,
                                            int position, String requestType, String title) {
        return getStartIntentMore(context, slides, categories, position, requestType, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // hasExtra picks the key, so an intent carrying SLIDES never reads CATEGORIES, even if the
        // SLIDES value is null.
        Serializable slides = intent.getSerializableExtra(intent.hasExtra(SLIDES) ? SLIDES : CATEGORIES);
        // Example: no list extra and requestType "Quiz" shows ResourceManager.quizzes; "Questions"
        // shows lastSelectedQuestions.
        List<?> rows = slides != null ? (List<?>) slides
                : "Questions".equals(intent.getStringExtra(TYPE)) ? ResourceManager.lastSelectedQuestions : ResourceManager.quizzes;
        // Position defaults to 0 when the intent has none.
        showRows(intent.getStringExtra(TITLE), rows, intent.getIntExtra(POSITION, 0));
        // Only getStartIntentQuiz sets SUBTITLE; every other start passes null here.
        getSupportActionBar().setSubtitle(intent.getStringExtra(SUBTITLE));
    }
}
