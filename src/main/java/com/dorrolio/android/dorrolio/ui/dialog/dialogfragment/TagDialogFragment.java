/*
 * Shows a bottom-anchored tag dialog in which the user types tags, with a horizontal row of
 * suggestions filtered by the last word typed. When the view is created, it wires the keyboard
 * action handler, prefills the field from the arguments, builds the suggestion pool from
 * string-array resources plus user tags from the arguments, and then attaches a text watcher that
 * refilters on each edit. Tapping a suggestion replaces the partly typed last word. The DONE
 * action passes the whole text to the host context through saveTag and closes the dialog. The
 * theme index lives in a static field that newInstance writes, so every instance shares it.
 */
package com.dorrolio.android.dorrolio.ui.dialog.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.editviewrecipe.adapter.RecipeTagAdapter;
import com.dorrolio.android.dorrolio.ui.view.ActionEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import unnamed.BindingDialogFragment;
import unnamed.FragmentKeys;
import unnamed.KeyboardUtils;

public class TagDialogFragment extends BindingDialogFragment {

    public static final String tagKey = FragmentKeys.class.getSimpleName() + ".tags.tag";

    /**
     * Static, so the most recent newInstance call decides the theme of any instance whose theme is
     * resolved after it.
     */
    public static int themeStyle = 0;
    /**
     * Holds the list the adapter is currently showing. Click positions index into it, so it must
     * always be the list last passed to setItems.
     */
    public List<String> suggestions = new ArrayList<>();
    /**
     * Holds the deduplicated, sorted pool of every known tag. It is filled by loadTagSources and
     * is the source each filter pass reads from.
     */
    public List<String> allTags = new ArrayList<>();
    @BindView(R.id.rvTags) RecyclerView rvTags;
    @BindView(R.id.etDialogTag) ActionEditText etDialogTag;

    public RecipeTagAdapter adapter;
    public TagSaveListener listener;

    /**
     * Stores the theme index before creating the fragment. In getThemeResId, any value outside 1
     * to 7 falls back to the classic theme.
     */
    public static synchronized TagDialogFragment newInstance(int theme) {
        themeStyle = theme;
        return new TagDialogFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host context becomes the save listener only if it implements TagSaveListener;
        // otherwise the cast fails and listener is set to null.
        try {
            listener = (TagSaveListener) context;
        } catch (ClassCastException e) {
            listener = null;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_add_tag;
    }

    @Override
    public void onViewCreated(View parent, Bundle savedInstanceState) {
        super.onViewCreated(parent, savedInstanceState);
        // The window is null-checked before the dialog is moved to the bottom of the screen.
        if(getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
        setEditorActionListener(etDialogTag);
        // This order matters. The prefill runs before the watcher exists, so it does not trigger
        // filtering. The tag list is set up before the watcher because the watcher uses both
        // adapter and allTags.
        prefillTag();
        setupTagList();
        addTextWatcher();
    }

    @Override
    public int getThemeResId() {
        // Maps themeStyle values 1 to 7 to themed styles; 0 and any other value give the classic
        // style.
        switch (themeStyle){
            case 1:
                return R.style.DorroLioTheme_Dialog_FullScreeDialogWarm;
            case 2:
                return R.style.DorroLioTheme_Dialog_FullScreeDialogCool;
            case 3:
                return R.style.DorroLioTheme_Dialog_FullScreeDialogVintage;
            case 4:
                return R.style.DorroLioTheme_Dialog_FullScreeDialogCountry;
            case 5:
                return R.style.DorroLioTheme_Dialog_FullScreeDialogRose;
            case 6:
                return R.style.DorroLioTheme_Dialog_FullScreeDialogSteel;
            case 7:
                return R.style.DorroLioTheme_Dialog_FullScreeDialogGentleman;
            default:
                return R.style.DorroLioTheme_Dialog_FullScreeDialogClassic;
        }
    }

    public final void prefillTag() {
        // With no arguments, the field stays empty and the keyboard is not shown. Focus is
        // requested before showKeyboard so the keyboard targets this field.
        if(getArguments() != null) {
            String tagFromBundle = getArguments().getString("com.dorrolio.android.dorrolio.tag.dialog.bundle.tag");
            etDialogTag.setText(tagFromBundle);

            etDialogTag.setText(tagFromBundle);
            etDialogTag.requestFocus();
            KeyboardUtils.showKeyboard(etDialogTag);
        }
    }

    /**
     * Upper-cases only the first character and leaves the rest unchanged, so "pasta sauce" becomes
     * "Pasta sauce". Null and empty input are returned as they are.
     */
    public final String capitalize(String string) {
        if (string == null || string.isEmpty())
            return string;
        return string.substring(0, 1).toUpperCase() + string.substring(1);
    }

    /**
     * Appends each resource category and the user tags to allTags, then deduplicates. The default
     * tags are added last, just before the dedup step. Both getArguments() and its user-tag list
     * must be non-null here, because the loop reads them directly.
     */
    public final void loadTagSources() {
        List<String> defaultTags = Arrays.asList(getContext().getResources().getStringArray(R.array.tags));
        List<String> canned = Arrays.asList(getContext().getResources().getStringArray(R.array.canned));
        allTags.addAll(canned);
        List<String> meats = Arrays.asList(getContext().getResources().getStringArray(R.array.meats));
        allTags.addAll(meats);
        List<String> dressings = Arrays.asList(getContext().getResources().getStringArray(R.array.dressings));
        allTags.addAll(dressings);
        List<String> deli = Arrays.asList(getContext().getResources().getStringArray(R.array.deli));
        allTags.addAll(deli);
        List<String> seafood = Arrays.asList(getContext().getResources().getStringArray(R.array.seafood));
        allTags.addAll(seafood);
        List<String> frozen = Arrays.asList(getContext().getResources().getStringArray(R.array.frozen));
        allTags.addAll(frozen);
        List<String> bakery = Arrays.asList(getContext().getResources().getStringArray(R.array.bakery));
        allTags.addAll(bakery);
        List<String> dairy = Arrays.asList(getContext().getResources().getStringArray(R.array.dairy));
        allTags.addAll(dairy);
        List<String> breadPasta = Arrays.asList(getContext().getResources().getStringArray(R.array.bread_pasta));
        allTags.addAll(breadPasta);
        List<String> snacksBreakfast = Arrays.asList(getContext().getResources().getStringArray(R.array.snacks_breakfast));
        allTags.addAll(snacksBreakfast);
        List<String> seasoning = Arrays.asList(getContext().getResources().getStringArray(R.array.seasoning));
        allTags.addAll(seasoning);
        List<String> fruit = Arrays.asList(getContext().getResources().getStringArray(R.array.fruit));
        allTags.addAll(fruit);
        List<String> vegetables = Arrays.asList(getContext().getResources().getStringArray(R.array.vegetables));
        allTags.addAll(vegetables);
        List<String> drinks = Arrays.asList(getContext().getResources().getStringArray(R.array.drinks));
        allTags.addAll(drinks);

        List<String> userTags = getArguments().getStringArrayList("com.dorrolio.android.dorrolio.tag.dialog.bundle.users_tag");
        for(String userTag : userTags) {
            // Capitalizing lets a user tag such as "salt" merge with a resource entry spelled
            // "Salt" when the set removes duplicates.
            String capitalized = capitalize(userTag);
            allTags.add(capitalized);
        }

        // Drop duplicates and keep the list sorted
        allTags.addAll(defaultTags);
        // The HashSet removes only exact, case-sensitive duplicates and loses the order. The sort
        // restores it using String natural order, which places uppercase letters before lowercase.
        HashSet<String> hashSet = new HashSet<>(allTags);
        allTags.clear();
        allTags.addAll(hashSet);
        Collections.sort(allTags);
    }

    public final void setupTagList() {
        adapter = new RecipeTagAdapter();

        // The suggestions scroll horizontally in one row.
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvTags.setLayoutManager(llm);
        rvTags.setAdapter(adapter);

        // The pool must be loaded before it is copied into suggestions; otherwise the first list
        // shown would be empty.
        loadTagSources();

        // suggestions is a separate list from allTags, so filtering can rebuild it without
        // touching the full pool.
        suggestions.addAll(allTags);
        adapter.setItems(suggestions);
        adapter.setListener(this::onSuggestionClicked);
    }

    private void onSuggestionClicked(int position) {
        String etString = etDialogTag.getText().toString();
        // With an empty field, the tag is appended without a separator.
        if(etString.isEmpty()) {
            etDialogTag.append(suggestions.get(position));
        } else {
            // Replace the last, partially typed word with the chosen tag
            String tag = suggestions.get(position);
            // Trace for "Salt, pe": lastIndexOf(" ") is 5, so start is "pe" and buffer is "Salt,
            // ". Choosing "Pepper" then gives "Salt, Pepper, ". With no space, lastIndexOf returns
            // -1, so start is the whole text and buffer is empty.
            String start = etString.substring(etString.lastIndexOf(" ") + 1);
            String buffer = etString.substring(0, etString.length() - start.length());
            // Each setText and append fires the text watcher. After the final ", ", the last word
            // is empty, so startsWith matches every tag and the full list comes back.
            etDialogTag.setText("");
            etDialogTag.append(buffer);
            etDialogTag.append(tag);
            etDialogTag.append(", ");
        }
    }

    public final void submitTag() {
        // The raw text is passed on as typed, including any trailing ", " left by a suggestion.
        String tags = etDialogTag.getText().toString();

        listener.saveTag(tags);
        KeyboardUtils.hideKeyboard(etDialogTag);
    }

    public final void setEditorActionListener(ActionEditText editText) {
        // DONE saves and then calls dismiss(). NEXT, or any key event other than back, returns false so
        // default handling proceeds.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                submitTag();
                dismiss();
                return true;
            } else if(actionId == EditorInfo.IME_ACTION_NEXT || (event != null && event.getKeyCode() != KeyEvent.KEYCODE_BACK)) {
                return false;
            }

            // Any other action, or back, closes the dialog without saving
            dismiss();
            return true;
        });
    }

    public final void addTextWatcher() {
        etDialogTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A new list is built on every edit and handed to the adapter, so suggestions and
                // the adapter's items stay the same list.
                String etString = etDialogTag.getText().toString();
                suggestions = new ArrayList<>();

                // Filter by the last typed word; show everything after a comma or on empty input
                if (!etString.isEmpty() && !etString.substring(etString.length() - 1).equals(",")) {
                    // Only the text after the last space is matched, ignoring case, so "Salt, pe"
                    // matches "Pepper". Without a space, "Salt,pe" gives the phrase "salt,pe",
                    // which matches nothing.
                    String phrase = etString.substring(etString.lastIndexOf(" ") + 1).toLowerCase();

                    for(String tag : allTags) {
                        if(tag.toLowerCase().startsWith(phrase)) {
                            suggestions.add(tag);
                        }
                    }
                } else {
                    suggestions.addAll(allTags);
                }

                adapter.setItems(suggestions);
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commit throws IllegalStateException once the host has saved its state. In that case a
        // fresh transaction is committed with commitAllowingStateLoss, which lets the add be lost
        // if the state is later restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);

        // Fall back to the second commit variant if the first one throws
        try{
            ft.commit();
        } catch (IllegalStateException e) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    /**
     * Implemented by the host context to receive the entered text when DONE is pressed.
     */
    public interface TagSaveListener {

        void saveTag(String tag);
    }

}
