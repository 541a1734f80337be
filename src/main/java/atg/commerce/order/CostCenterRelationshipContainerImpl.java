package atg.commerce.order;

import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.service.dynamo.LangLicense;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * <p>This class is an implementation for the CostCenterRelationshipContainer interface reflects
 * the functionality of an order container for CostCenterRelationships.It allows for the 
 * manipulation of any of the CostCenterRelationship associated with a particular order.</p>
 */
public class CostCenterRelationshipContainerImpl implements CostCenterRelationshipContainer {
    /**
     * This is the version information for this class.
     */
    public static String CLASS_VERSION =
			"$Id: //product/DCS/version/10.1/Java/atg/commerce/order/CostCenterRelationshipContainerImpl.java#1 $$Change: 683854 $";


    /**
     * Bundle key shared with the other order classes; every exception message here is looked up in
     * it by key.
     */
    static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";
    
    /**
     * Loaded once when the class initializes, with the locale from
     * LangLicense.getLicensedDefault().
     */
    private static ResourceBundle sResourceBundle =
	      LayeredResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());


    /**
     * <p>This member data holds a HashMap of the CostCenterRelationships
     * associated with an order, allowed for quick retrieval through the method:
     * getCostCenterRelationship(String pId)</p>
     *
     * <p>If the keys of the HashMap need to be retrieved, 
     * mHashmap.keySet() should be used.</p>
     */
    private HashMap mHashmap = new HashMap(7);

    /**
     * <p>This member data holds an ArrayList of the CostCenterRelationships
     * that have been associated with an order.</p>
     */
    private ArrayList mArray = new ArrayList(5);

    /**
     * <p>This method provides access to all of the CostCenterRelationships
     * that have been associated with an order.  The objects that are returned
     * from this method are the same objects that are placed within a particular
     * order container, so any manipulations done on these items will update
     * the order.</p>
     *
     * @return A List object containing <i>CostCenterRelationship</i> objects.
     */
    public List getCostCenterRelationships() {
       // Read-only view over mArray. Callers cannot add or remove through it, which would leave
       // mHashmap out of step, but the elements are the live relationships and the view shows
       // later changes.
       return Collections.unmodifiableList(mArray);
    }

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
      throws DuplicateRelationshipException, InvalidParameterException {
      // Null is rejected before getId() is called on it.
      if (pCostCenterRelationship == null)
        throw new InvalidParameterException
	      (ResourceUtils.getMsgResource("InvalidCostCenterRelationship", MY_RESOURCE_NAME, sResourceBundle));

      // The id is the map key, so two relationships with equal ids can never both be held.
      if (mHashmap.containsKey(pCostCenterRelationship.getId())) {
        Object [] msgArgs = { pCostCenterRelationship.getId() };
        throw new DuplicateRelationshipException
	      (ResourceUtils.getMsgResource("DuplicateCostCenterRelationship", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
      }

      // List and map change together under one lock, so the other synchronized methods never see a
      // relationship in one but not the other.
      synchronized (this) {
        mArray.add(pCostCenterRelationship);
        mHashmap.put(pCostCenterRelationship.getId(), pCostCenterRelationship);
      }
    }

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
      throws DuplicateRelationshipException, InvalidParameterException {
      if (pCostCenterRelationship == null)
        throw new InvalidParameterException
	      (ResourceUtils.getMsgResource("InvalidCostCenterRelationship", MY_RESOURCE_NAME, sResourceBundle));
      // The valid range is 0 to size inclusive, and size appends. With 3 entries, 0 to 3 are
      // accepted while -1 and 4 are rejected. This runs before the duplicate test, so a bad index
      // is reported even for a duplicate id.
      if (pIndex < 0 || pIndex > mArray.size())
        throw new InvalidParameterException
	      (ResourceUtils.getMsgResource("InvalidIndexParameter", MY_RESOURCE_NAME, sResourceBundle));

      if (mHashmap.containsKey(pCostCenterRelationship.getId())) {
        Object [] msgArgs = { pCostCenterRelationship.getId() };
        throw new DuplicateRelationshipException
	      (ResourceUtils.getMsgResource("DuplicateCostCenterRelationship", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
      }

      synchronized (this) {
        // Later entries shift one place right; the map does not depend on position.
        mArray.add(pIndex, pCostCenterRelationship);
        mHashmap.put(pCostCenterRelationship.getId(), pCostCenterRelationship);
      }
    }

    /**
     * <p>This method allows for the removal of a CostCenterRelationship object
     * from an order container for cases in which it is no longer desired.
     * After the CostCenterRelationship has been removed, it will be returned to
     * this method's caller.</p>
     *
     * @param pId This represents the CostCenterRelationship.getId()
     * method's return value for the CostCenterRelationship which is to be removed.
     *
     * @return CostCenterRelationship object that is no longer associated with
     * an order.
     *
     * @throws RelationshipNotFoundException Thrown when the
     * CostCenterRelationship represented by pId cannot be found
     * within an order container.
     *
     * @throws InvalidParameterException Thrown when a null value is provided for 
     * pId.
     */
    public CostCenterRelationship removeCostCenterRelationship(String pId)
        throws RelationshipNotFoundException, InvalidParameterException {
      // A HashMap accepts a null key, so without this check null would reach the not-found path
      // instead of failing as an invalid parameter.
      if (pId == null)
        throw new InvalidParameterException
	      (ResourceUtils.getMsgResource("InvalidCostCenterRelationshipId", MY_RESOURCE_NAME, sResourceBundle));

      synchronized (this) {
        // Removing from the map doubles as the existence test. On a miss the exception is thrown
        // before the list is touched, so both stay unchanged.
        CostCenterRelationship returnedCostCenterRelationship = (CostCenterRelationship) mHashmap.remove(pId);
        if (returnedCostCenterRelationship == null) {
          Object [] msgArgs = { pId };
          throw new RelationshipNotFoundException
	        (ResourceUtils.getMsgResource("CostCenterRelationshipNotFound", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
        }
  
        // Linear scan. Ids are unique because both add methods refuse duplicates, so stopping at
        // the first match removes the only copy.
        Iterator iter = mArray.iterator();
        while (iter.hasNext()) {
          CostCenterRelationship rel = (CostCenterRelationship) iter.next();
          if (pId.equals(rel.getId())) {
            iter.remove();
            break;
          }
        }
        return returnedCostCenterRelationship;
      }
    }

    /**
     * <p>This method allows for the removal of all of the CostCenterRelationship objects
     * from an order container for cases in which they are no longer desired.</p>
     */
    public void removeAllCostCenterRelationships() {
      // Both collections are cleared under the same lock so they are empty together. The removed
      // relationships are not returned.
      synchronized (this) {
        mHashmap.clear();
        mArray.clear();
      }
    }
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
        throws RelationshipNotFoundException, InvalidParameterException {
      if (pCostCenterRelationshipId == null)
        throw new InvalidParameterException
	      (ResourceUtils.getMsgResource("InvalidCostCenterRelationshipId", MY_RESOURCE_NAME, sResourceBundle));

      CostCenterRelationship returnedCostCenterRelationship;
      // Only the map read is locked; the not-found exception is built outside the lock.
      synchronized (this) {
        returnedCostCenterRelationship = (CostCenterRelationship) mHashmap.get(pCostCenterRelationshipId);
      }
      if (returnedCostCenterRelationship == null) {
        Object [] msgArgs = { pCostCenterRelationshipId };
        throw new RelationshipNotFoundException
	      (ResourceUtils.getMsgResource("CostCenterRelationshipNotFound", MY_RESOURCE_NAME, sResourceBundle, msgArgs));
      }
      return returnedCostCenterRelationship;
    }

    /**
     * <p>This method obtains the number of CostCenterRelationships that are in the order
     * container.</p>
     *
     * @return int This represents the number of CostCenterRelationships that have been
     * associated with an order.
     */
    public int getCostCenterRelationshipCount() {
      // Reads the list size without the lock. List and map hold the same entries, so the two sizes
      // agree.
      return mArray.size();
    }
    
}
