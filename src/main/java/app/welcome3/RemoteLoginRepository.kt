/*
 * Turns a login attempt into a stream of SignInState values. open maps each login state emitted by
 * the D2C screen repository through LoginStateMapper. Only an Unknown result triggers a second
 * lookup of the user state. That lookup can turn it into a subscription-on-hold state carrying the
 * payment method string, keep it Unknown, or reduce it to Idle. Every emitted state is wrapped in
 * Result.Success.
 */
package app.welcome3

import account.state.PaymentStatus
import account.state.UserState
import accountsource.UserStateSource
import accountstatus.UserStateResult
import app.content2.D2CScreenRepository
import app.data.StreamSource
import app.di5.Supplier
import app.subscription.SignInState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import loginmapping.LoginStateMapper
import com.privoza.delta.entity.Data as Result

class RemoteLoginRepository(
    private val d2cScreenRepository: Supplier<D2CScreenRepository>,
    private val remoteLoginSource: Supplier<UserStateSource>
) : StreamSource {

    /**
     * Succeeds only for a SubscribedUser whose payment status is Hold, returning that status's
     * payment method string. Every other case gives a failure whose exception message open never
     * reads.
     */
    private fun checkSubscribedUserAndPayment(subscriptionResult: UserStateResult): kotlin.Result<String> {
        return if (subscriptionResult.userState is UserState.SubscribedUser) {
            val componentPayment = (subscriptionResult.userState as UserState.SubscribedUser).paymentStatus
            if (componentPayment is PaymentStatus.Hold) {
                kotlin.Result.success(componentPayment.paymentMethodString)
            } else {
                kotlin.Result.failure(Exception("Payment Status is not hold"))
            }
        } else {
            kotlin.Result.failure(Exception("User State is Not Acme User"))
        }
    }

    override fun open(email: String, password: String, loginToken: String): Flow<Result<SignInState>> {
        val mapLoginStateToSignInState = d2cScreenRepository.get()
            .login(email = email, password = password, loginToken = loginToken)
            .asFlow()
            .map { loginState ->
                when (val signInState = LoginStateMapper.map(loginState = loginState)) {
                    is SignInState.Unknown -> {
                        // Runs synchronously inside map, once for each Unknown emission.
                        val remoteLoginResponse = remoteLoginSource.get().fetchUserState()
                        val paymentString = checkSubscribedUserAndPayment(remoteLoginResponse)
                        // Branch order matters: a held payment wins even when isEntitled is true.
                        // For example, a subscribed, entitled user whose payment is on hold
                        // becomes HasProfileButSubscriptionOnHold.
                        when {
                            paymentString.isSuccess -> SignInState.HasProfileButSubscriptionOnHold(paymentCard = paymentString.getOrThrow())
                            remoteLoginResponse.isEntitled -> SignInState.Unknown
                            else -> SignInState.Idle
                        }
                    }
                    else -> signInState
                }

            }
        // Exceptions from the login stream or from fetchUserState propagate through the flow
        // rather than becoming Result failures.
        return mapLoginStateToSignInState
            .map { Result.Success(it) }
    }
}
