/*
 * One shared instance holds the Renderables in a copy-on-write list. The first addRenderable
 * starts a single daemon loop thread, and nothing here shuts that thread down, so it keeps ticking
 * even when the list is empty.
 */
package core;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The render loop: every 100 ms it calls render() on each added Renderable, on its own thread.
 */
public class RenderManager {
    private static final RenderManager INSTANCE = new RenderManager();
    private static final long TICK_MS = 100;

    private final CopyOnWriteArrayList<Renderable> renderables = new CopyOnWriteArrayList<>();
    private ScheduledExecutorService loop;

    public static RenderManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addRenderable(Renderable r) {
        renderables.addIfAbsent(r);
        if (loop == null) {
            loop = Executors.newSingleThreadScheduledExecutor(task -> {
                Thread t = new Thread(task, "RenderManager");
                t.setDaemon(true);
                return t;
            });
            // With a fixed delay the 100 ms gap counts from the end of one tick, so a slow render
            // pushes the next tick back rather than letting ticks pile up.
            loop.scheduleWithFixedDelay(this::tick, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
        }
    }

    public void removeRenderable(Renderable r) {
        renderables.remove(r);
    }

    private void tick() {
        // The loop walks a snapshot, so removals during the loop are allowed. A Renderable that
        // throws a RuntimeException is removed and is not called again unless it is added back.
        for (Renderable r : renderables) {
            try {
                r.render();
            } catch (RuntimeException e) {
                renderables.remove(r);
            }
        }
    }
}
