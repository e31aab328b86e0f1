// Stand-in for the app's servers (not to be had here): one small HTTP server on 127.0.0.1:80 and
// HTTPS on 443 that answers the app's own URLs from the data files in stubs/data. The host names
// of those URLs reach it through stubs/hosts (-Djdk.net.hosts.file); the HTTPS side uses
// stubs/server.p12, which the test JVM trusts (-Djavax.net.ssl.trustStore).
package appservers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class AppServers {

	private static final File DATA = new File("stubs/data");
	private static final Map<String, Integer> CLICKS = new ConcurrentHashMap<String, Integer>();
	private static final Map<String, Integer> ZIPS = new ConcurrentHashMap<String, Integer>();
	private static boolean started;

	private AppServers() {
	}

	/** Starts both servers once per JVM. */
	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream("stubs/server.p12")) {
			keyStore.load(in, "stubpass".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, "stubpass".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer server : Arrays.asList(http, https)) {
			server.createContext("/", AppServers::handle);
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		}
		started = true;
	}

	/** How many clicks the tracking call has counted for a promoted package. */
	public static int clicks(String pkg) {
		return CLICKS.getOrDefault(pkg, 0);
	}

	/** How many times the audio zip was fetched over this scheme ("http" or "https"). */
	public static int zips(String scheme) {
		return ZIPS.getOrDefault(scheme, 0);
	}

	private static void handle(HttpExchange ex) throws IOException {
		int status = 200;
		byte[] body;
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> params = params(ex.getRequestURI().getRawQuery());
			params.putAll(params(new String(readAll(ex), StandardCharsets.UTF_8)));
			String base = (ex.getHttpContext().getServer() instanceof HttpsServer ? "https://" : "http://")
					+ ex.getRequestHeaders().getFirst("Host");
			if (path.endsWith("/learnlang_process.php") && "CategoryData".equals(params.get("action"))) {
				body = content(params).getBytes(StandardCharsets.UTF_8);
			} else if (path.endsWith("/our_other_apps_process.php") && "interstitialthree".equals(params.get("data"))) {
				body = houseAds(params, base).getBytes(StandardCharsets.UTF_8);
			} else if (path.endsWith("/our_other_apps_process.php") && "exit_ads".equals(params.get("action"))) {
				body = promotedApps(params, base).getBytes(StandardCharsets.UTF_8);
			} else if (path.endsWith("/our_other_apps_process.php") && "adsTracking".equals(params.get("action"))) {
				int count = CLICKS.merge(params.get("click"), 1, Integer::sum);
				body = new JSONObject().put("click", params.get("click")).put("count", count).toString()
						.getBytes(StandardCharsets.UTF_8);
			} else if (path.endsWith("/LearnLangAud/Arb.zip")) {
				body = audioZip();
				ZIPS.merge(base.substring(0, base.indexOf(':')), 1, Integer::sum);
			} else if (path.contains("/LearnLangAud/Arb/")) {
				body = Files.readAllBytes(dataFile("audio", path));
			} else if (path.startsWith("/img/")) {
				body = Files.readAllBytes(dataFile("img", path));
			} else {
				throw new IllegalArgumentException("no such page: " + path);
			}
		} catch (IllegalArgumentException | IOException e) {
			status = 404;
			body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			status = 500;
			body = e.toString().getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", body.length > 0 && (body[0] == '{' || body[0] == '[')
				? "application/json; charset=utf-8" : "application/octet-stream");
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** NativeLang and EngLang: the chapters and phrases in the languages NLId and ELId name. */
	private static String content(Map<String, String> params) throws Exception {
		List<String[]> chapters = table("chapters.tsv");
		List<String[]> phrases = table("phrases.tsv");
		JSONObject answer = new JSONObject();
		answer.put("NativeLang", language(chapters, phrases, params.get("NLId"), false).toString());
		answer.put("EngLang", language(chapters, phrases, params.get("ELId"), true).toString());
		String ui = "ui_" + params.get("Layout") + ".json";
		answer.put("NativeLayout", new File(DATA, ui).exists() ? read(ui) : "null");
		return answer.toString();
	}

	private static JSONArray language(List<String[]> chapters, List<String[]> phrases, String langId,
			boolean learnt) throws Exception {
		int chapterColumn = Arrays.asList(chapters.get(0)).indexOf(langId);
		int phraseColumn = Arrays.asList(phrases.get(0)).indexOf(langId);
		if (chapterColumn < 0 || phraseColumn < 0) {
			throw new IllegalArgumentException("no language " + langId);
		}
		JSONArray list = new JSONArray();
		for (String[] chapter : chapters.subList(1, chapters.size())) {
			JSONArray catData = new JSONArray();
			for (String[] phrase : phrases.subList(1, phrases.size())) {
				if (!phrase[0].equals(chapter[0])) {
					continue;
				}
				JSONObject data = new JSONObject().put("Data_ID", Integer.parseInt(phrase[1]))
						.put("Cat_ID", Integer.parseInt(phrase[0])).put("Lang_Text", phrase[phraseColumn])
						.put("Lang_audio", "http://audio-files.example/sms/admin/LearnLangAud/Arb/" + phrase[5]);
				if (learnt) {
					data.put("Lang_Trans", phrase[4]).put("FileName", phrase[5]);
				}
				catData.put(data);
			}
			list.put(new JSONObject().put("Lang_ID", list.length() + 1)
					.put("Category_name", chapter[chapterColumn]).put("Category_ID", Integer.parseInt(chapter[0]))
					.put("Category_update", 0).put("Cat_data", catData));
		}
		return list;
	}

	/** The house ads in the asked language, their images on this server. */
	private static String houseAds(Map<String, String> params, String base) throws Exception {
		JSONArray all = new JSONArray(read("house_ads.json"));
		JSONArray answer = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject ad = all.getJSONObject(i);
			if (ad.getString("lang").equals(params.get("lang"))) {
				answer.put(new JSONObject().put("id", ad.getInt("id")).put("title", ad.getString("title"))
						.put("link", ad.getString("link")).put("image_url", base + "/img/" + ad.getString("image")));
			}
		}
		return answer.toString();
	}

	/** The promoted apps of the asked type, leaving out the asking app itself. */
	private static String promotedApps(Map<String, String> params, String base) throws Exception {
		JSONObject all = new JSONObject(read("promoted_apps.json"));
		JSONArray ads = all.getJSONArray("Ads");
		JSONArray chosen = new JSONArray();
		for (int i = 0; i < ads.length(); i++) {
			JSONObject ad = ads.getJSONObject(i);
			if (ad.getString("type").equals(params.get("type")) && !ad.getString("pkg_name").equals(params.get("pkg"))) {
				chosen.put(new JSONObject(ad.toString()).put("icon", base + "/img/" + ad.getString("icon")));
			}
		}
		return new JSONArray().put(new JSONObject().put("Title", all.getString("Title"))
				.put("Ads", chosen.toString())).toString();
	}

	/** Every phrase's audio file, zipped under its own name. */
	private static byte[] audioZip() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			List<String[]> phrases = table("phrases.tsv");
			for (String[] phrase : phrases.subList(1, phrases.size())) {
				zip.putNextEntry(new ZipEntry(phrase[5]));
				zip.write(Files.readAllBytes(new File(DATA, "audio/" + phrase[5]).toPath()));
				zip.closeEntry();
			}
		}
		return bytes.toByteArray();
	}

	private static java.nio.file.Path dataFile(String folder, String path) {
		return new File(new File(DATA, folder), path.substring(path.lastIndexOf('/') + 1)).toPath();
	}

	private static List<String[]> table(String name) throws IOException {
		List<String[]> rows = new java.util.ArrayList<String[]>();
		for (String line : Files.readAllLines(new File(DATA, name).toPath(), StandardCharsets.UTF_8)) {
			rows.add(line.split("\t"));
		}
		return rows;
	}

	private static String read(String name) throws IOException {
		return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
	}

	private static byte[] readAll(HttpExchange ex) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = ex.getRequestBody().read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		return out.toByteArray();
	}

	private static Map<String, String> params(String form) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}
}
