package app.cache.lazy

import r0.t_2

// Shared holder for an optional set; its default value is null.
val sharedSet = t_2.d<Set<*>?> { null }
