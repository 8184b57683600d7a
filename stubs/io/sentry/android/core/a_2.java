// Stand-in for the library version extractor, under the short name MultiplexedTask uses: i picks what is read (20 target SDK, 21 minimum SDK, 22 device type, else installer).
package io.sentry.android.core;

public final class a_2 {
    public final int i;

    public a_2(int i) {
        this.i = i;
    }
}
