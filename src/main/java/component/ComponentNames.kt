/*
 * Builds a readable class name for several component kinds and falls back to the Java class name.
 * Component names are qualified with their package only when needed.
 */
package component

import android.content.ComponentName
import activity.Activities
import content.ChannelItemMapper
import content.Content

internal fun describeComponent(component: Any): String {
    return when (component) {
        is Activities.Component -> component.componentName?.toFullClassName() ?: "Unknown"
        is Content.Item -> component.className
        is ChannelItemMapper.ChannelItem -> component.className
        is String -> component
        else -> component.javaClass.canonicalName ?: component.javaClass.simpleName
    }
}

/**
 * Example: package a.b with class Main gives a.b.Main. A class such as x.Main is returned
 * unchanged because it already contains a dot.
 */
internal fun ComponentName.toFullClassName(): String {
    return when {
        packageName.isEmpty() -> className
        className.startsWith("$packageName.") -> className
        className.contains('.') -> className
        else -> "$packageName.$className"
    }
}
