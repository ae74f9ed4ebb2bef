/*
 * Runs the sign-in screen: the e-mail and password fields are checked on every edit, and the
 * sign-in button is enabled only when both pass. A tap on the button or the Next action on the
 * password field sends the trimmed e-mail and the raw password to model.onSignIn. The fragment
 * observes the model's state to drive the UI. SIGNING_IN locks the inputs and shows progress,
 * FAILURE unlocks them and shows an error, and SUCCESS notifies the activity-wide model, logs the
 * navigation origin to analytics and navigates up. Everything reads binding, which onCreateView
 * sets before onViewCreated wires the listeners.
 */
package org.torrolia.flagship.feature.membership

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.torrolia.flagship.App
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.FragmentSignInBinding
import org.torrolia.flagship.feature.Analytics
import org.torrolia.flagship.feature.AppViewModel
import org.torrolia.flagship.feature.ViewModelFactory
import org.torrolia.flagship.util.hideKeyboard
import org.torrolia.flagship.util.navigate
import org.torrolia.flagship.util.showKeyboard
import org.torrolia.flagship.util.stripUnderlines
import timber.log.Timber

class SignInFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentSignInBinding
    /**
     * Scoped to this fragment and built by ViewModelFactory from dependencies resolved in the Koin
     * scope.
     */
    private val model: AuthenticateViewModel by viewModels(factoryProducer = { ViewModelFactory(getKoinScope().get<App.ViewModelFactoryDeps>()) })
    /**
     * Scoped to the activity, so any other fragment of the same activity that asks for it gets the
     * same instance.
     */
    private val appModel: AppViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * The origin argument is logged here and passed to analytics on a successful sign-in.
     */
    private val args by navArgs<SignInFragmentArgs>()
    private val analytics: Analytics by inject()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSignInBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A Z translation of 100 lifts this view above siblings with lower Z in drawing order.
        ViewCompat.setTranslationZ(requireView(), 100f)
        Timber.i("Sign in origin: ${args.origin}")

        // Parses the string's HTML into spans; setting LinkMovementMethod on the view below makes
        // its link spans clickable.
        val privacy = HtmlCompat.fromHtml(
            getString(R.string.privacy_policy_and_tos),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.tosAndPrivacyPolicy.apply {
            text = privacy
            movementMethod = LinkMovementMethod.getInstance()
            stripUnderlines()
        }

        binding.exitIcon.setOnClickListener {
            lifecycleScope.launch {
                binding.initSignInButton.hideKeyboard()
                // Waits 200 ms after hiding the keyboard before leaving the screen.
                delay(200)
                findNavController().navigateUp()
            }
        }

        binding.forgotPasswordButton.setOnClickListener {
            binding.forgotPasswordButton.hideKeyboard()
            navigate(R.id.signInToResetPassword)
        }

        // Only on first creation; after recreation from saved state the keyboard is not raised
        // automatically.
        if (savedInstanceState == null) {
            val hasText = !binding.emailTextInputLayout.editText?.text.isNullOrEmpty()
            if (!hasText)
                // Suspends until the fragment is resumed, then waits 800 ms before focusing the
                // e-mail field's keyboard.
                lifecycleScope.launchWhenResumed {
                    delay(800)
                    binding.emailTextInputLayout.editText?.showKeyboard()
                }
        }

        binding.emailTextInputLayout.editText?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each edit re-validates the field, setting an error when invalid (an emptied field
            // counts as invalid), clearing it when valid, and then recomputing the button state.
            override fun afterTextChanged(s: Editable?) {
                binding.emailTextInputLayout.error =
                    if (isEmailValid()) null
                    else getString(R.string.email_incorrect)
                enableSignIn()
            }
        })

        // Next on the e-mail field moves focus to the password field and consumes the action;
        // other actions are left to the default handling.
        binding.emailTextInputLayout.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.passwordTextInputLayout.editText?.requestFocus()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.passwordTextInputLayout.editText?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.passwordTextInputLayout.error =
                    if (isPasswordValid()) null
                    else getString(R.string.password_incorrect)
                enableSignIn()
            }
        })

        // Next on the password field hides the keyboard and submits directly through
        // model.onSignIn.
        binding.passwordTextInputLayout.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.passwordTextInputLayout.editText?.hideKeyboard()
                model.onSignIn(email, password)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.initSignInButton.setOnClickListener {
            model.onSignIn(email, password)
        }

        // Bound to the view lifecycle, so updates stop when the view is destroyed; a null
        // signInState and any other state are ignored.
        model.state.observe(viewLifecycleOwner) { state ->
            state.signInState?.let {
                when (it) {
                    SignInState.SIGNING_IN -> setSignIn()
                    SignInState.FAILURE -> handleFailure()
                    // The UI is restored before navigating up, after the activity model and
                    // analytics are informed.
                    SignInState.SUCCESS -> {
                        appModel.onSignIn()
                        analytics.onSignIn(args.origin)
                        onFinishedSignIn()
                        findNavController().navigateUp()
                    }
                    else -> {}
                }
            }
        }

        checkMembershipLinkTimeStamp()
    }

    private fun checkMembershipLinkTimeStamp() {
    }


    // Fills in the stored password for the typed e-mail and submits the sign-in
    private fun fillSavedCredentials(emails: Array<String>, pws: Array<String>, autoComplete: AppCompatAutoCompleteTextView, parent: AdapterView<*>, selectedView: View, position: Int, itemId: Long) {
        // emails and pws are parallel arrays: the password at the index of the typed address is
        // used.
        val password = pws[emails.indexOf(binding.emailTextInputLayout.editText?.text.toString())]
        binding.passwordTextInputLayout.editText?.setText(password)

        autoComplete.hideKeyboard()
        // Runs the button's click listener, which submits via model.onSignIn.
        binding.initSignInButton.callOnClick()
    }


    private fun handleFailure() {
        onFinishedSignIn()
        // A single space marks the e-mail field as errored without text, while the password field
        // carries the message.
        binding.emailTextInputLayout.error = " "
        binding.passwordTextInputLayout.error = getString(R.string.sign_in_failed_reason)
    }

    /**
     * Undoes setSignIn: inputs are re-enabled and progress is hidden at once, and the label colour
     * returns 200 ms later.
     */
    private fun onFinishedSignIn() {
        binding.emailTextInputLayout.editText?.isEnabled = true
        binding.passwordTextInputLayout.editText?.isEnabled = true
        binding.forgotPasswordButton.isEnabled = true
        lifecycleScope.launch {
            binding.progressSignIn.visibility = GONE
            delay(200)
            binding.initSignInButton.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
        }
    }

    private fun setSignIn() {
        binding.emailTextInputLayout.error = null
        binding.emailTextInputLayout.editText?.isEnabled = false
        binding.passwordTextInputLayout.error = null
        binding.passwordTextInputLayout.editText?.isEnabled = false
        binding.forgotPasswordButton.isEnabled = false
        binding.progressSignIn.visibility = VISIBLE
        // A transparent text colour hides the button label while progress is visible.
        binding.initSignInButton.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
    }

    /**
     * Not trimmed, unlike email; the !! throws if the layout has no edit text.
     */
    private val password: String
        get() = binding.passwordTextInputLayout.editText?.text?.toString()!!

    private val email: String
        get() = binding.emailTextInputLayout.editText?.text?.toString()!!.trim()


    /**
     * Both checks must hold; one failure disables the button.
     */
    private fun enableSignIn() {
        val valid = isEmailValid() && isPasswordValid()
        binding.initSignInButton.isEnabled = valid
    }

    /**
     * Whitespace-only input such as "   " is invalid, as is a missing edit text, which yields
     * null.
     */
    private fun isPasswordValid() = !binding.passwordTextInputLayout.editText?.text?.toString()?.trim().isNullOrBlank()

    /**
     * The whole trimmed text must match Patterns.EMAIL_ADDRESS; a missing edit text is matched as
     * an empty string.
     */
    private fun isEmailValid() = Patterns.EMAIL_ADDRESS.matcher(binding.emailTextInputLayout.editText?.text?.toString()?.trim() ?: "").matches()
}
