/*
 * Plain JUnit tests, without Robolectric, that call ProviderServer over real HTTP with the JDK
 * client and check its answers. Each test starts a server on a free port and stops it afterwards.
 * Requests are a GET when there is no body and a POST with the body otherwise, carrying an
 * optional raw token. The tests cover customer lookups and invoice PDFs, a technician running and
 * finalizing an order, and the server's refusals and their error texts.
 */
package provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** The stand-in server's rules: answers computed from the request and its data. */
public class ProviderServerTest {
    private ProviderServer server;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick any free port, and baseUrl reports it.
        server = ProviderServer.start(0);
    }

    @After
    public void stop() {
        server.http.stop(0);
    }

    /**
     * Sends the token as the whole Authorization value, with no scheme prefix. A null token leaves
     * the header out.
     */
    private HttpResponse<String> call(String path, String token, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path));
        if (token != null) {
            request.header("Authorization", token);
        }
        request.method(body == null ? "GET" : "POST", body == null
                ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Parses the body as a JSON object whatever the status code, so refusals can be read from
     * their error fields.
     */
    private JsonObject json(String path, String token, String body) throws Exception {
        return new Gson().fromJson(call(path, token, body).body(), JsonObject.class);
    }

    /**
     * Builds the credentials JSON by concatenation and returns the token field. This works only
     * for a successful login.
     */
    private String login(String user, String password) throws Exception {
        return json("tecnico/login", null, "{\"username\":\"" + user + "\",\"password\":\"" + password + "\"}").get("token").getAsString();
    }

    @Test
    public void customerCallsAnswerFromTheData() throws Exception {
        // The known document has four contracts. An unknown one gets an empty array, not an error.
        assertEquals(4, json("cliente/contratos", null, "{\"cpfcnpj\":\"12345678900\"}").getAsJsonArray("contratos").size());
        assertEquals(0, json("cliente/contratos", null, "{\"cpfcnpj\":\"1\"}").getAsJsonArray("contratos").size());
        JsonArray faturas = json("cliente/faturas", null, "{\"contrato\":\"101\"}").getAsJsonArray("faturas");
        assertEquals(4, faturas.size());
        // The third invoice of contract 101 is marked as paid.
        assertEquals("Pago", faturas.get(2).getAsJsonObject().get("status").getAsString());
        // The invoice PDF is served as a GET with the PDF header. An unknown invoice number gets
        // 404.
        HttpResponse<String> pdf = call("faturas/1001.pdf", null, null);
        assertEquals(200, pdf.statusCode());
        assertTrue(pdf.body().startsWith("%PDF"));
        assertEquals(404, call("faturas/9.pdf", null, null).statusCode());
    }

    @Test
    public void technicianRunsAndClosesAnOrder() throws Exception {
        String token = login("tecnico", "1234");
        assertEquals(3, new Gson().fromJson(call("tecnico/ordens", token, null).body(), JsonArray.class).size());
        // Order 1 must be running before it can be finalized.
        assertTrue(json("tecnico/ordens/1/executando", token, "{}").get("success").getAsBoolean());
        assertTrue(json("tecnico/acesso/100.64.0.10", token, null).get("success").getAsBoolean());
        assertTrue(json("tecnico/ordens/1/alteracao/finalizado", token, "{\"servico_prestado\":\"ok\"}").get("success").getAsBoolean());
        // The finalized order drops out, so three orders become two.
        assertEquals(2, new Gson().fromJson(call("tecnico/ordens", token, null).body(), JsonArray.class).size());
    }

    @Test
    public void refusals() throws Exception {
        assertFalse(json("tecnico/login", null, "{\"username\":\"tecnico\",\"password\":\"x\"}").get("success").getAsBoolean());
        // A missing token and an unknown token are both rejected with 401 before any order lookup.
        assertEquals(401, call("tecnico/ordens", null, null).statusCode());
        assertEquals(401, call("tecnico/ordens", "inventado", null).statusCode());
        String token = login("tecnico", "1234");
        // An unknown order id gets a not-found error even with a valid token.
        assertEquals("Ordem de serviço não encontrada", json("tecnico/ordens/42/executando", token, "{}").get("error").getAsString());
        assertEquals("A ordem de serviço não está em execução",
                json("tecnico/ordens/2/alteracao/aberto", token, "{\"servico_prestado\":\"x\"}").get("error").getAsString());
        // Running order 1 first makes the next call's refusal name OS-0001.
        json("tecnico/ordens/1/executando", token, "{}");
        assertEquals("Você já está executando a o.s OS-0001", json("tecnico/ordens/2/executando", token, "{}").get("error").getAsString());
        // Another technician cannot close an order he does not run; an unknown status is refused.
        assertFalse(json("tecnico/ordens/1/alteracao/aberto", login("joao", "abcd"), "{\"servico_prestado\":\"x\"}").get("success").getAsBoolean());
        assertFalse(json("tecnico/ordens/1/alteracao/pausado", token, "{\"servico_prestado\":\"x\"}").get("success").getAsBoolean());
        // This IP answers with a specific offline message. An IP the server does not know just
        // fails.
        assertEquals("Roteador offline, sem acesso remoto", json("tecnico/acesso/10.24.1.5", token, null).get("error").getAsString());
        assertFalse(json("tecnico/acesso/1.2.3.4", token, null).get("success").getAsBoolean());
    }
}
