/*
 * Chooses which media picker to show when the screen is first created, and places pickers in its
 * container. onViewCreated picks a photo picker through FragmentFunction or a video picker through
 * DispatchFunction. showFragment copies the camera-tile flag into the picker's arguments and
 * replaces whatever the container held.
 */
package com.valtelin.client.component.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valtelin.client.app_id_photo.cn.R;

import app.filter.DispatchFunction;
import app.media.pick.FragmentFunction;

/**
 * Gallery screen of the pick flow: shows a PickFragment of photos (or of videos when only those
 * are enabled) in its container. Arguments: ARG_PARAM_ENABLE_PHOTO, ARG_PARAM_ENABLE_VIDEO,
 * KEY_SHOW_CAMERA_BUTTON.
 */
public class CFPickMediaFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cf_fragment_pick_media, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the child fragment manager restores the picker itself, so building another
        // one here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        // Photo defaults to true, so it wins when both are enabled. Video is shown only when photo
        // is explicitly false and video true. With neither, the container stays empty.
        if (requireArguments().getBoolean("ARG_PARAM_ENABLE_PHOTO", true)) {
            new FragmentFunction(this, 0).apply(null);
        } else if (requireArguments().getBoolean("ARG_PARAM_ENABLE_VIDEO", false)) {
            new DispatchFunction(this, 2).apply(null);
        }
    }

    /** Shows a picker, which gets the camera tile when this screen's arguments ask for it. */
    public void showFragment(Fragment fragment) {
        // requireArguments throws if the picker was created without an arguments bundle, so
        // pickers must come with one.
        fragment.requireArguments().putBoolean("KEY_SHOW_CAMERA_BUTTON",
                requireArguments().getBoolean("KEY_SHOW_CAMERA_BUTTON", false));
        // replace removes any earlier picker, so the container holds at most one.
        getChildFragmentManager().beginTransaction().replace(R.id.cf_pick_media_container, fragment).commit();
    }
}
