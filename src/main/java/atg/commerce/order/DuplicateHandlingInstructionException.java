package atg.commerce.order;

import atg.commerce.CommerceException;

/**
 * This exception is thrown when a duplicate of an existing HandlingInstruction
 * is attempted to be set into a list of HandlingInstructions.
 *
 */

public class DuplicateHandlingInstructionException extends CommerceException {

    /**
     * This is the version information for this class.
     */
    public static String CLASS_VERSION =
			"$Id: //product/DCS/version/10.1/Java/atg/commerce/order/DuplicateHandlingInstructionException.java#1 $$Change: 683854 $";


  /**
   * Constructs a new DuplicateHandlingInstructionException.
   */
  public DuplicateHandlingInstructionException()
  {
    // Every constructor forwards unchanged to CommerceException. Nothing else is stored, so
    // catching code distinguishes a duplicate handling instruction only by catching this type.
    super();
  }

  /**
   * Constructs a new DuplicateHandlingInstructionException
   * with a specified message.
   * @param pStr  Message detailing the exception.
   */
  public DuplicateHandlingInstructionException(String pStr)
  {
    super(pStr);
  }

  /**
   * Constructs a new DuplicateHandlingInstructionException.
   * @param pSourceException  Throwable describing the exception.
   */
  public DuplicateHandlingInstructionException(Throwable pSourceException)
  {
    super(pSourceException);
  }

  /**
   * Constructs a new DuplicateHandlingInstructionException.
   * @param pStr  Message detailing the exception.
   * @param pSourceException  Throwable describing the exception.
   */
  public DuplicateHandlingInstructionException(String pStr, Throwable pSourceException)
  {
    super(pStr, pSourceException);
  }

}
