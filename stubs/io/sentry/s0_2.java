// Stand-in for a performance transaction, under the short name MultiplexedTask uses: its name.
package io.sentry;

public final class s0_2 {
    private final String name;

    public s0_2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
