/*
 * Finds the current process name. On API 28 and above it comes from Application; otherwise it
 * comes from reflection on ActivityThread, then from scanning running processes for this pid.
 */
package com.privoza.delta.extensions

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

fun Context.getProcessName(): String? {
	return when {
		Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
			Application.getProcessName()
		}
		else -> {
			getProcessNameBelow27() ?: getProcessNameUsingActivityManager(this)
		}
	}
}

@SuppressLint("PrivateApi")
private fun getProcessNameBelow27(): String? {
	// A missing ActivityThread class yields null, which sends the caller to the ActivityManager
	// scan.
	return try {
		Class.forName("android.app.ActivityThread").getDeclaredMethod("currentProcessName")
			.invoke(null) as String
	} catch (notExists: ClassNotFoundException) {
		null
	}
}

private fun getProcessNameUsingActivityManager(context: Context): String? {
	val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
	// If the list is null or no entry has this pid, the result is null.
	activityManager.runningAppProcesses?.forEach {
		if (it.pid == Process.myPid()) {
			return it.processName
		}
	}
	return null
}
