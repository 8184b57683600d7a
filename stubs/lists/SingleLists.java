// Stand-in for the one-element list builder that the generated selection classes use to hold
// their schema descriptors.
package lists;

import java.util.Collections;
import java.util.List;

public final class SingleLists {
    private SingleLists() {
    }

    public static <T> List<T> of(T element) {
        return Collections.singletonList(element);
    }
}
