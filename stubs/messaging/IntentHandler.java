// Stand-in for the messaging service's intent handler.
package messaging;

public interface IntentHandler {
    void handle(android.content.Intent intent);
}
