/*
 * Builds the compress screen, where an image is picked, lower and upper sizes are entered and
 * compression is started from an action button. onCreateView binds eight required child views and
 * checks that four guidelines exist without keeping them. It then wires listeners: click handlers
 * on the pick button and preview, a fragment result listener under "CFPickFragment.RESULT_IMAGE",
 * and two SizeTextWatcher instances whose listeners share one CompressStateUpdater. Both size
 * fields and the action button start disabled. onCreate runs before onCreateView and creates
 * compressHelper once.
 */
package com.valtelin.client.app_id_photo;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import databinding.FragmentIPCompressBinding;
import app.idphoto.callbacks.ClickHandler;
import app.idphoto.callbacks.CompressStateUpdater;
import app.idphoto.callbacks.ImportGalleryBottomSheet;
import app.idphoto.callbacks.MultiActionClickListener;
import app.idphoto.callbacks.MultiClickListener;
import app.idphoto.callbacks.SavedResultListener;
import app.idphoto.callbacks.SheetDismissListener;
import input.InputLayoutHelper;
import input.SizeTextWatcher;
import listeners.HigherSizeListener;
import listeners.LowerSizeListener;

import com.valtelin.client.app_id_photo.cn.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.navigation.NavController;
import androidx.viewbinding.ViewBindings;

/**
 * compress fragment
 */

public class IPCompressFragment extends Fragment {

	public FragmentIPCompressBinding binding;
	/**
	 * Posts to the main thread; it is created in onCreateView, so it stays null until the view has
	 * been built.
	 */
	public Handler handler;
    public ImportGalleryBottomSheet compressHelper;

    /**
     * Starts as null, and nothing in this class assigns it.
     */
    public Uri selectedImageUri = null;

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		View inflate = layoutInflater.inflate(R.layout.fragment_i_p_compress, viewGroup, false);
		// id always names the view being looked up, so the exception at the end names the first
		// one that is missing.
		int id = R.id.ip_btn_compress;
		MaterialButton compressButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.ip_btn_compress);
		if (compressButton != null) {
			id = R.id.ip_btn_compress_pick;
			FloatingActionButton pickButton = (FloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.ip_btn_compress_pick);
			if (pickButton != null) {
				id = R.id.ip_guide1_1;
				// The four guidelines are only checked for presence; none of them is passed to the
				// binding.
				if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.ip_guide1_1)) != null) {
					id = R.id.ip_guide1_2;
					if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.ip_guide1_2)) != null) {
						id = R.id.ip_guide2_1;
						if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.ip_guide2_1)) != null) {
							id = R.id.ip_guide2_2;
							if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.ip_guide2_2)) != null) {
								id = R.id.ip_img_preview;
								AppCompatImageView previewImage = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ip_img_preview);
								if (previewImage != null) {
									id = R.id.ip_size_higher;
									TextInputLayout sizeHigherLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.ip_size_higher);
									if (sizeHigherLayout != null) {
										id = R.id.ip_size_higher_et;
										TextInputEditText sizeHigherEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.ip_size_higher_et);
										if (sizeHigherEditText != null) {
											id = R.id.ip_size_lower;
											TextInputLayout sizeLowerLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.ip_size_lower);
											if (sizeLowerLayout != null) {
												id = R.id.ip_size_lower_et;
												TextInputEditText sizeLowerEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.ip_size_lower_et);
												if (sizeLowerEditText != null) {
													id = R.id.toolbar;
													MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
													if (toolbar != null) {
														// The cast requires the layout root to be a
														// CoordinatorLayout.
														this.binding = new FragmentIPCompressBinding((CoordinatorLayout) inflate, compressButton, pickButton, previewImage, sizeHigherLayout, sizeHigherEditText, sizeLowerLayout, sizeLowerEditText, toolbar);
														pickButton.setOnClickListener(new MultiClickListener(this, 1));
														this.binding.ipImgPreview.setOnClickListener(new ClickHandler(this, 3));
														// Both size inputs start disabled; nothing in this
														// method enables them.
														this.binding.ipSizeHigher.setEnabled(false);
														this.binding.ipSizeLower.setEnabled(false);

														FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
														this.handler = new Handler(Looper.getMainLooper());
														// Registered on the activity's fragment manager, so
														// a result another fragment sets there under this
														// key reaches this one. Using the view lifecycle
														// owner delivers results only while the view is at
														// least started and removes the listener when the
														// view is destroyed.
														fragmentManager.setFragmentResultListener("CFPickFragment.RESULT_IMAGE", getViewLifecycleOwner(), new SavedResultListener(this));

														InputLayoutHelper lowerHelper = new InputLayoutHelper(this.binding.ipSizeLower);
														InputLayoutHelper higherHelper = new InputLayoutHelper(this.binding.ipSizeHigher);
														SizeTextWatcher lowerWatcher = new SizeTextWatcher();
														SizeTextWatcher higherWatcher = new SizeTextWatcher();
														// One updater holds both watchers and both layout
														// helpers, and each size listener below receives
														// this same instance.
														final CompressStateUpdater compressStateUpdater = new CompressStateUpdater(this, lowerWatcher, higherWatcher, lowerHelper, higherHelper);
														// The watchers are created without listeners and get
														// them here, because the updater needs the watchers
														// first and each listener needs the updater;
														// attachTo runs only after both are set.
														lowerWatcher.listener = new LowerSizeListener(this, lowerHelper, compressStateUpdater);
														higherWatcher.listener = new HigherSizeListener(this, higherHelper, compressStateUpdater);
														lowerWatcher.attachTo(this.binding.ipSizeLowerEt);
														higherWatcher.attachTo(this.binding.ipSizeHigherEt);
														// The action button's listener gets both watchers,
														// and the button itself starts disabled.
														this.binding.actionButton.setOnClickListener(new MultiActionClickListener(this, lowerWatcher, higherWatcher, 0));
														this.binding.actionButton.setEnabled(false);
														// findNavController throws IllegalStateException
														// when this fragment is not inside a navigation
														// host.
														final NavController navController = NavHostFragment.findNavController(this);
														this.binding.toolbar.setNavigationOnClickListener(new SheetDismissListener(navController, 0));
														return this.binding.root;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
        // Reached only when a lookup returned null; the message carries the resource name held in
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
	}

	/**
	 * compressHelper is created here rather than in onCreateView, so building the view again does
	 * not replace it.
	 */
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.compressHelper = new ImportGalleryBottomSheet();
	}
}
