/*
 * Click handler that moves up one destination in the given NavController. Action 0 and every other
 * action both call navigateUp, so the action value never changes what happens.
 */
package app.idphoto.callbacks;

import android.view.View;

import androidx.navigation.NavController;

public final class SheetDismissListener implements 
        View.OnClickListener {
    
    public final NavController owner;
    public final int action;

    public SheetDismissListener(NavController owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                owner.navigateUp();
                break;
            default:
                owner.navigateUp();
                break;
        }

    }

}
