/*
 * Shows a full-height bottom sheet that hosts a photo-pick fragment as a child and forwards its
 * results into a view model obtained for the parent fragment. newInstance reuses any fragment
 * already under the tag and puts the face-pick flag into the arguments from whether a detector was
 * given. onCreate hands those arguments to the view model providers, and SheetViewModel reads the
 * same key from its saved state. onCreateDialog inflates the layout, adds the pick fragment and
 * registers result listeners, which fill PickPhotoModel through ImageResultListener or
 * setImageAndFace. showAgain relies on newInstance having set the manager and tag.
 */
package pickphoto;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.valtelin.client.app_id_photo.cn.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import face.FaceDetector;

import app.media.pick.PickPhotoFragment;

import app.camera.ActionDispatcher;
import app.camera.ScreenCallbacks;

import androidx.viewbinding.ViewBindings;

import views.SheetPickGalleryBinding;

import viewmodel.bridge.FragmentViewModelProviders;

public class PickPhotoSheet extends BottomSheetDialogFragment implements PickerHost {

	/**
	 * Scoped to this fragment; only the face-pick flag is read from it.
	 */
	public SheetViewModel sheetViewModel;
	/**
	 * Obtained through forParentFragment in onCreate; the image listener and setImageAndFace write
	 * the picked image into it.
	 */
	public PickPhotoModel photoModel;
	/**
	 * Set only by newInstance and read by showAgain; it stays null on an instance that never went
	 * through newInstance.
	 */
	public String tag;
	public FragmentManager fragmentManager;

	/**
	 * Its being non-null decides the face-pick argument in newInstance.
	 */
	public FaceDetector faceDetector = null;
	/**
	 * Assigned in onCreateDialog once the content view has a parent.
	 */
	public BottomSheetBehavior<View> sheetBehavior;
	/**
	 * Copied into the pick fragment's arguments, so a change must come before onCreateDialog runs.
	 */
	public boolean startFromCamera = false;
	/**
	 * Built in onCreateDialog only after all three child views are found.
	 */
	public SheetPickGalleryBinding binding;


	public Bitmap previewBitmap;

	public BoundsSource callback;



	/**
	 * Reads the face-pick flag from the saved-state handle under the same key newInstance writes
	 * into the arguments.
	 */
	public static final class SheetViewModel extends ViewModel {

		public SavedStateHandle savedState;

		/**
		 * Passing false as the initial value means an absent key still gives a value, which
		 * onCreateDialog unboxes.
		 */
		public LiveData<Boolean> getPickFaceEnabled() {
			return savedState.getLiveData("PickPhotoSheet.KEY_ENABLE_PICK_FACE", false);
		}


		public SheetViewModel(SavedStateHandle savedState) {
			this.savedState = savedState;
		}
	}

	public static final int DEFAULT_FLAG = 0;

	/**
	 * Reuses the fragment registered under tag in the given manager or creates a new one, and in
	 * both cases replaces its arguments and its four injected fields. For example, a null detector
	 * gives arguments with the face-pick flag false, so no face listeners are registered later.
	 */
	public static PickPhotoSheet newInstance(
									FragmentManager fragmentManager,
									String tag,
									FaceDetector faceDetector,
											BoundsSource callback) {
		Bundle args = new Bundle();
		args.putBoolean("PickPhotoSheet.KEY_ENABLE_PICK_FACE", faceDetector!=null);

		PickPhotoSheet fragment = (PickPhotoSheet) fragmentManager
				.findFragmentByTag(tag);

		Log.d("PickPhotoSheet", "============================found " + fragment);
		if (fragment==null) {
			fragment = new PickPhotoSheet();
		}
		fragment.setArguments(args);
		fragment.tag = tag;
		fragment.faceDetector = faceDetector;
		fragment.fragmentManager = fragmentManager;
		fragment.callback = callback;
		return fragment;
	}


	/**
	 * Runs before onCreateDialog in the fragment lifecycle, which is needed because onCreateDialog
	 * reads sheetViewModel.
	 */
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		sheetViewModel = FragmentViewModelProviders.forFragment(PickPhotoSheet.this,
				PickPhotoSheet.this.getArguments())
				.get(SheetViewModel.class);
		photoModel = FragmentViewModelProviders.forParentFragment(PickPhotoSheet.this,
				PickPhotoSheet.this.getArguments())
				.get(PickPhotoModel.class);
	}

	/**
	 * Looks up three child views in order, with missingId tracking the one being looked up; if any
	 * lookup returns null, control falls through to the throw that names that view. For example, a
	 * found container but a missing app bar leaves missingId at the app bar's ID.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
		View view = getLayoutInflater()
				.inflate(
						R.layout.sheet_pick_gallery, null, false);
		int missingId = R.id.dg_fragment_container;
		FragmentContainerView container = (FragmentContainerView) ViewBindings.findChildViewById(view,
				R.id.dg_fragment_container);
		if (container != null) {
			missingId = R.id.fe_appbar_layout;
			AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.fe_appbar_layout);
			if (appBarLayout != null) {
				missingId = R.id.toolbar;
				Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
				if (toolbar != null) {
					binding = new SheetPickGalleryBinding((ConstraintLayout) view, container, appBarLayout, toolbar, 4);
					// The toolbar's navigation button is one of the few ways to close the sheet,
					// since the dialog is made non-cancelable below.
					binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							dialog.dismiss();
						}
					});
					Log.d("PickPhotoSheet", "parent " + getParentFragmentManager() +" enablePickFace "+sheetViewModel.getPickFaceEnabled().getValue());

					// The pick fragment is set up for photos only, from gallery and camera, with
					// the front lens.
					Bundle args = new Bundle();
					args.putBoolean("PickPhotoFragment.ARG_PARAM_ENABLE_GALLERY_PHOTO", true);
					args.putBoolean("PickPhotoFragment.ARG_PARAM_ENABLE_GALLERY_VIDEO", false);
					args.putBoolean("PickPhotoFragment.ARG_PARAM_ENABLE_CAMERA_PHOTO", true);
					args.putBoolean("PickPhotoFragment.ARG_PARAM_ENABLE_CAMERA_VIDEO", false);
					args.putBoolean("PickPhotoFragment.ARG_PARAM_START_FROM_CAMERA", startFromCamera);
					args.putInt("PickPhotoFragment.ARG_PARAM_CAMERA_FACING", CameraCharacteristics.LENS_FACING_FRONT);
					args.putBoolean("PickPhotoFragment.ARG_PARAM_ENABLE_PICK_FACE",
							sheetViewModel.getPickFaceEnabled().getValue());

					// Build the pick fragment through the manager's factory and add it to the container
					FragmentManager childManager = getChildFragmentManager();
					FragmentTransaction transaction = childManager.beginTransaction();
					FragmentFactory factory = childManager.getFragmentFactory();
					if (factory == null) {
						throw new IllegalStateException("Creating a Fragment requires that this FragmentTransaction was built with FragmentManager.beginTransaction()");
					}
					ClassLoader classLoader = requireContext().getClassLoader();
					if (classLoader == null) {
						throw new IllegalStateException("The FragmentManager must be attached to itshost to create a Fragment");
					}
					// Instantiating through the manager's factory lets a custom factory supply the
					// fragment; the arguments are set before the add.
					Fragment pickFragment = factory.instantiate(classLoader, PickPhotoFragment.class.getName());
					pickFragment.setArguments(args);
					transaction.add(R.id.dg_fragment_container, pickFragment, "PickPhotoSheet.MAIN");
					// commit only schedules the add, so the child fragment is attached later, not
					// before this method returns.
					transaction.commit();
					dialog.setContentView(binding.root);

					// The root has a parent only after setContentView, so this lookup has to
					// follow that call.
					sheetBehavior = BottomSheetBehavior.from((View) binding.root.getParent());
					// The sheet's container takes the screen's height, which the pick screen fills below
					// the toolbar.
					((View) binding.root.getParent()).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
					// With collapsing skipped and the state expanded, the sheet opens at full
					// height and a downward drag hides it instead of stopping halfway.
					sheetBehavior.setSkipCollapsed(true);
					sheetBehavior.setPeekHeight(30000);
					sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

					// The flag is read once here, so later changes to it do not alter which
					// listeners are registered.
					final boolean pickFaceEnabled = sheetViewModel.getPickFaceEnabled().getValue();

					Log.d("PickPhotoSheet", "listen RESULT_IMAGE_ON_DETECT_FACE " + childManager);
					// Registered with this fragment as lifecycle owner, so results arrive only
					// while it is started and the listener is dropped when it is destroyed.
					childManager.setFragmentResultListener(
							"PickPhotoFragment.RESULT_IMAGE",
							this, new ImageResultListener(PickPhotoSheet.this, pickFaceEnabled));

					// The two face result keys get listeners only in face-pick mode.
					if (pickFaceEnabled) {
						childManager.setFragmentResultListener(
								"PickPhotoFragment.RESULT_IMAGE_ON_DETECT_FACE",
								this, new ActionDispatcher(this, childManager, 12));

						childManager.setFragmentResultListener(
								"PickPhotoFragment.RESULT_IMAGE_ON_FACE_PICKED",
								this, new ScreenCallbacks(this, 22));
					}

					// Back presses and outside touches do not close the sheet; the toolbar button
					// and the result paths dismiss it instead.
					dialog.setCancelable(false);

					return dialog;
				}
			}
		}
		// getResourceName gives the full package:type/entry name of the view that was not found.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Dismisses the sheet, writes the image and face array into the shared model's saved state,
	 * then flags the face as detected; setValue requires the main thread.
	 */
	public void setImageAndFace(double[] faceArray, Uri imageUri) {
		dismiss();
		photoModel.savedState.set("PickPhotoModel.KEY_URI_IMAGE", imageUri);

		photoModel.savedState.set("PickPhotoModel.KEY_FACE", faceArray);
		photoModel.isFaceDetected.setValue(true);
	}

	/**
	 * Shows this same instance again with the manager and tag that newInstance stored.
	 */
	public void showAgain() {
		show(fragmentManager, tag);

	}

	@Override
	public void onStart() {
		super.onStart();

	}



}
