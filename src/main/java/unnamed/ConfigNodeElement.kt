/*
 * Carries seven settings into a gv3 node. e creates a node and assigns each setting to its own
 * field, while f hands all seven to an existing node in one R0 call. equals matches the settings
 * by value except style, which must be the same instance, and hashCode mixes the same settings.
 */
package unnamed

private class ConfigNodeElement(
        val scope: ka?,
        val colors: us0?,
        val shape: zt2?,
        val style: w23,
        val params: tv3,
        val enabled: Boolean,
        val clip: Boolean,
) : or2<gv3>() {

    override fun e(): gv3 = gv3().also {
        it.m0 = params
        it.n0 = style
        it.o0 = enabled
        it.p0 = colors
        it.q0 = shape
        it.r0 = clip
        it.s0 = scope
    }

    /**
     * R0 receives clip before enabled, which is a different order from the constructor's.
     */
    override fun f(node: gv3): Unit = node.R0(
            scope,
            colors,
            shape,
            style,
            params,
            clip,
            enabled,
    )

    override fun equals(other: Any?): Boolean = this === other ||  other is ConfigNodeElement &&
            params == other.params && style === other.style && enabled == other.enabled &&
            colors == other.colors && shape == other.shape && clip == other.clip &&
            scope == other.scope

    // The hash also keeps a slot for a fixed false flag and one for an always-absent value
    override fun hashCode() =
            31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * params.hashCode() +
                    style.hashCode()) + enabled.hashCode()) + false.hashCode()) +
                    (colors?.hashCode() ?: 0)) + (shape?.hashCode() ?: 0)) + 0) +
                    clip.hashCode()) + (scope?.hashCode() ?: 0)
}
