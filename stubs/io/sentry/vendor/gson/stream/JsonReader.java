// Stand-in for the error reporter's vendored JSON reader, reading one number: nextInt, nextDouble and nextLong each parse it, throw NumberFormatException and keep it when it does not fit, and consume it when it does.
package io.sentry.vendor.gson.stream;

import java.io.IOException;
import java.io.Reader;

public final class JsonReader {
    private String token;

    public JsonReader(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[256];
        for (int n; (n = reader.read(buffer)) > 0; ) {
            text.append(buffer, 0, n);
        }
        token = text.toString().trim();
    }

    public int nextInt() {
        double value = Double.parseDouble(token);
        int result = (int) value;
        if (result != value) {
            throw new NumberFormatException("Expected an int but was " + token);
        }
        token = "";
        return result;
    }

    public double nextDouble() {
        double value = Double.parseDouble(token);
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new NumberFormatException("JSON forbids NaN and infinities: " + token);
        }
        token = "";
        return value;
    }

    public long nextLong() {
        long value = Long.parseLong(token);
        token = "";
        return value;
    }
}
