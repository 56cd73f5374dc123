package chatroom.show;

/** A part of the room that takes the back key first; true when it used it. */
public interface RoomBackHandler {
	boolean handleKey(int keyCode);
}
