package atg.commerce.search.refinement;

import atg.repository.search.refinement.FacetException;
import atg.repository.search.refinement.FacetTrail;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Builds the facet trail of the request's "trail" parameter and renders "output" with
 * "facetTrail" and the "refineConfig" item its facets come from; a bad trail renders "error"
 * with "errorMessage".
 */
public class CommerceFacetTrailDroplet extends DynamoServlet {

  /** Input parameter: the trail string. */
  public static final String TRAIL = "trail";
  /** Output parameter: the facet trail. */
  public static final String FACET_TRAIL = "facetTrail";
  /** Output parameter: the refine config item of the trail's last category. */
  public static final String REFINE_CONFIG = "refineConfig";
  /** Output parameter: why the trail could not be built. */
  public static final String ERROR_MESSAGE = "errorMessage";
  /** Open parameter rendered with the trail. */
  public static final String OUTPUT = "output";
  /** Open parameter rendered when the trail cannot be built. */
  public static final String ERROR = "error";

  //-------------------------------------
  // property: facetTrailTools
  //-------------------------------------
  private CommerceFacetTrailTools mFacetTrailTools;

  /**
   * Returns the facet trail tools.
   * @return the facet trail tools
   */
  public CommerceFacetTrailTools getFacetTrailTools() {
    return mFacetTrailTools;
  }

  /**
   * Sets the facet trail tools.
   * @param pFacetTrailTools the facet trail tools
   */
  public void setFacetTrailTools(CommerceFacetTrailTools pFacetTrailTools) {
    mFacetTrailTools = pFacetTrailTools;
  }

  //-------------------------------------
  /**
   * Renders the facet trail of the request.
   * @param pRequest the request
   * @param pResponse the response
   * @throws ServletException if rendering fails
   * @throws IOException if rendering fails
   */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    try {
      FacetTrail trail = getFacetTrailTools().createFacetTrail(pRequest.getParameter(TRAIL));
      pRequest.setParameter(FACET_TRAIL, trail);
      pRequest.setParameter(REFINE_CONFIG, getFacetTrailTools().getRefinementConfigurationItem(trail));
      pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
    } catch (FacetException e) {
      pRequest.setParameter(ERROR_MESSAGE, e.getMessage());
      pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
    }
  }
}
