package share;

/** Hears how a share went. */
public interface ShareCallback {
	void onSuccess();

	void onFailure(ShareState state, String message);
}
