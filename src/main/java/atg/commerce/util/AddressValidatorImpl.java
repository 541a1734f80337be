package atg.commerce.util;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.core.util.Address;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineResult;

import java.text.MessageFormat;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Checks that an address has a value for each of its required fields. A missing field "city"
 * is the check "CityMissing": the caller's maps give, for each check, the key of its message in
 * the bundle ("resourceMapKey") and the id of its error ("errorMapKey"). The error is added to
 * the pipeline result under that id prefixed with the id of the object that holds the address,
 * with the message, in which {0} stands for the id of that object.
 */
public class AddressValidatorImpl extends GenericService {

  //-------------------------------------
  // property: requiredFields
  private String[] mRequiredFields = { "firstName", "lastName", "address1", "city", "postalCode", "country" };

  /**
   * Returns the names of the address properties that must have a value.
   */
  public String[] getRequiredFields() {
    return mRequiredFields;
  }

  /**
   * Sets the names of the address properties that must have a value.
   */
  public void setRequiredFields(String[] pRequiredFields) {
    mRequiredFields = pRequiredFields;
  }

  //-------------------------------------
  /**
   * Adds an error to the result for each required field of the address that has no value.
   *
   * @param pAddr the address
   * @param pId the id of the object that holds the address, the prefix of each error's key
   * @param pResult the result the errors go to
   * @param pResources the bundle of the messages
   * @param pResourceAndErrorMaps the message keys and error ids of the checks
   */
  public void validateAddress(Address pAddr, String pId, PipelineResult pResult, ResourceBundle pResources,
                              Map pResourceAndErrorMaps) {
    Map resourceMap = (Map) pResourceAndErrorMaps.get("resourceMapKey");
    Map errorMap = (Map) pResourceAndErrorMaps.get("errorMapKey");
    for (String field : getRequiredFields()) {
      Object value = getFieldValue(pAddr, field);
      if (value != null && value.toString().trim().length() > 0)
        continue;
      String check = Character.toUpperCase(field.charAt(0)) + field.substring(1) + "Missing";
      String errorId = (String) errorMap.get(check);
      String message = MessageFormat.format(pResources.getString((String) resourceMap.get(check)), pId);
      if (isLoggingDebug())
        logDebug(errorId + ": " + message);
      pResult.addError(pId + errorId, message);
    }
  }

  /**
   * Returns the value of the address property, or null when the address has no such property.
   */
  protected Object getFieldValue(Address pAddr, String pField) {
    try {
      return DynamicBeans.getPropertyValue(pAddr, pField);
    } catch (PropertyNotFoundException e) {
      return null;
    }
  }
}
