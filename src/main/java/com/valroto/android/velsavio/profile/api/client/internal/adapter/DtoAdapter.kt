/*
 * Maps the library's public request, model and response types onto internal DTOs and entity
 * records through top-level adapt and adaptV2 overloads, which Kotlin picks at compile time by the
 * static type of the argument. Most functions are plain field copies built in one constructor
 * call. A few reshape data: they split preference maps into lists, nest status or identity fields,
 * or flatten bookmark lists into strings. The bookmark and favorite pairs convert in both
 * directions, so a change to one side of a pair must be mirrored in the other. The functions keep
 * no state; only the XID event adapter reads device details from Build, at the moment it is
 * called.
 */
package com.valroto.android.velsavio.profile.api.client.internal.adapter

import android.os.Build

import com.valroto.android.velsavio.profile.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.profile.api.client.internal.model.AccountRegCodeJwtDto
import com.valroto.android.velsavio.profile.api.client.internal.model.AccountRegCodeJwtDtoV2
import com.valroto.android.velsavio.profile.api.client.internal.model.AccountRegCodeRequestDto
import com.valroto.android.velsavio.profile.api.client.internal.model.AccountRegCodeStatusRequestDto
import com.valroto.android.velsavio.profile.api.client.internal.model.ConsolidatedFavoritesDto
import com.valroto.android.velsavio.profile.api.client.internal.model.CreateBookmarkRequestDto
import com.valroto.android.velsavio.profile.api.client.internal.model.CreateBookmarkRequestDtoV2
import com.valroto.android.velsavio.profile.api.client.internal.model.CreateConsolidatedFavoritesDto
import com.valroto.android.velsavio.profile.api.client.internal.model.CreateFlagDto
import com.valroto.android.velsavio.profile.api.client.internal.model.CreateMagicLinkDto
import com.valroto.android.velsavio.profile.api.client.internal.model.DeleteRaptorFavoritesDto
import com.valroto.android.velsavio.profile.api.client.internal.model.DeleteSessionDto
import com.valroto.android.velsavio.profile.api.client.internal.model.FavoritesDto
import com.valroto.android.velsavio.profile.api.client.internal.model.GetMagicLinkTokensDto
import com.valroto.android.velsavio.profile.api.client.internal.model.GraphDto
import com.valroto.android.velsavio.profile.api.client.internal.model.LinkAccountDto
import com.valroto.android.velsavio.profile.api.client.internal.model.LoginMvpdRequestDto
import com.valroto.android.velsavio.profile.api.client.internal.model.LoginMvpdRequestDtoV2
import com.valroto.android.velsavio.profile.api.client.internal.model.LoginRegCodeDto
import com.valroto.android.velsavio.profile.api.client.internal.model.LoginRequestDto
import com.valroto.android.velsavio.profile.api.client.internal.model.LoginRequestDtoV2
import com.valroto.android.velsavio.profile.api.client.internal.model.PreferencesDto
import com.valroto.android.velsavio.profile.api.client.internal.model.RegisterRequestDto
import com.valroto.android.velsavio.profile.api.client.internal.model.RegisterRequestDtoV2
import com.valroto.android.velsavio.profile.api.client.internal.model.ResetRequestDto
import com.valroto.android.velsavio.profile.api.client.internal.model.ResetRequestDtoV2
import com.valroto.android.velsavio.profile.api.client.internal.model.SendVerificationEmailDto
import com.valroto.android.velsavio.profile.api.client.internal.model.SetAccountRegCodeStatusDto
import com.valroto.android.velsavio.profile.api.client.internal.model.UnlinkAccountDto
import com.valroto.android.velsavio.profile.api.client.internal.model.UpdateRaptorFavoritesDto
import com.valroto.android.velsavio.profile.api.client.internal.model.UpdateRequestDto
import com.valroto.android.velsavio.profile.api.client.internal.model.UpdateSportsFavoritesDto
import com.valroto.android.velsavio.profile.api.client.internal.model.UpdateWatchTrackerDto
import com.valroto.android.velsavio.profile.api.client.internal.model.ValidateRegCodeDto
import com.valroto.android.velsavio.profile.api.client.internal.model.XIDDto
import com.valroto.android.velsavio.profile.api.client.internal.model.XIDEventDto
import com.valroto.android.velsavio.profile.api.enums.Enum
import com.valroto.android.velsavio.profile.api.model.Boi
import com.valroto.android.velsavio.profile.api.model.Favorites
import com.valroto.android.velsavio.profile.api.model.PyxisData
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodeJwtRequest
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodeJwtRequestV2
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodeRequest
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodeRequestV2
import com.valroto.android.velsavio.profile.api.requests.AccountRegCodeStatusRequest
import com.valroto.android.velsavio.profile.api.requests.CreateBookmarkRequest
import com.valroto.android.velsavio.profile.api.requests.CreateConsolidatedFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.CreateMagicLinkRequest
import com.valroto.android.velsavio.profile.api.requests.CreateRaptorBookmarkRequest
import com.valroto.android.velsavio.profile.api.requests.DeleteConsolidatedFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.DeleteRaptorFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.DeleteSessionRequest
import com.valroto.android.velsavio.profile.api.requests.FavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.GetMagicLinkTokensRequest
import com.valroto.android.velsavio.profile.api.requests.GraphRequest
import com.valroto.android.velsavio.profile.api.requests.LinkAccountRequest
import com.valroto.android.velsavio.profile.api.requests.LoginMvpdRequest
import com.valroto.android.velsavio.profile.api.requests.LoginMvpdRequestV2
import com.valroto.android.velsavio.profile.api.requests.LoginRegCodeRequest
import com.valroto.android.velsavio.profile.api.requests.LoginRequest
import com.valroto.android.velsavio.profile.api.requests.LoginRequestV2
import com.valroto.android.velsavio.profile.api.requests.ProfileFlagRequest
import com.valroto.android.velsavio.profile.api.requests.RegisterRequest
import com.valroto.android.velsavio.profile.api.requests.RegisterRequestV2
import com.valroto.android.velsavio.profile.api.requests.ResetRequest
import com.valroto.android.velsavio.profile.api.requests.ResetRequestV2
import com.valroto.android.velsavio.profile.api.requests.SendVerificationEmailRequest
import com.valroto.android.velsavio.profile.api.requests.SetAccountRegCodeStatusRequest
import com.valroto.android.velsavio.profile.api.requests.SetPreferencesRequest
import com.valroto.android.velsavio.profile.api.requests.SetRaptorUserPreferencesRequest
import com.valroto.android.velsavio.profile.api.requests.UnlinkAccountRequest
import com.valroto.android.velsavio.profile.api.requests.UpdateRaptorFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.UpdateRequest
import com.valroto.android.velsavio.profile.api.requests.UpdateSportsFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.UpdateWatchTrackerRequest
import com.valroto.android.velsavio.profile.api.requests.ValidateRegCodeRequest
import com.valroto.android.velsavio.profile.api.requests.XIDEventRequest
import com.valroto.android.velsavio.profile.api.requests.XIDRequest
import com.valroto.android.velsavio.profile.api.responses.CreateBookmarkResponse
import com.valroto.android.velsavio.profile.api.responses.Favorite
import com.valroto.android.velsavio.profile.api.responses.RaptorFavorites
import com.valroto.android.velsavio.profile.api.room.entity.BookmarkEntity
import com.valroto.android.velsavio.profile.api.room.entity.FavoriteEntity
import com.valroto.android.velsavio.profile.api.utils.Utils
import kotlin.math.roundToInt

/**
 * Case-insensitive substring matched against Build.MODEL in the XID event adapter; a match selects
 * FIRE_OS as the operating system and FIRE_TV as the fallback device type.
 */
private const val AMAZON_FIRE_TV_MODEL = "AFT"

/**
 * Copies the four fields positionally, so the arguments must stay in CreateBookmarkRequestDto's
 * constructor order; swapping two same-typed parameters there would still compile and silently
 * exchange values.
 */
@DeprecatedInfo(since = "2.5.0", forRemoval = true)
    fun adapt(bookmarkRequest: CreateBookmarkRequest): CreateBookmarkRequestDto {

        return CreateBookmarkRequestDto(
                bookmarkRequest.videoId,
                bookmarkRequest.bookmarkTime,
                bookmarkRequest.format,
                bookmarkRequest.platform
        )
    }

/**
 * Needs a name distinct from adapt because it takes the same CreateBookmarkRequest parameter type;
 * two adapt overloads with that parameter would clash, so only the name selects the target DTO.
 */
fun adaptV2(bookmarkRequest: CreateBookmarkRequest): CreateBookmarkRequestDtoV2 {
    // Positional like the older mapping, so any change of parameter order in
    // CreateBookmarkRequestDtoV2 must be matched here.
    return CreateBookmarkRequestDtoV2(
        bookmarkRequest.videoId,
        bookmarkRequest.bookmarkTime,
        bookmarkRequest.format,
        bookmarkRequest.platform
    )
}

/**
 * Chosen over the CreateBookmarkRequest overload when the argument's static type is
 * CreateRaptorBookmarkRequest; both return CreateBookmarkRequestDto.
 */
fun adapt(raptorBookmarkRequest: CreateRaptorBookmarkRequest): CreateBookmarkRequestDto {
    // Only two arguments are passed: contentId lands in the first slot, the one the other overload
    // fills with videoId, and no format or platform is supplied.
    return CreateBookmarkRequestDto(
        raptorBookmarkRequest.contentId,
        raptorBookmarkRequest.bookmarkTime
    )
}

/**
 * Named arguments keep this copy correct if ResetRequestDtoV2 reorders its parameters; brand is
 * the field the ResetRequest mapping does not carry.
 */
internal fun adaptV2(resetRequest: ResetRequestV2): ResetRequestDtoV2 {
    return ResetRequestDtoV2(
        email = resetRequest.email,
        stationId = resetRequest.stationId,
        brand = resetRequest.brand
    )
}

/**
 * Twelve profile fields are copied positionally, the two password values first, so the sequence
 * must follow UpdateRequestDto's parameter list exactly.
 */
internal fun adapt(updateRequest: UpdateRequest): UpdateRequestDto {
    return UpdateRequestDto(
        updateRequest.password,
        updateRequest.newPassword,
        updateRequest.newsLetter,
        updateRequest.firstName,
        updateRequest.lastName,
        updateRequest.email,
        updateRequest.displayName,
        updateRequest.politicalViews,
        updateRequest.foxNewsNewsletter,
        updateRequest.householdIncome,
        updateRequest.gender,
        updateRequest.birthDate
    )
}

/**
 * Twenty fields are passed by name; the source property birthDate feeds the DTO parameter spelled
 * birthdate, so a rename on either side must keep this pairing.
 */
fun adaptV2(registerRequest: RegisterRequestV2): RegisterRequestDtoV2 {
    // picture and profileComplete appear only in this mapping; the RegisterRequest version below
    // has no such arguments.
    return RegisterRequestDtoV2(
        email = registerRequest.email,
        password = registerRequest.password,
        newsLetter = registerRequest.newsLetter,
        firstName = registerRequest.firstName,
        lastName = registerRequest.lastName,
        gender = registerRequest.gender,
        displayName = registerRequest.displayName,
        politicalViews = registerRequest.politicalViews,
        foxNewsNewsletter = registerRequest.foxNewsNewsletter,
        householdIncome = registerRequest.householdIncome,
        picture = registerRequest.picture,
        profileComplete = registerRequest.profileComplete,
        recaptchaToken = registerRequest.recaptchaToken,
        birthdate = registerRequest.birthDate,
        facebookToken = registerRequest.facebookToken,
        deviceId = registerRequest.deviceId,
        loginType = registerRequest.loginType,
        regCode = registerRequest.regCode,
        migrateData = registerRequest.migrateData,
        stationId = registerRequest.stationId
    )
}

/**
 * Maps only email and stationId, positionally, into the older DTO beside the adaptV2 for
 * ResetRequestV2.
 */
@DeprecatedInfo(since = "2.18.0", forRemoval = true)
internal fun adapt(resetRequest: ResetRequest): ResetRequestDto {
    return ResetRequestDto(
        resetRequest.email,
        resetRequest.stationId
    )
}

/**
 * Eighteen positional arguments whose order differs from the V2 mapping: here recaptchaToken
 * follows regCode, so the sequence must track RegisterRequestDto's own parameter list, not the V2
 * one.
 */
@DeprecatedInfo(since = "2.10.0", forRemoval = true)
fun adapt(registerRequest: RegisterRequest): RegisterRequestDto {
    return RegisterRequestDto(
        registerRequest.email,
        registerRequest.password,
        registerRequest.newsLetter,
        registerRequest.firstName,
        registerRequest.lastName,
        registerRequest.gender,
        registerRequest.displayName,
        registerRequest.politicalViews,
        registerRequest.foxNewsNewsletter,
        registerRequest.householdIncome,
        registerRequest.birthDate,
        registerRequest.facebookToken,
        registerRequest.deviceId,
        registerRequest.loginType,
        registerRequest.regCode,
        registerRequest.recaptchaToken,
        registerRequest.migrateData,
        registerRequest.stationId
    )
}

/**
 * Besides the fields the LoginRequest mapping copies, this one also carries userType and
 * isTermsOfServiceAgreementNeeded; all nine are named, so parameter order in the DTO does not
 * matter.
 */
internal fun adaptV2(loginRequest: LoginRequestV2): LoginRequestDtoV2 {
    return LoginRequestDtoV2(
        email = loginRequest.email,
        password = loginRequest.password,
        userType = loginRequest.userType,
        deviceId = loginRequest.deviceId,
        facebookToken = loginRequest.facebookToken,
        googleToken = loginRequest.googleToken,
        recaptchaToken = loginRequest.recaptchaToken,
        isTermsOfServiceAgreementNeeded = loginRequest.isTermsOfServiceAgreementNeeded,
        receipts = loginRequest.receipts
    )
}

/**
 * Copies by name the same five fields that the LoginMvpdRequest mapping passes by position.
 */
internal fun adaptV2(loginMvpdRequest: LoginMvpdRequestV2): LoginMvpdRequestDtoV2 {
    return LoginMvpdRequestDtoV2(
        mvpd = loginMvpdRequest.mvpd,
        mvpdHash = loginMvpdRequest.mvpdHash,
        deviceId = loginMvpdRequest.deviceId,
        idfv = loginMvpdRequest.idfv,
        receipts = loginMvpdRequest.receipts
    )
}

/**
 * Seven positional values; the order email, password, deviceId, the two social tokens,
 * recaptchaToken, receipts must match LoginRequestDto.
 */
@DeprecatedInfo(since = "2.10.0", forRemoval = true)
internal fun adapt(loginRequest: LoginRequest): LoginRequestDto {
    return LoginRequestDto(
        loginRequest.email,
        loginRequest.password,
        loginRequest.deviceId,
        loginRequest.facebookToken,
        loginRequest.googleToken,
        loginRequest.recaptchaToken,
        loginRequest.receipts
    )
}

/**
 * regCode first, then deviceId, positionally, the same order as the AccountRegCodeJwtRequest
 * mapping.
 */
fun adaptV2(accountRegCodeJwtRequest: AccountRegCodeJwtRequestV2): AccountRegCodeJwtDtoV2 {
    return AccountRegCodeJwtDtoV2(
            accountRegCodeJwtRequest.regCode,
            accountRegCodeJwtRequest.deviceId
    )
}

/**
 * Positional counterpart of the V2 mapping; the order mvpd, mvpdHash, deviceId, idfv, receipts
 * must match LoginMvpdRequestDto.
 */
@DeprecatedInfo(since = "2.10.0", forRemoval = true)
internal fun adapt(loginMvpdRequest: LoginMvpdRequest): LoginMvpdRequestDto {
    return LoginMvpdRequestDto(
        loginMvpdRequest.mvpd,
        loginMvpdRequest.mvpdHash,
        loginMvpdRequest.deviceId,
        loginMvpdRequest.idfv,
        loginMvpdRequest.receipts
    )
}

/**
 * Request fields map one-to-one onto the DTO's favoriteType and favoriteId.
 */
internal fun adapt(favoritesRequest: FavoritesRequest): FavoritesDto {
    // Uses named arguments, whereas the Favorites overload below fills the same DTO by position.
    return FavoritesDto(
            favoriteType = favoritesRequest.favoriteType,
            favoriteId = favoritesRequest.favoriteId
    )
}

/**
 * Only the first argument is transformed, by handing the whole request to Utils.format;
 * isFullList, domains and orderUse are copied positionally behind it.
 */
fun adapt(favoritesRequest: CreateConsolidatedFavoritesRequest): CreateConsolidatedFavoritesDto {

    return CreateConsolidatedFavoritesDto(
            Utils.format(favoritesRequest),
            favoritesRequest.isFullList,
            favoritesRequest.domains,
            favoritesRequest.orderUse
    )
}

/**
 * Returns the list Utils.format builds for the request directly, with no wrapper DTO as on the
 * create path above.
 */
fun adapt(favoritesRequest: DeleteConsolidatedFavoritesRequest): List<ConsolidatedFavoritesDto> {
    return Utils.format(favoritesRequest)
}

/**
 * Positional counterpart of the FavoritesRequest overload; favoriteType must stay first and
 * favoriteId second.
 */
internal fun adapt(favorites: Favorites): FavoritesDto {
    return FavoritesDto(
            favorites.favoriteType,
            favorites.favoriteId
    )
}

/**
 * Reads the entity property of RaptorFavorites, not a field named favoriteId, and stores it under
 * the DTO's favoriteId.
 */
fun adapt(favorites: RaptorFavorites): DeleteRaptorFavoritesDto {
    return DeleteRaptorFavoritesDto(
        favoriteId = favorites.entity
    )
}

/**
 * Nine values are copied positionally, from deviceId to secondScreenVersion, into the same DTO
 * that the AccountRegCodeRequestV2 overload builds.
 */
fun adapt(accountRegCodeRequest: AccountRegCodeRequest): AccountRegCodeRequestDto {
    return AccountRegCodeRequestDto(
        accountRegCodeRequest.deviceId,
        accountRegCodeRequest.isRegister,
        accountRegCodeRequest.isMvpd,
        accountRegCodeRequest.mvpdId,
        accountRegCodeRequest.linkedMvpd,
        accountRegCodeRequest.unlinkedMvpd,
        accountRegCodeRequest.linkingStatus,
        accountRegCodeRequest.firstScreenVersion,
        accountRegCodeRequest.secondScreenVersion
    )
}

/**
 * Same body as the AccountRegCodeRequest overload, so both request versions yield one DTO type; a
 * parameter added to AccountRegCodeRequestDto needs a matching argument in both.
 */
fun adapt(accountRegCodeRequestV2: AccountRegCodeRequestV2): AccountRegCodeRequestDto {
    return AccountRegCodeRequestDto(
        accountRegCodeRequestV2.deviceId,
        accountRegCodeRequestV2.isRegister,
        accountRegCodeRequestV2.isMvpd,
        accountRegCodeRequestV2.mvpdId,
        accountRegCodeRequestV2.linkedMvpd,
        accountRegCodeRequestV2.unlinkedMvpd,
        accountRegCodeRequestV2.linkingStatus,
        accountRegCodeRequestV2.firstScreenVersion,
        accountRegCodeRequestV2.secondScreenVersion
    )
}

/**
 * regCode then deviceId, positionally.
 */
fun adapt(accountRegCodeStatusRequest: AccountRegCodeStatusRequest): AccountRegCodeStatusRequestDto {
    return AccountRegCodeStatusRequestDto(
            accountRegCodeStatusRequest.regCode,
            accountRegCodeStatusRequest.deviceId
    )
}

/**
 * Wraps the single regCode value.
 */
internal fun adapt(validateRegCodeRequest: ValidateRegCodeRequest): ValidateRegCodeDto {
    return ValidateRegCodeDto(
            validateRegCodeRequest.regCode
    )
}

/**
 * Same two fields in the same order as the adaptV2 for AccountRegCodeJwtRequestV2, only targeting
 * the older DTO type.
 */
@DeprecatedInfo(since = "2.10.0", forRemoval = true)
fun adapt(accountRegCodeJwtRequest: AccountRegCodeJwtRequest): AccountRegCodeJwtDto {
    return AccountRegCodeJwtDto(
            accountRegCodeJwtRequest.regCode,
            accountRegCodeJwtRequest.deviceId
    )
}

/**
 * Eight positional values, email through referrerUrl; the order must match CreateMagicLinkDto's
 * constructor.
 */
internal fun adapt(magicLinkRequest: CreateMagicLinkRequest): CreateMagicLinkDto {
    return CreateMagicLinkDto(
            magicLinkRequest.email,
            magicLinkRequest.clientId,
            magicLinkRequest.codeChallenge,
            magicLinkRequest.redirectUrl,
            magicLinkRequest.state,
            magicLinkRequest.recaptchaToken,
            magicLinkRequest.xid,
            magicLinkRequest.referrerUrl
    )
}

/**
 * Reshapes the flat request: state and loginType are grouped into the nested
 * SetAccountRegCodeStatusDto.Status, which sits between the two screen versions.
 */
internal fun adapt(setAccountRegCodeStatusRequest: SetAccountRegCodeStatusRequest): SetAccountRegCodeStatusDto {
    // secondScreenVersion is the first argument and firstScreenVersion the last, so keep this
    // order when editing either constructor.
    return SetAccountRegCodeStatusDto(
            setAccountRegCodeStatusRequest.secondScreenVersion,
            SetAccountRegCodeStatusDto.Status(
                    setAccountRegCodeStatusRequest.state,
                    setAccountRegCodeStatusRequest.loginType
            ),
            setAccountRegCodeStatusRequest.firstScreenVersion
    )
}

/**
 * Copies the request's fi value into the DTO's fi parameter and nothing else.
 */
fun adapt(profileFlagRequest: ProfileFlagRequest): CreateFlagDto {
    return CreateFlagDto(
            fi = profileFlagRequest.fi
    )
}

/**
 * deviceCode, grantType and codeVerifier are passed positionally in that order.
 */
internal fun adapt(getMagicLinkTokensRequest: GetMagicLinkTokensRequest): GetMagicLinkTokensDto {
    return GetMagicLinkTokensDto(
        getMagicLinkTokensRequest.deviceCode,
        getMagicLinkTokensRequest.grantType,
        getMagicLinkTokensRequest.codeVerifier
    )
}

/**
 * Only isRegister is carried over.
 */
internal fun adapt(loginRegCodeRequest: LoginRegCodeRequest): LoginRegCodeDto {
    return LoginRegCodeDto(
            loginRegCodeRequest.isRegister
    )
}

/**
 * Only stationId is carried over, by name.
 */
internal fun adapt(sendVerificationEmailRequest: SendVerificationEmailRequest) : SendVerificationEmailDto {
    return SendVerificationEmailDto(
            stationId = sendVerificationEmailRequest.stationId
    )
}

/**
 * All four values are named, so a parameter reorder in LinkAccountDto cannot swap email and
 * password.
 */
internal fun adapt(linkAccountRequest: LinkAccountRequest) : LinkAccountDto {
    return LinkAccountDto(
            email = linkAccountRequest.email,
            password = linkAccountRequest.password,
            googleToken = linkAccountRequest.googleToken,
            facebookToken = linkAccountRequest.facebookToken
    )
}

/**
 * No password is passed here, unlike linking: email, googleToken, then facebookToken,
 * positionally.
 */
internal fun adapt(unlinkAccountRequest: UnlinkAccountRequest) : UnlinkAccountDto {
    return UnlinkAccountDto(
            unlinkAccountRequest.email,
            unlinkAccountRequest.googleToken,
            unlinkAccountRequest.facebookToken
    )
}

/**
 * accountInfo and sessionIds are passed positionally in that order.
 */
fun adapt(deleteSessionRequest: DeleteSessionRequest): DeleteSessionDto {
    return DeleteSessionDto(
        deleteSessionRequest.accountInfo,
        deleteSessionRequest.sessionIds
    )
}

// bookmarks
fun adapt(bookmark: CreateBookmarkResponse): BookmarkEntity {

    // Converts the response into its stored form. uid becomes a String, bookmarkTime is rounded to
    // an Int, and each of the four list fields is joined into one string with joinToString's
    // default ", " separator; a null list or time stays null. Example: 12.5f rounds to 13 and
    // 12.4f to 12, and platforms ["android", "tv"] is stored as "android, tv". A NaN time makes
    // roundToInt throw IllegalArgumentException.
    return BookmarkEntity(
            uid = bookmark.uid.toString(),
            id = bookmark.id,
            videoTitle = bookmark.videoTitle,
            showCode = bookmark.showCode,
            showTitle = bookmark.showTitle,
            bookmarkTime = bookmark.bookmarkTime?.roundToInt(),
            videoType = bookmark.videoType,
            season = bookmark.season,
            episodeNumber = bookmark.episodeNumber,
            percentWatched = bookmark.percentWatched,
            watched = bookmark.watched,
            userAgents = bookmark.userAgents?.joinToString(),
            ipAddresses = bookmark.ipAddresses?.joinToString(),
            deviceIds = bookmark.deviceIds?.joinToString(),
            platforms = bookmark.platforms?.joinToString(),
            modified = bookmark.modified,
            bookmarkUpdated = bookmark.bookmarkUpdated,
            pubTimestamp = bookmark.pubTimestamp,
            created = bookmark.created
    )
}

/**
 * Inverse of the bookmark mapping above. The Int time becomes a Float, so 13 reads back as 13.0f
 * and any fraction rounded away on the way in is not restored. Each stored string is split on
 * commas, with the regex also consuming surrounding whitespace, so "android, tv" returns
 * ["android", "tv"].
 */
fun adapt(entity: BookmarkEntity): CreateBookmarkResponse =
        CreateBookmarkResponse(
                id = entity.id,
                uid = entity.uid,
                videoTitle = entity.videoTitle,
                showCode = entity.showCode,
                showTitle = entity.showTitle,
                bookmarkTime = entity.bookmarkTime?.toFloat(),
                videoType = entity.videoType,
                season = entity.season,
                episodeNumber = entity.episodeNumber,
                percentWatched = entity.percentWatched,
                watched = entity.watched,
                userAgents = entity.userAgents?.split("\\s*,\\s*".toRegex()),
                ipAddresses = entity.ipAddresses?.split("\\s*,\\s*".toRegex()),
                deviceIds = entity.deviceIds?.split("\\s*,\\s*".toRegex()),
                platforms = entity.platforms?.split("\\s*,\\s*".toRegex()),
                modified = entity.modified,
                bookmarkUpdated = entity.bookmarkUpdated,
                pubTimestamp = entity.pubTimestamp,
                created = entity.created
        )

// favorites
fun adapt(favorite: Favorite): FavoriteEntity {
    // favoriteId is converted to a String for storage; every other field is copied by name
    // unchanged.
    return FavoriteEntity(
            id = favorite.id,
            favoriteId = favorite.favoriteId.toString(),
            favoriteType = favorite.favoriteType,
            userId = favorite.userId,
            created = favorite.created,
            isDeleted = favorite.isDeleted
    )
}

/**
 * Reverse of the previous mapping; the stored favoriteId String is passed back as it is, with no
 * parsing back to the value that was converted.
 */
fun adapt(entity: FavoriteEntity): Favorite {
    return Favorite(
            id = entity.id,
            favoriteId = entity.favoriteId,
            favoriteType = entity.favoriteType,
            userId = entity.userId,
            created = entity.created,
            isDeleted = entity.isDeleted
    )
}

/**
 * Turns the preferences map into one PreferencesDto per entry, key first and value second, in the
 * map's iteration order; an empty map yields an empty list.
 */
internal fun adapt(request: SetPreferencesRequest): List<PreferencesDto> {

    val pref = mutableListOf<PreferencesDto>()

    // Iterating entries keeps each key with its own value, and since a map holds no duplicate
    // keys, no two DTOs in the result share a key.
    for (entry in request.preferences.entries) {
        pref.add(PreferencesDto(entry.key, entry.value))
    }

    return pref
}

/**
 * Same loop as the SetPreferencesRequest overload, applied to this request's preferences map; both
 * return List<PreferencesDto>, so either request produces the same payload type.
 */
internal fun adapt(request: SetRaptorUserPreferencesRequest): List<PreferencesDto> {
    val pref = mutableListOf<PreferencesDto>()

    for (entry in request.preferences.entries) {
        pref.add(PreferencesDto(entry.key, entry.value))
    }

    return pref
}

/**
 * Wraps the single xid value by name.
 */
internal fun adapt(xidRequest: XIDRequest) : XIDDto {
    return XIDDto(
            xid = xidRequest.xid
    )
}

/**
 * The request's two fetch flags are renamed on the way to the DTO's getLR and getTD parameters; id
 * and enabled pass through under their own names.
 */
internal fun adapt(graphRequest: GraphRequest) : GraphDto {
    return GraphDto(
            id = graphRequest.id,
            getLR = graphRequest.fetchLiveRampEnvelope,
            getTD = graphRequest.fetchTradeDeskToken,
            enabled = graphRequest.enabled
    )
}

/**
 * Builds a nested event: origin and scheme at the top, then PyxisData, which combines device facts
 * read from Build at call time with request values, and inside it a Boi grouping six identifiers.
 * The xid is written twice, once in PyxisData and once in Boi. If Build.MODEL contains
 * AMAZON_FIRE_TV_MODEL in any letter case, os is FIRE_OS, otherwise ANDROID_OS.
 */
internal fun adapt (xidEventRequest: XIDEventRequest): XIDEventDto {
    // deviceType prefers the request's own value, and only a null one falls back to the same model
    // test choosing FIRE_TV or ANDROID. Example: a non-null deviceType is kept even on a matching
    // model, while a null one on a model without the constant becomes
    // Enum.Platform.ANDROID.toString(). The os field, by contrast, is always derived from the
    // model.
    return XIDEventDto(
            origin = xidEventRequest.origin,
            scheme = xidEventRequest.scheme,
            data = PyxisData(
                    deviceModel = Build.MODEL,
                    os = if (Build.MODEL?.contains(AMAZON_FIRE_TV_MODEL, ignoreCase = true) == true)
                        Enum.OperatingSystem.FIRE_OS.toString()
                    else
                        Enum.OperatingSystem.ANDROID_OS.toString(),
                    osVersion = Build.VERSION.RELEASE,
                    deviceMake = Build.MANUFACTURER,
                    eventType = xidEventRequest.eventType,
                    xid = xidEventRequest.xid,
                    originBu = xidEventRequest.originBu,
                    boi = Boi(
                            dcgProfileId = xidEventRequest.dcgProfileId,
                            segmentAnonymousId = xidEventRequest.segmentAnonymousId,
                            advertisingId = xidEventRequest.advertisingId,
                            xid = xidEventRequest.xid,
                            manufacturerId = xidEventRequest.manufacturerId,
                            lastKnownProfileId = xidEventRequest.lastKnownProfileId,
                    ),
                    usPrivacy = xidEventRequest.usPrivacy,
                    deviceType = xidEventRequest.deviceType
                            ?: if (Build.MODEL?.contains(AMAZON_FIRE_TV_MODEL, ignoreCase = true) == true
                            ) Enum.Platform.FIRE_TV.toString()
                            else Enum.Platform.ANDROID.toString()
                    )
            )
    }

/**
 * entityId and progress are passed by name.
 */
internal fun adapt(updateWatchTrackerRequest: UpdateWatchTrackerRequest): UpdateWatchTrackerDto {
    return UpdateWatchTrackerDto(
        entityId = updateWatchTrackerRequest.entityId,
        progress = updateWatchTrackerRequest.progress
    )
}

/**
 * Passes the favorites value straight into the DTO.
 */
internal fun adapt(updateSportsFavoritesRequest: UpdateSportsFavoritesRequest): UpdateSportsFavoritesDto {
    return UpdateSportsFavoritesDto(
        updateSportsFavoritesRequest.favorites
    )
}
/**
 * Passes favorites through positionally, as the sports version does.
 */
internal fun adapt(updateRaptorFavoritesRequest: UpdateRaptorFavoritesRequest): UpdateRaptorFavoritesDto {
    return UpdateRaptorFavoritesDto(
        updateRaptorFavoritesRequest.favorites,
    )
}
/**
 * Fills DeleteRaptorFavoritesDto from the request's favoriteId, the same DTO the RaptorFavorites
 * overload fills from its entity property.
 */
fun adapt(deleteRaptorFavorite: DeleteRaptorFavoritesRequest): DeleteRaptorFavoritesDto {
    return DeleteRaptorFavoritesDto(
        deleteRaptorFavorite.favoriteId
    )
}
