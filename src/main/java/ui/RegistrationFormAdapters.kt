package ui

// Adapts a RegistrationStore to the DeepLinkExternalHandler interface.
fun RegistrationStore.toAdapter(): DeepLinkExternalHandler = object : DeepLinkExternalHandler {
    // Each member forwards to the receiving store, so the adapter holds no state of its own.
    override fun register(regCode: String, path: String?) = this@toAdapter.register(regCode, path)
    override fun clear() = this@toAdapter.clear()
    override val state get() = this@toAdapter.state
}
