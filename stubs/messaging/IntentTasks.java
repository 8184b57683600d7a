// Stand-in for the messaging service's pending intent tasks: complete(intent) finishes the work kept for that intent.
package messaging;

import android.content.Intent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IntentTasks {
    public static final List<Intent> completed = new CopyOnWriteArrayList<>();

    private IntentTasks() {
    }

    public static void complete(Intent intent) {
        completed.add(intent);
    }
}
