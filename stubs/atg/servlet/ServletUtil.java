// Stand-in for the server platform's request helpers: the current request, its user and locale.
package atg.servlet;

import atg.repository.RepositoryItem;

import java.util.Locale;

/**
 * Knows the request that the current thread serves, and its user's profile.
 */
public class ServletUtil {
  private static final ThreadLocal<DynamoHttpServletRequest> sCurrentRequest = new ThreadLocal<DynamoHttpServletRequest>();
  private static final ThreadLocal<RepositoryItem> sCurrentUserProfile = new ThreadLocal<RepositoryItem>();

  /** Sets the request the current thread serves, and its user's profile (nulls when it ends). */
  public static void setCurrentRequest(DynamoHttpServletRequest pRequest, RepositoryItem pProfile) {
    sCurrentRequest.set(pRequest);
    sCurrentUserProfile.set(pProfile);
  }

  /** Returns the profile of the current request's user, or null. */
  public static RepositoryItem getCurrentUserProfile() {
    return sCurrentUserProfile.get();
  }

  /** Returns the locale of the current request; with no request under way, the server's default. */
  public static Locale getUserLocale() {
    DynamoHttpServletRequest request = sCurrentRequest.get();
    return request != null ? request.getLocale() : Locale.getDefault();
  }
}
