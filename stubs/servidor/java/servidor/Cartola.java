/*
 * Replacement servers: the fantasy game (api.cartolafc.globo.com) and its login
 * (login.globo.com), from cartola.json: an athlete's points are the sum of his scouts' weights; a
 * team's points the sum of its athletes' (the captain's doubled); the most-picked list counts the
 * stored teams; saved line-ups are kept in memory for the token's team.
 */
package servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import servidor.Servidor.Pedido;
import servidor.Servidor.Resposta;

final class Cartola {

    private static final Map<String, Double> PESOS = Map.ofEntries(Map.entry("FC", -0.5), Map.entry("CV", -5.0), Map.entry("FF", 0.8),
            Map.entry("RB", 1.5), Map.entry("FD", 1.2), Map.entry("PE", -0.3), Map.entry("A", 5.0), Map.entry("G", 8.0), Map.entry("FS", 0.5),
            Map.entry("I", -0.5), Map.entry("DD", 3.0), Map.entry("GS", -2.0), Map.entry("CA", -2.0), Map.entry("SG", 5.0), Map.entry("PP", -4.0),
            Map.entry("FT", 3.0), Map.entry("DP", 7.0), Map.entry("GC", -5.0), Map.entry("PI", -0.01), Map.entry("DS", 1.0));
    private static final String FOTOS = "https://api.cartolafc.globo.com/fotos/";
    private final Dados dados;

    Cartola(Dados dados) {
        this.dados = dados;
    }

    private JsonObject base() {
        return dados.arquivo("cartola");
    }

    private JsonObject achar(String lista, String chave, String valor) {
        for (JsonElement e : base().getAsJsonArray(lista)) {
            if (e.getAsJsonObject().get(chave).getAsString().equals(valor)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static double pontos(JsonObject atleta) {
        double soma = 0;
        for (Map.Entry<String, JsonElement> s : atleta.getAsJsonObject("scout").entrySet()) {
            soma += PESOS.getOrDefault(s.getKey(), 0.0) * s.getValue().getAsInt();
        }
        return Math.round(soma * 100) / 100.0;
    }

    private JsonObject atleta(JsonObject a) {
        JsonObject r = new JsonObject();
        r.add("atleta_id", a.get("atleta_id"));
        r.add("nome", a.get("apelido"));
        r.add("apelido", a.get("apelido"));
        r.addProperty("foto", FOTOS + a.get("atleta_id").getAsString() + "_FORMATO.png");
        r.add("clube_id", a.get("clube_id"));
        r.add("posicao_id", a.get("posicao_id"));
        r.add("status_id", a.get("status_id"));
        r.add("jogos_num", a.get("jogos"));
        r.add("media_num", a.get("media"));
        r.addProperty("pontos_num", pontos(a));
        r.add("variacao_num", a.get("variacao"));
        r.add("preco_num", a.get("preco"));
        r.add("scout", a.getAsJsonObject("scout").size() == 0 ? com.google.gson.JsonNull.INSTANCE : a.get("scout"));
        r.add("rodada_id", base().getAsJsonObject("mercado").get("rodada_atual"));
        return r;
    }

    private JsonObject time(JsonObject t) {
        JsonArray lista = new JsonArray();
        for (JsonElement id : t.getAsJsonArray("atletas")) {
            lista.add(atleta(achar("atletas", "atleta_id", id.getAsString())));
        }
        JsonObject r = new JsonObject();
        r.add("atletas", lista);
        r.addProperty("capitao_id", t.get("capitao_id").getAsString());
        r.add("patrimonio", t.get("patrimonio"));
        r.add("time", dadosDoTime(t));
        return r;
    }

    private JsonObject dadosDoTime(JsonObject t) {
        JsonObject r = new JsonObject();
        r.add("time_id", t.get("time_id"));
        r.add("nome", t.get("nome"));
        r.add("nome_cartola", t.get("nome_cartola"));
        r.add("slug", t.get("slug"));
        r.addProperty("url_escudo_png", FOTOS + "escudo_" + t.get("time_id").getAsString() + ".png");
        // In this stub the SVG crest field points at the same .png file as url_escudo_png, unlike
        // the real service, which serves an SVG there.
        r.addProperty("url_escudo_svg", FOTOS + "escudo_" + t.get("time_id").getAsString() + ".png");
        r.addProperty("url_escudo_placeholder_png", FOTOS + "escudo.png");
        r.addProperty("foto_perfil", FOTOS + "perfil_" + t.get("time_id").getAsString() + ".png");
        // facebook_id is always empty and assinante always false in this stub, whatever the stored
        // team holds, where the real service reports the account's own values.
        r.addProperty("facebook_id", "");
        r.addProperty("assinante", false);
        r.add("patrimonio", t.get("patrimonio"));
        return r;
    }

    /** A team's points this round: its athletes' points, the captain's counted twice. */
    private double pontosDoTime(JsonObject t) {
        double soma = 0;
        for (JsonElement id : t.getAsJsonArray("atletas")) {
            double p = pontos(achar("atletas", "atleta_id", id.getAsString()));
            soma += id.getAsString().equals(t.get("capitao_id").getAsString()) ? 2 * p : p;
        }
        return Math.round(soma * 100) / 100.0;
    }

    private JsonObject doToken(Pedido p) {
        JsonObject usuario = achar("usuarios", "glbId", String.valueOf(p.cabecalhos().get("x-glb-token")));
        return usuario == null ? null : achar("times", "time_id", usuario.get("time_id").getAsString());
    }

    Resposta atende(Pedido p) {
        String c = p.caminho();
        if (p.host().equals("login.globo.com")) {
            JsonObject payload = JsonParser.parseString(p.texto()).getAsJsonObject().getAsJsonObject("payload");
            JsonObject usuario = achar("usuarios", "email", payload.get("email").getAsString());
            if (usuario == null || !usuario.get("senha").getAsString().equals(payload.get("password").getAsString())) {
                return new Resposta(401, "application/json", "{\"userMessage\":\"Usuário ou senha inválidos\"}".getBytes());
            }
            JsonObject r = Campeonatos.objeto("glbId", usuario.get("glbId"));
            r.add("id", usuario.get("time_id"));
            r.addProperty("userMessage", "Autenticado");
            return Resposta.json(r);
        }
        Matcher m;
        switch (c) {
            case "/clubes": {
                JsonObject r = new JsonObject();
                for (JsonElement e : base().getAsJsonArray("clubes")) {
                    JsonObject clube = e.getAsJsonObject().deepCopy();
                    clube.add("escudos", Campeonatos.objeto("60x60", new com.google.gson.JsonPrimitive(FOTOS + "clube_" + clube.get("id").getAsString() + ".png")));
                    r.add(clube.get("id").getAsString(), clube);
                }
                return Resposta.json(r);
            }
            case "/mercado/status": {
                JsonObject mercado = base().getAsJsonObject("mercado");
                LocalDate dia = LocalDate.now().plusDays(mercado.getAsJsonObject("fechamento").get("dia").getAsLong());
                String[] hora = mercado.getAsJsonObject("fechamento").get("hora").getAsString().split(":");
                JsonObject fechamento = new JsonObject();
                fechamento.addProperty("ano", dia.getYear());
                fechamento.addProperty("mes", dia.getMonthValue());
                fechamento.addProperty("dia", dia.getDayOfMonth());
                fechamento.addProperty("hora", Integer.parseInt(hora[0]));
                fechamento.addProperty("minuto", Integer.parseInt(hora[1]));
                JsonObject r = mercado.deepCopy();
                r.add("fechamento", fechamento);
                return Resposta.json(r);
            }
            case "/atletas/pontuados": {
                JsonObject r = new JsonObject();
                for (JsonElement e : base().getAsJsonArray("atletas")) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.getAsJsonObject("scout").size() > 0) {
                        JsonObject pontuado = new JsonObject();
                        pontuado.add("apelido", a.get("apelido"));
                        pontuado.addProperty("pontuacao", pontos(a));
                        pontuado.add("scout", a.get("scout"));
                        pontuado.add("clube_id", a.get("clube_id"));
                        pontuado.add("posicao_id", a.get("posicao_id"));
                        r.add(a.get("atleta_id").getAsString(), pontuado);
                    }
                }
                return Resposta.json(Campeonatos.objeto("atletas", r));
            }
            case "/atletas/mercado": {
                JsonArray r = new JsonArray();
                base().getAsJsonArray("atletas").forEach(a -> r.add(atleta(a.getAsJsonObject())));
                return Resposta.json(Campeonatos.objeto("atletas", r));
            }
            case "/mercado/destaques": {
                List<JsonObject> lista = new ArrayList<>();
                for (JsonElement e : base().getAsJsonArray("atletas")) {
                    JsonObject a = e.getAsJsonObject();
                    int escolhas = 0;
                    for (JsonElement t : base().getAsJsonArray("times")) {
                        escolhas += t.getAsJsonObject().getAsJsonArray("atletas").contains(a.get("atleta_id")) ? 1 : 0;
                    }
                    if (escolhas > 0) {
                        JsonObject d = new JsonObject();
                        JsonObject atleta = new JsonObject();
                        atleta.add("atleta_id", a.get("atleta_id"));
                        atleta.add("apelido", a.get("apelido"));
                        atleta.add("nome", a.get("apelido"));
                        atleta.addProperty("foto", FOTOS + a.get("atleta_id").getAsString() + "_FORMATO.png");
                        atleta.add("preco_editorial", a.get("preco"));
                        d.add("Atleta", atleta);
                        d.add("clube", achar("clubes", "id", a.get("clube_id").getAsString()).get("nome"));
                        d.addProperty("escalacoes", escolhas);
                        d.addProperty("escudo_clube", FOTOS + "clube_" + a.get("clube_id").getAsString() + ".png");
                        d.add("posicao", a.get("posicao_id"));
                        lista.add(d);
                    }
                }
                lista.sort((x, y) -> y.get("escalacoes").getAsInt() - x.get("escalacoes").getAsInt());
                JsonArray r = new JsonArray();
                lista.forEach(r::add);
                return Resposta.json(r);
            }
            case "/auth/time":
            case "/auth/time/info": {
                JsonObject t = doToken(p);
                return t == null ? new Resposta(401, "application/json", new byte[0]) : Resposta.json(time(t));
            }
            case "/auth/ligas": {
                JsonObject t = doToken(p);
                JsonArray r = new JsonArray();
                for (JsonElement l : base().getAsJsonArray("ligas")) {
                    if (t != null && l.getAsJsonObject().getAsJsonArray("times").contains(t.get("time_id"))) {
                        JsonObject liga = new JsonObject();
                        liga.add("slug", l.getAsJsonObject().get("slug"));
                        liga.add("nome", l.getAsJsonObject().get("nome"));
                        liga.add("tipo", l.getAsJsonObject().get("tipo"));
                        r.add(liga);
                    }
                }
                return Resposta.json(Campeonatos.objeto("ligas", r));
            }
            case "/auth/time/salvar": {
                JsonObject t = doToken(p);
                if (t == null) {
                    return new Resposta(401, "application/json", new byte[0]);
                }
                JsonObject escalacao = JsonParser.parseString(p.texto()).getAsJsonObject();
                t.add("atletas", escalacao.get("atletas"));
                t.addProperty("capitao_id", escalacao.get("capitao").getAsLong());
                return Resposta.json(Campeonatos.objeto("mensagem", new com.google.gson.JsonPrimitive("Time Escalado! Boa Sorte!")));
            }
            default:
        }
        if ((m = Pattern.compile("/partidas/(\\d+)").matcher(c)).matches()) {
            List<String> ordem = new ArrayList<>();
            base().getAsJsonArray("clubes").forEach(e -> ordem.add(e.getAsJsonObject().get("id").getAsString()));
            ordem.sort((x, y) -> Double.compare(pontosDoClube(y), pontosDoClube(x)));
            JsonArray r = new JsonArray();
            for (JsonElement par : base().getAsJsonArray("partidas")) {
                JsonObject partida = new JsonObject();
                partida.addProperty("clube_casa_id", par.getAsJsonArray().get(0).getAsString());
                partida.addProperty("clube_visitante_id", par.getAsJsonArray().get(1).getAsString());
                partida.addProperty("clube_casa_posicao", String.valueOf(1 + ordem.indexOf(par.getAsJsonArray().get(0).getAsString())));
                partida.addProperty("clube_visitante_posicao", String.valueOf(1 + ordem.indexOf(par.getAsJsonArray().get(1).getAsString())));
                r.add(partida);
            }
            return Resposta.json(Campeonatos.objeto("partidas", r));
        }
        if ((m = Pattern.compile("/time/id/(\\d+)").matcher(c)).matches()) {
            JsonObject t = achar("times", "time_id", m.group(1));
            return t == null ? Resposta.naoAchou() : Resposta.json(time(t));
        }
        if ((m = Pattern.compile("/auth/liga/(.+)").matcher(c)).matches()) {
            JsonObject liga = achar("ligas", "slug", m.group(1));
            if (liga == null) {
                return Resposta.naoAchou();
            }
            List<JsonObject> times = new ArrayList<>();
            liga.getAsJsonArray("times").forEach(id -> times.add(achar("times", "time_id", id.getAsString())));
            times.sort((x, y) -> Double.compare(pontosDoTime(y), pontosDoTime(x)));
            JsonArray r = new JsonArray();
            for (int i = 0; i < times.size(); i++) {
                JsonObject t = dadosDoTime(times.get(i));
                JsonObject pontos = new JsonObject();
                JsonObject ranking = new JsonObject();
                // Every period (rodada, mes, turno, campeonato) gets the same current-round points
                // and the same rank in this stub, whereas the real service keeps a separate total
                // and ranking for each period.
                for (String periodo : new String[]{"rodada", "mes", "turno", "campeonato"}) {
                    pontos.addProperty(periodo, pontosDoTime(times.get(i)));
                    ranking.addProperty(periodo, i + 1);
                }
                t.add("pontos", pontos);
                t.add("ranking", ranking);
                r.add(t);
            }
            return Resposta.json(Campeonatos.objeto("times", r));
        }
        return Resposta.naoAchou();
    }

    private double pontosDoClube(String id) {
        double soma = 0;
        for (JsonElement e : base().getAsJsonArray("atletas")) {
            if (e.getAsJsonObject().get("clube_id").getAsString().equals(id)) {
                soma += pontos(e.getAsJsonObject());
            }
        }
        return soma;
    }
}
