// Stand-in for the still-capture pipeline (a device part): records each submitted callback.
package impl;

import java.util.ArrayList;
import java.util.List;

public class CaptureSubmitter {
    public final List<Object> submitted = new ArrayList<>();

    public void submit(Object callback) {
        submitted.add(callback);
    }
}
