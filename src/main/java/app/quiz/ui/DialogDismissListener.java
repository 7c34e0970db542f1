/*
 * Click listener that first plays GameUtils sound 1 with the stored context, then dismisses the
 * dialog given to its constructor.
 */
package app.quiz.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Обработчик, который проигрывает звук и закрывает диалог.
 */
public class DialogDismissListener implements View.OnClickListener {

    public final Context context;
    public final Dialog dialog;

    public DialogDismissListener(InformationDialog manager, Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        GameUtils.playSound(1, context);
        dialog.dismiss();
    }
}
