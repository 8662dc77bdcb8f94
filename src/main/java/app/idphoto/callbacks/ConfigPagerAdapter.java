/*
 * Pager adapter with one page for each group in a photo config group list. Each page is a
 * ConfigListFragment that gets its group as serialized protobuf bytes, plus an asset path built
 * from the group id.
 */
package app.idphoto.callbacks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.valtelin.client.id_photo.domain.IP$PhotoConfigGroup;
import com.valtelin.client.id_photo.domain.IP$PhotoConfigGroupList;

public final class ConfigPagerAdapter extends FragmentStateAdapter {
    
    public final IP$PhotoConfigGroupList groups;

    public ConfigPagerAdapter(Fragment fragment, IP$PhotoConfigGroupList groups) {
        super(fragment);
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        return groups.getItemsCount();
    }

    @Override
    public Fragment createFragment(int position) {
        IP$PhotoConfigGroup group = groups.getItems(position);
        // The path is built from the group id, so a group with id 3 gives config/3.pb.
        String assetPath = "config/" + group.getId() + ".pb";
        ConfigListFragment fragment = new ConfigListFragment();
        Bundle args = new Bundle();
        args.putByteArray("ARG_PARAM_CONFIG_GROUP", group.toByteArray());
        args.putString("ARG_PARAM_CONFIG_LIST_ASSET_PATH", assetPath);
        fragment.setArguments(args);
        return fragment;
    }
}
