/*
 * Holds a Context and an ActionHandler factory, and exposes the application context, a cast to
 * Application, and auth resolution for any given context.
 */
package app.di

import android.app.Application
import android.content.Context
import auth.ActionHandler

internal class ContextBridge(
  private val context: Context,
  private val provideAuth: (Context) -> ActionHandler,
) {

  fun asApplication(context: Context) =
    context as Application

  fun getApplicationContext(): Context =
    context.applicationContext

  fun resolveAuth(context: Context) =
    provideAuth(context)
}
