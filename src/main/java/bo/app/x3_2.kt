/*
 * Wraps a user JSON object in a one-element array built at construction. e() is true when the
 * object has no fields, or has only user_id.
 */
package bo.app

import com.braze.models.IPutIntoJson
import org.json.JSONArray
import org.json.JSONObject

/**
 * Contains a user object in Json Format
 */
internal class x3_2(
    private val userObject: JSONObject,
) : IPutIntoJson<JSONArray>, f2_2 {

    private val jsonArray = JSONArray().put(userObject)

    override fun e(): Boolean =
        userObject.length() == 0 || (userObject.length() == 1 && userObject.has("user_id"))

    override fun forJsonPut(): JSONArray = jsonArray

    fun w(): JSONObject = userObject
}
