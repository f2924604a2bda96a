package com.privoza.delta.profile.error
