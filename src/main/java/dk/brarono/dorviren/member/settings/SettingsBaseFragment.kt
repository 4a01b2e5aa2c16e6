/*
 * Builds a settings screen that lists the signed-in user's profile fields and subscriptions, and
 * offers logout from the options menu. Subclasses supply the containers, the footer, the logout
 * action and two display flags. onViewCreated calls setupUI, which clears both containers, reads
 * SessionManager.user, adds subscription rows and then field rows. Tapping a field row opens an
 * edit fragment through onFieldClicked. Logout is confirmed in a dialog, which records an
 * analytics event and then calls the abstract logout with the stored Firebase token.
 */
package dk.brarono.dorviren.member.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorviren.firebase.Analytics
import com.dorviren.freshfitness.R
import dk.dorviren.entities.User
import dk.dorviren.entities.UserField
import dk.dorviren.entities.subscription.MySubscription
import dk.brarono.dorviren.databinding.ItemSubscriptionAddonBinding
import dk.brarono.dorviren.databinding.ItemSubscriptionBinding
import dk.brarono.dorviren.databinding.ItemUserFieldBinding
import dk.brarono.dorviren.dialogs.AlertDialogHelper
import dk.brarono.dorviren.fragments.NavigationFragment
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.ResourceProviders
import dk.brarono.dorviren.theme.SessionManager
import dk.brarono.dorviren.theme.VersionHelper
import java.text.DateFormat
import java.util.Locale
import timber.log.Timber

abstract class SettingsBaseFragment : NavigationFragment(), UserFieldBinder.OnFieldClickListener {

    abstract val userFieldsContainer: ViewGroup
    abstract val noSubscriptionsView: TextView
    abstract val subscriptionsContainer: ViewGroup
    abstract val footerView: TextView
    abstract fun logout(firebaseToken: String?)
    abstract val isStartTimeVisible: Boolean
    abstract val isAxaPriceHidden: Boolean

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
    {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.settings, menu)
        // The icon set by the menu resource is replaced with the drawable that ResourceProviders
        // resolves for this fragment.
        val logoutDrawable = ResourceProviders.drawables(this).get(R.drawable.settings_logout_icon)
        menu.findItem(R.id.action_logout).icon = logoutDrawable
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.action_logout -> {
                showLogoutDialog()
            }
        }
        // The superclass result is returned even when logout was handled here, so the logout
        // selection is still passed up.
        return super.onOptionsItemSelected(item)
    }

    private fun showLogoutDialog() {
        val info =
                AlertDialogHelper.AlertInfo(
                        getString(R.string.action_button_log_out),
                        getString(R.string.alertMessage_settings_logout),
                        getString(R.string.action_button_log_out),
                        getString(R.string.action_button_cancel),
                        DialogInterface.OnClickListener { dialogInterface, _ ->
                            Analytics.instance.trackEvent("logout", null)
                            // The dialog is dismissed before logout runs, so it does not stay on
                            // screen while the subclass logs out.
                            dialogInterface.dismiss()
                            logout(AppPreferences.getInstance().firebaseToken)
                        }, null, 32, null)

        AlertDialogHelper.INSTANCE.showAlert(requireContext(), info)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("navFrag. onViewCreated()")
        showMenuButton()
        setupUI()
    }

    override fun onFieldClicked(field: UserField) {
        // Editing goes through notifyFragmentSelected, so NavigationFragment decides how the edit
        // screen is shown.
        notifyFragmentSelected(EditUserFieldFragment.COMPANION.newInstance(field))
    }

    open fun setupUI() {
        Timber.d("setupUI()")
        // setupUI is open and may run again, so clearing first rebuilds the lists instead of
        // appending duplicate rows.
        userFieldsContainer.removeAllViews()
        subscriptionsContainer.removeAllViews()
        val user = SessionManager.user
        // With no user in the session, both containers stay empty and showUserFields never runs,
        // so the footer text is not set.
        if (user != null) {
            val subscriptions = user.getSubscriptions()
            if (subscriptions == null || subscriptions.isEmpty()) {
                noSubscriptionsView.visibility = View.GONE
                subscriptionsContainer.visibility = View.GONE
            } else {
                noSubscriptionsView.visibility = View.VISIBLE
                subscriptionsContainer.visibility = View.VISIBLE
                for (subscription in subscriptions) {
                    addSubscription(subscription)
                }
            }
            showUserFields(user)
        }
    }

    private fun showUserFields(user: User) {
        val fields = ArrayList<UserField>()
        fields.add(UserField(getString(R.string.key_name), user.getFullName()))
        fields.add(UserField(getString(R.string.key_address), user.getAddress()))
        fields.add(UserField(getString(R.string.key_zip), user.getZipCode()))
        fields.add(UserField(getString(R.string.key_city), user.getCity()))
        // Email and phone use the three-argument form with an explicit key, which the
        // editable-field match below compares against.
        fields.add(UserField("email", getString(R.string.label_email), user.getEmail()))
        fields.add(UserField("phone_number_mobile", getString(R.string.label_phone), user.getFormattedPhoneNumberMobile()))
        fields.add(UserField(getString(R.string.member_id), user.getId()))

        val universalEditableFields = user.getEditableUserFields()
        // Each display field is checked against every editable field. For example, a field keyed
        // "email" and an editable entry "email" with isMandatory true become editable and
        // mandatory. If several entries match, the last one sets isMandatory.
        for (userField in fields) {
            for (editableUserField in universalEditableFields) {
                val key = userField.key
                val editableKey = editableUserField.key
                // A field with a null key, or an editable entry with a null key, never matches, so
                // that field stays read-only.
                if (key != null && editableKey != null && key.contentEquals(editableKey)) {
                    userField.isEditable = true
                    userField.isMandatory = editableUserField.isMandatory
                }
            }
            // Each field gets its own inflated row, bound with this fragment as the click
            // listener.
            val itemBinding = ItemUserFieldBinding.inflate(layoutInflater)
            UserFieldBinder.bindField(
                    holder = itemBinding,
                    field = userField,
                    clickListener = this)
            userFieldsContainer.addView(itemBinding.root)
        }
        // The footer is set once, after all field rows have been added.
        footerView.text = VersionHelper.getVersionLabel(requireContext())
    }

    private fun addSubscription(mySubscription: MySubscription) {
        val binding = ItemSubscriptionBinding.inflate(layoutInflater)
        val subscriptionTitle = mySubscription.name
        binding.subscriptionDetailsText.text = subscriptionTitle
        binding.subscriptionValidFromText.text = getString(R.string.labelTitle_settings_subscriptionValidFrom_formatted,
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(mySubscription.startDate!!.time))

        // With start time shown, the price goes in subscriptionPriceText. Otherwise
        // startTimeLayout is removed (GONE) and the price goes in subscriptionPriceUpText. Unused
        // price views are made INVISIBLE, so they keep their layout space.
        if (isStartTimeVisible) {
            binding.startTimeLayout.visibility = View.VISIBLE
            binding.subscriptionPriceUpText.visibility = View.INVISIBLE

            binding.subscriptionPriceText.visibility = View.VISIBLE
            binding.subscriptionPriceText.text = mySubscription.priceFormatted
            binding.subscriptionPriceUpText.visibility = View.INVISIBLE

            // AXA subscriptions may have their price hidden
            if (isAxaPriceHidden) {
                // Lowercasing with Locale.ROOT makes the match case-insensitive whatever the
                // device locale. For example, "AXA Subscription Gold" becomes "axa subscription
                // gold", which matches, so the price is hidden.
                val lowerCaseTitle = subscriptionTitle?.toLowerCase(Locale.ROOT)
                if (lowerCaseTitle != null && lowerCaseTitle.contains("axa subscription")) {
                    binding.subscriptionPriceText.visibility = View.INVISIBLE
                }
            }
        } else {
            binding.startTimeLayout.visibility = View.GONE
            binding.subscriptionPriceUpText.visibility = View.VISIBLE
            binding.subscriptionPriceUpText.text = mySubscription.priceFormatted

            // This branch uses the same title match as the start-time branch, but here it hides
            // subscriptionPriceUpText.
            if (isAxaPriceHidden && subscriptionTitle != null) {
                if (subscriptionTitle.toLowerCase(Locale.ROOT).contains("axa subscription")) {
                    binding.subscriptionPriceUpText.visibility = View.INVISIBLE
                }
            }
        }

        subscriptionsContainer.addView(binding.root)

        // Add-on rows go into the same container right after their subscription row, so each
        // subscription's add-ons appear directly beneath it.
        for (addon in mySubscription.addons) {
            val addonBinding = ItemSubscriptionAddonBinding.inflate(layoutInflater)
            addonBinding.addonTitle.text = addon.name
            addonBinding.addonPrice.text = addon.priceFormatted
            subscriptionsContainer.addView(addonBinding.root)
        }

    }
}
