package atg.commerce.catalog;

import atg.repository.Repository;

/**
 * Tells catalog maintenance listeners that maintenance of a catalog repository begins or ends.
 * Each change of state is sent in two phases; listeners that act once act on the first.
 */
public class CatalogMaintenanceEvent {

  /** The states of catalog maintenance. */
  public enum State {
    /** Maintenance of the repository begins. */
    MAINTENANCE_BEGIN,
    /** Maintenance of the repository has ended. */
    MAINTENANCE_END
  }

  private State mState;
  private Repository mRepository;
  private boolean mFirstPhase;

  /**
   * Makes an event.
   * @param pState the new state
   * @param pRepository the repository under maintenance
   * @param pFirstPhase true for the first phase of the change
   */
  public CatalogMaintenanceEvent(State pState, Repository pRepository, boolean pFirstPhase) {
    mState = pState;
    mRepository = pRepository;
    mFirstPhase = pFirstPhase;
  }

  /**
   * Returns the new state.
   * @return the state
   */
  public State getState() {
    return mState;
  }

  /**
   * Returns the repository under maintenance.
   * @return the repository
   */
  public Repository getRepository() {
    return mRepository;
  }

  /**
   * Returns true for the first phase of the change.
   * @return true for the first phase
   */
  public boolean isFirstPhase() {
    return mFirstPhase;
  }

  /**
   * Returns the state, phase and repository name.
   * @return the event as text
   */
  public String toString() {
    return mState + (mFirstPhase ? " (first phase) " : " (second phase) ") + mRepository.getRepositoryName();
  }
}
