/*
 * Contract for flag update data: a typed acceptor plus a writable integer override source.
 */
package com.privoza.delta.featureflag.entity.result

import com.privoza.delta.featureflag.entity.FeatureFlagAcceptor

interface IFlagUpdateData<T> {
    val featureFlagAcceptor: FeatureFlagAcceptor<T>
    var overrideSource: Int
}
