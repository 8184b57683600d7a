/*
 * Packs several unrelated one-argument callbacks into a single Function1, with the body chosen by
 * the integer given at construction. Most branches cast the argument to the type that branch
 * expects, so passing the wrong kind of object throws ClassCastException. Branches 1 to 5 run only
 * for their side effect and return null; the rest return a value.
 */
package eu.melbelia.app.equateur.apollo_graphql;

import a9.g_2;

import android.util.Log;

import com.apollographql.apollo.api.Error;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import n8.e1_2;
import n8.j1_2;

import s0.f_2;

import z1.b_2;

import z6.h_2;

public final class CallbackDispatcher implements Function1<Object, Object> {
    /**
     * Fixed for the life of the object; any value outside 0 to 7 falls to the default branch.
     */
    public final int classId;

    public CallbackDispatcher(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return GraphQLService.describeError((Error) obj);
            // Cases 1 to 5 differ only in the label passed to e1_2.a, which is called with c only
            // when d is true; null is returned either way.
            case 1:
                j1_2 it = (j1_2) obj;
                if (it.d) {
                    e1_2.a("Analyzer.analyze", it.c);
                }
                return null;
            case 2:
                j1_2 it2 = (j1_2) obj;
                if (it2.d) {
                    e1_2.a("DeviceOrientationManager.onDeviceOrientationChanged", it2.c);
                }
                return null;
            case 3:
                j1_2 it3 = (j1_2) obj;
                if (it3.d) {
                    e1_2.a("Observer.onChanged", it3.c);
                }
                return null;
            case 4:
                j1_2 it4 = (j1_2) obj;
                if (it4.d) {
                    e1_2.a("SystemServicesManager.onCameraError", it4.c);
                }
                return null;
            case 5:
                j1_2 it5 = (j1_2) obj;
                if (it5.d) {
                    e1_2.a("VideoRecordEventListener.onEvent", it5.c);
                }
                return null;
            case 6:
                // The argument comes back unchanged when it is an r9.r_2, and as null otherwise.
                return ((g_2) obj) instanceof r9.r_2 ? (r9.r_2) ((g_2) obj) : null;
            case 7:
                // The argument is ignored here.
                return f_2.b;
            default:
                // The exception is logged as a warning and not rethrown, and h_2.b is returned in
                // its place.
                b_2 ex = (b_2) obj;
                Intrinsics.checkNotNullParameter(ex, "ex");
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", ex);
                return h_2.b;
        }
    }

    /**
     * The source argument is not stored; only i is kept.
     */
    public CallbackDispatcher(e1_2 source, int i) {
        this.classId = i;
    }
}
