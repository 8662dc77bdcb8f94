/*
 * An InvalidateViewModel that only passes the application and the SavedStateHandle to its base
 * class and declares no members of its own.
 */
package viewmodel;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.graph.InvalidateViewModel;

/**
 * The labels drawn around the photo, saved under "TextFrameEffectModel.KEY_TEXT_FRAME" as
 * String[4]: left, top, right, bottom.
 */
public class TextFrameEffectModel extends InvalidateViewModel {
    public TextFrameEffectModel(Application application, SavedStateHandle owner) {
        super(application, owner);
    }
}
