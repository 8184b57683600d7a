// Stand-in for the error reporter's options: its logger, parsed DSN (b the public key), release and environment.
package io.sentry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SentryOptions {
    private final Logger logger = new Logger();
    private final Dsn dsn;
    private final String release;
    private final String environment;

    public SentryOptions(String publicKey, String release, String environment) {
        this.dsn = new Dsn(publicKey);
        this.release = release;
        this.environment = environment;
    }

    public Logger getLogger() {
        return logger;
    }

    public Dsn retrieveParsedDsn() {
        return dsn;
    }

    public String getRelease() {
        return release;
    }

    public String getEnvironment() {
        return environment;
    }

    /** The parsed DSN: b is its public key. */
    public static final class Dsn {
        public final String b;

        Dsn(String b) {
            this.b = b;
        }
    }

    /** The options' logger: h(level, format, args) logs a line, and keeps it. */
    public static final class Logger {
        public final List<String> lines = new CopyOnWriteArrayList<>();

        public void h(SentryLevel level, String format, Object... args) {
            lines.add(level + " " + String.format(format, args));
        }
    }
}
