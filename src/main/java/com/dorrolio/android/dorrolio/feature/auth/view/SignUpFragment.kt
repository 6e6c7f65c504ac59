/*
 * Sign-up screen, built like the sign-in one: the binding is inflated in onCreateView and the
 * views are wired in onViewCreated. The sign-up button passes email, password and confirmation to
 * presenter.signUp, and the terms link opens through startActivityOrToast. The presenter drives
 * the result through showError, navigateToSettings and info-dialog results, where positive
 * "SignUpDone" maps to close and positive "SignUpCancel" to cancel. Insets are applied as margins
 * exactly as on the sign-in screen.
 */
package com.dorrolio.android.dorrolio.feature.auth.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.dorrolio.android.R
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment
import androidx.core.view.WindowInsetsCompat
import unnamed.SignUpBinding
import unnamed.RegistrationMvpPresenter
import unnamed.RegistrationView
import unnamed.IntentUtils
import unnamed.popIfCurrent
import unnamed.setOnClickWithHaptic
import unnamed.setupPasswordToggle

class SignUpFragment :
    BaseActionDialogHostFragment<RegistrationView, RegistrationMvpPresenter>(),
    RegistrationView {

    /**
     * Assigned in onCreateView; every other use here runs later, from onViewCreated or user
     * actions.
     */
    lateinit var binding: SignUpBinding

    private fun initializeToolbar() {
        binding.toolbar.apply {
            titleTextView.text = getString(R.string.signup_header)
            backImageView.setOnClickWithHaptic {
                popBack()
            }
        }
    }

    /**
     * All three fields are read when the button is clicked and passed unchanged; the presenter
     * receives both passwords to compare.
     */
    private fun initializeViews() {
        binding.signUpButton.setOnClickWithHaptic {
            val username = binding.emailEditText.text.toString()
            val password = binding.passwordEditText.text.toString()
            val passwordConfirmation = binding.confirmPasswordEditText.text.toString()
            presenter.signUp(username, password, passwordConfirmation)
        }
        binding.termsTextView.setOnClickWithHaptic {
            startActivityOrToast(IntentUtils.getBrowserIntent("https://home.recipeapp.example/terms-conditions/"))
        }
        binding.passwordInputLayout.setupPasswordToggle()
        binding.passwordConfirmationInputLayout.setupPasswordToggle()
    }

    private fun popBack() {
        popIfCurrent(R.id.signUpDest)
    }

    /**
     * Inclusive pop removes settingsDest itself as well, landing on the entry beneath it; if
     * settingsDest is not on the back stack, NavController pops nothing.
     */
    override fun navigateToSettings() {
        findNavController().popBackStack(R.id.settingsDest, true)
    }

    /**
     * Any open info dialog is dismissed first so two dialogs never stack. The views are looked up
     * after setContentView, a null message leaves the text empty, and OK only dismisses.
     */
    override fun showError(message: String?) {
        dismissInfoDialog()
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_auth_error)
        dialog.show()

        val okButton = dialog.findViewById<Button>(R.id.buttonAccept)
        val errorMessageTextView = dialog.findViewById<TextView>(R.id.tvErrorMessage)
        errorMessageTextView.text = message
        okButton.setOnClickListener { dialog.dismiss() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SignUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Negative results and unknown sources get only the base class handling.
     */
    override fun onInfoDialogResult(result: Boolean, source: String) {
        super.onInfoDialogResult(result, source)

        when {
            result -> when (source) {
                "SignUpDone" -> presenter.close()
                "SignUpCancel" -> presenter.cancel()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeToolbar()
        initializeViews()
    }

    /**
     * The top margin takes the system bars' top inset and the bottom margin the navigation bar's
     * bottom inset. The insets are returned unconsumed, and the step is skipped while the view is
     * null.
     */
    override fun onWindowsInsetsChanged(windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

        view?.let {
            with(it.layoutParams as ViewGroup.MarginLayoutParams) {
                topMargin = statusBarInsets.top
                bottomMargin = navigationBarInsets.bottom
                it.layoutParams = this
            }
        }
        return windowInsets
    }
}
