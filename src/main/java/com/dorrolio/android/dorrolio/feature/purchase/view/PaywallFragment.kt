/*
 * Shows a subscription paywall with a self-advancing image carousel, fixed testimonials, review
 * labels, price labels and buttons for buying, restoring, terms and closing, and talks to Google
 * Play Billing. onCreateView inflates the binding, onViewCreated wires each view, and
 * initializeContent then fills the testimonials and asks the presenter to update the view state.
 * The presenter drives the rest through the contract. checkBills opens a BillingClient with this
 * fragment as its purchase listener, queries subscriptions, reports them to the presenter and
 * acknowledges purchased ones. setRecyclerPriceText replaces the placeholder prices, onBuySuccess
 * closes the screen, and buy-flow results arrive in onPurchasesUpdated and go back to the
 * presenter.
 */
package com.dorrolio.android.dorrolio.feature.purchase.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.carousel.MultiBrowseCarouselStrategy
import com.dorrolio.android.R
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment
import com.dorrolio.android.dorrolio.feature.purchase.presenter.PaywallContract
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.FragmentPaywallBinding
import unnamed.IntentUtils
import androidx.core.view.WindowInsetsCompat
import unnamed.Logger
import unnamed.navigateSafe
import unnamed.popIfCurrent
import unnamed.setOnClickWithHaptic

/**
 * Acts both as the contract view for the presenter and as the PurchasesUpdatedListener registered
 * in checkBills, so billing results for flows started on that client come back here.
 */
class PaywallFragment :
    BaseActionDialogHostFragment<PaywallContract.View, PaywallContract.Presenter>(),
    PaywallContract.View, PurchasesUpdatedListener {

    //region private vars
    private lateinit var binding: FragmentPaywallBinding
    /**
     * Built at construction because carousel items need only drawable ids; testimonials need
     * getString and are submitted later from onViewCreated.
     */
    private val paywallCarouselItemsAdapter = PaywallCarouselItemsAdapter(provideFixedCarouselItems())
    private val paywallTestimonialItemsAdapter = PaywallTestimonialItemsAdapter()
    /**
     * One listener instance is shared by every acknowledge call, and it only logs the outcome.
     */
    private val acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener {
        onAcknowledgePurchaseResult(it)
    }
    /**
     * Stays null until checkBills builds it; every use goes through a safe call, so an acknowledge
     * attempted before then sends nothing.
     */
    private var billingClient: BillingClient? = null
    //endregion

    //region private funcs
    private fun acknowledgePurchase(
        purchase: Purchase,
        listener: AcknowledgePurchaseResponseListener
    ) {
        // Only purchases in PURCHASED state that are not yet acknowledged get a request; pending
        // and already acknowledged purchases are skipped.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams, listener)
            }
        }
    }

    /**
     * OK is logged as info and every other response code as error, each with the debug message; no
     * state changes either way.
     */
    private fun onAcknowledgePurchaseResult(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK ->
                Logger.info("Acknowledging purchase OK" + "${billingResult.responseCode}" + "msg: " + "${billingResult.debugMessage}")
            else ->
                Logger.error("Failed to acknowledge purchase -> " + "${billingResult.responseCode}" + "msg: " + "${billingResult.debugMessage}")
        }
    }

    /**
     * Receives the subscription list from queryPurchasesAsync after presenter.checkPurchase has
     * been given the same list.
     */
    private fun handlePurchase(purchases: List<Purchase>) {
        purchases.forEach { purchase ->
            acknowledgePurchase(
                purchase,
                acknowledgePurchaseResponseListener
            )
        }
    }

    /**
     * Initialize continue, restore purchase and terms buttons and the default price labels
     */
    private fun initializeBottomContainer() {
        // Buying is handed to presenter.yearPurchaseClicked; billing results from this fragment's
        // client arrive in onPurchasesUpdated.
        binding.continueButton.setOnClickWithHaptic {
            presenter.yearPurchaseClicked()
        }

        binding.restorePurchaseTextView.setOnClickWithHaptic {
            navigateSafe(
                PaywallFragmentDirections.showRestorePurchaseView()
            )
        }

        binding.termsConditionTextView.setOnClickWithHaptic {
            showTermsAndConditionView()
        }

        // Placeholder prices stay until the presenter calls setRecyclerPriceText with real values.
        updateMonthPriceLabel(
            "$0.0",
            "$"
        )
        updateAnnualPriceLabel(
            "$0.0",
            "$"
        )
    }

    /**
     * Initialize carousel layout manager, adapter,...
     */
    private fun initializeCarouselRecyclerView() {
        // MultiBrowseCarouselStrategy lays out one large item beside smaller neighbours.
        val carouselLayoutManager = CarouselLayoutManager().apply { setCarouselStrategy(MultiBrowseCarouselStrategy()) }
        binding.carouselRecyclerView.apply {
            layoutManager = carouselLayoutManager
            adapter = paywallCarouselItemsAdapter
            setHasFixedSize(true)
        }

        // Moves the carousel to the next slide every 3 seconds while the scope is active
        lifecycleScope.launch {
            // Index 0 is shown first, so the first scroll targets 1. Position resets to 1 once it
            // reaches itemCount, so with the three fixed items the scroll targets run 1, 2, 1, 2
            // and so on.
            var position = 1
            // lifecycleScope cancels this coroutine when the fragment lifecycle is destroyed,
            // which ends the loop.
            while (isActive) {
                delay(3000)

                if (position >= paywallCarouselItemsAdapter.itemCount) {
                    position = 1
                }

                // Post-increment scrolls to the current value and prepares the next target.
                binding.carouselRecyclerView.smoothScrollToPosition(position++)
            }
        }
    }

    /**
     * Initialize content, data source,...
     */
    private fun initializeContent() {
        // Runs after the view initializers, so the adapters are attached before lists are
        // submitted and before the presenter is asked to update the view state.
        updateFixedCarouselItems()
        updateFixedTestimonials()
        startBillingIntent()
        presenter.onUpdateViewState()
    }

    /**
     * Initialize review container, average rate and review count
     */
    private fun initializeReviewContainer() {
        // The review count is a fixed 1000, passed as the format argument of the review string.
        binding.averageRateTextView.text = getString(R.string.paywall_label_average_rate)
        binding.reviewCountTextView.text =
            getString(R.string.paywall_label_review, 1000)
    }

    /**
     * Initialize testimonial recycler-view and its adapter
     */
    private fun initializeTestimonialsRecyclerView() {
        binding.testimonialsRecyclerView.apply {
            adapter = paywallTestimonialItemsAdapter
            setHasFixedSize(true)
        }
    }

    /**
     * Initialize the close button
     */
    private fun initializeViews() {
        // Closing goes through the same popBack path that onBuySuccess uses.
        binding.closeImageView.setOnClickWithHaptic {
            popBack()
        }
    }

    /**
     * Prepends the currency to the price; for example, ("9.99", "$") gives "$9.99".
     */
    private fun joinPriceAndCurrent(price: String, currency: String): String {
        return currency + price
    }

    private fun popBack() {
        val popped = popIfCurrent(R.id.paywallDest)
    }

    private fun provideFixedCarouselItems() = listOf(
        PaywallCarouselItemsAdapter.ViewItem(1, R.drawable.paywall_slide_1),
        PaywallCarouselItemsAdapter.ViewItem(2, R.drawable.paywall_slide_2),
        PaywallCarouselItemsAdapter.ViewItem(3, R.drawable.paywall_slide_3),
    )

    /**
     * Built on demand because getString needs the fragment attached to a context; the items have
     * ids 1 to 3 and each has a 5-star rating.
     */
    private fun provideFixedTestimonials() = listOf(
        PaywallTestimonialItemsAdapter.ViewItem(
            id = 1,
            title = getString(R.string.paywall_testimonial_title_1),
            author = getString(R.string.paywall_testimonial_author_1),
            message = getString(R.string.paywall_testimonial_message_1),
            rating = 5f
        ),

        PaywallTestimonialItemsAdapter.ViewItem(
            id = 2,
            title = getString(R.string.paywall_testimonial_title_2),
            author = getString(R.string.paywall_testimonial_author_2),
            message = getString(R.string.paywall_testimonial_message_2),
            rating = 5f
        ),

        PaywallTestimonialItemsAdapter.ViewItem(
            id = 3,
            title = getString(R.string.paywall_testimonial_title_3),
            author = getString(R.string.paywall_testimonial_author_3),
            message = getString(R.string.paywall_testimonial_message_3),
            rating = 5f
        ),
    )

    private fun showTermsAndConditionView() {
        val intent = IntentUtils.getBrowserIntent("https://home.company.example/terms-conditions/")
        startActivity(intent)
    }

    private fun startBillingIntent() {
        val serviceIntent =
            Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending")
    }

    /**
     * The text comes from the annual price string resource, with price as its format argument.
     */
    private fun updateAnnualPriceLabel(price: String, currency: String) {
        val priceLabel = joinPriceAndCurrent(price, currency)
        binding.annualPriceTextView.text =
            getString(R.string.paywall_label_annual_price, price)
    }

    private fun updateFixedCarouselItems() {}
    private fun updateFixedTestimonials() {
        // Submits the three fixed testimonials to the list adapter.
        paywallTestimonialItemsAdapter.submitList(provideFixedTestimonials())
    }

    private fun updateMonthPriceLabel(price: String, currency: String) {
        val priceLabel = joinPriceAndCurrent(price, currency)
        binding.monthPriceTextView.text =
            getString(R.string.paywall_label_month_price, price)
    }
    //endregion

    //region contract
    override fun checkBills() {
        // Each call builds a new client with this fragment as PurchasesUpdatedListener;
        // enablePendingPurchases lets the library report purchases in PENDING state.
        billingClient =
            BillingClient.newBuilder(requireContext()).enablePendingPurchases().setListener(this)
                .build()

        billingClient?.startConnection(object : BillingClientStateListener {
            // Losing the service connection only dismisses the progress dialog.
            override fun onBillingServiceDisconnected() {
                dismissProgressDialog()
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // On OK, active subscriptions are queried; BILLING_UNAVAILABLE dismisses the
                // dialog and shows a toast, and other codes take no action in this callback.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val purchases = mutableListOf<Purchase>()
                    val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                    // The callback's BillingResult is ignored; the returned list goes to the
                    // presenter first and is then acknowledged through handlePurchase.
                    billingClient?.queryPurchasesAsync(
                        queryPurchasesParams
                    ) { _, list ->
                        purchases.addAll(list)
                        presenter.checkPurchase(purchases)
                        handlePurchase(purchases)
                    }
                } else if (billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    dismissProgressDialog()
                    shortToast(getString(R.string.do_not_have_google_account))
                }
            }


        })
    }

    /**
     * Closes the paywall through popBack.
     */
    override fun onBuySuccess() {
        popBack()
    }
    //endregion

    //region overrides
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPaywallBinding.inflate(
            inflater, container, false
        )

        return binding.root
    }

    /**
     * Implement the interface [PurchasesUpdatedListener]
     *
     * The register it in [BillingClient.newBuilder]
     *
     * And it will called automatically when the purchase activity completes,
     * the result from this activity is pass to [BillingClient] and
     * [BillingClient] will send to this updated listener callback.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        // When purchases is null, nothing reaches the presenter, not even the response code;
        // otherwise only the first purchase's JSON is sent along with the code.
        val responseCode = billingResult.responseCode
        purchases?.let {
            val purchase = purchases[0]
            presenter.onActivityResult(responseCode, purchase.originalJson)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initializeContent must come last because it submits data to the adapters and calls the
        // presenter after every view is wired.
        initializeViews()
        initializeCarouselRecyclerView()
        initializeReviewContainer()
        initializeTestimonialsRecyclerView()
        initializeBottomContainer()

        initializeContent()
    }

    override fun onWindowsInsetsChanged(windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        windowInsets.run {
            // Only the top of the system bar insets is used, to push the close button down.
            val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

            binding.closeButtonContainer.apply {
                // This hard cast requires MarginLayoutParams and throws otherwise. The new top
                // margin is the current top margin plus systemInsets.top.
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).also {
                    it.topMargin =
                        ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + systemInsets.top
                }
            }

            // The root's bottom margin is replaced with the navigation bar inset held in imeInsets
            // rather than added to; for example, a 48 px bar gives a 48 px margin.
            binding.root.apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).also {
                    it.bottomMargin = imeInsets.bottom
                }
            }
        }

        // Insets are returned unconsumed, so other views still receive them.
        return windowInsets
    }

    /**
     * Overwrites the placeholder labels set in initializeBottomContainer; the same currency goes
     * with both prices.
     */
    override fun setRecyclerPriceText(annualPrice: String, monthPrice: String, currency: String) {
        updateAnnualPriceLabel(annualPrice, currency)
        updateMonthPriceLabel(monthPrice, currency)
    }

    //endregion
}
