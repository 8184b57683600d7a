// Stand-in for the crash reporter's native component, with the reference that holds it once available.
package crash;

import java.util.concurrent.atomic.AtomicReference;

public class NativeComponent {
    public final AtomicReference<NativeComponent> componentRef = new AtomicReference<>();
}
