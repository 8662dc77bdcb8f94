/*
 * Drives a horizontal option row from LiveData. Each new option list replaces the items, clears
 * the selection and selects the panel's stored key if that key is present. The selection lives in
 * the adapter's selected index. select repaints the old and new rows, passes the old and new
 * options to the panel, and then has the panel update its controls. Row clicks go through the same
 * select, so a user's choice and a restored one are handled alike.
 */
package list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.app_id_photo.cn.R;

import java.util.ArrayList;
import java.util.List;

import option.FilterOption;
import panel.BaseFragment;
import panel.PanelItem;

/**
 * The option row of a panel: a horizontal list whose adapter keeps one option selected. New options
 * select the panel's stored key, if it is among them.
 */
public final class ListHelper implements Observer<List<FilterOption>> {
    /**
     * The panel supplies the stored key and receives selection changes.
     */
    public final BaseFragment panel;
    public final List<FilterOption> items = new ArrayList<>();
    public final OptionAdapter adapter = new OptionAdapter();

    public ListHelper(RecyclerView list, BaseFragment panel) {
        this.panel = panel;
        // The layout manager and adapter are set once, so the list shows items only through this
        // adapter.
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    /**
     * A linear search that compares keys with equals and returns -1 when nothing matches, for
     * example when a stored key is missing from the new list.
     */
    public int indexOf(PanelItem key) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).key.equals(key)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onChanged(List<FilterOption> options) {
        items.clear();
        items.addAll(options);
        // The selection is reset before notifying, so the rebuilt rows are all drawn unselected.
        // The reset also keeps the select below from being skipped just because the old index
        // equals the new one.
        adapter.selected = -1;
        adapter.notifyDataSetChanged();
        String key = panel.getSelectedKey();
        int index = key == null ? -1 : indexOf(new PanelItem(key, 2));
        // When there is no stored key or it isn't found, nothing is selected and the panel isn't
        // told.
        if (index >= 0) {
            adapter.select(index);
        }
    }

    public final class OptionAdapter extends RecyclerView.Adapter<OptionHolder> {
        public int selected = -1;

        /** Selects the option at index; the panel hears of it unless it was selected already. */
        public void select(int index) {
            // Choosing the row that is already selected does nothing, so the panel isn't told
            // twice.
            if (index == selected) {
                return;
            }
            int previous = selected;
            selected = index;
            // On the first selection, previous is -1. Only the new row is repainted, and the panel
            // gets null as the old option.
            if (previous >= 0) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(index);
            panel.onOptionSelected(previous >= 0 ? items.get(previous) : null, items.get(index));
            // updateControls runs after onOptionSelected, so the controls reflect the newly chosen
            // option.
            panel.updateControls();
        }

        @NonNull
        @Override
        public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself.
            return new OptionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ip_item_option, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
            FilterOption option = items.get(position);
            option.image.bindView(holder.image);
            holder.label.setText(option.labelResId);
            // The highlight comes from the index, so a rebind after notifyItemChanged moves it to
            // the newly selected row.
            holder.itemView.setSelected(position == selected);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public final class OptionHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView label;

        public OptionHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ip_option_image);
            label = view.findViewById(R.id.ip_option_label);
            view.setOnClickListener(v -> {
                // The position is NO_POSITION while the row is being removed or the data has
                // changed but isn't laid out yet, and such clicks are ignored.
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    adapter.select(getBindingAdapterPosition());
                }
            });
        }
    }
}
