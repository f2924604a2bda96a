/*
 * Login parameters; the data source defaults to CACHE when not given.
 */
package app.account.usecase

data class LoginUseCaseRequest(
    val dataSource: LoginDataSource = LoginDataSource.CACHE,
    val regCode: String
)
