/*
 * Serves the screens' data from the local SQLite database and copies quiz progress to and from the
 * online database. Each read goes through rows, which runs a query on DbHelper's shared database
 * and maps each cursor row with a Row lambda into a list. The category reads share one SELECT,
 * narrowed with extra clauses. Quiz progress is turned into a list of maps keyed by PROGRESS;
 * setQuizProgress writes the same shape back, and the AsyncTask uploads it under
 * users/<uuid>/progress off the main thread.
 */
package com.mivavik.dentistpg.ui.bottom;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.google.firebase.database.FirebaseDatabase;
import com.mivavik.dentistpg.data.db.DbHelper;
import com.mivavik.dentistpg.data.db.model.MainCategory;
import com.mivavik.dentistpg.data.db.model.SubCategoryView;
import com.mivavik.dentistpg.data.db.model.questions.Bullet;
import com.mivavik.dentistpg.data.db.model.questions.Link;
import com.mivavik.dentistpg.data.db.model.questions.Question;
import com.mivavik.dentistpg.data.db.model.questions.Quiz;
import com.mivavik.dentistpg.data.db.model.questions.Terminology;
import com.mivavik.questionManage.model.More;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reads and writes the local database, and uploads the quiz progress to the online one. */
public class DataProvider {
    public static final String TAG = "DataProvider";
    /** The online database's node that holds one record per user. */
    public static final String USERS = "users";
    /**
     * The query ends at its WHERE clause so callers can append further AND conditions before
     * BY_ID; its column order is the order categories() reads as indexes 0 to 8.
     */
    private static final String CATEGORIES = "SELECT categoryId, categoryName, parentCategoryId, description, "
            + "totalQuestions, freeQuestions, imageFile, subCategoryExists, tableName FROM categories WHERE parentCategoryId = ?";
    /**
     * Ids are stored as text, so the cast makes them sort as numbers: "2" before "10", where text
     * order would put "10" first.
     */
    private static final String BY_ID = " ORDER BY CAST(categoryId AS INTEGER)";
    /**
     * The order matches the SELECT in getQuizProgress; index 0, quizId, selects the row to update
     * and indexes 1 to 3 are the values written.
     */
    private static final String[] PROGRESS = {"quizId", "attempted", "userTime", "usersAnsweres"};

    private interface Row<T> {
        T read(Cursor cursor);
    }

    private static <T> ArrayList<T> rows(Context context, Row<T> row, String sql, String... args) {
        ArrayList<T> rows = new ArrayList<>();
        // The cursor is closed by try-with-resources even if a Row lambda throws; a query with no
        // matches gives an empty list.
        try (Cursor cursor = DbHelper.get(context).rawQuery(sql, args)) {
            while (cursor.moveToNext()) rows.add(row.read(cursor));
        }
        return rows;
    }

    private static ArrayList<MainCategory> categories(Context context, String sql, String... args) {
        return rows(context, c -> new MainCategory(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8)), sql, args);
    }

    /** The children of a category, in id order. */
    public static ArrayList<MainCategory> getMainCategories(Context context, String parentCategoryId) {
        return categories(context, CATEGORIES + BY_ID, parentCategoryId);
    }

    public static ArrayList<SubCategoryView> getSubCategoryViews(Context context, String categoryId) {
        // The shared query matches on parentCategoryId, so this returns the children of
        // categoryId, keeping only their id and name columns.
        return rows(context, c -> new SubCategoryView(c.getString(0), c.getString(1)), CATEGORIES + BY_ID, categoryId);
    }

    public static ArrayList<SubCategoryView> getMainSubCategoryViews(Context context, String parentCategoryId) {
        return getSubCategoryViews(context, parentCategoryId);
    }

    /** A category's questions: all of them when freeQuestions is "0", else at most that many. */
    public static ArrayList<Question> getQuestions(Context context, String categoryId, String freeQuestions, String topic) {
        String sql = "SELECT questionId, question, answer FROM questions WHERE categoryId = ? ORDER BY CAST(questionId AS INTEGER)";
        Row<Question> question = c -> new Question(c.getString(0), c.getString(1), c.getString(2));
        // freeQuestions must not be null. With "5", the LIMIT branch returns the first five
        // questions in id order; with "0", all of them.
        if (freeQuestions.equals("0")) return rows(context, question, sql, categoryId);
        return rows(context, question, sql + " LIMIT CAST(? AS INTEGER)", categoryId, freeQuestions);
    }

    public static ArrayList<Quiz> getQuizzes(Context context, String categoryId) {
        return rows(context, c -> new Quiz(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)),
                "SELECT quizId, question, attempted, userTime, usersAnsweres FROM quizzes WHERE categoryId = ? "
                        + "ORDER BY CAST(quizId AS INTEGER)", categoryId);
    }

    /** The name of the category's parent. */
    public static String getCategoryTitle(Context context, String categoryId) {
        // A self-join finds the parent row through the child's parentCategoryId; the result is ""
        // when the category or its parent is missing.
        ArrayList<String> names = rows(context, c -> c.getString(0), "SELECT parent.categoryName FROM categories child "
                + "JOIN categories parent ON parent.categoryId = child.parentCategoryId WHERE child.categoryId = ?", categoryId);
        return names.isEmpty() ? "" : names.get(0);
    }

    /** Sets the category's quizzes back to unattempted. */
    public static void updatedAllQuizProgress(Context context, String categoryId) {
        // These are the values Quiz treats as unattempted, unstarted and unanswered.
        ContentValues reset = new ContentValues();
        reset.put("attempted", "0");
        reset.put("userTime", "0");
        reset.put("usersAnsweres", "z");
        DbHelper.get(context).update("quizzes", reset, "categoryId = ?", new String[]{categoryId});
    }

    /** The quiz progress of this install's user: one map per quiz, keyed by PROGRESS. */
    public static ArrayList<Map<String, Object>> getQuizProgress(Context context) {
        return rows(context, c -> {
            Map<String, Object> row = new HashMap<>();
            for (int i = 0; i < PROGRESS.length; i++) row.put(PROGRESS[i], c.getString(i));
            return row;
        }, "SELECT quizId, attempted, userTime, usersAnsweres FROM quizzes ORDER BY CAST(quizId AS INTEGER)");
    }

    /** Writes progress rows, as getQuizProgress gives them, into the local quizzes. */
    public static void setQuizProgress(Context context, List<?> progress) {
        SQLiteDatabase db = DbHelper.get(context);
        for (Object item : progress) {
            Map<?, ?> row = (Map<?, ?>) item;
            ContentValues values = new ContentValues();
            // quizId is skipped here because it is the WHERE key; a quizId with no local row
            // updates nothing.
            for (int i = 1; i < PROGRESS.length; i++) values.put(PROGRESS[i], String.valueOf(row.get(PROGRESS[i])));
            db.update("quizzes", values, "quizId = ?", new String[]{String.valueOf(row.get(PROGRESS[0]))});
        }
    }

    private static ArrayList<More> slides(List<MainCategory> categories) {
        ArrayList<More> slides = new ArrayList<>();
        for (MainCategory category : categories) slides.add(new More(category.getCategoryName(), category.getDescription()));
        return slides;
    }

    /** The slides of a More category: its siblings under the parent that share its table. */
    public static ArrayList<More> getMoreSlideData(Context context, String parentCategoryId, String tableName) {
        // The table filter goes between the WHERE clause and ORDER BY, so siblings come back in id
        // order, each turned into a slide of name and description.
        return slides(categories(context, CATEGORIES + " AND tableName = ?" + BY_ID, parentCategoryId, tableName));
    }

    public static ArrayList<More> getHelpSlidesData(Context context, String parentCategoryId) {
        return slides(getMainCategories(context, parentCategoryId));
    }

    public static ArrayList<Link> getMnemonics(Context context, String categoryId) {
        return rows(context, c -> new Link(c.getString(0), c.getString(1)),
                "SELECT title, link FROM links WHERE categoryId = ? ORDER BY CAST(linkId AS INTEGER)", categoryId);
    }

    public static ArrayList<Link> getExpands(Context context, String categoryId) {
        return getMnemonics(context, categoryId);
    }

    public static ArrayList<Terminology> getTerminology(Context context, String categoryId, String topic) {
        return rows(context, c -> new Terminology(c.getString(0), c.getString(1)),
                "SELECT term, definition FROM terminology WHERE categoryId = ? ORDER BY CAST(termId AS INTEGER)", categoryId);
    }

    /** The bullets of a category, from the table that its tableName names. */
    public static ArrayList<Bullet> getNursingBullets(Context context, String categoryId, String tableName) {
        return rows(context, c -> new Bullet(c.getString(0)),
                "SELECT text FROM " + tableName + " WHERE categoryId = ?", categoryId);
    }

    /** Writes this user's quiz progress to users/<uuid>/progress online, then calls back on the main thread. */
    public static class UpdateProgressTableOnFirebaseDBAsync extends AsyncTask<Void, Void, Void> {

        public interface Callback {
            void onUploadCompleted();
        }

        private final Context context;
        private final String userUuid;
        private final Callback callback;

        public UpdateProgressTableOnFirebaseDBAsync(Context context, String userUuid, Callback callback) {
            // The application context is kept so a running task does not hold the activity that
            // started it.
            this.context = context.getApplicationContext();
            this.userUuid = userUuid;
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // setValue starts the write without waiting for the server, so completion here means
            // the progress was read and handed to the online database, not that the server has
            // stored it.
            FirebaseDatabase.getInstance().getReference(USERS).child(userUuid).child("progress")
                    .setValue(getQuizProgress(context));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // onPostExecute runs on the main thread; the callback must be non-null.
            callback.onUploadCompleted();
        }
    }
}
