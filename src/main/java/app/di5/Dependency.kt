package app.di5

/**
 * A dependency a screen holds as a Supplier (AccountBottomScreenMembersInjector sets these fields
 * from Suppliers).
 */
typealias Dependency = Supplier<*>
