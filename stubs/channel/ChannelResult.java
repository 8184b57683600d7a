// Stand-in for a method channel's result.
package channel;

public interface ChannelResult {
    void success(Object result);
}
