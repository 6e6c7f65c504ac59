package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The replacement of the app's server, which can't be had: a small HTTP server on 127.0.0.1 with
 * real in-memory state (see Store) that speaks the JSON of the app's own (de)serializers
 * (com.dorrolio.android.dorrolio.model.remote.rest.data). Start it in-process with
 * {@code StubServer.start(port)} (0: any free port; {@code port()}, {@code stop()}), or alone
 * with {@code main}: {@code java -cp <classes>:gson-2.15.0.jar stubserver.StubServer [port]}
 * (default 8080), which prints the base URL. The base URL has no path of its own, so the app's
 * paths with and without a leading slash reach the same endpoint.
 *
 * Endpoints (DorrolioApi, DorrolioApiUpload):
 *   POST   api/v1/users                                   sign up (RegistrationRequest -> RegistrationResponse)
 *   POST   api/v1/tokens                                  sign in (LoginRequest -> LoginResponse; 401 when wrong)
 *   DELETE api/v1/users/{userId}/token                    sign out (the request's token, or all tokens)
 *   GET    api/v1/feature_flags                           FeatureFlagResponse
 *   GET    static/html/web.extract.sites.2022.html        the page of recipe sites the discovery tab and the web import
 *                                                         open first: an HTML list of links
 *   GET    api/v1/users/{userId}/folders                  CategoryListResponse; 404 while the user has none
 *   POST   api/v1/users/{userId}/folders                  CategoryListRequest -> CategoryListResponse; 409 once the user has folders
 *   PUT    api/v1/users/{userId}/folders                  CategoryListRequest -> CategoryListResponse
 *   GET    api/v1/users/{userId}/uploadtoken              MediaResponse: data.url = the upload URL below
 *   POST   api/v1/users/{userId}/uploads/{token}          multipart upload (one use) -> UploadPhotoResponse
 *   GET    media/{name}                                   the uploaded bytes
 *   POST   api/v1/users/{userId}/wipemedia                WipeMediaRequest: deletes an upload of the user
 *   GET    api/v1/users/{userId}/recipes?page_size=&next_page=&last_sync=   RecipeListResponse
 *   POST   api/v1/users/{userId}/recipes                  RecipeRequest -> RecipeResponse
 *   PUT    api/v1/users/{userId}/recipes/{recipe}         RecipeRequest -> RecipeResponse
 *   DELETE api/v1/users/{userId}/recipes/{recipe}
 *   GET    api/v1/users/{userId}/shoplists                GroceryListResponse (empty list when none yet)
 *   POST   api/v1/users/{userId}/shoplists                GroceryListRequest -> GroceryListResponse
 *   DELETE api/v1/users/{userId}/shoplists                GroceryListResponse (now empty)
 *   GET    api/v1/users/{userId}/mealplans                MealPlanResponse (empty plan when none yet)
 *   POST   api/v1/users/{userId}/mealplans                MealPlanRequest -> MealPlanResponse
 *   GET    api/v1/users/{userId}/transactions             RightsResponse (rights always empty: unpaid)
 *   POST   api/v1/users/{userId}/transactions             TransactionRequest -> RightsResponse (stored, grants nothing)
 *   GET    api/v1/users/{userId}/group_invites            SharePendingListResponse: pending invitations sent by
 *                                                         the user and sent to it
 *   POST   api/v1/users/{userId}/group_invites            ShareRequest -> ShareResponse (invites another account by
 *                                                         e-mail; 404 "no-user-with-email", 409 "invite-already-exists")
 *   GET    api/v1/users/{userId}/collections?create_missing=true&detailed=true   ShareApprovedListResponse
 *   DELETE api/v1/users/{userId}/groups/collections/{collectionId}              ends a share
 *
 * Accepting an invitation: the app has no call of its own for it. The invited account's
 * SharedAccountsPresenter asks for its collections with create_missing=true and then drops the
 * pending invitation addressed to itself, and the inviting account's SyncManager takes "more
 * collections in the recipe list than stored" as "the friend accepted". So GET collections with
 * create_missing=true accepts every pending invitation sent to the user: from then on both
 * accounts see each other's collection in GET collections and in the recipe list (meta.collections
 * and the recipes, by the owner's user_id and collection_id).
 *
 * Web import (not in DorrolioApi yet; add these paths there):
 *   POST api/v1/users/{userId}/recipes/from_url    fetchWebRecipe(url)
 *        body {"meta":{"user_id":".."},"data":{"url":".."}}             -> RecipeFromLinkResponse
 *   POST api/v1/users/{userId}/recipes/from_html   createFromHtml(url, html)
 *        body {"meta":{"user_id":".."},"data":{"url":"..","html":".."}} -> RecipeFromLinkResponse
 *        (the app sends document.body only; when that holds no recipe, the page at url is read)
 *   POST api/v1/recipes/parse_url                  parseWebRecipe(url)
 *        body {"meta":{},"data":{"url":".."}}                            -> RecipeFromWebResponse
 *   POST api/v1/recipes/parse_html                 parseHtmlRecipe(title, html)
 *        body {"meta":{},"data":{"title":"..","html":".."}}              -> RecipeFromWebResponse
 *        (createFromHtml signed out sends url and html, read as from_html reads them)
 *   GET  api/v1/users/{userId}/recipes/from_email/{emailId}   loadEmailRecipe(emailId) -> RecipeFromLinkResponse
 *   GET  api/v1/users/{userId}/recipes/pending_url  getPendingUrl() -> {"meta":{..},"data":{"url":".."}}:
 *        the URL of the user's last from_url/from_html import that found no recipe, "" after a good one
 *   POST api/v1/users/{userId}/emails              not called by the app: hands the server a mail with a recipe,
 *        as a mail gateway would; body {"data":{"subject":"..","html":".."|"url":".."}} -> {"data":{"id":".."}}
 * The parse_* calls need no account (they only read a page); the others create a recipe for the
 * user's collection: meta.recipe_id 0 (not stored on the server until the app uploads it) and
 * data.collection_id the user's collection. No recipe on the page: 422 "no-recipe-found".
 *
 * Google Play (BillingStandIn): POST o/oauth2/token -> 401; GET v2/applications/.../tokens/{token} -> 404.
 *
 * Every refusal has the body {"error":{"internal_code":"..","code":<HTTP status>,"message":".."}}.
 * A request may carry "Authorization: Bearer <access_token>"; when it does on a users/{userId}
 * path, the token must be a live token of that user (else 401 "invalid-token"). Requests without
 * one are served.
 */
public final class StubServer {

    private interface Handler {
        Response handle(Request request) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String[] path) {
            if (path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private static final class Request {
        final HttpExchange exchange;
        final Map<String, String> params;
        final Map<String, String> query;
        final byte[] body;

        Request(HttpExchange exchange, Map<String, String> params, Map<String, String> query, byte[] body) {
            this.exchange = exchange;
            this.params = params;
            this.query = query;
            this.body = body;
        }

        JsonObject json() {
            try {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    return json.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
            }
            throw new Store.ApiError(400, "invalid-request", "The body must be a JSON object.");
        }

        /** The access token of an "Authorization: Bearer <token>" header, or null. */
        String token() {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            if (header == null || header.isBlank()) {
                return null;
            }
            String[] words = header.trim().split("\\s+");
            return words[words.length - 1];
        }

        /** http://host:port of this server as the client reached it. */
        String baseUrl() {
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null || host.isBlank()) {
                host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
            }
            return "http://" + host;
        }
    }

    private static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static final String RECIPE_SITES = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>Recipe sites</title></head><body><ul>"
            + "<li><a href=\"https://www.allrecipes.com/\">Allrecipes</a></li>"
            + "<li><a href=\"https://www.bbcgoodfood.com/\">BBC Good Food</a></li>"
            + "<li><a href=\"https://www.seriouseats.com/\">Serious Eats</a></li>"
            + "<li><a href=\"https://www.simplyrecipes.com/\">Simply Recipes</a></li>"
            + "<li><a href=\"https://www.epicurious.com/\">Epicurious</a></li>"
            + "</ul></body></html>";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        addRoutes();
    }

    /** Starts the server on 127.0.0.1 at the port (0: any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ (no path of its own). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Sets one of the Android feature flags GET api/v1/feature_flags answers. */
    public void setFeatureFlag(String name, boolean value) {
        store.setFeatureFlag(name, new JsonPrimitive(value));
    }

    /** Sets one of the Android feature flags GET api/v1/feature_flags answers. */
    public void setFeatureFlag(String name, String value) {
        store.setFeatureFlag(name, new JsonPrimitive(value));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer stub = start(port);
        System.out.println(stub.baseUrl());
    }

    // ---- routes ----------------------------------------------------------------------------

    private void addRoutes() {
        String user = "api/v1/users/{userId}";
        route("POST", "api/v1/users", r -> json(store.signUp(r.json())));
        route("POST", "api/v1/tokens", r -> json(store.signIn(r.json())));
        route("DELETE", user + "/token", r -> json(store.signOut(account(r), r.token())));
        route("GET", "api/v1/feature_flags", r -> json(store.featureFlags()));
        route("GET", "static/html/web.extract.sites.2022.html", r -> new Response(200, "text/html; charset=utf-8",
                RECIPE_SITES.getBytes(StandardCharsets.UTF_8)));

        route("GET", user + "/folders", r -> json(store.folders(account(r))));
        route("POST", user + "/folders", r -> json(store.createFolders(account(r), r.json())));
        route("PUT", user + "/folders", r -> json(store.saveFolders(account(r), r.json())));

        route("GET", user + "/uploadtoken", this::uploadToken);
        route("POST", user + "/uploads/{token}", this::upload);
        route("GET", "media/{name}", r -> {
            Store.Media media = store.media(r.params.get("name"));
            return new Response(200, media.contentType, media.bytes);
        });
        route("POST", user + "/wipemedia", r -> json(store.wipeMedia(account(r), r.json())));

        route("GET", user + "/recipes", r -> json(store.recipePage(account(r),
                r.query.get("page_size"), r.query.get("next_page"), r.query.get("last_sync"))));
        route("POST", user + "/recipes", r -> json(store.createRecipe(account(r), r.json())));
        route("PUT", user + "/recipes/{recipe}", r -> json(store.updateRecipe(account(r), r.params.get("recipe"), r.json())));
        route("DELETE", user + "/recipes/{recipe}", r -> json(store.deleteRecipe(account(r), r.params.get("recipe"))));

        route("GET", user + "/shoplists", r -> json(store.groceryList(account(r))));
        route("POST", user + "/shoplists", r -> json(store.saveGroceryList(account(r), r.json())));
        route("DELETE", user + "/shoplists", r -> json(store.deleteGroceryList(account(r))));
        route("GET", user + "/mealplans", r -> json(store.mealPlan(account(r))));
        route("POST", user + "/mealplans", r -> json(store.saveMealPlan(account(r), r.json())));

        route("GET", user + "/transactions", r -> json(store.rights(account(r))));
        route("POST", user + "/transactions", r -> json(store.addTransaction(account(r), r.json())));

        route("GET", user + "/group_invites", r -> json(store.pendingInvites(account(r))));
        route("POST", user + "/group_invites", r -> json(store.invite(account(r), r.json())));
        route("GET", user + "/collections", r -> json(store.collections(account(r),
                "true".equalsIgnoreCase(r.query.get("create_missing")))));
        route("DELETE", user + "/groups/collections/{collectionId}",
                r -> json(store.removeShare(account(r), r.params.get("collectionId"))));

        route("POST", user + "/recipes/from_url", this::fromUrl);
        route("POST", user + "/recipes/from_html", this::fromHtml);
        route("POST", "api/v1/recipes/parse_url", this::parseUrl);
        route("POST", "api/v1/recipes/parse_html", this::parseHtml);
        route("GET", user + "/recipes/from_email/{emailId}", this::fromEmail);
        route("GET", user + "/recipes/pending_url", r -> json(store.pendingUrl(account(r))));
        route("POST", user + "/emails", r -> json(store.receiveMail(account(r), r.json())));

        route("POST", "o/oauth2/token", r -> {
            throw BillingStandIn.accessToken();
        });
        route("GET", "v2/applications/{packageName}/purchases/subscriptions/{subscriptionId}/tokens/{token}", r -> {
            throw BillingStandIn.subscription(r.params.get("packageName"), r.params.get("subscriptionId"));
        });
        route("GET", "v2/applications/{packageName}/purchases/products/{productId}/tokens/{token}", r -> {
            throw BillingStandIn.product(r.params.get("packageName"), r.params.get("productId"));
        });
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private Store.Account account(Request r) {
        return store.account(r.params.get("userId"), r.token());
    }

    private static Response json(JsonElement json) {
        return new Response(200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    // ---- media -----------------------------------------------------------------------------

    private Response uploadToken(Request r) {
        Store.Account account = account(r);
        JsonObject data = new JsonObject();
        data.addProperty("url", r.baseUrl() + "/api/v1/users/" + account.id + "/uploads/" + store.newUploadToken(account));
        return json(Store.envelope(null, data));
    }

    /** Stores the file part of a multipart/form-data body and answers the URL that serves it. */
    private Response upload(Request r) {
        Store.Account account = account(r);
        String contentType = r.exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] bytes = filePart(contentType == null ? "" : contentType, r.body);
        if (bytes.length == 0) {
            throw new Store.ApiError(400, "empty-upload", "The upload holds no file.");
        }
        String name = store.storeMedia(account, r.params.get("token"), sniff(bytes), bytes);
        JsonObject data = new JsonObject();
        data.addProperty("url", r.baseUrl() + "/media/" + name);
        return json(Store.envelope(null, data));
    }

    /** The body of the first part of a multipart body (the app sends one); a plain body as is. */
    private static byte[] filePart(String contentType, byte[] body) {
        int at = contentType.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (!contentType.toLowerCase(Locale.ROOT).startsWith("multipart/") || at < 0) {
            return body;
        }
        String boundary = contentType.substring(at + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        if (start < 0) {
            throw new Store.ApiError(400, "invalid-multipart", "The multipart body has no part.");
        }
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int end = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersEnd < 0 ? start : headersEnd);
        if (headersEnd < 0 || end < 0) {
            throw new Store.ApiError(400, "invalid-multipart", "The multipart body is cut short.");
        }
        return Arrays.copyOfRange(body, headersEnd + 4, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The image type from the bytes themselves (the app labels every upload image/*). */
    private static String sniff(byte[] b) {
        if (b.length > 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) {
            return "image/jpeg";
        }
        if (b.length > 7 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 5 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        if (b.length > 11 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    // ---- web import ------------------------------------------------------------------------

    private Response fromUrl(Request r) {
        Store.Account account = account(r);
        String url = Store.string(Store.object(r.json(), "data"), "url");
        RecipeExtractor.Extracted recipe;
        try {
            String html = RecipeExtractor.fetch(url);
            recipe = named(RecipeExtractor.extract(html, url), RecipeExtractor.title(html));
        } catch (Store.ApiError e) {
            store.setPendingUrl(account, url);
            throw e;
        }
        return linkAnswer(account, recipe, url);
    }

    private Response fromHtml(Request r) {
        Store.Account account = account(r);
        JsonObject data = Store.object(r.json(), "data");
        String url = Store.optString(data, "url");
        String html = Store.string(data, "html");
        return linkAnswer(account, named(readHtml(html, url), RecipeExtractor.title(html)), url);
    }

    /** The recipe of the HTML the app sent; when that holds none, the one of the page at url. */
    private static RecipeExtractor.Extracted readHtml(String html, String url) {
        RecipeExtractor.Extracted recipe = RecipeExtractor.extract(html, url);
        if (recipe == null && url != null && !url.isBlank()) {
            try {
                String page = RecipeExtractor.fetch(url);
                recipe = named(RecipeExtractor.extract(page, url), RecipeExtractor.title(page));
            } catch (Store.ApiError ignored) {
                // the HTML the app sent is what counts; a page that can't be loaded adds nothing
            }
        }
        return recipe;
    }

    private Response fromEmail(Request r) {
        Store.Account account = account(r);
        JsonObject mail = store.mail(account, r.params.get("emailId"));
        String url = Store.optString(mail, "url");
        String html = Store.optString(mail, "html");
        if (html == null) {
            html = RecipeExtractor.fetch(url);
        }
        String subject = Store.optString(mail, "subject");
        RecipeExtractor.Extracted recipe = named(RecipeExtractor.extract(html, url),
                subject != null ? subject : RecipeExtractor.title(html));
        if (recipe == null) {
            throw noRecipe();
        }
        return json(linkShape(account, recipe));
    }

    private Response parseUrl(Request r) {
        String url = Store.string(Store.object(r.json(), "data"), "url");
        String html = RecipeExtractor.fetch(url);
        RecipeExtractor.Extracted recipe = named(RecipeExtractor.extract(html, url), RecipeExtractor.title(html));
        if (recipe == null) {
            throw noRecipe();
        }
        return json(webShape(recipe));
    }

    private Response parseHtml(Request r) {
        JsonObject data = Store.object(r.json(), "data");
        String title = Store.optString(data, "title");
        String html = Store.string(data, "html");
        RecipeExtractor.Extracted recipe = named(readHtml(html, Store.optString(data, "url")),
                title != null && !title.isBlank() ? title : RecipeExtractor.title(html));
        if (recipe == null) {
            throw noRecipe();
        }
        return json(webShape(recipe));
    }

    private Response linkAnswer(Store.Account account, RecipeExtractor.Extracted recipe, String url) {
        if (recipe == null) {
            store.setPendingUrl(account, url == null ? "" : url);
            throw noRecipe();
        }
        store.setPendingUrl(account, "");
        return json(linkShape(account, recipe));
    }

    private static RecipeExtractor.Extracted named(RecipeExtractor.Extracted recipe, String fallbackName) {
        if (recipe != null && recipe.name.isEmpty() && fallbackName != null) {
            recipe.name = RecipeExtractor.clean(fallbackName);
        }
        return recipe;
    }

    private static Store.ApiError noRecipe() {
        return new Store.ApiError(422, "no-recipe-found", "The page declares no schema.org Recipe.");
    }

    /** RecipeFromLinkDeserializer: {"recipe":{"meta":{user_id, recipe_id},"data":{...}}}. */
    private JsonObject linkShape(Store.Account account, RecipeExtractor.Extracted recipe) {
        JsonObject data = new JsonObject();
        data.addProperty("uuid", UUID.randomUUID().toString());
        data.addProperty("name", recipe.name);
        data.addProperty("collection_id", store.collectionId(account));
        JsonObject clientMeta = new JsonObject();
        clientMeta.addProperty("updated", Store.now());
        data.add("clientmeta", clientMeta);
        data.addProperty("favorite", 0);
        data.addProperty("cook_soon", 0);
        JsonArray ingredients = new JsonArray();
        for (int i = 0; i < recipe.ingredients.size(); i++) {
            String[] parts = recipe.ingredients.get(i);
            JsonObject ingredient = new JsonObject();
            ingredient.addProperty("name", parts[2]);
            if (parts[0] != null) {
                ingredient.addProperty("amount", parts[0]);
                ingredient.addProperty("amountString", parts[0]);
            }
            if (parts[1] != null) {
                ingredient.addProperty("unit", parts[1]);
            }
            ingredient.addProperty("ordinal", i + 1);
            ingredient.addProperty("deleted", false);
            ingredients.add(ingredient);
        }
        data.add("ingredients", ingredients);
        addCommon(data, recipe);

        JsonObject meta = new JsonObject();
        meta.addProperty("user_id", String.valueOf(account.id));
        meta.addProperty("recipe_id", 0);
        JsonObject root = new JsonObject();
        root.add("recipe", Store.envelope(meta, data));
        return root;
    }

    /** RecipeFromWebDeserializer: one flat recipe object. */
    private static JsonObject webShape(RecipeExtractor.Extracted recipe) {
        JsonObject data = new JsonObject();
        data.addProperty("uuid", UUID.randomUUID().toString());
        data.addProperty("name", recipe.name);
        JsonArray ingredients = new JsonArray();
        for (int i = 0; i < recipe.ingredients.size(); i++) {
            String[] parts = recipe.ingredients.get(i);
            JsonObject ingredient = new JsonObject();
            ingredient.addProperty("name", parts[2]);
            if (parts[0] != null) {
                ingredient.addProperty("amount", parts[0]);
            }
            if (parts[1] != null) {
                ingredient.addProperty("unit", parts[1]);
            }
            ingredient.addProperty("ordinal", i + 1);
            ingredients.add(ingredient);
        }
        data.add("ingredients", ingredients);
        addCommon(data, recipe);
        if (recipe.datePublished != null) {
            Instant published = Store.parseTime(recipe.datePublished);
            if (published != null) {
                data.addProperty("datePublished", Store.format(published));
            }
        }
        return data;
    }

    /** steps, medias, tags, notes and work.basedOn, the same in both shapes. */
    private static void addCommon(JsonObject data, RecipeExtractor.Extracted recipe) {
        JsonArray steps = new JsonArray();
        for (int i = 0; i < recipe.steps.size(); i++) {
            JsonObject step = new JsonObject();
            step.addProperty("text", recipe.steps.get(i));
            step.addProperty("ordinal", i + 1);
            steps.add(step);
        }
        data.add("steps", steps);
        JsonArray medias = new JsonArray();
        for (String image : recipe.images) {
            JsonObject media = new JsonObject();
            media.addProperty("url", image);
            medias.add(media);
        }
        data.add("medias", medias);
        JsonArray tags = new JsonArray();
        recipe.keywords.forEach(tags::add);
        data.add("tags", tags);
        if (!recipe.description.isEmpty()) {
            JsonArray notes = new JsonArray();
            notes.add(recipe.description);
            data.add("notes", notes);
        }
        if (recipe.sourceUrl != null && !recipe.sourceUrl.isBlank()) {
            JsonObject basedOn = new JsonObject();
            basedOn.addProperty("url", recipe.sourceUrl);
            JsonObject work = new JsonObject();
            work.add("basedOn", basedOn);
            data.add("work", work);
        }
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            URI uri = exchange.getRequestURI();
            // a target starting with "//" is read as an authority; it is a path here
            String rawPath = (uri.getRawAuthority() != null && uri.getScheme() == null ? "/" + uri.getRawAuthority() : "")
                    + (uri.getRawPath() == null ? "" : uri.getRawPath());
            List<String> segments = new ArrayList<>();
            for (String segment : rawPath.split("/")) {
                if (!segment.isEmpty()) {
                    segments.add(URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8));
                }
            }
            String[] path = segments.toArray(new String[0]);
            String method = exchange.getRequestMethod();
            response = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Map<String, String> params = route.match(path);
                if (params == null) {
                    continue;
                }
                pathKnown = true;
                if (route.method.equals(method)) {
                    byte[] body;
                    try (InputStream in = exchange.getRequestBody()) {
                        body = in.readAllBytes();
                    }
                    response = route.handler.handle(new Request(exchange, params, query(exchange), body));
                    break;
                }
            }
            if (response == null) {
                throw pathKnown
                        ? new Store.ApiError(405, "method-not-allowed", method + " is not served on " + rawPath + ".")
                        : new Store.ApiError(404, "not-found", "Nothing is served on " + rawPath + ".");
            }
        } catch (Store.ApiError e) {
            response = error(e.status, e.internalCode, e.getMessage());
        } catch (RuntimeException | IOException e) {
            response = error(500, "internal-error", String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    private static Response error(int status, String internalCode, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("internal_code", internalCode);
        error.addProperty("code", status);
        error.addProperty("message", message == null ? "" : message);
        JsonObject root = new JsonObject();
        root.add("error", error);
        return new Response(status, "application/json; charset=utf-8", GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.putIfAbsent(key, value);
            }
        }
        return query;
    }
}
