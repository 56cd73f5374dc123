package chatroom.show;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The room's mics: when a user leaves one (1138, arg1 = the user), they are no longer someone to speak to. */
public class MicPanel {
	public final Handler handler;

	MicPanel(final TargetPanel targets) {
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1138) {
					targets.targets.remove(String.valueOf(msg.arg1));
				}
			}
		};
	}
}
