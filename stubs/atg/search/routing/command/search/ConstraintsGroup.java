// Stand-in for the search engine's request classes: constraints joined by and/or.
package atg.search.routing.command.search;

import java.util.ArrayList;
import java.util.List;

/**
 * Constraints joined by a boolean operation.
 */
public class ConstraintsGroup extends DocumentSetConstraint {
  private BooleanExpressionType mOperation = BooleanExpressionType.AND;
  private List<DocumentSetConstraint> mConstraints = new ArrayList<DocumentSetConstraint>();

  public void setOperation(BooleanExpressionType pOperation) { mOperation = pOperation; }

  /** Adds a constraint to the group. */
  public void add(DocumentSetConstraint pConstraint) {
    mConstraints.add(pConstraint);
  }

  /** The engine's XML, as in {@code <and>...</and>}. */
  public String toString() {
    StringBuilder sb = new StringBuilder("<").append(mOperation).append(">");
    for (DocumentSetConstraint constraint : mConstraints)
      sb.append(constraint);
    return sb.append("</").append(mOperation).append(">").toString();
  }
}
