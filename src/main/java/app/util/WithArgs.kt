package app.util

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Sets [args] as this fragment's arguments and returns the fragment.
 */
fun <T : Fragment> T.withArgs(vararg args: Pair<String, Any?>): T = apply {
    arguments = bundleOf(*args)
}

/**
 * Sets [args] as the arguments of [fragment] and returns it.
 */
@JvmName("withArgsOf")
fun <T : Fragment> withArgs(fragment: T, vararg args: Pair<String, Any?>): T = fragment.withArgs(*args)
