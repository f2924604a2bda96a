/*
 * Adapts any integer and text into an ErrorCode2, for codes no enum defines.
 */
package app.neterror

class DescribedErrorCode(
    private val numericValue: Int,
    private val description: String,
) : ErrorCode2 {
    override fun description(): String = description
    override fun value(): Int = numericValue
}
