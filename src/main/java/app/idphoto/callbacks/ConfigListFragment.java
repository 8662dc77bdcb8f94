package app.idphoto.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.ScreenCallbacks;
import app.ui.SessionStatusCondition;
import androidx.viewbinding.ViewBindings;

import com.valtelin.client.app_id_photo.cn.R;
import com.valtelin.client.id_photo.domain.IP$PhotoConfigGroup;
import com.google.protobuf.InvalidProtocolBufferException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Lists the photo configs read from an asset. The asset path and the config group come from the
 * fragment arguments.
 */
public class ConfigListFragment extends Fragment {
    public SessionStatusCondition binding;
    public PhotoConfigViewModel viewModel;
    public String assetPath;

    public static final class ConfigViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subtitle;

        public ConfigViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.ip_config_title);
            this.subtitle = (TextView) view.findViewById(R.id.pi_config_subtitle);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, assetPath stays null.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            byte[] byteArray = arguments.getByteArray("ARG_PARAM_CONFIG_GROUP");
            try {
                // Decoding serves as a check. Bytes that do not parse end onCreate with
                // IllegalStateException.
                IP$PhotoConfigGroup.parseFrom(byteArray);
            } catch (InvalidProtocolBufferException e) {
                throw new IllegalStateException(e);
            }
            this.assetPath = this.getArguments().getString("ARG_PARAM_CONFIG_LIST_ASSET_PATH");
        }
        // The view model is scoped to the activity rather than this fragment, and the arguments are its
        // initial saved state. The config written on click is stored there.
        this.viewModel = new ViewModelProvider(requireActivity(), new SavedStateViewModelFactory(requireActivity().getApplication(), requireActivity(), this.getArguments())).get(PhotoConfigViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_config_list, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.ip_rv);
        // Fails at once, naming the resource, if the layout lacks ip_rv.
        if (recyclerView == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.ip_rv);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = new SessionStatusCondition((FrameLayout) inflate, recyclerView, 0);
        // load the config list off the main thread, deliver the result on the main thread
        ConfigListLoader loader = new ConfigListLoader(this);
        // This runs on every view creation, so coming back to this screen reads and parses the
        // asset again.
        Observable observable = Observable.create(loader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ScreenCallbacks onLoaded = new ScreenCallbacks(this, 15);
        // ScreenCallbacks kind 15 handles the loaded list. A second loader serves only as the
        // error callback.
        ConfigListLoader onError = new ConfigListLoader(this);
        // The activity shows its loading overlay until the list or the error arrives. Posted
        // ahead of them: the pager makes this view inside a layout pass, which would leave the
        // overlay laid out at 0x0.
        AndroidSchedulers.mainThread().scheduleDirect(() -> this.viewModel.savedState.set("KEY_IS_LOADING", true));
        observable.subscribe(onLoaded, onError);
        return this.binding.getRoot();
    }
}
