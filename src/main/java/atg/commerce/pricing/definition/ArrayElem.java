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
// Class ArrayElem
//--------------------------------------------------
/**
 * An expression that produces an array formed of the results of the
 * expressions that are its children.
 */
public class ArrayElem extends CompoundPricingModelExpression
{

    //---------------------------------------
    public static final String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/definition/ArrayElem.java#1 $$Change: 683854 $";

    //-------------------------------------
    private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
    /**
     * The monitor name and this element name are used together in startOperation and endOperation.
     */
    private static final String PERFORM_MONITOR_ELEM = "ArrayElem";


    // methods inherited from pricing model expressions

    /**
     *  Evaluate each subelement of the expression, returning an array
     *  of the results in subelement order
     */
    @Override
    public Object evaluate(NameResolver pNameResolver,
                           ApplicationLogging pApplicationLogging,
                           Map pObjectBindings)
        throws PricingException
    {
        // Produces one entry per subelement, in subelement order, with null results kept in place.
        // With no subelements the result is an empty Object[].
        String perfName = PERFORM_MONITOR_ELEM;
        PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
        boolean perfCancelled = false;
        
        try
        {
            if (pApplicationLogging.isLoggingDebug()) {
                pApplicationLogging.logDebug("Evaluating: " + this);
            }

            // Create the list that will hold the values of each subtree
            List arrayValues = new ArrayList(getSubElements().length);


            // Evaluate the subelements.
            for (int i=0; i< getSubElements().length; i++) {
                // evaluate the subelement
                Object value = getSubElements()[i].evaluate(pNameResolver, pApplicationLogging, pObjectBindings);

                // Make the values returned from each subelement into an array
                arrayValues.add(value);
            }

            // each subelement is done, build a array out of the results
            if (pApplicationLogging.isLoggingDebug()) {
                pApplicationLogging.logDebug("Leaving ArrayElem with: " + arrayValues);
            }
            // The caller receives an Object[], not the List.
            return arrayValues.toArray();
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
