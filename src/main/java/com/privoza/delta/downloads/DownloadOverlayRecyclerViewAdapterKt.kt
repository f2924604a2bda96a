package com.privoza.delta.downloads
