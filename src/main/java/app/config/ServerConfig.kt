package app.config

/**
 * The provider's server. The system property bjnet.baseUrl points the app at another one; the
 * default is this machine.
 */
object ServerConfig {
    const val PROPERTY = "bjnet.baseUrl"

    @JvmStatic
    fun baseUrl(): String = System.getProperty(PROPERTY, "http://127.0.0.1:8080/")
}
