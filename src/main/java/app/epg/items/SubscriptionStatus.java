/*
 * The two states a subscription can be in: Active or Expired.
 */
package app.epg.items;

public enum SubscriptionStatus {
    Active,

    Expired
}
