package com.valroto.android.velsavio.profile.api.client

import com.google.gson.reflect.TypeToken

// Captures the generic map type of a form-encoded payload.
internal class FormUrlEncodedPayloadType :
    TypeToken<Map<String, Any>?>()
