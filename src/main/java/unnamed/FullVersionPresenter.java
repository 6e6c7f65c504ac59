package unnamed;

import com.android.billingclient.api.Purchase;
import com.dorrolio.android.R;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the old full version screen, on the billing client the paywall uses: the prices
 * come once billing has connected, a plan is bought through the store, and purchases the store
 * already holds are restored only while the rights still give the free limits.
 */
public class FullVersionPresenter extends BasePresenter<FullVersionView> {

    @Inject
    public FullVersionPresenter() {
    }

    @Override
    public void onConnected() {
        isConnected = true;
        showPrices();
    }

    /**
     * The header row shows the monthly plan, the price row the yearly plan with its monthly
     * amount and the lifetime price.
     */
    public final void showPrices() {
        PurchaseInfo month = purchase.getMonth();
        PurchaseInfo year = purchase.getYear();
        PurchaseInfo lifetime = purchase.getPending();
        if (year == null) {
            showCanNotConnect();
            return;
        }
        String perMonth = year.signature + " " + String.format("%.2f", (year.purchaseTime / 1000000.0f) / 12.0f);
        FullVersionView view = (FullVersionView) getView();
        if (view != null) {
            view.showPrices(month != null ? month.receipt : "", year.receipt,
                    context.getString(R.string.paywall_label_month_price, perMonth),
                    lifetime != null ? lifetime.receipt : "");
        }
    }

    public void buyFirstPlan() {
        launchFlow(purchase.getMonth());
    }

    public void buySecondPlan() {
        launchFlow(purchase.getYear());
    }

    public void buyThirdPlan() {
        launchFlow(purchase.getPending());
    }

    /**
     * With no product from the store (no Play service) the flow can't start: say so.
     */
    public final void launchFlow(PurchaseInfo product) {
        if (product == null) {
            showCanNotConnect();
            return;
        }
        purchase.launchFlow(product, getView().getCurrentActivity());
    }

    /**
     * The checks run in order: connection or null list, then empty list, then the rights.
     */
    public void onPurchasesLoaded(List<Purchase> purchases) {
        if (!isConnected || purchases == null) {
            showCanNotConnect();
            return;
        }
        if (purchases.isEmpty()) {
            if (isAttached()) {
                getView().dismissProgressDialog();
                getView().showActionDialog(context.getString(R.string.do_not_have_purchase));
            }
            return;
        }
        checkUserRights();
        if (recipesCount <= 20) {
            purchase.processPurchases(purchases);
        } else if (isAttached()) {
            getView().dismissProgressDialog();
            getView().shortToast(context.getString(R.string.you_have_purchase));
        }
    }

    /**
     * Codes other than 0 (the Play Billing OK code) are ignored.
     */
    @Override
    public void onPurchaseUpdated(int responseCode, String purchaseJson) {
        if (responseCode == 0) {
            if (purchaseJson == null) {
                if (isAttached()) {
                    ((FullVersionView) getView()).checkBills();
                }
                return;
            }
            purchase.purchase(purchaseJson);
        }
    }

    @Override
    public void onSuccessPurchase() {
        if (isAttached()) {
            getView().dismissProgressDialog();
            ((FullVersionView) getView()).openSettings();
        }
    }

    @Override
    public void onErrorPurchase() {
        if (isAttached()) {
            getView().dismissProgressDialog();
            getView().shortToast(context.getString(R.string.no_internet_connection));
        }
    }

    public final void showCanNotConnect() {
        if (isAttached()) {
            getView().dismissProgressDialog();
            getView().showActionDialog(context.getString(R.string.can_not_connect_to_google_play));
        }
    }
}
