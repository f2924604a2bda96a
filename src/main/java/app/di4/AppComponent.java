/*
 * Names the graph type that AppComponentFactory.Builder.build returns, adding nothing to AppGraph.
 */
package app.di4;

public interface AppComponent extends AppGraph {
}
