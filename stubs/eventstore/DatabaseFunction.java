// Stand-in for work run on the event store's database.
package eventstore;

public interface DatabaseFunction {
    Object call(Object database);
}
