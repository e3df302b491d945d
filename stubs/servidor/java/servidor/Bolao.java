/*
 * Replacement servers: the betting pool (backend.example/app/bolao/...). Pools, members and guesses
 * are kept in memory; points come from the guesses against the served events' final scores: for
 * each side, the exact score 5, one goal off 3, two goals off 2, more 0.
 */
package servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import servidor.Servidor.Pedido;
import servidor.Servidor.Resposta;

final class Bolao {

    /** Pool 1 is the public one every user is in; the app adds it to its list itself. */
    private static final long PUBLICO = 1;
    private final Sofascore sofa;
    private final List<JsonObject> boloes = new CopyOnWriteArrayList<>();
    private final List<JsonObject> palpites = new CopyOnWriteArrayList<>();

    Bolao(Sofascore sofa) {
        this.sofa = sofa;
    }

    private static String texto(JsonObject o, String chave) {
        return o.has(chave) && !o.get(chave).isJsonNull() ? o.get(chave).getAsString() : "";
    }

    Resposta atende(Pedido p) {
        String c = p.caminho().substring("/app/bolao/".length());
        JsonElement corpo = JsonParser.parseString(p.texto().trim());
        if (c.equals("inseribolao")) {
            for (JsonElement e : corpo.getAsJsonArray()) {
                JsonObject palpite = e.getAsJsonObject();
                palpites.removeIf(outro -> texto(outro, "IDBOLAO").equals(texto(palpite, "IDBOLAO")) && texto(outro, "EMAIL").equals(texto(palpite, "EMAIL"))
                        && texto(outro, "IDPARTIDA").equals(texto(palpite, "IDPARTIDA")));
                palpites.add(palpite);
            }
            return Resposta.texto("Palpites registrados com sucesso");
        }
        JsonObject pedido = corpo.getAsJsonObject();
        String campeonato = texto(pedido, "IDCAMPEONATO");
        String bolao = texto(pedido, "IDBOLAO");
        switch (c) {
            case "inserirnovobolao": {
                JsonObject novo = new JsonObject();
                long id = PUBLICO + 1 + boloes.size();
                novo.addProperty("id", id);
                novo.addProperty("nome", texto(pedido, "NOMEBOLAO"));
                novo.addProperty("idCampeonato", campeonato);
                novo.addProperty("idTemporada", texto(pedido, "IDTEMPORADA"));
                novo.addProperty("hashControle", Long.toHexString(id * 0x9E3779B97F4AL).toUpperCase());
                novo.addProperty("usuario", texto(pedido, "USUARIO"));
                novo.addProperty("email", texto(pedido, "EMAIL"));
                novo.addProperty("privado", pedido.has("PRIVADO") && pedido.get("PRIVADO").getAsBoolean());
                JsonArray membros = new JsonArray();
                membros.add(texto(pedido, "EMAIL"));
                novo.add("membros", membros);
                boloes.add(novo);
                return Resposta.texto("TRUE");
            }
            case "consultarbolaoporemail":
                return lista(b -> mesmo(b, pedido) && b.getAsJsonArray("membros").toString().contains("\"" + texto(pedido, "EMAIL") + "\""));
            case "participarbolao": {
                String busca = texto(pedido, "PESQUISA");
                return lista(b -> mesmo(b, pedido) && (b.get("privado").getAsBoolean() ? texto(b, "hashControle").equalsIgnoreCase(busca)
                        : texto(b, "nome").toLowerCase().contains(busca.toLowerCase())));
            }
            case "increverbolao":
                for (JsonObject b : boloes) {
                    if (texto(b, "id").equals(bolao) && !b.getAsJsonArray("membros").toString().contains("\"" + texto(pedido, "EMAIL") + "\"")) {
                        b.getAsJsonArray("membros").add(texto(pedido, "EMAIL"));
                    }
                }
                return Resposta.texto("TRUE");
            case "consultabolaorodada": {
                JsonArray tabela = new JsonArray();
                for (JsonObject palpite : palpites(bolao, campeonato, texto(pedido, "EMAIL"))) {
                    if (texto(palpite, "RODADA").equals(texto(pedido, "RODADA"))) {
                        JsonObject t = new JsonObject();
                        t.addProperty("id", texto(palpite, "IDPARTIDA"));
                        t.addProperty("idMandante", texto(palpite, "IDTIMEMANDANTE"));
                        t.addProperty("idVisitante", texto(palpite, "IDTIMEVISITANTE"));
                        t.addProperty("mandante", texto(palpite, "NOMETIMEMANDANTE"));
                        t.addProperty("visitante", texto(palpite, "NOMETIMEVISITANTE"));
                        t.addProperty("placarMandante", texto(palpite, "PLACARMANDANTE"));
                        t.addProperty("placarVisitante", texto(palpite, "PLACARVISITANTE"));
                        t.addProperty("rodada", texto(palpite, "RODADA"));
                        t.addProperty("idTemporada", texto(palpite, "IDTEMPORADA"));
                        t.addProperty("data", texto(palpite, "DATAJOGO"));
                        tabela.add(t);
                    }
                }
                return tabela.size() == 0 ? Resposta.texto("null") : Resposta.json(Campeonatos.objeto("tabela", tabela));
            }
            case "consultabolao": {
                JsonArray ranking = new JsonArray();
                for (Map.Entry<String, int[]> membro : pontos(bolao, campeonato, null).entrySet()) {
                    JsonObject linha = participante(bolao, campeonato, membro.getKey());
                    JsonObject r = new JsonObject();
                    r.addProperty("usuario", texto(linha, "USUARIO"));
                    r.addProperty("email", membro.getKey());
                    r.addProperty("pontucao", membro.getValue()[0]);
                    r.addProperty("idTimeFavorito", texto(linha, "IDTIMEFAVORITO"));
                    ranking.add(r);
                }
                return Resposta.json(Campeonatos.objeto("pontuacaoBolao", ranking));
            }
            case "consultajogosbolao": {
                JsonArray jogos = new JsonArray();
                for (JsonObject palpite : palpites(bolao, campeonato, texto(pedido, "EMAIL"))) {
                    JsonObject e = sofa.porId("eventos", Long.parseLong(texto(palpite, "IDPARTIDA")));
                    JsonObject t = new JsonObject();
                    t.addProperty("faseRodada", texto(palpite, "RODADA"));
                    t.addProperty("idCampeonato", campeonato);
                    t.addProperty("idMandante", texto(palpite, "IDTIMEMANDANTE"));
                    t.addProperty("mandante", texto(palpite, "NOMETIMEMANDANTE"));
                    t.addProperty("placarMandante", texto(palpite, "PLACARMANDANTE"));
                    t.addProperty("idVisitante", texto(palpite, "IDTIMEVISITANTE"));
                    t.addProperty("visitante", texto(palpite, "NOMETIMEVISITANTE"));
                    t.addProperty("placarVisitante", texto(palpite, "PLACARVISITANTE"));
                    t.addProperty("dataPartida", e == null ? 0 : sofa.dados().momento(e));
                    t.addProperty("data", texto(palpite, "DATAJOGO"));
                    t.addProperty("pontuacao", pontos(palpite));
                    jogos.add(t);
                }
                return Resposta.json(Campeonatos.objeto("transmissao", jogos));
            }
            case "consultahistoricocampeonato":
            case "consultarmelhorespormes": {
                boolean porMes = c.equals("consultarmelhorespormes");
                Map<String, Map<String, int[]>> grupos = new LinkedHashMap<>();
                for (JsonObject palpite : palpites(bolao, campeonato, null)) {
                    JsonObject e = sofa.porId("eventos", Long.parseLong(texto(palpite, "IDPARTIDA")));
                    if (e != null && "finished".equals(e.get("status").getAsString())) {
                        String grupo = porMes ? new SimpleDateFormat("MM/yyyy").format(new Date(sofa.dados().momento(e) * 1000))
                                : sofa.porId("torneios", e.get("torneio").getAsLong()).getAsJsonObject("temporada").get("nome").getAsString();
                        grupos.computeIfAbsent(grupo, k -> new LinkedHashMap<>()).computeIfAbsent(texto(palpite, "EMAIL"), k -> new int[1])[0] += pontos(palpite);
                    }
                }
                JsonArray linhas = new JsonArray();
                for (Map.Entry<String, Map<String, int[]>> g : grupos.entrySet()) {
                    for (Map.Entry<String, int[]> membro : g.getValue().entrySet()) {
                        JsonObject dados = participante(bolao, campeonato, membro.getKey());
                        JsonObject l = new JsonObject();
                        l.addProperty("NOMETEMPORADA", g.getKey());
                        l.addProperty("EMAIL", membro.getKey());
                        l.addProperty("USUARIO", texto(dados, "USUARIO"));
                        l.addProperty("PONTUACAO", String.valueOf(membro.getValue()[0]));
                        l.addProperty("IDTIMEFAVORITO", texto(dados, "IDTIMEFAVORITO"));
                        linhas.add(l);
                    }
                }
                return Resposta.json(linhas);
            }
            default:
                return Resposta.naoAchou();
        }
    }

    private boolean mesmo(JsonObject b, JsonObject pedido) {
        return texto(b, "idCampeonato").equals(texto(pedido, "IDCAMPEONATO")) && texto(b, "idTemporada").equals(texto(pedido, "IDTEMPORADA"));
    }

    interface Filtro {
        boolean aceita(JsonObject bolao);
    }

    private Resposta lista(Filtro filtro) {
        JsonArray r = new JsonArray();
        for (JsonObject b : boloes) {
            if (filtro.aceita(b)) {
                r.add(b);
            }
        }
        return Resposta.json(Campeonatos.objeto("bolao", r));
    }

    private List<JsonObject> palpites(String bolao, String campeonato, String email) {
        List<JsonObject> lista = new ArrayList<>();
        for (JsonObject p : palpites) {
            if (texto(p, "IDBOLAO").equals(bolao) && texto(p, "IDCAMPEONATO").equals(campeonato) && (email == null || texto(p, "EMAIL").equals(email))) {
                lista.add(p);
            }
        }
        return lista;
    }

    private JsonObject participante(String bolao, String campeonato, String email) {
        List<JsonObject> dele = palpites(bolao, campeonato, email);
        return dele.isEmpty() ? new JsonObject() : dele.get(dele.size() - 1);
    }

    /** Each member's points in the pool: the sum over his guesses on finished games. */
    private Map<String, int[]> pontos(String bolao, String campeonato, String email) {
        Map<String, int[]> total = new LinkedHashMap<>();
        for (JsonObject p : palpites(bolao, campeonato, email)) {
            total.computeIfAbsent(texto(p, "EMAIL"), k -> new int[1])[0] += pontos(p);
        }
        List<Map.Entry<String, int[]>> ordem = new ArrayList<>(total.entrySet());
        ordem.sort((a, b) -> b.getValue()[0] - a.getValue()[0]);
        Map<String, int[]> r = new LinkedHashMap<>();
        ordem.forEach(e -> r.put(e.getKey(), e.getValue()));
        return r;
    }

    private int pontos(JsonObject palpite) {
        JsonObject e = sofa.porId("eventos", Long.parseLong(texto(palpite, "IDPARTIDA")));
        if (e == null || !"finished".equals(e.get("status").getAsString())) {
            return 0;
        }
        int[] placar = sofa.placar(e);
        return lado(Integer.parseInt(texto(palpite, "PLACARMANDANTE")), placar[0]) + lado(Integer.parseInt(texto(palpite, "PLACARVISITANTE")), placar[1]);
    }

    private static int lado(int palpite, int real) {
        int erro = Math.abs(palpite - real);
        return erro == 0 ? 5 : erro == 1 ? 3 : erro == 2 ? 2 : 0;
    }
}
