package app.agreement

import com.caldano.gritty.repository.models.AsyncAgreement
import javax.inject.Inject

/**
 * The agreements waiting to be signed and which of them is shown, kept for the whole process so
 * the agreement screens find them again when they are recreated.
 */
class SharedMemory @Inject constructor() {

    /** Setting a new list starts again at its first agreement. */
    var asyncAgreementList: List<AsyncAgreement>
        get() = agreements
        set(value) {
            agreements = value
            index = 0
        }

    /**
     * asyncAgreement reads agreements[index], so the index must stay within the list. With an
     * empty list it throws for any index.
     */
    var currentIndex: Int
        get() = index
        set(value) {
            index = value
        }

    /** The agreement shown now. */
    val asyncAgreement: AsyncAgreement
        get() = agreements[index]

    fun clear() {
        agreements = emptyList()
        index = 0
    }

    companion object {
        /**
         * These live in the companion object, so every SharedMemory instance sees the same list
         * and index, and a new instance resets nothing.
         */
        private var agreements: List<AsyncAgreement> = emptyList()
        private var index = 0

        /** True while agreements from an earlier screen are still waiting. */
        fun isSavedStateAvailable(): Boolean = agreements.isNotEmpty()
    }
}
