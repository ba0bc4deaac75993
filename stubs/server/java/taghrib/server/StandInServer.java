// Stand-in for the app's REST server (the real one can't be reached): a small JDK HTTP server on 127.0.0.1.
// It takes the app's form posts to /api/<ar|fa>/<endpoint> and answers JSON from its data file
// taghrib/server/data.json (class path): news, products and pioneers (categories, pages by start/limit,
// a category's items, a search word "sw", one item's content), gallery categories, groups (paged by
// last_update) and pictures, photo reports and their pictures. Every photo_url / photo_thumb it hands
// out is a plain solid-colour PNG it serves under /img/.
package taghrib.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves the app's form posts from a JSON data file, plus generated pictures, over HTTP on the
 * loopback address. The constructor loads the data, records each picture name the data can refer
 * to, and only then starts the server, so the first request sees the full set. handle sends /img/
 * paths to png and /api/<lang>/<endpoint> paths to answer. answer builds each JSON reply with
 * items, categories or images, slices lists with page, and wraps them with result. Call start
 * first; port and apiRoot read the bound socket, and stop ends serving.
 */
public final class StandInServer {
	private static final int GROUP_PAGE = 16; // gallery groups per last_update page (enough rows to scroll)
	/** list sections of the data file and their singular name (content answer key, picture prefix) */
	private static final String[][] SECTIONS = {{"news", "news"}, {"products", "product"}, {"pioneers", "pioneer"}};

	private final HttpServer server;
	private final JSONObject data;
	/**
	 * Every name the /img/ route answers, each with its _thumb twin; it is filled only in the
	 * constructor.
	 */
	private final Set<String> pictures = new HashSet<String>();
	/**
	 * Encoded PNG bytes by picture name, so each picture is drawn and encoded once.
	 */
	private final Map<String, byte[]> pngs = new ConcurrentHashMap<String, byte[]>();

	private StandInServer(int port) throws IOException, JSONException {
		InputStream in = StandInServer.class.getResourceAsStream("data.json");
		if (in == null) throw new IOException("taghrib/server/data.json is not on the class path");
		try {
			data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} finally {
			in.close();
		}
		// Item pictures are the section's singular name, "_" and the id, e.g. product_7 and
		// product_7_thumb.
		for (String[] s : SECTIONS)
			for (JSONObject o : list(data.getJSONObject(s[0]).getJSONArray("items"))) picture(s[1] + "_" + o.getInt("id"));
		// A group with images = 2 and id 3 gives gallery_3_1 and gallery_3_2, each with a thumb.
		for (JSONObject g : list(data.getJSONObject("gallery").getJSONArray("groups")))
			for (int i = 1; i <= g.getInt("images"); i++) picture("gallery_" + g.getInt("id") + "_" + i);
		// A report has a cover picture report_<id> and numbered pictures report_<id>_<i>.
		for (JSONObject r : list(data.getJSONArray("reports"))) {
			picture("report_" + r.getInt("id"));
			for (int i = 1; i <= r.getInt("images"); i++) picture("report_" + r.getInt("id") + "_" + i);
		}
		// This must run before png first uses BufferedImage and ImageIO, so pictures can be drawn
		// without a display; a value the caller already set is kept.
		if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts the server on 127.0.0.1:port (0 = a free port). */
	public static StandInServer start(int port) {
		try {
			return new StandInServer(port);
		} catch (IOException e) {
			// Checked failures are wrapped, so callers of start need no throws clause.
			throw new UncheckedIOException(e);
		} catch (JSONException e) {
			throw new IllegalStateException("bad data file", e);
		}
	}

	public int port() {
		// This reads the bound address, so after start(0) it gives the port the system picked.
		return server.getAddress().getPort();
	}

	/** The API root to put in main._urlapi: http://127.0.0.1:port/api/ */
	public String apiRoot() {
		return "http://127.0.0.1:" + port() + "/api/";
	}

	public void stop() {
		server.stop(0);
	}

	private void picture(String name) {
		pictures.add(name);
		pictures.add(name + "_thumb");
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/img/") && path.endsWith(".png")) {
				// "/img/news_2_thumb.png" becomes "news_2_thumb" once the five-character "/img/"
				// and the ".png" are cut off.
				String name = path.substring(5, path.length() - 4);
				if (pictures.contains(name)) send(ex, 200, "image/png", png(name));
				else send(ex, 404, "image/png", new byte[0]);
				return;
			}
			// The -1 limit keeps trailing empty parts, so "/api/ar/news/" splits into five parts
			// and gets a 404.
			String[] seg = path.split("/", -1); // "", "api", lang, endpoint
			JSONObject answer = null;
			if (seg.length == 4 && seg[1].equals("api") && (seg[2].equals("ar") || seg[2].equals("fa"))) {
				String host = ex.getRequestHeaders().getFirst("Host");
				// Picture URLs use the Host the client sent, so they point back to the same
				// address and port it reached.
				String img = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/img/";
				answer = answer(seg[3], seg[2], fields(ex), img);
			}
			if (answer == null) send(ex, 404, "application/json; charset=utf-8", "{\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
			else send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			// Any failure while answering, including bad data, becomes a 500; the exchange is
			// always closed in finally.
			send(ex, 500, "application/json; charset=utf-8", "{\"message\":\"server failure\"}".getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	/** The answer for one endpoint, or null when the endpoint is unknown (404). */
	private JSONObject answer(String endpoint, String lang, Map<String, String> f, String img) throws JSONException {
		// For each section, the plural endpoint lists items or categories, and
		// "<singular>_content" (e.g. product_content with id=7) returns the matching items under
		// the key "product".
		for (String[] s : SECTIONS) {
			JSONObject sec = data.getJSONObject(s[0]);
			if (endpoint.equals(s[0])) return items(s[0], s[1], sec, lang, f, img);
			if (endpoint.equals(s[1] + "_content")) {
				List<JSONObject> out = new ArrayList<JSONObject>();
				for (JSONObject o : list(sec.getJSONArray("items")))
					if (same(o.get("id"), f.get("id")))
						out.add(obj("id", o.get("id"), "title", loc(o, "title", lang), "content", loc(o, "content", lang),
								"photo_url", img + s[1] + "_" + o.get("id") + ".png", "category_id", o.get("category_id"),
								"date_time", o.getString("date_time")));
				// The content objects carry date_time, so last_update becomes the date of the last
				// matching item; an unknown id gives an empty list and the incoming cursor.
				return result(s[1], out, out, f);
			}
		}
		JSONObject gallery = data.getJSONObject("gallery");
		if (endpoint.equals("gallery_categories")) return categories("gallerygroup", gallery, lang, f);
		if (endpoint.equals("gallery_groups")) {
			List<JSONObject> all = new ArrayList<JSONObject>();
			// dates holds the dates of groups in every category, so a cursor is known if any group
			// has that date.
			Set<String> dates = new HashSet<String>();
			for (JSONObject g : list(gallery.getJSONArray("groups"))) {
				dates.add(g.getString("date_time"));
				if (blank(f.get("category_id")) || same(g.get("category_id"), f.get("category_id"))) all.add(g);
			}
			// Sorting compares the strings, so the order is newest first only when date_time sorts
			// as text.
			all.sort((a, b) -> b.optString("date_time").compareTo(a.optString("date_time"))); // newest first
			String cursor = f.containsKey("last_update") ? f.get("last_update").trim() : "";
			List<JSONObject> sent = new ArrayList<JSONObject>(), out = new ArrayList<JSONObject>();
			for (JSONObject g : all)
				if (sent.size() < GROUP_PAGE && (!dates.contains(cursor) || g.getString("date_time").compareTo(cursor) < 0)) {
					sent.add(g);
					out.add(obj("id", g.get("id"), "title", loc(g, "title", lang)));
				}
			// sent holds the raw groups with their date_time, so last_update is the date of the
			// last group sent and works as the next cursor.
			return result("gallery", sent, out, f);
		}
		if (endpoint.equals("gallery_images")) return images(list(gallery.getJSONArray("groups")), "gallery", f.get("gallery_id"), "title", lang, img, f);
		if (endpoint.equals("reports")) {
			// Reports are sliced by start and limit, and each one carries both languages whatever
			// lang was asked.
			List<JSONObject> sent = page(list(data.getJSONArray("reports")), f), out = new ArrayList<JSONObject>();
			for (JSONObject r : sent)
				out.add(obj("id", r.get("id"), "title_ar", r.getString("title_ar"), "title_fa", r.getString("title_fa"),
						"description_ar", r.getString("description_ar"), "description_fa", r.getString("description_fa"),
						"photo_url", img + "report_" + r.get("id") + ".png", "photo_thumb", img + "report_" + r.get("id") + "_thumb.png"));
			return result("reports", sent, out, f);
		}
		if (endpoint.equals("report_images")) return images(list(data.getJSONArray("reports")), "report", f.get("photo_report_id"), "title_" + lang, lang, img, f);
		// An unknown endpoint gives null, which handle turns into a 404.
		return null;
	}

	/** news / products / pioneers: category_id -> that category's items; start, limit or sw -> all items; nothing -> the categories. */
	private JSONObject items(String key, String single, JSONObject sec, String lang, Map<String, String> f, String img) throws JSONException {
		String cat = f.get("category_id"), sw = f.containsKey("sw") ? f.get("sw").trim().toLowerCase(Locale.ROOT) : "";
		// Having a start or limit field at all, even an empty one, selects the item list instead
		// of the categories.
		if (blank(cat) && !f.containsKey("start") && !f.containsKey("limit") && sw.isEmpty()) return categories(key, sec, lang, f);
		List<JSONObject> match = new ArrayList<JSONObject>();
		for (JSONObject o : list(sec.getJSONArray("items"))) {
			// Tags become spaces before the search, so sw "oil" matches "<b>Oil</b>" but a tag
			// name like "b" matches only if it appears in the text.
			String text = (loc(o, "title", lang) + " " + loc(o, "content", lang).replaceAll("<[^>]*>", " ")).toLowerCase(Locale.ROOT);
			// A category and a search word both apply when both are given.
			if ((blank(cat) || same(o.get("category_id"), cat)) && (sw.isEmpty() || text.contains(sw))) match.add(o);
		}
		List<JSONObject> sent = page(match, f), out = new ArrayList<JSONObject>();
		for (JSONObject o : sent) {
			String pic = img + single + "_" + o.get("id");
			out.add(obj("id", o.get("id"), "title", loc(o, "title", lang), "photo_url", pic + ".png", "photo_thumb", pic + "_thumb.png"));
		}
		return result(key, sent, out, f);
	}

	private JSONObject categories(String key, JSONObject sec, String lang, Map<String, String> f) throws JSONException {
		List<JSONObject> out = new ArrayList<JSONObject>();
		// Categories are not sliced, and their objects have no date_time, so last_update echoes
		// the incoming cursor or "".
		for (JSONObject c : list(sec.getJSONArray("categories"))) out.add(obj("id", c.get("id"), "title", loc(c, "title", lang)));
		return result(key, out, out, f);
	}

	/** The pictures of one gallery group or photo report: {"images":[{id,title,photo_url,photo_thumb}]}. */
	private JSONObject images(List<JSONObject> owners, String prefix, String id, String titleKey, String lang, String img, Map<String, String> f) throws JSONException {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : owners)
			if (same(o.get("id"), id))
				for (int i = 1; i <= o.getInt("images"); i++) {
					String pic = img + prefix + "_" + o.get("id") + "_" + i;
					// Picture ids are the owner id times 100 plus the index: report 4, picture 2
					// gets 402 and the title "<title> 2".
					out.add(obj("id", o.getInt("id") * 100 + i, "title", loc(o, titleKey, lang) + " " + i,
							"photo_url", pic + ".png", "photo_thumb", pic + "_thumb.png"));
				}
		return result("images", out, out, f);
	}

	/** {key: out, last_update: date_time of the last element sent, else the cursor that came in, else ""} */
	private static JSONObject result(String key, List<JSONObject> sent, List<JSONObject> out, Map<String, String> f) throws JSONException {
		// Only the last element of sent is read, and only when it has a date_time.
		String last = f.containsKey("last_update") ? f.get("last_update") : "";
		if (!sent.isEmpty() && sent.get(sent.size() - 1).has("date_time")) last = sent.get(sent.size() - 1).getString("date_time");
		return obj(key, new JSONArray(out), "last_update", last);
	}

	private static List<JSONObject> page(List<JSONObject> all, Map<String, String> f) {
		Integer start = number(f.get("start")), limit = number(f.get("limit"));
		// Start is clamped to 0..size and a missing or negative limit means to the end; with 12
		// items, start=5 and limit=10 give items 5 to 11. The long sum keeps a huge limit from
		// overflowing.
		int from = Math.min(all.size(), start == null ? 0 : Math.max(0, start));
		int to = limit == null || limit < 0 ? all.size() : (int) Math.min(all.size(), (long) from + limit);
		return all.subList(from, to);
	}

	/** The fa text of a key ("<key>_fa") when asked in fa and present, else the key's own text. */
	private static String loc(JSONObject o, String key, String lang) {
		return "fa".equals(lang) && o.has(key + "_fa") ? o.optString(key + "_fa") : o.optString(key);
	}

	private static boolean same(Object id, String asked) {
		Integer n = number(asked);
		// "7", " 7 " and "7.0" all match the JSON number 7; a null or non-numeric value, or a
		// non-numeric id, never matches.
		return n != null && id instanceof Number && ((Number) id).intValue() == n;
	}

	private static Integer number(String s) {
		try {
			double d = Double.parseDouble(s.trim());
			// Only whole numbers count; "7.5" gives null.
			return d == Math.rint(d) ? Integer.valueOf((int) d) : null;
		} catch (RuntimeException e) { // null or not a number
			return null;
		}
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static JSONObject obj(Object... kv) throws JSONException {
		JSONObject o = new JSONObject();
		// Arguments alternate key and value.
		for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
		return o;
	}

	private static List<JSONObject> list(JSONArray a) throws JSONException {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i));
		return l;
	}

	/** Form fields from the query string and an application/x-www-form-urlencoded body (UTF-8). */
	private static Map<String, String> fields(HttpExchange ex) throws IOException {
		Map<String, String> f = new HashMap<String, String>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		// The query string is read first and then the body, so a body field replaces a query field
		// of the same name; a missing Content-Type counts as a form. A pair without "=" gets an
		// empty value.
		for (String part : Arrays.asList(ex.getRequestURI().getRawQuery(), type == null || type.contains("form-urlencoded") ? body : null)) {
			if (part == null || part.isEmpty()) continue;
			for (String pair : part.split("&")) {
				if (pair.isEmpty()) continue;
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
				f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
			}
		}
		return f;
	}

	/** A 64x48 PNG of one colour derived from the name (a thumb has its picture's colour). */
	private byte[] png(String name) throws IOException {
		byte[] b = pngs.get(name);
		if (b != null) return b;
		// Removing "_thumb" gives a thumb the same colour as its picture; the shifts and multiply
		// spread the hash over all bits.
		int h = name.replace("_thumb", "").hashCode();
		h ^= h >>> 16;
		h *= 0x45d9f3b;
		h ^= h >>> 16;
		int[] px = new int[64 * 48];
		// Each channel is masked to at most 0xBF and raised by 0x20, so every channel lands in
		// 0x20..0xDF with no carry between channels.
		Arrays.fill(px, (h & 0xBFBFBF) + 0x202020);
		BufferedImage im = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		im.setRGB(0, 0, 64, 48, px, 0, 64);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(im, "png", out);
		pngs.put(name, b = out.toByteArray());
		return b;
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		// In HttpServer, -1 means no body, while 0 would mean a chunked body of unknown length.
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) ex.getResponseBody().write(body);
	}
}
