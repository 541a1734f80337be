// Stand-in for the search engine's request classes: a query, with its document set and refinements.
package atg.search.routing.command.search;

/**
 * A query: its question text, the document set it searches (start category path and
 * constraints), its facet trail and the refine config the engine uses for its facets.
 */
public class QueryRequest extends SearchRequest {
  private String mQuestion;
  private String mStartCategory;
  private String mFacetTrail;
  private String mRefineConfig;
  private String mRefineConfigMapKey;
  private String mRefineConfigMapProperty;
  private String mRefineConfigXml;
  private DocumentSetConstraint mDocumentSetConstraints;
  private DynamicTargetSpecifier mDynamicTargetSpecifier;
  private String mTargetType;
  private String[] mContentLabels;

  public String getQuestion() { return mQuestion; }
  public void setQuestion(String pQuestion) { mQuestion = pQuestion; }

  /** The document set path the query starts from. */
  public String getStartCategory() { return mStartCategory; }
  public void setStartCategory(String pStartCategory) { mStartCategory = pStartCategory; }

  public String getFacetTrail() { return mFacetTrail; }
  public void setFacetTrail(String pFacetTrail) { mFacetTrail = pFacetTrail; }

  public String getRefineConfig() { return mRefineConfig; }
  public void setRefineConfig(String pRefineConfig) { mRefineConfig = pRefineConfig; }

  public String getRefineConfigMapKey() { return mRefineConfigMapKey; }
  public void setRefineConfigMapKey(String pRefineConfigMapKey) { mRefineConfigMapKey = pRefineConfigMapKey; }

  public String getRefineConfigMapProperty() { return mRefineConfigMapProperty; }
  public void setRefineConfigMapProperty(String pRefineConfigMapProperty) { mRefineConfigMapProperty = pRefineConfigMapProperty; }

  public String getRefineConfigXml() { return mRefineConfigXml; }
  public void setRefineConfigXml(String pRefineConfigXml) { mRefineConfigXml = pRefineConfigXml; }

  public DocumentSetConstraint getDocumentSetConstraints() { return mDocumentSetConstraints; }
  public void setDocumentSetConstraints(DocumentSetConstraint pConstraints) { mDocumentSetConstraints = pConstraints; }

  public DynamicTargetSpecifier getDynamicTargetSpecifier() { return mDynamicTargetSpecifier; }
  public void setDynamicTargetSpecifier(DynamicTargetSpecifier pSpecifier) { mDynamicTargetSpecifier = pSpecifier; }

  public String getTargetType() { return mTargetType; }
  public void setTargetType(String pTargetType) { mTargetType = pTargetType; }

  public String[] getContentLabels() { return mContentLabels; }
  public void setContentLabels(String[] pContentLabels) { mContentLabels = pContentLabels; }
}
