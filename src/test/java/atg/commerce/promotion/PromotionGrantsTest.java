/*
 * Checks that promotions are granted to a user profile through the scenario `PromotionAction` and
 * through `PromotionDroplet`. `setUp` builds a promotions repository holding "summer" and "winter"
 * and a profile whose activePromotions list and activePromotionSites map start empty, and points
 * `PromotionTools` at them. `action` builds an action from a configuration and a promotions
 * parameter, which tests then run against a process context carrying the profile and, optionally,
 * a site and request.
 */
package atg.commerce.promotion;

import static org.junit.Assert.*;

import atg.commerce.pricing.PricingModelHolder;
import atg.commerce.pricing.PricingModelProperties;
import atg.multisite.Site;
import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;
import atg.process.expression.Expression;
import atg.repository.InMemoryRepository;
import atg.repository.MutableRepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;
import atg.userprofiling.Profile;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class PromotionGrantsTest {
  InMemoryRepository promotions = new InMemoryRepository("promotions");
  InMemoryRepository profiles = new InMemoryRepository("profiles");
  PromotionTools tools = new PromotionTools();
  MutableRepositoryItem summer, winter;
  Profile profile;

  @Before
  public void setUp() throws Exception {
    promotions.defineItemDescriptor("promotion", null, "displayName");
    profiles.defineItemDescriptor("user", null, "activePromotions:java.util.List", "activePromotionSites:java.util.Map");
    summer = promotions.createItem("summer", "promotion");
    winter = promotions.createItem("winter", "promotion");
    promotions.addItem(summer);
    promotions.addItem(winter);
    profile = new Profile(profiles.createItem("u1", "user"));
    tools.setPromotions(promotions);
    tools.setPricingModelProperties(new PricingModelProperties());
  }

  /**
   * Promotion ids are already looked up during `initialize` (the "autumn" case fails before any
   * execute), so `configure` must run first to supply the tools and the repository.
   */
  PromotionAction action(Object pPromotions) throws Exception {
    PromotionActionConfiguration config = new PromotionActionConfiguration();
    config.setPromotionTools(tools);
    config.setPromotionRepository(promotions);
    PromotionAction action = new PromotionAction();
    action.configure(config);
    Map<String, Object> params = new HashMap<>();
    params.put(PromotionAction.PARAM_PROMOTIONS, pPromotions);
    action.initialize(params);
    return action;
  }

  @Test
  public void theActionGrantsItsPromotionsToTheProfileOnTheSite() throws Exception {
    ProcessExecutionContext context = new ProcessExecutionContext();
    context.setSubject(profile);
    action(new Expression(Arrays.asList("summer", "winter"))).execute(context);
    assertEquals(Arrays.asList(summer, winter), profile.getPropertyValue("activePromotions"));
    // Without a site in the context, no per-site entry is recorded.
    assertNull(profile.getPropertyValue("activePromotionSites"));

    InMemoryRepository sites = new InMemoryRepository("sites");
    sites.defineItemDescriptor("site", null);
    context.setSite(new Site(sites.createItem("storeA", "site")));
    PricingModelHolder session = new PricingModelHolder();
    session.setProfile(profile);
    context.setRequest(new DynamoHttpServletRequest());
    // Puts a pricing-model holder for the same profile at the tools' user pricing-models path, so
    // the grant can reach the session's pricing models too.
    context.getRequest().putComponent(tools.getUserPricingModelsPath(), session);
    // The expression resolves "summer" from the context; granting it again does not add a second
    // copy to the list.
    action(new Expression(ctx -> "summer")).execute(context);
    assertEquals(Arrays.asList(summer, winter), profile.getPropertyValue("activePromotions"));
    // With a site present, the grant records the site id under the promotion id.
    assertEquals("storeA", ((Map) profile.getPropertyValue("activePromotionSites")).get("summer"));
    assertEquals(Arrays.asList(summer, winter), session.getPricingModels());
  }

  @Test
  public void theActionRefusesMissingOrUnknownPromotions() throws Exception {
    try {
      // A missing promotions parameter fails in `initialize` with a message that names
      // "promotions".
      action(null);
      fail();
    } catch (ProcessException e) {
      assertTrue(e.getMessage().contains("promotions"));
    }
    try {
      action(new Expression("autumn"));
      fail();
    } catch (ProcessException e) {
      assertEquals("No promotion autumn of type promotion is found.", e.getMessage());
    }
    try {
      // `configure` itself rejects a configuration without promotion tools.
      new PromotionAction().configure(new PromotionActionConfiguration());
      fail();
    } catch (ProcessException e) {
      assertEquals("The action has no promotion tools.", e.getMessage());
    }
  }

  @Test
  public void theDropletAddsAPromotionToTheCurrentProfile() throws Exception {
    PromotionDroplet droplet = new PromotionDroplet();
    droplet.setPromotionTools(tools);
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    request.setParameter("promotion", winter);
    droplet.service(request, new DynamoHttpServletResponse());
    assertEquals(Arrays.asList("error"), request.getRenderedParameters());
    // With no current profile, the droplet renders "error" and puts the message in the "error"
    // parameter.
    assertEquals("There is no profile to grant the promotion to.", request.getObjectParameter("error"));

    // Makes the profile current for this request; the finally block clears it so later tests start
    // without one.
    ServletUtil.setCurrentRequest(request, profile);
    try {
      request = new DynamoHttpServletRequest();
      request.setParameter("promotion", winter);
      droplet.service(request, new DynamoHttpServletResponse());
    } finally {
      ServletUtil.setCurrentRequest(null, null);
    }
    // A successful grant renders no open parameter at all.
    assertTrue(request.getRenderedParameters().isEmpty());
    assertEquals(Arrays.asList(winter), profile.getPropertyValue("activePromotions"));
  }
}
