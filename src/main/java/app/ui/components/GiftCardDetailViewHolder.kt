package app.ui.components

import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.ui.adapter.ComponentViewHolder
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.st8.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import logging.Tracer

/**
 * The recipient's name, email and message for a gift card. The fields show the shared gift card
 * options and write every edit back to them.
 */
class GiftCardDetailViewHolder(
    view: View,
    private val giftCardOptionsFlowState: MutableStateFlow<GiftCardOptions>
) : ComponentViewHolder<GiftCardDetailComponent>(view) {

    /**
     * Found eagerly, not lazily, because the listeners in init need them right away.
     */
    private val recipientName: EditText = view.findViewById(R.id.edit_gift_card_recipient_name)
    private val recipientEmail: EditText = view.findViewById(R.id.edit_gift_card_recipient_email)
    private val message: EditText = view.findViewById(R.id.edit_gift_card_message)

    init {
        Tracer.traceConstructor()
        // Listeners are added once here; adding them in bind would stack one per bind.
        recipientName.doAfterTextChanged { text -> giftCardOptionsFlowState.update { it.copy(recipientName = text.toString()) } }
        recipientEmail.doAfterTextChanged { text -> giftCardOptionsFlowState.update { it.copy(recipientEmail = text.toString()) } }
        message.doAfterTextChanged { text -> giftCardOptionsFlowState.update { it.copy(message = text.toString()) } }
    }

    override fun bind(previous: GiftCardDetailComponent?, current: GiftCardDetailComponent) {
        Tracer.traceMethod()
        // The shared state is the source here. A setText below fires the listeners, which write
        // that same text back into the state.
        val options = giftCardOptionsFlowState.value
        // Setting equal text would move the cursor, so only differing text is replaced.
        if (recipientName.text.toString() != options.recipientName) recipientName.setText(options.recipientName)
        if (recipientEmail.text.toString() != options.recipientEmail) recipientEmail.setText(options.recipientEmail)
        if (message.text.toString() != options.message) message.setText(options.message)
    }
}
