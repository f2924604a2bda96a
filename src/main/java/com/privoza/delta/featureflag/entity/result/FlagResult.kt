/*
 * Open, generic carrier of a typed flag acceptor and a mutable override source, implementing
 * IFlagUpdateData.
 */
package com.privoza.delta.featureflag.entity.result

import com.privoza.delta.featureflag.entity.FeatureFlagAcceptor

open class FlagResult<T>(
    override val featureFlagAcceptor: FeatureFlagAcceptor<T>,
    override var overrideSource: Int
): IFlagUpdateData<T> {

}
