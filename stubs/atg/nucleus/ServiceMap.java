// Stand-in for the server platform's map of named components, set as one component property.
package atg.nucleus;

import java.util.HashMap;

/**
 * Components by key, as a configuration file lists them.
 */
public class ServiceMap extends HashMap<String, Object> {
}
