/*
 * Tools fragment that inflates a FrameLayout holding two buttons, each with a title and a
 * subtitle. It checks that all six child views exist and wraps them in a binding. One binding view
 * opens a photo-picker sheet and another gets a ClickHandler built on this fragment, while the
 * view model's isEnabled live data is observed for as long as the view lives. onCreate must run
 * first, because onCreateView uses the view model it fetches.
 */
package app.idphoto.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.valtelin.client.app_id_photo.cn.R;

import app.ui.ExternalFileFactory;
import pickphoto.PickPhotoModel;
import pickphoto.PickPhotoSheet;
import viewmodel.bridge.FragmentViewModelProviders;
import androidx.viewbinding.ViewBindings;

public class HomeToolsFragment extends Fragment {
    
    public ExternalFileFactory binding;

    public PickPhotoModel viewModel;
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and is built with the fragment's arguments.
        viewModel = FragmentViewModelProviders
                .forFragment(this, getArguments())
                .get(PickPhotoModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_tools, 
                container, false);
        // id follows each lookup, so the exception below names the first view that is missing.
        int id = R.id.ip_config_title;
        
        TextView configTitle = (TextView) ViewBindings.findChildViewById(rootView, id
                = R.id.ip_config_title);
        TextView compressTitle;
        if (configTitle != null && (compressTitle = (TextView) ViewBindings.findChildViewById(rootView, id 
                = R.id.ip_config_title_compress)) 
                != null) {
            
            ConstraintLayout bgButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id 
                    = R.id.ip_tools_btn_bg);
            ConstraintLayout compressButton;
            if (bgButton != null && (compressButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id
                    = R.id.ip_tools_btn_compress)) 
                    != null) {
                TextView configSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id
                        = R.id.pi_config_subtitle);
                if (configSubtitle != null) {
                    TextView compressSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id
                            = R.id.pi_config_subtitle_compress);
                    if (compressSubtitle != null) {
                        this.binding = new ExternalFileFactory((FrameLayout) rootView, 
                                configTitle, compressTitle, 
                                bgButton, compressButton,
                                configSubtitle, compressSubtitle);

                        // A new sheet is created on every view creation, using the child fragment
                        // manager and the tag pickPhoto, and it is handed to a ClickHandler in
                        // mode 1 on the binding's configProvider view.
                        PickPhotoSheet sheet = PickPhotoSheet.newInstance(
                                getChildFragmentManager(), "pickPhoto", null, null);

                        ((ConstraintLayout) this.binding.configProvider).setOnClickListener(
                                new ClickHandler(sheet, 1));

                        // getViewLifecycleOwner ties the observer to the view, so it stops when
                        // the view is destroyed and a fresh one is added each time the view is
                        // recreated.
                        viewModel.isEnabled.observe(getViewLifecycleOwner(), 
                                new SwitchObserver(this, 1));

                        ((ConstraintLayout) this.binding.clockProvider)
                            .setOnClickListener(new ClickHandler(this, 2));
                        // The binding's nameProvider, cast to FrameLayout, is returned as the
                        // fragment's view.
                        return (FrameLayout) this.binding.nameProvider;
                    }
                }
            }
        }
        // Reached when any of the six lookups fails; the message holds the resource name of that
        // id.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }


}
