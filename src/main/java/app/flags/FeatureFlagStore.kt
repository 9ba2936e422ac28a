/*
 * Holds seven boolean feature flags and keeps each one in three places under the same key: a
 * private in-memory field, a private SharedPreferences file, and ConfigCat remote config. On
 * construction every field is loaded from the preferences and falls back to false when nothing is
 * stored. Getters return the in-memory field and also trace whatever the preference file holds.
 * Setters write the preference and then the field. syncFlags fetches each remote value, with the
 * current local value as its fallback, and stores the result through the matching setter; the two
 * user-targeted flags need setUserSchema to run before syncFlags.
 */
package app.flags

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import com.configcat.ConfigCatClient
import com.configcat.User
import com.caldano.gritty.GrittyApplication
import logging.Tracer
import app.util.ApplyEditorMessage
import app.util.CommitEditorMessage
import app.util.KeyValueMessage
import app.util.PreferenceHelper
import app.util.UiThreadMessage

/**
 * Keeps track of the state of feature flags. Note: Cloud-based feature flag keys are the same as local feature flag keys.
 */
class FeatureFlagStore(private val configCatClient: ConfigCatClient, preferenceHelper: PreferenceHelper) {

    /**
     * Feature flag keys. Note: Cloud-based feature flag keys are the same as these local feature flag keys.
     */
    private enum class FeatureFlag(val key: String) {
        MembershipCancellationPolicyValue(key = "showMembershipCancellationPolicy"),
        /**
         * The Kotlin entry names are not always the stored keys: this entry uses a different
         * string, and so does ShowYIMDialog. Renaming an entry is harmless, but changing a key
         * string stops the store from seeing values already saved under the old key and makes the
         * remote lookup use a different key.
         */
        AsyncPurchaseAgreementFlow(key = "featureEnduringPurchaseAgreementSignatures"),
        EnableNewAccountCreationTCCopy(key = "enableNewAccountCreationTCCopy"),
        EnableGooglePay(key = "enableGooglePay"),
        ShowYIMDialog(key = "showYIM"),
        IsCsatDialogEnabled(key = "isCsatDialogEnabled"),
        ShowGamificationTile(key = "showGamificationTile")
    }

    /**
     * User-specific cloud feature flag schema, used in remote evaluation.
     */
    private lateinit var configCatUser: User

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this runs before
     * preferences is assigned and must not touch it.
     */
    init {
        Tracer.constructed()
    }

    /**
     * The preferences come from the application singleton, not from a constructor argument, so
     * building this class needs that singleton to exist already. Only the file name comes from
     * preferenceHelper.
     */
    private var preferences: SharedPreferences = GrittyApplication.getInstance()
            .getSharedPreferences(preferenceHelper.featureFlagPreferencesName, Context.MODE_PRIVATE)
    /**
     * These cached values are what every getter returns. They stay false only until the second
     * init block replaces them with the stored values.
     */
    private var membershipCancellationPolicy = false
    private var enableNewAccountCreationTCCopy = false
    private var asyncPurchaseAgreementFlow = false
    private var enableGooglePay = false
    private var showYimDialog = false
    private var isCsatDialogEnabled = false
    private var showGamificationTile = false

    /**
     * This block has to stay below the preferences declaration, because a block above it would
     * read preferences before it was assigned. Each flag reads its stored value, traces it, and
     * then assigns it. A key that was never written yields false, so a fresh install starts with
     * every flag off.
     */
    init {
        val key = FeatureFlag.MembershipCancellationPolicyValue.key
        membershipCancellationPolicy = preferences.getBoolean(key, false)
            .also { Tracer.trace(KeyValueMessage(key, it)) }
        val newAccountCreationPolicyKey = FeatureFlag.EnableNewAccountCreationTCCopy.key
        enableNewAccountCreationTCCopy =
            preferences.getBoolean(newAccountCreationPolicyKey, false)
                .also { Tracer.trace(KeyValueMessage(newAccountCreationPolicyKey, it)) }
        val asyncPurchaseAgreementFlowKey = FeatureFlag.AsyncPurchaseAgreementFlow.key
        asyncPurchaseAgreementFlow = preferences.getBoolean(asyncPurchaseAgreementFlowKey, false)
            .also { Tracer.trace(KeyValueMessage(asyncPurchaseAgreementFlowKey, it)) }
        val enableGooglePayKey = FeatureFlag.EnableGooglePay.key
        enableGooglePay = preferences.getBoolean(enableGooglePayKey, false)
            .also { Tracer.trace(KeyValueMessage(enableGooglePayKey, it)) }
        val showYimDialogKey = FeatureFlag.ShowYIMDialog.key
        showYimDialog = preferences.getBoolean(showYimDialogKey, false)
            .also { Tracer.trace(KeyValueMessage(showYimDialogKey, it)) }
        val isCsatDialogEnabledDialogKey = FeatureFlag.IsCsatDialogEnabled.key
        isCsatDialogEnabled = preferences.getBoolean(isCsatDialogEnabledDialogKey, false)
            .also { Tracer.trace(KeyValueMessage(isCsatDialogEnabledDialogKey, it)) }
        val showGamificationTileKey = FeatureFlag.ShowGamificationTile.key
        showGamificationTile = preferences.getBoolean(showGamificationTileKey, false)
            .also { Tracer.trace(KeyValueMessage(showGamificationTileKey, it)) }
    }

    /**
     * The returned value is the cached field, not the preference read below. That read only feeds
     * the trace and the verbose log, so the two can differ if the file was changed through another
     * editor.
     */
    fun getMembershipCancellationPolicy() =
        membershipCancellationPolicy.also {
            preferences.getBoolean(
                    FeatureFlag.MembershipCancellationPolicyValue.key,
                    false
                ).let { value ->
                    Tracer.trace(KeyValueMessage(FeatureFlag.MembershipCancellationPolicyValue.key, value))
                    // The lambda form leaves building the message string to Tracer, which can skip
                    // it.
                    Tracer.verbose { "flagPrefs[${FeatureFlag.MembershipCancellationPolicyValue.key}] = $value" }
                }
        }

    /**
     * This getter follows the same pattern: it returns the cached field and logs the stored
     * preference.
     */
    fun getEnableNewAccountCreationTCCopy() =
        enableNewAccountCreationTCCopy.also {
            preferences.getBoolean(
                FeatureFlag.EnableNewAccountCreationTCCopy.key,
                false
            ).let { value ->
                Tracer.trace(KeyValueMessage(FeatureFlag.EnableNewAccountCreationTCCopy.key, value))
                Tracer.verbose { "flagPrefs[${FeatureFlag.EnableNewAccountCreationTCCopy.key}] = $value" }
            }
        }

    fun getAsyncPurchaseAgreementFlow() =
        asyncPurchaseAgreementFlow.also {
            preferences.getBoolean(
                FeatureFlag.AsyncPurchaseAgreementFlow.key,
                false
            ).let { value ->
                Tracer.trace(KeyValueMessage(FeatureFlag.AsyncPurchaseAgreementFlow.key, value))
                Tracer.verbose { "flagPrefs[${FeatureFlag.AsyncPurchaseAgreementFlow.key}] = $value" }
            }
        }

    /**
     * This has the same cache-and-trace behaviour, written with an explicit return type and block
     * body.
     */
    fun getEnableGooglePay(): Boolean {
        return enableGooglePay.also {
            preferences.getBoolean(
                FeatureFlag.EnableGooglePay.key,
                false
            ).let { value ->
                Tracer.trace(KeyValueMessage(FeatureFlag.EnableGooglePay.key, value))
                Tracer.verbose { "flagPrefs[${FeatureFlag.EnableGooglePay.key}] = $value" }
            }
        }
    }

    fun getShowYimDialog(): Boolean {
        return showYimDialog.also {
            preferences.getBoolean(
                FeatureFlag.ShowYIMDialog.key,
                false
            ).let { value ->
                Tracer.trace(KeyValueMessage(FeatureFlag.ShowYIMDialog.key, value))
                Tracer.verbose { "flagPrefs[${FeatureFlag.ShowYIMDialog.key}] = $value" }
            }
        }
    }

    fun getIsCsatDialogEnabled(): Boolean {
        return isCsatDialogEnabled.also {
            preferences.getBoolean(
                FeatureFlag.IsCsatDialogEnabled.key,
                false
            ).let { value ->
                Tracer.trace(KeyValueMessage(FeatureFlag.IsCsatDialogEnabled.key, value))
                Tracer.verbose { "flagPrefs[${FeatureFlag.IsCsatDialogEnabled.key}] = $value" }
            }
        }
    }

    /**
     * Determines whether the gamification tile should be visible or not.
     */
    fun getShowGamificationTile(): Boolean {
        return showGamificationTile.also {
            preferences.getBoolean(
                FeatureFlag.ShowGamificationTile.key,
                false
            ).let { value ->
                Tracer.trace(KeyValueMessage(FeatureFlag.ShowGamificationTile.key, value))
                Tracer.verbose { "flagPrefs[${FeatureFlag.ShowGamificationTile.key}] = $value" }
            }
        }
    }

    /**
     * These aliases delegate to the getters, so each call still produces the preference trace.
     */
    fun isGamificationEnabled(): Boolean = getShowGamificationTile()

    fun isYearInReviewEnabled(): Boolean = getShowYimDialog()

    fun isNewAccountCreationTcCopyEnabled(): Boolean = getEnableNewAccountCreationTCCopy()

    /** Whether the customer satisfaction (CSAT) survey is enabled. */
    fun isCsatEnabled(): Boolean = getIsCsatDialogEnabled()

    /**
     * Synchronize the local feature flag state to the cloud-provided state and save it to prefs.
     */
    fun syncFlags() {
        Tracer.trace()
        // Each flag follows the same order: read the local value, ask ConfigCat with that value as
        // the default, then persist the answer. For example, if the local value is true and the
        // key is absent remotely, getValue returns true and true is written again. A flag
        // therefore never resets to false just because the remote has no value for it.
        setMembershipCancellationPolicy(
            getRemoteBoolean(
                FeatureFlag.MembershipCancellationPolicyValue.key,
                getMembershipCancellationPolicy()
            )
        )
        /**
         * Use the remote for boolean, where we can target a specific user.
         */
        setEnableNewAccountCreationTCCopy(
            getRemoteBooleanForUser(
                FeatureFlag.EnableNewAccountCreationTCCopy.key,
                getEnableNewAccountCreationTCCopy()
            )
        )
        // The flags from here on, except the gamification tile, are evaluated without a user, so
        // schema targeting rules do not apply to them.
        setAsyncPurchaseAgreementFlow(
            getRemoteBoolean(
            FeatureFlag.AsyncPurchaseAgreementFlow.key,
            getAsyncPurchaseAgreementFlow()
        ))
        setEnableGooglePay(getRemoteBoolean(
            FeatureFlag.EnableGooglePay.key,
            getEnableGooglePay()
        ))

        setShowYimDialog(getRemoteBoolean(
            FeatureFlag.ShowYIMDialog.key,
                getShowYimDialog()))

        setIsCsatDialogEnabled(getRemoteBoolean(
            FeatureFlag.IsCsatDialogEnabled.key,
                getIsCsatDialogEnabled()))

        // This is the second user-targeted lookup. Like the terms-copy flag above, it throws if
        // setUserSchema has not been called yet, because configCatUser is lateinit.
        setShowGamificationTile(
            getRemoteBooleanForUser(
                FeatureFlag.ShowGamificationTile.key,
                getShowGamificationTile()
            )
        )
    }

    fun refreshRemoteConfig() {
        Tracer.trace()
        // forceRefresh makes the ConfigCat client fetch its config now. Call it before syncFlags
        // if the sync should see the newest remote values.
        configCatClient.forceRefresh()
    }

    /**
     * Sets the schema of the active user for feature-flag targeting purposes.
     */
    fun setUserSchema(schemaName: String) {
        Tracer.trace { "schemaName=$schemaName" }
        // Each call replaces the previous user. Later user-targeted lookups send the schema name
        // as the custom attribute "schema", which remote targeting rules can match on.
        configCatUser = User.newBuilder()
                .custom(hashMapOf<String, String>("schema" to schemaName)).build("")
    }

    /**
     * @return The Boolean feature flag targeted at the current user if available, otherwise the default value.
     */
    fun getRemoteBooleanForUser(key: String, defaultValue: Boolean): Boolean {
        Tracer.trace()
        // ConfigCat returns defaultValue when the key is missing or evaluation fails.
        // Boolean::class.javaPrimitiveType asks for the primitive boolean type.
        return configCatClient.getValue(
            Boolean::class.javaPrimitiveType,
            key,
            configCatUser,
            defaultValue
        )
    }

    /**
     * @return The Boolean feature flag if available, otherwise the default value.
     */
    fun getRemoteBoolean(key: String, defaultValue: Boolean): Boolean {
        Tracer.trace()
        // This is the same lookup without a user object, so it needs no prior setUserSchema call.
        return configCatClient.getValue(
            Boolean::class.javaPrimitiveType,
            key,
            defaultValue
        )
    }

    /**
     * Sets the local enabled-state for the cloud cancellation policy feature flag value.
     */
    fun setMembershipCancellationPolicy(enabled: Boolean) {
        Tracer.trace()
        // Only one key is put into this editor, so apply or commit persists exactly one flag.
        val membershipCancellationPolicyEditor = preferences.edit()
        with(membershipCancellationPolicyEditor) {
            putBoolean(FeatureFlag.MembershipCancellationPolicyValue.key, enabled)
        }
        Tracer.verbose { "membershipCancellationPolicyValue=$enabled" }
        // SharedPreferences.apply updates memory at once and writes to disk in the background,
        // without blocking the caller. commit writes to disk before it returns. The branch uses
        // apply on the main thread and commit elsewhere.
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Tracer.verbose(UiThreadMessage(isMainThread))
        if (isMainThread) {
            Tracer.verbose(ApplyEditorMessage)
            membershipCancellationPolicyEditor.apply()
        } else if (!isMainThread) {
            Tracer.verbose(CommitEditorMessage)
            // commit returns whether the disk write succeeded, and that result is discarded here.
            membershipCancellationPolicyEditor.commit()
        }
        // The field is updated after the write has been handed off, so the getter returns the new
        // value as soon as this method returns, whichever write path ran.
        membershipCancellationPolicy = enabled
    }

    /**
     * Sets the local enabled-state for the new account creation copy feature flag value.
     */
    fun setEnableNewAccountCreationTCCopy(enabled: Boolean) {
        // This setter uses the same apply-or-commit sequence for the terms-copy flag. syncFlags
        // calls it with the user-targeted remote value.
        Tracer.trace()
        val enableNewAccountCreationTCCopyEditor = preferences.edit()
        with(enableNewAccountCreationTCCopyEditor) {
            putBoolean(FeatureFlag.EnableNewAccountCreationTCCopy.key, enabled)
        }
        Tracer.verbose { "EnableNewAccountCreationTCCopy=$enabled" }
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Tracer.verbose(UiThreadMessage(isMainThread))
        if (isMainThread) {
            Tracer.verbose(ApplyEditorMessage)
            enableNewAccountCreationTCCopyEditor.apply()
        } else if (!isMainThread) {
            Tracer.verbose(CommitEditorMessage)
            enableNewAccountCreationTCCopyEditor.commit()
        }
        enableNewAccountCreationTCCopy = enabled
    }

    /**
     * Sets the local enabled-state for the async purchase agreement flow.
     */
    fun setAsyncPurchaseAgreementFlow(enabled: Boolean) {
        // This setter uses the same sequence, stored under this entry's key, which differs from
        // its name.
        Tracer.trace()
        val asyncFlowEditor = preferences.edit()
        with(asyncFlowEditor) {
            putBoolean(FeatureFlag.AsyncPurchaseAgreementFlow.key, enabled)
        }
        Tracer.verbose { "asyncPurchaseAgreementFlow=$enabled" }
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Tracer.verbose(UiThreadMessage(isMainThread))
        if (isMainThread) {
            Tracer.verbose(ApplyEditorMessage)
            asyncFlowEditor.apply()
        } else if (!isMainThread) {
            Tracer.verbose(CommitEditorMessage)
            asyncFlowEditor.commit()
        }
        asyncPurchaseAgreementFlow = enabled
    }

    /**
     * Sets the local enabled-state for payments via Google Pay.
     */
    fun setEnableGooglePay(enabled: Boolean) {
        // This is the same write sequence for the payment flag.
        Tracer.trace()
        val googlePayEditor = preferences.edit()
        with(googlePayEditor) {
            putBoolean(FeatureFlag.EnableGooglePay.key, enabled)
        }
        Tracer.verbose { "EnableGooglePayPayments=$enabled" }
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Tracer.verbose(UiThreadMessage(isMainThread))
        if (isMainThread) {
            Tracer.verbose(ApplyEditorMessage)
            googlePayEditor.apply()
        } else if (!isMainThread) {
            Tracer.verbose(CommitEditorMessage)
            googlePayEditor.commit()
        }
        enableGooglePay = enabled
    }

    /**
     * Sets the local enabled-state for the YIM dialog.
     */
    fun setShowYimDialog(enabled: Boolean) {
        // This is the same sequence, again under a key that differs from the entry name.
        Tracer.trace()
        val showYimEditor = preferences.edit()
        with(showYimEditor) {
            putBoolean(FeatureFlag.ShowYIMDialog.key, enabled)
        }
        Tracer.verbose { "ShowYIMDialog=$enabled" }
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Tracer.verbose(UiThreadMessage(isMainThread))
        if (isMainThread) {
            Tracer.verbose(ApplyEditorMessage)
            showYimEditor.apply()
        } else if (!isMainThread) {
            Tracer.verbose(CommitEditorMessage)
            showYimEditor.commit()
        }
        showYimDialog = enabled
    }

    /**
     * Sets the local enabled-state for the Csat dialog.
     */
    fun setIsCsatDialogEnabled(enabled: Boolean) {
        // This is the same sequence for the survey flag. isCsatEnabled reads the field it sets.
        Tracer.trace()
        val isCsatDialogEnabledEditor = preferences.edit()
        with(isCsatDialogEnabledEditor) {
            putBoolean(FeatureFlag.IsCsatDialogEnabled.key, enabled)
        }
        Tracer.verbose { "IsCsatDialogEnabled=$enabled" }
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Tracer.verbose(UiThreadMessage(isMainThread))
        if (isMainThread) {
            Tracer.verbose(ApplyEditorMessage)
            isCsatDialogEnabledEditor.apply()
        } else if (!isMainThread) {
            Tracer.verbose(CommitEditorMessage)
            isCsatDialogEnabledEditor.commit()
        }
        isCsatDialogEnabled = enabled
    }

    /**
     * Sets the local enabled-state for the gamification tile.
     */
    fun setShowGamificationTile(enabled: Boolean) {
        // This is the same sequence for the tile flag, whose field backs both
        // getShowGamificationTile and isGamificationEnabled.
        Tracer.trace()
        val showGamificationTileEditor = preferences.edit()
        with(showGamificationTileEditor) {
            putBoolean(FeatureFlag.ShowGamificationTile.key, enabled)
        }
        Tracer.verbose { "ShowGamificationTile=$enabled" }
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Tracer.verbose(UiThreadMessage(isMainThread))
        if (isMainThread) {
            Tracer.verbose(ApplyEditorMessage)
            showGamificationTileEditor.apply()
        } else if (!isMainThread) {
            Tracer.verbose(CommitEditorMessage)
            showGamificationTileEditor.commit()
        }
        // Once this assignment runs, the in-memory field matches the value just written to
        // preferences.
        showGamificationTile = enabled
    }

}
