package app.ext

/** One click as Modifier.countClickable (ModifierExtensionsKt.kt) records it: the time it came, in epoch milliseconds (written from that caller). */
internal class CollectionItemModel(val timestamp: Long)
