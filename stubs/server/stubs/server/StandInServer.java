// Stand-in for the app's backend (the tax-service API hosts): an HTTP proxy on 127.0.0.1 that answers
// every endpoint itself, plain requests in proxy form and https through CONNECT + its own TLS.
package stubs.server;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.*;
import javax.net.ssl.*;
import org.json.JSONArray;
import org.json.JSONObject;

public final class StandInServer {
	/** One endpoint: returns a JSONObject (sent as JSON), a byte[] (sent as an image) or a String (HTML). */
	public interface Handler { Object handle(Req r) throws Exception; }

	/** Thrown by a handler to answer at once with {code, message}. */
	public static final class Fail extends RuntimeException {
		final int code;
		public Fail(int code, String message) { super(message); this.code = code; }
	}

	/** The hosts the app names (https ones first), and the domain get_province_url hands out. */
	static final String[] TLS_HOSTS = {"www.taxportal.example", "www.taxservice.example", "www.taxapp.example",
			"saas.taxservice.example", "saas.articles.example", "www.service.example", "articles.example", "api.example",
			"portal.example", "www.feedback.example", "www.taxguide.example", "www.download.example", "www.taxdomain.example"};
	public static final String DOMAIN = "http://www.taxdomain.example";
	static final String PASS = "standin";
	private static StandInServer instance;

	final ServerSocket server;
	final SSLContext tls;
	final Map<String, Handler> routes = new HashMap<String, Handler>();
	final JSONObject seed;
	// shared state: users by user_id, access_token -> user_id, SMS codes by phone, uploaded files by id
	final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	final Map<String, String> tokens = new HashMap<String, String>();
	final Map<String, String> smsCodes = new HashMap<String, String>();
	final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
	final List<String> cookies = Collections.synchronizedList(new ArrayList<String>());
	final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	final Map<String, Map<String, String>> lastParams = new java.util.concurrent.ConcurrentHashMap<String, Map<String, String>>();
	/** per session (PHPSESSID): the city_id its requests last named, for those that name none (psm_dt_list) */
	final Map<String, String> sessionCities = new HashMap<String, String>();
	final Random random = new Random();
	UserApi userApi;
	ChatApi chatApi;
	DeclarationApi declarationApi;
	private int nextId = 1000;

	private StandInServer() throws Exception {
		seed = new JSONObject(new String(Files.readAllBytes(findSeed().toPath()), StandardCharsets.UTF_8));
		tls = makeTls();
		// the dispatch table: each area registers its endpoints with on(...)
		new CoreApi(this);
		userApi = new UserApi(this);
		chatApi = new ChatApi(this);
		declarationApi = new DeclarationApi(this);
		new HomeApi(this);
		new OrderApi(this);
		new HelpApi(this);
		server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(new Runnable() { public void run() { acceptLoop(); } }, "stand-in-server");
		t.setDaemon(true);
		t.start();
	}

	/** Starts the stand-in once per JVM and points this JVM's http/https proxy and TLS trust at it. */
	public static synchronized StandInServer start() {
		try {
			if (instance == null) instance = new StandInServer();
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server did not start", e);
		}
		String port = String.valueOf(instance.port());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", port);
		HttpsURLConnection.setDefaultSSLSocketFactory(instance.tls.getSocketFactory());
		return instance;
	}

	public int port() { return server.getLocalPort(); }

	/** The stand-in's SMS gateway: the last code sent to this phone, or null. */
	public synchronized String lastSmsCode(String phone) { return smsCodes.get(phone); }

	/** The invoice captcha: the code drawn in the last picture sent, or null. */
	public synchronized String lastCaptcha() { return declarationApi.captcha; }

	/** Every Cookie header the requests carried (null entries for requests without one). */
	public List<String> cookiesSeen() { return new ArrayList<String>(cookies); }

	/** "METHOD host route" of every request served, in order. */
	public List<String> requestsSeen() { return new ArrayList<String>(requests); }

	/** The parameters of the last request served on a route, or null. */
	public Map<String, String> lastParams(String route) { return lastParams.get(route); }

	/** Registers an endpoint: "get_city_list" or "dqy/get_dqy_list" for /v2/Tax/..., "act=check_version", "jsp/<file>". */
	public void on(String route, Handler h) { routes.put(route, h); }

	public static void main(String[] args) throws Exception {
		StandInServer s = start();
		System.out.println("stand-in server on 127.0.0.1:" + s.port() + "  (curl -x 127.0.0.1:" + s.port()
				+ " --cacert target/stand-in-server.pem ...)");
		Thread.sleep(Long.MAX_VALUE);
	}

	// ---------------------------------------------------------------- set-up

	private static File findSeed() {
		String p = System.getProperty("standin.seed");
		if (p != null) return new File(p);
		for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
			File f = new File(d, "stubs/server/seed.json");
			if (f.isFile()) return f;
		}
		throw new IllegalStateException("stubs/server/seed.json not found (set -Dstandin.seed)");
	}

	/** A PKCS12 key made once by the JDK's keytool (target/stand-in-server.p12), trusted by this JVM only. */
	private static SSLContext makeTls() throws Exception {
		File p12 = new File("target/stand-in-server.p12");
		if (!p12.isFile()) {
			p12.getAbsoluteFile().getParentFile().mkdirs();
			StringBuilder san = new StringBuilder("SAN=");
			for (String h : TLS_HOSTS) san.append(san.length() > 4 ? "," : "").append("dns:").append(h);
			Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
					"-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
					"-storetype", "PKCS12", "-keystore", p12.getPath(), "-storepass", PASS, "-keypass", PASS,
					"-dname", "CN=" + TLS_HOSTS[0], "-ext", san.toString())
					.redirectErrorStream(true).redirectOutput(new File(p12.getPath() + ".log")).start();
			if (p.waitFor() != 0) throw new IOException("keytool failed, see " + p12 + ".log");
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(p12);
		try { ks.load(in, PASS.toCharArray()); } finally { in.close(); }
		Certificate cert = ks.getCertificate("standin");
		File pem = new File("target/stand-in-server.pem");
		if (!pem.isFile()) {
			String b64 = Base64.getMimeEncoder(64, new byte[] {'\n'}).encodeToString(cert.getEncoded());
			Files.write(pem.toPath(), ("-----BEGIN CERTIFICATE-----\n" + b64 + "\n-----END CERTIFICATE-----\n")
					.getBytes(StandardCharsets.US_ASCII));
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		kmf.init(ks, PASS.toCharArray());
		KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
		trust.load(null, null);
		trust.setCertificateEntry("standin", cert);
		TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
		tmf.init(trust);
		// The JDK's own TLS: under Robolectric the default provider may be Conscrypt, which fails on this JVM.
		SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
		ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		// Sets up the JDK's TLS groups now, before Robolectric puts Conscrypt first among the providers.
		ctx.createSSLEngine();
		return ctx;
	}

	// ---------------------------------------------------------------- connections

	private void acceptLoop() {
		while (!server.isClosed()) {
			try {
				final Socket s = server.accept();
				Thread t = new Thread(new Runnable() { public void run() { serve(s); } }, "stand-in-conn");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				if (!server.isClosed()) e.printStackTrace();
			}
		}
	}

	/** One request per connection (Connection: close); a CONNECT is answered, then TLS carries one request. */
	private void serve(Socket s) {
		try {
			s.setSoTimeout(30000);
			InputStream in = s.getInputStream();
			OutputStream out = s.getOutputStream();
			List<String> head = readHead(in);
			if (head.isEmpty()) return;
			String[] line = head.get(0).split(" ");
			if ("CONNECT".equals(line[0]) && line[1].startsWith("192.168.1.123:")) {
				System.err.println("[stand-in] REFUSED CONNECT to the fixed IP " + line[1]);
				out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			} else if ("CONNECT".equals(line[0])) {
				out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				out.flush();
				String host = line[1].substring(0, line[1].lastIndexOf(':'));
				SSLSocket ss = (SSLSocket) tls.getSocketFactory().createSocket(s, host, s.getPort(), true);
				ss.setUseClientMode(false);
				ss.startHandshake();
				s = ss;
				in = ss.getInputStream();
				out = ss.getOutputStream();
				head = readHead(in);
				if (head.isEmpty()) return;
				exchange(head, in, out, "https://" + host);
			} else {
				exchange(head, in, out, null);
			}
		} catch (Exception e) {
			System.err.println("[stand-in] " + e);
		} finally {
			try { s.close(); } catch (IOException ignored) { }
		}
	}

	private static List<String> readHead(InputStream in) throws IOException {
		List<String> lines = new ArrayList<String>();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int c; (c = in.read()) != -1; ) {
			if (c == '\n') {
				String l = new String(b.toByteArray(), StandardCharsets.UTF_8).trim();
				b.reset();
				if (l.isEmpty()) {
					if (lines.isEmpty()) continue;
					break;
				}
				lines.add(l);
			} else b.write(c);
		}
		return lines;
	}

	private void exchange(List<String> head, InputStream in, OutputStream out, String tunnelBase) throws IOException {
		Req r = new Req();
		String[] line = head.get(0).split(" ");
		r.method = line[0];
		for (int i = 1; i < head.size(); i++) {
			int c = head.get(i).indexOf(':');
			if (c > 0) r.headers.put(head.get(i).substring(0, c).trim().toLowerCase(Locale.ROOT), head.get(i).substring(c + 1).trim());
		}
		// proxy form "http://host[:port]/path?query", or "/path?query" inside a CONNECT tunnel
		String target = line[1].startsWith("/") && tunnelBase != null ? tunnelBase + line[1] : line[1];
		int slash = target.indexOf('/', target.indexOf("://") + 3), q = target.indexOf('?');
		r.host = target.startsWith("/") ? String.valueOf(r.headers.get("host")).replaceAll(":.*", "")
				: target.substring(target.indexOf("://") + 3, slash < 0 ? target.length() : slash).replaceAll(":\\d+$", "");
		String pathQuery = target.startsWith("/") ? target : slash < 0 ? "/" : target.substring(slash);
		q = pathQuery.indexOf('?');
		r.path = q < 0 ? pathQuery : pathQuery.substring(0, q);
		if ("100-continue".equalsIgnoreCase(r.headers.get("expect")))
			out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
		r.body = readBody(in, r.headers);
		r.parse(q < 0 ? null : pathQuery.substring(q + 1));
		String cookie = r.headers.get("cookie");
		cookies.add(cookie);
		boolean newSession = cookie == null || !cookie.contains("PHPSESSID=");
		r.session = newSession ? Long.toHexString(random.nextLong()) : cookie.replaceAll(".*PHPSESSID=([^;]*).*", "$1");
		Object reply;
		int status = 200;
		r.route = routeOf(r);
		requests.add(r.method + " " + r.host + " " + r.route);
		lastParams.put(r.route, r.params);
		if (Boolean.getBoolean("standin.verbose")) System.err.println("[stand-in] " + r.method + " " + r.host + r.path + " " + r.params);
		if ("192.168.1.123".equals(r.host)) {
			System.err.println("[stand-in] REFUSED request for the fixed IP 192.168.1.123: " + r.path);
			status = 403;
			reply = fail(403, "forbidden host 192.168.1.123");
		} else {
			reply = dispatch(r);
		}
		byte[] body;
		String type;
		if (reply instanceof byte[]) {
			body = (byte[]) reply;
			type = "image/png";
		} else if (reply instanceof String) {
			body = ((String) reply).getBytes(StandardCharsets.UTF_8);
			type = "text/html; charset=utf-8";
		} else {
			body = String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
			type = "application/json; charset=utf-8";
		}
		StringBuilder h = new StringBuilder("HTTP/1.1 ").append(status).append(status == 200 ? " OK" : " Forbidden")
				.append("\r\nContent-Type: ").append(type).append("\r\nContent-Length: ").append(body.length)
				.append("\r\nConnection: close\r\n");
		if (newSession) h.append("Set-Cookie: PHPSESSID=").append(r.session).append("; path=/\r\n");
		out.write(h.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
		out.write(body);
		out.flush();
	}

	private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
			for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in))
				copy(in, b, n);
			readLine(in);
		} else if (headers.containsKey("content-length")) {
			copy(in, b, Integer.parseInt(headers.get("content-length")));
		}
		return b.toByteArray();
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (int c; (c = in.read()) != -1 && c != '\n'; ) if (c != '\r') sb.append((char) c);
		return sb.toString();
	}

	private static void copy(InputStream in, OutputStream out, int n) throws IOException {
		byte[] buf = new byte[8192];
		for (int k; n > 0 && (k = in.read(buf, 0, Math.min(n, buf.length))) != -1; n -= k) out.write(buf, 0, k);
	}

	/** /v2/Tax/<name> → name (dqy/<name> kept), /etax_admin/?act=<name> → act=<name>, /jsp/upload/<f> → jsp/<f>. */
	private static String routeOf(Req r) {
		if (r.path.startsWith("/v2/Tax/")) return r.path.substring(8).replaceAll("/+$", "");
		if (r.path.startsWith("/etax_admin") && r.params.containsKey("act")) return "act=" + r.params.get("act");
		if (r.path.startsWith("/jsp/upload/")) return "jsp/" + r.path.substring(12);
		if (r.path.startsWith("/APIPOOL")) return "APIPOOL";
		return r.path;
	}

	private Object dispatch(Req r) {
		Handler h = routes.get(r.route);
		if (h == null && r.method.equals("GET")) h = routes.get("GET");
		if (h == null) {
			System.err.println("[stand-in] unknown endpoint " + r.route + " (" + r.method + " " + r.host + r.path + ")");
			return fail(404, "unknown endpoint " + r.route);
		}
		synchronized (this) {
			String city = cityOf(r);
			if (!city.isEmpty()) sessionCities.put(r.session, city);
			try {
				Object o = h.handle(r);
				return o == null ? fail(404, "unknown endpoint " + r.route) : o;
			} catch (Fail f) {
				return fail(f.code, f.getMessage());
			} catch (Exception e) {
				System.err.println("[stand-in] " + r.route + " failed: " + e);
				e.printStackTrace();
				return fail(500, String.valueOf(e));
			}
		}
	}

	// ---------------------------------------------------------------- helpers for the handlers

	/** {code: 0, message: "成功"} */
	public static JSONObject ok() { return fail(0, "成功"); }

	public static JSONObject fail(int code, String message) {
		JSONObject o = new JSONObject();
		put(o, "code", code);
		put(o, "message", message);
		return o;
	}

	/** put that does not throw (keys are never null here). */
	public static JSONObject put(JSONObject o, String k, Object v) {
		try { return o.put(k, v == null ? JSONObject.NULL : v); } catch (Exception e) { throw new IllegalStateException(e); }
	}

	/** ok() plus the given key/value pairs. */
	public static JSONObject ok(Object... kv) { return with(ok(), kv); }

	/** Copies every key of from into into. */
	public static JSONObject merge(JSONObject into, JSONObject from) {
		for (Iterator<String> i = from.keys(); i.hasNext(); ) { String k = i.next(); put(into, k, from.opt(k)); }
		return into;
	}

	/** A plain object of the given key/value pairs. */
	public static JSONObject obj(Object... kv) { return with(new JSONObject(), kv); }

	private static JSONObject with(JSONObject o, Object... kv) {
		for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
		return o;
	}

	/** A copy of o with only the given keys (absent ones left out). */
	public static JSONObject pick(JSONObject o, String... keys) {
		JSONObject c = new JSONObject();
		for (String k : keys) if (o.has(k)) put(c, k, o.opt(k));
		return c;
	}

	public static List<JSONObject> list(JSONArray a) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int i = 0; a != null && i < a.length(); i++) l.add(a.optJSONObject(i));
		return l;
	}

	public static JSONArray array(Collection<JSONObject> c) {
		JSONArray a = new JSONArray();
		for (JSONObject o : c) a.put(o);
		return a;
	}

	/** The seed's list under key k, as mutable objects. */
	public List<JSONObject> seedList(String k) { return list(seed.optJSONArray(k)); }

	/** The page the request asks for (pagenumber from 1, pagesize default 10). */
	public static JSONArray page(List<JSONObject> all, Req r) {
		int size = Math.max(1, r.i("pagesize", 10)), page = Math.max(1, r.i("pagenumber", 1));
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) l.add(all.get(i));
		return array(l);
	}

	public synchronized String newId() { return String.valueOf(++nextId); }

	public static long now() { return System.currentTimeMillis() / 1000; }

	/** Stores an uploaded file; it is then served at <domain>/upload/<id>. */
	public String store(byte[] data) {
		String id = newId();
		files.put(id, data);
		return id;
	}

	/** The seed city a request names (city_name, else city_id), "" when none. */
	public String cityOf(Req r) {
		String id = "";
		for (JSONObject c : seedList("cities")) {
			if (!r.p("city_name").isEmpty() && c.optString("city_name").startsWith(r.p("city_name").replace("市", ""))) return c.optString("city_id");
			if (c.optString("city_id").equals(r.p("city_id"))) id = r.p("city_id");
		}
		return id;
	}

	/** The logged-in user of a request: access_token (and user_id when sent) must match a session; else code 10000. */
	public JSONObject user(Req r) {
		JSONObject u = userOrNull(r);
		if (u == null) throw new Fail(10000, "登录已过期，请重新登录");
		return u;
	}

	public JSONObject userOrNull(Req r) {
		String token = r.p("access_token"), uid = r.p("user_id");
		if (!token.isEmpty()) {
			String owner = tokens.get(token);
			if (owner == null || (!uid.isEmpty() && !uid.equals(owner))) return null;
			return users.get(owner);
		}
		return uid.isEmpty() ? null : users.get(uid);
	}

	/** A parsed request: query, form and multipart fields in params; uploaded file parts in uploads. */
	public static final class Req {
		public String method, host, path, route, session;
		public byte[] body;
		public final Map<String, String> headers = new HashMap<String, String>();
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		/** field name → file bytes, in order */
		public final List<Map.Entry<String, byte[]>> uploads = new ArrayList<Map.Entry<String, byte[]>>();

		public String p(String k) { String v = params.get(k); return v == null ? "" : v; }

		public int i(String k, int def) {
			try { return Integer.parseInt(p(k).trim()); } catch (NumberFormatException e) { return def; }
		}

		void parse(String query) throws UnsupportedEncodingException {
			form(query);
			String type = String.valueOf(headers.get("content-type"));
			if (type.startsWith("multipart/form-data")) multipart(type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
			else if (!type.startsWith("application/json")) form(new String(body, StandardCharsets.UTF_8));
		}

		private void form(String s) throws UnsupportedEncodingException {
			if (s == null || s.isEmpty()) return;
			for (String kv : s.split("&")) {
				int e = kv.indexOf('=');
				if (e > 0) params.put(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
			}
		}

		private void multipart(String boundary) {
			byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			int at = indexOf(body, sep, 0);
			while (at >= 0) {
				int start = at + sep.length + 2, next = indexOf(body, sep, start);
				if (next < 0) break;
				int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
				if (split > 0 && split < next) {
					String ph = new String(body, start, split - start, StandardCharsets.UTF_8);
					String name = ph.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
					byte[] data = Arrays.copyOfRange(body, split + 4, Math.max(split + 4, next - 2));
					if (ph.contains("filename=")) uploads.add(new AbstractMap.SimpleEntry<String, byte[]>(name, data));
					else params.put(name, new String(data, StandardCharsets.UTF_8));
				}
				at = next;
			}
		}

		private static int indexOf(byte[] a, byte[] b, int from) {
			outer:
			for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
				for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
				return i;
			}
			return -1;
		}
	}
}
