package atg.commerce.pricing.definition;

import atg.commerce.pricing.PricingException;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.Map;

//--------------------------------------------------
// Class AndElem
//--------------------------------------------------
/**
 *  A logical and of all elements.  All subelements must evaluate to
 *  Boolean.TRUE for this expression to evaluate to the same, otherwise, false is returned.
 */
public class AndElem extends CompoundPricingModelExpression
{
    //---------------------------------------
    public static final String  CLASS_VERSION  =  "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/definition/AndElem.java#1 $$Change: 683854 $";

    //-------------------------------------
    private static final String PERFORM_MONITOR_NAME = "PMDLEvalutation";
    /**
     * The monitor name and this element name are used together in startOperation and endOperation.
     */
    private static final String PERFORM_MONITOR_ELEM = "AndElem";


    // methods inherited from pricing model expressions

    /**
     *  Evaluate each subelement of the expression, returning Boolean.TRUE
     *  if all of them match, Boolean.FALSE otherwise
     */
    @Override
    public Object evaluate(NameResolver pNameResolver,
                           ApplicationLogging pApplicationLogging,
                           Map pObjectBindings)
        throws PricingException
    {
        String perfName = PERFORM_MONITOR_ELEM;
        PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
        boolean perfCancelled = false;
        
        try
        {
            if (pApplicationLogging.isLoggingDebug()) {
                pApplicationLogging.logDebug("Evaluating: " + this);
            }

            // With no subelements the loop never runs and the result is TRUE.
            boolean ret = true;

            for (int i=0; i< getSubElements().length; i++) {
                // evaluate the subelement
                Object value = getSubElements()[i].evaluate(pNameResolver, pApplicationLogging, pObjectBindings);

                // A null or non-Boolean result throws instead of being treated as false.
                if ( value instanceof Boolean ) {

                    // And the values returned from each subelement
                    ret = ret & ((Boolean)value).booleanValue();

                } else {
                    throw new PricingException(MessageFormat.format(Constants.BAD_CHILD_EVALUATION, new Object[]{"AndElem", "Boolean"}));
                }

                // Stop as soon as any subelement is false
                if (!ret) {
                    if (pApplicationLogging.isLoggingDebug()) {
                        pApplicationLogging.logDebug("A subelement didn't match.");
                        pApplicationLogging.logDebug("Leaving AndElem with Boolean.FALSE");
                    }

                    // This short-circuits, so later subelements are not evaluated and none of
                    // their effects on the bindings happen.
                    return Boolean.FALSE;
                }
            }

            if (pApplicationLogging.isLoggingDebug()) {
                pApplicationLogging.logDebug("Leaving AndElem with Boolean.TRUE");
            }

            return Boolean.TRUE;
        }
        finally
        {
            // A stack mismatch is only logged, so it never hides the result or a thrown exception.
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
