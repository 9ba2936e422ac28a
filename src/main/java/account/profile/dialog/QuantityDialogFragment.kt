/*
 * Shows a dialog with one row for each quantity from 1 to a maximum, marks the row matching the
 * current quantity, and when a row is tapped passes its text to the registered callback and then
 * dismisses the dialog. newInstance stores both values as arguments, and lazy properties read them
 * back once they are first used. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package account.profile.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caldano.st8.R
import components.QuantityItem
import app.ui.components.QuantityViewHolder
import com.caldano.st8.databinding.DialogQuantityBinding
import logging.Tracer
import app.ui.adapter.Component
import app.ui.adapter.ComponentAdapter
import app.ui.adapter.ComponentFactory
import app.ui.adapter.ComponentViewHolder
import app.util.withArgs

class QuantityDialogFragment : BaseWidthDialogFragment() {
    companion object {
        /**
         * maxQuantity may be null; the reader below falls back to 7 whenever the arguments hold no
         * int under its key.
         */
        fun newInstance(quantity: String, maxQuantity: Int? = null): QuantityDialogFragment {
            Tracer.enter { "quantity=$quantity, maxQuantity=$maxQuantity" }
            return QuantityDialogFragment().withArgs(
                "QUANTITY_KEY" to quantity,
                "MAX_QUANTITY_KEY" to maxQuantity
            )
        }
    }
    /**
     * Falls back to "0" when no string is stored; since rows start at 1, no row is then marked as
     * current.
     */
    private val quantity: String by lazy {
        requireArguments().getString("QUANTITY_KEY") ?: "0"
    }
    /**
     * Example: a value of 5 gives rows "1" through "5", and the fallback of 7 gives seven rows.
     */
    private val maxQuantity: Int by lazy {
        requireArguments().getInt("MAX_QUANTITY_KEY", 7)
    }
    /**
     * When no callback is set, tapping a row only dismisses the dialog.
     */
    var onQuantitySelected: ((String) -> Unit)? = null

    /**
     * Sets the callback that receives the tapped quantity.
     */
    @JvmName("listenForQuantity")
    fun setOnQuantitySelected(listener: (String) -> Unit) {
        onQuantitySelected = listener
    }
    /**
     * Every view type is given a QuantityViewHolder, so the list holds only quantity rows.
     */
    private val adapterFactory: ComponentFactory by lazy {
        object : ComponentFactory {
            init {
                Tracer.created()
            }
            override fun createViewHolder(
                viewType: Int,
                view: View
            ): ComponentViewHolder<out Component> {
                Tracer.enter()
                return QuantityViewHolder(view)
            }
        }
    }
    private val adapter: ComponentAdapter by lazy {
        ComponentAdapter(adapterFactory)
    }
    private var binding: DialogQuantityBinding? = null
    init {
        Tracer.created()
    }
    /**
     * The !! throws if this is called outside the view's lifetime, that is before onCreateView or
     * after onDestroyView.
     */
    private fun getBinding(): DialogQuantityBinding = binding!!


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tracer.enter()
        super.onViewCreated(view, savedInstanceState)
        getBinding().recyclerView.adapter = adapter
        getBinding().titleText.text = getString(R.string.quantity)
        // Example: with quantity "3" and maxQuantity 7, seven items "1".."7" are built and only
        // "3" is flagged as current; the match compares strings, so "03" marks nothing.
        adapter.submitList((1..maxQuantity).map { 
            Tracer.verbose { "map: quantity Int=$it" }
            "$it".let { quantity ->
                QuantityItem(quantity, quantity == this@QuantityDialogFragment.quantity) {
                    Tracer.verbose { "qty=$it" }
                    onQuantitySelected?.invoke(it)
                    dismiss()
                }
            }
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Tracer.enter()
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        binding = DialogQuantityBinding.inflate(inflater, container, false)
        return getBinding().root
    }


    override fun onDestroyView() {
        Tracer.enter()
        super.onDestroyView()
        // Releasing the binding lets the destroyed view be collected; any later getBinding call
        // then throws.
        binding = null
    }
}
