/*
 * A Runnable that branches on a type fixed at construction. Its one branch puts a string into the
 * privacy dialog's text view, and every other type throws.
 */
package app.camera;

import android.widget.TextView;

import databinding.DialogPrivacyBinding;

/**
 * Main-thread steps of several screens in one class; {@code type} selects the branch.
 */
public final class ActionTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int type;

    /**
     * first and second must match the casts of the chosen branch; for the text branch they are a
     * DialogPrivacyBinding and a String.
     */
    public ActionTask(Object first, Object second, int type) {
        this.first = first;
        this.second = second;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 27: {
                // The privacy text read by DispatchTask goes into the prompt.
                TextView text = ((DialogPrivacyBinding) this.first).privacyText;
                // This touches a view, so the task has to run on the main thread.
                text.setText((String) this.second);
                return;
            }
            default:
                throw new IllegalStateException("no task of type " + this.type);
        }
    }
}
