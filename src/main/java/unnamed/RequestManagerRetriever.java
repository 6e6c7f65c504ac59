/*
 * Caches one RequestManager per Lifecycle. On the first request for a lifecycle, it builds the
 * manager from the factory with a lifecycle wrapper and a tree node over the fragment manager,
 * then removes the cache entry when that wrapper reports destroy. Both lookup and creation check
 * that they run on the main thread. The tree node walks the fragment hierarchy depth first and
 * gathers only the managers already cached for each fragment's lifecycle.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps one {@link RequestManager} per {@link Lifecycle} and drops it once that lifecycle is destroyed.
 * @see RequestManagerComponent.RequestManagerFactory
 */
public final class RequestManagerRetriever {
    public final RequestManagerComponent.RequestManagerFactory factory;

    /**
     * Maps each Lifecycle to its RequestManager; an entry is removed when its wrapper's listener
     * sees onDestroy.
     */
    public final Map requestManagers = new HashMap<>();


    /**
     * Construct a request manager retriever using the given {@link RequestManagerComponent.RequestManagerFactory}
     */
    public RequestManagerRetriever(RequestManagerComponent.RequestManagerFactory factory) {
        this.factory = factory;

    }

    /**
     * @return the request manager registered for the given lifecycle, or null if there is none.
     */
    public RequestManager getExistingRequestManager(Lifecycle appCompatActivity) {
        Threads.ensureMainThread();
        return (RequestManager) requestManagers.get(appCompatActivity);
    }





    public RequestManager getOrCreateRequestManager(Context context, Glide glide, Lifecycle activity, FragmentManager fragmentManager, boolean isParentVisible) {
        Threads.ensureMainThread();
        RequestManager management = getExistingRequestManager(activity);
        if (management == null) {
            // The factory receives this wrapper, and the destroy listener is registered on this
            // same wrapper.
            ActivityFragmentLifecycle lifecycle = new ActivityFragmentLifecycle(activity);
            RequestManagerTreeNode treeNode = new FragmentRequestManagerTreeNode(fragmentManager);
            management = factory.build(glide, lifecycle, treeNode, context);
            // Cached so that later calls with the same Lifecycle return this manager instead of
            // building another.
            requestManagers.put(activity, management);

            lifecycle.addListener(new LifecycleListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onStop() {

                }

                @Override
                public void onDestroy() {
                    // Once this entry is removed, a later request with the same Lifecycle object
                    // builds a new manager.
                    requestManagers.remove(activity);
                }
            });

            // Only a newly created manager is started here, and only when the parent is visible;
            // an existing manager is returned unchanged.
            if (isParentVisible) {
                management.onStart();
            }

        }

        return management;
    }

    public final class FragmentRequestManagerTreeNode implements RequestManagerTreeNode {
        public final FragmentManager childFragmentManager;

        public FragmentRequestManagerTreeNode(FragmentManager childFragmentManager) {
            this.childFragmentManager = childFragmentManager;
        }

        @Override
        public Set getDescendants() {
            final Set descendants = new HashSet<>();
            // A new set is built on every call, so the result reflects the hierarchy at that
            // moment.
            collectDescendants(childFragmentManager, descendants);
            return descendants;
        }

        public final void collectDescendants(
                FragmentManager manager,
                Set set) {
            List fragments = manager.D0();
            for (int i = 0, size = fragments.size(); i < size; i++) {
                final Fragment fragment = (Fragment) fragments.get(i);
                FragmentManager childManager = fragment.getChildFragmentManager();
                // Recurses into each fragment's child manager before checking the fragment itself,
                // so nested fragments at any depth are included.
                collectDescendants(childManager, set);

                // Looks up managers without creating any, so fragments with no cached manager add
                // nothing; the set collapses duplicates.
                RequestManager requestManager = getExistingRequestManager(fragment.getLifecycle());
                if (requestManager != null) {
                    set.add(requestManager);
                }
            }
        }

    }
}
