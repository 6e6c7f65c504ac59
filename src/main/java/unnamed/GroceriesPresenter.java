package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.GroceryList;
import com.dorrolio.android.dorrolio.data.Ingredient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter of the grocery list screen. Every change is saved on the device and, for a signed-in
 * user, sent to the server first; opening the screen takes the server's list when there is one.
 */
public class GroceriesPresenter extends BasePresenter {

    /**
     * Which items the screen shows: all, those still to buy, or those checked off.
     */
    public enum Filter {
        All,
        Active,
        Done
    }

    public GroceryList groceryList = new GroceryList();
    public Filter filter = Filter.All;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Held until the page to print has loaded, so it is not collected before.
     */
    public WebView printView = null;

    @Inject
    public GroceriesPresenter() {
    }

    @Override
    public void detach() {
        disposables.clear();
        super.detach();
    }

    /**
     * Shows the list stored on the device, then, signed in, the one on the server.
     */
    public void onUpdateViewState() {
        invalidateUserInfo();
        disposables.add(localSource.getHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLocalListLoaded, Logger::logError));
    }

    public final void onLocalListLoaded(GroceryList list) {
        setGroceryList(list);
        if (userId == null) {
            return;
        }
        disposables.add(remoteSource.getGroceryList(userId)
                .flatMap(localSource::shareGroceryList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setGroceryList, Logger::logError));
    }

    public final void setGroceryList(GroceryList list) {
        groceryList = list;
        showIngredients();
    }

    public List<Ingredient> getIngredients() {
        return groceryList.getIngredients();
    }

    /**
     * Checks the item off, or back on when it was checked off.
     */
    public void selectIngredient(Ingredient ingredient) {
        if (ingredient == null) {
            return;
        }
        groceryList.changeDeleted(ingredient);
        updateGroceries();
    }

    public void deleteIngredient(Ingredient ingredient) {
        if (ingredient == null) {
            return;
        }
        groceryList.removeIngredient(ingredient);
        updateGroceries();
    }

    public void addIngredient(Ingredient ingredient) {
        groceryList.addIngredient(ingredient);
        updateGroceries();
    }

    public double getScale() {
        return groceryList.getScaling();
    }

    public void setScale(double scale) {
        groceryList.setScaling(scale);
        updateGroceries();
    }

    public void clearGroceries() {
        groceryList.clearData();
        updateGroceries();
    }

    public void showAll() {
        filter = Filter.All;
        showIngredients();
    }

    public void showActive() {
        filter = Filter.Active;
        showIngredients();
    }

    public void showDone() {
        filter = Filter.Done;
        showIngredients();
    }

    public final void showIngredients() {
        if (!isAttached()) {
            return;
        }
        List<Ingredient> shown;
        switch (filter) {
            case Active:
                shown = groceryList.selectToBuy();
                break;
            case Done:
                shown = groceryList.selectDone();
                break;
            default:
                shown = new ArrayList<>(groceryList.getIngredients());
                break;
        }
        ((GroceriesView) getView()).showIngredients(shown);
    }

    /**
     * Shows the change at once; signed out it is only saved on the device, signed in it is sent
     * to the server and then saved on the device whether the upload worked or not.
     */
    public final void updateGroceries() {
        groceryList.setUpdateTimeStamp();
        showIngredients();
        final GroceryList saveGroceryList = groceryList;
        if (userId == null) {
            saveLocalGroceries(saveGroceryList);
            return;
        }
        disposables.add(remoteSource.uploadGroceryList(userId, saveGroceryList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploaded -> saveLocalGroceries(saveGroceryList), error -> {
                    Logger.logError(error);
                    saveLocalGroceries(saveGroceryList);
                }));
    }

    public final void saveLocalGroceries(GroceryList saveGroceryList) {
        disposables.add(localSource.saveGroceryList(saveGroceryList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> { }, Logger::logError));
    }

    /**
     * The items still to buy, one a line, amounts scaled.
     */
    public final String groceriesText() {
        StringBuilder text = new StringBuilder(context.getString(R.string.grocery_list));
        for (Ingredient ingredient : groceryList.selectToBuy()) {
            text.append('\n').append(itemText(ingredient));
        }
        return text.toString();
    }

    public final String itemText(Ingredient ingredient) {
        StringBuilder item = new StringBuilder();
        String amount = ingredient.getAmountString();
        if (amount != null && !amount.isEmpty() && !amount.equals("0")) {
            item.append(amount).append(' ');
        }
        String unit = ingredient.getUnit();
        if (unit != null && !unit.isEmpty()) {
            item.append(unit).append(' ');
        }
        String name = ingredient.getName();
        item.append(name == null ? "" : name);
        return AmountScaler.scale(item.toString(), getScale());
    }

    public void shareAsText() {
        if (!isAttached()) {
            return;
        }
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        smsIntent.putExtra("sms_body", groceriesText());
        ((GroceriesView) getView()).startSmsIntent(smsIntent);
    }

    /**
     * One labelled mail intent for each mail app, addressed to the signed-in user; none when no
     * mail app is installed.
     */
    public void shareViaEmail() {
        if (!isAttached()) {
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> mailApps = packageManager.queryIntentActivities(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), 0);
        String email = pref.getUserEmail();
        String subject = context.getString(R.string.grocery_list);
        String body = groceriesText();
        List<Intent> intents = new ArrayList<>();
        for (ResolveInfo mailApp : mailApps) {
            String packageName = mailApp.activityInfo.packageName;
            Intent intent = IntentUtils.getLabeledEmailIntents(context, email == null ? "" : email, subject, body);
            intent.setPackage(packageName);
            intents.add(new LabeledIntent(intent, packageName, mailApp.loadLabel(packageManager), mailApp.icon));
        }
        ((GroceriesView) getView()).sendEmail(intents);
    }

    /**
     * Hands the items still to buy to the system's print service.
     */
    public void printGroceries(Activity activity) {
        final String jobName = context.getString(R.string.grocery_list);
        StringBuilder html = new StringBuilder("<html><body><h2>")
                .append(TextUtils.htmlEncode(jobName))
                .append("</h2><ul>");
        for (Ingredient ingredient : groceryList.selectToBuy()) {
            html.append("<li>").append(TextUtils.htmlEncode(itemText(ingredient))).append("</li>");
        }
        html.append("</ul></body></html>");
        WebView webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
                if (printManager != null) {
                    printManager.print(jobName, view.createPrintDocumentAdapter(jobName), new PrintAttributes.Builder().build());
                }
                printView = null;
            }
        });
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
        printView = webView;
    }
}
