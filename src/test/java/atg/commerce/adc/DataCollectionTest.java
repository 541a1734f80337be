/*
 * Drives data-collection processors through pipeline chains built in memory, with one session and
 * one request shared by every run, and checks how cart events and page requests change that shared
 * state. The cart test feeds add and remove events for a catalog product and reads the session's
 * viewed-product entry; the category test sets the request's product category through a droplet
 * and through a processor.
 */
package atg.commerce.adc;

import static org.junit.Assert.*;

import atg.adc.ADCRequestData;
import atg.adc.pipeline.ADCPipelineArgs;
import atg.commerce.adc.droplet.SetProductCategory;
import atg.commerce.adc.processor.ProcItemRemovedFromOrder;
import atg.commerce.adc.processor.ProcScenarioAddedItemToOrder;
import atg.commerce.adc.processor.ProcSetCategory;
import atg.commerce.messaging.CommerceMessageImpl;
import atg.commerce.order.ItemRemovedFromOrder;
import atg.commerce.promotion.ScenarioAddedItemToOrder;
import atg.dms.patchbay.MessageSourceContext;
import atg.repository.InMemoryRepository;
import atg.repository.RepositoryItem;
import atg.service.pipeline.PipelineManager;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import org.junit.Test;

public class DataCollectionTest {
  CommerceADCSessionData session = new CommerceADCSessionData();
  ADCRequestData request = new ADCRequestData();
  PipelineManager pipelines = new PipelineManager();

  /**
   * Each run gets fresh pipeline arguments but the same session and request objects, so what one
   * run writes the next one sees; a null event leaves the message unset.
   */
  void run(String pChain, CommerceMessageImpl pEvent) throws Exception {
    ADCPipelineArgs args = new ADCPipelineArgs();
    args.setADCSessionData(session);
    args.setADCRequestData(request);
    if (pEvent != null)
      args.setMessage(MessageSourceContext.createObjectMessage(pEvent, pEvent.getType()));
    pipelines.runProcess(pChain, args);
  }

  @Test
  public void cartEventsUpdateTheProductsViewed() throws Exception {
    InMemoryRepository catalog = new InMemoryRepository("catalog");
    catalog.defineItemDescriptor("product", null);
    RepositoryItem hat = catalog.createItem("hat", "product");
    ProcScenarioAddedItemToOrder added = new ProcScenarioAddedItemToOrder();
    // This scenario category is what the viewed-product entry ends up carrying, as the "promo"
    // assertion shows.
    added.setScenarioCategoryId("promo");
    pipelines.addLink("added", "add", added);
    ProcItemRemovedFromOrder removed = new ProcItemRemovedFromOrder();
    removed.setLoggingError(false);
    pipelines.addLink("removed", "remove", removed);

    ScenarioAddedItemToOrder addedEvent = new ScenarioAddedItemToOrder();
    addedEvent.setProduct(hat);
    run("added", addedEvent);
    ProductViewed viewed = (ProductViewed) session.getProductsViewed().get("hat");
    assertEquals("promo", viewed.getCategoryId());
    assertTrue(viewed.isInCart());

    ItemRemovedFromOrder removedEvent = new ItemRemovedFromOrder();
    removedEvent.setProduct(hat);
    run("removed", removedEvent);
    assertFalse(viewed.isInCart());
    // With the flag set back and no message given, the removal processor leaves the entry as it
    // was.
    viewed.setInCart(true);
    run("removed", null);
    assertTrue(viewed.isInCart());
  }

  @Test
  public void theRequestGetsItsProductCategory() throws Exception {
    SetProductCategory droplet = new SetProductCategory();
    droplet.setRequestData(request);
    DynamoHttpServletRequest page = new DynamoHttpServletRequest();
    page.setParameter("category", "shirts");
    droplet.service(page, new DynamoHttpServletResponse());
    assertEquals("shirts", request.getProductCategory());

    // The processor sees the same request the droplet filled in, so it records "shirts" as the
    // session's previous category.
    pipelines.addLink("page", "set", new ProcSetCategory());
    run("page", null);
    assertEquals("shirts", session.getPreviousRequestCategoryId());
    // With the category cleared and the page attached, the processor fills it from the page's
    // categoryId parameter.
    request.setProductCategory(null);
    request.setRequest(page);
    page.setParameter("categoryId", "mugs");
    run("page", null);
    assertEquals("mugs", request.getProductCategory());
  }
}
