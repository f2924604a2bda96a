/*
 * Static providers that resolve the build flavor from a string resource and supply a new Gson and
 * the application's default SharedPreferences.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.env.Environment2
import com.google.gson.Gson
import androidx.preference.PreferenceManager
import hi.StringResources

internal abstract class AppProviders {

  internal companion object {

    @JvmStatic
    fun getFlavor(context: Context): Environment2 {
      val flavor = context.getString(StringResources.build_flavor)
      // Throws NoSuchElementException when no Environment2 value equals the flavor string.
      return Environment2.values().first { it.value == flavor }
    }

    @JvmStatic
    fun getGson(): Gson =
      Gson()

    @JvmStatic
    fun getSharedPreferences(app: Application): SharedPreferences =
      PreferenceManager.getDefaultSharedPreferences(app)
  }
}
