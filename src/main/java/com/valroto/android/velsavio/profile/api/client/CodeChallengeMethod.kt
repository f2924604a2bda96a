/*
 * Maps a code verifier to its challenge by delegating to client.generateCodeChallengeForMagicLink.
 */
package com.valroto.android.velsavio.profile.api.client

internal class CodeChallengeMethod(
    private val client: VelsaVioProfileApiClient
) : (String) -> String {
    override operator fun invoke(codeVerifier: String) =
        client.generateCodeChallengeForMagicLink(codeVerifier)
}
