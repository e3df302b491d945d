/*
 * Replacement servers: the app's own backend (backend.example) and its websockets
 * (servidor.example). The championship list comes from backend.json joined with the sofascore
 * championships; what the app posts (votes, chat messages, device reports, error logs) is kept in
 * memory and changes later answers.
 */
package servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import servidor.Servidor.Conexao;
import servidor.Servidor.Pedido;
import servidor.Servidor.Resposta;

public final class Backend {

    private final Dados dados;
    private final Sofascore sofascore;
    /** Fan votes: event id, then team name, then count. */
    private final Map<String, Map<String, Integer>> votos = new ConcurrentHashMap<>();
    /** Device reports and error logs the app sent. */
    private final List<String> relatos = new CopyOnWriteArrayList<>();
    /** Chat messages kept per match, and the connections open in each room. */
    private final Map<String, List<JsonObject>> mensagens = new ConcurrentHashMap<>();
    private final Map<String, List<Conexao>> salas = new ConcurrentHashMap<>();

    private final Bolao bolao;

    public Backend(Dados dados, Sofascore sofascore) {
        this.dados = dados;
        this.sofascore = sofascore;
        this.bolao = new Bolao(sofascore);
    }

    public Resposta atende(Pedido p) {
        String c = p.caminho();
        if (c.startsWith("/app/bolao/")) {
            return bolao.atende(p);
        }
        if (c.startsWith("/app/ApiSofaScore?local=")) {
            return campeonatos(c.substring(c.indexOf('=') + 1));
        }
        switch (c) {
            case "/app/torcida": {
                JsonObject voto = JsonParser.parseString(p.texto()).getAsJsonObject();
                Map<String, Integer> jogo = votos.computeIfAbsent(voto.get("TRANSMISAO").getAsString(), k -> new ConcurrentHashMap<>());
                return Resposta.texto(String.valueOf(jogo.merge(voto.get("TIME").getAsString(), voto.get("QTD").getAsInt(), Integer::sum)));
            }
            case "/app/gettorcedores": {
                JsonArray torcedores = new JsonArray();
                for (JsonElement e : JsonParser.parseString(p.texto()).getAsJsonArray()) {
                    JsonObject jogo = e.getAsJsonObject();
                    Map<String, Integer> contagem = votos.getOrDefault(jogo.get("ID_TRANSMISSAO").getAsString(), Map.of());
                    JsonObject t = new JsonObject();
                    t.addProperty("idTransmissao", jogo.get("ID_TRANSMISSAO").getAsString());
                    t.addProperty("qtdTorcedorTimeCasa", String.valueOf(contagem.getOrDefault(jogo.get("TIME_CASA").getAsString(), 0)));
                    t.addProperty("qtdTorcedorTimeVisitante", String.valueOf(contagem.getOrDefault(jogo.get("TIME_VISITANTE").getAsString(), 0)));
                    torcedores.add(t);
                }
                JsonObject r = new JsonObject();
                r.add("torcedor", torcedores);
                return Resposta.json(r);
            }
            case "/app/getcomentariostorcedores": {
                // the chat history of the match: what the room's members sent
                String jogo = JsonParser.parseString(p.texto()).getAsJsonObject().get("ID_TRANSMISSAO").getAsString();
                JsonArray historico = new JsonArray();
                mensagens.getOrDefault(jogo, List.of()).forEach(historico::add);
                return Resposta.json(historico);
            }
            case "/app/removerConta": {
                // everything kept for that e-mail goes: its chat messages
                String email = JsonParser.parseString(p.texto()).getAsJsonObject().get("email").getAsString();
                mensagens.values().forEach(lista -> lista.removeIf(m -> email.equals(m.get("EMAIL").getAsString())));
                Servidor.log("removidos os dados de " + email);
                JsonObject r = new JsonObject();
                r.addProperty("STATUS", "S");
                return Resposta.json(r);
            }
            case "/app/estatisticas/": {
                // the app's usage, counted from what it sent
                JsonArray numeros = new JsonArray();
                for (String tipo : new String[]{"/app/informacoesUsuarios", "/app/estatisticas/logapp"}) {
                    JsonObject n = new JsonObject();
                    n.addProperty("registro", tipo.substring(tipo.lastIndexOf('/') + 1));
                    n.addProperty("quantidade", relatos.stream().filter(r -> r.startsWith(tipo + " ")).count());
                    numeros.add(n);
                }
                JsonObject chat = new JsonObject();
                chat.addProperty("registro", "mensagensTorcida");
                chat.addProperty("quantidade", mensagens.values().stream().mapToInt(List::size).sum());
                numeros.add(chat);
                return Resposta.json(numeros);
            }
            case "/app/informacoesUsuarios":
            case "/app/estatisticas/logapp":
                relatos.add(c + " " + p.texto());
                Servidor.log("registrado " + c + ": " + p.texto());
                return Resposta.texto("");
            default:
                return Resposta.naoAchou();
        }
    }

    /** B1: the championships listed for the country, else the default list, named as in sofascore.json. */
    private Resposta campeonatos(String iso) {
        JsonObject listas = dados.arquivo("backend").getAsJsonObject("campeonatos");
        JsonArray lista = listas.has(iso) ? listas.getAsJsonArray(iso) : listas.getAsJsonArray("padrao");
        JsonArray r = new JsonArray();
        for (JsonElement e : lista) {
            JsonObject item = e.getAsJsonObject();
            JsonObject torneio = sofascore.porId("torneios", item.get("id").getAsLong());
            if (torneio == null) {
                // a championship the sofascore data does not have: named in backend.json itself
                torneio = item;
            }
            JsonObject c = new JsonObject();
            c.addProperty("idCampeonato", torneio.get("id").getAsString());
            c.addProperty("nomeCampeonato", torneio.get("nome").getAsString());
            c.addProperty("idTemporada", torneio.getAsJsonObject("temporada").get("id").getAsString());
            c.addProperty("nomeTemporada", torneio.getAsJsonObject("temporada").get("nome").getAsString());
            c.addProperty("favorito", item.get("favorito").getAsString());
            r.add(c);
        }
        return Resposta.json(r);
    }

    public void abriu(Pedido p, Conexao c) {
        salas.computeIfAbsent(p.caminho(), k -> new CopyOnWriteArrayList<>()).add(c);
    }

    /** Chat: every message is kept for the match's history and sent to everyone in the room. */
    public void recebeu(Pedido p, Conexao c, String texto) {
        if (!p.caminho().startsWith("/app/websocket/chat/")) {
            relatos.add(texto);
            Servidor.log("registrado " + p.caminho() + ": " + texto);
            return;
        }
        JsonObject mensagem = JsonParser.parseString(texto).getAsJsonObject();
        mensagens.computeIfAbsent(mensagem.get("ID_TRANSMISSAO").getAsString(), k -> new CopyOnWriteArrayList<>()).add(mensagem);
        for (Conexao outra : salas.getOrDefault(p.caminho(), new ArrayList<>())) {
            outra.envia(texto);
        }
    }

    public void fechou(Pedido p, Conexao c) {
        salas.getOrDefault(p.caminho(), new ArrayList<>()).remove(c);
    }
}
