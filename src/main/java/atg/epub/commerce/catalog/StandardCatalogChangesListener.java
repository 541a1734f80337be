/*
 * Forwards repository property-change events to the inherited catalog-changes handling only when
 * the calling thread's development line is a workspace that is not yet checked in and whose parent
 * branch is the version manager's main branch. Every other case just logs a debug message and
 * drops the event: no current line, a line that is not a workspace, a checked-in workspace, or a
 * parent other than main. A VersionException raised while checking the line is logged as an error
 * instead of being thrown, and the event is dropped then too.
 */
package atg.epub.commerce.catalog;

import atg.repository.PropertiesChangedEvent;
import atg.versionmanager.DevelopmentLine;
import atg.versionmanager.VersionManager;
import atg.versionmanager.WorkingContext;
import atg.versionmanager.Workspace;
import atg.versionmanager.exceptions.VersionException;

/**
 *  Extends StandardCatalogChangesListener to ignore events based upon user's development line:
 *  only events raised in a workspace that is not checked in yet and whose
 *  parent is the main branch are passed on.
 */

public class StandardCatalogChangesListener 
  extends atg.commerce.catalog.StandardCatalogChangesListener
{

  //-------------------------------------
    /**
     * Class version string
     */
    public static final String CLASS_VERSION =
      "$Id: //product/DCS/version/10.1/Java/atg/epub/commerce/catalog/StandardCatalogChangesListener.java#1 $" + // NOT TRANSLATABLE
      "$Change: 683854 $";  // NOT TRANSLATABLE

  //-------------------------------------
  VersionManager mVersionManager;

  //---------------------------------------
  /**
   * Returns the version manager.
   **/
  public VersionManager getVersionManager() {
    return mVersionManager;
  }
  
  //---------------------------------------
  /**
   * Set the version manager.
   **/
  public void setVersionManager( VersionManager pVersionManager) {
    mVersionManager = pVersionManager;
  }
  
  //---------------------------------------
  @Override
  public void propertiesChanged(PropertiesChangedEvent pEvent ) {
    // The line comes from the working context of the calling thread, so the decision depends on
    // which workspace made the change, not on the event's contents.
    DevelopmentLine line = WorkingContext.getCurrentDevelopmentLine();

    try {
      if ( line != null ) {
        if ( line instanceof Workspace ) {
          // The checked-in test runs before the parent-branch test, so a checked-in workspace's
          // events are dropped even when its parent is main.
          if ( ((Workspace)line).isCheckedIn()) {
            if (isLoggingDebug()) {
              logDebug( "Ignoring event because current DevelopmentLine " + line.getName() + " is already checked in.");
            }
          } else if ( line.getParentBranch().equals( getVersionManager().getMainBranch()) ) {
            if (isLoggingDebug()) 
              logDebug( "Accepting event because current DevelopmentLine " + line.getName() + " is not checked in yet and its parent is main.");

            // This is the only place the event reaches the parent listener.
            super.propertiesChanged(pEvent);
          } else {
            if (isLoggingDebug()) 
              logDebug( "Ignoring event because current DevelopmentLine " + line.getName() + "'s parent is not the main versioning branch.");
          }
        } else {
          if (isLoggingDebug()) 
            logDebug( "Ignoring event because current DevelopmentLine " + line.getName() + " is not a Workspace.");
        }
      } else {
        if (isLoggingDebug()) 
          logDebug( "Ignoring event because no current DevelopmentLine exists.");
      }
    } catch ( VersionException verEx ) {
      if (isLoggingError()) {
        logError( verEx );
      }
    }
  }
}
