package core;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Calls render() on every registered Renderable, one pass every 100 ms, on its own thread. The
 * thread starts with the first registration.
 */
public class RenderManager {
	private static final long PASS_MS = 100;
	private static RenderManager instance;

	private final CopyOnWriteArrayList<Renderable> renderables = new CopyOnWriteArrayList<>();
	private Thread thread;

	public static synchronized RenderManager getInstance() {
		if (instance == null) {
			instance = new RenderManager();
		}
		return instance;
	}

	public synchronized void addRenderable(Renderable r) {
		renderables.addIfAbsent(r);
		if (thread == null) {
			thread = new Thread(new Runnable() {
				@Override
				public void run() {
					while (true) {
						for (Renderable each : renderables) {
							each.render();
						}
						try {
							Thread.sleep(PASS_MS);
						} catch (InterruptedException e) {
							return;
						}
					}
				}
			}, "RenderManager");
			thread.setDaemon(true);
			thread.start();
		}
	}

	public void removeRenderable(Renderable r) {
		renderables.remove(r);
	}
}
