// Stand-in for the server platform's bean API: a property a bean does not have.
package atg.beans;

/**
 * Thrown when a bean has no property of the asked name.
 */
public class PropertyNotFoundException extends Exception {
  public PropertyNotFoundException(String pMessage) {
    super(pMessage);
  }
}
