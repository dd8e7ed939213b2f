/*
 * Writes quiz progress straight into the quizzes table, starts home and taps the Sample Quiz card.
 * The tests check which dialog appears, what its buttons start, and what the table and
 * ResourceManager.quizzes hold afterwards. progress seeds one row per quiz id. choose answers the
 * dialog and returns its button labels. state formats a quiz as attempted/userTime/usersAnsweres
 * for comparison.
 */
package com.mivavik.dentistpg;

import static com.mivavik.dentistpg.Screens.nextStarted;
import static com.mivavik.dentistpg.Screens.open;
import static com.mivavik.dentistpg.Screens.row;
import static com.mivavik.dentistpg.Screens.startHome;
import static com.mivavik.dentistpg.Screens.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.mivavik.dentistpg.data.db.DbHelper;
import com.mivavik.dentistpg.data.db.model.questions.Quiz;
import com.mivavik.dentistpg.ui.bottom.BottomTabsActivity;
import com.mivavik.dentistpg.ui.bottom.DataProvider;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.utils.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A tap on a quiz card, for each state of its progress. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w2000dp-h4000dp")
public class QuizTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes through DbHelper with bound arguments, so the rows change before home reads them at
     * start.
     */
    private void progress(String quizId, String attempted, String userTime, String answer) {
        DbHelper.get(context).execSQL("UPDATE quizzes SET attempted = ?, userTime = ?, usersAnsweres = ? WHERE quizId = ?",
                new Object[]{attempted, userTime, answer, quizId});
    }

    /** Taps the quiz card and answers its dialog with the button; returns the message and what then starts. */
    private static String choose(BottomTabsActivity home, int button) throws InterruptedException {
        row(home, "Sample Quiz").performClick();
        // The dialog appears asynchronously, after home has checked the progress.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Labels read positive/negative, which tells the review dialog ("Review/Start over") from
        // the continue one ("Continue/Start over").
        String buttons = dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "/"
                + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText();
        dialog.getButton(button).performClick();
        return buttons;
    }

    @Test
    public void startingAnAttemptedQuizOverResetsItsProgress() throws Exception {
        // All three quizzes attempted with an answer, so the review dialog is the one offered.
        for (String id : asList("1", "2", "3")) progress(id, "1", "20", "a");
        BottomTabsActivity home = startHome();
        assertEquals("Review/Start over", choose(home, DialogInterface.BUTTON_NEGATIVE));
        Intent quiz = nextStarted();
        assertEquals(SlidesActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(asList("Sample Quiz", "Sample quiz question 1", "Sample quiz question 2", "Sample quiz question 3"),
                open(quiz));
        // Start over resets each quiz to "0/0/z", both in the table and in ResourceManager.quizzes
        // handed to the slides.
        assertEquals("0/0/z", state(DataProvider.getQuizzes(context, "21").get(2)));
        assertEquals("0/0/z", state(ResourceManager.quizzes.get(0)));
    }

    /** A quiz's progress as attempted/userTime/usersAnsweres. */
    static String state(Quiz quiz) {
        return quiz.getAttempted() + "/" + quiz.getUserTime() + "/" + quiz.getUsersAnsweres();
    }

    @Test
    public void aNewQuizStartsAndAnEmptyOneSaysSo() throws Exception {
        BottomTabsActivity home = startHome();
        // With no progress seeded, the tap starts the quiz at once, without a dialog.
        row(home, "Sample Quiz").performClick();
        assertEquals(asList("Sample Quiz", "Sample quiz question 1", "Sample quiz question 2", "Sample quiz question 3"),
                open(nextStarted()));
        row(home, "Sample Empty Quiz").performClick();
        waitFor(() -> "No quizzes found! 22".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void allAttemptedOffersAReviewOfEveryQuiz() throws Exception {
        // With every quiz attempted, Review opens DetailsActivity, and ResourceManager.quizzes
        // holds all three quizzes.
        for (String id : asList("1", "2", "3")) progress(id, "1", "20", "a");
        assertEquals(DetailsActivity.class.getName(), reviewed(startHome()).getComponent().getClassName());
        assertEquals(3, ResourceManager.quizzes.size());
    }

    private static Intent reviewed(BottomTabsActivity home) throws InterruptedException {
        choose(home, DialogInterface.BUTTON_POSITIVE);
        return nextStarted();
    }

    @Test
    public void aTimedOutQuizOffersAReviewOfTheAttemptedOnes() throws Exception {
        // As the test name has it, attempted 0 with userTime -1 is a timeout on quiz 2; the review
        // lists only quiz 1, the attempted one.
        progress("1", "1", "20", "a");
        progress("2", "0", "-1", "z");
        assertEquals(asList("Sample Quiz", "Sample quiz question 1"), open(reviewed(startHome())));
    }

    @Test
    public void aQuizTimedOutAtItsFirstQuestionHasNoReview() throws Exception {
        // A timeout at the first question leaves nothing attempted, so Review only shows a toast.
        progress("1", "0", "-1", "z");
        BottomTabsActivity home = startHome();
        choose(home, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "No review available!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPartlyAnsweredQuizContinuesAtTheFirstUnanswered() throws Exception {
        // Only quiz 1 is answered. The positive button is Continue, which starts at position 1,
        // the first unanswered question, and leaves the progress as it was.
        progress("1", "1", "20", "a");
        BottomTabsActivity home = startHome();
        assertEquals("Continue/Start over", choose(home, DialogInterface.BUTTON_POSITIVE));
        Intent quiz = nextStarted();
        assertEquals(1, quiz.getIntExtra("selectedPosition", -1));
        assertEquals("1/20/a", state(ResourceManager.quizzes.get(0)));
    }
}
