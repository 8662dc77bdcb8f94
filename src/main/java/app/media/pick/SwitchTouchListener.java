/*
 * Touch handler with two uses chosen by kind. Kind 0 stores each touch's x and y into a shared
 * two-element array for FocusTouchListener to read. Other kinds, on finger up, clear the filter
 * menu's active flag and then call onRelease and refresh.
 */
package app.media.pick;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

import app.filtermenu.FilterMenu;

public final class SwitchTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public SwitchTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0: {
                // The array needs at least two elements; index 0 gets x and index 1 gets y, in
                // view coordinates.
                float[] touchPoint = (float[]) this.target;
                touchPoint[0] = event.getX();
                touchPoint[1] = event.getY();
                // Not consuming the touch lets the click that FocusTouchListener handles still
                // fire.
                return false;
            }
            default: {
                FilterMenu filterMenu = (FilterMenu) this.target;
                Objects.requireNonNull(filterMenu);
                // Only the up action acts; down and move events are ignored.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (filterMenu.isActive()) {
                        filterMenu.active = false;
                    }
                    filterMenu.onRelease();
                    filterMenu.refresh();
                }
            }
        }
        return false;
    }
}
