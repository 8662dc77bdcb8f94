/*
 * Recycler adapter that shows each photo config in the list as a title plus a subtitle of size,
 * pixel dimensions and extra details. It gives each row a click listener that selects the config.
 */
package app.idphoto.callbacks;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.app_id_photo.cn.R;
import com.valtelin.client.id_photo.domain.IP$PhotoConfig;

import util.RectMath;

import java.util.List;

public final class ConfigListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ConfigListFragment owner;
    /**
     * Read only through size() and get(position); every element is cast to a photo config when
     * bound.
     */
    public final List items;

    public ConfigListAdapter(ConfigListFragment configListFragment, Context context, List list) {
        super();
        this.owner = configListFragment;
        this.context = context;
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated with attachToRoot false because the RecyclerView attaches the view
        // itself.
        return new ConfigListFragment.ConfigViewHolder(LayoutInflater.from(context).inflate(R.layout.ip_item_config, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ConfigListFragment.ConfigViewHolder configViewHolder = (ConfigListFragment.ConfigViewHolder) viewHolder;
        IP$PhotoConfig photoConfig = (IP$PhotoConfig) items.get(position);
        configViewHolder.title.setText(RectMath.getTitle(context, photoConfig));
        String size = RectMath.formatSize(photoConfig);
        // For example, width 295 and height 413 give "295x413px".
        String pixels = photoConfig.getWidth() + "x" + photoConfig.getHeight() + "px";
        // The subtitle is size, pixels and extras joined by single spaces; an empty extras string
        // leaves a trailing space.
        String subtitle = size + " " + pixels + " " + RectMath.formatExtra(photoConfig, "");
        Log.d("ConfigListFragment", "sub " + subtitle);
        configViewHolder.subtitle.setText(subtitle);
        // A new listener is set on each bind, so a recycled row always selects the config now at
        // its position.
        configViewHolder.itemView.setOnClickListener(new ConfigClickListener(this, photoConfig));
    }
}
