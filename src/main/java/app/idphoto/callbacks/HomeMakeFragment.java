/*
 * Home fragment that inflates a layout with a custom-config card, two titles, a tab row and a
 * ViewPager2, checks that each child view exists, and wraps the card, tabs and pager in a binding.
 * Once the views are found, it runs a ListProvider on an io thread and delivers the results on the
 * main thread to ScreenCallbacks, with SetupCallback.OPENVINO_CORE handling errors. onCreate and
 * onViewCreated do little beyond logging.
 */
package app.idphoto.callbacks;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.valtelin.client.app_id_photo.cn.R;
import com.google.android.material.tabs.TabLayout;

import app.camera.ListProvider;
import app.camera.ScreenCallbacks;
import app.camera.SetupCallback;
import app.ui.TabsLayoutBinding;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import androidx.viewbinding.ViewBindings;

public class HomeMakeFragment extends Fragment {
    
    public TabsLayoutBinding binding;
    
    public static final int defaultTab = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("HomeMakeFragment", "onCreate");
        if ((getArguments() != null)) {
            this.getArguments().getString("param1");
            this.getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        Log.d("HomeMakeFragment", "onCreateView");
        View root = inflater.inflate(R.layout.fragment_home_make, container, false);
        // id is reassigned before each lookup so that, if a view is missing, the exception at the
        // end names the id that failed.
        int id = R.id.ip_custom_card;
        CardView customConfigCard = (CardView) ViewBindings.findChildViewById(root, id);
        if (customConfigCard != null) {
            // The title views are only checked for presence and are not stored in the binding.
            if ((TextView) ViewBindings.findChildViewById(root, id 
                    = R.id.ip_custom_title) != null) {
                TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(root, id 
                        = R.id.ip_tab);
                if (tabs != null) {
                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, id 
                            = R.id.ip_view_pager);
                    if (viewPager != null) {
                        if ((TextView) ViewBindings.findChildViewById(root, id
                                = R.id.pi_config_subtitle) != null) {
                            // The root is cast to ConstraintLayout, so the inflated layout's top
                            // element must be one.
                            this.binding = new TabsLayoutBinding((ConstraintLayout) root,
                                    customConfigCard, tabs, viewPager);
                            tabs.setTabMode(TabLayout.MODE_AUTO);

                            // The provider is built from this fragment with code 7 and the
                            // subscriber with code 17. subscribeOn io keeps the list work off the
                            // main thread, while observeOn delivers results on the thread that may
                            // touch views.
                            ListProvider provider = new ListProvider(this, 7);

                            (Observable.create(provider))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            new ScreenCallbacks(this, 17),
                                            SetupCallback.OPENVINO_CORE);
                            return binding.root;
                        }
                    }
                }
            }
        }
        // Reached when any required child is missing; getResourceName turns the last assigned id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("HomeMakeFragment", "onViewCreated");

    }

}
