/*
 * Adapter component for the membership cancellation policy that carries only styling data:
 * padding, background and text colours, and a text style, each with a default.
 */
package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import app.ui.rows.ColorSpec
import com.caldano.st8.R
import logging.Tracer

@ComponentLayout(layoutId = R.layout.component_membership_cancellation_policy)
data class MembershipCancellationPolicyComponent(
    override val id: String,
    val verticalPadding: Int = 0,
    val verticalPaddingBottom: Int = -1,
    val horizontalPadding: Int = 16,
    val horizontalPaddingEnd: Int = -1,
    val backgroundColorId: ColorSpec = ColorSpec.Resource(R.color.space_gray),
    val textColorId: ColorSpec = ColorSpec.Resource(android.R.color.black),
    val textStyle: Int = R.style.Body2,
) : Component {
    init {
        Tracer.traceInit()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // This uses data-class equality, so every constructor property, id included, must match; a
        // cast to another type gives null, which never equals this, so the result is false.
        return (otherComponent as? MembershipCancellationPolicyComponent) == this
    }
}
