// Stand-in for the search platform's facet search tools: facet trails and the readying of queries.
package atg.repository.search.refinement;

import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.repository.search.indexing.refinement.RefineConfigXMLGenerator;
import atg.search.routing.command.search.BooleanExpressionType;
import atg.search.routing.command.search.ConstraintsGroup;
import atg.search.routing.command.search.DocumentSetConstraint;
import atg.search.routing.command.search.QueryRequest;
import atg.search.routing.command.search.RefinementValue;
import atg.servlet.DynamoHttpServletRequest;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns facet trail strings into facet trails and readies a query for its trail: the document
 * set path, the refine config and the additional constraints.
 */
public class FacetSearchTools extends GenericService {
  /** The request parameter that holds the facet trail string. */
  public static final String TRAIL_PARAMETER = "trail";

  private FacetManager mFacetManager;
  private boolean mTestingMode;
  private RefineConfigXMLGenerator mRefineConfigXMLGenerator = new RefineConfigXMLGenerator();
  private String[] mAdditionalConstraints;

  public FacetManager getFacetManager() { return mFacetManager; }
  public void setFacetManager(FacetManager pFacetManager) { mFacetManager = pFacetManager; }

  /** True on a search testing server. */
  public boolean getTestingMode() { return mTestingMode; }
  public void setTestingMode(boolean pTestingMode) { mTestingMode = pTestingMode; }

  public RefineConfigXMLGenerator getRefineConfigXMLGenerator() { return mRefineConfigXMLGenerator; }
  public void setRefineConfigXMLGenerator(RefineConfigXMLGenerator pGenerator) { mRefineConfigXMLGenerator = pGenerator; }

  /** Constraints, as the engine's XML, that every query gets. */
  public String[] getAdditionalConstraints() { return mAdditionalConstraints; }
  public void setAdditionalConstraints(String[] pAdditionalConstraints) { mAdditionalConstraints = pAdditionalConstraints; }

  /** Returns the constraints that the query gets; by default the configured ones. */
  public String[] getAdditionalConstraints(QueryRequest pRequest) {
    return getAdditionalConstraints();
  }

  /** Returns the facet trail of the page request's trail parameter. */
  public FacetTrail getCurrentFacetTrail(DynamoHttpServletRequest pRequest, Object pCallback) throws FacetException {
    return createFacetTrail(pRequest == null ? null : pRequest.getParameter(TRAIL_PARAMETER));
  }

  /** Makes the facet trail of a trail string "facetId:value:facetId:value"; null gives an empty one. */
  public FacetTrail createFacetTrail(String pTrail) throws FacetException {
    List<FacetValue> values = new ArrayList<FacetValue>();
    String[] parts = StringUtils.isEmpty(pTrail) ? new String[0] : pTrail.split(FacetTrail.DELIMITER);
    if (parts.length % 2 != 0)
      throw new FacetException("bad facet trail " + pTrail);
    for (int i = 0; i < parts.length; i += 2)
      values.add(convertRefineValue(getFacetManager().getFacet(parts[i]), new RefinementValue(parts[i + 1], 0),
                                    i + 2 == parts.length));
    return new FacetTrail(values.toArray(new FacetValue[values.size()]));
  }

  /** Makes the facet value of an engine value: a range value for a range facet. */
  protected FacetValue convertRefineValue(RefinementFacet pRefineFacet, RefinementValue pRefineValue, boolean pIsLastValue) {
    FacetValue value = pRefineFacet.isRange()
      ? new RangeFacetValue(pRefineFacet, pRefineValue.getValue(), FacetTrail.DELIMITER)
      : new FacetValue(pRefineFacet, pRefineValue.getValue(), FacetTrail.DELIMITER);
    value.setRefinementValue(pRefineValue);
    value.setMatchingDocsCount(pRefineValue.getCount());
    return value;
  }

  /** A value may be offered unless the trail already holds it. */
  protected boolean isEligibleFacetValue(FacetTrail pFacetTrail, FacetValue pFacetValue) {
    if (pFacetTrail != null)
      for (FacetValue value : pFacetTrail.getFacetValues())
        if (value.toString().equals(pFacetValue.toString()))
          return false;
    return true;
  }

  /** Returns the question of the query. */
  public String determineQuestionText(FacetTrail pTrail, QueryRequest pRequest) {
    return pRequest.getQuestion();
  }

  /** Returns the document set path of the query; by default the one it has. */
  public String determineDocSetPath(FacetTrail pTrail, QueryRequest pRequest) {
    return pRequest.getStartCategory();
  }

  /** Returns the refine config name of the query; by default the one it has. */
  protected String determineRefineConfigName(FacetTrail pTrail, QueryRequest pRequest) {
    return pRequest.getRefineConfig();
  }

  /** Readies the query for the trail: document set path, refine config, additional constraints. */
  public QueryRequest processFacetTrail(FacetTrail pTrail, QueryRequest pRequest, boolean pIsNavigation) throws FacetException {
    pRequest.setStartCategory(determineDocSetPath(pTrail, pRequest));
    pRequest.setRefineConfig(determineRefineConfigName(pTrail, pRequest));
    String[] constraints = getAdditionalConstraints(pRequest);
    if (constraints != null && constraints.length > 0) {
      ConstraintsGroup group = new ConstraintsGroup();
      for (String constraint : constraints)
        group.add(new DocumentSetConstraint(constraint));
      pRequest.setDocumentSetConstraints(mergeConstraints(group, pRequest.getDocumentSetConstraints()));
    }
    return pRequest;
  }

  /** ANDs a group with the constraints a query has (none gives the group). */
  public DocumentSetConstraint mergeConstraints(ConstraintsGroup pGroup, DocumentSetConstraint pConstraints) {
    if (pConstraints == null)
      return pGroup;
    ConstraintsGroup merged = new ConstraintsGroup();
    merged.add(pConstraints);
    merged.add(pGroup);
    return merged;
  }

  /** Makes the constraint of a value put into a format's {0}. */
  public DocumentSetConstraint createConstraint(String pValue, String pFormat) {
    return new DocumentSetConstraint(MessageFormat.format(pFormat, DocumentSetConstraint.escape(pValue)));
  }

  /** Makes the constraints of several values, joined by the operation. */
  public DocumentSetConstraint createConstraints(String[] pValues, String pFormat, BooleanExpressionType pOperation) {
    ConstraintsGroup group = new ConstraintsGroup();
    group.setOperation(pOperation);
    for (String value : pValues)
      group.add(createConstraint(value, pFormat));
    return group;
  }
}
