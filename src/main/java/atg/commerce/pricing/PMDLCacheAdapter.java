package atg.commerce.pricing;

import atg.commerce.pricing.definition.PMDLParser;
import atg.commerce.pricing.definition.PricingModelElem;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;
import atg.service.cache.CacheAdapter;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.io.StringReader;

import org.xml.sax.InputSource;

/**
 * A class that caches PMDL rules parsed into PricingModelElem
 * objects using PMDLParser.
 **/
public class PMDLCacheAdapter
  extends GenericService
  implements CacheAdapter
{

  //------------------------------------
  // Constants
  //------------------------------------


  static public String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/PMDLCacheAdapter.java#1 $$Change: 683854 $";

  //------------------------------------
  // Property: PricingModelProperties
  //------------------------------------
  PricingModelProperties mPricingModelProperties;

  /**
   * Sets PricingModelProperties
   */
  public void setPricingModelProperties(PricingModelProperties pPricingModelProperties) {
    mPricingModelProperties = pPricingModelProperties;
  }

  /**
   * Return PricingModelProperties
   **/
  public PricingModelProperties getPricingModelProperties() {
    return mPricingModelProperties;
  }


  /**
   * Returns the PMDL parser.
   *
   * @return a <code>PMDLParser</code> value
   */
  public PMDLParser getPmdlParser() {
    return mPmdlParser;
  }

  /**
   * Sets the PMDL parser.
   *
   * @param pPmdlParser a <code>PMDLParser</code> value
   */
  public void setPmdlParser(PMDLParser pPmdlParser) {
    mPmdlParser = pPmdlParser;
  }


  //------------------------------------
  // member variables
  //------------------------------------

  PMDLParser mPmdlParser;


  //------------------------------------
  /**
   * Get an array of elements from the source.
   * Precondition: elements in the array parameter
   *               are non-null.
   * @param ids the non-null list of ids to fetch.
   *
   **/
  public Object[] getCacheElements(Object[] ids)
    throws Exception
  {

    // Elements are parsed one by one. An exception for any id aborts the whole batch, and an id
    // with no rule leaves a null slot.
    PricingModelElem[] ret = new PricingModelElem[ids.length];

    for (int i=0; i < ids.length; i++) {
      ret[i] = (PricingModelElem) getCacheElement(ids[i]);
    }

    return ret;
  }


  //------------------------------------
  /**
   * Get an element from the source by parsing the PMDL rule
   * of the given discount item.
   * Precondition: id is non-null.
   *
   **/
  public Object getCacheElement(Object id)
    throws Exception
  {

    InputSource in = null;

    // the cache key must be the discount item that holds the PMDL rule
    if (!(id instanceof RepositoryItem)) {
      throw new PricingException("FATAL: use the RepositoryItem discount that houses the PMDL rule as the cache key");
    }

    String xmlrule = (String) ((RepositoryItem) id).getPropertyValue
      (getPricingModelProperties().getPMDLRule());

    if (isLoggingDebug()) {
      logDebug("xml rule for the pricing model: \n" + xmlrule);
    }
    // if there is no rule, then return null
    if (xmlrule == null) {
      return null;
    }

    StringReader inreader = new StringReader(xmlrule);
    in = new InputSource(inreader);
    
    // The operation is keyed by the item's string form. On failure it is cancelled, and the flag
    // stops the finally block from also ending it. The exception is rethrown unchanged.
    boolean perfCancelled = false;

    // Start parsing
    PerformanceMonitor.startOperation( "parse_PMDLRule", id.toString() );
    try
    {
      return getPmdlParser().parse(in);
    }catch (Exception e)
    {
      try
      {
        if( !perfCancelled )
        {
          PerformanceMonitor.cancelOperation( "parse_PMDLRule", id.toString() );
          perfCancelled = true;
        }
      } catch( PerfStackMismatchException x )
      {
        if( isLoggingWarning() )
        {
          logWarning( x.toString() );
        }
      }
      throw e;
    }
    finally
    {
      // The reader is closed whatever the outcome of the parse.
      inreader.close();

      try
      {
        if( !perfCancelled )
        {
          PerformanceMonitor.endOperation( "parse_PMDLRule", id.toString() );
          perfCancelled = true;
        }
      }catch(PerfStackMismatchException e)
      {
        if(isLoggingWarning())
        {
          logWarning(e);
        }
      }
    }
  } // getCacheElement


  //------------------------------------
  /**
   * Return any cache related size statistics for the cache key.
   **/
  public int getCacheKeySize(Object pKey)
  {
    // Sizes are always reported as zero.
    return 0;
  }


  //------------------------------------
  /**
   * Return any cache related size statistics for the cache element.
   **/
  public int getCacheElementSize(Object pElement, Object pKey)
  {
    return 0;
  }


  //----------------------------------------------------
  /**
   * Gets called whenever the cache decides to remove an element.
   * Does nothing here.
   **/
  public void removeCacheElement(Object pElement, Object pKey)
  {
  }
}
