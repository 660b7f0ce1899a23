package lunch.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The lunch service stand-in's state, in memory: the tables of stubs/server/lunch-data.json
 * (areas, machines, categories, items, machine items, ads, notices, ...) plus what requests add
 * (users, tokens, orders, ...). Rows are plain maps so answers carry the data file's field names.
 */
public class Store {

    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** Pictures users uploaded, by their path under HOST (img/...). */
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** token -> user row */
    final Map<String, Map<String, Object>> tokens = new LinkedHashMap<>();

    /** Loads the data file named by -Dlunch.data, by default stubs/server/lunch-data.json. */
    public static Store load() throws IOException {
        String file = System.getProperty("lunch.data", "stubs/server/lunch-data.json");
        try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            Store store = new Store();
            Map<String, List<Map<String, Object>>> data = GSON.fromJson(in,
                    new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {}.getType());
            store.tables.putAll(data);
            return store;
        }
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of the table whose field equals value (compared as text), or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(field), value)) return row;
        }
        return null;
    }

    public List<Map<String, Object>> findAll(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(field), value)) out.add(row);
        }
        return out;
    }

    /** The machine's row for the item (its stock there), or null when the machine has no such item. */
    public Map<String, Object> machineItem(Object machineId, Object itemId) {
        for (Map<String, Object> row : findAll("machineItems", "machineId", machineId)) {
            if (same(row.get("itemId"), itemId)) return row;
        }
        return null;
    }

    /** How many items the machine has, as the text the app's lists show. */
    public String itemCount(Object machineId) {
        return "" + findAll("machineItems", "machineId", machineId).size();
    }

    /** Next id for a table: one more than the largest numeric value of the field. */
    public long nextId(String table, String field) {
        long max = 0;
        for (Map<String, Object> row : table(table)) max = Math.max(max, toLong(row.get(field), 0));
        return max + 1;
    }

    /** The user whose token signed this body, or null when no token matches. */
    public Map<String, Object> userBySign(String sign, String body) {
        for (Map.Entry<String, Map<String, Object>> e : tokens.entrySet()) {
            if (LunchServer.sign(e.getKey(), body).equalsIgnoreCase(sign)) return e.getValue();
        }
        return null;
    }

    public static boolean same(Object a, Object b) {
        return a != null && b != null && text(a).equals(text(b));
    }

    /** A value as the app sees it in text: integral numbers without ".0". */
    public static String text(Object v) {
        if (v == null) return "";
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    public static int toInt(Object v, int fallback) {
        return (int) toLong(v, fallback);
    }

    public static long toLong(Object v, long fallback) {
        try {
            return (long) Double.parseDouble(text(v).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static double toDouble(Object v, double fallback) {
        try {
            return Double.parseDouble(text(v).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Copies the named fields of a row (those present) into a new answer row. */
    public static Map<String, Object> pick(Map<String, Object> row, String... fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String f : fields) {
            if (row.get(f) != null) out.put(f, row.get(f));
        }
        return out;
    }

    /**
     * Where an address is: the area of the data file whose name the address (or else the city)
     * contains, the most specific first (the name that ends last, as an address names the province,
     * the city, then the district); null when none does.
     */
    public double[] locate(String cityName, String address) {
        Map<String, Object> best = null;
        for (String text : new String[]{address, cityName}) {
            if (text == null || text.isEmpty()) continue;
            for (Map<String, Object> area : table("areas")) {
                String name = text(area.get("name"));
                if (text.contains(name) && (best == null || end(text, name) > end(text, text(best.get("name"))))) best = area;
            }
            if (best != null) break;
        }
        return best == null ? null : new double[]{toDouble(best.get("lat"), 0), toDouble(best.get("lng"), 0)};
    }

    /** Where the name's last mention in the text ends. */
    private static int end(String text, String name) {
        return text.lastIndexOf(name) + name.length();
    }

    /** Great-circle distance in metres, rounded. */
    public static long distance(double[] from, Map<String, Object> to) {
        double lat1 = Math.toRadians(from[0]), lat2 = Math.toRadians(toDouble(to.get("lat"), 0));
        double dLat = lat2 - lat1, dLng = Math.toRadians(toDouble(to.get("lng"), 0) - from[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
