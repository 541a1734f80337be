package atg.commerce.catalog;

/**
 * Receives the begin and end of catalog maintenance.
 */
public interface CatalogMaintenanceListener {

  /**
   * Called when catalog maintenance changes state.
   * @param pEvent the event
   */
  public void catalogMaintenanceStateChanged(CatalogMaintenanceEvent pEvent);
}
