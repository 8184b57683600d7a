// Stand-in for the camera plugin's error event, under the short name CallbackDispatcher uses:
// c is the error, d whether it is to be reported.
package n8;

public final class j1_2 {
    public final Object c;
    public final boolean d;

    public j1_2(Object c, boolean d) {
        this.c = c;
        this.d = d;
    }
}
