/*
 * Empty interface; AnalyticsProvider implements it and UserActionTracker holds one.
 */
package app.analytics2;

public interface AnalyticsSink {

}
