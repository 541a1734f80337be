/*
 * Checks the cost center relationship container and the relationship between a cost center and a
 * shipping group, each built by relationship() with an id and a repository item from the order
 * fixture. The container tests cover order, lookup and removal by id and the exception and message
 * each bad input raises; the relationship test covers its type, amount, the item property it
 * writes and the links it sets on both sides.
 */
package atg.commerce.order;

import static org.junit.Assert.*;

import org.junit.Test;

public class CostCenterRelationshipsTest {

  /**
   * Without a repository item the relationship's getters fail, as the last test shows, so each one
   * here gets an item.
   */
  static CostCenterShippingGroupRelationship relationship(OrderFixture pFixture, String pId) throws Exception {
    CostCenterShippingGroupRelationship rel = new CostCenterShippingGroupRelationship();
    rel.setId(pId);
    rel.setRepositoryItem(pFixture.repository.createItem(pId, "costCenterShippingGroupRelationship"));
    return rel;
  }

  @Test
  public void containerAddsGetsAndRemovesById() throws Exception {
    OrderFixture fixture = new OrderFixture();
    CostCenterRelationshipContainerImpl container = new CostCenterRelationshipContainerImpl();
    CostCenterShippingGroupRelationship first = relationship(fixture, "r1");
    CostCenterShippingGroupRelationship second = relationship(fixture, "r2");
    container.addCostCenterRelationship(first);
    // Index 0 puts the second relationship ahead of the first.
    container.addCostCenterRelationship(second, 0);
    assertEquals(second, container.getCostCenterRelationships().get(0));
    assertEquals(first, container.getCostCenterRelationship("r1"));
    // Removal returns the removed relationship, leaving one of two.
    assertEquals(first, container.removeCostCenterRelationship("r1"));
    assertEquals(1, container.getCostCenterRelationshipCount());
  }

  @Test
  public void containerRefusesBadInput() throws Exception {
    OrderFixture fixture = new OrderFixture();
    CostCenterRelationshipContainerImpl container = new CostCenterRelationshipContainerImpl();
    container.addCostCenterRelationship(relationship(fixture, "r1"));
    try {
      container.addCostCenterRelationship(null);
      fail();
    } catch (InvalidParameterException e) {
      assertEquals("The cost center relationship is null.", e.getMessage());
    }
    try {
      // A distinct object with an id already held is still refused as a duplicate.
      container.addCostCenterRelationship(relationship(fixture, "r1"));
      fail();
    } catch (DuplicateRelationshipException e) {
      assertEquals("A cost center relationship with id r1 is already in the container.", e.getMessage());
    }
    try {
      // With one relationship held, index 5 is outside the container's range.
      container.addCostCenterRelationship(relationship(fixture, "r2"), 5);
      fail();
    } catch (InvalidParameterException e) {
      assertEquals("The index is out of the container's range.", e.getMessage());
    }
    try {
      container.removeCostCenterRelationship("r9");
      fail();
    } catch (RelationshipNotFoundException e) {
      assertEquals("No cost center relationship with id r9 is in the container.", e.getMessage());
    }
    try {
      container.getCostCenterRelationship(null);
      fail();
    } catch (InvalidParameterException e) {
      assertEquals("The cost center relationship id is null.", e.getMessage());
    }
  }

  @Test
  public void relationshipKeepsTypeAndAmountAndLinksBothSides() throws Exception {
    OrderFixture fixture = new OrderFixture();
    CostCenterShippingGroupRelationship rel = relationship(fixture, "r1");
    // A new relationship defaults to the amount-remaining type.
    assertEquals(RelationshipTypes.CCSHIPPINGAMOUNTREMAINING, rel.getRelationshipType());
    rel.setRelationshipType(RelationshipTypes.CCSHIPPINGAMOUNT);
    rel.setAmount(12.5);
    // The type is stored in the repository item under its name.
    assertEquals("CCSHIPPINGAMOUNT", rel.getRepositoryItem()
                 .getPropertyValue("relationshipType"));
    assertEquals(12.5, rel.getAmount(), 0);
    try {
      // A shipping quantity type is refused for a cost center relationship.
      rel.setRelationshipType(RelationshipTypes.SHIPPINGQUANTITY);
      fail();
    } catch (InvalidTypeException e) {
      assertEquals("The relationship type SHIPPINGQUANTITY is not valid here.", e.getMessage());
    }

    HardgoodShippingGroup group = fixture.group(new HardgoodShippingGroup(), "sg1", "hardgoodShippingGroup");
    CostCenter center = new CostCenter();
    center.setId("cc1");
    // Clearing the changed set first lets the checks below see only what the two setters record.
    rel.clearChangedProperties();
    rel.setShippingGroup(group);
    rel.setCostCenter(center);
    // Setting either side also registers the relationship there: on the group by id, and in the
    // cost center's list.
    assertEquals(rel, group.getCostCenterRelationship("r1"));
    assertEquals(rel, center.getShippingGroupRelationships().get(0));
    assertTrue(rel.getChangedProperties().contains(PropertyNameConstants.SHIPPINGGROUP));
    assertTrue(rel.getChangedProperties().contains(PropertyNameConstants.COSTCENTER));
  }

  @Test(expected = RuntimeException.class)
  public void relationshipWithoutItemFails() {
    new CostCenterShippingGroupRelationship().getAmount();
  }
}
