package com.zalveren.jsframework.events;

/** Receives the events that an EventDispatcher hands on for the types it was added under. */
public interface ExEvent {
	void exEvent(Event event);
}
