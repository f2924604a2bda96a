package com.privoza.delta.watch.ui.app.mpf
