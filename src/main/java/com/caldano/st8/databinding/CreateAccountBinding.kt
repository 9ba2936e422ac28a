/*
 * Holds the sign-up form's views as typed fields: name, email, password, phone, pronouns and
 * location inputs, the marketing and SMS opt-ins, the terms checkbox with its policy links, and
 * the submit controls. bind looks every view up once under the root. The first two fields get the
 * same root object, so createAccountLayout and root can be used interchangeably. The toolbar is
 * not flattened into this class: the view under toolbar_layout is handed to
 * LayoutToolbarBinding.bind, and callers reach its views through toolbarLayout.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.caldano.st8.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** The views of layout/create_account.xml that the code uses, found by id as view binding finds them. */
class CreateAccountBinding(
    val root: CoordinatorLayout,
    val createAccountLayout: CoordinatorLayout,
    val toolbarLayout: LayoutToolbarBinding,
    val scrollView: ScrollView,
    val textInputLayoutFirstName: TextInputLayout,
    val editTextFirstName: TextInputEditText,
    val textInputLayoutLastName: TextInputLayout,
    val editTextLastName: TextInputEditText,
    val textInputLayoutEmail: TextInputLayout,
    val editTextEmail: TextInputEditText,
    val textInputLayoutPassword: TextInputLayout,
    val editTextPassword: TextInputEditText,
    val textInputLayoutPhoneNumber: TextInputLayout,
    val editTextPhoneNumber: TextInputEditText,
    val textInputLayoutPronouns: TextInputLayout,
    val editTextPronouns: TextInputEditText,
    val textInputLayoutLocation: TextInputLayout,
    val locationSelector: TextInputEditText,
    val marketingOptInLayout: LinearLayout,
    val checkBoxNewsletter: CheckBox,
    val textEmailMarketingOptIn: TextView,
    val textNotificationSettingsLayout: LinearLayout,
    val smsOptInTitle: TextView,
    val switchSmsTextingConfirm: SwitchCompat,
    val textProvidingMobileNumber: TextView,
    val textSmsMarketingOptIn: TextView,
    val checkBoxTerms: CheckBox,
    val termsOfServiceLink: TextView,
    val privacyPolicyLink: TextView,
    val caResidentsPolicyLink: TextView,
    val buttonSignUp: Button,
    val spinner: ProgressBar,
    val progressBar: ProgressBar
) {
    /**
     * Both factories end in bind, so every field comes from the same lookup pass over the tree.
     */
    companion object {
        /**
         * Inflates with a null parent and no attaching, so the root's layout_ attributes are not
         * turned into LayoutParams until a parent adds the view.
         */
        fun inflate(inflater: LayoutInflater): CreateAccountBinding = bind(inflater.inflate(R.layout.create_account, null, false))

        /**
         * Arguments are positional and must follow the constructor order exactly. Many neighbours
         * share a type, such as each TextInputLayout and TextInputEditText pair, spinner and
         * progressBar, or the three policy-link TextViews. Swapping edit_text_email with
         * edit_text_password, for example, still compiles, but editTextEmail would then hold the
         * password field. The root is cast to CoordinatorLayout twice, once for root and once for
         * createAccountLayout, so both fields hold one view. findViewById searches the whole
         * subtree, so an input nested deep inside scroll_view is still found from the root.
         */
        fun bind(view: View): CreateAccountBinding =
            CreateAccountBinding(
                view as CoordinatorLayout,
                view as CoordinatorLayout,
                LayoutToolbarBinding.bind(view.findViewById(R.id.toolbar_layout)),
                view.findViewById(R.id.scroll_view),
                view.findViewById(R.id.text_input_layout_first_name),
                view.findViewById(R.id.edit_text_first_name),
                view.findViewById(R.id.text_input_layout_last_name),
                view.findViewById(R.id.edit_text_last_name),
                view.findViewById(R.id.text_input_layout_email),
                view.findViewById(R.id.edit_text_email),
                view.findViewById(R.id.text_input_layout_password),
                view.findViewById(R.id.edit_text_password),
                view.findViewById(R.id.text_input_layout_phone_number),
                view.findViewById(R.id.edit_text_phone_number),
                view.findViewById(R.id.text_input_layout_pronouns),
                view.findViewById(R.id.edit_text_pronouns),
                view.findViewById(R.id.text_input_layout_location),
                view.findViewById(R.id.location_selector),
                view.findViewById(R.id.marketing_opt_in_layout),
                view.findViewById(R.id.check_box_newsletter),
                view.findViewById(R.id.text_email_marketing_opt_in),
                view.findViewById(R.id.text_notification_settings_layout),
                view.findViewById(R.id.sms_opt_in_title),
                view.findViewById(R.id.switch_sms_texting_confirm),
                view.findViewById(R.id.text_providing_mobile_number),
                view.findViewById(R.id.text_sms_marketing_opt_in),
                view.findViewById(R.id.check_box_terms),
                view.findViewById(R.id.terms_of_service_link),
                view.findViewById(R.id.privacy_policy_link),
                view.findViewById(R.id.ca_residents_policy_link),
                view.findViewById(R.id.button_sign_up),
                view.findViewById(R.id.spinner),
                view.findViewById(R.id.progress_bar)
            )
    }
}
