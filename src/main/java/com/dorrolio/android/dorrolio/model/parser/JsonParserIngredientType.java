/*
 * Subclassing captures Ingredient as a Gson type token for parsing.
 */
package com.dorrolio.android.dorrolio.model.parser;

import com.google.gson.reflect.TypeToken;
import com.dorrolio.android.dorrolio.data.Ingredient;

class JsonParserIngredientType extends TypeToken<Ingredient> {
}
