package com.dorrolio.android.dorrolio.feature;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.BindException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import unnamed.AuthUseCase;
import unnamed.BasePresenter;
import unnamed.DataRepository;
import unnamed.MvpFragment;

/**
 * Drives the list, search, bookmark and grocery screens from the app's start, as MainHostActivityTest does.
 */
public final class ListScreenDriver {

    private ListScreenDriver() {
    }

    /**
     * The server replacement on the app's port; waits while another run on this machine holds the port.
     */
    public static StubServer startServer() throws Exception {
        for (int attempt = 0; ; attempt++) {
            try {
                return StubServer.start(8080);
            } catch (BindException busy) {
                if (attempt >= 1200) {
                    throw busy;
                }
                Thread.sleep(500);
            }
        }
    }

    public static MainHostActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launcher);
        MainHostActivity activity = Robolectric.buildActivity(MainHostActivity.class, launcher).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The graph's own instance, as the shown screen's presenter holds it.
     */
    public static DataRepository repository(MainHostActivity activity) {
        return (DataRepository) presenterField(activity, "localSource");
    }

    public static AuthUseCase authUseCase(MainHostActivity activity) {
        return (AuthUseCase) presenterField(activity, "remoteSource");
    }

    private static Object presenterField(MainHostActivity activity, String name) {
        try {
            Object presenter = ((MvpFragment<?, ?>) activity.getCurrentFragment()).presenter;
            Field field = BasePresenter.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(presenter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens home's side menu and taps one of its entries (a view id of the menu).
     */
    public static void chooseFromSideMenu(MainHostActivity activity, int entryId) {
        activity.findViewById(R.id.menuImageView).performClick();
        idle();
        shownDialog(activity.getCurrentFragment()).requireDialog().findViewById(entryId).performClick();
        idle();
    }

    /**
     * The dialog the screen shows last on its child fragment manager.
     */
    public static DialogFragment shownDialog(Fragment host) {
        DialogFragment dialog = null;
        for (Fragment child : host.getChildFragmentManager().getFragments()) {
            if (child instanceof DialogFragment) {
                dialog = (DialogFragment) child;
            }
        }
        assertNotNull(dialog);
        return dialog;
    }

    /**
     * Taps an option of the dialog the screen shows.
     */
    public static void tapInDialog(Fragment host, String text) {
        tapText(shownDialog(host).requireDialog().getWindow().getDecorView(), text);
    }

    public static Recipe recipe(String name, String... ingredientNames) {
        Recipe recipe = new Recipe();
        recipe.setLocalRecipeId(UUID.randomUUID().toString());
        recipe.setName(name);
        recipe.setDate(new Date());
        List<Ingredient> ingredients = new ArrayList<>();
        for (String ingredient : ingredientNames) {
            ingredients.add(new Ingredient(ingredient, ingredients.size()));
        }
        recipe.setIngredients(ingredients);
        recipe.setTagList(new ArrayList<>());
        return recipe;
    }

    public static Recipe withTags(Recipe recipe, String... tags) {
        recipe.setTagList(new ArrayList<>(Arrays.asList(tags)));
        return recipe;
    }

    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static List<String> shownTexts(Fragment fragment) {
        return shownTexts(fragment.requireView());
    }

    /**
     * Taps the clickable view that holds the shown text.
     */
    public static void tapText(View root, String text) {
        View found = find(root, text);
        assertNotNull("no shown text " + text + " in " + shownTexts(root), found);
        View target = found;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
