/*
 * LiveData observer shared by several screens. type selects the branch, and target must be the
 * screen that branch casts to; any other type throws IllegalStateException.
 */
package app.camera;

import androidx.lifecycle.Observer;

import com.valtelin.client.app_id_photo.BackgroundColorFragment;

/** Observers of several screens in one class; {@code type} selects the target's type and the branch. */
public final class ResultObserver implements Observer {
    public final Object target;
    public final int type;

    public ResultObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 1: {
                // A new preview bitmap: the options are bound again, so the "none" option shows it.
                BackgroundColorFragment fragment = (BackgroundColorFragment) target;
                // notifyDataSetChanged rebinds every item rather than one, because the preview
                // bitmap the options show has changed.
                fragment.listHelper.adapter.notifyDataSetChanged();
                return;
            }
            default:
                throw new IllegalStateException("no observer of type " + this.type);
        }
    }
}
