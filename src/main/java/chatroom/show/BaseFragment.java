package chatroom.show;

import android.support.v4.app.Fragment;

/** The base of the room's fragments: a log tag of the class' name. */
public class BaseFragment extends Fragment {
	protected String tag = getClass().getSimpleName();
}
