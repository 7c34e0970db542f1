/*
 * Shows the end-of-quiz results in a non-cancelable alert. newInstance stores the guess totals as
 * fragment arguments. onCreateDialog chooses the message from GameUtils.gameMode and
 * GameUtils.questionsMode. "Play again" asks the parent quiz fragment to restart, and "back to
 * menu" finishes the hosting activity.
 */
package app.quiz.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.meldaria.moviequizgame.QuizFragment;
import com.meldaria.moviequizgame.QuizFragmentSeveralPictures;
import com.meldaria.moviequizgame.R;

public class ResultsDialogFragment extends DialogFragment {
    public static ResultsDialogFragment newInstance(int totalGuesses, int rightAnswers) {
        ResultsDialogFragment resultsDialogFragment = new ResultsDialogFragment();

        Bundle args = new Bundle();
        // These two keys are read back in onCreateDialog. The arguments survive fragment
        // recreation, unlike constructor parameters.
        args.putInt("TOTAL_NUMBER_OF_GUESSES", totalGuesses);
        args.putInt("NUMBER_OF_RIGHT_ANSWERS", rightAnswers);
        resultsDialogFragment.setArguments(args);
        return resultsDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);

        String message;

        // In gameMode 1 the message is built from a points argument, and the guess counts are not
        // used.
        if(GameUtils.gameMode == 1) {
            message = getResources().getString(R.string.results_competitive,
                    getArguments().getInt("NUMBER_OF_POINTS"));

            builder.setMessage(message);
        } else {
            // A questionsMode other than 1, 2 or 3 leaves the message unset, and the dialog then
            // shows only its buttons.
            if (GameUtils.questionsMode == 3 || GameUtils.questionsMode == 1) {
                // The percentage is computed in double. For example, 7 right out of 10 gives 700.0
                // / 10 = 70.0. A total of 0 gives NaN rather than an exception.
                message = getResources().getString(R.string.results,
                        getArguments().getInt("TOTAL_NUMBER_OF_GUESSES"),
                        ((double) (getArguments().getInt("NUMBER_OF_RIGHT_ANSWERS") * 100)) / getArguments().getInt("TOTAL_NUMBER_OF_GUESSES"));

                builder.setMessage(message);
            } else if (GameUtils.questionsMode == 2) {
                message = getResources().getString(R.string.results_yes_no,
                        getArguments().getInt("NUMBER_OF_RIGHT_ANSWERS"),
                        getArguments().getInt("TOTAL_NUMBER_OF_GUESSES"));
                builder.setMessage(message);
            }
        }

        builder.setPositiveButton(R.string.play_again, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                GameUtils.playSound(1, getActivity());
                try{
                    // The check is by exact class, so a subclass of either quiz fragment matches
                    // neither branch. A null parent throws, and the empty catch swallows it.
                    if(getParentFragment().getClass() == QuizFragmentSeveralPictures.class)
                        ((QuizFragmentSeveralPictures)getParentFragment()).startQuiz();
                    else if(getParentFragment().getClass() == QuizFragment.class)
                        ((QuizFragment)getParentFragment()).resetQuiz();
                } catch (Exception ignored) {}
            }
        });

        builder.setNeutralButton(R.string.go_back_to_menu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                GameUtils.playSound(1,getActivity());
                // Finishing the activity also removes this dialog along with the quiz.
                getActivity().finish();
            }
        });

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // The buttons can be fetched only once the dialog is shown, so they are styled here. Their
        // built-in click sound is turned off, leaving the handlers' own sound 1 as the only sound
        // on a click.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AlertDialog alert = (AlertDialog) dialog;
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setSoundEffectsEnabled(false);
                alert.getButton(AlertDialog.BUTTON_NEUTRAL).setSoundEffectsEnabled(false);
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.correct_answer));
                alert.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.black));
            }
        });
        return dialog;
    }
}
