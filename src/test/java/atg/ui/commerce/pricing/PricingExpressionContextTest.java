/*
 * Checks which properties the pricing expression context exposes for each global bean, and which
 * properties a choice expression offers. project() builds one in-memory repository that serves as
 * order, catalog and profile repository and registers it through the commerce and repository
 * clients. A catalog without products is expected to be refused. The choice test filters the
 * properties of a bean info built by hand.
 */
package atg.ui.commerce.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicPropertyDescriptor;
import atg.repository.InMemoryRepository;
import atg.ui.commerce.model.CommerceClient;
import atg.ui.common.model.ProjectModel;
import atg.ui.repository.model.RepositoryClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The bean infos of the pricing expression context and the properties its choices offer. */
public class PricingExpressionContextTest {
  /** A project whose clients see one small repository of orders, catalog and profiles. */
  static ProjectModel project(boolean pWithProducts) {
    InMemoryRepository store = new InMemoryRepository("store");
    store.defineItemDescriptor("order", null, "priceInfo", "state:java.lang.String");
    store.defineItemDescriptor("commerceItem", null, "quantity:java.lang.Long");
    store.defineItemDescriptor("shippingGroup", null, "shippingMethod:java.lang.String");
    store.defineItemDescriptor("sku", null, "color:java.lang.String");
    // "clothing-sku" extends "sku", so its "size" is expected in the sku bean info next to
    // "color".
    store.defineItemDescriptor("clothing-sku", "sku", "size:java.lang.String");
    store.defineItemDescriptor("user", null, "gender:java.lang.String");
    if (pWithProducts)
      store.defineItemDescriptor("product", null, "brand:java.lang.String");
    CommerceClient commerce = new CommerceClient();
    commerce.setOrderRepository(store);
    commerce.setCatalogRepository(store);
    RepositoryClient repositories = new RepositoryClient();
    repositories.setProfileRepository(store);
    ProjectModel project = new ProjectModel();
    project.putTool("commerceClient", commerce);
    project.putTool("repositoryClient", repositories);
    return project;
  }

  static List<String> names(DynamicBeanInfo pInfo) {
    List<String> names = new ArrayList<String>();
    for (DynamicPropertyDescriptor descriptor : pInfo.getPropertyDescriptors())
      names.add(descriptor.getName());
    return names;
  }

  @Test
  public void beanInfosOfTheGlobalBeans() throws Exception {
    PricingExpressionContext context = new PricingExpressionContext(project(true));
    // "item" is answered from commerceItem and "profile" from user. "locale" is not defined in the
    // repository yet exposes at least country and language. An unknown name such as cart gives
    // null.
    assertEquals(Arrays.asList("quantity"), names(context.getBeanInfo("item")));
    assertEquals(Arrays.asList("priceInfo", "state"), names(context.getBeanInfo("order")));
    assertEquals(Arrays.asList("shippingMethod"), names(context.getBeanInfo("shippingGroup")));
    assertEquals(Arrays.asList("color", "size"), names(context.getBeanInfo("sku")));
    assertEquals(Arrays.asList("brand"), names(context.getBeanInfo("product")));
    assertEquals(Arrays.asList("gender"), names(context.getBeanInfo("profile")));
    assertTrue(names(context.getBeanInfo("locale")).containsAll(Arrays.asList("country", "language")));
    assertNull(context.getBeanInfo("cart"));
  }

  @Test(expected = IllegalStateException.class)
  public void aCatalogWithoutProductsPreventsTheContext() {
    // Without the product descriptor the constructor throws IllegalStateException, so no context
    // exists for such a catalog.
    new PricingExpressionContext(project(false));
  }

  @Test
  public void choiceOffersTheUIQueryableValueProperties() {
    DynamicPropertyDescriptor secret = new DynamicPropertyDescriptor("secret", String.class);
    secret.setValue("uiqueryable", Boolean.FALSE);
    DynamicPropertyDescriptor tags = new DynamicPropertyDescriptor("tags", List.class);
    DynamicBeanInfo info = new DynamicBeanInfo(new DynamicPropertyDescriptor[] {
        new DynamicPropertyDescriptor("amount", double.class), secret, tags,
        new DynamicPropertyDescriptor("priceInfo", Object.class) });
    // secret is dropped for uiqueryable FALSE and priceInfo of type Object is dropped too.
    // Afterwards the List property tags is expected to report String as its component type, though
    // the test never sets it.
    assertEquals(Arrays.asList("amount", "tags"), new PricingChoiceExpression(info).getChoices());
    assertEquals(String.class, tags.getComponentPropertyType());
  }
}
