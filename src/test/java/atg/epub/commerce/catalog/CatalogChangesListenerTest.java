/*
 * Tests that the standard and custom catalog change listeners record a property change only when
 * it is made in an open workspace on the main branch. Both listeners share one static version
 * manager whose main branch is MAIN. Each check sets the current development line, and the @After
 * hook clears it along with the revert-all flag.
 */
package atg.epub.commerce.catalog;

import static org.junit.Assert.*;

import atg.epub.commerce.catalog.custom.CatalogChangesListener;
import atg.repository.PropertiesChangedEvent;
import atg.versionmanager.Branch;
import atg.versionmanager.DevelopmentLine;
import atg.versionmanager.VersionManager;
import atg.versionmanager.WorkingContext;
import atg.versionmanager.Workspace;
import atg.versionmanager.impl.WorkspaceRepositoryImpl;

import org.junit.After;
import org.junit.Test;

public class CatalogChangesListenerTest {
  /**
   * Shared across tests; the static block makes it the version manager's main branch before any
   * listener is configured.
   */
  static final Branch MAIN = new Branch("main", null);
  static final VersionManager VERSIONS = new VersionManager();
  static {
    VERSIONS.setMainBranch(MAIN);
  }

  @After
  public void leaveWorkspace() {
    WorkingContext.setCurrentDevelopmentLine(null);
    WorkspaceRepositoryImpl.setInRevertAll(false);
  }

  static StandardCatalogChangesListener standard() {
    StandardCatalogChangesListener listener = new StandardCatalogChangesListener();
    listener.setVersionManager(VERSIONS);
    return listener;
  }

  static CatalogChangesListener custom() {
    CatalogChangesListener listener = new CatalogChangesListener();
    listener.setVersionManager(VERSIONS);
    return listener;
  }

  /** Sends a change made in the line to the listener; true when the listener recorded it. */
  static boolean passedOn(atg.commerce.catalog.StandardCatalogChangesListener pListener, DevelopmentLine pLine) {
    // The current line is set before the event is sent, because each listener is expected to judge
    // the event by that line.
    WorkingContext.setCurrentDevelopmentLine(pLine);
    pListener.propertiesChanged(new PropertiesChangedEvent("category", "cat10"));
    return pListener.getChangedItems().containsKey("category");
  }

  @Test
  public void changesInAnOpenWorkspaceOnMainArePassedOnOthersDropped() {
    Workspace checkedIn = new Workspace("ws2", MAIN);
    checkedIn.checkIn();
    for (atg.commerce.catalog.StandardCatalogChangesListener listener :
           new atg.commerce.catalog.StandardCatalogChangesListener[] { standard(), custom() }) {
      // One listener takes every case, with the dropped cases first: no line, the main branch
      // itself, a checked-in workspace, a workspace on another branch, and one with no branch.
      // Only the open ws1 on MAIN is recorded, holding cat10.
      assertFalse(passedOn(listener, null));
      assertFalse(passedOn(listener, MAIN));
      assertFalse(passedOn(listener, checkedIn));
      assertFalse(passedOn(listener, new Workspace("ws3", new Branch("other", MAIN))));
      assertFalse(passedOn(listener, new Workspace("ws4", null)));
      assertTrue(passedOn(listener, new Workspace("ws1", MAIN)));
      assertEquals("[cat10]", listener.getChangedItems().get("category").toString());
    }
  }

  @Test
  public void customListenerDropsChangesDuringRevertAll() {
    // During a revert-all only the custom listener is expected to drop the change; the standard
    // one still records it.
    WorkspaceRepositoryImpl.setInRevertAll(true);
    assertFalse(passedOn(custom(), new Workspace("ws1", MAIN)));
    assertTrue(passedOn(standard(), new Workspace("ws1", MAIN)));
  }
}
