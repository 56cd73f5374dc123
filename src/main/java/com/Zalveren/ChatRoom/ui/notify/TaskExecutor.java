package com.Zalveren.ChatRoom.ui.notify;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The Class TaskExecutor wraps an executor and its task queue.
 * 
 */
public class TaskExecutor {

	/**
	 * Static state is shared by all instances; each constructor call replaces the executor and the
	 * queue.
	 */
	private static ExecutorService executor;
	private static List queue;
	private static boolean running = false;
	private static Future future;

	/**
	 * Creates a new TaskExecutor.
	 * 
	 */
	public TaskExecutor() {
		super();

		// One worker thread, so queued tasks never run in parallel.
		executor = Executors.newSingleThreadExecutor();
		queue = new ArrayList();
	}

	/**
	 * Submit the next task in the queue.
	 * 
	 */
	public void runNext() {
		synchronized (queue) {
			running = false;
			future = null;
			if (!queue.isEmpty()) {
				Runnable task = (Runnable) queue.get(0);
				queue.remove(0);

				running = true;
				future = executor.submit(task);
				if (future != null) {
				}
			}
		}
	}

	/**
	 * Submit a new task.
	 * 
	 * @param task
	 *            the runnable task to be executed
	 */
	public void submit(Runnable task) {
		synchronized (queue) {
			// A task starts at once only when idle with an empty queue; otherwise it waits for
			// runNext.
			if (queue.isEmpty() && !running) {
				running = true;
				future = executor.submit(task);
			} else {
				queue.add(task);
			}
		}
	}

	public void shutdown() {
		executor.shutdown();
	}
}
