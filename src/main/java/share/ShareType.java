package share;

/** The kind of session a ShareRequest resumes. */
public enum ShareType {
	NORMAL
}
