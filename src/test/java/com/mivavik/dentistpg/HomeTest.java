/*
 * Starts the home screen with Robolectric and follows taps on its cards and "View all" buttons to
 * the activities they launch. Helpers find a row by its text, click it and return the next started
 * intent. Screens.open then starts that intent and returns the texts it shows, title first. The
 * tests pin the home layout built from sample data, which cards are locked, and how a running free
 * plan changes them. They also pin the start position carried by More and Help slides, and that a
 * tap does not block the main thread while the database is held.
 */
package com.mivavik.dentistpg;

import static com.mivavik.dentistpg.Screens.nextStarted;
import static com.mivavik.dentistpg.Screens.open;
import static com.mivavik.dentistpg.Screens.row;
import static com.mivavik.dentistpg.Screens.startHome;
import static com.mivavik.dentistpg.Screens.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.mivavik.dentistpg.data.DataManager;
import com.mivavik.dentistpg.data.db.DbHelper;
import com.mivavik.dentistpg.ui.SubCategory.SubCategoryActivity;
import com.mivavik.dentistpg.ui.bottom.BottomTabsActivity;
import com.mivavik.dentistpg.ui.purchases.PurchaseActivity;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The home screen, its cards and where a card or "View all" leads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w2000dp-h4000dp")
public class HomeTest {

    /**
     * A card counts as locked only when its lock icon is VISIBLE; GONE and INVISIBLE both count as
     * unlocked.
     */
    private static boolean locked(BottomTabsActivity home, String card) {
        return row(home, card).findViewById(R.id.lock).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the intent the click started, so the tapped card must start an activity.
     */
    private static Intent tap(BottomTabsActivity home, String card) throws InterruptedException {
        row(home, card).performClick();
        return nextStarted();
    }

    /**
     * The View all button is looked up inside the snap's own row.
     */
    private static Intent viewAll(BottomTabsActivity home, String snap) throws InterruptedException {
        row(home, snap).findViewById(R.id.viewAllButton).performClick();
        return nextStarted();
    }

    @Test
    public void homeShowsOneSnapPerTopLevelCategoryWithItsCards() throws Exception {
        BottomTabsActivity home = startHome();
        assertEquals("Dentist PG", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        List<String> texts = texts(home.findViewById(R.id.recyclerview));
        // Texts come in row order: each snap title is followed by "View all" or by its card's
        // description. Only the first ten and last four are pinned.
        assertEquals(asList("Sample Questions", "View all", "Sample Anatomy Questions", "Questions on tooth anatomy",
                "Sample Locked Questions", "Subscribers only", "Sample Topics", "Grouped by topic",
                "Sample Quizzes", "View all"), texts.subList(0, 10));
        assertEquals(asList("Sample Other", "View all", "Sample Misc", "Anything else"),
                texts.subList(texts.size() - 4, texts.size()));
        assertTrue(locked(home, "Sample Locked Questions"));
        assertTrue(!locked(home, "Sample Anatomy Questions"));
    }

    @Test
    public void aRunningFreePlanShowsCountsAndUnlocks() throws Exception {
        // A free plan started now is running, so counts replace descriptions and the locks are
        // hidden.
        new DataManager(RuntimeEnvironment.getApplication()).setFreePlanStart(System.currentTimeMillis());
        BottomTabsActivity home = startHome();
        View anatomy = row(home, "Sample Anatomy Questions");
        // Counts read "N in total"; the Topics card hides its description entirely.
        assertEquals("3 in total", ((TextView) anatomy.findViewById(R.id.descrption)).getText().toString());
        View topics = row(home, "Sample Topics");
        assertEquals(View.GONE, topics.findViewById(R.id.descrption).getVisibility());
        assertTrue(!locked(home, "Sample Locked Questions"));
        RecyclerView list = (RecyclerView) topics.getParent();
        // Rebinding the Topics view to position 0 makes it show the anatomy card, so the
        // description hidden for Topics must show again on reuse.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(topics), 0);
        assertEquals(asList("Sample Anatomy Questions", "3 in total"), texts(topics));
        // The title plus the three questions counted above gives four texts.
        assertEquals(4, open(tap(home, "Sample Anatomy Questions")).size());
        // Unlocked by the free plan, this card opens its questions instead of the purchase screen.
        assertEquals(asList("Sample Locked Questions", "Sample question 4: locked", "Sample question 5: locked"),
                open(tap(home, "Sample Locked Questions")));
    }

    @Test
    public void aCardTapOpensItsSlides() throws Exception {
        BottomTabsActivity home = startHome();
        // A mnemonic card opens SlidesActivity with its links as rows.
        Intent intent = tap(home, "Sample Nerve Mnemonics");
        assertEquals(SlidesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(asList("Sample Nerve Mnemonics", "Sample mnemonic 1", "Sample mnemonic 2"), open(intent));
    }

    @Test
    public void eachCardTypeOpensItsScreenWithItsRows() throws Exception {
        BottomTabsActivity home = startHome();
        assertEquals(asList("Sample Anatomy Questions", "Sample question 1: how many roots has a lower first molar?",
                "Sample question 2: which tooth erupts first?"), open(tap(home, "Sample Anatomy Questions")));
        assertEquals(asList("Sample Prefixes", "Sample term: peri-: around", "Sample term: endo-: within"),
                open(tap(home, "Sample Prefixes")));
        assertEquals(asList("Sample Bullet Notes", "Sample note: brush twice a day", "Sample note: floss daily"),
                open(tap(home, "Sample Bullet Notes")));
        assertEquals(asList("Sample Videos", "Sample video 1", "Sample video 2"), open(tap(home, "Sample Videos")));
        assertEquals(asList("Sample Topics", "Sample Topic A", "Sample Topic B"), open(tap(home, "Sample Topics")));
        // The Contact card sits at index 1 among the help slides, so the screen opens there; each
        // slide reads as title, newline, text, as in More.toString.
        Intent help = tap(home, "Sample Contact");
        assertEquals(1, help.getIntExtra("selectedPosition", -1));
        assertEquals(asList("Resources", "Sample Getting Started\nTap a card to open it.",
                "Sample Contact\nWrite to the support team."), open(help));
    }

    /** A Questions or subcategory tap leaves the screen free while another thread holds DbHelper, as when it opens the database. */
    @Test
    public void aTapLoadsOffTheMainThreadWhileTheDatabaseIsBusy() throws Exception {
        BottomTabsActivity home = startHome();
        for (String card : asList("Sample Anatomy Questions", "Sample Topics")) {
            CountDownLatch held = new CountDownLatch(1);
            // Holds the DbHelper class lock for 1.5 s; the latch ensures the lock is taken before
            // the tap.
            new Thread(() -> {
                synchronized (DbHelper.class) {
                    held.countDown();
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException ignored) {
                    }
                }
            }).start();
            held.await();
            long start = System.nanoTime();
            row(home, card).performClick();
            // Idling the main looper must take under one second, less than the 1.5 s hold, so the
            // tap cannot wait on that lock on the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(card, System.nanoTime() - start < 1_000_000_000L);
            // Once loading completes, the started screen still shows the card's title first.
            assertEquals(card, open(nextStarted()).get(0));
        }
    }

    @Test
    public void lockedCardsOpenThePurchaseScreen() throws Exception {
        BottomTabsActivity home = startHome();
        // A subscribers-only question card and video card both divert to the purchase screen.
        for (String card : asList("Sample Locked Questions", "Sample Video Series")) {
            Intent intent = tap(home, card);
            assertEquals(PurchaseActivity.class.getName(), intent.getComponent().getClassName());
        }
        // Opening the purchase intent directly pins the title and message that screen shows.
        assertEquals(asList("Subscription", "This content needs a subscription."),
                open(PurchaseActivity.Companion.getStartingIntent(home)));
    }

    @Test
    public void aMoreLinkOpensAtItsIndexAmongLinks() throws Exception {
        BottomTabsActivity home = startHome();
        // The link's index among the links travels as selectedPosition; link slides read as name,
        // newline, URL.
        Intent link = tap(home, "Sample Link Two");
        assertEquals(1, link.getIntExtra("selectedPosition", -1));
        assertEquals(asList("More", "Sample Link One\nhttps://example.org/one", "Sample Link Two\nhttps://example.org/two"),
                open(link));
        Intent notes = tap(home, "Sample Notes Two");
        assertEquals(2, notes.getIntExtra("selectedPosition", -1));
        assertEquals(asList("More", "Sample About\nAbout this app.", "Sample Notes Two\nMore notes."), open(notes));
    }

    @Test
    public void viewAllOpensTheSnapsCategories() throws Exception {
        BottomTabsActivity home = startHome();
        // View all on the Questions snap opens DetailsActivity listing that snap's categories.
        Intent intent = viewAll(home, "Sample Questions");
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(asList("Sample Questions", "Sample Anatomy Questions", "Sample Locked Questions", "Sample Topics"),
                open(intent));
    }

    @Test
    public void viewAllRoutesByType() throws Exception {
        BottomTabsActivity home = startHome();
        // Each typed snap's View all lists its own categories, whatever type the snap has.
        assertEquals(asList("Sample Quizzes", "Sample Quiz", "Sample Empty Quiz"), open(viewAll(home, "Sample Quizzes")));
        assertEquals(asList("Sample Help", "Sample Getting Started", "Sample Contact"), open(viewAll(home, "Sample Help")));
        assertEquals(asList("Sample Multimedia", "Sample Videos", "Sample Video Series"),
                open(viewAll(home, "Sample Multimedia")));
    }

    @Test
    public void otherCategoriesListThroughTheAdapterAndOpenTheDefaultSlides() throws Exception {
        BottomTabsActivity home = startHome();
        // A snap with no known type opens SubCategoryActivity. Its card then starts slides with
        // the category id and an empty requestType, which is Constants.getType's result for an
        // unlisted parent id.
        Intent intent = viewAll(home, "Sample Other");
        assertEquals(SubCategoryActivity.class.getName(), intent.getComponent().getClassName());
        SubCategoryActivity other = Robolectric.buildActivity(SubCategoryActivity.class, intent).setup().get();
        assertEquals("Sample Other", other.getTitle());
        row(other, "Sample Misc").performClick();
        Intent slides = nextStarted();
        assertEquals("91", slides.getStringExtra("categoryID"));
        assertEquals("", slides.getStringExtra("requestType"));
        assertEquals(asList("Sample Misc", "Sample Misc"), open(slides));
    }
}
