/*
 * Declares no members; AppComponentImpl's getters come from Component.
 */
package app.di3;

import app.di.Component;

public interface AppComponentInterface extends Component {
}
