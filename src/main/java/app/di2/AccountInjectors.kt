/*
 * Builds the member injectors by hand for the two agreement screens, the profile photo dialog and
 * three activities, and exposes them in factories keyed by the class each injects. The fragment
 * injectors take shared objects from the AppComponent and the navigator from the activity graph of
 * the fragment's host. Injection therefore has to run while the fragment is attached. The activity
 * injectors all delegate to injectBaseActivity.
 */
package app.di2

import account.profile.dialog.ProfileImageDialog
import agreement.AgreementArgs
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.agreement.AgreementFragment
import app.agreement.AgreementSigningFragment
import app.agreement.SharedMemory
import app.tenant.AgreementRepository
import app.ui.common.ActionState
import app.ui.common.ActivityMessage
import app.ui.common.LoadModeViewModel
import app.ui.common.MessageHandler
import com.caldano.gritty.ui.buy.BuyFlowActivity
import com.caldano.gritty.ui.navigation.AccountActivity
import com.caldano.gritty.ui.navigation.BaseActivity
import com.caldano.gritty.ui.navigation.FifthTabActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import inject.ProfileImageStateMachine
import javax.inject.Provider

/**
 * The injectors of the purchase agreement screens (the agreement and its signature), of the
 * profile photo dialog, which the navigator of the activity they open over shows, and of the
 * account, buy flow and fifth tab activities.
 */
class AccountInjectors(private val app: AppComponent) {

    /**
     * requireActivity throws if the fragment is not attached, and the cast needs an
     * AppCompatActivity host.
     */
    private fun navigator(fragment: androidx.fragment.app.Fragment) = app.activityGraph(fragment.requireActivity() as AppCompatActivity).navigator

    private val agreement = AgreementFragmentInjector.Factory { fragment ->
        AndroidInjector<AgreementFragment> {
            // The maps are empty, so this injector holds no injectors for child fragments.
            fragment.childFragmentInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
            fragment.navigator = navigator(fragment)
            fragment.eventAnalytics = app.eventAnalytics
            // Each injection makes a new SharedMemory, but its state lives in the companion
            // object, so both screens see the same list and index.
            fragment.sharedMemory = SharedMemory()
        }
    }

    private val signing = AgreementArgsInjector.Factory { args ->
        AndroidInjector<AgreementArgs> {
            // The cast matches the key under which factories registers this injector,
            // AgreementSigningFragment.
            val fragment = args as AgreementSigningFragment
            val module = AgreementSigningModule()
            // The fragment serves as its own state callback, and the presenter's jobs run in the
            // fragment's lifecycleScope, so they are cancelled when the fragment is destroyed.
            fragment.presenter = module.createAgreementPresenter(
                AgreementRepository(app.apiClient), module.asStateCallback(fragment), app.dispatcherProvider, fragment.lifecycleScope
            )
            fragment.sharedMemory = SharedMemory()
        }
    }

    /** The dialog's messages are shown by the activity it opens over. */
    private val profileImage = ProfileImageDialogInjector.Builder { dialog ->
        AndroidInjector<ProfileImageDialog> {
            val activityGraph = app.activityGraph(dialog.requireActivity() as AppCompatActivity)
            dialog.stateMachine = ProfileImageStateMachine(
                StateRendererFactory.provideStateRenderer(StateRendererModule(), dialog), app.context, app.accountRepository,
                app.dispatcherProvider, dialog.lifecycleScope
            )
            dialog.messageEventSender = object : MessageHandler<ActionState> {
                // Each ActionState is rewrapped as an ActivityMessage that carries only its
                // message.
                override fun handle(message: ActionState) = activityGraph.activityEventSender.handle(ActivityMessage(message.message))
            }
            dialog.refreshEventRelay = LoadModeViewModel(dialog.lifecycle, dialog.lifecycleScope)
        }
    }

    /** The activities that home's rows open (passes and memberships, the buy flow, the fifth tab) get the members of every activity. */
    private fun <T : BaseActivity> baseMembers(activity: T) = AndroidInjector<T> { app.injectBaseActivity(activity) }

    /**
     * agreement, signing and profileImage hand back the same factory object on every call, while
     * each activity entry builds a new factory per call.
     */
    val factories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf(
        AccountActivity::class.java to Provider { AccountActivityInjector.Factory { baseMembers(it) } },
        BuyFlowActivity::class.java to Provider { BuyFlowActivityInjector.Factory { baseMembers(it) } },
        FifthTabActivity::class.java to Provider { AndroidInjector.Factory<FifthTabActivity> { baseMembers(it) } },
        AgreementFragment::class.java to Provider { agreement },
        AgreementSigningFragment::class.java to Provider { signing },
        ProfileImageDialog::class.java to Provider { profileImage }
    )
}
