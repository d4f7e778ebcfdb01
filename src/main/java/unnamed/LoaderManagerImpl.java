/*
 * The constructor asks the store's ViewModelProvider for a LoaderViewModel. The provider returns
 * the one the store already holds and uses FACTORY only when the store has none yet, so every
 * manager built over the same store shares one loader map. onDestroy resets that shared map and
 * empties it, and dump prints it under the owner's name.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelStore;
import android.support.v4.content.Loader;
import android.util.SparseArray;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * The LoaderManager of one owner. Its loaders live in a ViewModel of the owner's store, so every
 * manager made over the same store sees the same loaders.
 */
public class LoaderManagerImpl extends LoaderManager {

    /**
     * Holds the loaders by id.
     */
    static class LoaderViewModel extends ViewModel {

        private static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // modelClass is ignored. FACTORY is private and used only in the constructor
                // below, which asks only for LoaderViewModel.class.
                return (T) new LoaderViewModel();
            }
        };

        /**
         * The map is keyed by loader id. SparseArray keeps its keys sorted, so walking it by index
         * visits ids in ascending order.
         */
        final SparseArray<Loader> loaders = new SparseArray<>();
    }

    private final LifecycleOwner lifecycleOwner;
    final LoaderViewModel loaderViewModel;

    public LoaderManagerImpl(LifecycleOwner lifecycleOwner, ViewModelStore viewModelStore) {
        this.lifecycleOwner = lifecycleOwner;
        this.loaderViewModel = new ViewModelProvider(viewModelStore, LoaderViewModel.FACTORY)
                .get(LoaderViewModel.class);
    }

    /**
     * Resets every loader held and forgets them all.
     */
    @Override
    public void onDestroy() {
        SparseArray<Loader> loaders = loaderViewModel.loaders;
        for (int i = 0; i < loaders.size(); i++) {
            // Each loader is reset before the map is cleared. Clearing first would drop the
            // loaders without resetting them.
            loaders.valueAt(i).reset();
        }
        loaders.clear();
    }

    @Override
    @Deprecated
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        SparseArray<Loader> loaders = loaderViewModel.loaders;
        writer.print(prefix);
        writer.print("Loaders of ");
        writer.println(lifecycleOwner);
        for (int i = 0; i < loaders.size(); i++) {
            writer.print(prefix);
            writer.print("  #");
            writer.print(loaders.keyAt(i));
            writer.print(": ");
            writer.println(loaders.valueAt(i));
            // Each loader dumps its details four spaces deeper than the prefix. With an empty
            // prefix, loader 3 prints as "  #3: ..." and its details are indented by four spaces.
            loaders.valueAt(i).dump(prefix + "    ", fd, writer, args);
        }
    }
}
