/*
 * Filters property-change events for the inherited custom catalog listener so that only changes
 * made in an open workspace under the main branch are processed. The current development line of
 * the calling thread must be a workspace that is not checked in. No full revert may be in
 * progress, and the workspace's parent branch must equal the version manager's main branch. Each
 * rejected case logs a debug reason and returns without passing the event on. A VersionException
 * from the checks is logged as an error and not rethrown, so the event is then dropped as well.
 */
package atg.epub.commerce.catalog.custom;

import atg.repository.PropertiesChangedEvent;
import atg.versionmanager.DevelopmentLine;
import atg.versionmanager.VersionManager;
import atg.versionmanager.WorkingContext;
import atg.versionmanager.Workspace;
import atg.versionmanager.exceptions.VersionException;
import atg.versionmanager.impl.WorkspaceRepositoryImpl;

/**
 * This class filters out propertiesChanged events based on logic:
 *
 * - The property change was done in a workspace that is not checked in yet,
 *   is not doing a full revert, and whose parent is the main branch.
 *
 */


public class CatalogChangesListener 
  extends atg.commerce.catalog.custom.CatalogChangesListener 
{

  //-------------------------------------
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
	"$Id: //product/DCS/version/10.1/Java/atg/epub/commerce/catalog/custom/CatalogChangesListener.java#1 $" + // NOT TRANSLATABLE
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
  public void propertiesChanged(PropertiesChangedEvent pEvent) 
  {
  

    // The line is read from the calling thread's working context, so the outcome depends on which
    // workspace triggered the change.
    DevelopmentLine line = WorkingContext.getCurrentDevelopmentLine();

    try {
    
      if ( line != null ) {
      
        if ( line instanceof Workspace ) {
        
          // The checks run in a fixed order: checked-in, then a full revert in progress through
          // the static WorkspaceRepositoryImpl.inRevertAll(), then parent branch. The first match
          // decides, so events fired while a workspace under main reverts all its changes are
          // still ignored.
          if ( ((Workspace)line).isCheckedIn()) {
            if (isLoggingDebug()) {
              logDebug( "Ignoring event because current DevelopmentLine " + line.getName() + " is already checked in.");
            }
          
          } 
          
          else if ( WorkspaceRepositoryImpl.inRevertAll()) {
            if (isLoggingDebug()) {
              logDebug( "Ignoring event because it is being thrown because " + line.getName() + " is doing a full revert.");
            }
          
          } 
          
          else if ( line.getParentBranch().equals( getVersionManager().getMainBranch()) ) 
          {
            if (isLoggingDebug()) {
              logDebug( "Accepting event because current DevelopmentLine " + line.getName() + " is not checked in yet and its parent is main.");
            }

            // Only this branch hands the event to the parent listener.
            super.propertiesChanged(pEvent);
          } 
          
          else {
            if (isLoggingDebug()) {
              logDebug( "Ignoring event because current DevelopmentLine " + line.getName() + "'s parent is not the main versioning branch.");
            }
          }
        } else {
          if (isLoggingDebug()) {
            logDebug( "Ignoring event because current DevelopmentLine " + line.getName() + " is not a Workspace.");
          }
        }
      } else {
        if (isLoggingDebug()) {
          logDebug( "Ignoring event because no current DevelopmentLine exists.");
        }
      }
    } catch ( VersionException verEx ) {
      // Nothing propagates to the caller. When error logging is off, the failure leaves no trace
      // and the event is silently dropped.
      if (isLoggingError()) {
        logError( verEx );
      }
    }
    
  }	
  
}
