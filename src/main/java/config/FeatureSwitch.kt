package config

/** Build-time switches of the home screen. */
object FeatureSwitch {
    /** The first-run guide that points at the add tile. */
    @JvmStatic
    fun showAddAppGuide() = true

    /** Installs go through the system installer instead of the sandbox engine. */
    @JvmStatic
    fun useSystemInstall() = false
}
