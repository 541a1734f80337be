/*
 * Checks how the description service finds a catalog content group from a catalog item id or from
 * a ".grp" name. The service is given the catalog repository, catalog tools over the same
 * repository, and a container of named groups. It must resolve the group's name, or throw a
 * PromotionException that names the input.
 */
package atg.ui.commerce.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import atg.commerce.catalog.custom.CustomCatalogTools;
import atg.commerce.promotion.PromotionException;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItemGroup;
import atg.repository.content.ContentRepository;
import atg.repository.nucleus.RepositoryGroupContainerService;

import org.junit.Test;

/** The content group lookup of the pricing description services. */
public class DescriptionBaseServiceTest {
  @Test
  public void contentGroupOfAnIdOrOfItsItemAndUnknownIdsFail() throws Exception {
    ContentRepository catalog = new ContentRepository("catalog");
    catalog.defineItemDescriptor("contentGroup", null, "displayName");
    MutableRepositoryItem summer = catalog.createItem("cg1", "contentGroup");
    summer.setPropertyValue("displayName", "Summer.grp");
    catalog.addItem(summer);
    CustomCatalogTools tools = new CustomCatalogTools();
    tools.setCatalog(catalog);
    RepositoryGroupContainerService groups = new RepositoryGroupContainerService();
    groups.setGroups(new RepositoryItemGroup[] { new RepositoryItemGroup("catalog", "Summer"),
                                                 new RepositoryItemGroup("catalog", "Winter") });
    DescriptionBaseService service = new DescriptionBaseService();
    service.setContentRepository(catalog);
    service.setCatalogTools(tools);
    service.setRepositoryGroupContainerService(groups);

    // "cg1" is an item id, so the group comes from that item's displayName "Summer.grp", matched
    // to the group "Summer".
    assertEquals("Summer", service.getCatalogContentGroup("cg1").getGroupName());
    // "Winter.grp" is no item id, so the name itself is matched, and no catalog item is needed.
    assertEquals("Winter", service.getCatalogContentGroup("Winter.grp").getGroupName());
    try {
      // The container holds no group "Autumn" yet, so this lookup must throw.
      service.getCatalogContentGroup("Autumn.grp");
      fail();
    } catch (PromotionException e) {
      assertEquals("There is no content group for Autumn.grp.", e.getMessage());
    }
    // The groups are refreshed before each lookup.
    groups.setGroups(new RepositoryItemGroup[] { new RepositoryItemGroup("catalog", "Autumn") });
    // The same name that failed above now resolves, so a group added after a failed lookup is
    // found.
    assertEquals("Autumn", service.getCatalogContentGroup("Autumn.grp").getGroupName());
  }
}
