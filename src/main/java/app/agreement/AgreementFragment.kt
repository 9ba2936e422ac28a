/*
 * Shows one purchase agreement as HTML in a WebView and lets the user move on to signing it. The
 * agreement list arrives in the Factory's arguments bundle and is copied into the injected
 * sharedMemory in onCreateView, unless SharedMemory reports saved state, in which case the stored
 * list and currentIndex are kept. onViewCreated then builds the toolbar from that list and index
 * and loads the compiled text of sharedMemory.asyncAgreement. The sign button is set to full
 * opacity and enabled once the page finishes loading. Leaving through the toolbar's navigation
 * icon clears sharedMemory first.
 */
package app.agreement

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.TextViewCompat
import analytics.TapEvent
import analytics.EventAnalytics
import app.ui.common.SnackbarStyler
import base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.AsyncAgreement
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import com.caldano.st8.databinding.FragmentAgreementBinding
import app.reserve.LayoutDialogFragment
import javax.inject.Inject
import logging.Tracer

class AgreementFragment : BaseFragment(), HasAndroidInjector {

    init {
        Tracer.trace()
    }

    companion object Factory {

        /**
         * Stores the list as a Serializable under the same key that onCreateView reads back, so
         * the two strings must stay in step.
         */
        fun newInstance(asyncAgreementList: ArrayList<AsyncAgreement>): AgreementFragment {
            Tracer.debug()
            return AgreementFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ArgsAsyncAgreementList", asyncAgreementList)
                }
            }
        }
    }

    /**
     * Always true, so hasBackNavigation() reports back navigation for this screen.
     */
    private val hasBackNavigation = true

    private var _binding: FragmentAgreementBinding? = null

    // Only valid between onCreateView and onDestroyView
    private val binding: FragmentAgreementBinding
        get() = _binding!!

    override fun hasBackNavigation(): Boolean {
        return hasBackNavigation
    }

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>
    /**
     * Child fragments are injected from the dispatcher that Dagger supplies to this fragment.
     */
    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    @Inject
    lateinit var sharedMemory: SharedMemory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Tracer.debug()

        // When saved state exists, the list is left untouched, so a restored screen keeps its
        // currentIndex instead of being reset from the arguments.
        if (SharedMemory.isSavedStateAvailable().not()) {
            Tracer.info { "Do not load previous sharedMemory state, reassign value for sharedMemory.asyncAgreementList" }

            val args = requireArguments()
            // The class-typed getSerializable overload is only available from API 33
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            val asyncAgreementList = (
                if (Build.VERSION.SDK_INT >= 33) {
                    args.getSerializable("ArgsAsyncAgreementList", ArrayList::class.java)
                } else {
                    // Before API 33, a value of any other type becomes null through the safe cast
                    // instead of throwing.
                    args.getSerializable("ArgsAsyncAgreementList") as? ArrayList<*>
                }
            ) as List<AsyncAgreement>?
                    ?: run {
                        // A missing key or a value that is not an ArrayList falls back to an empty
                        // list, which later leaves the title without its "(x of y)" suffix.
                        Tracer.info { "asyncAgreementList is null" }
                        emptyList()
                    }
            // Assigned before the view is inflated, so onViewCreated and setupToolbar read the
            // fresh list.
            sharedMemory.asyncAgreementList = asyncAgreementList
        } else {
            Tracer.info { "Loading previous sharedMemory state. Checking for index=${sharedMemory.currentIndex}" }
        }

        _binding = FragmentAgreementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Tracer.debug()
        super.onDestroyView()
        // Releases the view hierarchy, while the fragment instance itself may live on in the back
        // stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tracer.debug { "Loading for asyncAgreement=${sharedMemory.asyncAgreement}" }
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        // The button starts half transparent and only reaches full opacity, and is enabled, in
        // onPageFinished inside loadAgreementText.
        binding.buttonSignAgreement.alpha = 0.5f
        // A tap moves on to the signature upload screen through the injected navigator.
        SnackbarStyler.setDebouncedClickListener(binding.buttonSignAgreement) {
            Tracer.info { "CLICK: buttonSignAgreement Sign Agreement Button" }
            navigator.navigate(UploadSignatureView())
        }

        loadAgreementText()
    }

    /**
     * Runs from the toolbar's navigation icon, clearing the shared agreement state before the
     * activity handles the back press.
     */
    private fun handleBackPressed() {
        Tracer.debug()
        sharedMemory.clear()
        requireActivity().onBackPressed()
    }

    @SuppressLint("ShowToast")
    private fun showError(message: String) {
        Tracer.debug { "message=$message" }
        // Anchored to snackbarAnchor with a long duration; SnackbarStyler applies the styling and
        // shows it.
        val snackbar = Snackbar
            .make(binding.snackbarAnchor, message, Snackbar.LENGTH_LONG)
        SnackbarStyler.show(snackbar)
    }

    private fun setupToolbar() {
        Tracer.debug()
        val toolbar = binding.toolbarLayout.toolbar
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        val of = requireContext().resources.getString(R.string.of)
        // currentIndex is zero-based: an index of 1 in a list of 3 gives " (2 <of> 3)", and an
        // empty list gives no suffix.
        val numOfAgreements = if (sharedMemory.asyncAgreementList.size > 0) " (${sharedMemory.currentIndex+1} $of ${sharedMemory.asyncAgreementList.size})" else ""
        val title = resources.getString(R.string.purchase_agreement_title) + numOfAgreements
        binding.toolbarLayout.titleText.text = title
        binding.toolbarLayout.helpIcon.setImageResource(R.drawable.ic_question_mark)
        TextViewCompat.setTextAppearance(binding.toolbarLayout.titleText, R.style.Subtitle1)
        binding.toolbarLayout.helpIcon.visibility = View.VISIBLE
        binding.toolbarLayout.helpIcon.setOnClickListener {
            onHelpClicked(it)
        }

        toolbar.setNavigationOnClickListener {
            onNavigationClicked(it)
        }
    }
    private fun onHelpClicked(view: View) {
        Tracer.info { "CLICK: primaryToolbarIcon" }
        showHelpDialog()
    }

    private fun onNavigationClicked(view: View) {
        Tracer.info { "CLICK: toolbar - navigator.navigateBack" }
        handleBackPressed()
    }

    private fun loadAgreementText() {
        Tracer.debug()
        // Set before loading, so the callback is in place when the HTML finishes; only then does
        // the sign button become usable.
        binding.agreementWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Tracer.debug()
                binding.buttonSignAgreement.alpha = 1.0f
                binding.buttonSignAgreement.isEnabled = true
            }
        }

        val agreementText = sharedMemory.asyncAgreement.compiledAgreementText
        if (agreementText != null) {
            // Loads the text as UTF-8 HTML with no base URL and no history URL.
            binding.agreementWebView.loadDataWithBaseURL(
                    null,
                    agreementText,
                    "text/html",
                    "utf-8",
                    null,
            )
        } else {
            // With no text, nothing is loaded and onPageFinished does not run, so the button stays
            // dimmed and the user sees only the error snackbar.
            val tryAgainLaterMessage = resources.getString(R.string.ex_an_unexpected_error_has_occurred)
            showError(tryAgainLaterMessage)
        }
    }

    fun showHelpDialog() {
        Tracer.debug()
        // The tap is tracked before the dialog opens; the dialog is shown on the parent fragment
        // manager with no tag.
        eventAnalytics.track(TapEvent.AGREEMENT_HELP_TAPPED)
        LayoutDialogFragment(R.layout.dialog_fragment_agreement).show(parentFragmentManager, null)
    }
}
