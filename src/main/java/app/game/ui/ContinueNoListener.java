package app.game.ui;

import android.view.View;

public class ContinueNoListener implements View.OnClickListener {

    public final ContinueDialog dialog;

    public ContinueNoListener(ContinueDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the dialog before ending the level with code 1.
        dialog.game.dismissDialog(dialog.game.progressDialog);
        dialog.game.endLevel(1);
    }
}
