/*
 * Creates a view from its fully qualified class name through reflection, trying the (Context,
 * AttributeSet) constructor first and then (Context). Five listed reflection failures are printed
 * and turn into a null result, and any other exception propagates to the caller.
 */
package app.viewinflater

import android.content.Context
import android.util.AttributeSet
import android.view.View
import io.github.inflationx.viewpump.FallbackViewCreator
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

internal class ReflectiveViewFactory : FallbackViewCreator {
	override fun onCreateView(parent: View?, name: String,
							  context: Context, attrs: AttributeSet?): View? {
		try {
			// A class that is not a View makes asSubclass throw ClassCastException. That type is
			// not in the handled list, so it is rethrown.
			val viewClass: Class<out View> = Class.forName(name).asSubclass(View::class.java)
			var constructor: Constructor<out View>
			var signature: Array<out Any?>
			// prefer the (Context, AttributeSet) constructor, fall back to (Context)
			try {
				constructor = viewClass.getConstructor(*CONSTRUCTOR_SIGNATURE_2)
				signature = arrayOf(context, attrs)
			} catch (e: NoSuchMethodException) {
				// A view with neither public constructor throws NoSuchMethodException here, which
				// ends in null.
				constructor = viewClass.getConstructor(*CONSTRUCTOR_SIGNATURE_1)
				signature = arrayOf(context)
			}

			constructor.setAccessible(true)

			return constructor.newInstance(*signature)
		} catch (e: Exception) {
			// InvocationTargetException wraps exceptions thrown inside the view's own constructor,
			// so those also produce null instead of failing inflation.
			when (e) {
				is ClassNotFoundException -> e.printStackTrace()
				is NoSuchMethodException -> e.printStackTrace()
				is IllegalAccessException -> e.printStackTrace()
				is InstantiationException -> e.printStackTrace()
				is InvocationTargetException -> e.printStackTrace()
				else -> throw e
			}
			return null
		}
	}

	companion object {
		private val CONSTRUCTOR_SIGNATURE_1 = arrayOf<Class<out Any>>(Context::class.java)
		private val CONSTRUCTOR_SIGNATURE_2 = arrayOf<Class<out Any>>(Context::class.java,
			AttributeSet::class.java)
	}
}
