/*
 * Builds and shows a full-screen dialog whose title, body text and icon each appear only when
 * their argument is non-null. A nonzero bonusType with a non-null RewardedAdManager keeps one
 * reward button and gives it a listener that holds the manager, the bonus type and the dialog.
 * Without them, all three reward buttons are hidden. After show() it may play a sound and start a
 * confetti preset. Any exception during setup is swallowed, so a failure ends the method silently.
 */
package app.quiz.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldaria.moviequizgame.R;

public class InformationDialog {
    public void show(Context context, String title, String text, Drawable textIcon, int bonusType, RewardedAdManager rewardedAdManager, int playSoundWithId, int celebrateWithConfettiPreset) {
        try {
            final Dialog informationDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            // Touching outside does not close the dialog, so the two close listeners set below are
            // the on-screen ways to leave it.
            informationDialog.setCanceledOnTouchOutside(false);

            informationDialog.getWindow()
                    .setBackgroundDrawableResource(android.R.color.transparent);

            informationDialog.setContentView(R.layout.display_information_dialog);
            // The image button gets DialogCloseListener, while the text button further down gets
            // DialogDismissListener, so the two close controls are handled separately.
            informationDialog.findViewById(R.id.informationDialogCloseImageButton).setOnClickListener(new DialogCloseListener(InformationDialog.this, context, informationDialog));

            // Stays null unless a confetti preset other than 1 is requested; it is checked again
            // only after the dialog is shown.
            ConfettiPresets confettiPresetsController = null;

            // The same TextView variable is reused, first for the title and then for the body
            // text.
            TextView textView = informationDialog.findViewById(R.id.informationDialogTitleTextView);
            if (title != null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(title);
            } else textView.setVisibility(View.GONE);

            textView = informationDialog.findViewById(R.id.informationDialogTextTextView);
            if (text != null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            } else textView.setVisibility(View.GONE);

            ImageView informationDialogTextIconImageView = informationDialog.findViewById(R.id.informationDialogTextIconImageView);
            if (textIcon != null) {
                informationDialogTextIconImageView.setVisibility(View.VISIBLE);
                informationDialogTextIconImageView.setImageDrawable(textIcon);
            } else informationDialogTextIconImageView.setVisibility(View.GONE);

            Button watchVideoButton = informationDialog.findViewById(R.id.watchAdsVideoAgainButton);
            Button doubleButton = informationDialog.findViewById(R.id.doubleYourBonusButton);
            Button tripleButton = informationDialog.findViewById(R.id.tripleYourBonusButton);

            // 1: watch the video again, 2: double the bonus, 3: triple the bonus
            if (rewardedAdManager != null && bonusType != 0) {
                // Only the button matching bonusType stays visible. A nonzero value other than 1,
                // 2 or 3 leaves all three buttons as the layout defines them, with no listener set
                // here.
                if (bonusType == 1) {
                    doubleButton.setVisibility(View.GONE);
                    tripleButton.setVisibility(View.GONE);

                    // The label is formatted with 60 through the manager's activity resources
                    // rather than the passed context.
                    watchVideoButton.setText(rewardedAdManager.activity.getString(R.string.watch_video_again_for_coins, 60));
                    watchVideoButton.setOnClickListener(new WatchVideoBonusClickListener(InformationDialog.this, context, rewardedAdManager, bonusType, informationDialog));
                } else if (bonusType == 2) {
                    watchVideoButton.setVisibility(View.GONE);
                    tripleButton.setVisibility(View.GONE);

                    // The double and triple buttons keep the label from the layout; only the
                    // watch-video button gets its text set here.
                    doubleButton.setOnClickListener(new DoubleCoinsBonusClickListener(InformationDialog.this, context, rewardedAdManager, bonusType, informationDialog));
                } else if (bonusType == 3) {
                    watchVideoButton.setVisibility(View.GONE);
                    doubleButton.setVisibility(View.GONE);

                    tripleButton.setOnClickListener(new TripleBonusClickListener(InformationDialog.this, context, rewardedAdManager, bonusType, informationDialog));
                }
            } else {
                watchVideoButton.setVisibility(View.GONE);
                doubleButton.setVisibility(View.GONE);
                tripleButton.setVisibility(View.GONE);
            }

            informationDialog.findViewById(R.id.informationDialogCloseButton)
                    .setOnClickListener(new DialogDismissListener(InformationDialog.this, context, informationDialog));

            // A preset of 1 means no confetti. Any other value, 0 included, creates the controller
            // and is later passed to celebrate(), so 0 still starts a celebration.
            if (celebrateWithConfettiPreset != 1)
                confettiPresetsController = new ConfettiPresets(informationDialog.findViewById(R.id.konfettiView));

            // The animation is set before show() so that it applies to this showing.
            informationDialog.getWindow().getAttributes()
                    .windowAnimations = R.style.DialogThemeSlideUpAndDownAnimation;
            informationDialog.show();

            // A sound id of 0 means no sound.
            if (playSoundWithId != 0)
                GameUtils.playSound(playSoundWithId, context);
            if (confettiPresetsController != null)
                confettiPresetsController.celebrate(celebrateWithConfettiPreset);
        } catch (Exception ignored) {
        }
    }
}
