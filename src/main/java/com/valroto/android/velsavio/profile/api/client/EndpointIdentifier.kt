/*
 * Gives each endpoint constant a fixed request name; because toString is overridden, string
 * templates and logging print that name, while name and valueOf still use the constant identifier.
 */
package com.valroto.android.velsavio.profile.api.client

/**
 * Unique identifiers for the profile API endpoints. [toString] returns the request name.
 */
internal enum class EndpointIdentifier(private val requestName: String) {
  /**
   * Request names are PascalCase forms of the constant names, but not always word for word;
   * nothing keeps them unique, so a duplicate would make two endpoints print the same.
   */
  LOGIN(requestName = "Login"),
  LOGIN_V2(requestName = "LoginV2"),
  LOGIN_MVPD(requestName = "LoginMvpd"),
  LOGIN_MVPD_V2(requestName = "LoginMvpdV2"),
  LOGIN_REG_CODE(requestName = "LoginRegCode"),
  /**
   * The request name drops the Login prefix the constant carries, so a lookup by request name must
   * use MagicLinkCode.
   */
  LOGIN_MAGIC_LINK_CODE(requestName = "MagicLinkCode"),
  REFRESH_TOKEN(requestName = "RefreshToken"),
  EXCHANGE_TOKEN(requestName = "ExchangeToken"),
  SPORTS_FAVORITES(requestName = "SportsFavorites"),
  REGISTER(requestName = "Register"),
  REGISTER_V2(requestName = "RegisterV2"),
  RESET(requestName = "Reset"),
  RESET_V2(requestName = "ResetV2"),
  UPDATE(requestName = "Update"),
  LOGOUT(requestName = "Logout"),
  LOGOUT_V2(requestName = "LogoutV2"),
  RAPTOR_LOGOUT_V2(requestName = "RaptorLogoutV2"),
  QR_CODE_GENERATOR(requestName = "QrCodeGenerator"),
  CREATE_BOOKMARK(requestName = "CreateBookmark"),
  GET_BOOKMARKS(requestName = "GetBookmarks"),
  CREATE_RAPTOR_BOOKMARK(requestName = "CreateRaptorBookmark"),
  GET_RAPTOR_BOOKMARKS(requestName = "GetRaptorBookmarks"),
  CREATE_FAVORITE(requestName = "CreateFavorite"),
  GET_FAVORITES(requestName = "GetFavorites"),
  GET_RAPTOR_FAVORITES(requestName = "GetRaptorFavorites"),
  DELETE_FAVORITE(requestName = "DeleteFavorite"),
  DELETE_RAPTOR_FAVORITE(requestName = "DeleteRaptorFavorite"),
  CREATE_CONSOLIDATED_FAVORITE(requestName = "CreateConsolidatedFavorite"),
  GET_CONSOLIDATED_FAVORITES(requestName = "GetConsolidatedFavorites"),
  DELETE_CONSOLIDATED_FAVORITE(requestName = "DeleteConsolidatedFavorite"),
  GET_RAPTOR_USER_PREFERENCES(requestName = "GetRaptorUserPreferences"),
  SET_RAPTOR_USER_PREFERENCES(requestName = "SetRaptorUserPreferences"),
  DELETE_RAPTOR_USER_PREFERENCES(requestName = "DeleteRaptorUserPreferences"),
  GET_WATCH_TRACKER(requestName = "GetWatchTracker"),
  UPDATE_WATCH_TRACKER(requestName = "UpdateWatchTracker"),
  ACCOUNT_REG_CODE(requestName = "AccountRegCode"),
  ACCOUNT_REG_CODE_V2(requestName = "AccountRegCodeV2"),
  VALIDATE_REG_CODE(requestName = "ValidateRegCode"),
  ACCOUNT_REG_CODE_STATUS(requestName = "AccountRegCodeStatus"),
  SET_ACCOUNT_REG_CODE_STATUS(requestName = "SetAccountRegCodeStatus"),
  CHECK_USER_SESSION(requestName = "CheckUserSession"),
  EMAIL_STATUS(requestName = "EmailStatus"),
  EMAIL_SEND(requestName = "EmailSend"),
  LINK(requestName = "Link"),
  LINK_V2(requestName = "LinkV2"),
  UNLINK(requestName = "Unlink"),
  UNLINK_V2(requestName = "UnlinkV2"),
  UPDATED_JWT(requestName = "UpdatedJwt"),
  UPDATED_JWT_V2(requestName = "UpdatedJwtV2"),
  UPDATE_DELETE(requestName = "UpdateDelete"),
  DELETE_SESSION(requestName = "DeleteSession"),
  PREFERENCES(requestName = "Preferences"),
  /**
   * Unlike most entries, the name keeps the constant's all-capital form: XID, and XIDEvent below,
   * not Xid.
   */
  XID(requestName = "XID"),
  XID_EVENT(requestName = "XIDEvent"),
  GRAPH(requestName = "Graph"),
  /**
   * The semicolon ends the entry list, so a new entry goes before it or the semicolon moves;
   * reordering entries also changes their ordinal values.
   */
  CENTRALIZED_TOKEN(requestName = "CentralizedToken");

  /**
   * valueOf does not accept these names: valueOf("Login") throws IllegalArgumentException because
   * only "LOGIN" matches, so mapping a request name back means searching entries for a matching
   * toString.
   */
  override fun toString() = requestName
}
