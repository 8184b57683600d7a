// Stand-in for the store of events waiting to be sent.
package eventstore;

public interface EventStorage {
}
