// Stand-in for the error reporter's Flutter plugin helper: a(name, result, scope) hands the named call on with its scope, and answers the result; each call is kept.
package io.sentry.flutter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SentryFlutterPlugin {
    public static final List<Object[]> calls = new CopyOnWriteArrayList<>();

    private SentryFlutterPlugin() {
    }

    public static void a(String name, channel.ChannelResult result, io.sentry.n0_2 scope) {
        calls.add(new Object[]{name, scope});
        result.success("");
    }
}
