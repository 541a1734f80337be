// Stand-in for the server platform's security API: a denied access.
package atg.security;

import atg.core.exception.ContainerException;

/**
 * Thrown when the security layer denies an access.
 */
public class SecurityException extends ContainerException {
}
