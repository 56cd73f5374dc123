package share;

/** Resumes a user's session with the token of an earlier login. */
public class ShareRequest {
	public final ShareType type;
	public final String userId;
	public final String token;

	public ShareRequest(ShareType type, String userId, String token) {
		this.type = type;
		this.userId = userId;
		this.token = token;
	}
}
