package atg.commerce;

import atg.commerce.util.PipelineErrorHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * This exception is a container exception for a bunch of smaller
 * exceptions encountered during pipeline execution - it implements 
 * PipelineErrorHandler to gather up all the errors and place them into this
 * class's error map, which can then be examined and subsequently logged if
 * the user so desires.
 *
 */
public class CommercePipelineException 
  extends CommerceException
  implements PipelineErrorHandler
{
  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/10.1/Java/atg/commerce/CommercePipelineException.java#1 $$Change: 683854 $";

  //-------------------------------------
  // member variables
  //-------------------------------------
  
  private Map mErrorMap;
  private String mFirstErrorMessage;
  private boolean mHasErrors;

  //-------------------------------------
  // Constructors
  //-------------------------------------
  
  /**
   * An empty constructor
   */
  public CommercePipelineException() {
    // Every constructor starts with an empty map and no errors, so getMessage gives the parent
    // message until handlePipelineError runs.
    mErrorMap = new HashMap();
    mFirstErrorMessage = null;
    mHasErrors = false;
  }

  /**
   * A constructor which specifies an error message
   *
   * @param pStr - the error message
   */
  public CommercePipelineException(String pStr) {
    super(pStr);    
    mErrorMap = new HashMap();
    mFirstErrorMessage = null;
    mHasErrors = false;
  }

  /**
   * A constructor which specifies a wrapped exception
   *
   * @param pSourceException - the wrapped exception
   */
  public CommercePipelineException(Throwable pSourceException) {
    super(pSourceException);
    mErrorMap = new HashMap();
    mFirstErrorMessage = null;
    mHasErrors = false;
  }

  /**
   * A constructor which specifies both a wrapped exception and a 
   * error message.
   * 
   * @param pStr - the error message.
   * @param pSourceException - the wrapped exception.
   */
  public CommercePipelineException(String pStr, Throwable pSourceException) {
    super(pStr, pSourceException);
    mErrorMap = new HashMap();
    mFirstErrorMessage = null;
    mHasErrors = false;
  }

  //-------------------------------------
  // Hash Map lookup 
  //-------------------------------------
  
  /** 
   * Place the errors into the error hashmap.
   */
  public void handlePipelineError(Object pError, String pErrorKey) {    
    // Errors are keyed by pErrorKey, so a repeated key replaces the earlier entry in the map.
    mErrorMap.put(pErrorKey, pError);

    // Only the first error sets the message. Later errors go into the map only, so getMessage
    // keeps reporting the earliest one even if its map entry was replaced.
    if(!mHasErrors) {
      mHasErrors = true;
      // Set message string to error message
      if(pError instanceof String) {
        mFirstErrorMessage = (String)pError;
      } else if(pError instanceof Throwable) {
        // A Throwable with no message leaves the first-error message null, and getMessage then
        // returns null rather than the constructor message.
        mFirstErrorMessage = ((Throwable)pError).getMessage();
      } else {
        mFirstErrorMessage = pError.toString();
      }
    }
  }

  /** 
   * Check to see if this exception has been used to store errors.
   */
  public boolean hasErrors() {
    return mHasErrors;
  }

  /**
   * If errors have occurred, return the error message for the first error,
   * otherwise return the normal exception message.
   */
  public String getMessage() {
    // Once any error is recorded, the message given to the constructor is no longer returned.
    if(hasErrors()) {
      return mFirstErrorMessage;
    } else {
      return super.getMessage();
    }
  } 
   
  /**
   * get the hashmap of errors.
   */
  public Map getErrors() {
    // Returns the map itself, not a copy, so changes made by the caller appear here.
    return mErrorMap;
  }

}
