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

import java.util.ArrayList;

import androidx.navigation.NavController;
import androidx.viewbinding.ViewBindings;
import util.RectMath;

public class PrepareToMakeFragment extends Fragment {

    public static final int ZERO = 0;
    public static final int DEFAULT_FLAGS = 0;
    public DataSourceFactory binding;
    public IP$PhotoConfig photoConfig;
    public PickPhotoSheet pickImageLauncher;
    public PickPhotoModel viewModel;

    /**
     * photoConfig comes from the activity-scoped PhotoConfigViewModel. Its live data must already
     * hold a ParcelablePhotoConfig: a null value throws NullPointerException on .config, and
     * another type throws ClassCastException.
     */
    @Override
    public final void onCreate(Bundle bundle) {
    	super.onCreate(bundle);
    	photoConfig = ((ParcelablePhotoConfig) FragmentViewModelProviders.forActivity(this, getArguments()).get(PhotoConfigViewModel.class).getPhotoConfig().getValue()).config;
        // PickPhotoModel is scoped to this fragment, not to the activity, so it is not shared with
        // other fragments.
        viewModel = FragmentViewModelProviders.forFragment(this, getArguments()).get(PickPhotoModel.class);
        pickImageLauncher = PickPhotoSheet.newInstance(getChildFragmentManager(), "pickPHoto", new FaceDetector(), new CropBounds());
        viewModel.isFaceDetected.observe(this, new SwitchObserver(this, 3));
    }

    /**
     * Reads photoConfig, so H must have run first. A null photoConfig throws at getDpi below.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_prepare_to_make, viewGroup, false);
        int id = R.id.ip_button_import_camera;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.ip_button_import_camera);
        if (button != null) {
            id = R.id.ip_button_import_gallery;
            Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.ip_button_import_gallery);
            if (button2 != null) {
                id = R.id.ip_config_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.ip_config_title);
                if (textView != null) {
                    id = R.id.ip_value_dpi;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ip_value_dpi);
                    if (textView2 != null) {
                        id = R.id.ip_value_height;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ip_value_height);
                        if (textView3 != null) {
                            id = R.id.ip_value_size;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ip_value_size);
                            if (textView4 != null) {
                                id = R.id.ip_value_width;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ip_value_width);
                                if (textView5 != null) {
                                    id = R.id.ll_fields;
                                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, R.id.ll_fields);
                                    if (linearLayoutCompat != null) {
                                        id = R.id.toolbar;
                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                        if (materialToolbar != null) {
                                            // id is set before each lookup so the exception names
                                            // the first missing view.
                                            binding = new DataSourceFactory((CoordinatorLayout) inflate, button, button2, textView, textView2, textView3, textView4, textView5, linearLayoutCompat, materialToolbar);
                                            textView.setText(RectMath.getTitle(requireContext(), photoConfig));
                                            ((Button) binding.importGalleryButton).setOnClickListener(new ClickHandler(this, 6));
                                            ((Button) binding.importCameraButton).setOnClickListener(new MultiClickListener(this, 2));

                                            // Each size line shows pixels and millimetres. With
                                            // width 300 the text is "300px = " followed by
                                            // RectMath.pxToMm(300, dpi) and "mm". Height follows
                                            // the same pattern with the same dpi.
                                            final int dpi = photoConfig.getDpi();
                                            final int width = photoConfig.getWidth();
                                            final int height = photoConfig.getHeight();
                                            ((TextView) binding.widthValue).setText(width + "px = " + RectMath.pxToMm(width, dpi) + "mm");
                                            ((TextView) binding.heightValue).setText(height + "px = " + RectMath.pxToMm(height, dpi) + "mm");
                                            ((TextView) binding.dpiValue).setText(Integer.toString(photoConfig.getDpi()));
                                            ((TextView) binding.sizeValue).setText(RectMath.formatExtra(photoConfig, getString(R.string.ip_no_limits)));
                                            // The toolbar's navigation click goes to
                                            // SheetDismissListener with this fragment's nav
                                            // controller.
                                            final NavController navController = NavHostFragment.findNavController(this);
                                            ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new SheetDismissListener(navController, 1));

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
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public PrepareToMakeFragment() {
        new ArrayList<>();
    }
}
