package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The recipe extraction of the web import: reads the schema.org Recipe that a page declares in
 * its JSON-LD scripts (name, description, recipeIngredient, recipeInstructions, image, keywords,
 * datePublished) from HTML the app sends or from a page fetched by URL. The result is a
 * {@link Extracted} that StubServer writes in the shape RecipeFromWebDeserializer or
 * RecipeFromLinkDeserializer reads.
 */
final class RecipeExtractor {

    /** What a page says about its recipe; lists are empty when the page gives none. */
    static final class Extracted {
        String name = "";
        String description = "";
        String datePublished;
        String sourceUrl;
        final List<String[]> ingredients = new ArrayList<>();   // {amount, unit, name}; amount/unit may be null
        final List<String> steps = new ArrayList<>();
        final List<String> images = new ArrayList<>();
        final List<String> keywords = new ArrayList<>();
    }

    private static final Pattern JSON_LD = Pattern.compile(
            "<script[^>]*type\\s*=\\s*[\"']?application/ld\\+json[^>]*>(.*?)</script\\s*>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title\\s*>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern CHARSET = Pattern.compile("charset=\"?([\\w.:-]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern QUANTITY = Pattern.compile(
            "^((?:\\d+(?:[.,]\\d+)?(?:\\s*/\\s*\\d+)?|[¼½¾⅓⅔⅛⅜⅝⅞])(?:\\s*[¼½¾⅓⅔⅛⅜⅝⅞]|\\s+\\d+\\s*/\\s*\\d+)?"
                    + "(?:\\s*(?:-|–|to)\\s*\\d+(?:[.,]\\d+)?(?:\\s*/\\s*\\d+)?)?)\\s*(.*)$");
    private static final Set<String> UNITS = Set.of(
            "g", "gram", "grams", "gr", "kg", "kilogram", "kilograms", "mg", "ml", "milliliter", "milliliters",
            "millilitre", "millilitres", "cl", "dl", "l", "liter", "liters", "litre", "litres", "oz", "ounce",
            "ounces", "lb", "lbs", "pound", "pounds", "cup", "cups", "c", "tbsp", "tbsps", "tablespoon",
            "tablespoons", "tbs", "tsp", "tsps", "teaspoon", "teaspoons", "pinch", "pinches", "dash", "dashes",
            "clove", "cloves", "can", "cans", "slice", "slices", "piece", "pieces", "pint", "pints", "quart",
            "quarts", "qt", "gallon", "gallons", "stick", "sticks", "bunch", "bunches", "handful", "handfuls",
            "sprig", "sprigs", "package", "packages", "pkg", "jar", "jars", "drop", "drops", "fl");

    private static final HttpClient HTTP = HttpClient.newBuilder()
            .followRedirects(HttpClient.Redirect.NORMAL)
            .connectTimeout(Duration.ofSeconds(15))
            .build();

    private RecipeExtractor() {
    }

    /** The page at the URL, as text. */
    static String fetch(String url) {
        URI uri;
        try {
            uri = URI.create(url.trim());
        } catch (IllegalArgumentException e) {
            throw new Store.ApiError(400, "invalid-url", "This is not a URL: " + url);
        }
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        if (!scheme.equals("http") && !scheme.equals("https")) {
            throw new Store.ApiError(400, "invalid-url", "Only http and https pages can be read: " + url);
        }
        try {
            HttpRequest request = HttpRequest.newBuilder(uri)
                    .timeout(Duration.ofSeconds(30))
                    .header("User-Agent", "Mozilla/5.0 (compatible; recipe-import)")
                    .header("Accept", "text/html,application/xhtml+xml;q=0.9,*/*;q=0.5")
                    .GET().build();
            HttpResponse<byte[]> response = HTTP.send(request, HttpResponse.BodyHandlers.ofByteArray());
            if (response.statusCode() / 100 != 2) {
                throw new Store.ApiError(502, "page-not-loaded",
                        "The page answered HTTP " + response.statusCode() + ": " + url);
            }
            Charset charset = StandardCharsets.UTF_8;
            // The charset comes only from the Content-Type header. Browsers also honour a byte
            // order mark or a meta charset in the page, but this code ignores both and falls back
            // to UTF-8 when the header names none or names one that Java does not know.
            Matcher m = CHARSET.matcher(response.headers().firstValue("Content-Type").orElse(""));
            if (m.find()) {
                try {
                    charset = Charset.forName(m.group(1));
                } catch (RuntimeException ignored) {
                }
            }
            return new String(response.body(), charset);
        } catch (IOException e) {
            throw new Store.ApiError(502, "page-not-loaded", "The page could not be loaded: " + url + " (" + e.getMessage() + ")");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new Store.ApiError(502, "page-not-loaded", "Loading the page was interrupted: " + url);
        }
    }

    /** The page's schema.org Recipe, or null when its JSON-LD declares none. */
    static Extracted extract(String html, String pageUrl) {
        // Only JSON-LD scripts are searched. A schema.org Recipe that a page marks up as Microdata
        // or RDFa instead is not read here, so such a page gives null.
        Matcher scripts = JSON_LD.matcher(html);
        while (scripts.find()) {
            String text = scripts.group(1).trim()
                    .replaceFirst("^<!--", "").replaceFirst("-->$", "")
                    .replaceFirst("^//\\s*<!\\[CDATA\\[", "").replaceFirst("//\\s*]]>$", "").trim();
            JsonElement json;
            try {
                json = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                continue;   // a broken script does not hide a good one after it
            }
            JsonObject recipe = findRecipe(json, 0);
            if (recipe != null) {
                return read(recipe, pageUrl);
            }
        }
        return null;
    }

    /** The page's title, for a recipe without a name of its own. */
    static String title(String html) {
        Matcher m = TITLE.matcher(html);
        return m.find() ? clean(m.group(1)) : "";
    }

    private static JsonObject findRecipe(JsonElement json, int depth) {
        if (json == null || depth > 8) {
            return null;
        }
        if (json.isJsonArray()) {
            for (JsonElement item : json.getAsJsonArray()) {
                JsonObject found = findRecipe(item, depth + 1);
                if (found != null) {
                    return found;
                }
            }
        } else if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (isRecipe(object.get("@type"))) {
                return object;
            }
            for (String key : object.keySet()) {
                JsonElement value = object.get(key);
                if (value.isJsonObject() || value.isJsonArray()) {
                    JsonObject found = findRecipe(value, depth + 1);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    private static boolean isRecipe(JsonElement type) {
        if (type == null) {
            return false;
        }
        if (type.isJsonArray()) {
            for (JsonElement t : type.getAsJsonArray()) {
                if (isRecipe(t)) {
                    return true;
                }
            }
            return false;
        }
        if (!type.isJsonPrimitive()) {
            return false;
        }
        String name = type.getAsString();
        return name.equals("Recipe") || name.endsWith("/Recipe") || name.endsWith(":Recipe");
    }

    private static Extracted read(JsonObject recipe, String pageUrl) {
        Extracted out = new Extracted();
        out.sourceUrl = pageUrl;
        out.name = clean(text(recipe.get("name")));
        if (out.name.isEmpty()) {
            out.name = clean(text(recipe.get("headline")));
        }
        out.description = clean(text(recipe.get("description")));
        String published = text(recipe.get("datePublished"));
        out.datePublished = published.isEmpty() ? null : published;

        JsonElement ingredients = recipe.has("recipeIngredient") ? recipe.get("recipeIngredient") : recipe.get("ingredients");
        for (String line : strings(ingredients)) {
            String cleaned = clean(line);
            if (!cleaned.isEmpty()) {
                out.ingredients.add(splitIngredient(cleaned));
            }
        }
        addSteps(recipe.get("recipeInstructions"), out.steps, 0);
        Set<String> images = new LinkedHashSet<>();
        addImages(recipe.get("image"), images, pageUrl);
        out.images.addAll(images);
        Set<String> keywords = new LinkedHashSet<>();
        for (String value : strings(recipe.get("keywords"))) {
            for (String keyword : value.split(",")) {
                String k = clean(keyword);
                if (!k.isEmpty()) {
                    keywords.add(k);
                }
            }
        }
        out.keywords.addAll(keywords);
        return out;
    }

    /** "2 cups flour" -> {"2", "cups", "flour"}; a line without a leading quantity is all name. */
    static String[] splitIngredient(String line) {
        Matcher m = QUANTITY.matcher(line);
        if (!m.matches() || m.group(2).isEmpty()) {
            return new String[] {null, null, line};
        }
        String amount = m.group(1).replaceAll("\\s+", " ").trim();
        String rest = m.group(2).trim();
        String[] words = rest.split("\\s+", 2);
        String unitWord = words[0].replaceAll("[.,]$", "");
        if (words.length == 2 && UNITS.contains(unitWord.toLowerCase(Locale.ROOT))) {
            return new String[] {amount, unitWord, words[1].trim()};
        }
        return new String[] {amount, null, rest};
    }

    /** Steps from a text, a list of texts, HowToStep objects or HowToSection objects. */
    private static void addSteps(JsonElement element, List<String> steps, int depth) {
        if (element == null || element.isJsonNull() || depth > 6) {
            return;
        }
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                addSteps(item, steps, depth + 1);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("itemListElement")) {
                addSteps(object.get("itemListElement"), steps, depth + 1);
            } else if (object.has("text")) {
                addSteps(object.get("text"), steps, depth + 1);
            } else if (object.has("name")) {
                addSteps(object.get("name"), steps, depth + 1);
            }
        } else if (element.isJsonPrimitive()) {
            String html = element.getAsString()
                    .replaceAll("(?i)<br\\s*/?>|</p\\s*>|</li\\s*>", "\n");
            for (String line : html.split("\\r?\\n")) {
                String step = clean(line);
                if (!step.isEmpty()) {
                    steps.add(step);
                }
            }
        }
    }

    private static void addImages(JsonElement element, Set<String> images, String pageUrl) {
        if (element == null || element.isJsonNull()) {
            return;
        }
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                addImages(item, images, pageUrl);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            addImages(object.has("url") ? object.get("url") : object.get("contentUrl"), images, pageUrl);
        } else if (element.isJsonPrimitive()) {
            String url = element.getAsString().trim();
            try {
                URI uri = pageUrl != null ? URI.create(pageUrl.trim()).resolve(url) : URI.create(url);
                if (uri.isAbsolute()) {   // a relative path without the page's URL leads nowhere
                    images.add(uri.toString());
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    private static List<String> strings(JsonElement element) {
        List<String> out = new ArrayList<>();
        if (element == null || element.isJsonNull()) {
            return out;
        }
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                out.addAll(strings(item));
            }
        } else if (element.isJsonPrimitive()) {
            out.add(element.getAsString());
        } else if (element.isJsonObject()) {
            String text = text(element);
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        return out;
    }

    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "";
        }
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            return array.isEmpty() ? "" : text(array.get(0));
        }
        JsonObject object = element.getAsJsonObject();
        for (String key : new String[] {"text", "name", "@value"}) {
            if (object.has(key)) {
                return text(object.get(key));
            }
        }
        return "";
    }

    /** Text without tags, with HTML character references decoded and white space folded. */
    static String clean(String text) {
        String noTags = text.replaceAll("(?s)<[^>]*>", " ");
        return decodeEntities(noTags).replace('\u00a0', ' ').replaceAll("\\s+", " ").trim();
    }

    private static String decodeEntities(String text) {
        // A reference is decoded only when it ends with its semicolon. HTML also accepts a few
        // legacy named references without one (for example "&amp" followed by a space); those stay
        // as written here.
        Matcher m = Pattern.compile("&(#\\d+|#[xX][0-9a-fA-F]+|[a-zA-Z]+);").matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String entity = m.group(1);
            String replacement;
            if (entity.startsWith("#x") || entity.startsWith("#X")) {
                replacement = codePoint(Integer.parseInt(entity.substring(2), 16), m.group());
            } else if (entity.startsWith("#")) {
                replacement = codePoint(Integer.parseInt(entity.substring(1)), m.group());
            } else {
                switch (entity) {
                    case "amp": replacement = "&"; break;
                    case "lt": replacement = "<"; break;
                    case "gt": replacement = ">"; break;
                    case "quot": replacement = "\""; break;
                    case "apos": replacement = "'"; break;
                    case "nbsp": replacement = " "; break;
                    case "frac12": replacement = "½"; break;
                    case "frac14": replacement = "¼"; break;
                    case "frac34": replacement = "¾"; break;
                    case "deg": replacement = "°"; break;
                    case "ndash": replacement = "–"; break;
                    case "mdash": replacement = "—"; break;
                    case "rsquo": replacement = "’"; break;
                    case "lsquo": replacement = "‘"; break;
                    case "rdquo": replacement = "”"; break;
                    case "ldquo": replacement = "“"; break;
                    case "hellip": replacement = "…"; break;
                    // Only the named references listed above are decoded, although HTML defines
                    // far more (for example &eacute;). Any other name is left in the text exactly
                    // as written, including its ampersand and semicolon.
                    default: replacement = m.group(); break;
                }
            }
            m.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(out);
        return out.toString();
    }

    private static String codePoint(int cp, String original) {
        return Character.isValidCodePoint(cp) ? new String(Character.toChars(cp)) : original;
    }
}
