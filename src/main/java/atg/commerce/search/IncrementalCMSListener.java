/*
 * Listens for catalog maintenance events and, while enabled, switches shadow-repository monitoring
 * on every configured indexing output config. The first phase of a maintenance begin turns
 * monitoring on, and the first phase of a maintenance end turns it off. For each config, the
 * event's repository is registered as the shadow of that config's own repository. Other states are
 * ignored.
 */
package atg.commerce.search;

import atg.commerce.catalog.CatalogMaintenanceEvent;
import atg.commerce.catalog.CatalogMaintenanceListener;
import atg.nucleus.GenericService;
import atg.repository.Repository;
import atg.repository.search.indexing.IndexingOutputConfig;

import java.util.HashMap;
import java.util.Map;

public 
class IncrementalCMSListener 
    extends GenericService
    implements CatalogMaintenanceListener
{
    /** Revision date/number. */
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/10.1/Java/atg/commerce/search/IncrementalCMSListener.java#1 $$Change: 683854 $";

    //-------------------------------------
    public static final IndexingOutputConfig[] EMPTY_IOC_ARRAY = 
    new IndexingOutputConfig[0];

    private IndexingOutputConfig[] mIndexingOutputConfigs;
    public void
    setIndexingOutputConfigs(IndexingOutputConfig[] pIndexingOutputConfigs) {
        mIndexingOutputConfigs = pIndexingOutputConfigs;
    }
    public IndexingOutputConfig[]
    getIndexingOutputConfigs() {
        // A null array is reported as the shared empty array, so callers that loop over the result
        // never see null.
        return (mIndexingOutputConfigs == null) ? 
            EMPTY_IOC_ARRAY : 
            mIndexingOutputConfigs;
    }

    //-------------------------------------
    private boolean mEnabled = true;
    public void setEnabled(boolean pEnabled) { mEnabled = pEnabled; }
    public boolean isEnabled() { return mEnabled; }

    //-------------------------------------
  public void
    monitorShadowRepository(boolean pMonitor, Repository pRepository) {
    IndexingOutputConfig[] iocArray = getIndexingOutputConfigs();
    for(IndexingOutputConfig ioc:iocArray) {
      vlogDebug("Setting monitorShadowRepository to {0} on {1.absoluteName}",
                pMonitor, ioc);
      // Each config gets a fresh one-entry map keyed by that config's own repository, so it is
      // told only about its own shadow.
      Map<Repository,Repository> shadows = 
        new HashMap<Repository,Repository>();
      shadows.put(ioc.getRepository(), pRepository);
      ioc.setMonitorShadowRepositories(pMonitor, shadows);
    }
  }

  public void
    catalogMaintenanceStateChanged(CatalogMaintenanceEvent pEvent)
  {
    vlogDebug("Received CMS event: {0}, enabled?: {1}",
              pEvent, isEnabled());
   
    // Second-phase events fall through with no action, as does any event while disabled.
    if(isEnabled() && pEvent.isFirstPhase()) {
      switch(pEvent.getState()) {
      case MAINTENANCE_BEGIN:
        monitorShadowRepository(true, pEvent.getRepository());
        break;
      case MAINTENANCE_END:
        monitorShadowRepository(false, pEvent.getRepository());
        break;
      default:
        break;
      }
    }
  }


}
