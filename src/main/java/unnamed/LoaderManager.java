/*
 * Abstract loader manager whose static factory builds a LoaderManagerImpl from an owner that is
 * both a lifecycle owner and a view-model-store owner, passing in that owner's view-model store.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModelStoreOwner;
import android.support.v4.content.Loader;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager {

    /**
     * Implementations receive a loader together with its finished data, or are told that the
     * loader was reset.
     */
    public interface LoaderCallbacks<D> {

        void onLoadFinished(Loader<D> loader, D data);
        void onLoaderReset(Loader<D> loader);
    }

    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManager
    getInstance(T owner) {
        return new LoaderManagerImpl(owner, owner.getViewModelStore());
    }

    public abstract void onDestroy();

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
