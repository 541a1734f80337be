package atg.commerce.pricing.definition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An expression whose subexpressions each give a list of matches, which it joins into one list:
 * the base of the anded union.
 */
public abstract class UnionElem extends CompoundPricingModelExpression {

  /**
   * Binds an empty map of the quantities of the items that the aggregators already counted,
   * unless the bindings hold one.
   */
  protected void createFilteredCIMap(Map pObjectBindings) {
    pObjectBindings.putIfAbsent(atg.commerce.pricing.Constants.FILTERED_CI_QUANTITIES_BINDING_NAME,
                                new HashMap());
  }

  /**
   * Joins the matches of one subexpression into the union: a match of an object already in the
   * union adds its quantity to it. Each match notes its quantity under the subexpression's
   * position (from 1).
   */
  protected void addAll(List<MatchingObject> pUnionList, List<MatchingObject> pMatchingObjects, int pPosition) {
    for (MatchingObject match : pMatchingObjects) {
      MatchingObject joined = null;
      for (MatchingObject member : pUnionList)
        if (member.getMatchingObject() == match.getMatchingObject())
          joined = member;
      if (joined == null) {
        joined = match;
        pUnionList.add(match);
      }
      else
        joined.setQuantity(joined.getQuantity() + match.getQuantity());
      joined.getIteratorIndexMap().put(pPosition, match.getQuantity());
    }
  }
}
