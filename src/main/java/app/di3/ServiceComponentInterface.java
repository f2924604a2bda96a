/*
 * Exposes IapSdkProviderComponent through this package's builder and adds no members.
 */
package app.di3;

import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent;

public interface ServiceComponentInterface extends IapSdkProviderComponent {
}
