// Stand-in for the session settings, whose empty default b CallbackDispatcher's default case
// returns when the store is corrupted.
package z6;

public final class h_2 {
    public static final h_2 b = new h_2();
}
