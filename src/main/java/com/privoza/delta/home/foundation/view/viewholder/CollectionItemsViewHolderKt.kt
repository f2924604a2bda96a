package com.privoza.delta.home.foundation.view.viewholder
