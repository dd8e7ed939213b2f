/*
 * Shows an alert for a partly done quiz with Continue as the positive button and Start over as the
 * negative one. Each button is passed to the listener that newInstance stored. It uses the same
 * message as the review dialog, so only the button labels tell the two apart.
 */
package com.mivavik.questionManage.dialogFragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.mivavik.dentistpg.R;

/** Asks whether to start a quiz over or continue where it was left. */
public class ShouldStartOverQuizDialog extends DialogFragment {
    public static final String TAG = "ShouldStartOverQuizDialog";

    public interface OnItemClickedListener {
        void onStartOverClicked();

        void onContinueClicked();
    }

    /**
     * Both buttons call this without a check, so it must be set before showing.
     */
    private OnItemClickedListener listener;

    public static ShouldStartOverQuizDialog newInstance(OnItemClickedListener listener) {
        ShouldStartOverQuizDialog dialog = new ShouldStartOverQuizDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The positive button continues here, unlike the review dialog; tests see "Continue/Start
        // over".
        return new AlertDialog.Builder(requireContext()).setMessage(R.string.quiz_attempted)
                .setPositiveButton(R.string.continue_quiz, (dialog, which) -> listener.onContinueClicked())
                .setNegativeButton(R.string.start_over, (dialog, which) -> listener.onStartOverClicked())
                .create();
    }
}
