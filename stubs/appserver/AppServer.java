/*
 * Stand-in of the app's server, used here instead of the real one (which cannot be had). It listens on
 * 127.0.0.1 only, starts from seed.txt beside it, keeps its state in memory and computes every reply
 * from that state and the request. Calls: POST (form fields, or the same fields in a GET query) to
 * /xjtx/interfacte/InterfacteAction/NAME, each answered with JSON {"code","msg","data"} (code "1" is
 * success) whose field names are those of the app's response classes. It also serves the files its
 * replies name under /xjtx/files/ (see Media).
 */
package appserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppServer {
	private static final String CALLS = "/xjtx/interfacte/InterfacteAction/";
	private static final String FILES = "/xjtx/files/";
	/** 15 weeks of 5 course days */
	private static final int COURSE_DAYS = 75;
	private static final String[] DAY_COLORS = {"yellow", "red", "purple", "pink", "blue"};
	private static final String[] PAYWAY_NAMES = {"", "支付宝", "银联", "微信"};
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

	static final class Product {
		String id, name, price, usermonth, shape, colour, content, description, detail;
	}

	static final class User {
		String id, phone, password, name, sex, address, rperson, image = "";
		LocalDate birthday;
	}

	static final class Cart {
		String id, userId, productId;
		boolean open = true;
	}

	static final class Order {
		String id, orderNo, tn, userId, productId, money, linkman, phone, telephone, address, payway, invoice;
		String cartId = "";
		LocalDate created = LocalDate.now();
		/** null while unpaid */
		LocalDate paydate;
	}

	static final class Lesson {
		String userId, productId;
		int week, day, time;
	}

	private final HttpServer server;
	private final String baseUrl;

	private final Map<String, Product> products = new LinkedHashMap<String, Product>();
	private final Map<String, String> agreements = new HashMap<String, String>();
	private final Set<Integer> gameWeeks = new HashSet<Integer>();
	private int gameQuestions = 10;
	/** shape, colour */
	private final List<String[]> gameItems = new ArrayList<String[]>();
	/** "week-day" -> warn text */
	private final Map<String, String> warns = new HashMap<String, String>();
	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final List<Cart> carts = new ArrayList<Cart>();
	private final List<Order> orders = new ArrayList<Order>();
	private final List<Lesson> lessons = new ArrayList<Lesson>();
	/** "user|product|week" */
	private final Set<String> gamesPlayed = new HashSet<String>();
	private final List<String[]> feedback = new ArrayList<String[]>();
	private final Map<String, byte[]> faces = new HashMap<String, byte[]>();
	private int nextId = 1000;

	private AppServer(int port) throws IOException {
		loadSeed();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port), 0);
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/xjtx/";
		server.createContext("/", this::handle);
		server.start();
	}

	/**
	 * Starts the server on 127.0.0.1 (port 0: any free port) with the seed's state.
	 */
	public static AppServer start(int port) {
		try {
			return new AppServer(port);
		} catch (IOException e) {
			throw new IllegalStateException("app server: " + e.getMessage(), e);
		}
	}

	/** "http://127.0.0.1:PORT/xjtx/" */
	public String baseUrl() {
		return baseUrl;
	}

	public void stop() {
		server.stop(0);
	}

	// ---- seed ----

	private void loadSeed() throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				AppServer.class.getResourceAsStream("/appserver/seed.txt"), StandardCharsets.UTF_8));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] f = line.split("\\|", -1);
				switch (f[0]) {
				case "product":
					f = line.split("\\|", 11);
					Product p = new Product();
					p.id = f[1];
					p.name = f[2];
					p.price = f[3];
					p.usermonth = f[4];
					p.shape = f[5];
					p.colour = f[6];
					p.content = f[7];
					p.description = f[8];
					p.detail = f[9];
					products.put(p.id, p);
					break;
				case "agreement":
					f = line.split("\\|", 3);
					agreements.put(f[1], f[2]);
					break;
				case "gameweeks":
					String[] range = f[1].split("-");
					for (int w = Integer.parseInt(range[0]); w <= Integer.parseInt(range[1]); w++) {
						gameWeeks.add(w);
					}
					break;
				case "gamequestions":
					gameQuestions = Integer.parseInt(f[1]);
					break;
				case "gameitem":
					gameItems.add(new String[] {f[1], f[2]});
					break;
				case "warn":
					warns.put(f[1] + "-" + f[2], f[3]);
					break;
				case "user":
					User u = new User();
					u.id = f[1];
					u.phone = f[2];
					u.password = f[3];
					u.name = f[4];
					u.sex = f[5];
					u.birthday = LocalDate.parse(f[6], DATE);
					u.address = f[7];
					u.rperson = f[8];
					users.put(u.id, u);
					break;
				case "paid":
					Order o = newOrder(f[1], products.get(f[2]), f[4], f[5], users.get(f[1]).phone, f[6], f[7], f[8]);
					o.paydate = LocalDate.now().minusDays(Long.parseLong(f[3]));
					o.created = o.paydate;
					break;
				default:
					throw new IOException("seed: unknown line " + line);
				}
			}
		} finally {
			reader.close();
		}
	}

	// ---- http ----

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith(CALLS)) {
				Map<String, Object> reply;
				try {
					reply = call(path.substring(CALLS.length()), params(ex));
				} catch (Refused e) {
					reply = fail(e.getMessage());
				} catch (RuntimeException e) {
					reply = fail("参数错误");
				}
				send(ex, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith(FILES)) {
				file(ex, path.substring(FILES.length()));
			} else {
				notFound(ex);
			}
		} finally {
			ex.close();
		}
	}

	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		form(ex.getRequestURI().getRawQuery(), p);
		if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
			form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
		}
		return p;
	}

	private static void form(String s, Map<String, String> p) {
		if (s == null) {
			return;
		}
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int i = pair.indexOf('=');
			String key = i < 0 ? pair : pair.substring(0, i);
			String value = i < 0 ? "" : pair.substring(i + 1);
			p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static void notFound(HttpExchange ex) throws IOException {
		ex.sendResponseHeaders(404, -1);
	}

	private Map<String, Object> call(String name, Map<String, String> p) {
		switch (name) {
		case "login":
			return login(p);
		case "getUserInfoById":
			return getUserInfoById(p);
		case "updateUserInfo":
			return updateUserInfo(p);
		case "getMonthAge":
			return getMonthAge(p);
		case "updatePhone":
			return updatePhone(p);
		case "addFeedback":
			return addFeedback(p);
		case "userAgreement":
			return userAgreement(p);
		case "productList":
			return productList(p);
		case "productDetail":
			return productDetail(p);
		case "addShoppingCart":
			return addShoppingCart(p);
		case "getShoppingCart":
			return getShoppingCart(p);
		case "addOrderRecord":
			return addOrderRecord(p);
		case "payNotify":
			return payNotify(p);
		case "getOrderList":
			return getOrderList(p);
		case "getOrderDetail":
			return getOrderDetail(p);
		case "getBuyCourseList":
			return getBuyCourseList(p);
		case "getCourseList":
			return getCourseList(p);
		case "saveCourseLog":
			return saveCourseLog(p);
		case "getWeekGame":
			return getWeekGame(p);
		case "updateGameFlag":
			return updateGameFlag(p);
		case "oneKeyShare":
			return oneKeyShare(p);
		default:
			return fail("没有此接口: " + name);
		}
	}

	// ---- users ----

	private Map<String, Object> login(Map<String, String> p) {
		User u = userByPhone(s(p, "phone"));
		if (u == null) {
			return fail("该用户不存在");
		}
		if (!u.password.equals(s(p, "password"))) {
			return fail("密码错误");
		}
		Map<String, Object> data = userData(u);
		data.put("password", u.password);
		return ok("登录成功", data);
	}

	private Map<String, Object> getUserInfoById(Map<String, String> p) {
		User u = knownUser(p);
		Map<String, Object> data = userData(u);
		data.put("rperson", u.rperson);
		return ok("获取成功", data);
	}

	private Map<String, Object> userData(User u) {
		return map("user_id", u.id, "login_name", u.phone, "name", u.name, "birthday", DATE.format(u.birthday),
				"sex", u.sex, "address", u.address, "image", u.image, "age", months(u), "status", "1");
	}

	private Map<String, Object> updateUserInfo(Map<String, String> p) {
		User u = knownUser(p);
		LocalDate birthday;
		try {
			birthday = LocalDate.parse(s(p, "birthday"), DateTimeFormatter.ofPattern("y-M-d"));
		} catch (RuntimeException e) {
			return fail("请选择宝宝的出生年月");
		}
		byte[] face = null;
		String image = s(p, "image");
		if (image.length() > 0) {
			if (image.endsWith(".jpg")) {
				image = image.substring(0, image.length() - 4);
			}
			try {
				face = Base64.getMimeDecoder().decode(image);
			} catch (IllegalArgumentException e) {
				return fail("头像上传失败");
			}
		}
		u.name = s(p, "name");
		u.sex = s(p, "sex");
		u.birthday = birthday;
		if (p.containsKey("address")) {
			u.address = s(p, "address");
		}
		if (p.containsKey("rperson")) {
			u.rperson = s(p, "rperson");
		}
		if (face != null) {
			String key = u.id + "-" + (nextId++) + ".png";
			faces.put(key, face);
			u.image = baseUrl + "files/face/" + key;
		}
		return ok("修改成功", null);
	}

	private Map<String, Object> getMonthAge(Map<String, String> p) {
		User u = knownUser(p);
		return ok("获取成功", months(u));
	}

	private static String months(User u) {
		return Math.max(0, ChronoUnit.MONTHS.between(u.birthday, LocalDate.now())) + "";
	}

	private Map<String, Object> updatePhone(Map<String, String> p) {
		User u = knownUser(p);
		String phone = s(p, "phone");
		if (phone.isEmpty()) {
			return fail("请输入手机号");
		}
		User other = userByPhone(phone);
		if (other != null && other != u) {
			return fail("该手机号已被使用");
		}
		u.phone = phone;
		return ok("修改成功", null);
	}

	private Map<String, Object> addFeedback(Map<String, String> p) {
		User u = knownUser(p);
		String content = s(p, "content");
		if (content.isEmpty()) {
			return fail("请输入反馈内容");
		}
		feedback.add(new String[] {u.id, content});
		return ok("感谢您的反馈", null);
	}

	private Map<String, Object> userAgreement(Map<String, String> p) {
		String text = agreements.get(s(p, "type"));
		if (text == null) {
			return fail("没有此类内容");
		}
		return ok("获取成功", map("text", text));
	}

	// ---- products, cart, orders ----

	private Map<String, Object> productList(Map<String, String> p) {
		int size = intOr(s(p, "pageSize"), 12);
		int index = intOr(s(p, "pageIndex"), 1);
		List<Product> all = new ArrayList<Product>(products.values());
		List<Object> list = new ArrayList<Object>();
		for (int i = Math.max(0, (index - 1) * size); i < all.size() && i < index * size; i++) {
			Product pr = all.get(i);
			list.add(map("id", pr.id, "usermonth", pr.usermonth, "price", pr.price, "name", pr.name, "image", picture(pr)));
		}
		Map<String, Object> reply = ok("获取成功", map("list", list));
		reply.put("totalRow", all.size() + "");
		return reply;
	}

	private Map<String, Object> productDetail(Map<String, String> p) {
		Product pr = knownProduct(s(p, "id"));
		Cart cart = openCart(s(p, "user_id"), pr.id);
		return ok("获取成功", map("content", pr.content, "id", pr.id, "detail", pr.detail, "price", pr.price,
				"usermonth", pr.usermonth, "description", pr.description, "orderid", cart == null ? "" : cart.id,
				"name", pr.name, "image", picture(pr)));
	}

	private Map<String, Object> addShoppingCart(Map<String, String> p) {
		User u = knownUser(p);
		Product pr = knownProduct(s(p, "productId"));
		if (openCart(u.id, pr.id) != null) {
			return fail("购物车已存在此商品");
		}
		Cart cart = new Cart();
		cart.id = (nextId++) + "";
		cart.userId = u.id;
		cart.productId = pr.id;
		carts.add(cart);
		return ok("加入购物车成功", null);
	}

	private Map<String, Object> getShoppingCart(Map<String, String> p) {
		User u = knownUser(p);
		List<Object> list = new ArrayList<Object>();
		for (Cart cart : carts) {
			if (cart.open && cart.userId.equals(u.id)) {
				Product pr = products.get(cart.productId);
				Order last = null;
				for (Order o : orders) {
					if (o.cartId.equals(cart.id)) {
						last = o;
					}
				}
				list.add(map("flag", false, "content", pr.content, "id", pr.id, "price", pr.price,
						"description", pr.description, "name", pr.name, "image", picture(pr),
						"phone", last == null ? "" : last.phone, "address", last == null ? "" : last.address,
						"payway", last == null ? "" : last.payway, "linkman", last == null ? "" : last.linkman,
						"orderid", cart.id));
			}
		}
		Map<String, Object> reply = ok("获取成功", map("list", list));
		reply.put("totalRow", list.size() + "");
		return reply;
	}

	private Map<String, Object> addOrderRecord(Map<String, String> p) {
		User u = knownUser(p);
		Product pr = knownProduct(s(p, "productId"));
		String cartId = s(p, "id");
		if (cartId.length() > 0) {
			Cart cart = openCart(u.id, pr.id);
			if (cart == null || !cart.id.equals(cartId)) {
				return fail("购物车中没有此商品");
			}
		}
		Order o = newOrder(u.id, pr, s(p, "name"), s(p, "phone"), s(p, "telephone"), s(p, "address"),
				s(p, "payWay"), s(p, "invoice"));
		o.cartId = cartId;
		return ok("下单成功", map("id", o.id, "orderNo", o.orderNo, "money", o.money, "userId", u.id,
				"payBackUrl", payBackUrl(o), "unopPayOrderNo", o.tn, "hotCompanyName", "", "serialversionuid", "",
				"aliPayAccount", "", "aliPayAccountNo", "", "aliPayAccountKey", "", "unopPayAccount", "",
				"unopPayAccountNo", "", "unopPayAccountKey", "", "weiXinPayAccount", "", "weiXinPayAccountNo", "",
				"weiXinPayAccountKey", ""));
	}

	private Order newOrder(String userId, Product pr, String linkman, String phone, String telephone,
			String address, String payway, String invoice) {
		Order o = new Order();
		o.id = (nextId++) + "";
		o.orderNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + o.id;
		o.tn = "6" + o.orderNo;
		o.userId = userId;
		o.productId = pr.id;
		o.money = pr.price;
		o.linkman = linkman;
		o.phone = phone;
		o.telephone = telephone;
		o.address = address;
		o.payway = payway;
		o.invoice = invoice;
		orders.add(o);
		return o;
	}

	private String payBackUrl(Order o) {
		return baseUrl + "interfacte/InterfacteAction/payNotify?orderNo=" + o.orderNo;
	}

	private Map<String, Object> payNotify(Map<String, String> p) {
		Order o = null;
		for (Order each : orders) {
			if (each.orderNo.equals(s(p, "orderNo"))) {
				o = each;
			}
		}
		if (o == null) {
			return fail("订单不存在");
		}
		if (o.paydate != null) {
			return ok("订单已支付", null);
		}
		o.paydate = LocalDate.now();
		for (Cart cart : carts) {
			if (cart.id.equals(o.cartId)) {
				cart.open = false;
			}
		}
		return ok("支付成功", null);
	}

	private Map<String, Object> getOrderList(Map<String, String> p) {
		User u = knownUser(p);
		List<Order> mine = new ArrayList<Order>();
		for (Order o : orders) {
			if (o.userId.equals(u.id)) {
				mine.add(0, o);
			}
		}
		// newest first: by the day it was made, then the latest made
		mine.sort((a, b) -> b.created.compareTo(a.created));
		List<Object> list = new ArrayList<Object>();
		for (Order o : mine) {
			Product pr = products.get(o.productId);
			list.add(map("id", o.id, "orderno", o.orderNo, "orderstatus", o.paydate == null ? "0" : "1",
					"statusname", statusName(o), "invoice", o.invoice, "image", picture(pr),
					"paydate", o.paydate == null ? "" : DATE.format(o.paydate), "payway", o.payway,
					"name", pr.name, "content", pr.content, "description", pr.description, "money", o.money,
					"paybackurl", payBackUrl(o)));
		}
		Map<String, Object> reply = ok("获取成功", map("list", list));
		reply.put("totalRow", list.size() + "");
		return reply;
	}

	private Map<String, Object> getOrderDetail(Map<String, String> p) {
		User u = user(p);
		Order o = null;
		for (Order each : orders) {
			if (u != null && each.userId.equals(u.id) && each.id.equals(s(p, "id"))) {
				o = each;
			}
		}
		if (o == null) {
			return fail("订单不存在");
		}
		Product pr = products.get(o.productId);
		int way = intOr(o.payway, 0);
		return ok("获取成功", map("payname", o.linkman, "phone", o.phone, "statusname", statusName(o),
				"invoice", o.invoice, "paywayname", way > 0 && way < PAYWAY_NAMES.length ? PAYWAY_NAMES[way] : "",
				"image", picture(pr), "orderno", o.orderNo, "paydate", o.paydate == null ? "" : DATE.format(o.paydate),
				"id", o.id, "content", pr.content, "address", o.address, "description", pr.description,
				"name", pr.name, "money", o.money));
	}

	private static String statusName(Order o) {
		return o.paydate == null ? "待付款" : "已付款";
	}

	// ---- courses ----

	private Map<String, Object> getBuyCourseList(Map<String, String> p) {
		User u = knownUser(p);
		List<Object> list = new ArrayList<Object>();
		for (Order o : orders) {
			if (o.paydate != null && o.userId.equals(u.id)) {
				Product pr = products.get(o.productId);
				list.add(map("orderstatus", "1", "createuser", u.id, "productid", pr.id, "name", pr.name,
						"image", picture(pr), "flag", courseDay(o) < COURSE_DAYS ? "0" : "1"));
			}
		}
		return ok("获取成功", map("list", list));
	}

	/** the user's latest paid order of the product, or null */
	private Order course(String userId, String productId) {
		Order found = null;
		for (Order o : orders) {
			if (o.paydate != null && o.userId.equals(userId) && o.productId.equals(productId)
					&& (found == null || !o.paydate.isBefore(found.paydate))) {
				found = o;
			}
		}
		return found;
	}

	/** 0-based course day of a paid order, today */
	private static int courseDay(Order o) {
		return (int) ChronoUnit.DAYS.between(o.paydate, LocalDate.now());
	}

	private Map<String, Object> getCourseList(Map<String, String> p) {
		User u = knownUser(p);
		Product pr = products.get(s(p, "productid"));
		Order o = pr == null ? null : course(u.id, pr.id);
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		if (o == null || courseDay(o) >= COURSE_DAYS) {
			data.put("flowerOne", new LinkedHashMap<String, Object>());
			data.put("progress", new ArrayList<Object>());
			return ok("本套餐目前没有课程", data);
		}
		int k = courseDay(o);
		int week = k / 5 + 1;
		int day = k % 5 + 1;
		data.put("flowerOne", flower(u, pr, week, day, DAY_COLORS[day - 1]));
		if (day >= 4) {
			if (week < 15) {
				data.put("flowerTwo", flower(u, pr, week + 1, 1, "yellow"));
			} else {
				List<String> none = new ArrayList<String>();
				data.put("flowerTwo", map("dayColor", "", "intellect", "", "gameFlag", "", "warnFlag", "0",
						"warnText", "", "time", "0", "read", "0", "day", "", "week", "", "vedio1", none,
						"vedio2", none, "vedio3", none, "vedio4", none));
			}
		}
		List<Object> progress = new ArrayList<Object>();
		for (int w = 1; w <= 15; w++) {
			for (int d = 1; d <= 5; d++) {
				if (lessonsDone(u.id, pr.id, w, d) == 4) {
					progress.add(w + "-" + d);
				}
			}
		}
		data.put("progress", progress);
		return ok("获取成功", data);
	}

	private Map<String, Object> flower(User u, Product pr, int week, int day, String color) {
		int time = lessonsDone(u.id, pr.id, week, day);
		String warn = warns.get(week + "-" + day);
		String video = baseUrl + "files/video/p" + pr.id + "w" + week + "d" + day;
		Map<String, Object> f = map("dayColor", color, "intellect", video + "i.avi",
				"gameFlag", gamesPlayed.contains(u.id + "|" + pr.id + "|" + week) ? "no" : "yes",
				"warnFlag", warn == null ? "0" : "1", "warnText", warn == null ? "" : warn, "time", time + "",
				"read", time == 4 ? "1" : "0", "day", day + "", "week", week + "");
		for (int l = 1; l <= 4; l++) {
			List<String> urls = new ArrayList<String>();
			urls.add(video + "l" + l + "a.avi");
			urls.add(video + "l" + l + "b.avi");
			f.put("vedio" + l, urls);
		}
		return f;
	}

	/** distinct lessons (1..4) logged for that course day */
	private int lessonsDone(String userId, String productId, int week, int day) {
		Set<Integer> done = new HashSet<Integer>();
		for (Lesson l : lessons) {
			if (l.userId.equals(userId) && l.productId.equals(productId) && l.week == week && l.day == day) {
				done.add(l.time);
			}
		}
		return done.size();
	}

	private Map<String, Object> saveCourseLog(Map<String, String> p) {
		User u = knownUser(p);
		Order o = course(u.id, s(p, "productid"));
		if (o == null || courseDay(o) >= COURSE_DAYS) {
			return fail("您没有此课程");
		}
		Lesson l = new Lesson();
		l.userId = u.id;
		l.productId = o.productId;
		l.week = Integer.parseInt(s(p, "week"));
		l.day = "1".equals(s(p, "nextFlowerFlag")) ? 1 : Integer.parseInt(s(p, "day"));
		l.time = Integer.parseInt(s(p, "time"));
		if (l.week < 1 || l.week > 15 || l.day < 1 || l.day > 5 || l.time < 1 || l.time > 4) {
			return fail("参数错误");
		}
		lessons.add(l);
		return ok("保存成功", null);
	}

	// ---- game and share ----

	private Map<String, Object> getWeekGame(Map<String, String> p) {
		Product pr = knownProduct(s(p, "productId"));
		int week = intOr(s(p, "week"), 0);
		if (!gameWeeks.contains(week)) {
			return reply("2", "本周没有游戏", null);
		}
		int n = gameItems.size();
		int offset = week * 3 + new ArrayList<String>(products.keySet()).indexOf(pr.id);
		List<Object> data = new ArrayList<Object>();
		for (int q = 0; q < gameQuestions; q++) {
			String[] right = gameItems.get((offset + q) % n);
			String[] wrong = gameItems.get((offset + q + 1 + q % (n - 1)) % n);
			List<Object> pictures = new ArrayList<Object>();
			pictures.add(map("flag", "1", "picture", picture(right[0], right[1])));
			pictures.add(map("flag", "", "picture", picture(wrong[0], wrong[1])));
			data.add(map("pictures", pictures, "vedio", baseUrl + "files/audio/" + (330 + 30 * ((offset + q) % 20)) + ".wav"));
		}
		return ok("获取成功", data);
	}

	private Map<String, Object> updateGameFlag(Map<String, String> p) {
		User u = knownUser(p);
		Product pr = knownProduct(s(p, "productId"));
		gamesPlayed.add(u.id + "|" + pr.id + "|" + Integer.parseInt(s(p, "week")));
		return ok("保存成功", null);
	}

	private Map<String, Object> oneKeyShare(Map<String, String> p) {
		User u = knownUser(p);
		Product pr = knownProduct(s(p, "productId"));
		int[] counts = counts(u.id, pr.id);
		return ok("获取成功", map("image", picture(pr),
				"url", baseUrl + "files/share/" + u.id + "_" + pr.id + "_" + intOr(s(p, "week"), 0) + ".html",
				"studyone", counts[1] + "", "studytwo", counts[2] + "", "studythree", counts[3] + "",
				"studyfour", counts[4] + ""));
	}

	/** [t] = how many times lesson t was logged */
	private int[] counts(String userId, String productId) {
		int[] counts = new int[5];
		for (Lesson l : lessons) {
			if (l.userId.equals(userId) && l.productId.equals(productId)) {
				counts[l.time]++;
			}
		}
		return counts;
	}

	// ---- files ----

	private String picture(Product pr) {
		return picture(pr.shape, pr.colour);
	}

	private String picture(String shape, String colour) {
		return baseUrl + "files/pic/" + shape + "-" + colour + ".png";
	}

	private void file(HttpExchange ex, String name) throws IOException {
		String[] part = name.split("/", 2);
		if (part.length < 2) {
			notFound(ex);
			return;
		}
		String file = part[1];
		switch (part[0]) {
		case "pic":
			if (file.matches("[a-z]+-[0-9a-f]{6}\\.png")) {
				byte[] png = Media.picture(file.substring(0, file.indexOf('-')), Integer.parseInt(file.substring(file.indexOf('-') + 1, file.length() - 4), 16));
				if (png != null) {
					send(ex, "image/png", png);
					return;
				}
			}
			break;
		case "audio":
			if (file.matches("[0-9]{2,4}\\.wav")) {
				send(ex, "audio/wav", Media.tone(Integer.parseInt(file.substring(0, file.length() - 4))));
				return;
			}
			break;
		case "video":
			if (file.matches("[0-9A-Za-z_-]+\\.avi")) {
				send(ex, "video/x-msvideo", Media.video(file));
				return;
			}
			break;
		case "face":
			byte[] face = faces.get(file);
			if (face != null) {
				boolean png = face.length > 3 && face[1] == 'P' && face[2] == 'N' && face[3] == 'G';
				send(ex, png ? "image/png" : "image/jpeg", face);
				return;
			}
			break;
		case "share":
			String[] f = file.replace(".html", "").split("_");
			if (f.length == 3 && users.containsKey(f[0]) && products.containsKey(f[1])) {
				User u = users.get(f[0]);
				int[] counts = counts(u.id, f[1]);
				String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(u.name)
						+ "宝宝的学习成果</title></head><body><h3>" + html(u.name) + "宝宝学习了"
						+ html(products.get(f[1]).name) + "，第" + html(f[2]) + "周</h3><ul><li>数学学习量: " + counts[1]
						+ "</li><li>中文字学习量: " + counts[2] + "</li><li>中文书学习量: " + counts[3]
						+ "</li><li>百科词条学习量: " + counts[4] + "</li></ul></body></html>";
				send(ex, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
				return;
			}
			break;
		default:
			break;
		}
		notFound(ex);
	}

	private static String html(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// ---- helpers ----

	/** A request the server turns down: its message is the reply's msg. */
	private static final class Refused extends RuntimeException {
		Refused(String msg) {
			super(msg);
		}
	}

	private User user(Map<String, String> p) {
		return users.get(s(p, "user_id"));
	}

	private User knownUser(Map<String, String> p) {
		User u = user(p);
		if (u == null) {
			throw new Refused("该用户不存在");
		}
		return u;
	}

	private Product knownProduct(String id) {
		Product pr = products.get(id);
		if (pr == null) {
			throw new Refused("商品不存在");
		}
		return pr;
	}

	private User userByPhone(String phone) {
		for (User u : users.values()) {
			if (u.phone.equals(phone)) {
				return u;
			}
		}
		return null;
	}

	private Cart openCart(String userId, String productId) {
		for (Cart cart : carts) {
			if (cart.open && cart.userId.equals(userId) && cart.productId.equals(productId)) {
				return cart;
			}
		}
		return null;
	}

	private static String s(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null ? "" : v.trim();
	}

	private static int intOr(String s, int or) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return or;
		}
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private static Map<String, Object> reply(String code, String msg, Object data) {
		Map<String, Object> r = map("code", code, "msg", msg);
		if (data != null) {
			r.put("data", data);
		}
		return r;
	}

	private static Map<String, Object> ok(String msg, Object data) {
		return reply("1", msg, data);
	}

	private static Map<String, Object> fail(String msg) {
		return reply("0", msg, null);
	}
}
