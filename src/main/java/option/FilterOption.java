/*
 * Bundles one selectable option; the key string becomes a PanelItem of kind 2, so options compare
 * by key name alone.
 */
package option;

import panel.PanelItem;

/** One entry of a panel's option list: its key, label, picture and the value it stands for. */
public final class FilterOption {
    public final PanelItem key;
    public final int labelResId;
    public final ImageBinder image;
    public final Object extra;

    public FilterOption(String key, int labelResId, ImageBinder image, Object extra) {
        this.key = new PanelItem(key, 2);
        this.labelResId = labelResId;
        this.image = image;
        this.extra = extra;
    }
}
