// Stand-in for an event as the store holds it: its row id, its context and the event.
package eventstore;

public final class StoredEvent {
    public final long id;
    public final transport.EventContext context;
    public final transport.RecordedEvent event;

    public StoredEvent(long id, transport.EventContext context, transport.RecordedEvent event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
