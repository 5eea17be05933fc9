/*
 * Describes a zk4 node by an interaction source, a checked flag and an animation spec. f creates a
 * node holding these values plus two NaN fields, and g copies fresh values onto an existing node.
 * equals and hashCode cover the same three values, so equal elements hash alike.
 */
package unnamed

internal class ThumbElement(
    private val interactionSource: xu2,
    private val checked: Boolean,
    private val animationSpec: s74,
) : qs2<zk4>() {
    override fun f(): zk4 {
        return zk4().apply {
            this.k0 = this@ThumbElement.interactionSource
            this.l0 = this@ThumbElement.checked
            this.m0 = this@ThumbElement.animationSpec
            this.q0 = Float.NaN
            this.r0 = Float.NaN
        }
    }

    override fun g(node: zk4) {
        node.k0 = interactionSource
        // op5.b runs only when checked actually changes, and it runs before the new value is
        // stored.
        if (node.l0 != checked) {
            op5.b(node)
        }
        node.l0 = checked
        node.m0 = animationSpec
        // p0 and o0 are each filled once, from r0 and q0 respectively, and only after those hold a
        // non-NaN value; the NaN set in f leaves them null.
        if (node.p0 == null) {
            val offsetValue = node.r0
            if (!java.lang.Float.isNaN(offsetValue)) {
                node.p0 = mq0.a(offsetValue)
            }
        }
        if (node.o0 == null) {
            val offsetValue2 = node.q0
            if (!java.lang.Float.isNaN(offsetValue2)) {
                node.o0 = mq0.a(offsetValue2)
            }
        }
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is ThumbElement) {
            return false
        }
        return interactionSource == obj.interactionSource && 
               checked == obj.checked && 
               animationSpec == obj.animationSpec
    }

    override fun hashCode(): Int {
        return (interactionSource.hashCode() * 31 + checked.hashCode()) * 31 + animationSpec.hashCode()
    }

    override fun toString(): String {
        return "ThumbElement(interactionSource=" + interactionSource + ", checked=" + checked + ", animationSpec=" + animationSpec + ')'
    }
}
