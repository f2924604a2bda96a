/*
 * Authenticates the stored license key and enforces the limits encoded in it; separately verifies
 * a caller-supplied key. checkLicense reads the key, signature and two further values from the
 * secure storage's logger and checks the signature with HMAC-SHA256. It then decodes the key as
 * Base64 JSON and applies the SDK-version, enabled-state, fixed-date and day-count checks in that
 * order, returning a TimedRecord whose first argument reflects the first check that failed. The
 * day-count check depends on parseLicenseId, which reads and verifies the "ids" value from the
 * same storage. verifyLicenseKey checks an embedded signature and the package name before its own
 * version check, and both paths share checkVersion.
 */
package com.briridor.common.utility

import android.text.TextUtils
import android.util.Base64
import app.backplane.store.AppContextHolder
import app.backplane.store.SecureStorage
import app.download.TimedRecord
import app.session.SessionController
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.json.JSONException
import org.json.JSONObject

class LicenseValidator {
    private val settings: SecureStorage
    private val timeStore: SessionController

    /**
     * Both stores are bound to the default app context during construction, so the context holder
     * must already supply a context before any instance is created.
     */
    constructor() {
        val context = AppContextHolder.getDefaultInstance().getAppContext()
        settings = SecureStorage.factory.create(context)
        timeStore = SessionController.getOrCreateInstance(context)
    }

    /**
     * Compares the dotted parts with String.compareTo, which orders them as text rather than as
     * numbers. It returns false as soon as a compared part of the maximum is lower; for example,
     * max "2.5" against sdk "2.4" passes both the major and the minor check, so the result is
     * true.
     */
    private fun checkVersion(sdkversion: String, maxversion: String): Boolean {
        val sdk_parts = sdkversion.split(".").toTypedArray()
        val max_parts = maxversion.split(".").toTypedArray()

        if (max_parts.size == 0 || sdk_parts.size == 0) {
            Logger.warning("Missing versions in license check")
            return false
        }

        // We check to MAJOR
        if (max_parts[0].compareTo(sdk_parts[0]) < 0) {
            return false
        }

        // We check to MINOR
        if (max_parts.size >= 2 && sdk_parts.size >= 2) {
            if (max_parts[1].compareTo(sdk_parts[1]) < 0) {
                return false
            }
        }

        // We check to BUILD
        if (max_parts.size >= 3 && sdk_parts.size >= 3) {
            // The build part is compared only when the minor parts are equal. For example, max
            // "1.3.0" against sdk "1.2.9" passes the minor check, skips the build check, and
            // returns true.
            if (max_parts[1] == sdk_parts[1]) {
                if (max_parts[2].compareTo(sdk_parts[2]) < 0) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Returns the number before the colon in the "ids" value. It returns -1 when that value is
     * missing or empty, does not split into exactly two parts, has a hash part that does not
     * match, or has a number part that Long cannot parse.
     */
    private fun parseLicenseId(): Long {
        var idString = settings.decrypt("ids")
        if (idString == null) {
            idString = ""
        }

        // We are looking for the pattern <random>:<hash> where hash = sha256(<random><salt><random>)
        if (TextUtils.isEmpty(idString)) {
            return -1
        }

        val idParts = idString!!.split(":").toTypedArray()
        if (idParts.size != 2) {
            return -1
        }

        // The hash input places a fixed salt between two copies of the number part, following the
        // pattern described above.
        val testString = idParts[0] + "acmesoft" + idParts[0]

        val md: MessageDigest
        var idHash = "0"
        try {
            md = MessageDigest.getInstance("SHA-256")
            md.reset()
            // Signum 1 makes the digest a positive number, and toString(16) writes lowercase hex
            // without leading zeros, so the stored hash must use that same form to match.
            idHash = BigInteger(1, md.digest(testString.toByteArray(Charsets.UTF_8))).toString(16)
        } catch (e: NoSuchAlgorithmException) {
            Logger.warning("Caught NoSuchAlgorithmException during ids validation")
        }

        if (idParts[1] != idHash) {
            return -1
        }

        var rval: Long = -1
        try {
            rval = java.lang.Long.parseLong(idParts[0])
        } catch (e: NumberFormatException) {
            Logger.warning("Caught NumberFormatException whilst retrieving ids")
        }

        return rval
    }

    /**
     * Codes 4, 3, 1, 2 and 5 are returned without the decoded limits; every later code carries
     * max_sdk and both expiry values. The result has code 0 only when every check passes.
     */
    fun checkLicense(): TimedRecord {

        val fKey = settings.logger.licenseKey
        val fSig = settings.logger.licenseSignature
        // Check we have a proper license key and signature
        if (fKey == null || fKey.isBlank() || fSig == null || fSig.isBlank()) {
            return TimedRecord(4)
        }
        val fSalt = settings.logger.publicKey
        val fSec = settings.logger.privateKey
        if (fSalt == null || fSalt.isBlank() || fSec == null || fSec.isBlank()) {
            return TimedRecord(3)
        }
        val checkVal: String?

        // First check that the key is valid
        try {
            // The signature must equal the HMAC-SHA256, keyed with the privateKey value, of the
            // NO_WRAP Base64 encoding of the key followed by the publicKey value. Any exception
            // thrown while signing produces code 2.
            checkVal = SdkSettings.hmacSha256(
                    fSec, Base64.encodeToString((fKey + fSalt).toByteArray(Charsets.UTF_8), Base64.NO_WRAP))
            if (checkVal != fSig) {
                return TimedRecord(1)
            }
        } catch (e: Exception) {
            Logger.warning("Caught " + e.javaClass.simpleName + " during license validation")
            return TimedRecord(2)
        }

        val license_str = String(Base64.decode(fKey, Base64.NO_WRAP), Charsets.UTF_8)

        var ids_str: String? = null
        var expire_date: Long = 0
        var expire_days: Long = 0
        try {
            // All three fields are required; if one is missing, the getter throws JSONException,
            // and the result has code 5.
            val license_params = JSONObject(license_str)
            ids_str = license_params.getString("max_sdk")
            expire_date = license_params.getLong("expire_date")
            expire_days = license_params.getLong("expire_days")

            // Check for SDK Constraints and only check if is not "0.0"
            if (ids_str != "0.0") {
                val sdkversion = SdkSettings.getVersion(AppContextHolder.getDefaultInstance().getAppContext()).split(*charArrayOf())[0]
                if (!checkVersion(sdkversion, ids_str)) {
                    Logger.warning("License sdk version failed $ids_str < $sdkversion")
                    return TimedRecord(6, ids_str, expire_date, expire_days)
                }
            }

            // Check for Date Constraints
            if (!timeStore.snapshot()!!.isEnabled) {
                return TimedRecord(10, ids_str, expire_date, expire_days)
            }

            // Check for hard expiry first
            val devTime = timeStore.snapshot()!!.duration
            // An expire_date of 0 or less means there is no fixed expiry.
            if (expire_date > 0 && expire_date < devTime) {
                return TimedRecord(7, ids_str, expire_date, expire_days)
            }

            // Check for "run after" expiry, counted in days from the stored ids
            if (expire_days > 0) {
                // Example: expire_days 3 gives 259200 seconds, so with a stored id of 1000 the
                // method returns code 8 once the duration exceeds 260200.
                val grace_secs = 24 * 3600 * expire_days

                val build_id = parseLicenseId()
                if (build_id < 0) {
                    // The stored ids need to be present and verified
                    return TimedRecord(9, ids_str, expire_date, expire_days)
                }

                if (devTime - grace_secs > build_id) {
                    return TimedRecord(8, ids_str, expire_date, expire_days)
                }
            }
        } catch (e: JSONException) {
            return TimedRecord(5)
        }

        return TimedRecord(0, ids_str, expire_date, expire_days)
    }

    /**
     * Returns true only when the embedded signature matches, the package name starts with one of
     * appIdPrefixes, and the SDK version passes checkVersion against maxSdkVersion. Any exception
     * produces false.
     */
    fun verifyLicenseKey(licenseKey: String): Boolean {
        try {
            val secret = String(Base64.decode("", Base64.NO_WRAP), Charsets.UTF_8) // secret
            val context = AppContextHolder.getDefaultInstance().getAppContext()
            val licenseStr = String(Base64.decode(licenseKey, Base64.NO_WRAP), Charsets.UTF_8)
            val licenseJson = JSONObject(licenseStr)
            val signature = licenseJson.getString("signature")
            // Removing the field before serializing means the signed text is the remaining JSON as
            // JSONObject.toString() writes it.
            licenseJson.remove("signature")
            val toSign = listOf(licenseJson.toString(), "\n", "")
            val computedSignature = SdkSettings.hmacSha256Parts(secret, toSign)
            if (computedSignature == null || computedSignature != signature) {
                Logger.warning("License Key invalid signature")
                return false
            }

            val packageName = context.getPackageName()
            val prefixes = licenseJson.getJSONArray("appIdPrefixes")
            // The method returns on the first matching prefix, so later prefixes are never
            // checked. If no prefix matches, control falls through to the invalid-package warning.
            for (i in 0 until prefixes.length()) {
                val prefix = prefixes.getString(i)
                if (packageName.startsWith(prefix)) {
                    val sdkVersion = SdkSettings.getVersion(context).split(*charArrayOf())[0]
                    val maxVersion = licenseJson.getString("maxSdkVersion")
                    if (!checkVersion(sdkVersion, maxVersion)) {
                        Logger.warning("License Key invalid version")
                        return false
                    }
                    return true
                }
            }
        } catch (jsonException: JSONException) {
            Logger.warning("License key invalid payload")
            return false
        } catch (argumentException: IllegalArgumentException) {
            Logger.warning("License key invalid format")
            return false
        } catch (e: Exception) {
            Logger.warning("Unknown issue validating key")
            return false
        }

        // Reached only when the signature matched and no prefix matched the package name.
        Logger.warning("License Key invalid package")

        return false
    }

    companion object

}
