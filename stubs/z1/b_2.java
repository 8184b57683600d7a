// Stand-in for the settings store's corruption exception, which CallbackDispatcher's default
// case logs.
package z1;

public final class b_2 extends java.io.IOException {
    public b_2(String message) {
        super(message);
    }
}
