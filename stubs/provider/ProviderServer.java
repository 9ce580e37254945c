// Stand-in for the provider's server, which can't be had here: a small HTTP server (the JDK's, with
// Gson) that serves every call the app's web interfaces make, answering from the data file
// stubs/provider-data.json and keeping the technicians' sessions and the orders' state in memory.
package provider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ProviderServer {
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Path pdf;
    /** token -> technician user */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    public final HttpServer http;

    public ProviderServer(int port, Path dataFile, Path pdf) throws IOException {
        this.data = gson.fromJson(Files.readString(dataFile), JsonObject.class);
        this.pdf = pdf;
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts on a free port (0) or the given one, with the data and PDF in stubs/. */
    public static ProviderServer start(int port) throws IOException {
        ProviderServer server = new ProviderServer(port, Paths.get("stubs/provider-data.json"), Paths.get("stubs/fatura.pdf"));
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        ProviderServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Provider stand-in at " + server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
            JsonObject body = "POST".equals(exchange.getRequestMethod())
                    ? gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class)
                    : null;
            if (path[0].equals("faturas") && path.length == 2) {
                servePdf(exchange, "faturas/" + path[1]);
            } else if (path[0].equals("cliente") && path.length == 2 && body != null) {
                reply(exchange, 200, path[1].equals("contratos") ? contratos(body) : faturas(body));
            } else if (path[0].equals("tecnico") && path.length == 2 && path[1].equals("login") && body != null) {
                reply(exchange, 200, login(body));
            } else if (path[0].equals("tecnico")) {
                String user = sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
                if (user == null) {
                    reply(exchange, 401, answer(false, "Sessão inválida"));
                } else {
                    reply(exchange, 200, tecnico(user, path, body));
                }
            } else {
                reply(exchange, 404, answer(false, "Não encontrado"));
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, answer(false, "Requisição inválida"));
        }
    }

    private JsonObject contratos(JsonObject documento) {
        JsonArray contratos = new JsonArray();
        for (JsonElement cliente : data.getAsJsonArray("clientes")) {
            if (cliente.getAsJsonObject().get("cpfcnpj").getAsString().equals(text(documento, "cpfcnpj"))) {
                for (JsonElement contrato : cliente.getAsJsonObject().getAsJsonArray("contratos")) {
                    JsonObject copy = contrato.getAsJsonObject().deepCopy();
                    copy.remove("faturas");
                    contratos.add(copy);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("contratos", contratos);
        return result;
    }

    private JsonObject faturas(JsonObject documento) {
        JsonObject result = new JsonObject();
        result.add("faturas", new JsonArray());
        for (JsonElement cliente : data.getAsJsonArray("clientes")) {
            for (JsonElement contrato : cliente.getAsJsonObject().getAsJsonArray("contratos")) {
                if (contrato.getAsJsonObject().get("id").getAsString().equals(text(documento, "contrato"))) {
                    result.add("faturas", contrato.getAsJsonObject().getAsJsonArray("faturas"));
                }
            }
        }
        return result;
    }

    private JsonObject login(JsonObject login) {
        for (JsonElement tecnico : data.getAsJsonArray("tecnicos")) {
            JsonObject t = tecnico.getAsJsonObject();
            if (text(t, "usuario").equals(text(login, "username")) && text(t, "senha").equals(text(login, "password"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, text(t, "usuario"));
                JsonObject result = new JsonObject();
                result.addProperty("success", true);
                result.addProperty("token", token);
                return result;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("success", false);
        result.addProperty("token", "");
        return result;
    }

    /** The technician's calls: ordens, ordens/{id}/executando, ordens/{id}/alteracao/{status}, acesso/{ip}. */
    private synchronized JsonElement tecnico(String user, String[] path, JsonObject body) {
        if (path[1].equals("acesso") && path.length == 3) {
            JsonObject ordem = findOrdem("servico_online_ip", path[2]);
            if (ordem == null) {
                return answer(false, "Nenhuma ordem de serviço com o ip " + path[2]);
            }
            boolean online = ordem.get("servico_online").getAsBoolean();
            return answer(online, online ? null : "Roteador offline, sem acesso remoto");
        }
        if (path.length == 2) {
            JsonArray ordens = new JsonArray();
            for (JsonElement ordem : data.getAsJsonArray("ordens")) {
                if (!text(ordem.getAsJsonObject(), "estado").equals("finalizado")) {
                    ordens.add(ordem);
                }
            }
            return ordens;
        }
        JsonObject ordem = findOrdem("os_id", path[2]);
        if (path.length == 4 && path[3].equals("executando")) {
            if (ordem == null || text(ordem, "estado").equals("finalizado")) {
                return answer(false, "Ordem de serviço não encontrada");
            }
            JsonObject running = findOrdem("tecnico", user);
            if (running != null && running != ordem) {
                return answer(false, "Você já está executando a o.s " + text(running, "os_protocolo"));
            }
            ordem.addProperty("estado", "executando");
            ordem.addProperty("tecnico", user);
            return answer(true, null);
        }
        String status = path[4];
        if (ordem == null || !user.equals(text(ordem, "tecnico")) || !(status.equals("aberto") || status.equals("finalizado"))) {
            return answer(false, "A ordem de serviço não está em execução");
        }
        ordem.addProperty("servico_prestado", text(body, "servico_prestado"));
        ordem.addProperty("estado", status);
        ordem.remove("tecnico");
        return answer(true, null);
    }

    private JsonObject findOrdem(String field, String value) {
        for (JsonElement ordem : data.getAsJsonArray("ordens")) {
            if (value.equals(text(ordem.getAsJsonObject(), field))) {
                return ordem.getAsJsonObject();
            }
        }
        return null;
    }

    private void servePdf(HttpExchange exchange, String link) throws IOException {
        for (JsonElement cliente : data.getAsJsonArray("clientes")) {
            for (JsonElement contrato : cliente.getAsJsonObject().getAsJsonArray("contratos")) {
                for (JsonElement fatura : contrato.getAsJsonObject().getAsJsonArray("faturas")) {
                    if (link.equals(text(fatura.getAsJsonObject(), "link"))) {
                        send(exchange, 200, "application/pdf", Files.readAllBytes(pdf));
                        return;
                    }
                }
            }
        }
        reply(exchange, 404, answer(false, "Fatura não encontrada"));
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject answer(boolean success, String error) {
        JsonObject result = new JsonObject();
        result.addProperty("success", success);
        result.addProperty("error", error);
        return result;
    }

    private void reply(HttpExchange exchange, int code, JsonElement body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
