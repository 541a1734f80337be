/*
 * Decides whether the matching elements of a resolved collection add up, through an aggregator, to
 * at least the configured number, returning Boolean.TRUE or Boolean.FALSE. Each element is bound
 * under the element name while the single child expression filters it. Each match then goes to the
 * aggregator expression, with the running quantity, the running aggregated value and the target
 * placed in the shared bindings. The aggregator's AggregatorInfo supplies the new running totals.
 * Only the aggregated value, not the matched quantity, decides the result.
 */
package atg.commerce.pricing.definition;

import atg.commerce.pricing.AggregatorInfo;
import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

//--------------------------------------------------
// Class AtLeastElem
//--------------------------------------------------
/**
 *  A compound expression that holds subelements and iterates over a colection 
 *  executing the subexpression with each new element.
 *  <ul>
 *     <li> atLeast(quantors)
 *  </ul>
 */
public class AtLeastElem extends QuantifierExpression
{

    //---------------------------------------
    public static String  CLASS_VERSION  =  "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/definition/AtLeastElem.java#1 $$Change: 683854 $";
    
    //-------------------------------------
    private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
    private static final String PERFORM_MONITOR_ELEM = "AtLeastElem";

    
    @Override
    public Object evaluate(NameResolver pNameResolver,
                           ApplicationLogging pApplicationLogging, 
                           Map pObjectBindings)
        throws PricingException {

        String perfName = PERFORM_MONITOR_ELEM;
        PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
        boolean perfCancelled = false;
        
        List collectionList = null;
        try {
            if (pApplicationLogging.isLoggingDebug()) {
                pApplicationLogging.logDebug("Evaluating: " + this);
            }

            collectionList =
                resolveCollectionList(pNameResolver,
                                      pApplicationLogging, pObjectBindings,
                                      getClass().getSimpleName(),
                                      getCollectionName(), getElementName(),
                                      null, null);
            // A null collection gives FALSE, but an empty one is not rejected. The loop then does
            // nothing and the final test compares 0 with the target, so a target of 0 or less
            // gives TRUE.
            if ( collectionList == null ) {
                if (pApplicationLogging.isLoggingDebug()) {
                    pApplicationLogging.logDebug("Failed to determine collection over which to iterate.");
                    pApplicationLogging.logDebug("Leaving AtLeastElem with Boolean.FALSE");
                }
                return Boolean.FALSE;
            }
            
            // determine subexpression for each element
            CompoundPricingModelExpression expression = null;
            // Only the first subelement filters elements. With none, matching stays TRUE below and
            // every element goes to the aggregator.
            if (getSubElements().length > 0) {
                // should only be one
                expression = getSubElements()[0];
            }
            
            Iterator collectionIterator = collectionList.iterator();
    
            // initialize the quantity and the aggregated value
            long quantityMatched = 0;
            // Both totals start at zero and are only replaced by the values the aggregator
            // returns, so the aggregator, not this loop, does the accumulating. The loop re-checks
            // the target before each element. With a target of 2 and an aggregator that adds 1 per
            // match, the second match makes the value 2 and no third element is visited.
            double aggregatedValue = 0;

            // walk the items in the Collection until the aggregator aggregated value is reached OR there are no more elements
            while (collectionIterator.hasNext() && !(aggregatedValue  >= getNumber().doubleValue())) {
    
                    // bind the element
                    Object element = collectionIterator.next();
                    if (pApplicationLogging.isLoggingDebug()) {
                        pApplicationLogging.logDebug("Processing element: " + element);
                    }
                    // The element binding is removed before the aggregator runs; the aggregator
                    // receives the element under the item key instead.
                    pObjectBindings.put(getElementName(), element);
                    Boolean matching = Boolean.TRUE;
                    
                    // The child result is cast straight to Boolean, so a child returning another
                    // type throws ClassCastException rather than a PricingException.
                    try {
                        // check to see if the elemenet has to be counted
                        if (  expression != null ) {
                            // this expression will be used by aggregator to evaluate the objects
                            matching = (Boolean)expression.evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
                        } 
                    } finally {
                        // unbind the element
                        pObjectBindings.remove(getElementName());
                    }
                    
                    // if it matches, it will be counted so use the associated aggregation to know if it's value matches the target
                    if (matching) {
                        try {
                            // These keys are the ones AggregatorElem reads: aggregatedValue as
                            // Double, quantityMatched as Long, targetValue as Double and item as
                            // CommerceItem. When the aggregator is an AggregatorElem, the values
                            // put here must fit those casts.
                            pObjectBindings.put("quantityMatched", Long.valueOf(quantityMatched));
                            pObjectBindings.put("aggregatedValue", Double.valueOf(aggregatedValue));
                            pObjectBindings.put("targetValue", getNumber());
                            pObjectBindings.put("item", element);
                            AggregatorInfo aggInfo = (AggregatorInfo) getAggregator().evaluate(pNameResolver, pApplicationLogging, pObjectBindings);
                            quantityMatched = aggInfo.getQuantityMatched();
                            aggregatedValue = aggInfo.getAggregatedValue();
                        } finally {
                            // Removing all four keys in a finally block keeps them from reaching
                            // sibling or later expressions, including when the aggregator throws.
                            pObjectBindings.remove("quantityMatched");
                            pObjectBindings.remove("aggregatedValue");
                            pObjectBindings.remove("targetValue");
                            pObjectBindings.remove("item");
                        }
                    
                    }
            }
    
            // The target for the aggregation has been reached?
            if(aggregatedValue >= getNumber().doubleValue()) {
                if (pApplicationLogging.isLoggingDebug()) {
                    pApplicationLogging.logDebug("Leaving with Boolean.TRUE");
                }
                return Boolean.TRUE;
            } 
            
            // This point is reached when the collection ran out before the target was met. For
            // example, a target of 5 with matches adding 1, 1 and 1 ends at 3 and returns FALSE.
            if (pApplicationLogging.isLoggingDebug()) {
                pApplicationLogging.logDebug("Aggregated value not enough. Got "+aggregatedValue + " / " + getNumber().doubleValue());
                pApplicationLogging.logDebug("Leaving with Boolean.FALSE");
            }
            return Boolean.FALSE;
        } finally {
            // A PerfStackMismatchException from ending the timing is only logged as a warning. It
            // never replaces the returned Boolean or a thrown PricingException.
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
