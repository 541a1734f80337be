package atg.commerce.search.refinement;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Works out the ancestors of categories, orders categories by depth, and builds the source
 * documents from which refine configs are generated.
 */
public class CommerceFacetSourceGenerator {

  //-------------------------------------
  // property: parentCategoriesPropertyName
  //-------------------------------------
  private String mParentCategoriesPropertyName = "fixedParentCategories";

  /**
   * Returns the name of the category property that holds its parent categories.
   * @return the property name
   */
  public String getParentCategoriesPropertyName() {
    return mParentCategoriesPropertyName;
  }

  /**
   * Sets the name of the category property that holds its parent categories.
   * @param pParentCategoriesPropertyName the property name
   */
  public void setParentCategoriesPropertyName(String pParentCategoriesPropertyName) {
    mParentCategoriesPropertyName = pParentCategoriesPropertyName;
  }

  //-------------------------------------
  /**
   * Returns all the ancestors of a category: its parents, their parents and so on. Results are
   * kept in the map by category id; the stack holds the categories being worked on, so that a
   * loop in the catalog ends.
   * @param pCategory the category, may be null
   * @param pAncestorMap the ancestors found so far, by category id
   * @param pPath the categories being worked on
   * @return the ancestors, or null for a null category
   */
  public Set<RepositoryItem> generateAncestorsForCategory(RepositoryItem pCategory,
      Map<String, Set<RepositoryItem>> pAncestorMap, Stack<RepositoryItem> pPath) {
    if (pCategory == null)
      return null;
    Set<RepositoryItem> ancestors = pAncestorMap.get(pCategory.getRepositoryId());
    if (ancestors != null)
      return ancestors;
    ancestors = new LinkedHashSet<RepositoryItem>();
    pPath.push(pCategory);
    Collection parents = (Collection) pCategory.getPropertyValue(getParentCategoriesPropertyName());
    if (parents != null) {
      for (Object parent : parents) {
        if (pPath.contains(parent))
          continue;
        ancestors.add((RepositoryItem) parent);
        ancestors.addAll(generateAncestorsForCategory((RepositoryItem) parent, pAncestorMap, pPath));
      }
    }
    pPath.pop();
    pAncestorMap.put(pCategory.getRepositoryId(), ancestors);
    return ancestors;
  }

  /**
   * Orders categories by their number of ancestors, fewest first; ties go by id. A null
   * category (one that was not found) is left out.
   * @param pAncestorCounts the number of ancestors of each category
   * @return the categories in order
   */
  public List<ComparableCategory> sortCategories(Map<RepositoryItem, Integer> pAncestorCounts) {
    List<ComparableCategory> categories = new ArrayList<ComparableCategory>();
    for (Map.Entry<RepositoryItem, Integer> entry : pAncestorCounts.entrySet())
      if (entry.getKey() != null)
        categories.add(new ComparableCategory(entry.getKey(), entry.getValue().intValue()));
    Collections.sort(categories);
    return categories;
  }

  /**
   * Builds the source document of a refine config: a "source" element of the item, with an
   * "ancestor" element per ancestor category when asked, and a "refineElement" element per
   * refine element, whose attributes are the element's plain property values.
   * @param pItem the item the refine config is for
   * @param pRefineElements the refine element items
   * @param pIncludeAncestors true to list the item's ancestor categories
   * @return the document
   */
  public Document getSourceDocument(RepositoryItem pItem, Set pRefineElements, boolean pIncludeAncestors) {
    try {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement("source");
      root.setAttribute("id", pItem.getRepositoryId());
      doc.appendChild(root);
      if (pIncludeAncestors) {
        for (RepositoryItem ancestor : generateAncestorsForCategory(pItem, new HashMap<String, Set<RepositoryItem>>(),
                                                                    new Stack<RepositoryItem>())) {
          Element node = doc.createElement("ancestor");
          node.setAttribute("id", ancestor.getRepositoryId());
          root.appendChild(node);
        }
      }
      for (Object element : pRefineElements) {
        RepositoryItem item = (RepositoryItem) element;
        Element node = doc.createElement("refineElement");
        node.setAttribute("id", item.getRepositoryId());
        for (String name : item.getItemDescriptor().getPropertyNames()) {
          Object value = item.getPropertyValue(name);
          if (value instanceof String || value instanceof Number || value instanceof Boolean)
            node.setAttribute(name, value.toString());
        }
        root.appendChild(node);
      }
      return doc;
    } catch (ParserConfigurationException | RepositoryException e) {
      throw new IllegalStateException(e);
    }
  }

  //-------------------------------------
  /**
   * A category and its number of ancestors, ordered by that number, then by id.
   */
  public static class ComparableCategory implements Comparable<ComparableCategory> {
    /** The category. */
    public RepositoryItem mCategory;
    /** Its number of ancestors. */
    public int mAncestorCount;

    /**
     * Makes a comparable category.
     * @param pCategory the category
     * @param pAncestorCount its number of ancestors
     */
    public ComparableCategory(RepositoryItem pCategory, int pAncestorCount) {
      mCategory = pCategory;
      mAncestorCount = pAncestorCount;
    }

    /**
     * Compares by number of ancestors, then by id.
     * @param pOther the other category
     * @return the order
     */
    public int compareTo(ComparableCategory pOther) {
      int order = Integer.compare(mAncestorCount, pOther.mAncestorCount);
      return order != 0 ? order : mCategory.getRepositoryId().compareTo(pOther.mCategory.getRepositoryId());
    }
  }
}
