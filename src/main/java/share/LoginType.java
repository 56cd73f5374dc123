package share;

/** How a LoginRequest logs in: NORMAL is account name and password. */
public enum LoginType {
	NORMAL
}
