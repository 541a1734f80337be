// Stand-in for the server platform's lock manager client; only its type is used here.
package atg.service.lockmanager;

import atg.nucleus.GenericService;

/**
 * Grants locks on keys to the threads of this server.
 */
public class ClientLockManager extends GenericService {
}
