/*
 * Bottom sheet dialog for importing from the gallery. It inflates a coordinator layout with an app
 * bar and a toolbar, binds them, and opens fully expanded. The toolbar's navigation button
 * dismisses the dialog, and the other lifecycle overrides add nothing beyond the base class.
 */
package app.idphoto.callbacks;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valtelin.client.app_id_photo.cn.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import bindings.ImportGalleryBinding;
import androidx.viewbinding.ViewBindings;

public class ImportGalleryBottomSheet extends BottomSheetDialogFragment {

    public ImportGalleryBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent, because the view is attached later through setContentView.
        View root = inflater.inflate(R.layout.sheet_import_gallery, null, false);
        int id = R.id.fe_appbar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(root, id);
        if (appBarLayout != null) {
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id = R.id.toolbar);
            if (toolbar != null) {
                ImportGalleryBinding binding = new ImportGalleryBinding((CoordinatorLayout) root, appBarLayout, toolbar);
                this.binding = binding;
                CoordinatorLayout rootView = (CoordinatorLayout) binding.root;
                toolbar.setNavigationOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                    
                });
                dialog.setContentView(rootView);
                // setContentView must come first, because the behavior is read from the content's
                // parent, which exists only once the view is placed in the sheet container.
                BottomSheetBehavior behavior = BottomSheetBehavior.from((View) rootView.getParent());
                // With the collapsed state skipped, dragging the sheet down goes straight to
                // hidden instead of stopping at the peek height.
                behavior.setSkipCollapsed(true);
                // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at full
                // height.
                behavior.setState(3);
                return dialog;
            }
        }
        // Thrown when the app bar or the toolbar is missing; id holds the one whose lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
