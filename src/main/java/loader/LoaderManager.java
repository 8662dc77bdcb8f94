package loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.PrintWriter;

/**
 * create is the only factory here. It returns a LoaderManagerImpl.
 */
public abstract class LoaderManager {

    /**
     * Returns a {@link LoaderManager} bound to the given owner and its view model store.
     *
     * @param owner    the owner of the returned {@link LoaderManager}
     * @param <T>      the type of the owner; it has to be a {@link LifecycleOwner}
     *                 and a {@link ViewModelStoreOwner}
     * @return an instance of {@link LoaderManager} associated with the given owner
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManager create(T owner) {
        // One object supplies both the lifecycle and the view model store, so both always come
        // from the same owner.
        return new LoaderManagerImpl(owner, owner.getViewModelStore());
    }

	/**
	 * Print the LoaderManager's state into the given stream.
	 *
	 * @param prefix Text to print at the front of each line.
	 * @param writer The PrintWriter to which you should dump your state.
	 */
	@Deprecated
	public abstract void dump(String prefix, PrintWriter writer);


}
