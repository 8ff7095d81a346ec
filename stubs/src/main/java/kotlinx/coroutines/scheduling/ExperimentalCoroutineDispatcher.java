// Stand-in for kotlinx.coroutines' ExperimentalCoroutineDispatcher, which Ktor 1.6 (the HTTP client of the PhotoBolt
// client) creates for its engines' threads and which kotlinx.coroutines 1.7 and later no longer have: a fixed pool of
// named daemon threads as a coroutine dispatcher. Only the members Ktor calls.
package kotlinx.coroutines.scheduling;

import java.io.Closeable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public class ExperimentalCoroutineDispatcher implements Closeable {

    private final ExecutorService executor;
    private final CoroutineDispatcher dispatcher;

    public ExperimentalCoroutineDispatcher(int corePoolSize, int maxPoolSize, String schedulerName) {
        AtomicInteger threads = new AtomicInteger();
        executor = Executors.newFixedThreadPool(maxPoolSize, runnable -> {
            Thread thread = new Thread(runnable, schedulerName + "-" + threads.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
        dispatcher = ExecutorsKt.from(executor);
    }

    /** The dispatcher for blocking work; the pool is already sized for it. */
    public CoroutineDispatcher blocking(int parallelism) {
        return dispatcher;
    }

    @Override
    public void close() {
        executor.shutdown();
    }
}
