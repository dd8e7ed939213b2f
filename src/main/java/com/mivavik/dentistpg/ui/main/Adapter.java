/*
 * Binds a list of MainCategory rows into RecyclerView cards and turns a tap on a card into
 * navigation. onBindViewHolder fills in the name, description, icon and lock state, then installs
 * a click listener. That listener checks purchase state, resolves the category's request type
 * through Constants.getType, loads the matching content through DataProvider and starts
 * SlidesActivity, DetailsActivity or PurchaseActivity. Loaded lists reach the started screens
 * either as intent arguments or through static fields on ResourceManager. The CLICKED field is
 * shared by every card, so while one background load runs, further taps on the Questions, Quiz and
 * subcategory paths are dropped until that load finishes.
 */
package com.mivavik.dentistpg.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mivavik.dentistpg.R;
import com.mivavik.dentistpg.data.DataManager;
import com.mivavik.dentistpg.data.db.model.MainCategory;
import com.mivavik.dentistpg.data.db.model.SubCategoryView;
import com.mivavik.dentistpg.data.db.model.questions.Bullet;
import com.mivavik.dentistpg.data.db.model.questions.Link;
import com.mivavik.dentistpg.data.db.model.questions.Question;
import com.mivavik.dentistpg.data.db.model.questions.Quiz;
import com.mivavik.dentistpg.data.db.model.questions.Terminology;
import com.mivavik.dentistpg.ui.bottom.BottomTabsActivity;
import com.mivavik.dentistpg.ui.bottom.DataProvider;
import com.mivavik.dentistpg.ui.purchases.PurchaseActivity;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.dialogFragments.ShouldReviewQuizDialog;
import com.mivavik.questionManage.dialogFragments.ShouldStartOverQuizDialog;
import com.mivavik.questionManage.model.More;
import com.mivavik.questionManage.utils.Constants;
import com.mivavik.questionManage.utils.ResourceManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the category list by reference, so the positions used in bind and click index the same
 * list the caller passed in.
 */
public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
    /**
     * Queried on every bind and every tap for purchase or free-period status, so description, lock
     * and click routing follow the current state rather than the state at construction.
     */
    DataManager dataManager;
    private boolean mHorizontal;
    /**
     * Besides backing the rows, this list travels whole into started screens on the More, Help and
     * default paths, each time cast to ArrayList.
     */
    private List<MainCategory> mApps;
    /**
     * Chooses between the pager layout and the list layout in onCreateViewHolder; both layouts are
     * read through the same four view ids in ViewHolder.
     */
    private boolean mPager;
    /**
     * One re-entry guard for the whole adapter, not one per card. It is set before a background
     * load starts and cleared when that load ends, on the main thread, so a second tap on any card
     * taking the Questions, Quiz or subcategory path is ignored meanwhile.
     */
    boolean CLICKED = false;


    public Adapter(DataManager dataManager, boolean horizontal, boolean pager, List<MainCategory> objects) {
        this.dataManager = dataManager;
        mHorizontal = horizontal;
        mApps = objects;
        mPager = pager;
    }

    @Override
    public Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, picked by the pager flag alone and not by view type.
        if (mPager)
            return new ViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pager, parent, false));
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // The superclass returns the same value for every position, so all rows share one holder
        // pool.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Both this category and the position argument are captured by the click listener; the
        // position is later used as the selected index on the Help path, the default path and the
        // quiz review intents.
        MainCategory mainCategory = mApps.get(position);

        // app name
        holder.nameTextView.setText(mainCategory.getCategoryName());

        //description
        holder.descrption.setVisibility(View.VISIBLE);
        // Description is reset to VISIBLE just above because a recycled holder may still be GONE
        // from an earlier row. Purchased or free-period users see the question count, everyone
        // else sees the category's description text.
        if (dataManager.isAppPurchasedOrFreeFor24Hour()) {

            //set number of questions
            String totalQuestions = mainCategory.getTotalQuestions();

            // An empty count or a count of zero or less hides the line; for example "25" shows "25
            // in total", while "0" hides it.
            if (!totalQuestions.isEmpty() && Integer.valueOf(totalQuestions) > 0) {
                holder.descrption.setText(mainCategory.getTotalQuestions() + " in total");
            } else holder.descrption.setVisibility(View.GONE);

        } else {
            holder.descrption.setText(mainCategory.getDescription());
        }

        //icon
        Glide.with(holder.descrption.getContext())
                .load(getImage(mainCategory.getImageFile()))
                .into(holder.img);

        // The lock shows only when the category has no free questions and the app is neither
        // purchased nor in its free period. A tap uses the same test to open the purchase screen.
        if (!dataManager.isAppPurchasedOrFreeFor24Hour() && mainCategory.getFreeQuestions().equals("0")) {
            holder.lockIcon.setVisibility(View.VISIBLE);
        } else holder.lockIcon.setVisibility(View.GONE);

        // Replaces the no-op listener set in the ViewHolder constructor; a fresh listener on each
        // bind keeps it tied to the category bound this time.
        holder.itemView.setOnClickListener(v -> {

            // A value of "0" sends the tap straight to content; any other value goes to the
            // subcategory branch further down.
            if (mainCategory.getSubCategoryExists().equals("0")) {


                // Same test as the lock icon, so a locked card opens the purchase screen instead
                // of content.
                if (!dataManager.isAppPurchasedOrFreeFor24Hour() && mainCategory.getFreeQuestions().equalsIgnoreCase("0")) {
                    holder.itemView.getContext().startActivity(PurchaseActivity.Companion.getStartingIntent(holder.itemView.getContext()));
                } else {

                    // The type comes from the parent category id, so every child of one parent
                    // opens the same kind of screen; strings not listed in the cases fall to the
                    // default branch.
                    String requestType = Constants.getType(mainCategory.getParentCategoryId());
                    Context mContext = holder.itemView.getContext();


                    switch (requestType) {
                        case "Questions":


                            // Loads questions off the main thread; doFinally clears the guard
                            // whether the load succeeds or fails, and the slides start only on
                            // success.
                            if (!CLICKED) {
                                CLICKED = true;

                                // DataProvider.getQuestions receives "0" when the app is purchased
                                // or in its free period, and the category's own free-question
                                // count only while the app is locked.
                                Single.create((SingleEmitter<ArrayList<Question>> emitter) ->
                                        emitter.onSuccess(DataProvider.getQuestions(
                                                mContext, mainCategory.getCategoryId(),
                                                (dataManager.isAppPurchasedOrFreeFor24Hour() ? "0" : mainCategory.getFreeQuestions()), "")

                                        ))


                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doFinally(() -> CLICKED = false)
                                        .doOnSuccess(lastSelectedQuestions -> {
                                            // The list reaches SlidesActivity only through this
                                            // static field, since the start intent carries just
                                            // the name, the type, the "unAnswered" mode and -1; so
                                            // it is assigned before the activity starts.
                                            ResourceManager.lastSelectedQuestions = lastSelectedQuestions;

                                            mContext.startActivity(SlidesActivity.getStartIntent(mContext, mainCategory.getCategoryName(), "Questions", "unAnswered", -1));

                                        })

                                        .subscribe();

                            }

                            break;
                        case "More":

                            // The More path loads on the calling thread and does not use the
                            // CLICKED guard.
                            ArrayList<More> moreSlides = DataProvider.getMoreSlideData(mContext, mainCategory.getParentCategoryId(), mainCategory.getTableName());
                            // For non-link tables the slide index is simply the adapter position;
                            // link tables replace it with an index counted among link rows only.
                            int selectedPosition = position;
                            int linkPosition = -1;

                            boolean isLink = mainCategory.getTableName().equalsIgnoreCase("link");

                            if (isLink) {
                                // Counts link rows from the start up to and including the tapped
                                // one, starting at -1, which yields the tapped row's index among
                                // link rows. For rows A (other), B (link), C (link), D (link) with
                                // C tapped: i=0 adds nothing, i=1 gives 0, i=2 gives 1 and
                                // matches, so selectedPosition becomes 1.
                                for (int i = 0; i < mApps.size(); i++) {
                                    if (mApps.get(i).getTableName().equalsIgnoreCase("link")) {
                                        //set previous link category position for list view
                                        linkPosition = linkPosition + 1;
                                    }

                                    // Matching is by category id, and the count for row i is taken
                                    // before this test, so the tapped row counts itself.
                                    if (mApps.get(i).getCategoryId().equals(mainCategory.getCategoryId())) {
                                        //set current link category position for slide page
                                        break;
                                    }
                                }

                                selectedPosition = linkPosition;
                            }

                            // The slide data and the full category list both travel in the intent;
                            // the raw ArrayList cast throws ClassCastException if the constructor
                            // was given another List type.
                            mContext.startActivity(SlidesActivity.getStartIntentMore(mContext,
                                    moreSlides, (ArrayList) mApps, selectedPosition, "More", "More"));

                            break;

                        case "Quiz":


                            if (!CLICKED) {
                                CLICKED = true;
                                // doInBackground loads the quizzes and derives the flags below,
                                // then onPostExecute on the main thread picks a dialog or screen
                                // from them; the task's fields carry the results between the two.
                                new AsyncTask<Void, Void, Void>() {
                                    ArrayList<Quiz> quizzes;
                                    String categoryTitle;
                                    private boolean QUIZ_ATTEMPTED = false; // it means user attempted question on any date

                                    // Derived from the last quiz entry, while QUIZ_ATTEMPTED comes
                                    // from the first, so together they separate a finished run
                                    // from one in progress.
                                    private boolean ALL_ATTEMPTED = false;

                                    // Index of the first entry whose stored answer is "z"; it
                                    // stays 0 when no entry has that value, which the review path
                                    // then treats as nothing to review.
                                    private int lastLeftPosition = 0;

                                    @Override
                                    protected Void doInBackground(Void... voids) {
                                        // Both queries run on the background thread; categoryTitle
                                        // is later passed to every quiz screen and dialog action.
                                        quizzes = DataProvider.getQuizzes(mContext, mainCategory.getCategoryId());
                                        categoryTitle = DataProvider.getCategoryTitle(mContext, mainCategory.getCategoryId());

                                        // Stored before any dialog appears so the continue and
                                        // fresh-start paths find the full list; the review and
                                        // start-over paths later overwrite it with a filtered or
                                        // reloaded list.
                                        ResourceManager.quizzes = quizzes;

                                        // This guards get(0) and get(size - 1) below.
                                        if (!quizzes.isEmpty()) {

                                            // An entry counts as touched when attempted is "1", or
                                            // when attempted is "0" but its user time is not "0";
                                            // for example a last entry with attempted "0" and time
                                            // "-1" still sets ALL_ATTEMPTED.
                                            if (quizzes.get(quizzes.size() - 1).getAttempted().equals("1")) //.check for last question that all questions are already attempted
                                                ALL_ATTEMPTED = true; //set all questions are attempted
                                            else if (quizzes.get(quizzes.size() - 1).getAttempted().equals("0") &&
                                                    !quizzes.get(quizzes.size() - 1).getUserTime().equals("0"))  //.check for last question that any questions are already attempted
                                                ALL_ATTEMPTED = true;

                                            // The same test applied to the first entry. Example:
                                            // first entry attempted "1", last entry attempted "0"
                                            // with time "0" gives QUIZ_ATTEMPTED true and
                                            // ALL_ATTEMPTED false, which leads to the resume
                                            // branch below.
                                            if (quizzes.get(0).getAttempted().equals("1")) //.check for first question that any questions are already attempted
                                                QUIZ_ATTEMPTED = true; //set quiz any questions are attempted
                                            else if (quizzes.get(0).getAttempted().equals("0") &&
                                                    !quizzes.get(0).getUserTime().equals("0"))  //.check for first question that any questions are already attempted
                                                QUIZ_ATTEMPTED = true; //set quiz any questions are attempted
                                        }

                                        //. check for last left position
                                        for (int b = 0; b < quizzes.size(); b++) {
                                            // The loop stops at the first match, so the earliest
                                            // such entry wins.
                                            if (quizzes.get(b).getUsersAnsweres().equals("z")) {
                                                lastLeftPosition = b;
                                                break;
                                            }
                                        }

                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Void aVoid) {
                                        super.onPostExecute(aVoid);

                                        // Three outcomes: first and last entries touched opens the
                                        // review dialog; only the first touched opens either a
                                        // time-out review dialog or the continue dialog, chosen by
                                        // the entry at lastLeftPosition; nothing touched starts
                                        // the quiz fresh.
                                        if (QUIZ_ATTEMPTED) { //.check if any questions are attempted
                                            if (ALL_ATTEMPTED) { //.check if all questions are attempted
                                                // Dialogs are shown through BottomTabsActivity's
                                                // fragment manager, so this path needs the row's
                                                // context to be that activity or the cast throws
                                                // ClassCastException. Review here keeps the full
                                                // list already stored and passes the adapter
                                                // position.
                                                ShouldReviewQuizDialog.newInstance(new ShouldReviewQuizDialog.OnItemClickedListener() {
                                                    @Override
                                                    public void onReviewClicked() {
                                                        mContext.startActivity(DetailsActivity.getStartIntentQuizReview(mContext, mainCategory.getCategoryName(), "QuizReview", categoryTitle, position));
                                                    }

                                                    @Override
                                                    public void onStartOverClicked() {
                                                        startOverQuiz(mainCategory, categoryTitle, mContext);
                                                    }

                                                }).show(((BottomTabsActivity)mContext).getSupportFragmentManager(), ShouldReviewQuizDialog.TAG);

                                            } else {

                                                // Reads the entry at lastLeftPosition, which is 0
                                                // when no "z" entry exists, so the time-out check
                                                // then looks at the first entry.
                                                if (quizzes.get(lastLeftPosition).getUserTime().equalsIgnoreCase("-1")) { // it returned -1 it means this question is time out
                                                    ShouldReviewQuizDialog.newInstance(new ShouldReviewQuizDialog.OnItemClickedListener() {
                                                        @Override
                                                        public void onReviewClicked() {

                                                            // With lastLeftPosition at 0 no entry lies before
                                                            // the resume point, so a toast is shown instead of a
                                                            // review.
                                                            if (lastLeftPosition == 0) {
                                                                Toast.makeText(mContext, "No review available!", Toast.LENGTH_SHORT).show();
                                                            } else {

                                                                // Filled on the main thread by doOnNext because
                                                                // observeOn moves emissions there; doFinally then
                                                                // runs once the stream ends, even if no entry
                                                                // matched.
                                                                ArrayList<Quiz> attemptedQuizzes = new ArrayList<>();

                                                                //. Create a new thread the extract all attempted question
                                                                Observable.fromIterable(quizzes)
                                                                        .filter(quiz -> quiz.getAttempted().equalsIgnoreCase("1"))
                                                                        .subscribeOn(Schedulers.io())
                                                                        .observeOn(AndroidSchedulers.mainThread())
                                                                        .doOnNext(attemptedQuizzes::add)
                                                                        .doFinally(() -> {
                                                                                    // Swaps out the full list stored in doInBackground,
                                                                                    // so the review screen sees only entries whose
                                                                                    // attempted value is "1".
                                                                                    ResourceManager.quizzes = attemptedQuizzes;

                                                                                    mContext.startActivity(DetailsActivity.getStartIntentQuizReview(mContext, mainCategory.getCategoryName(), "QuizReview", categoryTitle, position));
                                                                                }
                                                                        ).subscribe();
                                                            }
                                                        }

                                                        @Override
                                                        public void onStartOverClicked() {
                                                            startOverQuiz(mainCategory, categoryTitle, mContext);
                                                        }

                                                    }).show(((BottomTabsActivity)mContext).getSupportFragmentManager(), ShouldReviewQuizDialog.TAG);

                                                } else {

                                                    // Neither finished nor timed out: the user may start
                                                    // over or continue from lastLeftPosition.
                                                    ShouldStartOverQuizDialog.newInstance(new ShouldStartOverQuizDialog.OnItemClickedListener() {
                                                        @Override
                                                        public void onStartOverClicked() {
                                                            startOverQuiz(mainCategory, categoryTitle, mContext);

                                                        }

                                                        public void onContinueClicked() {
                                                            // ResourceManager.quizzes is static and other taps
                                                            // may have replaced it since doInBackground ran, so
                                                            // the full list is stored again before continuing.
                                                            ResourceManager.quizzes = quizzes;
                                                            mContext.startActivity(SlidesActivity.getStartIntentContinueQuiz(mContext, lastLeftPosition, mainCategory.getCategoryName(), "Quiz", false));

                                                        }

                                                    }).show(((BottomTabsActivity)mContext).getSupportFragmentManager(), ShouldStartOverQuizDialog.TAG);

                                                }
                                            }
                                        } else { //. user is starting quiz by first time.

                                            // An empty result shows a toast with the category id
                                            // instead of opening the quiz.
                                            if (quizzes.size() > 0) {
                                                if (quizzes.get(0).getAttempted().equals("1") && quizzes.get(0).getUserTime().equalsIgnoreCase("-1")) //check for time out
                                                    Toast.makeText(mContext, R.string.warn_out_of_time, Toast.LENGTH_SHORT).show();
                                                else {
                                                    mContext.startActivity(SlidesActivity.getStartIntentQuiz(mContext, mainCategory.getCategoryName(), categoryTitle, "Quiz"));
                                                }
                                            } else {
                                                Toast.makeText(mContext, "No quizzes found! " + mainCategory.getCategoryId(), Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        // The guard is cleared only after the branch above has
                                        // run, so taps made during the query are dropped; the
                                        // dialog actions themselves are not guarded.
                                        CLICKED = false;
                                    }
                                }.execute();
                            }
                            break;


                        // Mnemonics, Terminology, Bullet and Multimedia load on the calling thread
                        // and pass their lists directly as start-intent arguments, the slide
                        // screens opening at index 0.
                        case "Mnemonics":
                            ArrayList<Link> mnemonicsLinks = DataProvider.getMnemonics(mContext, mainCategory.getCategoryId());
                            mContext.startActivity(SlidesActivity.getStartIntentMnemonics(mContext, mainCategory.getCategoryName(), 0, "Mnemonics", mnemonicsLinks));

                            break;

                        case "Terminology":
                            ArrayList<Terminology> terminologies = DataProvider.getTerminology(mContext, mainCategory.getCategoryId(), "");
                            mContext.startActivity(SlidesActivity.getStartIntentTerminology(mContext, mainCategory.getCategoryName(), 0, "Terminology", terminologies));

                            break;

                        case "Bullet":
                            //.come from nursing
                            ArrayList<Bullet> bullets = DataProvider.getNursingBullets(mContext, mainCategory.getCategoryId(), mainCategory.getTableName());
                            mContext.startActivity(SlidesActivity.getStartIntentNursingBullets(mContext, mainCategory.getCategoryName(), 0, "Bullet", bullets));

                            break;

                        case "Multimedia":
                            mContext.startActivity(DetailsActivity.getStartIntentExpand(mContext, DataProvider.getExpands(mContext, mainCategory.getCategoryId()),
                                    mainCategory.getCategoryName(), "Multimedia"));
                            break;

                        case "Help":
                            // Help opens at the tapped adapter position with the full category
                            // list, unlike More, which converts the position for link tables.
                            mContext.startActivity(SlidesActivity.getStartIntentHelp(mContext, DataProvider.getHelpSlidesData(mContext, mainCategory.getParentCategoryId()), (ArrayList) mApps, position, "Help", "Resources"));

                            break;

                        default:
                            // Unlisted types open SlidesActivity with everything as extras,
                            // including the MainCategory itself, which putExtra accepts only as a
                            // Serializable or Parcelable value; the raw ArrayList cast has the
                            // same ClassCastException rule as on the More path.
                            Intent intent = new Intent(mContext, SlidesActivity.class);
                            intent.putExtra("requestType", requestType);
                            intent.putExtra("parentCategoryID", mainCategory.getParentCategoryId());
                            intent.putExtra("categoryID", mainCategory.getCategoryId());
                            intent.putExtra("categoryName", mainCategory.getCategoryName());
                            intent.putExtra("mainCategory", mainCategory);
                            intent.putExtra("mainCategories", (ArrayList) mApps);
                            intent.putExtra("selectedPosition", position);
                            mContext.startActivity(intent);
                            break;
                    }
                }

            } else {

                // Categories with subcategories: Multimedia keeps the purchase gate and opens its
                // expand list directly, every other type lists its subcategory views.
                Context mContext = holder.itemView.getContext();

                String requestType = Constants.getType(mainCategory.getParentCategoryId());

                if (requestType.equalsIgnoreCase("Multimedia")) {


                    if (!dataManager.isAppPurchasedOrFreeFor24Hour() && mainCategory.getFreeQuestions().equalsIgnoreCase("0")) {
                        holder.itemView.getContext().startActivity(PurchaseActivity.Companion.getStartingIntent(holder.itemView.getContext()));
                    } else {
                        mContext.startActivity(DetailsActivity.getStartIntentExpand(mContext,
                                DataProvider.getExpands(mContext, mainCategory.getCategoryId()),
                                mainCategory.getCategoryName(), "Multimedia"));
                    }

                } else {

                    if (!CLICKED) {
                        CLICKED = true;
                        // Unlike the Questions path this subscription has an error handler that
                        // prints the stack trace; doFinally clears the guard either way, and the
                        // details screen receives the loaded views together with the request type.
                        Single.create((SingleEmitter<ArrayList<SubCategoryView>> emitter) ->
                                emitter.onSuccess(DataProvider.getSubCategoryViews(mContext, mainCategory.getCategoryId())))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doFinally(() -> CLICKED = false)
                                .subscribe(subCategoryViews -> {
                                    mContext.startActivity(DetailsActivity.getStartIntentWithSubCategoryViews(mContext, subCategoryViews, mainCategory.getCategoryName(), requestType));
                                }, Throwable::printStackTrace);
                    }

                }


            }
        });

    }

    @Override
    public int getItemCount() {
        // Size of the list passed to the constructor, read live on each call.
        return mApps.size();
    }


    /**
     * Caches the four views looked up by id; the listener set here does nothing and is replaced by
     * onBindViewHolder on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameTextView, descrption;
        public ImageView img, lockIcon;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            // findViewById returns null for an id absent from the inflated layout, so both layouts
            // need all four ids for binding to work.
            nameTextView = itemView.findViewById(R.id.nameTextView);
            descrption = itemView.findViewById(R.id.descrption);
            img = itemView.findViewById(R.id.img);
            lockIcon = itemView.findViewById(R.id.lock);
        }

        @Override
        public void onClick(View v) {
        }

    }

    /**
     * Maps an image file name from the category row to a bundled drawable by exact, case-sensitive
     * match. Calling equals on the argument means a null name throws NullPointerException.
     */
    private int getImage(String imageName) {

        if (imageName.equals("main1.jpg")) {
            return R.drawable.main1;
        } else if (imageName.equals("main2.jpg")) {
            return R.drawable.main2;
        } else if (imageName.equals("main3.jpg")) {
            return R.drawable.main3;
        } else if (imageName.equals("main4.jpg")) {
            return R.drawable.main4;
        } else if (imageName.equals("main5.jpg")) {
            return R.drawable.main5;
        } else if (imageName.equals("main6.jpg")) {
            return R.drawable.main6;
        } else if (imageName.equals("main7.jpg")) {
            return R.drawable.main7;
        } else if (imageName.equals("main8.jpg")) {
            return R.drawable.main8;
        } else if (imageName.equals("main9.jpg")) {
            return R.drawable.main9;
        } else if (imageName.equals("main10.jpg")) {
            return R.drawable.main10;
        } else if (imageName.equals("main11.jpg")) {
            return R.drawable.main11;
        } else if (imageName.equals("main12.jpg")) {
            return R.drawable.main12;
        } else if (imageName.equals("main13.jpg")) {
            return R.drawable.main13;
        } else if (imageName.equals("main14.jpg")) {
            return R.drawable.main14;
        } else if (imageName.equals("main15.jpg")) {
            return R.drawable.main15;
        } else if (imageName.equals("main16.jpg")) {
            return R.drawable.main16;
        } else if (imageName.equals("main17.jpg")) {
            return R.drawable.main17;
        } else if (imageName.equals("main18.jpg")) {
            return R.drawable.main18;
        } else if (imageName.equals("main22.jpg")) {
            return R.drawable.main22;
        } else if (imageName.equals("main24.jpg")) {
            return R.drawable.main24;
        } else if (imageName.equals("main25.jpg")) {
            return R.drawable.main25;
        } else if (imageName.equals("main26.jpg")) {
            return R.drawable.main26;
        } else if (imageName.equals("main27.jpg")) {
            return R.drawable.main27;
        } else if (imageName.equals("main28.jpg")) {
            return R.drawable.main28;
        } else if (imageName.equals("main29.jpg")) {
            return R.drawable.main29;
        } else if (imageName.equals("main30.jpg")) {
            return R.drawable.main30;
        } else if (imageName.equals("main31.jpg")) {
            return R.drawable.main31;
        } else if (imageName.equals("main34.jpg")) {
            return R.drawable.main34;
        } else if (imageName.equals("main35.jpg")) {
            return R.drawable.main35;
        } else if (imageName.equals("main36.jpg")) {
            return R.drawable.main36;
        } else if (imageName.equals("main37.jpg")) {
            return R.drawable.main37;
        } else if (imageName.equals("main38.jpg")) {
            return R.drawable.main38;
        } else if (imageName.equals("main50.jpg")) {
            return R.drawable.main50;
        } else if (imageName.equals("main51.jpg")) {
            return R.drawable.main51;
        } else if (imageName.equals("main52.jpg")) {
            return R.drawable.main52;
        } else if (imageName.equals("main53.jpg")) {
            return R.drawable.main53;
        } else if (imageName.equals("main54.jpg")) {
            return R.drawable.main54;
        } else if (imageName.equals("main55.jpg")) {
            return R.drawable.main55;
        } else if (imageName.equals("main58.jpg")) {
            return R.drawable.main58;
        } else if (imageName.equals("main59.jpg")) {
            return R.drawable.main59;
        } else if (imageName.equals("main60.jpg")) {
            return R.drawable.main60;
        } else if (imageName.equals("main61.jpg")) {
            return R.drawable.main61;
        } else if (imageName.equals("main62.jpg")) {
            return R.drawable.main62;
        } else if (imageName.equals("hy.jpg")) {
            return R.drawable.hy;
        } else if (imageName.equals("ana.jpg")) {
            return R.drawable.ana;
        } else if (imageName.equals("flash1.jpg")) {
            return R.drawable.flash1;
        } else if (imageName.equals("flash2.jpg")) {
            return R.drawable.flash2;
        } else if (imageName.equals("flash3.jpg")) {
            return R.drawable.flash3;
        } else if (imageName.equals("flash4.jpg")) {
            return R.drawable.flash4;
        } else if (imageName.equals("flash5.jpg")) {
            return R.drawable.flash5;
        } else if (imageName.equals("flash6.jpg")) {
            return R.drawable.flash6;
        } else if (imageName.equals("flash7.jpg")) {
            return R.drawable.flash7;
        } else if (imageName.equals("flash8.jpg")) {
            return R.drawable.flash8;
        } else if (imageName.equals("prefix.jpg")) {
            return R.drawable.prefix;
        } else if (imageName.equals("term.jpg")) {
            return R.drawable.term;
        } else if (imageName.equals("mnemonics.jpg")) {
            return R.drawable.mnemonics;
        } else if (imageName.equals("mnemonics1.jpg")) {
            return R.drawable.mnemonics1;
        } else if (imageName.equals("mnemonics2.jpg")) {
            return R.drawable.mnemonics2;
        } else if (imageName.equals("mnemonics3.jpg")) {
            return R.drawable.mnemonics3;
        } else if (imageName.equals("view.jpg")) {
            return R.drawable.view;
        } else if (imageName.equals("faq.jpg")) {
            return R.drawable.faq;
        } else if (imageName.equals("sample1.jpg")) {
            return R.drawable.sample1;
        } else if (imageName.equals("sample2.jpg")) {
            return R.drawable.sample2;
        } else if (imageName.equals("exam.jpg")) {
            return R.drawable.exam;
        } else if (imageName.equals("study.jpg")) {
            return R.drawable.study;
        } else if (imageName.equals("tooth.jpg")) {
            return R.drawable.tooth;
        } else if (imageName.equals("tooth1.jpg")) {
            return R.drawable.tooth1;
        } else if (imageName.equals("tooth2.jpg")) {
            return R.drawable.tooth2;
        } else if (imageName.equals("tooth3.jpg")) {
            return R.drawable.tooth3;
        }

        // Reached for every name not matched above, including numbers missing from the sequence
        // such as main19.jpg; a new image name needs its own branch pointing at a bundled
        // drawable.
        return R.drawable.ic_app_default;
    }

    /**
     * Resets the category's quiz progress and then reloads its quizzes, in that order, so the
     * reloaded list reflects the reset; both calls run on whatever thread invokes this method.
     */
    final void startOverQuiz(MainCategory mainCategory, String categoryTitle, Context mContext) {
        DataProvider.updatedAllQuizProgress(mContext, mainCategory.getCategoryId());
        ArrayList<Quiz> quizzes = DataProvider.getQuizzes(mContext, mainCategory.getCategoryId());

        // Overwrites whatever list a dialog path stored, because the quiz intent carries only the
        // names and the type.
        ResourceManager.quizzes = quizzes;
        mContext.startActivity(SlidesActivity.getStartIntentQuiz(
                mContext, mainCategory.getCategoryName(), categoryTitle, "Quiz"));
    }
}
