package com.privoza.delta.autoplay
