package atg.commerce.catalog.custom;

import atg.commerce.catalog.StandardCatalogChangesListener;

/**
 * Receives the property changes of the items of a custom catalog and records them as the
 * standard listener does.
 */
public class CatalogChangesListener extends StandardCatalogChangesListener {
}
