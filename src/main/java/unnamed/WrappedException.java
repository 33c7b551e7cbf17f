/*
 * Checked exception carrying another exception, which getCause returns.
 */
package unnamed;

public final class WrappedException extends Exception {
	
	private Exception cause;

	public WrappedException(Exception e) {
		cause = e;
	}
	
	public final Exception getCause() {
		return cause;
	}
	
}
