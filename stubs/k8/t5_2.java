// Stand-in for the measurement SDK's internal trigger registrar (Google/Firebase measurement, not served here): pending trigger registrations run one at a time on its worker thread, and failures are logged.
package k8;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class t5_2 {
    public final Deque<Runnable> pendingTriggers = new ArrayDeque<>();
    /**
     * True while a registration runs.
     */
    public boolean j;
    private final Thread worker = Thread.currentThread();
    private final Monitor monitor = new Monitor();

    /**
     * Checks that the caller is on the worker thread, here the thread that made this registrar.
     */
    public void j() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Not on the worker thread");
        }
    }

    /**
     * Starts the next pending registration unless one is running.
     */
    public void O() {
        if (!j && !pendingTriggers.isEmpty()) {
            j = true;
            pendingTriggers.poll().run();
        }
    }

    public Monitor zzj() {
        return monitor;
    }

    public static final class Monitor {
        public final Level g = new Level(Log.ERROR);
    }

    /**
     * One log level: keeps and logs each message.
     */
    public static final class Level {
        public final List<String> messages = new ArrayList<>();
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void b(String message, Object value) {
            messages.add(message + ": " + value);
            Log.println(priority, "Measurement", message + ": " + value);
        }
    }
}
