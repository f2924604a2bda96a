/*
 * Declares no bindings; it adds nothing to the component that lists it.
 */
package com.privoza.delta.myaccount

import dagger.Module

@Module
abstract class ProfileSignInSignUpModule {

}
