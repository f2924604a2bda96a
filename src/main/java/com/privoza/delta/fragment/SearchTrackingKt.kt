package com.privoza.delta.fragment
