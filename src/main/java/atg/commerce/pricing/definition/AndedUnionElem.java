package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//--------------------------------------------------
// Class AndedUnionElem
//--------------------------------------------------
/**
 * A pricing expression that does a logical AND operation on a collection of
 * child expressions that return collections and produces one collection made
 * up of elements of which each one is an AND-combination of elements chosen
 * from one element of each of the collections produced by the child
 * expressions.
 */
public class AndedUnionElem extends UnionElem
{

    //---------------------------------------
    public static final String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/definition/AndedUnionElem.java#1 $$Change: 683854 $";

    //-------------------------------------
    private static final String PERFORM_MONITOR_NAME = "PMDLEvalutation";
    /**
     * The monitor name and this element name are used together in startOperation and endOperation.
     */
    private static final String PERFORM_MONITOR_ELEM = "AndedUnionElem";
    

    // methods inherited from pricing model expressions

    /**
     *  Evaluates subelements and adds matching ci's
     */
    @Override
    public Object evaluate(NameResolver pNameResolver, ApplicationLogging pApplicationLogging, Map pObjectBindings)
        throws PricingException
    {
    
        // Returns a list of matching objects, or null when there is no match. In validation mode
        // it returns the first child result that is TRUE, and null if no child is TRUE.
        String perfName = PERFORM_MONITOR_ELEM;
        PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
        boolean perfCancelled = false;
        
        try
        {
            if (pApplicationLogging.isLoggingDebug()) {
                pApplicationLogging.logDebug("Evaluating: " + this);
            }

            // creates a filtered ci amounts map that keeps tracks of how much is 
            // already considered once it was cosidered for an aggregator. It will put on the map
            // all the filtering.
            createFilteredCIMap(pObjectBindings);
    
            List<MatchingObject> unionList = new ArrayList<MatchingObject>();
            // evaluate the subelement
            for (int i = 0; i < getSubElements().length; i++)
            {
                Object ret = getSubElements()[i].evaluate(
                                pNameResolver, pApplicationLogging, pObjectBindings);
    
                // for price validation
                if (pObjectBindings.containsKey("validatePromotion"))
                {
                    // In validation mode each child must return a Boolean or null, or the cast
                    // throws.
                    if (ret != null && ((Boolean) ret).booleanValue())
                    {
                        return ret;
                    }
                } else {
                    // validation mode is false, the qualifier wants the expression's result
                    if (ret == null) {
                        // One child without matches ends the whole union with null, and later
                        // children are not evaluated, giving AND semantics.
                        return null;
                    } 
                    // Each child's list is merged together with its 1-based position. For example,
                    // the first child passes 1.
                    List<MatchingObject> matchingObjects = (List<MatchingObject>) ret;

                    // add element to the union list
                    addAll(unionList, matchingObjects, i+1);
                }
            }

            if (pApplicationLogging.isLoggingDebug()) {
                pApplicationLogging.logDebug("Leaving AndedUnionElem");
            }

            // An empty union is reported as null, matching the null a child returns for no match.
            return unionList.isEmpty() ? null : unionList;
        }
        finally
        {
            try
            {
                if (!perfCancelled) {
                    PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
                    perfCancelled = true;
                }
            }
            catch (PerfStackMismatchException psme)
            {
                if (pApplicationLogging.isLoggingWarning())
                {
                    pApplicationLogging.logWarning(psme);
                }
            }
        }
    }
}
