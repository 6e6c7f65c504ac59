package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SharedSetRegistry {

    /**
     * volatile is needed for the double-checked locking below, so other threads never see a partly
     * built instance.
     */
    public static volatile SharedSetRegistry instance;

    public final Set items = new HashSet<>();

    /**
     * Returns the singleton instance from {@code SharedSetRegistry}.
     */
    public static SharedSetRegistry getInstance(){
        if(instance == null){
            synchronized (SharedSetRegistry.class){
                if(instance==null){
                    instance = new SharedSetRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Returns an unmodifiable view of the registered items.
     */
    public Set getItems() {
        // The view is live, so later changes to items show through it. The lock covers only
        // creating the view, not reading it.
        synchronized (items){
            return Collections.unmodifiableSet(items);
        }
    }
}
