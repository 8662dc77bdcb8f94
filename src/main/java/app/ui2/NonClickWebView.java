/*
 * A WebView that still passes touches and clicks to the superclass but always reports them as
 * unhandled by returning false.
 */
package app.ui2;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class NonClickWebView extends WebView {

    public NonClickWebView(Context context) {
        super(context, null);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);

        // Returning false for ACTION_DOWN means this view is not sent the rest of that gesture, so
        // only the down event reaches the superclass.
        return false;
    }

    @Override public final boolean performClick() {
        super.performClick();
        return false;
    }
}
