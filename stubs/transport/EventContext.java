// Stand-in for where an event goes: its backend and its priority.
package transport;

public final class EventContext {
    public final String backendName;
    public final priority.DeliveryPriority priority;

    public EventContext(String backendName, priority.DeliveryPriority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public EventContext withPriority(priority.DeliveryPriority newPriority) {
        return new EventContext(backendName, newPriority);
    }
}
