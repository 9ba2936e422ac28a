package com.caldano.gritty.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.injection.BuyFlowPage
import app.theme.ThemePersistence
import app.ui.common.CustomTabsIntents
import logging.Tracer
import navigation.ContainerScreen

/**
 * Moves between the screens of [activity]: fragments go into its container (the activity is a
 * ContainerScreen) on the back stack, dialogs are shown over it, the app's own activities are
 * started by Intent and web pages open in Custom Tabs.
 */
class Navigator(private val activity: AppCompatActivity) {

    init {
        Tracer.traceConstructor()
    }

    private val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    /** Shows [target] in the container, on top of the back stack. */
    fun push(target: Fragment) {
        Tracer.trace { "push ${target.javaClass.simpleName}" }
        fragmentManager.beginTransaction()
            .replace((activity as ContainerScreen).containerId, target)
            .addToBackStack(target.javaClass.name)
            .commit()
    }

    /** Shows [target]: a dialog over the screen, any other fragment pushed. */
    fun navigate(target: Fragment) {
        if (target is DialogFragment) show(target) else push(target)
    }

    fun show(dialog: DialogFragment) {
        Tracer.trace { "show ${dialog.javaClass.simpleName}" }
        dialog.show(fragmentManager, dialog.javaClass.name)
    }

    /** Leaves the screen on top; from the first screen, leaves the activity. */
    fun navigateBack() {
        Tracer.trace()
        // With one entry left, popping would leave the container empty, so the activity finishes
        // instead.
        if (fragmentManager.backStackEntryCount > 1) fragmentManager.popBackStack() else activity.finish()
    }

    /** Closes the screen on top. */
    fun close() {
        Tracer.trace()
        // Unlike navigateBack, this pops even the last entry and never finishes the activity.
        fragmentManager.popBackStack()
    }

    /** Removes every pushed screen. */
    fun clearBackStack() {
        Tracer.trace()
        // A null name with INCLUSIVE pops every entry.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun popAllFragments() = clearBackStack()

    fun popBackStack(name: String, flags: Int) {
        Tracer.trace { "name=$name" }
        // POP_BACK_STACK_INCLUSIVE also removes the named entry, while 0 leaves it on top.
        fragmentManager.popBackStack(name, flags)
    }

    /**
     * Starts [target]; [page], when given, goes in the extra named after the target class, where
     * the target reads what to show. With [requestCode], its result comes back to this activity.
     */
    fun navigateTo(target: Class<out Activity>, page: String? = null, requestCode: Int? = null) {
        Tracer.trace { "${target.simpleName} page=$page" }
        val intent = Intent(activity, target)
        // The key is the target's simple name, such as "AccountActivity".
        if (page != null) intent.putExtra(target.simpleName, page)
        // Only startActivityForResult brings the target's result back to this activity.
        if (requestCode != null) activity.startActivityForResult(intent, requestCode) else activity.startActivity(intent)
    }

    fun startActivity(target: Class<out Activity>, extras: Bundle, shouldFinish: Boolean) {
        Tracer.trace { "${target.simpleName} shouldFinish=$shouldFinish" }
        activity.startActivity(Intent(activity, target).putExtras(extras))
        // This activity finishes after the start, so the target stays while this one leaves the
        // stack.
        if (shouldFinish) activity.finish()
    }

    fun setResult(resultCode: Int, data: Intent) {
        activity.setResult(resultCode, data)
    }

    /** Finishes the activity with [result] for the screen that started it. */
    fun finishCurrent(result: Int) {
        Tracer.trace { "result=$result" }
        activity.setResult(result)
        activity.finish()
    }

    /** Starts the app afresh from its launcher screen, closing every open screen. */
    fun restartApplication() {
        Tracer.trace()
        // Without a launch intent, nothing happens and no screen is closed.
        val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        // CLEAR_TASK removes the old task, so the launcher screen starts on an empty stack.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(launch)
        activity.finishAffinity()
    }

    /** Opens [url] in a Custom Tab in the app's colours. */
    fun openUrl(url: String, context: Context, themePersistence: ThemePersistence) {
        Tracer.trace { url }
        CustomTabsIntents.buildCustomTabsIntent(themePersistence, context).launchUrl(context, Uri.parse(url))
    }

    fun openRedirectUrl(url: String, context: Context, themePersistence: ThemePersistence) =
        openUrl(url, context, themePersistence)

    fun openInternalAd(url: String, context: Context, themePersistence: ThemePersistence) =
        openUrl(url, context, themePersistence)

    /** Forgets the signed-in user's tokens, so the restarted app opens signed out. */
    fun prepareLogout() {
        Tracer.trace()
        app.auth.AuthManager(activity).clear()
    }

    /** Starts the buy flow activity at [page], which it reads from the "page" extra. */
    fun startBuyFlowAt(page: BuyFlowPage) {
        Tracer.trace { "page=$page" }
        // The class is set by name, so a renamed or moved BuyFlowActivity fails only at run time.
        val intent = Intent().setClassName(activity, "com.caldano.gritty.ui.buy.BuyFlowActivity")
        activity.startActivity(intent.putExtra("page", page))
    }
}
