/*
 * Sign-in screen. onCreateView inflates the binding, then onViewCreated wires the toolbar back
 * button, the login button, a forgot-password link opened through startActivityOrToast, and the
 * password visibility toggle. The login button hands the raw email and password text to the
 * presenter. A positive info-dialog result from "AuthAccept" routes to presenter.onBackPressed.
 * System bar insets become margins on the root view.
 */
package com.dorrolio.android.dorrolio.feature.auth.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorrolio.android.R
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment
import unnamed.AuthPresenterContract
import unnamed.AuthView
import androidx.core.view.WindowInsetsCompat
import unnamed.SignInBinding
import unnamed.IntentUtils
import unnamed.popIfCurrent
import unnamed.setOnClickWithHaptic
import unnamed.setupPasswordToggle

class SignInFragment :
    BaseActionDialogHostFragment<AuthView, AuthPresenterContract>(),
    AuthView {

    /**
     * Assigned in onCreateView; the initialize methods run only after that, from onViewCreated, or
     * this lateinit access would throw.
     */
    lateinit var binding: SignInBinding

    fun initializeToolbar() {
        binding.toolbar.apply {
            titleTextView.text = getString(R.string.login_header)
            backImageView.setOnClickWithHaptic {
                popBack()
            }
        }
    }

    /**
     * Field values are read at click time, not when the listener is attached, and passed to the
     * presenter as typed.
     */
    fun initializeViews() {
        binding.loginButton.setOnClickWithHaptic {
            val username = binding.emailEditText.text.toString()
            val password = binding.passwordEditText.text.toString()
            presenter.onLoginClicked(username, password)
        }
        binding.forgotPasswordTextView.setOnClickWithHaptic {
            startActivityOrToast(IntentUtils.getBrowserIntent("https://api.recipeapp.example/api/v1/account/forgot_password"))
        }
        binding.passwordInputLayout.setupPasswordToggle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SignInBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Anything other than a positive "AuthAccept" result is left to the base class alone.
     */
    override fun onInfoDialogResult(
        result: Boolean,
        source: String
    ) {
        super.onInfoDialogResult(result, source)

        when {
            result && source == "AuthAccept" -> presenter.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeToolbar()
        initializeViews()
    }

    /**
     * The top margin takes the system bars' top inset and the bottom margin the navigation bar's
     * bottom inset. Reassigning layoutParams triggers the relayout, and the insets are returned
     * unconsumed.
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

    /**
     * Delegates to popIfCurrent with this screen's destination id.
     */
    override fun popBack() {
        popIfCurrent(R.id.signInDest)
    }
}
