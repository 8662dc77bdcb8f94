/*
 * Wraps the settings screen in a layout with a toolbar. It binds the one required toolbar and
 * passes its navigation clicks to an ActionClickListener holding this fragment's NavController.
 * onCreate and onViewCreated add nothing.
 */
package com.valtelin.client.app_id_photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.idphoto.callbacks.ActionClickListener;
import databinding.FragmentIPPreferenceWrapperBinding;

import com.valtelin.client.app_id_photo.cn.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

/**
 * wrapper fragment for Settings fragment
 */
public class IPPreferenceWrapperFragment extends Fragment {

    public FragmentIPPreferenceWrapperBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned root to its
        // container.
        View inflate = layoutInflater.inflate(R.layout.fragment_i_p_preference_wrapper, viewGroup, false);
        int id = R.id.toolbar;
        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
        if (toolbar != null) {
            // The cast requires the layout root to be a CoordinatorLayout.
            this.binding = new FragmentIPPreferenceWrapperBinding((CoordinatorLayout) inflate, toolbar);
            // findNavController walks up the fragment tree and throws IllegalStateException when
            // no navigation host encloses this fragment.
            final NavController navController = NavHostFragment.findNavController(this);
            this.binding.toolbar.setNavigationOnClickListener(new ActionClickListener(navController, 1));
            return this.binding.root;
        }
        // Reached only when the toolbar lookup returned null; the message gives its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Only calls super; there is no state to set up before the view exists.
        super.onCreate(bundle);
    }

    /**
     * Does nothing; all view setup is done in onCreateView.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) { }
}
