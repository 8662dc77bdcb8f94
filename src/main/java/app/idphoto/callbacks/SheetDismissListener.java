package app.idphoto.callbacks;

import android.view.View;

import dialogs.Dismissible;

public final class SheetDismissListener implements 
        View.OnClickListener {
    
    public final Dismissible owner;
    public final int action;

    public SheetDismissListener(Dismissible owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Both branches dismiss the owner, so action has no effect on behaviour.
        switch (action) {
            case 0:
                owner.dismiss();
                break;
            default:
                owner.dismiss();
                break;
        }

    }

}
