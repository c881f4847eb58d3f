package app.home2

/**
 * Links three anchors of the element to the parent and wraps its content.
 */
object ConstrainWrapContent : (i2.b_2) -> Unit {
    /**
     * Three anchors are linked to parent anchors with zero margin; the content then wraps.
     */
    override fun invoke(constrainAs: i2.b_2) {
        val parent = constrainAs.c
        e8.b_2.l(constrainAs.e, parent.d, 0.0f, 6)
        e8.b_2.l(constrainAs.g, parent.f, 0.0f, 6)
        ed.g_2.z(constrainAs.f, parent.e, 0.0f, 6)
        constrainAs.b(i2.l("wrap"))
    }
}
