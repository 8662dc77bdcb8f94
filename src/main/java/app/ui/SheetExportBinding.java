/*
 * Gives the export sheet's dialog direct references to its views, so it needs no lookups. The
 * references are set once in the constructor and never reassigned. getRoot returns the
 * ConstraintLayout root for use as the dialog content.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of sheet_export (built by ExportSheetDialog.onCreateDialog).
 */
public final class SheetExportBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView ipConfigTitle;
    public final MaterialButton ipDialogButtonExport;
    /**
     * Wrapper layout of ipSizeHigherEt; errors and the end icon are set here, while the text lives
     * on the edit text.
     */
    public final TextInputLayout ipSizeHigher;
    public final TextInputEditText ipSizeHigherEt;
    /**
     * Wrapper layout of ipSizeLowerEt, paired with it in the same way.
     */
    public final TextInputLayout ipSizeLower;
    public final TextInputEditText ipSizeLowerEt;
    /**
     * Label for the dpi value.
     */
    public final TextView ipValueDpi;
    /**
     * Label for the height value.
     */
    public final TextView ipValueHeight;
    /**
     * Label for the width value.
     */
    public final TextView ipValueWidth;
    /** iv_preview */
    public final ImageView previewImage;

    /**
     * Parameters are assigned in the order they are declared. Several share the same type, so a
     * swapped argument compiles but binds the wrong view.
     */
    public SheetExportBinding(ConstraintLayout root, TextView ipConfigTitle,
            MaterialButton ipDialogButtonExport, TextInputLayout ipSizeHigher,
            TextInputEditText ipSizeHigherEt, TextInputLayout ipSizeLower,
            TextInputEditText ipSizeLowerEt, TextView ipValueDpi, TextView ipValueHeight,
            TextView ipValueWidth, ImageView previewImage) {
        this.root = root;
        this.ipConfigTitle = ipConfigTitle;
        this.ipDialogButtonExport = ipDialogButtonExport;
        this.ipSizeHigher = ipSizeHigher;
        this.ipSizeHigherEt = ipSizeHigherEt;
        this.ipSizeLower = ipSizeLower;
        this.ipSizeLowerEt = ipSizeLowerEt;
        this.ipValueDpi = ipValueDpi;
        this.ipValueHeight = ipValueHeight;
        this.ipValueWidth = ipValueWidth;
        this.previewImage = previewImage;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
