/*
 * When the floating action button finishes hiding, this moves it sideways to the bar's position
 * for the stored offset and shows it again, so the jump happens while the button is out of sight.
 */
package app.bottombar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarFabListener extends FloatingActionButton.OnVisibilityChangedListener {
    public final BottomAppBar bottomAppBar;
    public final int offset;

    public BottomAppBarFabListener(BottomAppBar bottomAppBar, int offset) {
        super();
        this.bottomAppBar = bottomAppBar;
        this.offset = offset;
    }

    @Override
    public void onHidden(FloatingActionButton fab) {
        fab.setTranslationX(this.bottomAppBar.getFabTranslationX(this.offset));
        fab.show(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public void onShown(FloatingActionButton fab) {
            }
        });
    }
}
