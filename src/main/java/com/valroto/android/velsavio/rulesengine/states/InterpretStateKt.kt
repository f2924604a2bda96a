package com.valroto.android.velsavio.rulesengine.states
