// Stand-in for the store of dropped-event counts.
package eventstore;

public interface MetricsStorage {
}
