/*
 * Tests the paywall and the free-plan recipe limit through SettingsTestHost helpers. A test
 * launches the main activity, opens settings and taps the premium row to reach PaywallFragment.
 * The checks cover the carousel and testimonial counts, the placeholder prices, the terms intent,
 * and a purchase that fails to reach Google Play and leaves the trial row visible. They also cover
 * home's create dialog, which offers an upgrade once 20 recipes are kept and the create options
 * below that. clickableWithText and findText search dialog views for a label, and localSource
 * reads BasePresenter's store field by reflection so recipes can be seeded.
 */
package com.dorrolio.android.dorrolio.feature.purchase.view;

import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.current;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.dialogTexts;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.launch;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.openSettings;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.tap;
import static com.dorrolio.android.dorrolio.feature.settings.view.SettingsTestHost.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.main.view.HomeFragment;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;
import com.dorrolio.android.dorrolio.feature.recipe.view.create.RecipeCreatePhotoFragment;
import com.dorrolio.android.dorrolio.feature.settings.view.SettingsFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import stubserver.StubServer;
import unnamed.BasePresenter;
import unnamed.DataRepository;

@RunWith(RobolectricTestRunner.class)
public class PaywallFragmentTest {

    /**
     * One server serves every test in the class; it starts before the first test and stops after
     * the last.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Listens on port 8080 for the whole class.
        server = StubServer.start(8080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Taps the parent view of the settings premium row, then takes the activity's current screen
     * as the paywall.
     */
    private static PaywallFragment openPaywall(MainHostActivity activity) {
        tap(openSettings(activity).binding.premiumRow.parent);
        return current(activity, PaywallFragment.class);
    }

    @Test
    public void thePaywallShowsTheCarouselTheTestimonialsAndThePrices() {
        MainHostActivity activity = launch();
        PaywallFragment paywall = openPaywall(activity);
        View root = paywall.requireView();

        // The carousel counts 100 slides over its three pictures, so it keeps turning.
        assertEquals(100, ((RecyclerView) root.findViewById(R.id.carouselRecyclerView)).getAdapter().getItemCount());
        // Three testimonials are expected, and the first one's title must be among the texts shown
        // under the paywall's root.
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.testimonialsRecyclerView)).getAdapter().getItemCount());
        List<String> texts = shownTexts(root);
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.paywall_testimonial_title_1)));
        // No Play service reports the plans here, so the prices keep their placeholders.
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.paywall_label_annual_price, "$0.0")));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.paywall_label_month_price, "$0.0")));
    }

    @Test
    public void theTermsLinkOpensTheTermsPage() {
        MainHostActivity activity = launch();
        PaywallFragment paywall = openPaywall(activity);

        tap(paywall.requireView().findViewById(R.id.termsConditionTextView));

        // Tapping the terms text starts an ACTION_VIEW intent whose data string must be the terms
        // page address.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://home.company.example/terms-conditions/", started.getDataString());
    }

    @Test
    public void choosingAPlanFindsNoPlayServiceAndTheAppStaysUnpaid() {
        MainHostActivity activity = launch();
        PaywallFragment paywall = openPaywall(activity);

        // Continue tries to buy the selected plan; with no Play connection the paywall shows a
        // dialog containing the can_not_connect_to_google_play text.
        tap(paywall.requireView().findViewById(R.id.continueButton));
        assertTrue(dialogTexts(paywall).toString(),
                dialogTexts(paywall).contains(activity.getString(R.string.can_not_connect_to_google_play)));

        // Close goes back to settings, where a visible trial container is what the test takes as
        // the app still being unpaid.
        tap(paywall.requireView().findViewById(R.id.closeImageView));
        SettingsFragment settings = current(activity, SettingsFragment.class);
        assertEquals(View.VISIBLE, settings.binding.premiumRow.trialContainer.getVisibility());
    }

    @Test
    public void onTheFreePlanTheTwentyFirstRecipeLeadsToTheUpgradeDialog() throws Exception {
        MainHostActivity activity = launch();
        HomeFragment home = current(activity, HomeFragment.class);
        // Recipes are saved into the store that home's presenter holds, so home counts them when
        // the button is tapped.
        DataRepository localSource = localSource((BasePresenter) home.presenter);
        // Twenty recipes, each with a random UUID id so none collide, reach the number that
        // upgrade_text is formatted with.
        for (int i = 0; i < 20; i++) {
            Recipe recipe = new Recipe();
            recipe.setLocalRecipeId(UUID.randomUUID().toString());
            recipe.setName("Recipe " + i);
            recipe.setDate(new Date());
            localSource.saveRecipe(recipe).blockingGet();
        }

        // With 20 recipes kept, the main button's dialog must include upgrade_text formatted with
        // 20.
        tap(home.requireView().findViewById(R.id.mainActionButton));

        List<String> texts = dialogTexts(home);
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.upgrade_text, 20)));
    }

    @Test
    public void belowTheFreeLimitANewRecipeIsOffered() throws Exception {
        MainHostActivity activity = launch();
        HomeFragment home = current(activity, HomeFragment.class);

        // With nothing kept, the dialog must omit the upgrade text and instead show the limit
        // title for 20 and the option to create by typing.
        tap(home.requireView().findViewById(R.id.mainActionButton));

        List<String> texts = dialogTexts(home);
        assertTrue(texts.toString(), !texts.contains(activity.getString(R.string.upgrade_text, 20)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.limited_num_recipes_title, 20)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.create_recipe_by_typing)));
    }

    @Test
    public void onTheFreePlanANewPhotoRecipeTakesThreePhotos() throws Exception {
        MainHostActivity activity = launch();
        HomeFragment home = current(activity, HomeFragment.class);
        tap(home.requireView().findViewById(R.id.mainActionButton));

        // The tap goes to the clickable ancestor of the label, because a label inside a row may
        // not take the click itself.
        tap(clickableWithText(home, activity.getString(R.string.create_recipe_from_photo)));

        RecipeCreatePhotoFragment create = current(activity, RecipeCreatePhotoFragment.class);
        RecyclerView photos = create.requireView().findViewById(R.id.photosRecyclerView);
        // On the free plan the photo screen offers three photo slots.
        assertEquals(3, photos.getAdapter().getItemCount());
    }

    /** The clickable view of a dialog over the screen that shows the text, or holds the view that does. */
    private static View clickableWithText(androidx.fragment.app.Fragment screen, String text) {
        // Only child fragments that are DialogFragments with a live Dialog are searched, in the
        // manager's order, and the first match is returned.
        for (androidx.fragment.app.Fragment child : screen.getChildFragmentManager().getFragments()) {
            if (child instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) child).getDialog() != null) {
                View found = findText(((androidx.fragment.app.DialogFragment) child).getDialog().getWindow().getDecorView(), text);
                // Climbs from the matching TextView to its nearest clickable ancestor, so a row
                // whose container handles the click is returned instead of the label.
                while (found != null && !found.isClickable()) {
                    found = (View) found.getParent();
                }
                if (found != null) {
                    return found;
                }
            }
        }
        // No shown dialog holds the text, so the test fails and the message lists the texts the
        // dialogs do show.
        throw new AssertionError("no " + text + " in " + dialogTexts(screen));
    }

    /**
     * Depth-first search in child index order that matches a TextView whose full text equals the
     * given text; it returns null when nothing matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static DataRepository localSource(BasePresenter presenter) throws Exception {
        // The field is looked up on BasePresenter itself, so this works for any presenter that
        // extends it.
        Field field = BasePresenter.class.getDeclaredField("localSource");
        // Lets the reflective read bypass Java access checks on the field.
        field.setAccessible(true);
        return (DataRepository) field.get(presenter);
    }
}
