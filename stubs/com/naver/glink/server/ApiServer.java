// Stand-in for the Glink API server, which can't be had here: a small HTTP server on a free
// localhost port. Per stream it keeps the chat messages sent to it and answers chat history newest
// first in pages; it keeps the statistics events that it receives.
//   GET  /streamings/{id}/chats[?lastTimeStamp=t]  a page of messages older than t, with metaData
//   POST /streamings/{id}/chats                    stores {messageType, content}, answers it as own
//   POST /statistics/jackpot                       keeps the event
package com.naver.glink.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    private static final Gson GSON = new Gson();

    private final int pageSize;
    private final HttpServer server;
    private final Map<String, List<JsonObject>> messages = new HashMap<>();
    private final List<JsonObject> events = new ArrayList<>();
    private long lastMessageId;
    private long lastTime;

    public ApiServer(int pageSize) throws IOException {
        this.pageSize = pageSize;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/streamings/", this::handleChat);
        server.createContext("/statistics/jackpot", exchange -> {
            synchronized (this) {
                events.add(readJson(exchange));
            }
            answer(exchange, 200, new JsonObject());
        });
        server.start();
    }

    /** The base URL that RequestConfig is pointed at. */
    public String getUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public synchronized List<JsonObject> getMessages(String streamId) {
        return new ArrayList<>(messages.getOrDefault(streamId, new ArrayList<>()));
    }

    public synchronized List<JsonObject> getEvents() {
        return new ArrayList<>(events);
    }

    public void stop() {
        server.stop(0);
    }

    private void handleChat(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 4 || !"chats".equals(path[3])) {
            answer(exchange, 404, new JsonObject());
            return;
        }
        String streamId = path[2];
        if ("POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 200, store(streamId, readJson(exchange)));
        } else {
            String query = exchange.getRequestURI().getQuery();
            long before = query != null && query.startsWith("lastTimeStamp=")
                    ? Long.parseLong(query.substring("lastTimeStamp=".length())) : Long.MAX_VALUE;
            answer(exchange, 200, history(streamId, before));
        }
    }

    private synchronized JsonObject store(String streamId, JsonObject sent) {
        JsonObject message = new JsonObject();
        message.addProperty("messageId", ++lastMessageId);
        message.add("messageType", sent.get("messageType"));
        message.add("content", sent.get("content"));
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        message.addProperty("createdAt", lastTime);
        messages.computeIfAbsent(streamId, id -> new ArrayList<>()).add(message);
        JsonObject own = message.deepCopy();
        own.addProperty("own", true);
        return own;
    }

    /** The newest page of messages written before the given time, newest first. */
    private synchronized JsonObject history(String streamId, long before) {
        List<JsonObject> stream = messages.getOrDefault(streamId, new ArrayList<>());
        JsonArray page = new JsonArray();
        int i = stream.size() - 1;
        while (i >= 0 && stream.get(i).get("createdAt").getAsLong() >= before) {
            i--;
        }
        for (; i >= 0 && page.size() < pageSize; i--) {
            page.add(stream.get(i));
        }
        JsonObject metaData = new JsonObject();
        metaData.addProperty("last", i < 0);
        if (page.size() > 0) {
            metaData.addProperty("lastTimeStamp",
                    page.get(page.size() - 1).getAsJsonObject().get("createdAt").getAsString());
        }
        JsonObject response = new JsonObject();
        response.add("metaData", metaData);
        response.add("messages", page);
        return response;
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, JsonObject.class);
        }
    }

    private static void answer(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
