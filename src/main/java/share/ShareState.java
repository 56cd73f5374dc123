package share;

/** Where the share account stands: bound with a live token, not bound, or bound with an expired token. */
public enum ShareState {
	BOUND, UNBIND, TOKEN_EXPIRES
}
