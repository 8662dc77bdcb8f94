/*
 * Runs the camera screen, which starts the camera only after the CAMERA permission is granted.
 * onCreate builds the view model from the arguments, onCreateView inflates the layout, and
 * onViewCreated asks for the permission through EasyPermissions. The system's answer is passed
 * back to EasyPermissions, which then calls onPermissionsGranted or onPermissionsDenied. On a
 * grant, a CameraTask is hung on the provider future and runs on the main thread with this
 * fragment in hand. Results leave the screen as fragment results on the activity's fragment
 * manager, so a listener there receives them.
 */
package com.valtelin.client.component.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.Recorder;
import androidx.camera.video.VideoCapture;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.util.concurrent.ListenableFuture;
import com.valtelin.client.app_id_photo.cn.R;

import java.util.List;

import app.camera.CameraTask;
import pub.devrel.easypermissions.EasyPermissions;
import viewmodel.bridge.FragmentViewModelProviders;

/**
 * Camera screen of the pick flow. Once the camera permission is granted, CameraTask 7 sets it up
 * on the ProcessCameraProvider. Arguments: ARG_ENABLE_GALLERY_BUTTON, ARG_CAMERA_FACING,
 * ARG_ENABLE_PHOTO, ARG_ENABLE_VIDEO, ARG_VIDEO_DURATION_LIMIT_MS.
 */
public class CFCameraFragment extends Fragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Set in onCreateView, so it is null until the fragment has a view.
     */
    public View rootView;
    /**
     * Created in onCreate, so it is there before any permission callback can arrive.
     */
    public CameraViewModel cameraViewModel;
    /** Rebuilt on every lens change (CameraCallback 0); records the long-press video. */
    public VideoCapture<Recorder> videoCapture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are given to the provider so the SavedStateHandle can serve them, for
        // example ARG_CAMERA_FACING to cameraFacing().
        cameraViewModel = FragmentViewModelProviders.forFragment(this, getArguments()).get(CameraViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cf_fragment_camera, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Request code 102 comes back in both callbacks. When the permission is already held,
        // EasyPermissions reports a grant without showing a prompt.
        EasyPermissions.requestPermissions(this, getString(R.string.cf_grant_to_camera), 102, Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without this forwarding, EasyPermissions never calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Context context = requireContext();
        // The provider arrives asynchronously. The listener runs once the future completes, on the
        // main executor, so the camera work in CameraTask happens on the main thread.
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(context);
        future.addListener(new CameraTask(this, future, context, 7), ContextCompat.getMainExecutor(context));
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only logs, and nothing else starts the camera.
        Log.e("CFCameraFragment", "camera permission denied");
    }

    /** Asks the pick flow for the gallery. */
    public void onCameraButtonClick() {
        // Sends an empty bundle: the key alone tells the listener what was asked.
        requireActivity().getSupportFragmentManager().setFragmentResult("CFCameraFragment.RESULT_GALLERY_BUTTON", new Bundle());
    }

    /** The screen's arguments as saved state; the lens facing is observed to rebind the camera. */
    public static final class CameraViewModel extends ViewModel {
        public final SavedStateHandle savedState;

        public CameraViewModel(SavedStateHandle savedState) {
            this.savedState = savedState;
        }

        public LiveData<Integer> cameraFacing() {
            // When the key is absent, the initial value 1 is stored and emitted, so observers
            // always receive a value.
            return savedState.getLiveData("ARG_CAMERA_FACING", 1);
        }
    }
}
