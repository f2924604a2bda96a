package app.billing7

import android.content.Context
import app.crash.CrashReporter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Utils class for Reflection API
 */
object ReflectionUtils {

    /**
     * Finds [Class] based on [className] sent.
     *
     * @return
     * the requested object or null if the class does not exist.
     */
    @JvmStatic
    fun findClass(className: String): Class<*>? {
        // Every method here returns null while CrashReporter marks this object as crashing, so
        // callers must always handle null.
        if (CrashReporter.isObjectCrashing(ReflectionUtils::class.java)) {
            return null
        }
        try {
            try {
                // Class.forName uses this class's loader and initializes the class it finds.
                // loadClass2 uses the context's loader instead.
                return Class.forName(className)
            } catch (e: ClassNotFoundException) {
                return null
            }
        } catch (t: Throwable) {
            CrashReporter.handleThrowable(t, ReflectionUtils::class.java)
        }
        return null
    }

    @JvmStatic
    fun loadClass2(context: Context, className: String): Class<*>? {
        if (CrashReporter.isObjectCrashing(ReflectionUtils::class.java)) {
            return null
        }
        try {
            try {
                val classLoader = context.classLoader
                // Unlike Class.forName, ClassLoader.loadClass does not initialize the class.
                return classLoader.loadClass(className)
            } catch (e: ClassNotFoundException) {
                return null
            }
        } catch (t: Throwable) {
            CrashReporter.handleThrowable(t, ReflectionUtils::class.java)
        }
        return null
    }


    /**
     * Find [Method] based on the method name and parameters sent.
     *
     * @param clazz the class to be searched for the methods.
     * @param methodName is the name of the method to be searched.
     * @param args is the array of parameter types for the method.
     *
     * @return
     * the requested object or null if the method does not exist.
     */
    @JvmStatic
    fun findDeclaredMethod(
      clazz: Class<*>,
      methodName: String,
      vararg args: Class<*>): Method? {
        if (CrashReporter.isObjectCrashing(ReflectionUtils::class.java)) {
            return null
        }
        try {
            try {
                // Finds methods of any visibility, but only those declared on clazz itself, not
                // inherited ones.
                return clazz.getDeclaredMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                return null
            }
        } catch (t: Throwable) {
            CrashReporter.handleThrowable(t, ReflectionUtils::class.java)
        }
        return null
    }

    @JvmStatic
    fun findPublicMethod(
      clazz: Class<*>,
      methodName: String,
      vararg args: Class<*>): Method? {
        if (CrashReporter.isObjectCrashing(ReflectionUtils::class.java)) {
            return null
        }
        try {
            try {
                // Finds only public methods, including inherited ones.
                return clazz.getMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                return null
            }
        } catch (t: Throwable) {
            CrashReporter.handleThrowable(t, ReflectionUtils::class.java)
        }
        return null
    }

    /**
     * Invoke the method on the [clazz]
     */
    @JvmStatic
    fun invokeMethod(
      clazz: Class<*>,
      method: Method,
      obj: Any?,
      vararg args: Any?): Any? {
        if (CrashReporter.isObjectCrashing(ReflectionUtils::class.java)) {
            return null
        }
        try {
            // A null obj is passed through for static methods. A non-null obj of the wrong type
            // throws ClassCastException, which is reported and gives null.
            val objToInvoke =
              if (obj != null) {
                clazz.cast(obj)
              } else {
                obj
              }
            try {
                // Null is returned for void methods and for swallowed access or target failures
                // alike, so null does not mean failure.
                return method.invoke(objToInvoke, *args)
            } catch (e: IllegalAccessException) { /* do nothing */
            } catch (e: InvocationTargetException) { /* do nothing */
            }
            return null
        } catch (t: Throwable) {
            CrashReporter.handleThrowable(t, ReflectionUtils::class.java)
        }
        return null
    }
}
