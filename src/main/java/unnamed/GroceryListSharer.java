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

import java.util.ArrayList;
import java.util.List;

/**
 * The grocery list as text, as mail and on paper: the items still to buy, one a line, amounts
 * scaled. Shared by the grocery list screens of both versions.
 */
public final class GroceryListSharer {

    private GroceryListSharer() {
    }

    /**
     * The items still to buy, one a line under the list's title.
     */
    public static String text(Context context, GroceryList groceryList) {
        StringBuilder text = new StringBuilder(context.getString(R.string.grocery_list));
        for (Ingredient ingredient : groceryList.selectToBuy()) {
            text.append('\n').append(itemText(ingredient, groceryList.getScaling()));
        }
        return text.toString();
    }

    public static String itemText(Ingredient ingredient, double scale) {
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
        return AmountScaler.scale(item.toString(), scale);
    }

    public static Intent smsIntent(Context context, GroceryList groceryList) {
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        smsIntent.putExtra("sms_body", text(context, groceryList));
        return smsIntent;
    }

    /**
     * One labelled mail intent for each mail app, addressed to the given address; none when no
     * mail app is installed.
     */
    public static List<LabeledIntent> emailIntents(Context context, GroceryList groceryList, String email) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> mailApps = packageManager.queryIntentActivities(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), 0);
        String subject = context.getString(R.string.grocery_list);
        String body = text(context, groceryList);
        List<LabeledIntent> intents = new ArrayList<>();
        for (ResolveInfo mailApp : mailApps) {
            String packageName = mailApp.activityInfo.packageName;
            Intent intent = IntentUtils.getLabeledEmailIntents(context, email == null ? "" : email, subject, body);
            intent.setPackage(packageName);
            intents.add(new LabeledIntent(intent, packageName, mailApp.loadLabel(packageManager), mailApp.icon));
        }
        return intents;
    }

    /**
     * Hands the items still to buy to the system's print service. The page is returned so the
     * caller holds it until it has loaded; onPrinted runs once it is handed over.
     */
    public static WebView print(Activity activity, GroceryList groceryList, Runnable onPrinted) {
        final String jobName = activity.getString(R.string.grocery_list);
        StringBuilder html = new StringBuilder("<html><body><h2>")
                .append(TextUtils.htmlEncode(jobName))
                .append("</h2><ul>");
        for (Ingredient ingredient : groceryList.selectToBuy()) {
            html.append("<li>").append(TextUtils.htmlEncode(itemText(ingredient, groceryList.getScaling()))).append("</li>");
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
                onPrinted.run();
            }
        });
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
        return webView;
    }
}
