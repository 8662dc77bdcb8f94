/*
 * Shows the selected photo specification and offers camera and gallery import. onCreate takes the
 * config from the activity-scoped PhotoConfigViewModel and gets a PickPhotoModel scoped to this
 * fragment. It also creates a PickPhotoSheet on the child fragment manager with a FaceDetector and
 * CropBounds, and observes isFaceDetected with a SwitchObserver. onCreateView binds nine required
 * child views and fills the title, width, height, dpi and size texts from photoConfig. The
 * toolbar's navigation click goes to a SheetDismissListener.
 */
package com.valtelin.client.app_id_photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.DataSourceFactory;
import app.dialog.CropBounds;
import app.idphoto.callbacks.ClickHandler;
import app.idphoto.callbacks.MultiClickListener;
import app.idphoto.callbacks.ParcelablePhotoConfig;
import app.idphoto.callbacks.PhotoConfigViewModel;
import app.idphoto.callbacks.SheetDismissListener;
import app.idphoto.callbacks.SwitchObserver;
import pickphoto.PickPhotoModel;
import pickphoto.PickPhotoSheet;
import viewmodel.bridge.FragmentViewModelProviders;

import com.valtelin.client.app_id_photo.cn.R;
import com.valtelin.client.id_photo.domain.IP$PhotoConfig;
import com.google.android.material.appbar.MaterialToolbar;

import face.FaceDetector;

import androidx.navigation.NavController;
import androidx.viewbinding.ViewBindings;
import util.RectMath;

public class PrepareToMakeFragment extends Fragment {

    /**
     * Holds the root and the views looked up in onCreateView; its fields are read back through
     * casts.
     */
    public DataSourceFactory binding;
    /**
     * A snapshot taken once in onCreate; later changes to the view model's LiveData do not reach
     * it.
     */
    public IP$PhotoConfig photoConfig;
    public PickPhotoSheet pickImageLauncher;
    public PickPhotoModel viewModel;

    @Override
    public final void onCreate(Bundle bundle) {
    	super.onCreate(bundle);
    	// getValue() is read once. If the LiveData holds no value, the cast yields null and
    	// reading config throws NullPointerException.
    	photoConfig = ((ParcelablePhotoConfig) FragmentViewModelProviders.forActivity(this, getArguments()).get(PhotoConfigViewModel.class).getPhotoConfig().getValue()).config;
        // Scoped to this fragment, unlike the activity-scoped config model, so each instance of
        // this screen gets its own PickPhotoModel.
        viewModel = FragmentViewModelProviders.forFragment(this, getArguments()).get(PickPhotoModel.class);
        // Created in onCreate on the child fragment manager, so the sheet belongs to this fragment
        // rather than to the activity.
        pickImageLauncher = PickPhotoSheet.newInstance(getChildFragmentManager(), "pickPHoto", new FaceDetector(), new CropBounds());
        // The fragment, not its view, is the lifecycle owner, so this observer lasts until the
        // fragment is destroyed.
        viewModel.isFaceDetected.observe(this, new SwitchObserver(this, 3));
    }

    /**
     * Reads photoConfig, so onCreate must have run first. A null photoConfig throws at getDpi below.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_prepare_to_make, viewGroup, false);
        // id always names the view being looked up, so the exception names the first missing one.
        int id = R.id.ip_button_import_camera;
        Button importCameraButton = (Button) ViewBindings.findChildViewById(inflate, R.id.ip_button_import_camera);
        if (importCameraButton != null) {
            id = R.id.ip_button_import_gallery;
            Button importGalleryButton = (Button) ViewBindings.findChildViewById(inflate, R.id.ip_button_import_gallery);
            if (importGalleryButton != null) {
                id = R.id.ip_config_title;
                TextView configTitle = (TextView) ViewBindings.findChildViewById(inflate, R.id.ip_config_title);
                if (configTitle != null) {
                    id = R.id.ip_value_dpi;
                    TextView dpiValue = (TextView) ViewBindings.findChildViewById(inflate, R.id.ip_value_dpi);
                    if (dpiValue != null) {
                        id = R.id.ip_value_height;
                        TextView heightValue = (TextView) ViewBindings.findChildViewById(inflate, R.id.ip_value_height);
                        if (heightValue != null) {
                            id = R.id.ip_value_size;
                            TextView sizeValue = (TextView) ViewBindings.findChildViewById(inflate, R.id.ip_value_size);
                            if (sizeValue != null) {
                                id = R.id.ip_value_width;
                                TextView widthValue = (TextView) ViewBindings.findChildViewById(inflate, R.id.ip_value_width);
                                if (widthValue != null) {
                                    id = R.id.ll_fields;
                                    LinearLayoutCompat fieldsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, R.id.ll_fields);
                                    if (fieldsLayout != null) {
                                        id = R.id.toolbar;
                                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                        if (toolbar != null) {
                                            // The cast requires the layout root to be a
                                            // CoordinatorLayout.
                                            binding = new DataSourceFactory((CoordinatorLayout) inflate, importCameraButton, importGalleryButton, configTitle, dpiValue, heightValue, sizeValue, widthValue, fieldsLayout, toolbar);
                                            configTitle.setText(RectMath.getTitle(requireContext(), photoConfig));
                                            ((Button) binding.importGalleryButton).setOnClickListener(new ClickHandler(this, 6));
                                            ((Button) binding.importCameraButton).setOnClickListener(new MultiClickListener(this, 2));

                                            // All three values are read before formatting, and
                                            // each dimension text below pairs pixels with
                                            // RectMath's millimetre value at this dpi. For
                                            // example, width 295 at dpi 300 shows "295px = ", then
                                            // pxToMm(295, 300), then "mm".
                                            final int dpi = photoConfig.getDpi();
                                            final int width = photoConfig.getWidth();
                                            final int height = photoConfig.getHeight();
                                            ((TextView) binding.widthValue).setText(width + "px = " + RectMath.pxToMm(width, dpi) + "mm");
                                            ((TextView) binding.heightValue).setText(height + "px = " + RectMath.pxToMm(height, dpi) + "mm");
                                            ((TextView) binding.dpiValue).setText(Integer.toString(photoConfig.getDpi()));
                                            ((TextView) binding.sizeValue).setText(RectMath.formatExtra(photoConfig, getString(R.string.ip_no_limits)));
                                            // findNavController throws IllegalStateException when
                                            // this fragment is not inside a navigation host.
                                            final NavController navController = NavHostFragment.findNavController(this);
                                            ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new SheetDismissListener(navController, 1));

                                            // The root is returned only after every label and
                                            // listener is set.
                                            return (CoordinatorLayout) binding.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nine lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
