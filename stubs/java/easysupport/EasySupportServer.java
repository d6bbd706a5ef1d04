/*
 * Stand-in for the shop's EasySupport server: a small local HTTP server the app and its tests talk
 * to instead of the real service. Not part of the app.
 */
package easysupport;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Answers POST {"method":"EasySupport.X","params":{..}} on 127.0.0.1 with
 * {"Code","Message","Result"}, computed by {@link SeedShop} from the seed data and the request.
 * Also serves plain placeholder pictures under /img/.
 */
public class EasySupportServer {
    /** Same secret as the app's ApiRequester.SIGN_KEY. */
    static final String SIGN_KEY = "easysupport-sign-key";
    private static final String PREFIX = "EasySupport.";

    private final HttpServer http;
    private final SeedShop shop;

    private EasySupportServer(HttpServer http) {
        this.http = http;
        this.shop = new SeedShop("http://127.0.0.1:" + http.getAddress().getPort() + "/img/");
        http.createContext("/api", this::api);
        http.createContext("/img/", this::image);
    }

    /**
     * Starts a server with fresh seed state; port 0 picks any free port.
     */
    public static EasySupportServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            EasySupportServer server = new EasySupportServer(http);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        EasySupportServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8730);
        System.out.println("EasySupport stand-in listening at " + server.getBaseUrl());
        Thread.currentThread().join();
    }

    /**
     * Answers one call: unknown method → 404, bad or missing signature → 401, else the method.
     */
    JSONObject answer(String method, JSONObject params) {
        String name = method != null && method.startsWith(PREFIX) ? method.substring(PREFIX.length()) : "";
        if (!SeedShop.METHODS.contains(name)) {
            return SeedShop.reply("404", "未知的方法: " + method, null);
        }
        List<String> required = new ArrayList<>();
        if ("GetUpdateCartItemList".equals(name)) {
            required = Arrays.asList("CustomerId", "StoreId");
        } else if ("SubmitNewShoppingCartCalc".equals(name)) {
            required = Arrays.asList("BusinessId", "CustomerId", "StoreId");
        }
        if ((!required.isEmpty() || params.containsKey("Sign")) && !signOk(method, params, required)) {
            return SeedShop.reply("401", "签名校验失败", null);
        }
        synchronized (shop) {
            return shop.call(name, params);
        }
    }

    /**
     * Recomputes MD5(method&k1=v1&..&key=SIGN_KEY) over the sorted SignKeys, which must cover
     * the required keys.
     */
    static boolean signOk(String method, JSONObject params, List<String> required) {
        String sign = params.getString("Sign");
        String signKeys = params.getString("SignKeys");
        if (sign == null || signKeys == null) {
            return false;
        }
        List<String> keys = new ArrayList<>();
        for (String key : signKeys.split(",")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        if (!keys.containsAll(required)) {
            return false;
        }
        Collections.sort(keys);
        StringBuilder text = new StringBuilder(method);
        for (String key : keys) {
            if (!params.containsKey(key)) {
                return false;
            }
            text.append('&').append(key).append('=').append(String.valueOf(params.get(key)));
        }
        return md5(text.append("&key=").append(SIGN_KEY).toString()).equals(sign);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void api(HttpExchange exchange) throws IOException {
        if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONObject body;
        JSONObject params;
        try {
            body = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            params = body == null ? null : body.getJSONObject("params");
        } catch (RuntimeException e) {
            body = null;
            params = null;
        }
        if (body == null) {
            send(exchange, 400, "text/plain; charset=utf-8", "body must be a JSON object".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String text;
        try {
            JSONObject reply = answer(body.getString("method"), params == null ? new JSONObject() : params);
            text = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue);
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A solid 120x120 PNG whose colour follows the picture name. */
    private void image(HttpExchange exchange) throws IOException {
        int rgb = java.awt.Color.HSBtoRGB((exchange.getRequestURI().getPath().hashCode() & 0xff) / 255f, 0.35f, 0.95f);
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        send(exchange, 200, "image/png", out.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
