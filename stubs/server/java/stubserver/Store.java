package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The in-memory state of the server replacement: accounts and their tokens, each account's own
 * collection, folders, recipes, grocery list, meal plan, transactions, uploaded media, share
 * invitations and the shares they turn into, mails received for the web import and the web
 * import's pending URL. Nothing is kept once the process ends. Every public method is
 * synchronized, so handlers on several threads see one consistent state.
 *
 * The JSON it answers is the one the app's (de)serializers in
 * com.dorrolio.android.dorrolio.model.remote.rest.data read; refusals are thrown as
 * {@link ApiError}, which the server writes as {"error":{"internal_code","code","message"}}.
 */
final class Store {

    /** A refused request: HTTP status, the error's internal code and a message for a person. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String internalCode;

        ApiError(int status, String internalCode, String message) {
            super(message);
            this.status = status;
            this.internalCode = internalCode;
        }
    }

    static final class Account {
        long id;
        String email;
        String passwordSalt;
        String passwordHash;
        final String name = "";
        final String lastName = "";
        final String country = "";
        Collection collection;
        final Set<String> tokens = new HashSet<>();
        JsonObject folders;          // data of the last folder upload; null: none yet (404)
        JsonObject groceryList;      // null: none yet
        JsonObject mealPlan;         // null: none yet
        final List<JsonObject> transactions = new ArrayList<>();
        final Map<String, JsonObject> mails = new LinkedHashMap<>();
        String pendingUrl = "";
    }

    static final class Collection {
        long id;
        String uuid;
        long ownerId;
        String created;
        String updated;
    }

    static final class RecipeRecord {
        long id;
        long ownerId;
        long collectionId;
        JsonObject data;
        boolean deleted;
        long changedAt;
    }

    static final class Invite {
        long id;
        String uuid;
        long fromUserId;
        String toEmail;
        String fromName;
        String created;
        String updated;
    }

    static final class Media {
        long ownerId;
        String contentType;
        byte[] bytes;
    }

    private static final DateTimeFormatter SECONDS =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter MICROS =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US).withZone(ZoneOffset.UTC);
    private static final int DEFAULT_PAGE_SIZE = 50;

    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;
    private long lastChange;
    private final Map<Long, Account> accounts = new TreeMap<>();
    private final Map<String, Account> accountsByEmail = new HashMap<>();
    private final Map<Long, Collection> collections = new TreeMap<>();
    private final Map<Long, RecipeRecord> recipes = new TreeMap<>();
    private final Map<Long, Invite> invites = new TreeMap<>();
    /** user id -> (user id of the other account -> time the share began, epoch ms); kept both ways */
    private final Map<Long, Map<Long, Long>> shares = new HashMap<>();
    private final Map<String, Long> uploadTokens = new HashMap<>();
    private final Map<String, Media> media = new HashMap<>();
    private final JsonObject androidFlags = new JsonObject();

    Store() {
        androidFlags.addProperty("ask_users_for_review", false);
        androidFlags.addProperty("show_firstime_purhcase_screen", false);
        androidFlags.addProperty("recipe_schema_version", "OE.1.0.0");
        androidFlags.addProperty("min_version_allowed", "0");
    }

    // ---- time ------------------------------------------------------------------------------

    static String now() {
        return SECONDS.format(Instant.now());
    }

    /** yyyy-MM-dd'T'HH:mm:ss'Z' in UTC, the form the app's dates are read in. */
    static String format(Instant instant) {
        return SECONDS.format(instant);
    }

    /** ISO-8601 with or without fraction and zone (UTC when none), a plain date, or epoch ms. */
    static Instant parseTime(String text) {
        String s = text.trim();
        if (s.matches("-?\\d{10,}")) {
            return Instant.ofEpochMilli(Long.parseLong(s));
        }
        try {
            return OffsetDateTime.parse(s).toInstant();
        } catch (RuntimeException ignored) {
        }
        try {
            return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException ignored) {
        }
        try {
            return LocalDate.parse(s).atStartOfDay().toInstant(ZoneOffset.UTC);
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    /** A change time that grows with every change, also within one millisecond. */
    private long changeTime() {
        lastChange = Math.max(System.currentTimeMillis(), lastChange + 1);
        return lastChange;
    }

    // ---- accounts and tokens ---------------------------------------------------------------

    synchronized JsonObject signUp(JsonObject body) {
        JsonObject data = object(body, "data");
        String email = string(data, "email").trim();
        String password = string(data, "password");
        if (!email.contains("@") || email.startsWith("@") || email.endsWith("@")) {
            throw new ApiError(422, "invalid-email", "The e-mail address is not valid.");
        }
        if (password.isEmpty()) {
            throw new ApiError(422, "invalid-password", "The password must not be empty.");
        }
        String key = email.toLowerCase(Locale.ROOT);
        if (accountsByEmail.containsKey(key)) {
            throw new ApiError(422, "email-taken", "An account with this e-mail address already exists.");
        }
        Account account = new Account();
        account.id = nextId++;
        account.email = email;
        account.passwordSalt = HexFormat.of().formatHex(randomBytes(16));
        account.passwordHash = hash(account.passwordSalt, password);
        Collection collection = new Collection();
        collection.id = nextId++;
        collection.uuid = UUID.randomUUID().toString();
        collection.ownerId = account.id;
        collection.created = now();
        collection.updated = collection.created;
        account.collection = collection;
        collections.put(collection.id, collection);
        accounts.put(account.id, account);
        accountsByEmail.put(key, account);
        if (data.get("transactions") != null && data.get("transactions").isJsonArray()) {
            for (JsonElement element : data.getAsJsonArray("transactions")) {
                if (element.isJsonObject()) {
                    account.transactions.add(transactionRecord(account, element.getAsJsonObject()));
                }
            }
        }

        JsonObject meta = new JsonObject();
        meta.addProperty("user_id", account.id);
        JsonObject out = new JsonObject();
        out.addProperty("country", account.country);
        out.addProperty("last_name", account.lastName);
        out.addProperty("name", account.name);
        out.add("transactions", transactionsOf(account));
        out.add("rights", new JsonArray());
        return envelope(meta, out);
    }

    synchronized JsonObject signIn(JsonObject body) {
        JsonObject data = object(body, "data");
        String email = string(data, "email").trim();
        String password = string(data, "password");
        Account account = accountsByEmail.get(email.toLowerCase(Locale.ROOT));
        if (account == null || !hash(account.passwordSalt, password).equals(account.passwordHash)) {
            throw new ApiError(401, "invalid-credentials", "The e-mail address or the password is wrong.");
        }
        String token = HexFormat.of().formatHex(randomBytes(24));
        account.tokens.add(token);

        JsonObject meta = new JsonObject();
        meta.addProperty("user_id", String.valueOf(account.id));
        meta.addProperty("auth_id", account.email);
        JsonObject tokenJson = new JsonObject();
        tokenJson.addProperty("access_token", token);
        tokenJson.addProperty("access_token_timestamp", now());
        JsonObject user = new JsonObject();
        user.add("rights", new JsonArray());
        user.addProperty("last_name", account.lastName);
        JsonObject out = new JsonObject();
        out.add("token", tokenJson);
        out.add("user", user);
        return envelope(meta, out);
    }

    /** Signs out: the given token, or every token of the account when none is given. */
    synchronized JsonObject signOut(Account account, String token) {
        int revoked = 0;
        if (token != null) {
            revoked = account.tokens.remove(token) ? 1 : 0;
        } else {
            revoked = account.tokens.size();
            account.tokens.clear();
        }
        JsonObject out = new JsonObject();
        out.addProperty("revoked_tokens", revoked);
        return envelope(userMeta(account), out);
    }

    /**
     * The account named by a path's {userId}. A token, when the request carries one, must be a
     * live token of that account; a request without one is served (the app's header is not fixed).
     */
    synchronized Account account(String userId, String token) {
        Account account = null;
        try {
            account = accounts.get(Long.parseLong(userId));
        } catch (NumberFormatException ignored) {
        }
        if (account == null) {
            throw new ApiError(404, "user-not-found", "There is no user " + userId + ".");
        }
        if (token != null && !account.tokens.contains(token)) {
            throw new ApiError(401, "invalid-token", "The access token is not valid for this user; sign in again.");
        }
        return account;
    }

    // ---- feature flags ---------------------------------------------------------------------

    synchronized JsonObject featureFlags() {
        JsonObject data = new JsonObject();
        data.add("android", androidFlags.deepCopy());
        return envelope(new JsonObject(), data);
    }

    /** Changes one Android feature flag (for a test or the start command); not called by the app. */
    synchronized void setFeatureFlag(String name, JsonPrimitive value) {
        androidFlags.add(name, value);
    }

    // ---- folders ---------------------------------------------------------------------------

    synchronized JsonObject folders(Account account) {
        if (account.folders == null) {
            throw new ApiError(404, "folders-not-found", "This user has no folders yet.");
        }
        return envelope(userMeta(account), account.folders.deepCopy());
    }

    /** The first folders of the account; another device's sign-in then reads them instead. */
    synchronized JsonObject createFolders(Account account, JsonObject body) {
        if (account.folders != null) {
            throw new ApiError(409, "folders-exist", "This user has folders already.");
        }
        return saveFolders(account, body);
    }

    synchronized JsonObject saveFolders(Account account, JsonObject body) {
        JsonObject data = object(body, "data");
        JsonElement categories = data.get("categories");
        if (categories == null || !categories.isJsonArray()) {
            throw new ApiError(400, "invalid-request", "data.categories must be an array.");
        }
        for (JsonElement category : categories.getAsJsonArray()) {
            if (!category.isJsonObject() || !isNumber(category.getAsJsonObject().get("id"))) {
                throw new ApiError(400, "invalid-request", "Every category needs a numeric id.");
            }
        }
        JsonObject stored = new JsonObject();
        String uuid = optString(data, "uuid");
        if (uuid == null && account.folders != null) {
            uuid = optString(account.folders, "uuid");
        }
        stored.addProperty("uuid", uuid != null ? uuid : UUID.randomUUID().toString());
        stored.add("clientmeta", clientMeta(data));
        stored.add("categories", categories.deepCopy());
        if (data.get("schema") != null) {
            stored.add("schema", data.get("schema").deepCopy());
        }
        account.folders = stored;
        return envelope(userMeta(account), stored.deepCopy());
    }

    // ---- recipes ---------------------------------------------------------------------------

    /**
     * One page of the recipes the account sees: its own and those of the accounts sharing with
     * it, by recipe id. next_page is the last id of this page when more follow. With last_sync
     * only what changed after it is listed, deletions included (meta.operation "DELETE");
     * without it, only live recipes.
     */
    synchronized JsonObject recipePage(Account account, String pageSizeText, String nextPage, String lastSync) {
        int pageSize = DEFAULT_PAGE_SIZE;
        if (pageSizeText != null && !pageSizeText.isEmpty()) {
            try {
                pageSize = Integer.parseInt(pageSizeText.trim());
            } catch (NumberFormatException e) {
                pageSize = 0;
            }
            if (pageSize < 1) {
                throw new ApiError(400, "invalid-page-size", "page_size must be a positive number.");
            }
        }
        long after = 0;
        if (nextPage != null && !nextPage.isEmpty()) {
            try {
                after = Long.parseLong(nextPage.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "invalid-next-page", "next_page is not one this server gave.");
            }
        }
        Long since = null;
        if (lastSync != null && !lastSync.isEmpty()) {
            Instant instant = parseTime(lastSync);
            if (instant == null) {
                throw new ApiError(400, "invalid-last-sync", "last_sync must be an ISO-8601 time or epoch milliseconds.");
            }
            since = instant.toEpochMilli();
        }

        Map<Long, Long> visible = visibleOwners(account);
        JsonArray page = new JsonArray();
        Long lastOnPage = null;
        boolean more = false;
        for (RecipeRecord recipe : recipes.values()) {
            if (recipe.id <= after || !visible.containsKey(recipe.ownerId)) {
                continue;
            }
            if (since == null ? recipe.deleted
                    : Math.max(recipe.changedAt, visible.get(recipe.ownerId)) <= since) {
                continue;
            }
            if (page.size() == pageSize) {
                more = true;
                break;
            }
            page.add(recipeItem(recipe));
            lastOnPage = recipe.id;
        }

        JsonObject meta = new JsonObject();
        meta.addProperty("user_id", account.id);
        meta.add("next_page", more ? new JsonPrimitive(String.valueOf(lastOnPage)) : JsonNull.INSTANCE);
        meta.addProperty("page_size", pageSize);
        JsonArray collectionList = new JsonArray();
        for (Long ownerId : visible.keySet()) {
            Account owner = accounts.get(ownerId);
            JsonObject item = new JsonObject();
            item.addProperty("user_id", owner.id);
            item.addProperty("id", owner.collection.id);
            item.addProperty("uuid", owner.collection.uuid);
            item.addProperty("user_name", userName(owner));
            item.addProperty("email", owner.email);
            collectionList.add(item);
        }
        meta.add("collections", collectionList);
        return envelope(meta, page);
    }

    /**
     * A new recipe in the account's collection; meta.recipe_id of the request is not read (a
     * never uploaded recipe sends -1). A live recipe of the account with the same uuid is
     * updated instead, so a repeated upload makes no second copy.
     */
    synchronized JsonObject createRecipe(Account account, JsonObject body) {
        JsonObject data = recipeData(body);
        String uuid = data.get("uuid").getAsString();
        for (RecipeRecord existing : recipes.values()) {
            if (existing.ownerId == account.id && !existing.deleted
                    && uuid.equals(existing.data.get("uuid").getAsString())) {
                return storeRecipe(existing, data);
            }
        }
        RecipeRecord recipe = new RecipeRecord();
        recipe.id = nextId++;
        recipe.ownerId = account.id;
        recipe.collectionId = account.collection.id;
        recipes.put(recipe.id, recipe);
        return storeRecipe(recipe, data);
    }

    synchronized JsonObject updateRecipe(Account account, String recipeId, JsonObject body) {
        RecipeRecord recipe = visibleRecipe(account, recipeId);
        return storeRecipe(recipe, recipeData(body));
    }

    synchronized JsonObject deleteRecipe(Account account, String recipeId) {
        RecipeRecord recipe = visibleRecipe(account, recipeId);
        recipe.deleted = true;
        recipe.changedAt = changeTime();
        JsonObject meta = new JsonObject();
        meta.addProperty("user_id", String.valueOf(recipe.ownerId));
        meta.addProperty("recipe_id", recipe.id);
        meta.addProperty("operation", "DELETE");
        return envelope(meta, new JsonObject());
    }

    private RecipeRecord visibleRecipe(Account account, String recipeId) {
        RecipeRecord recipe = null;
        try {
            recipe = recipes.get(Long.parseLong(recipeId));
        } catch (NumberFormatException ignored) {
        }
        if (recipe == null || recipe.deleted || !visibleOwners(account).containsKey(recipe.ownerId)) {
            throw new ApiError(404, "recipe-not-found", "There is no recipe " + recipeId + " for this user.");
        }
        return recipe;
    }

    private JsonObject recipeData(JsonObject body) {
        JsonObject data = object(body, "data").deepCopy();
        if (optString(data, "uuid") == null || optString(data, "uuid").isEmpty()) {
            throw new ApiError(400, "invalid-request", "data.uuid is required.");
        }
        if (optString(data, "name") == null) {
            data.addProperty("name", "");
        }
        data.add("clientmeta", clientMeta(data));
        return data;
    }

    private JsonObject storeRecipe(RecipeRecord recipe, JsonObject data) {
        data.addProperty("collection_id", recipe.collectionId);
        recipe.data = data;
        recipe.changedAt = changeTime();
        JsonObject meta = new JsonObject();
        meta.addProperty("user_id", String.valueOf(recipe.ownerId));
        meta.addProperty("recipe_id", recipe.id);
        return envelope(meta, data.deepCopy());
    }

    private JsonObject recipeItem(RecipeRecord recipe) {
        JsonObject meta = new JsonObject();
        meta.addProperty("user_id", String.valueOf(recipe.ownerId));
        meta.addProperty("recipe_id", recipe.id);
        if (recipe.deleted) {
            meta.addProperty("operation", "DELETE");
        }
        return envelope(meta, recipe.data.deepCopy());
    }

    /** The owners whose collections the account sees (itself first) -> since when (epoch ms). */
    private Map<Long, Long> visibleOwners(Account account) {
        Map<Long, Long> owners = new LinkedHashMap<>();
        owners.put(account.id, 0L);
        owners.putAll(shares.getOrDefault(account.id, Map.of()));
        return owners;
    }

    // ---- media -----------------------------------------------------------------------------

    synchronized String newUploadToken(Account account) {
        String token = HexFormat.of().formatHex(randomBytes(16));
        uploadTokens.put(token, account.id);
        return token;
    }

    /** Stores an upload made with a token of the account; the token serves once. */
    synchronized String storeMedia(Account account, String token, String contentType, byte[] bytes) {
        Long owner = uploadTokens.get(token);
        if (owner == null || owner != account.id) {
            throw new ApiError(404, "upload-token-not-found", "This upload URL is not valid (any more).");
        }
        uploadTokens.remove(token);
        Media item = new Media();
        item.ownerId = account.id;
        item.contentType = contentType;
        item.bytes = bytes;
        String name = HexFormat.of().formatHex(randomBytes(16)) + extension(contentType);
        media.put(name, item);
        return name;
    }

    synchronized Media media(String name) {
        Media item = media.get(name);
        if (item == null) {
            throw new ApiError(404, "media-not-found", "There is no media " + name + ".");
        }
        return item;
    }

    synchronized JsonObject wipeMedia(Account account, JsonObject body) {
        String url = string(object(body, "data"), "url");
        String name = url.substring(url.lastIndexOf('/') + 1);
        Media item = media.get(name);
        if (item == null || item.ownerId != account.id) {
            throw new ApiError(404, "media-not-found", "This user has no media at " + url + ".");
        }
        media.remove(name);
        JsonObject out = new JsonObject();
        out.addProperty("url", url);
        return envelope(userMeta(account), out);
    }

    private static String extension(String contentType) {
        switch (contentType) {
            case "image/jpeg": return ".jpg";
            case "image/png": return ".png";
            case "image/gif": return ".gif";
            case "image/webp": return ".webp";
            default: return "";
        }
    }

    // ---- grocery list and meal plan --------------------------------------------------------

    synchronized JsonObject groceryList(Account account) {
        return envelope(userMeta(account), account.groceryList != null ? account.groceryList.deepCopy() : emptyGroceryList());
    }

    synchronized JsonObject saveGroceryList(Account account, JsonObject body) {
        JsonObject data = object(body, "data");
        JsonObject stored = new JsonObject();
        stored.addProperty("uuid", keptUuid(data, account.groceryList));
        stored.add("clientmeta", clientMeta(data));
        stored.add("recipes_list", array(data, "recipes_list"));
        stored.add("ingredients_list", array(data, "ingredients_list"));
        account.groceryList = stored;
        return envelope(userMeta(account), stored.deepCopy());
    }

    synchronized JsonObject deleteGroceryList(Account account) {
        account.groceryList = null;
        return envelope(userMeta(account), emptyGroceryList());
    }

    private static JsonObject emptyGroceryList() {
        JsonObject empty = new JsonObject();
        empty.add("recipes_list", new JsonArray());
        empty.add("ingredients_list", new JsonArray());
        return empty;
    }

    synchronized JsonObject mealPlan(Account account) {
        JsonObject data = account.mealPlan;
        if (data == null) {
            data = new JsonObject();
            data.add("meal_plan", new JsonArray());
        }
        return envelope(userMeta(account), data.deepCopy());
    }

    synchronized JsonObject saveMealPlan(Account account, JsonObject body) {
        JsonObject data = object(body, "data");
        JsonObject stored = new JsonObject();
        stored.addProperty("uuid", keptUuid(data, account.mealPlan));
        stored.add("clientmeta", clientMeta(data));
        stored.add("meal_plan", array(data, "meal_plan"));
        account.mealPlan = stored;
        return envelope(userMeta(account), stored.deepCopy());
    }

    private static String keptUuid(JsonObject data, JsonObject stored) {
        String uuid = optString(data, "uuid");
        if (uuid == null && stored != null) {
            uuid = optString(stored, "uuid");
        }
        return uuid != null ? uuid : UUID.randomUUID().toString();
    }

    // ---- transactions and rights -----------------------------------------------------------

    synchronized JsonObject rights(Account account) {
        JsonObject meta = new JsonObject();
        meta.addProperty("user_id", account.id);
        JsonObject data = new JsonObject();
        data.add("transactions", transactionsOf(account));
        // No purchase can be verified here (no billing service), so no right is ever granted.
        data.add("rights", new JsonArray());
        return envelope(meta, data);
    }

    synchronized JsonObject addTransaction(Account account, JsonObject body) {
        account.transactions.add(transactionRecord(account, object(body, "data")));
        return rights(account);
    }

    private JsonArray transactionsOf(Account account) {
        JsonArray list = new JsonArray();
        account.transactions.forEach(t -> list.add(t.deepCopy()));
        return list;
    }

    /** A transaction as the app sent it, in the keys and date format RightDeserializer reads. */
    private static JsonObject transactionRecord(Account account, JsonObject sent) {
        JsonObject t = new JsonObject();
        t.addProperty("user_id", account.id);
        t.addProperty("num_packages", isNumber(sent.get("num_packages")) ? sent.get("num_packages").getAsInt() : 1);
        t.addProperty("price", isNumber(sent.get("price")) ? sent.get("price").getAsDouble() : 0.0);
        for (String key : new String[] {"start_date", "transaction_date", "end_date"}) {
            String text = optString(sent, key);
            Instant instant = text == null ? null : parseTime(text);
            t.addProperty(key, instant != null ? MICROS.format(instant) : text == null ? "" : text);
        }
        t.addProperty("receiptData", orEmpty(optString(sent, "receipt_data")));
        for (String key : new String[] {"uuid", "external_transaction_id", "currency", "package_id",
                "original_external_transaction_id", "related_transaction_uuid", "transaction_type", "channel"}) {
            t.addProperty(key, orEmpty(optString(sent, key)));
        }
        t.addProperty("email", account.email);
        return t;
    }

    // ---- sharing ---------------------------------------------------------------------------

    /** An invitation from the account to another account, by that account's e-mail address. */
    synchronized JsonObject invite(Account account, JsonObject body) {
        JsonObject data = object(body, "data");
        String toEmail = string(data, "to_email").trim();
        Account invited = accountsByEmail.get(toEmail.toLowerCase(Locale.ROOT));
        if (invited == null) {
            throw new ApiError(404, "no-user-with-email", "There is no account with the e-mail address " + toEmail + ".");
        }
        if (invited == account) {
            throw new ApiError(422, "invite-to-self", "An account cannot invite itself.");
        }
        if (shares.getOrDefault(account.id, Map.of()).containsKey(invited.id)) {
            throw new ApiError(409, "invite-already-exists", "These accounts already share their recipes.");
        }
        for (Invite existing : invites.values()) {
            if (existing.fromUserId == account.id && existing.toEmail.equalsIgnoreCase(invited.email)) {
                throw new ApiError(409, "invite-already-exists", "This account has already been invited.");
            }
        }
        Invite invite = new Invite();
        invite.id = nextId++;
        invite.uuid = UUID.randomUUID().toString();
        invite.fromUserId = account.id;
        invite.toEmail = invited.email;
        String fromName = optString(data, "from_name");
        invite.fromName = fromName != null ? fromName : "";
        invite.created = now();
        invite.updated = invite.created;
        invites.put(invite.id, invite);
        return envelope(null, inviteJson(invite));
    }

    /** The pending invitations the account sent and those sent to it. */
    synchronized JsonObject pendingInvites(Account account) {
        JsonArray list = new JsonArray();
        for (Invite invite : invites.values()) {
            if (invite.fromUserId == account.id || invite.toEmail.equalsIgnoreCase(account.email)) {
                list.add(inviteJson(invite));
            }
        }
        JsonObject data = new JsonObject();
        data.add("group_invites", list);
        return envelope(null, data);
    }

    /**
     * The collections the account sees: its own (is_default) and those of the accounts sharing
     * with it. The app has no call of its own to accept an invitation; it asks for this list
     * with create_missing=true, and that creates the missing shares: each pending invitation
     * sent to this account is accepted here (see StubServer's header).
     */
    synchronized JsonObject collections(Account account, boolean createMissing) {
        if (createMissing) {
            for (Invite invite : new ArrayList<>(invites.values())) {
                if (invite.toEmail.equalsIgnoreCase(account.email) && accounts.containsKey(invite.fromUserId)) {
                    long since = changeTime();
                    shares.computeIfAbsent(account.id, k -> new LinkedHashMap<>()).put(invite.fromUserId, since);
                    shares.computeIfAbsent(invite.fromUserId, k -> new LinkedHashMap<>()).put(account.id, since);
                }
            }
            // an invitation between two accounts that now share is answered, whoever sent it
            invites.values().removeIf(invite -> shares.getOrDefault(invite.fromUserId, Map.of()).containsKey(
                    accountsByEmail.get(invite.toEmail.toLowerCase(Locale.ROOT)).id));
        }
        JsonArray list = new JsonArray();
        for (Long ownerId : visibleOwners(account).keySet()) {
            Account owner = accounts.get(ownerId);
            Collection collection = owner.collection;
            JsonObject item = new JsonObject();
            item.addProperty("id", collection.id);
            item.addProperty("user_id", owner.id);
            item.addProperty("uuid", collection.uuid);
            item.addProperty("created", collection.created);
            item.addProperty("updated", collection.updated);
            item.addProperty("email", owner.email);
            item.addProperty("user_name", userName(owner));
            item.addProperty("name", userName(owner));
            item.addProperty("channel", owner == account ? "own" : "shared");
            item.addProperty("is_default", owner == account);
            list.add(item);
        }
        return envelope(null, list);
    }

    /** Ends the share between the account and the owner of the collection, for both of them. */
    synchronized JsonObject removeShare(Account account, String collectionId) {
        Collection collection = null;
        try {
            collection = collections.get(Long.parseLong(collectionId));
        } catch (NumberFormatException ignored) {
        }
        if (collection == null || !shares.getOrDefault(account.id, Map.of()).containsKey(collection.ownerId)) {
            throw new ApiError(404, "shared-collection-not-found", "This user shares no collection " + collectionId + ".");
        }
        shares.get(account.id).remove(collection.ownerId);
        shares.get(collection.ownerId).remove(account.id);
        JsonObject out = new JsonObject();
        out.addProperty("id", collection.id);
        return envelope(userMeta(account), out);
    }

    private JsonObject inviteJson(Invite invite) {
        Account from = accounts.get(invite.fromUserId);
        JsonObject json = new JsonObject();
        json.addProperty("id", invite.id);
        json.addProperty("from_user_id", invite.fromUserId);
        json.addProperty("from_email", from.email);
        json.addProperty("updated", invite.updated);
        json.addProperty("uuid", invite.uuid);
        json.addProperty("from_name", invite.fromName);
        json.addProperty("group_name", userName(from));
        json.addProperty("to_email", invite.toEmail);
        json.addProperty("created", invite.created);
        return json;
    }

    /** The collection's user name is the e-mail's local part: SyncManager.pickUserCollection matches on it. */
    private static String userName(Account account) {
        return account.email.substring(0, account.email.indexOf('@'));
    }

    // ---- web import ------------------------------------------------------------------------

    synchronized long collectionId(Account account) {
        return account.collection.id;
    }

    synchronized void setPendingUrl(Account account, String url) {
        account.pendingUrl = url;
    }

    synchronized JsonObject pendingUrl(Account account) {
        JsonObject out = new JsonObject();
        out.addProperty("url", account.pendingUrl);
        return envelope(userMeta(account), out);
    }

    /** A mail with a recipe sent to the account (what a mail gateway would hand over). */
    synchronized JsonObject receiveMail(Account account, JsonObject body) {
        JsonObject data = object(body, "data");
        if (optString(data, "html") == null && optString(data, "url") == null) {
            throw new ApiError(400, "invalid-request", "A mail needs data.html or data.url.");
        }
        String id = String.valueOf(nextId++);
        account.mails.put(id, data.deepCopy());
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        return envelope(userMeta(account), out);
    }

    synchronized JsonObject mail(Account account, String emailId) {
        JsonObject mail = account.mails.get(emailId);
        if (mail == null) {
            throw new ApiError(404, "email-not-found", "There is no mail " + emailId + " for this user.");
        }
        return mail.deepCopy();
    }

    // ---- JSON helpers ----------------------------------------------------------------------

    static JsonObject envelope(JsonObject meta, JsonElement data) {
        JsonObject root = new JsonObject();
        if (meta != null) {
            root.add("meta", meta);
        }
        root.add("data", data);
        return root;
    }

    private static JsonObject userMeta(Account account) {
        JsonObject meta = new JsonObject();
        meta.addProperty("user_id", String.valueOf(account.id));
        return meta;
    }

    /** The client's clientmeta with "updated" as sent, or the server's time when it sent none. */
    private static JsonObject clientMeta(JsonObject data) {
        JsonElement sent = data.get("clientmeta");
        JsonObject meta = sent != null && sent.isJsonObject() ? sent.getAsJsonObject().deepCopy() : new JsonObject();
        JsonElement updated = meta.get("updated");
        if (updated == null || !updated.isJsonPrimitive()) {
            meta.addProperty("updated", now());
        }
        return meta;
    }

    static JsonObject object(JsonObject parent, String key) {
        JsonElement element = parent == null ? null : parent.get(key);
        if (element == null || !element.isJsonObject()) {
            throw new ApiError(400, "invalid-request", "The body needs a \"" + key + "\" object.");
        }
        return element.getAsJsonObject();
    }

    static String string(JsonObject parent, String key) {
        String value = optString(parent, key);
        if (value == null) {
            throw new ApiError(400, "invalid-request", "\"" + key + "\" is required.");
        }
        return value;
    }

    static String optString(JsonObject parent, String key) {
        JsonElement element = parent.get(key);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    private static JsonArray array(JsonObject parent, String key) {
        JsonElement element = parent.get(key);
        return element != null && element.isJsonArray() ? element.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static boolean isNumber(JsonElement element) {
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        random.nextBytes(bytes);
        return bytes;
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(digest.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
