/*
 * Destination listener that holds one menu and is called by the NavController on each navigation.
 */
package app.idphoto.callbacks;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.valtelin.client.app_id_photo.IPMainActivity;
import com.valtelin.client.app_id_photo.cn.R;

/**
 * Hides the settings item when the destination's id equals menu_settings. Nothing here ever makes
 * it visible again.
 */
public final class MenuHider implements NavController.OnDestinationChangedListener {
    public final Menu menu;

    public MenuHider(Menu menu) {
        this.menu = menu;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        Menu menu = this.menu;
        // Compares the destination id with the menu item id, so it only works when the settings
        // destination and the item share that id.
        if (destination.getId() == R.id.menu_settings) {
            MenuItem findItem = menu.findItem(R.id.menu_settings);
            // findItem returns null when this menu has no settings item; the check skips it.
            if (findItem != null) {
                findItem.setVisible(false);
            }
        }
    }
}
