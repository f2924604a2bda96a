package com.valroto.android.velsavio.iap.api.inappbilling.google.security

import android.util.Base64
import com.valroto.android.velsavio.common.logger.Logger
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * Checks that a Google Play purchase was signed with the app's licensing key: the purchase JSON
 * is verified against its base64 signature with the base64, X.509 encoded RSA public key from the
 * Play Console.
 */
internal object Security {
    private const val TAG = "IABUtil/Security"
    private const val KEY_FACTORY_ALGORITHM = "RSA"
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

    /**
     * False when the key, the data or the signature is missing, when the key cannot be read, or
     * when the signature does not match the data.
     */
    @JvmStatic
    fun verifyPurchase(base64PublicKey: String?, signedData: String?, signature: String?): Boolean {
        if (base64PublicKey.isNullOrEmpty() || signedData.isNullOrEmpty() || signature.isNullOrEmpty()) {
            Logger.w(TAG, "Purchase verification failed: missing data.")
            return false
        }
        val key = generatePublicKey(base64PublicKey) ?: return false
        return verify(key, signedData, signature)
    }

    private fun generatePublicKey(encodedPublicKey: String): PublicKey? {
        return try {
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            Logger.e(TAG, "RSA is unavailable.", e)
            null
        } catch (e: InvalidKeySpecException) {
            Logger.e(TAG, "Invalid key specification.", e)
            null
        } catch (e: IllegalArgumentException) {
            Logger.e(TAG, "The public key is not valid base64.", e)
            null
        }
    }

    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val signatureBytes = try {
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            Logger.w(TAG, "Base64 decoding failed.")
            return false
        }
        return try {
            val signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM)
            signatureAlgorithm.initVerify(publicKey)
            signatureAlgorithm.update(signedData.toByteArray())
            signatureAlgorithm.verify(signatureBytes).also { verified ->
                if (!verified) Logger.w(TAG, "Signature verification failed.")
            }
        } catch (e: NoSuchAlgorithmException) {
            Logger.e(TAG, "SHA1withRSA is unavailable.", e)
            false
        } catch (e: InvalidKeyException) {
            Logger.e(TAG, "Invalid key.", e)
            false
        } catch (e: SignatureException) {
            Logger.e(TAG, "Signature exception.", e)
            false
        }
    }
}
