// Stand-in for play-services-base's internal zaad (its map of pending task sources is private): the task sources still waiting for an answer.
package a7;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class x_2 {
    public final Map<TaskCompletionSource<?>, Boolean> b = Collections.synchronizedMap(new WeakHashMap<TaskCompletionSource<?>, Boolean>());
}
