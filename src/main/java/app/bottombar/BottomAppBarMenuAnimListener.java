/*
 * After the bar's menu animation ends without being cancelled, this swaps in any pending menu
 * resource held on the bar, then sets the menu view's horizontal position through
 * BottomAppBarTranslateTask.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;


public final class BottomAppBarMenuAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomBar;
    public final ActionMenuView menuView;
    public final int menuAlignment;
    public final boolean animateMenu;
    /**
     * Set by onAnimationCancel and never reset; Animator still calls onAnimationEnd after a
     * cancel, so this flag is what skips the end work.
     */
    public boolean cancelled;
    public BottomAppBarMenuAnimListener(BottomAppBar bottomBar, ActionMenuView menuView, int menuAlignment, boolean animateMenu) {
        super();
        this.bottomBar = bottomBar;
        this.menuView = menuView;
        this.menuAlignment = menuAlignment;
        this.animateMenu = animateMenu;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!this.cancelled) {

            int pendingMenu = this.bottomBar.pendingMenuResId;
            boolean useAnimation = pendingMenu != 0;
            if (pendingMenu != 0) {
                // Zero marks that no menu is pending; the field is cleared before inflating.
                this.bottomBar.pendingMenuResId = 0;
                this.bottomBar.getMenu().clear();
                this.bottomBar.inflateMenuResource(pendingMenu);
            }
            BottomAppBarTranslateTask task = new BottomAppBarTranslateTask(this.bottomBar, this.menuView, this.menuAlignment, this.animateMenu);
            // After a fresh inflate the translation is posted to the menu view rather than run
            // now, so it runs on a later pass, after the new items are added.
            if (useAnimation) {
                this.menuView.post(task);
            } else {
                task.run();
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }
}
