/*
 * Renders a Recipe as text lines and wraps them in share intents. buildLines is the common source:
 * buildText joins its lines for share, SMS, clipboard and email bodies, and createRecipeText and
 * shareRecipeByEmail hand them to PDF export. The Observable methods do their work on
 * Schedulers.io and deliver their single result on the Android main thread, so subscribers may
 * touch views. The email variants build one ACTION_SEND intent per app that answers a mailto:
 * query, optionally attaching the PDF through the FileProvider.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Step;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The recipe as text, and the intents that share it: a share-as-text intent, an SMS intent to fall
 * back on, and one email intent per email app, with the text in the body or the PDF attached.
 */
public final class RecipeShareUtils {
    /**
     * The authority of the app's FileProvider, declared in the manifest.
     */
    private static final String FILE_PROVIDER = "com.dorrolio.android.provider";

    private RecipeShareUtils() {
    }

    public static String getRecipeName(Recipe recipe) {
        String name = recipe.getName();
        // A null name becomes an empty string, so subjects, toasts and clip labels never receive
        // null.
        return name != null ? name : "";
    }

    public static Intent createShareIntent(Context context, Recipe recipe) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getRecipeName(recipe));
        intent.putExtra(Intent.EXTRA_TEXT, buildText(context, recipe));
        return intent;
    }

    public static Intent createFallbackShareIntent(Context context, Recipe recipe) {
        // smsto: with no number targets SMS apps; the text travels in the sms_body extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", buildText(context, recipe));
        return intent;
    }

    /**
     * The recipe's text, one entry per line: name, ingredients, steps, notes and source link.
     */
    public static Observable<List<String>> createRecipeText(Context context, Recipe recipe) {
        return Observable.fromCallable(() -> buildLines(context, recipe))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * One email intent per email app, with the recipe's text as the body.
     */
    public static Observable<List<Intent>> shareRecipeAsText(Context context, Recipe recipe) {
        // Passing a null attachment leaves the PDF out, so only the text body is sent.
        return Observable.fromCallable(() -> emailIntents(context, recipe, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * One email intent per email app, with the recipe as a PDF attached.
     */
    public static Observable<List<Intent>> shareRecipeByEmail(Context context, Recipe recipe) {
        return Observable.fromCallable(() -> {
                    // Always writes recipe.pdf in the documents path and blocks on the export
                    // inside the io callable, so the file exists before its URI is made.
                    String path = ImageUtils.getAppDocumentsPath(context) + "recipe.pdf";
                    PdfExporter.exportPdf(context, recipe, path, buildLines(context, recipe)).blockingGet();
                    // The content URI lets the chosen email app read the file together with the
                    // read grant added below.
                    Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER, new File(path));
                    return emailIntents(context, recipe, uri);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static List<Intent> emailIntents(Context context, Recipe recipe, Uri attachment) {
        PackageManager packageManager = context.getPackageManager();
        // Email apps are found by who handles a mailto: SENDTO, but each returned intent is an
        // ACTION_SEND aimed at that app's package; with no email app the list is empty.
        List<ResolveInfo> emailApps = packageManager.queryIntentActivities(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), 0);
        List<Intent> intents = new ArrayList<>();
        for (ResolveInfo app : emailApps) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(app.activityInfo.packageName);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_SUBJECT, getRecipeName(recipe));
            intent.putExtra(Intent.EXTRA_TEXT, buildText(context, recipe));
            if (attachment != null) {
                intent.putExtra(Intent.EXTRA_STREAM, attachment);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // The app's own label and icon travel with the intent, so a chooser can show them.
            intents.add(new LabeledIntent(intent, app.activityInfo.packageName, app.loadLabel(packageManager), app.icon));
        }
        return intents;
    }

    /**
     * The recipe's text as one string, as it is shared and copied.
     */
    public static String buildText(Context context, Recipe recipe) {
        StringBuilder text = new StringBuilder();
        for (String line : buildLines(context, recipe)) {
            text.append(line).append('\n');
        }
        // trim drops the final newline; e.g. lines Soup, an empty line, a title T and "- salt"
        // give "Soup\n\nT\n- salt".
        return text.toString().trim();
    }

    private static List<String> buildLines(Context context, Recipe recipe) {
        List<String> lines = new ArrayList<>();
        // The name line always comes first, even when empty.
        lines.add(getRecipeName(recipe));
        List<Ingredient> ingredients = recipe.getIngredients();
        // A null or empty section is left out with its title; the same holds for steps, notes and
        // link below.
        if (ingredients != null && !ingredients.isEmpty()) {
            // Each empty entry becomes a blank line between sections once the lines are joined.
            lines.add("");
            lines.add(context.getString(R.string.recipe_ingredients_title));
            double scaling = recipe.getScaling();
            for (Ingredient ingredient : ingredients) {
                String line = ingredient.getIngredientText().trim();
                // Scaling applies only for a positive factor other than 1: 0 or 1 leave the text
                // as typed, while 2 passes it to IngredientScaler.scale with 2.
                lines.add("- " + (scaling > 0 && scaling != 1 ? IngredientScaler.scale(line, scaling) : line));
            }
        }
        List<Step> steps = recipe.getSteps();
        if (steps != null && !steps.isEmpty()) {
            lines.add("");
            lines.add(context.getString(R.string.recipe_steps_title));
            // Steps are numbered from 1, e.g. "1. Boil", "2. Serve".
            int number = 1;
            for (Step step : steps) {
                lines.add((number++) + ". " + step.getText());
            }
        }
        String notes = recipe.getComment();
        if (notes != null && !notes.isEmpty()) {
            lines.add("");
            lines.add(context.getString(R.string.recipe_notes_title));
            lines.add(notes);
        }
        String link = recipe.getRecipeLink();
        if (link != null && !link.isEmpty()) {
            lines.add("");
            // The link shares one line with its title, as "title: link".
            lines.add(context.getString(R.string.recipe_link_title) + ": " + link);
        }
        return lines;
    }
}
