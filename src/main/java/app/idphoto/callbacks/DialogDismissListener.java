/*
 * Dialog button listener that dismisses its dialog whatever the action value or clicked button,
 * since all three switch branches do the same thing.
 */
package app.idphoto.callbacks;

import android.content.DialogInterface;

public final class DialogDismissListener implements 
        DialogInterface.OnClickListener {

    public final int action;
    
    public DialogDismissListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
    
    /**
     * Reusable instances for actions 0, 1 and 2, where action 2 is handled by the default branch.
     */
    public static final DialogDismissListener 
           DISMISS_FIRST = new DialogDismissListener(0),
           DISMISS_SECOND = new DialogDismissListener(1),
           DISMISS_THIRD = new DialogDismissListener(2);
    
}
