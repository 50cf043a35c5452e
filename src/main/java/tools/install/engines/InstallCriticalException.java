/*
 * Checked exception whose message names the install step that failed.
 */
package tools.install.engines;

public class InstallCriticalException extends Exception {
    public InstallCriticalException(String message) {
	super(message);
    }
}
