/*
 * Gathers, for several screens, one lazy list factory, one Rx consumer, one toolbar menu listener,
 * one fragment-result listener and one preference click listener. Each method switches on type and
 * casts owner to the screen that branch expects. The factory, consumer and result-listener methods
 * throw IllegalStateException for a type they don't know. The menu and preference methods return
 * false instead, so an unmatched event is simply left unhandled.
 */
package app.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayoutMediator;
import com.valtelin.client.id_photo.domain.IP$PhotoConfigGroup;
import com.valtelin.client.id_photo.domain.IP$PhotoConfigGroupList;
import com.valtelin.client.id_photo.domain.IP$PhotoConfigList;

import app.idphoto.callbacks.ConfigListAdapter;
import app.idphoto.callbacks.ConfigListFragment;
import app.idphoto.callbacks.ConfigPagerAdapter;
import app.idphoto.callbacks.HomeMakeFragment;
import app.idphoto.callbacks.MultiClickListener;
import app.dialog.PositiveClickListener;
import app.media.pick.PickPhotoFragment;
import com.valtelin.client.app_id_photo.cn.R;
import pickphoto.PickPhotoSheet;
import io.reactivex.rxjava3.functions.Consumer;
import util.RectMath;
import lazy.LazyHolder;
import android.content.Context;
import com.valtelin.client.app_id_photo.FilterSelectFragment;
import com.valtelin.client.app_id_photo.cn.R;
import java.util.ArrayList;
import java.util.List;
import option.FilterOption;

/**
 * Callbacks of several screens in one class; {@code type} selects the owner's type and the branch.
 */
public final class ScreenCallbacks implements LazyHolder.Factory, Consumer, Toolbar.OnMenuItemClickListener,
        FragmentResultListener, Preference.OnPreferenceClickListener {
    public final Object owner;
    public final int type;

    public ScreenCallbacks(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final Object create(Object arg) {
        switch (this.type) {
            case 14: {
                // The colour filters: "ORIGIN" (none) first, then the looks in LocalFiltersEffect's order.
                FilterSelectFragment fragment = (FilterSelectFragment) this.owner;
                // names and labels are parallel arrays, paired by index: names[i] is shown with
                // labels[i]. The loop runs to names.length, so labels must be at least as long.
                // Both hold 20 entries, which gives a list of 21 options including the leading
                // "ORIGIN" option.
                String[] names = {"SWEET", "WARM", "SAKURA", "TENDER", "SUNRISE", "SUNSET", "BEAUTY", "FAIRYTALE", "WHITE_CAT", "BLACK_CAT",
                        "SKIN_WHITEN", "SKIN_HEALTHY", "ROMANCE", "ANTIQUE", "NOSTALGIA", "CALM", "LATTE", "COOL", "EMERALD", "EVERGREEN"};
                int[] labels = {R.string.ip_filter_sweet, R.string.ip_filter_warm, R.string.ip_filter_sakura, R.string.ip_filter_tender,
                        R.string.ip_filter_sunrise, R.string.ip_filter_sunset, R.string.ip_filter_beauty, R.string.ip_filter_fairytale,
                        R.string.ip_filter_white_cat, R.string.ip_filter_black_cat, R.string.ip_filter_skin_whiten, R.string.ip_filter_skin_healthy,
                        R.string.ip_filter_romance, R.string.ip_filter_antique, R.string.ip_filter_nostalgia, R.string.ip_filter_calm,
                        R.string.ip_filter_latte, R.string.ip_filter_cool, R.string.ip_filter_emerald, R.string.ip_filter_evergreen};
                List<FilterOption> options = new ArrayList<>();
                // noneOption is a lazy holder; get receives the factory's Context argument.
                options.add(fragment.noneOption.get((Context) arg));
                for (int i = 0; i < names.length; i++) {
                    options.add(fragment.createOption(names[i], labels[i]));
                }
                return options;
            }
            default:
                throw new IllegalStateException("no factory of type " + this.type);
        }
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 15: {
                // A group's configs loaded: list them.
                ConfigListFragment fragment = (ConfigListFragment) this.owner;
                // The loading flag is cleared in the saved state before the list is shown, so it
                // stays in step with the list.
                fragment.viewModel.savedState.set("KEY_IS_LOADING", false);
                // The binding's second slot is the list (ip_rv).
                RecyclerView recyclerView = (RecyclerView) fragment.binding.bundle;
                // A new adapter is built for every loaded value; it replaces the old one rather
                // than updating it.
                recyclerView.setAdapter(new ConfigListAdapter(fragment, fragment.requireContext(),
                        ((IP$PhotoConfigList) value).getItemsList()));
                return;
            }
            case 17: {
                // The config groups loaded: one tab and pager page each; the card opens the
                // custom size.
                HomeMakeFragment fragment = (HomeMakeFragment) this.owner;
                IP$PhotoConfigGroupList groups = (IP$PhotoConfigGroupList) value;
                // The adapter must be set before attach, because TabLayoutMediator.attach throws
                // when the ViewPager2 has no adapter.
                fragment.binding.pager.setAdapter(new ConfigPagerAdapter(fragment, groups));
                new TabLayoutMediator(fragment.binding.tabs, fragment.binding.pager, (tab, position) -> {
                    // Tab positions match pager positions, so a position indexes groups directly.
                    IP$PhotoConfigGroup group = groups.getItems(position);
                    // The title comes from RectMath.getTitle using the group's name resource key
                    // and its plain name.
                    tab.setText(RectMath.getTitle(fragment.requireContext(), group.getNameResKey(),
                            group.getName()));
                }).attach();
                // MultiClickListener kind 0 handles the card's click.
                fragment.binding.card.setOnClickListener(new MultiClickListener(fragment, 0));
                return;
            }
            case 18: {
                // The compress job failed: reported like a failed export.
                com.valtelin.client.app_id_photo.IPCompressFragment fragment =
                        (com.valtelin.client.app_id_photo.IPCompressFragment) this.owner;
                Throwable throwable = (Throwable) value;
                // The full throwable is logged, while the dialog shows only its message.
                android.util.Log.e("IPCompressFragment", "compress failed ", throwable);
                new android.app.AlertDialog.Builder(fragment.requireContext())
                        .setTitle(com.valtelin.client.app_id_photo.cn.R.string.ip_dialog_title_save_failed)
                        .setMessage(throwable.getMessage())
                        .setPositiveButton(com.valtelin.client.app_id_photo.cn.R.string.cf_ok,
                                app.idphoto.callbacks.DialogChoiceListener.CHOICE_SECOND).show();
                return;
            }
            default:
                throw new IllegalStateException("no consumer of type " + this.type);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (this.type) {
            case 16:
                // Home toolbar: menu_settings is also the id of the settings destination.
                return NavigationUI.onNavDestinationSelected(item,
                        NavHostFragment.findNavController((Fragment) this.owner));
            default:
                // Other types leave the click unhandled rather than throwing, so the toolbar's
                // default handling still runs.
                return false;
        }
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        switch (this.type) {
            case 21: {
                // A video from the camera: passed on to the pick sheet.
                PickPhotoFragment fragment = (PickPhotoFragment) this.owner;
                Bundle args = new Bundle();
                // Same hand-off as for a gallery video: the URI is moved from RESULT_KEY_URI to
                // KEY_URI and re-sent under the pick sheet's key.
                args.putParcelable("KEY_URI", result.getParcelable("RESULT_KEY_URI"));
                fragment.getParentFragmentManager().setFragmentResult("PickPhotoFragment.RESULT_VIDEO", args);
                return;
            }
            case 22: {
                // A face was chosen: confirm it, then the sheet takes the photo and the face.
                PickPhotoSheet sheet = (PickPhotoSheet) this.owner;
                // Nothing is passed on until the user confirms. Cancel has no listener and only
                // dismisses the dialog.
                new AlertDialog.Builder(sheet.requireContext())
                        .setTitle(R.string.pick_face_confirm_title)
                        .setMessage(R.string.pick_face_confirm_message)
                        .setPositiveButton(android.R.string.ok, new PositiveClickListener(sheet,
                                result.getDoubleArray("KEY_PICKED_FACE"), result.getParcelable("KEY_URI")))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return;
            }
            default:
                throw new IllegalStateException("no result listener of type " + this.type);
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.type) {
            case 27: {
                // Rate us: the app's store page.
                Fragment fragment = (Fragment) this.owner;
                // Opens the store page URL built from this app's own package name, so the link
                // follows the installed package.
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=" + fragment.requireContext().getPackageName())));
                // true marks the click as handled.
                return true;
            }
            default:
                return false;
        }
    }
}
