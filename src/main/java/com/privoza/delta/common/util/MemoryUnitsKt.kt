package com.privoza.delta.common.util
