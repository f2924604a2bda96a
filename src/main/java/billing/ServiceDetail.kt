/*
 * Groups a list of package details under the app id they belong to.
 */
package billing

data class ServiceDetail(
    val appId: String,
    val packageDetails: List<PackageDetail>
)
