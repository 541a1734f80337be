package atg.commerce.order;

import java.io.Serializable;
import java.util.List;

/**
 * This interface reflects the functionality of an order container for
 * CostCenterRelationships.  It allows for the manipulation of any of the
 * CostCenterRelationship associated with a particular order.
 */
public interface CostCenterRelationshipContainer extends Serializable {
    /**
     * This is the version information for this class.
     */
    public static String CLASS_VERSION =
			"$Id: //product/DCS/version/10.1/Java/atg/commerce/order/CostCenterRelationshipContainer.java#1 $$Change: 683854 $";


    /**
     * <p>This method provides access to all of the CostCenterRelationships
     * that have been associated with an order.  The objects that are returned
     * from this method are the same objects that are placed within a particular
     * order container, so any manipulations done on these items will update
     * the order.</p>
     *
     * @return A List object containing <i>CostCenterRelationship</i> objects.
     */
    public List getCostCenterRelationships();

    /**
     * <p>This method allows for the adding of a single CostCenterRelationship object
     * to an order container.  When the CostCenterRelationship is added, it
     * will be appended to the end of the current list of CostCenterRelationships.
     * These objects must implement the CostCenterRelationship interface by
     * either extending CostCenterRelationshipImpl or writing a new
     * custom class which implement the CostCenterRelationship interface.</p>
     *
     * <p>If a CostCenterRelationship has already been associated with an order
     * container, the new CostCenterRelationship should be added by using the
     * addCostCenterRelationship(CostCenterRelationship, index) method.</p>
     *
     * @param pCostCenterRelationship This object represents the relationship
     * to a CostCenter with an order.  After this method is invoked, that object
     * will appear within the order container.
     *
     * @throws DuplicateRelationshipException This exception is thrown when another
     * relationship already exists under the same identification which was created by
     * CostCenterRelationship.getId() on the new CostCenterRelationship.
     *
     * @throws InvalidParameterException This exception is thrown when the new 
     * relationship to be added is null.
     */
    public void addCostCenterRelationship(CostCenterRelationship pCostCenterRelationship)
        throws DuplicateRelationshipException, InvalidParameterException;

    /**
     * <p>This method insert's the new CostCenterRelationship into the proper
     * location in an order container.  The index parameter should be a valid
     * index into the array list such that (0 <= index <= size).  When 0 is used
     * for the index parameter, the new CostCenterRelationship is added to
     * the front of the ArrayList.  When size is used for the index parameter,
     * the new CostCenterRelationship is added to the end of the ArrayList.</p>
     *
     * @param pCostCenterRelationship This object represents the relationship
     * to a CostCenter with an order.  After this method is invoked, that object
     * will appear within the order container.
     *
     * @param pIndex This represents the location in the ArrayList where the
     * newly added CostCenterRelationship should be placed.  For more information
     * on valid values for this parameter, please refer to the method desription.
     *
     * @throws DuplicateRelationshipException This exception is thrown when another
     * relationship already exists under the same identification which was created by
     * CostCenterRelationship.getId() on the new CostCenterRelationship.
     *
     * @throws InvalidParameterException This exception is thrown if the
     * CostCenterRelationship to be added is null, or if it is an invalid
     * index to the ArrayList.
     */
    public void addCostCenterRelationship(CostCenterRelationship pCostCenterRelationship, int pIndex)
        throws DuplicateRelationshipException, InvalidParameterException;

    /**
     * <p>This method allows for the removal of a CostCenterRelationship object
     * from an order container for cases in which it is no longer desired.
     * After the CostCenterRelationship has been removed, it will be returned to
     * this method's caller.</p>
     *
     * @param pCostCenterRelationshipId This represents the CostCenterRelationship.getId()
     * method's return value for the CostCenterRelationship which is to be removed.
     *
     * @return CostCenterRelationship object that is no longer associated with
     * an order.
     *
     * @throws RelationshipNotFoundException Thrown when the
     * CostCenterRelationship represented by pCostCenterRelationshipId cannot be found
     * within an order container.
     *
     * @throws InvalidParameterException Thrown when a null value is provided for 
     * pCostCenterRelationshipId.
     */
    public CostCenterRelationship removeCostCenterRelationship(String pCostCenterRelationshipId)
        throws RelationshipNotFoundException, InvalidParameterException;

    /**
     * <p>This method allows for the removal of all of the CostCenterRelationship objects
     * from an order container for cases in which they are no longer desired.</p>
     */
    public void removeAllCostCenterRelationships();

    /**
     * <p>This method allows for the retrieval of a CostCenterRelationship object
     * from an order container for cases in which it is desired.</p>
     *
     * @param pCostCenterRelationshipId This represents the CostCenterRelationship.getId()
     * method's return value for the CostCenterRelationship which is to be retrieved.
     *
     * @return CostCenterRelationship This represents to the CostCenterRelationship
     * that was requested.
     *
     * @throws RelationshipNotFoundException Thrown when the
     * CostCenterRelationship represented by pCostCenterRelationshipId cannot be found
     * within an order container.
     *
     * @throws InvalidParameterException Thrown when a null value is provided for 
     * pCostCenterRelationshipId.
     */
    public CostCenterRelationship getCostCenterRelationship(String pCostCenterRelationshipId)
        throws RelationshipNotFoundException, InvalidParameterException;

    /**
     * <p>This method obtains the number of CostCenterRelationships that are in the order
     * container.</p>
     *
     * @return int This represents the number of CostCenterRelationships that have been
     * associated with an order.
     */
    public int getCostCenterRelationshipCount();
  
}
