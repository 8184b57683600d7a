// Stand-in for the messaging service's pending requests by key; requests is a CompactMap.
package messaging;

public final class PendingRequests {
    public final Object requests = new collections.CompactMap();
}
