/*
 * Keeps an ordered listener list for each event type string and forwards a dispatched event to the
 * listeners whose type matches the event's type field. The map is created on the first
 * registration and discarded by destroy.
 */
package com.zalveren.jsframework.events;

import java.util.HashMap;
import java.util.Vector;

public class EventDispatcher implements ExEvent {
	
	private HashMap listeners;


	public EventDispatcher() 
	{
	}
	
	public void addEventListener(String etype,ExEvent listener)
	{
		if(listeners==null){
			listeners = new HashMap();
		}
		// The same listener may be added twice, and it is then called twice.
		if(listeners.get(etype)!=null)
		{
			((Vector)listeners.get(etype)).add(listener);
		}
		else
		{
			Vector arr = new Vector();
			arr.add(listener);
			listeners.put(etype,arr);
		}
	}

	public void removeEventListener(String etype,ExEvent listener) {
		if(listeners!=null && listeners.get(etype)!=null)
		{
			if(listeners!=null && listeners.get(etype)!=null)
			{
				if(((Vector)listeners.get(etype)).size()>0){

					for(int i=0;listeners!=null && i<((Vector)listeners.get(etype)).size();i++)
					{
						// Matches by identity and removes only the first match. A type left with
						// no listeners is dropped from the map.
						if(((Vector)listeners.get(etype)).get(i)==listener)
						{
							((Vector)listeners.get(etype)).remove(i);
							break;
						}
					}
			
				}
			}
			if(listeners!=null && listeners.get(etype)!=null){
				if(((Vector)listeners.get(etype)).isEmpty()){
					listeners.remove(etype);
				}
			}
		}
	}
	
	
	
	public void dispatchEvent(Event event) 
	{
		if(listeners!=null)
		{
			Vector arr = (Vector)listeners.get(event.type);
			if(arr!=null&& arr.size() > 0){
				// Iterates over a copy, so listeners that add or remove listeners during dispatch
				// do not change this pass.
				arr = new Vector(arr);
				for(int i=0;i<arr.size();i++)
				{
					((ExEvent)arr.get(i)).exEvent(event);
				}
			}
		}
	}

	@Override
	public void exEvent(Event event) {
		// The dispatcher itself does not react to events.
	}	
	
	public void destroy()
	{
		if(listeners!=null){
			listeners.clear();
			listeners = null;
		}
	}

}
