// Stand-in for an event's delivery priority, in the order the store tops up a batch.
package priority;

public enum DeliveryPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
