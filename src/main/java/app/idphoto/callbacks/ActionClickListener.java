/*
 * Click handler that moves up one destination in the given NavController. Mode 0 and every other
 * mode both call navigateUp, so the mode value never changes what happens.
 */
package app.idphoto.callbacks;

import android.view.View;

import androidx.navigation.NavController;

public final class ActionClickListener implements      
        View.OnClickListener {

    public final NavController owner;

    public final int mode;

    public ActionClickListener(NavController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                owner.navigateUp();
                break;
            default:
                owner.navigateUp();
                break;
        }

    }

}
