package app.util

// Stateless singleton.
object DefaultInstance
