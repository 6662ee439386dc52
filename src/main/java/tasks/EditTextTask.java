/*
 * Shows the soft keyboard for a view when run, looking up the activity's InputMethodManager on
 * each run.
 */
package tasks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ta.q_2;

/**
 * Asks for the soft keyboard on the text field held by fieldRef, with the given
 * InputMethodManager.showSoftInput flags.
 */
public final class EditTextTask implements Runnable {
    public final Activity activity;
    public final int flags;
    public final q_2 fieldRef;

    public EditTextTask(Activity activity, int flags, q_2 fieldRef) {
        this.activity = activity;
        this.flags = flags;
        this.fieldRef = fieldRef;
    }

    @Override
    public final void run() {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view is taken from fieldRef.t only now, so it must be set, and be a View, before the
        // task runs.
        manager.showSoftInput((View) fieldRef.t, flags);
    }
}
