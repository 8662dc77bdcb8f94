/*
 * Serves as a value key for panel entries, comparing and hashing by both name and kind.
 */
package panel;

import java.util.Objects;

/** The key of a panel option: its name and kind (options are kind 2). Equal when both match. */
public final class PanelItem {
    public final String name;
    public final int kind;

    public PanelItem(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals lets two null names match; hashCode uses the same two fields, so equal
        // keys hash alike.
        return o instanceof PanelItem && ((PanelItem) o).kind == kind && Objects.equals(((PanelItem) o).name, name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, kind);
    }
}
