package com.privoza.delta.common.googlesignin
