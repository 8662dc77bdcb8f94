/*
 * Pairs a lifecycle owner with a view model store for LoaderManager, both fixed at construction.
 */
package loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.io.PrintWriter;

/** The LoaderManager of one owner and its view model store. */
public final class LoaderManagerImpl extends LoaderManager {
    public final LifecycleOwner owner;
    public final ViewModelStore viewModelStore;

    public LoaderManagerImpl(LifecycleOwner owner, ViewModelStore viewModelStore) {
        this.owner = owner;
        this.viewModelStore = viewModelStore;
    }

    @Override
    @Deprecated
    public void dump(String prefix, PrintWriter writer) {
        // Writes one line, the prefix then the owner, and nothing about the store.
        writer.print(prefix);
        writer.println("LoaderManager{owner=" + owner + "}");
    }
}
