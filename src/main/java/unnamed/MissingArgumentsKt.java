package unnamed;

import androidx.navigation.NavArgument;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class MissingArgumentsKt {

    /**
     * Returns the names of all arguments in the given [argumentValues] map that are neither
     * optional nor have a default value and for which [isArgumentMissing] returns `true`.
     *
     * @param argumentValues    Map of argument names to [ArgumentValue]s for those arguments.
     * @param isArgumentMissing `true` if no value was supplied for the given argument name.
     * @return List of names of all the required arguments that are missing.
     */
    public static final List findMissingArguments(Map argumentValues, ValueTransform
            isArgumentMissing) {
        Intrinsics.checkNotNullParameter(argumentValues, "<this>");
        Intrinsics.checkNotNullParameter(isArgumentMissing, "isArgumentMissing");

        // LinkedHashMap keeps the iteration order of argumentValues, so the result follows that
        // order.
        LinkedHashMap linkedHashMap = new LinkedHashMap();

        for (Map.Entry entry : (Set<Map.Entry>) argumentValues.entrySet()) {
            NavArgument argumentValue = (NavArgument) entry.getValue();
            Boolean booleanObj = null;

            if (argumentValue != null) {
                booleanObj = argumentValue.isNullable();
            }

            // A null ArgumentValue in the map fails here with NullPointerException instead of
            // being skipped.
            Intrinsics.checkNotNull(booleanObj);

            boolean optional = booleanObj;
            // Only arguments that are neither optional nor defaulted are kept as candidates.
            if (!optional && !argumentValue.isDefaultValuePresent()) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }

        Iterable iterable = linkedHashMap.keySet();
        Collection collection = new ArrayList();

        for (Object obj : iterable) {
            // Keys are cast to String, so a non-String key throws ClassCastException.
            if ((Boolean) isArgumentMissing.invoke((String) obj)) {
                collection.add(obj);
            }
        }

        // Returns an empty list when no required argument is missing.
        return (List) collection;
    }
}
