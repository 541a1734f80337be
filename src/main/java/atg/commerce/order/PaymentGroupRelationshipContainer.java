package atg.commerce.order;

/**
 * A container of the relationships that payment groups hold.
 */
public interface PaymentGroupRelationshipContainer {
}
