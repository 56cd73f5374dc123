/*
 * Takes the first-run guide image out of its frame layout when tapped.
 */
package chatroom.show;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** A tap takes the first-run guide off the room. */
class OverlayClickListener implements View.OnClickListener {
	private final ChatRoom room;
	private final FrameLayout layout;
	private final ImageView image;

	/**
	 * The layout and image are fixed at construction; the view tapped is ignored, so this may be
	 * attached to any view.
	 */
	OverlayClickListener(ChatRoom room, FrameLayout layout, ImageView image) {
		this.room = room;
		this.layout = layout;
		this.image = image;
	}

	@Override
	public void onClick(View v) {
		layout.removeView(image);
	}
}
