/*
 * Shows one line of text in a full-width dialog with a transparent background. The companion show
 * puts the text in the arguments under a private key and adds the dialog by tag. onViewCreated
 * then reads the text lazily and writes it into the binding, or dismisses at once when the key is
 * missing. The binding is set in onCreateView and cleared in onDestroyView.
 */
package account.profile.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.caldano.st8.databinding.SimpleInfoIconBinding
import logging.Tracer.trace
import logging.Tracer.traceInit
import app.util.withArgs

class SimpleInfoIconDialog : DialogFragment() {
    private var _binding: SimpleInfoIconBinding? = null
    private val binding get() = _binding!!

    init {
        traceInit()
    }

    override fun onStart() {
        trace()
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window exists by onStart, so setting the layout here makes the dialog span the
        // width, with its height following the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trace()
        super.onViewCreated(view, savedInstanceState)
        // Set the text if provided, otherwise dismiss
        textArg?.let { binding.infoText.text = it } ?: run { dismiss() }
    }

    // Message text from the arguments
    private val textArg: String? by lazy { requireArguments().getString(ARG_STRING_TEXT) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        trace()

        _binding = SimpleInfoIconBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        trace()
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * show writes this key and textArg reads it; if the two ever differ, every dialog
         * dismisses itself at once.
         */
        private const val ARG_STRING_TEXT = "args_string_text"

        // Shows the dialog with the given message text
        fun show(textMessage: String, fragmentManager: FragmentManager) {
            trace { "textMessage: $textMessage" }
            // Each call adds a new fragment; the tag only names it in the FragmentManager and does
            // not stop duplicates.
            SimpleInfoIconDialog()
                .withArgs(ARG_STRING_TEXT to textMessage)
                .show(fragmentManager, "SimpleInfoIconDialogFragment")
        }
    }
}
