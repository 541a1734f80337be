// Stand-in for the desktop client's repository browser: a node of its tree of repositories.
package atg.ui.repository.model;

/**
 * A node of the desktop client's tree of repositories.
 */
public class RepositoryNode {
}
