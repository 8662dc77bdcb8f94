/*
 * Holds a non-null Resources instance and exposes it through the ResourcesProvider type.
 */
package app.ui2;

import android.content.res.Resources;

import java.util.Objects;

public final class ResourcesHolder implements ResourcesProvider {
    public final Resources resources;

    public ResourcesHolder(Resources resources) {
        Objects.requireNonNull(resources);
        this.resources = resources;
    }
}
