package share;

/** A login with account name and password. */
public class LoginRequest {
	public final LoginType type;
	public final String userName;
	public final String password;

	public LoginRequest(LoginType type, String userName, String password) {
		this.type = type;
		this.userName = userName;
		this.password = password;
	}
}
