/*
 * Supplies help link URLs as a single-emission Rx stream.
 */
package com.privoza.delta.commonuilib.disclaimerlinkspan.respository

import io.reactivex.Single

private const val TERMS_AND_CONDITION_ID = "terms"
private const val PRIVACY_POLICY_ID = "privacypolicy"
interface LegalDisclaimerRepository {
     fun getHelpLinks(): Single<List<String>>
}
