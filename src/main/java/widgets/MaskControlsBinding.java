/*
 * Binds the mask-controls layout. bind looks up each required child by id and returns a binding
 * that holds them all, or throws naming the first id that is missing. The root must be a
 * LinearLayoutCompat, because it is cast without a check.
 */
package widgets;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.valtelin.client.app_id_photo.cn.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding of ip_editor_mask_controls: the erase target, the brush and the history buttons
 * (undo one stroke, undo all, redo).
 */
public final class MaskControlsBinding {
    public final LinearLayoutCompat root;
    public final MaterialButtonToggleGroup modeToggle;
    public final MaterialButtonToggleGroup toolToggle;
    public final Button undoOneButton;
    public final Button undoAllButton;
    public final Button redoButton;

    public MaskControlsBinding(LinearLayoutCompat root, MaterialButtonToggleGroup modeToggle, MaterialButtonToggleGroup toolToggle,
                               Button undoOneButton, Button undoAllButton, Button redoButton) {
        this.root = root;
        this.modeToggle = modeToggle;
        this.toolToggle = toolToggle;
        this.undoOneButton = undoOneButton;
        this.undoAllButton = undoAllButton;
        this.redoButton = redoButton;
    }

    public static MaskControlsBinding bind(View rootView) {
        // id always holds the last id looked up, so the exception names the view that was not
        // found.
        int id;
        // A labelled block: every failed lookup breaks out of it to the throw, and reaching the
        // return means all five views were found.
        missingId:
        {
            id = R.id.toon_mode_toggle;
            // A view with this id but of another type fails the cast with ClassCastException
            // rather than the missing-view error.
            MaterialButtonToggleGroup modeToggle = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
            if (modeToggle == null) {
                break missingId;
            }
            id = R.id.toon_tool_toggle;
            MaterialButtonToggleGroup toolToggle = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
            if (toolToggle == null) {
                break missingId;
            }
            id = R.id.toon_undo_one;
            Button undoOneButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (undoOneButton == null) {
                break missingId;
            }
            id = R.id.toon_undo_all;
            Button undoAllButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (undoAllButton == null) {
                break missingId;
            }
            id = R.id.toon_redo;
            Button redoButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (redoButton == null) {
                break missingId;
            }
            // The root is cast only after all five children were found, so a root of another type
            // throws ClassCastException here.
            return new MaskControlsBinding((LinearLayoutCompat) rootView, modeToggle, toolToggle, undoOneButton, undoAllButton, redoButton);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
