package app.idphoto.callbacks;

import android.view.Menu;
import android.view.MenuItem;

import com.valtelin.client.app_id_photo.IPMainActivity;
import com.valtelin.client.app_id_photo.cn.R;

/**
 * Hides the settings item when the destination's l equals menu_settings. Nothing here ever makes
 * it visible again.
 */
public final class MenuHider implements l2.h_2.b_2 {
    public final Menu menu;

    public MenuHider(Menu menu) {
        this.menu = menu;
    }

    @Override
    public final void a(l2.q_2 destination) {
        Menu menu = this.menu;
        int i = IPMainActivity.DEFAULT_FLAGS;
        if (destination.l == R.id.menu_settings) {
            MenuItem findItem = menu.findItem(R.id.menu_settings);
            if (findItem != null) {
                findItem.setVisible(false);
            }
        }
    }
}
