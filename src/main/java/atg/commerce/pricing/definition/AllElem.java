/*
 * Decides whether every element of a resolved collection satisfies one child expression, returning
 * Boolean.TRUE or Boolean.FALSE. The collection comes from the inherited resolveCollectionList,
 * using the collection and element names. While the child runs, each element is bound in the
 * shared object bindings under the element name, so the child can refer to it. Evaluation stops at
 * the first element whose child result is false. Outside validation mode the whole evaluation is
 * timed through PerformanceMonitor.
 */
package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//--------------------------------------------------
// Class AllElem
//--------------------------------------------------
/**
 *  A compound expression that holds subelements and iterates over a collection
 *  executing the subexpression with each new element.
 *  <ul>
 *     <li> all(quantors)
 *  </ul>
 */
public class AllElem extends QuantifierExpression
{

    //---------------------------------------
    public static final String  CLASS_VERSION  =  "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/definition/AllElem.java#1 $$Change: 683854 $";

    //-------------------------------------
    private static final String PERFORM_MONITOR_NAME = "PMDLEvalutation";
    private static final String PERFORM_MONITOR_ELEM = "AllElem";


    @Override
    public Object evaluate(NameResolver pNameResolver,
                           ApplicationLogging pApplicationLogging,
                           Map pObjectBindings)
        throws PricingException {

        // Validation mode is signalled by the mere presence of the validatePromotion key, whatever
        // its value. The collection is then not resolved and no child is evaluated. This return
        // also comes before the performance operation starts, so there is nothing to end.
        if(pObjectBindings.containsKey("validatePromotion")){
            if (pApplicationLogging.isLoggingDebug()) {
                pApplicationLogging.logDebug(this + " called in validation mode so returning true.");
            }
            return Boolean.TRUE;
        }

        String perfName = PERFORM_MONITOR_ELEM;
        PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
        boolean perfCancelled = false;

        List collectionList = null;
        try {

            if (pApplicationLogging.isLoggingDebug()) {
                pApplicationLogging.logDebug("Evaluating: " + this);
            }

            // determine the collection over which we'll iterate
            collectionList = 
                resolveCollectionList(pNameResolver, 
                                      pApplicationLogging, pObjectBindings, 
                                      getClass().getSimpleName(),
                                      getCollectionName(), getElementName(),
                                      null, null);

            // A null collection and an empty collection both give FALSE, so all(...) over no
            // elements is not vacuously true.
            if ( collectionList == null ) {
                if (pApplicationLogging.isLoggingDebug()) {
                    pApplicationLogging.logDebug("AllElem: failed to determine collection over which to iterate.");
                    pApplicationLogging.logDebug("Leaving AllElem with: Boolean.FALSE");
                }
                return Boolean.FALSE;
            }  else if (collectionList.size() <= 0) {
                if (pApplicationLogging.isLoggingDebug()) {
                    pApplicationLogging.logDebug("AllElem: there are no items in the collection.");
                    pApplicationLogging.logDebug("Leaving AllElem with: Boolean.FALSE");
                }
                return Boolean.FALSE;
            }  else {

                // determine subexpression for each element
                CompoundPricingModelExpression expression = null;
                // Only the first subelement is used and any others are ignored. With no
                // subelement, ret stays TRUE below, so every element matches and a non-empty
                // collection gives TRUE.
                if (getSubElements().length > 0) {
                    // should only be one
                    expression = getSubElements()[0];
                }

                Iterator collectionIterator = collectionList.iterator();

                // iterate over all the elements in the list, executing our subexpression
                while (collectionIterator.hasNext()) {

                    // bind the element
                    Object element = collectionIterator.next();
                    // The element is put into the caller's own map so the child sees it under the
                    // element name. The finally block removes it again even when the child throws.
                    pObjectBindings.put(getElementName(), element);
                    Boolean matching = Boolean.FALSE;

                    try {
                        Object ret = Boolean.TRUE;
                        if ( expression != null ) {
                            ret = expression.evaluate(pNameResolver, pApplicationLogging, pObjectBindings); 
                        } 
                        // A null child result also fails this test and throws, since null is not
                        // an instance of Boolean.
                        if ( ret instanceof Boolean ) {
                            matching = (Boolean)ret;
                        } else {
                            throw new PricingException(MessageFormat.format(Constants.BAD_CHILD_EVALUATION, new Object[]{"AllElem", "Boolean"}));
                        }

                    } finally {
                        // unbind the element
                        pObjectBindings.remove(getElementName());
                    }
                    // if any subexpression fails to match its element, return false
                    if (!matching) {
                        // This short-circuits the loop. For elements a, b, c where b fails, c is
                        // never bound or evaluated.
                        if (pApplicationLogging.isLoggingDebug()) {
                            pApplicationLogging.logDebug("A subelement didn't match.");
                            pApplicationLogging.logDebug("Leaving AllElem with: Boolean.FALSE");
                        }
                        return Boolean.FALSE;
                    } 
                }
            }

            if (pApplicationLogging.isLoggingDebug()) {
                pApplicationLogging.logDebug("Leaving AllElem with: Boolean.TRUE");
            }
            return Boolean.TRUE;
        } finally {
            // Ending the operation in a finally block covers every return path and any thrown
            // PricingException. A stack mismatch is only logged as a warning and does not replace
            // the method's result.
            try {
                if (!perfCancelled) {
                    PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
                    perfCancelled = true;
                }
            } catch (PerfStackMismatchException psme) {
                if (pApplicationLogging.isLoggingWarning()) {
                    pApplicationLogging.logWarning(psme);
                }
            }
        }
    }

}
