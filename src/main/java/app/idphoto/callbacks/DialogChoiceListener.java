/*
 * Dialog button listener that dismisses the dialog it is attached to. Every branch of the switch,
 * including default, only calls dismiss, so neither the choice value nor the clicked button index
 * changes the result.
 */
package app.idphoto.callbacks;

import android.content.DialogInterface;

public final class DialogChoiceListener implements 
        DialogInterface.OnClickListener {
    
    public final int choice;
    
    public DialogChoiceListener(int choice) {
        this.choice = choice;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (choice) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }

    }
    
    /**
     * Shared instances for choices 0 to 5. Their only field is final, so one instance can serve
     * any number of dialogs, and choice 5 falls to the default branch.
     */
    public static final DialogChoiceListener 
            CHOICE_FIRST = new DialogChoiceListener(0),
            CHOICE_SECOND = new DialogChoiceListener(1),
            CHOICE_THIRD = new DialogChoiceListener(2),
            CHOICE_FOURTH = new DialogChoiceListener(3),
            CHOICE_FIFTH = new DialogChoiceListener(4),
            CHOICE_SIXTH = new DialogChoiceListener(5);

}
