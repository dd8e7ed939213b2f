/*
 * Shows an alert for an attempted quiz with Review as the positive button and Start over as the
 * negative one. Each button reports the choice to the listener that newInstance stored, so the
 * caller must create the dialog through newInstance.
 */
package com.mivavik.questionManage.dialogFragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.mivavik.dentistpg.R;

/** Asks whether to review an attempted quiz or start it over. */
public class ShouldReviewQuizDialog extends DialogFragment {
    public static final String TAG = "ShouldReviewQuizDialog";

    public interface OnItemClickedListener {
        void onReviewClicked();

        void onStartOverClicked();
    }

    /**
     * Both buttons call this without a check, so it must be set before the dialog is shown.
     */
    private OnItemClickedListener listener;

    public static ShouldReviewQuizDialog newInstance(OnItemClickedListener listener) {
        ShouldReviewQuizDialog dialog = new ShouldReviewQuizDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Positive maps to review and negative to start over; the quiz tests read these labels as
        // "Review/Start over".
        return new AlertDialog.Builder(requireContext()).setMessage(R.string.quiz_attempted)
                .setPositiveButton(R.string.review, (dialog, which) -> listener.onReviewClicked())
                .setNegativeButton(R.string.start_over, (dialog, which) -> listener.onStartOverClicked())
                .create();
    }
}
