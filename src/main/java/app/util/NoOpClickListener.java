package app.util;

import android.content.DialogInterface;

/**
 * Simply does nothing.  For dialog buttons you just want to take no action for.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
	/**
	 * Leaves the dialog's default dismissal as the only effect of the button.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
}
