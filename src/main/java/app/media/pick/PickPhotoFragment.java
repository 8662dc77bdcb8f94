/*
 * Hosts a nested navigation graph where the user picks an image from a gallery or a camera screen,
 * switching between them with a floating button. onCreate copies options from saved state into
 * galleryArgs and cameraArgs. onCreateView starts the graph on the gallery, or on the camera when
 * startFromCamera is true, and registers result listeners that reuse those bundles when they
 * navigate. Image results end in deliverImage.
 */
package app.media.pick;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.valtelin.client.app_id_photo.cn.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.camera.ListProvider;
import app.camera.ScreenCallbacks;

import binding.FragmentPickPhotoBinding;

import events.NavResultListener;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import androidx.viewbinding.ViewBindings;

import viewmodel.bridge.FragmentViewModelProviders;

public class PickPhotoFragment
		extends
		Fragment {
	public PickViewModel viewModel;
	public FragmentPickPhotoBinding binding;

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The view model must be set first, since every later read here goes through its saved
		// state.
		this.viewModel = FragmentViewModelProviders.forFragment(this, getArguments()).get(PickViewModel.class);
		galleryArgs.putBoolean("KEY_SHOW_CAMERA_BUTTON", true);
		galleryArgs.putBoolean("ARG_PARAM_ENABLE_VIDEO",
				viewModel.savedState.getLiveData("PickPhotoFragment.ARG_PARAM_ENABLE_GALLERY_VIDEO", false).getValue());
		galleryArgs.putBoolean("ARG_PARAM_ENABLE_PHOTO",
				viewModel.savedState.getLiveData("PickPhotoFragment.ARG_PARAM_ENABLE_GALLERY_PHOTO", true).getValue());
		cameraArgs.putBoolean("ARG_ENABLE_GALLERY_BUTTON", true);
		// Each option falls back to the default passed to getLiveData when saved state lacks it;
		// the camera facing, for instance, is 1 unless saved state supplies another value.
		cameraArgs.putInt("ARG_CAMERA_FACING",
				viewModel.savedState.getLiveData("PickPhotoFragment.ARG_PARAM_CAMERA_FACING",
						1).getValue());
		cameraArgs.putBoolean("ARG_ENABLE_PHOTO",
				viewModel.savedState.getLiveData("PickPhotoFragment.ARG_PARAM_ENABLE_CAMERA_PHOTO", true).getValue());
		cameraArgs.putBoolean("ARG_ENABLE_VIDEO",
				viewModel.savedState.getLiveData("PickPhotoFragment.ARG_PARAM_ENABLE_CAMERA_VIDEO", false).getValue());
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pick_photo, container, false);
		// id always holds the view being looked up, so when a lookup fails the exception below
		// names that view; if the fab is missing, id is R.id.fab.
		int id = R.id.cf_loading_mask;
		FrameLayout loadingMask = ViewBindings.findChildViewById(view, id);
		if (loadingMask != null) {
			id = R.id.cf_loading_text;
			TextView loadingText = ViewBindings.findChildViewById(view, id);
			if (loadingText != null) {
				id = R.id.fab;
				FloatingActionButton fab = ViewBindings.findChildViewById(view, id);
				if (fab != null) {
					this.binding = new FragmentPickPhotoBinding((CoordinatorLayout) view, loadingMask, loadingText, fab);
					View navHost = binding.root.findViewById(R.id.dg_navi);
					Log.d("PickPhotoFragment", "fragment view " + navHost + " start from camera: " + viewModel.startFromCamera().getValue());
					NavController navController = Navigation.findNavController(navHost);
					Bundle firstArgs = galleryArgs;
					NavGraph graph = navController.getNavInflater().inflate(R.navigation.cf_navi_pick_from_gallery);
					if (viewModel.startFromCamera().getValue()) {
						// opened directly on the camera: start the graph there with the camera arguments
						firstArgs = cameraArgs;
						graph.setStartDestination(R.id.CameraFragment);
					}
					// setGraph hands firstArgs to the start destination, and navigating needs a
					// graph, so it is set before the fab and listeners are attached.
					navController.setGraph(graph, firstArgs);


					binding.fab.setOnClickListener(new ActionClickListener(this, navHost, 0));
					// Listeners go on the activity's fragment manager and are bound to the view
					// lifecycle, so they receive only results set on that manager and are removed
					// when this view is destroyed.
					FragmentManager manager = requireActivity().getSupportFragmentManager();
					manager.setFragmentResultListener("CFCameraFragment.RESULT_IMAGE", getViewLifecycleOwner(),
							new CameraResultListener(this, navHost, 0));

					manager.setFragmentResultListener("CFPickFragment.RESULT_IMAGE", getViewLifecycleOwner(),
							new PickResultListener(this, navHost, 0)
					);

					manager.setFragmentResultListener("CFCameraFragment.RESULT_VIDEO", getViewLifecycleOwner(),
							new ScreenCallbacks(this, 21));
					manager.setFragmentResultListener("CFPickFragment.RESULT_VIDEO", getViewLifecycleOwner(),
							new ListProvider(this, 10));
					manager.setFragmentResultListener("CFPickFragment.RESULT_CAMERA", getViewLifecycleOwner(),
							new CameraResultListener(this, navHost, 1));
					manager.setFragmentResultListener("CFCameraFragment.RESULT_GALLERY_BUTTON", getViewLifecycleOwner(),
							new PickResultListener(this, navHost, 1));
					return binding.root;
				}
			}
		}
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Field initializers run before onCreate, so both bundles exist when it fills them; the fab
	 * and the result listeners navigate with these same instances.
	 */
	public Bundle galleryArgs = new Bundle(), cameraArgs = new Bundle();

	/**
	 * The image is always posted under RESULT_IMAGE to the given manager; with the pick-face
	 * option on, it is also posted for face detection, the loading mask is shown and a listener
	 * waits for the face-detected event.
	 */
	public final void deliverImage(NavController controller, final FragmentManager manager, Bundle args) {
		manager.setFragmentResult("PickPhotoFragment.RESULT_IMAGE", args);
		if (viewModel.savedState.getLiveData("PickPhotoFragment.ARG_PARAM_ENABLE_PICK_FACE",
				false).getValue()) {
			Log.d("PickPhotoFragment", "RESULT_IMAGE_ON_DETECT_FACE " + manager);
			manager.setFragmentResult("PickPhotoFragment.RESULT_IMAGE_ON_DETECT_FACE", args);
			TextView messageView = binding.loadingText;
			messageView.setText(R.string.action_loading_text);
			FrameLayout loadingMask = binding.loadingMask;
			loadingMask.setVisibility(View.VISIBLE);
			// This registration uses the view lifecycle owner, so deliverImage must only run while
			// the fragment has a view.
			manager.setFragmentResultListener("PickGalleryCameraFragment.EVENT_ON_FACE_DETECTED", getViewLifecycleOwner(), new NavResultListener(this, controller, 3));
		}
	}


	public static final class PickViewModel extends ViewModel {
		public PickViewModel(SavedStateHandle savedState) {
			this.savedState = savedState;
		}

		public final LiveData<Boolean> startFromCamera() {
			return savedState.getLiveData("PickPhotoFragment.ARG_PARAM_START_FROM_CAMERA", false);
		}

		public SavedStateHandle savedState;

	}
}
