package unnamed;

import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.data.Transaction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * JSON reading and writing of the stored and received data, implemented by JsonParser.
 */
public interface DataParser {

    /**
     * A JSON array of rights (List of Right).
     */
    ArrayList parseRights(String json);

    List parseSteps(String json);

    List getMealPlan(String json);

    Transaction parseTransaction(String json);

    String transactionToJson(Transaction transaction);

    List parseIngredients(String json);

    /**
     * A JSON array of strings, e.g. the tags of a recipe.
     */
    List parseStringList(String json);

    List parseFolders(String json);

    /**
     * Maps Play ProductDetails to PurchaseInfo, in the order given.
     */
    List mapProductDetails(List list) throws JSONException;

    /**
     * Builds the Transaction of a Play purchase from its original JSON.
     */
    Transaction parseTransactionFromPurchase(String json);

    Recipe parseRecipeFromWeb(String json);

    Recipe parseRecipeFromLink(String json);

    /**
     * A server date string as yyyy-MM-dd.
     */
    String parseDate(String date);
}
