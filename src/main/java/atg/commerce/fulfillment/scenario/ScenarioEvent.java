package atg.commerce.fulfillment.scenario;

import atg.commerce.messaging.CommerceMessageImpl;

/**
 * The base of the events that the order model sends to scenarios.
 */
public class ScenarioEvent extends CommerceMessageImpl {
}
