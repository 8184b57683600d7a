// Stand-in for the failure to encode a value as JSON.
package encoding;

public final class EncodeException extends Exception {
    public EncodeException(String message) {
        super(message);
    }
}
