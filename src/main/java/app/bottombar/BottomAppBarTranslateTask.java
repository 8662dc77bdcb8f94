/*
 * Sets the menu view's translationX to the value the bar computes from the view, the alignment
 * offset and the animate flag; BottomAppBarMenuAnimListener runs it directly or posts it.
 */
package app.bottombar;

import androidx.appcompat.widget.ActionMenuView;


public final class BottomAppBarTranslateTask implements Runnable {
    public final BottomAppBar bar;
    public final ActionMenuView view;
    public final int offset;
    public final boolean animate;

    public BottomAppBarTranslateTask(BottomAppBar bar, ActionMenuView view, int offset, boolean animate) {
        this.bar = bar;
        this.view = view;
        this.offset = offset;
        this.animate = animate;
    }

    @Override
    public void run() {
        this.view.setTranslationX(this.bar.getMenuTranslationX(this.view, this.offset, this.animate));
    }
}
