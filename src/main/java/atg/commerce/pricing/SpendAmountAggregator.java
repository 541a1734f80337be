package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.core.util.Range;

import java.text.MessageFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>This aggregator is used to aggregate items based on their current
 * price.
 */
public class SpendAmountAggregator extends Aggregator {
  /**
	 * class version string
	 */
	public static String CLASS_VERSION = 
	  "$Id: //product/DCS/version/10.1/Java/atg/commerce/pricing/SpendAmountAggregator.java#1 $$Change: 683854 $";

  /**
  * <p>
  * This constructor calls super().
  * </p>
  */
  public SpendAmountAggregator() {
    super();
  }

  /**
  * <p>
  * This function calculates the aggregate amount of all elements for an aggregator.
  * An aggregate amount is a sum of all the target attribute which fall within the
  * given range.
  * For example: if we have five DetailedItemPriceInfo items of amount $10 and
  * quantity is 1 each and are in the given range then its aggregate amount is $50
  * </p>
  *
  * @param pOperation of type {@link String} - operation that should be used while aggregating amounts.
  * Ex. total, max, min etc. But only operation <code>total</code> is supported by this
  * aggregator
  * @param pAggValueSoFar of type double - aggregated value so far which is to be used
  * while aggregating this value. Generally zero should be passed first time. Its subsequent
  * call it should use aggregated value return by it earlier.
  * @param pQuantityMatched of type {@link Long} - quantity matched so far. Generally
  * zero should be passed first time. Its subsequent call it should use aggregated value
  * return by it earlier.
  * @param pTargetValue of type double - amount user is interested in. It's value is basically
  * used for optmization purpose. Once we aggregated value equals or crosses this value, it
  * stops aggregating other processing element for this call.
  * @param pItem of type {@link CommerceItem} - commerce item on which aggregation
  * operation is to performed.
  * @param pAttributes of type {@link Map} - extra information which can be used by this
  * aggregator. Keys in this map can be any below constants
  * <ul>
  * <li>{@link Constants#FILTERED_CI_QUANTITIES_BINDING_NAME}</li>
  * <li>qualifierCallingContext - can be
  * <p>QUALIFY, TARGET and SHIPPING_AMOUNT. These can be accessed by
  * <code>pAttributes.get("qualifierCallingContext")</code>
  * </p>
  * <ul>
  * <li>QUALIFY to denote that call is made for computing {@link QualifiedOrderItem}. This
  * is used mainly for finding quantity of commerce item for which promotion qualifies.
  * Ex. If user is eligible to get two pair of socks for $10 then, information of these two
  * pairs would be passed by {@link QualifiedOrderItem}.</li>
  * <li>TARGET to denote that call is made for computing {@link MatchableOrderItem} from
  * {@link QualifiedOrderItem}. This is used mainly to find quantity of commerce item
  * on which promotion should be applied. If {@link atg.commerce.pricing.definitions.MatchingObjectDescriptor} is
  * of absolute kind: MATCH_FIRST_N then N first items will be retrieved from
  * {@link QualifiedOrderItem} and passed on to {@link MatchableOrderItem}. If
  * {@link atg.commerce.pricing.definitions.MatchingObjectDescriptor} is of relative kind: MATCH_NUM_DIV_BY then
  * all items will be retrieved from {@link QualifiedOrderItem} and passed
  * on to {@link MatchableOrderItem}. Basically maximum possible items are
  * copied which can be used by target to give discounts.</li>
  * <li>SHIPPING_AMOUNT - not used by this aggregator</li>
  * </ul>
  * </li>
  * </ul>
  *
  * @return
  * An {@link AggregatorInfo} object containing the aggregated amount
  *
  * @throws PricingException if any error occurs while aggregating quantity
  */
  @Override
  protected AggregatorInfo calculate(String pOperation, Double pAggValueSoFar, 
                                     Long pQuantityMatched, 
                                     Double pTargetValue, CommerceItem pItem, 
                                     Map pAttributes) throws 
                                                      PricingException {

    // Units still to skip before summing starts. They are consumed across details in map order, so
    // skipped units come off the first details.
    long dipiQuantityToSkip = 0;
    long dipiQuantity = 0;
    boolean useActualDipiQuantity = false;
    FilteredCommerceItem filteredCommerceItem = 
      (FilteredCommerceItem)pItem;
    long filteredCommerceItemQuantity = 
      filteredCommerceItem.getQuantity();
    // The "qualifierCallingContext" entry must be present and numeric. A missing entry throws a
    // NullPointerException here.
    int qualifierServiceCallingContext = 
      ((Number)pAttributes.get("qualifierCallingContext")).intValue();
    // LinkedHashMap keeps the details in insertion order, so units are summed and skipped in a
    // stable order.
    Map<DetailedItemPriceInfo, List<Range>> dipis = new LinkedHashMap<DetailedItemPriceInfo, List<Range>>();

    // For validation every current price detail is used with no ranges, whatever the calling
    // context.
    if (pAttributes.containsKey("validatePromotion")) {
      for (DetailedItemPriceInfo dipi : (List<DetailedItemPriceInfo>)filteredCommerceItem.getPriceInfo().getCurrentPriceDetails()) {
        dipis.put(dipi, null);
      }

    } else {
      // Only the values 1 and 2 pick a range map. Any other value leaves the map empty, and
      // "total" returns the incoming value and quantity unchanged.
      if (qualifierServiceCallingContext == Constants.QUALIFIER_FILTER_CONTEXT) {
        dipis =
             filteredCommerceItem.getDetailsRangesValidForQualifier();
      } else if (qualifierServiceCallingContext == Constants.TARGET_FILTER_CONTEXT) {
        dipis = filteredCommerceItem.getDetailsRangesValidForTarget();
      }
    }

    if (pAttributes.containsKey(Constants.FILTERED_CI_QUANTITIES_BINDING_NAME)) {
      Map<CommerceItem, Long> filteredCIQuantities = 
        (Map)pAttributes.get(Constants.FILTERED_CI_QUANTITIES_BINDING_NAME);
      if (filteredCIQuantities.containsKey(pItem)) {
        // Recorded quantity minus this item's quantity is the number of leading units to leave
        // out. Example: 5 recorded, 3 filtered gives 2 units skipped.
        dipiQuantityToSkip = 
            filteredCIQuantities.get(pItem) - filteredCommerceItemQuantity;
        useActualDipiQuantity = true;
      }
    }

    if (pOperation.equals("total")) {
      for (Map.Entry<DetailedItemPriceInfo, List<Range>> entry : 
           dipis.entrySet()) {
        // This is tested only between details, so a detail that crosses the target still adds all
        // its units.
        if (pAggValueSoFar >= pTargetValue) {
          break;
        }

        DetailedItemPriceInfo dipi = entry.getKey();

        long actualDipiQuantity = dipi.getQuantity();
        if (useActualDipiQuantity) {
          // When skipping applies, the whole detail quantity is walked so skipped units are
          // counted against it.
          dipiQuantity = actualDipiQuantity;
        } else {
          // Otherwise a detail contributes at most the filtered quantity. Example: a detail of 4
          // with a filtered quantity of 3 gives 3 units.
          dipiQuantity = 
              actualDipiQuantity < filteredCommerceItemQuantity ? actualDipiQuantity :
              filteredCommerceItemQuantity;
        }
        boolean processQuantity = true;
        for (int i = 0; i < dipiQuantity; i++) {
          if (dipiQuantityToSkip == 0) {
            pAggValueSoFar += dipi.getDetailedUnitPrice();

            // count units up to and including the one that reaches the target value
            if (processQuantity && pAggValueSoFar < pTargetValue) {
              // The value keeps growing past the target, but matched quantity stops at the unit
              // that reaches it. Example: target 25 and units of 10 give a quantity of 3 after 30.
              pQuantityMatched++;
            } else if (processQuantity && pAggValueSoFar >= pTargetValue) {
              pQuantityMatched++;
              processQuantity = false;
            }


          } else {
            dipiQuantityToSkip--;
          }
        }
      }

      return new AggregatorInfo(pAggValueSoFar, pQuantityMatched);
    }

    // Any operation other than "total" is rejected.
    throw new PricingException(MessageFormat.format(Constants.AGGREGATOR_OPERATION_NOT_SUPPORTED, 
                                                    getClass().getName(), pOperation));

  }

  /**
   * Parse the specified <code>pValue</code> and return an instance of type <code>pType</code>.
   *
   * @param pValue - a non-null value to be parsed.
   * @param pType - a non-null value specifying the type into which <code>pValue</code> is to be converted.
   * @returns an instance of type <code>pType</code>.
   * @throws NumberFormatException if the specified <code>pValue</code> cannot be converted to an instance of type <code>pType</code>.
   */
  @Override
  public Number parseValue(String pValue, Class<?> pType) throws NumberFormatException {
    // Parsing as Double first makes input that is not a number throw NumberFormatException.
    Double spendAmount = new Double(pValue);
    // A value with no decimal point that fits in a long comes back as a Long, for example "25".
    // Anything else comes back as a Double, for example "25.5".
    if (!pValue.contains(".") && spendAmount <= Long.MAX_VALUE) {
      pValue = pValue.replace(",","");
      return new Long(pValue);
    } else {
      return new Double(pValue);
    }
  }
}
