// Stands in for the Baidu weather v1 API, the WAQI feed API and the connect backend's protocol endpoint, for local runs and tests.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Every answer is computed from the request and today's date: the same district (or city) on the
 * same day gives the same weather and air quality, and each date's values stay the same whichever
 * day they are asked for.
 */
public final class StubServer {
  private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
  private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
  private static final String[] SKIES = {"晴", "多云", "阴", "小雨", "中雨", "阵雨", "雷阵雨"};
  private static final String[] WIND_DIRS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
  private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

  /** One row of weather_district_id.json (the fields the stub uses). */
  record District(int district_id, String province, String city, String district, double lat, double lon) {}

  /** The forecast of one district on one date. */
  private record Day(LocalDate date, int high, int low, String textDay, String textNight,
      String wcDay, String wdDay, String wcNight, String wdNight) {}

  private final HttpServer server;
  private final List<District> districts;

  private StubServer(HttpServer server, List<District> districts) {
    this.server = server;
    this.districts = districts;
  }

  public static StubServer start(int port) throws IOException {
    String path = System.getProperty("stub.districts", "src/main/assets/weather_district_id.json");
    District[] list = GSON.fromJson(Files.readString(Path.of(path)), District[].class);
    StubServer stub = new StubServer(
        HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), Arrays.asList(list));
    stub.server.createContext("/weather/v1/", stub::weather);
    stub.server.createContext("/feed/", stub::feed);
    stub.server.createContext("/api/product/protocols", stub::protocols);
    stub.server.createContext("/protocol/", stub::protocolPage);
    stub.server.start();
    return stub;
  }

  public int port() {
    return server.getAddress().getPort();
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + port();
  }

  public void stop() {
    server.stop(0);
  }

  public static void main(String[] args) throws IOException {
    StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println("StubServer listening on " + stub.baseUrl());
  }

  // ---- Baidu weather v1: GET /weather/v1/?district_id=..&data_type=all&ak=..

  private void weather(HttpExchange ex) throws IOException {
    // The ak key is never checked here, unlike Baidu's service, which answers with a nonzero
    // status when the key is missing or invalid.
    String id = query(ex).getOrDefault("district_id", "");
    District d = districts.stream()
        .filter(it -> String.valueOf(it.district_id()).equals(id)).findFirst().orElse(null);
    if (d == null) {
      sendJson(ex, obj("status", 1, "message", "district_id invalid"));
      return;
    }
    LocalDateTime hour = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
    LocalDate today = hour.toLocalDate();

    Map<String, Object> now = hour(d, hour);
    int temp = (int) now.get("temp_fc");
    String sky = (String) now.get("text");
    Map<String, Object> current = obj("text", sky, "temp", temp, "feels_like", temp - 2, "rh", now.get("rh"),
        "wind_class", now.get("wind_class"), "wind_dir", now.get("wind_dir"), "aqi", aqi(d, today));

    List<Object> forecasts = new ArrayList<>();
    for (int i = 0; i < 7; i++) {
      Day day = day(d, today.plusDays(i));
      forecasts.add(obj("text_day", day.textDay(), "text_night", day.textNight(),
          "high", day.high(), "low", day.low(), "wc_day", day.wcDay(), "wd_day", day.wdDay(),
          "wc_night", day.wcNight(), "wd_night", day.wdNight(),
          "date", day.date().toString(), "week", WEEK[day.date().getDayOfWeek().getValue() - 1]));
    }
    List<Object> hours = new ArrayList<>();
    for (int i = 0; i < 24; i++) {
      hours.add(hour(d, hour.plusHours(i)));
    }
    List<Object> indexes = List.of(
        obj("name", "穿衣指数", "brief", temp >= 28 ? "炎热" : temp >= 18 ? "舒适" : temp >= 8 ? "较冷" : "寒冷",
            "detail", "当前气温" + temp + "℃，请按气温增减衣物。"),
        obj("name", "紫外线指数", "brief", sky.equals("晴") ? "强" : sky.equals("多云") ? "中等" : "弱",
            "detail", "今日" + sky + "，外出请注意防护。"));

    sendJson(ex, obj("status", 0, "message", "success", "result", obj(
        "location", obj("country", "中国", "province", d.province(), "city", d.city(),
            "name", d.district(), "id", String.valueOf(d.district_id())),
        "now", current, "forecasts", forecasts, "forecast_hours", hours,
        "indexes", indexes, "alerts", List.of())));
  }

  private static Day day(District d, LocalDate date) {
    Random r = random(d.district_id(), date, "day");
    // Warmer in the south and in July, colder in the north and in January.
    double season = Math.cos(2 * Math.PI * (date.getDayOfYear() - 200) / 365.0);
    int high = (int) Math.round(22 - (d.lat() - 25) * 0.5 + 10 * season) + r.nextInt(5);
    int low = high - 5 - r.nextInt(6);
    return new Day(date, high, low, SKIES[r.nextInt(SKIES.length)], SKIES[r.nextInt(SKIES.length)],
        (1 + r.nextInt(4)) + "级", WIND_DIRS[r.nextInt(WIND_DIRS.length)],
        (1 + r.nextInt(4)) + "级", WIND_DIRS[r.nextInt(WIND_DIRS.length)]);
  }

  /** One forecast_hours entry: the temperature peaks at 14:00, the day's sky holds 6:00-17:59. */
  private static Map<String, Object> hour(District d, LocalDateTime time) {
    Day day = day(d, time.toLocalDate());
    int h = time.getHour();
    boolean daytime = h >= 6 && h < 18;
    int temp = day.low() + (int) Math.round((day.high() - day.low()) * (1 + Math.cos((h - 14) * Math.PI / 12)) / 2);
    return obj("text", daytime ? day.textDay() : day.textNight(), "temp_fc", temp,
        "wind_class", daytime ? day.wcDay() : day.wcNight(), "wind_dir", daytime ? day.wdDay() : day.wdNight(),
        "rh", 35 + random(d.district_id(), time, "rh").nextInt(55), "data_time", DATE_TIME.format(time));
  }

  private static int aqi(District d, LocalDate date) {
    return 20 + random(d.district_id(), date, "aqi").nextInt(160);
  }

  // ---- WAQI: GET /feed/<city>/?token=.. and /feed/geo:<lat>;<lon>/?token=..

  private void feed(HttpExchange ex) throws IOException {
    // The token is never read in this stub, while WAQI answers status "error" with "Invalid key"
    // for a bad token.
    String station = ex.getRequestURI().getPath().substring("/feed/".length()).replaceAll("/$", "");
    District d;
    if (station.startsWith("geo:")) {
      String[] latLon = station.substring(4).split(";");
      double lat = Double.parseDouble(latLon[0]);
      double lon = Double.parseDouble(latLon[1]);
      d = districts.stream().min(Comparator.comparingDouble(it ->
          Math.hypot(it.lat() - lat, (it.lon() - lon) * Math.cos(Math.toRadians(lat))))).orElse(null);
    } else {
      d = districts.stream().filter(it -> it.city().equals(station)).findFirst().orElse(null);
    }
    if (d == null) {
      sendJson(ex, obj("status", "error", "data", "Unknown station"));
      return;
    }
    LocalDateTime time = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
    LocalDate today = time.toLocalDate();
    int aqi = aqi(d, today);
    Random r = random(d.district_id(), today, "iaqi");

    List<Object> pm25 = new ArrayList<>();
    List<Object> pm10 = new ArrayList<>();
    List<Object> o3 = new ArrayList<>();
    List<Object> uvi = new ArrayList<>();
    for (int i = -1; i <= 6; i++) {
      LocalDate date = today.plusDays(i);
      int a = aqi(d, date);
      Random dr = random(d.district_id(), date, "daily");
      pm25.add(daily(date, a, 10 + dr.nextInt(20)));
      pm10.add(daily(date, (int) Math.round(a * 0.8), 10 + dr.nextInt(20)));
      o3.add(daily(date, 10 + dr.nextInt(40), 5 + dr.nextInt(10)));
      uvi.add(daily(date, 1 + dr.nextInt(8), 1));
    }

    // tz is fixed at "+08:00" for every station, geo lookups far from China included, whereas WAQI
    // reports each station's own offset.
    sendJson(ex, obj("status", "ok", "data", obj(
        "aqi", aqi, "dominentpol", "pm25",
        "iaqi", obj("pm25", v(aqi), "pm10", v((int) Math.round(aqi * 0.8)), "no2", v(5 + r.nextInt(40)),
            "so2", v(1 + r.nextInt(10)), "o3", v(10 + r.nextInt(50)), "co", v(1 + r.nextInt(10)),
            "h", v(hour(d, time).get("rh")), "p", v(1000 + r.nextInt(25))),
        "city", obj("name", d.city(), "geo", List.of(d.lat(), d.lon()), "city", d.city()),
        "time", obj("s", DATE_TIME.format(time), "tz", "+08:00",
            "v", time.atZone(ZoneId.systemDefault()).toEpochSecond()),
        "forecast", obj("daily", obj("pm25", pm25, "pm10", pm10, "o3", o3, "uvi", uvi)))));
  }

  private static Map<String, Object> v(Object value) {
    return obj("v", value);
  }

  private static Map<String, Object> daily(LocalDate date, int avg, int spread) {
    return obj("day", date.toString(), "avg", avg, "min", Math.max(0, avg - spread), "max", avg + spread);
  }

  // ---- connect backend: GET /api/product/protocols?appId=.. and the two pages it points at

  private void protocols(HttpExchange ex) throws IOException {
    String appId = query(ex).get("appId");
    if (appId == null || appId.isEmpty()) {
      sendJson(ex, obj("code", 400, "msg", "appId required"));
      return;
    }
    sendJson(ex, obj("code", 200, "msg", "ok", "data", obj(
        "userProtocolUrl", baseUrl() + "/protocol/user?appId=" + appId,
        "privacyProtocolUrl", baseUrl() + "/protocol/privacy?appId=" + appId)));
  }

  private void protocolPage(HttpExchange ex) throws IOException {
    String page = ex.getRequestURI().getPath();
    String title = page.equals("/protocol/user") ? "用户协议" : page.equals("/protocol/privacy") ? "隐私政策" : null;
    if (title == null) {
      send(ex, 404, "text/plain", "Not found");
      return;
    }
    String appId = query(ex).getOrDefault("appId", "");
    send(ex, 200, "text/html", "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
        + title + "</h1><p>应用 " + appId + " 的" + title + "。</p></body></html>");
  }

  // ---- helpers

  private static Random random(Object... key) {
    return new Random(Arrays.deepHashCode(key) * 0x9E3779B97F4A7C15L);
  }

  /** An ordered JSON object from alternating keys and values. */
  private static Map<String, Object> obj(Object... keysAndValues) {
    Map<String, Object> map = new LinkedHashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      map.put((String) keysAndValues[i], keysAndValues[i + 1]);
    }
    return map;
  }

  private static Map<String, String> query(HttpExchange ex) {
    Map<String, String> params = new HashMap<>();
    String raw = ex.getRequestURI().getRawQuery();
    if (raw != null) {
      for (String pair : raw.split("&")) {
        String[] kv = pair.split("=", 2);
        params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
      }
    }
    return params;
  }

  private static void sendJson(HttpExchange ex, Object body) throws IOException {
    send(ex, 200, "application/json", GSON.toJson(body));
  }

  private static void send(HttpExchange ex, int status, String contentType, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
    ex.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
  }
}
