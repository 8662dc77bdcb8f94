/*
 * Gathers one lazy list factory, one Rx source and one fragment-result listener for different
 * screens. Each method switches on type and casts owner to the screen that branch expects. A type
 * a method does not handle throws IllegalStateException, so a wrong pairing of type and interface
 * fails on its first call.
 */
package app.camera;

import android.os.Bundle;

import java.io.InputStream;

import androidx.fragment.app.FragmentResultListener;

import app.idphoto.callbacks.HomeMakeFragment;
import app.media.pick.PickPhotoFragment;
import com.valtelin.client.id_photo.domain.IP$PhotoConfigGroupList;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import lazy.LazyHolder;
import android.content.Context;
import com.valtelin.client.app_id_photo.SelectionBaseFragment;
import com.valtelin.client.app_id_photo.cn.R;
import java.util.Arrays;

/**
 * List sources and a result listener of several screens in one class; {@code type} selects the
 * owner's type and the branch.
 */
public final class ListProvider implements LazyHolder.Factory, ObservableOnSubscribe, FragmentResultListener {
    /**
     * Its runtime type must match the branch that type selects, or the cast throws
     * ClassCastException.
     */
    public final Object owner;
    public final int type;

    public ListProvider(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final Object create(Object arg) {
        switch (this.type) {
            case 6: {
                // The adjustments, the first four filters of LocalFiltersEffect's chain.
                SelectionBaseFragment fragment = (SelectionBaseFragment) this.owner;
                // The LazyHolder argument is taken to be the Context.
                Context context = (Context) arg;
                // Arrays.asList returns a fixed-size list, so callers cannot add or remove
                // options.
                return Arrays.asList(
                        fragment.createOption(context, "BRIGHTNESS", R.string.ip_adjust_brightness, R.drawable.ip_ic_adjust_brightness),
                        fragment.createOption(context, "CONTRAST", R.string.ip_adjust_contrast, R.drawable.ip_ic_adjust_contrast),
                        fragment.createOption(context, "SATURATION", R.string.ip_adjust_saturation, R.drawable.ip_ic_adjust_saturation),
                        fragment.createOption(context, "SHARPNESS", R.string.ip_adjust_sharpness, R.drawable.ip_ic_adjust_sharpness));
            }
            default:
                throw new IllegalStateException("no factory of type " + this.type);
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws Exception {
        switch (this.type) {
            case 7: {
                // The config groups (the Make tab's tabs) from their asset.
                HomeMakeFragment fragment = (HomeMakeFragment) this.owner;
                // try-with-resources closes the asset stream before onComplete. An IOException or
                // a parse error is thrown out of subscribe, and RxJava's create delivers it
                // downstream as onError.
                try (InputStream stream = fragment.requireContext().getAssets().open("config/groups.pb")) {
                    emitter.onNext(IP$PhotoConfigGroupList.parseFrom(stream));
                }
                // This source emits exactly one value and then completes.
                emitter.onComplete();
                return;
            }
            default:
                throw new IllegalStateException("no source of type " + this.type);
        }
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        switch (this.type) {
            case 10: {
                // A video from the gallery: passed on to the pick sheet.
                PickPhotoFragment fragment = (PickPhotoFragment) this.owner;
                Bundle args = new Bundle();
                // The URI is moved from RESULT_KEY_URI to KEY_URI. If the result has no URI, null
                // is stored under KEY_URI.
                args.putParcelable("KEY_URI", result.getParcelable("RESULT_KEY_URI"));
                // The parent's FragmentManager is used, so the listener has to be registered there
                // under this key.
                fragment.getParentFragmentManager().setFragmentResult("PickPhotoFragment.RESULT_VIDEO", args);
                return;
            }
            default:
                throw new IllegalStateException("no result listener of type " + this.type);
        }
    }
}
