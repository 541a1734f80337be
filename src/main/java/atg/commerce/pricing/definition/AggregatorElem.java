package atg.commerce.pricing.definition;

import atg.commerce.order.CommerceItem;
import atg.commerce.pricing.PricingException;
import atg.commerce.pricing.Qualifier;
import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLogging;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 *  A compound expression that describes the name of the aggregator to use,
 *  the operation it is to perform, and any additional information needed.
 *  <p>
 *  Consider an order containing three items A,B,C
 *  <br><br>
 *      order.containsAtLeast(2, SKU, orange) - count the number containing an orange at least once
 *  <br>
 *      order.containsAtLeast(2, QUANTITY, orange) - count number of oranges in the order(default)
 *  <br>
 *      order.containsAtLeast(2, SPEND, orange) - total money spent on all items containing orange at least once
 *  <br>
 *      order.containsAtLeast(2, WEIGHT, orange) - sum of weight of all items containing orange at least once
 *  <br><br>
 *  Syntax of the leaf:
 *  <lo>
 *  <li>
 *      The first parameter is the aggregator type. NOTE: Type values are case sensitive.
 *  <li>
 *      The second parameter is the operation name. As the majority of aggregators don't need parameters, only validations for format
 *      are done there.
 *      In that, if it has one, it uses the first one which should be in the form of an alphanumeric identifier. Some of them take
 *      a string attribute selector which should be introduced together with that second string operation's parameter. The question
 *      here is that there can be aggregator validations that need more than one parameter. For that situation, they should do their
 *      own validation in their service methods
 *  <p>
 *      Over that, every evaluatable expression when reaches the level of aggregating another aggregation, should have the Aggregator
 *      asociated in the attribute elements and that aggregator should be followed.
 *</lo>
 *<br>
 */
public class AggregatorElem extends CompoundPricingModelExpression 
{

    //---------------------------------------
    public static final String  CLASS_VERSION  =  "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/definition/AggregatorElem.java#1 $$Change: 683854 $";
    
    //-------------------------------------
    private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
    /**
     * The monitor name and this element name are used together in startOperation and endOperation,
     * so they must stay identical in both calls.
     */
    private static final String PERFORM_MONITOR_ELEM = "AggregatorElem";

    /**
     * This lookup path is used only when the object bindings carry no qualifier service.
     */
    private static final String QUALIFIER_SERVICE_PATH = "/atg/commerce/pricing/QualifierService";

    //---------------------------------------
    /**
     *  Name of the aggregator
     **/
    private String mName;

    /**
     * Gets the aggregator name
     * @return the aggregator name
     */
    public String getName()
    {
        return mName;
    }

    /**
     * @param pName the name of the aggregator
     */
    public void setName(String pName)
    {
        mName = pName;
    }

    //----------------------------------------
    /**
     * Aggregator operation.
     **/
    private String mOperation;

    /**
     * Gets the aggregator operation.
     * @return the aggregator operation
     */
    public String getOperation()
    {
        return mOperation;
    }

    /**
     * @param pOperation the operation that this Aggregator may have
     */
    public void setOperation(String pOperation)
    {
        mOperation = pOperation;
    }

    //---------------------------------------
    // constructors
    //---------------------------------------
    public AggregatorElem()
    {
    }

    /**
     * Both values are passed as given to the aggregator manager, so the name is case sensitive.
     */
    public AggregatorElem(String pName, String pOperation)
    {
        mName = pName;
        mOperation = pOperation;
    }


    //---------------------------------------
    // methods inherited from pricing model expressions
    //---------------------------------------
    /**
     *  Evaluate this instance, which delegates the work to the aggregator manager 
     *  once all parameters are determined.
     **/
    @Override
    public Object evaluate(NameResolver pNameResolver, ApplicationLogging pApplicationLogging, Map pObjectBindings)
        throws PricingException
    {
        // Every startOperation is matched by one endOperation in the finally block, whether the
        // method returns or throws.
        String perfName = PERFORM_MONITOR_ELEM;
        PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
        boolean perfCancelled = false;
        try {
    
            if (pApplicationLogging.isLoggingDebug()) {
                pApplicationLogging.logDebug("Evaluating: " + this);
            }
    
    
    
            // check parameters
            if (pObjectBindings == null) {
                // Null bindings are rejected before any lookup, because every later step reads or
                // copies entries from them.
                throw new PricingException(MessageFormat.format(Constants.NULL_PROPERTY, new Object[]{pObjectBindings,"object bindings"}));
            }
    
            // A qualifier service in the bindings takes precedence. The resolver is consulted only
            // when none is bound and a resolver was given, and no qualifier service found throws.
            Qualifier qualifierService = (Qualifier) pObjectBindings.get(atg.commerce.pricing.Constants.QUALIFIER_SERVICE_BINDING_NAME);
            if(qualifierService == null && pNameResolver != null){
                qualifierService = (Qualifier)pNameResolver.resolveName(QUALIFIER_SERVICE_PATH);
            }
            if (qualifierService == null) {
                throw new PricingException(MessageFormat.format(Constants.NULL_PROPERTY, new Object[]{pObjectBindings,"qualifier service"}));            
            }
    
            // The entries added below go into whatever map getAttributeMap returns. A fresh map is
            // used only when it returns null.
            Map attributeBindings = getAttributeMap(); 
            if (attributeBindings == null) {
                attributeBindings = new HashMap(1);
            }
    
            // preprocess the property parameter (if any) so the bean value expression is already
            //     resolved
            String propertyName = null;
            // A "property" entry must hold a String naming the property, or the cast throws.
            if ( attributeBindings.containsKey("property") ) {
                propertyName = (String) attributeBindings.get("property");
            }
    
            if(propertyName!=null){
                // The resolved value replaces the name under the same key, so the aggregator
                // receives the value rather than the expression.
                Object propertyValue = resolvePropertyValue(pNameResolver, pApplicationLogging, pObjectBindings, propertyName);
                attributeBindings.put("property", propertyValue);
            }
    
            // adding the calling context to the parameters, so the aggregator service can, if needed, access other
            // information in the qualifier
            if(qualifierService!=null)
                attributeBindings.put("qualifierCallingContext", qualifierService.getCallingContext());
    
            // pass the validation flag on to the aggregator service
            if(pObjectBindings.containsKey("validatePromotion")){
                // The flag is copied only when present and passed through unchanged, so
                // aggregators can tell validation mode from real evaluation.
                attributeBindings.put("validatePromotion", 
                                      pObjectBindings.get("validatePromotion"));
            }
            
            // add the filtered ci quantities to the parameters, so the aggregator service can, if needed, use this map
            if(pObjectBindings.containsKey(atg.commerce.pricing.Constants.FILTERED_CI_QUANTITIES_BINDING_NAME)){
                // The filtered quantities map is forwarded only if a caller bound one. Aggregators
                // that need it must handle its absence.
                attributeBindings.put(atg.commerce.pricing.Constants.FILTERED_CI_QUANTITIES_BINDING_NAME, 
                                      pObjectBindings.get(atg.commerce.pricing.Constants.FILTERED_CI_QUANTITIES_BINDING_NAME));
            }
    
            // These four bindings are set by an enclosing quantifier around each aggregator call
            // and are null otherwise. A present targetValue must be a Double and quantityMatched a
            // Long, or the casts throw.
            Double aggValueSoFar = (Double)pObjectBindings.get("aggregatedValue");
            Long quantityMatched = (Long)pObjectBindings.get("quantityMatched"); 
            Double targetValue = (Double)pObjectBindings.get("targetValue");
            CommerceItem item = (CommerceItem) pObjectBindings.get("item"); 
    
            // delegate to the aggregator manager
            return qualifierService.getAggregatorManager().calculate(getName(), getOperation(), 
                                            aggValueSoFar, quantityMatched, targetValue, item, attributeBindings);
        } finally {
            // A stack mismatch is only logged, so it never replaces the result or an exception
            // already in flight.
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
