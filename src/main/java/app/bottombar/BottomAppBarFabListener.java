package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Moves the button along the bar by the bar's value for the stored offset.
 */
public final class BottomAppBarFabListener extends FloatingActionButton.a_2 {
    public final BottomAppBar bottomAppBar;
    public final int offset;

    public BottomAppBarFabListener(BottomAppBar bottomAppBar, int offset) {
        super();
        this.bottomAppBar = bottomAppBar;
        this.offset = offset;
    }

    @Override
    public void a(FloatingActionButton _fab) {
        FloatingActionButton fab = _fab;
        // The horizontal translation comes from the bar for this offset, not from the button's own
        // layout.
        fab.setTranslationX(this.bottomAppBar.F(this.offset));
        fab.o(new FloatingActionButton.a_2() {
            @Override
            public void b() {
            }
        }, true);
    }
}
