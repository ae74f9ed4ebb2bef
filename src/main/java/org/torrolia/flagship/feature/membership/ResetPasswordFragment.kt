/*
 * Lets a user request a password reset by email. Each edit re-checks the trimmed address against
 * Android's email pattern, which shows or clears the field error and enables or disables the reset
 * button. A click passes the trimmed address to the view model. The observed state then drives the
 * UI: RESETTING shows progress and locks the inputs, FAILURE unlocks them and shows a snackbar,
 * and SUCCESS shows a toast and leaves the screen. The binding is assigned in onCreateView, and
 * onViewCreated relies on it when it wires the listeners.
 */
package org.torrolia.flagship.feature.membership

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.getKoinScope
import org.torrolia.flagship.App
import org.torrolia.flagship.BaseFragment
import org.torrolia.flagship.R
import org.torrolia.flagship.databinding.FragmentResetPasswordBinding
import org.torrolia.flagship.feature.ViewModelFactory

class ResetPasswordFragment : BaseFragment() {
    /**
     * The view model is scoped to this fragment and built by a factory whose dependencies come
     * from the Koin scope.
     */
    private val model: AuthenticateViewModel by viewModels {
        ViewModelFactory(getKoinScope().get<App.ViewModelFactoryDeps>())
    }
    private lateinit var binding: FragmentResetPasswordBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentResetPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        // The EditText is nullable, so if the layout has none, no validation is attached and the
        // button keeps the enabled state set in the layout.
        binding.emailTextInputLayout.editText?.apply {
            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    isEmailValid().let {
                        binding.emailTextInputLayout.error = if (it) null else getString(R.string.email_incorrect)
                        binding.resetPasswordButton.isEnabled = it
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // Intentionally left blank
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Intentionally left blank
                }
            })

        }

        binding.resetPasswordButton.setOnClickListener {
            model.onResetPassword(trimmedEmail)
        }

        // Observing with viewLifecycleOwner ties updates to the view, so the binding is touched
        // only while the view exists; a null onResetState renders nothing.
        model.state.observe(viewLifecycleOwner) { state ->
            state.onResetState?.let { resetState ->
                when (resetState) {
                    ResetPasswordState.RESETTING -> {
                        onResetting()
                    }
                    ResetPasswordState.SUCCESS -> {
                        onSuccess(resetState.message)
                    }
                    ResetPasswordState.FAILURE -> {
                        onResetFailed(resetState.message)
                    }
                    else -> {
                    }
                }
            }
        }

        binding.contactCustomerCareButton.setOnClickListener {
            CustomerCareBottomSheet().show(parentFragmentManager)
        }
    }

    private fun onSuccess(message: String) {
        // The progress bar is not hidden here because navigateUp leaves the screen.
        Toast.makeText(binding.toolbar.context, message, Toast.LENGTH_LONG).show()
        findNavController().navigateUp()
    }

    /**
     * Reverses onResetting so the user can edit the address and retry.
     */
    private fun onResetFailed(message: String) {
        binding.resetProgress.visibility = View.GONE
        binding.emailTextInputLayout.editText?.isEnabled = true
        binding.contactCustomerCareButton.isEnabled = true

        Snackbar.make(
            binding.contactCustomerCareButton,
            message,
            Snackbar.LENGTH_LONG
        ).show()
    }

    private fun onResetting() {
        binding.resetProgress.visibility = View.VISIBLE
        binding.emailTextInputLayout.editText?.isEnabled = false
        binding.contactCustomerCareButton.isEnabled = false
    }

    /**
     * Yields an empty string when the EditText or its text is missing, so isEmailValid returns
     * false instead of failing.
     */
    private val trimmedEmail get() = binding.emailTextInputLayout.editText?.text?.toString()?.trim().orEmpty()
    private fun isEmailValid() = Patterns.EMAIL_ADDRESS.matcher(trimmedEmail).matches()
}
