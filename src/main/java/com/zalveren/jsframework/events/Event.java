/*
 * Events that put themselves on a render list so they expire on their own. The constructor queues
 * each event for addition to the render manager through one shared background thread, which the
 * first add or remove request starts. Each render pass counts up, and the sixth pass nulls the
 * source and queues removal.
 */
package com.zalveren.jsframework.events;

import core.Renderable;
import core.RenderManager;

import java.util.EventObject;
import java.util.Vector;

public class Event extends EventObject implements Renderable{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Pending additions and removals. The thread takes each oldest first, and removals wait until
	 * no additions are queued.
	 */
	static Vector addrenderList = new Vector();
	static Vector removerenderList = new Vector();

	public static Thread myThread;
	public static void addRender(Renderable r)
	{
		// The worker starts on first use; once it exists, calls only enqueue.
		if(myThread == null)create();
		addrenderList.add(r);
	}
	public static void removeRender(Renderable r)
	{
		if(myThread == null)create();
		removerenderList.add(r);
	}

	// Background thread that hands queued additions, then removals, to the render manager.
	private static void create()
	{
		myThread = new Thread()
		{
			public void run() 
			{
				while(true)
				{
					// The thread moves one addition per loop pass, so a backlog of additions is
					// drained before any removal or sleep.
					if(addrenderList.size()>0){
						Renderable r = (Renderable)addrenderList.remove(0);
						if(r!=null)
						{
							RenderManager.getInstance().addRenderable(r);
						}
					}
					else
					{
						while (removerenderList.size()>0) {
							Renderable r = (Renderable)removerenderList.remove(0);
							if(r!=null){
								RenderManager.getInstance().removeRenderable(r);
							}
						}
						try 
			            {
							// The thread sleeps 100 ms once both queues are empty; an interrupt
							// ends the loop and the thread.
							Thread.sleep(100);
			            } 
			            catch (InterruptedException e) 
			            {
			                e.printStackTrace();
			                break;
			            }

					}
					
				}
			};
		};
		myThread.start();
	}

	
	public String type;
	
	public Event(Object source,String type) {
		super(source);
		this.type = type;
		Event.addRender(this);
	}

	
	public void clear()
	{
		source = null;
		Event.removeRender(this);
	}

	public String getClassName()
	{
		String name = getClass().getName();
		// Example: "com.zalveren.jsframework.events.HttpEvent" gives "HttpEvent"; a name without a
		// dot is returned whole.
		return name.substring(name.lastIndexOf(".")+1, name.length());
	}
	
	public static String CHANGE = "CHANGE";
	public static String COMPLETE = "COMPLETE";
	public static String IOERROR = "IOERROR";


	public void removeAutoClear()
	{
		Event.removeRender(this);
	}

	private int id = 0;
	// Clears the event automatically after a few render passes.
	@Override
	public void render() {
		id++;
		// The sixth call makes id 6 and clears the event.
		if(id>5){
			clear();
		}
	}
	
}
