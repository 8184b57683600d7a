// Stand-in for the error reporter's JSON object reader, under the short name MultiplexedTask uses: j is its JsonReader.
package io.sentry;

public final class h1_2 {
    public final Object j;

    public h1_2(io.sentry.vendor.gson.stream.JsonReader j) {
        this.j = j;
    }
}
