/*
 * Helpers for the channel code: a structural equality test, and builders for the list shapes that
 * carry a result or an error back. A result becomes a one-element list, and an error becomes a
 * three-element list of code, message and details. The equality test calls itself on nested
 * elements, so nested arrays, lists and maps are compared at every depth.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen;

import android.util.Log;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

final class ApolloGraphqlPigeonUtils {
    public static final ApolloGraphqlPigeonUtils INSTANCE = new ApolloGraphqlPigeonUtils();

    private ApolloGraphqlPigeonUtils() {
    }

    /**
     * Compares by structure. Primitive arrays compare by content; object arrays, lists and maps
     * compare element by element, recursively. Anything else, including mixed kinds such as a list
     * against an array, goes to Intrinsics.areEqual.
     */
    public static boolean deepEquals(Object a, Object b) {
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        if (a instanceof int[] && b instanceof int[]) {
            return Arrays.equals((int[]) a, (int[]) b);
        }
        if (a instanceof long[] && b instanceof long[]) {
            return Arrays.equals((long[]) a, (long[]) b);
        }
        if (a instanceof double[] && b instanceof double[]) {
            return Arrays.equals((double[]) a, (double[]) b);
        }
        // Lengths are compared first, so the loop below never indexes past the end of the second
        // array.
        if (a instanceof Object[] && b instanceof Object[]) {
            Object[] aArray = (Object[]) a;
            int aLength = aArray.length;
            Object[] bArray = (Object[]) b;
            if (aLength != bArray.length) {
                return false;
            }
            // For an empty array the range 0 to -1 is empty, the loop does not run, and two empty
            // arrays count as equal.
            for (int index : new IntRange(0, aArray.length -1)) {
                if (!ApolloGraphqlPigeonUtils.INSTANCE.deepEquals(aArray[index], bArray[index])) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof List && b instanceof List) {
            List aList = (List) a;
            int aSize = aList.size();
            List bList = (List) b;
            if (aSize != bList.size()) {
                return false;
            }
            // getIndices runs from 0 to size minus 1; the sizes were already matched, so both
            // lists can be indexed safely.
            for (int index : CollectionsKt.getIndices((Collection<?>) a)) {
                if (!ApolloGraphqlPigeonUtils.INSTANCE.deepEquals(aList.get(index), bList.get(index))) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof Map && b instanceof Map) {
            Map aMap = (Map) a;
            int aSize = aMap.size();
            Map bMap = (Map) b;
            if (aSize != bMap.size()) {
                return false;
            }
            // Every key of the first map must be in the second with a deeply equal value; because
            // the sizes are equal, this also rules out extra keys in the second map.
            if (!aMap.isEmpty()) {
                Iterator it = aMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // containsKey is checked separately because get returns null both for a
                    // missing key and for a key mapped to null.
                    if (!bMap.containsKey(entry.getKey()) || !ApolloGraphqlPigeonUtils.INSTANCE.deepEquals(entry.getValue(), bMap.get(entry.getKey()))) {
                        return false;
                    }
                }
            }
            return true;
        }
        // Two nulls count as equal here, while a null against a non-null does not.
        return Intrinsics.areEqual(a, b);
    }

    public static List<Object> wrapError(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        // A FlutterError is sent as its own code, message and details.
        if (exception instanceof FlutterError) {
            return CollectionsKt.listOf(new Object[]{((FlutterError) exception).getCode(), ((FlutterError) exception).getMessage(), ((FlutterError) exception).getDetails()});
        }
        // For an IllegalStateException with message x and no cause, the first two entries are
        // IllegalStateException and java.lang.IllegalStateException: x, and the third starts with
        // Cause: null.
        return CollectionsKt.listOf(new Object[]{exception.getClass().getSimpleName(), exception.toString(), new StringBuilder().append("Cause: ").append(exception.getCause()).append(", Stacktrace: ").append(Log.getStackTraceString(exception)).toString()});
    }

    public static List<Object> wrapResult(Object result) {
        // A null result gives a one-element list holding null, not an empty list.
        return CollectionsKt.listOf(result);
    }
}
