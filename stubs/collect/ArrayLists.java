// Stand-in for the array-to-list builder that the generated selection classes use to hold their
// schema descriptors.
package collect;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ArrayLists {
    private ArrayLists() {
    }

    public static <T> List<T> listOf(T[] elements) {
        return Collections.unmodifiableList(Arrays.asList(elements));
    }
}
