/*
 * Replacement servers: the sofascore API (api.sofascore.com). Every answer is computed from
 * sofascore.json: championships with their season, teams, players and events (with status and
 * incidents); scores come from the goal incidents, day lists from the events' dates.
 */
package servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import servidor.Servidor.Pedido;
import servidor.Servidor.Resposta;

public final class Sofascore {

    private final Dados dados;

    public Sofascore(Dados dados) {
        this.dados = dados;
    }

    JsonObject base() {
        return dados.arquivo("sofascore");
    }

    public Resposta atende(Pedido p) {
        String c = p.caminho().replaceFirst("^/api/v1", "");
        Matcher m;
        if ((m = Pattern.compile("/sport/football/scheduled-events/(\\d{4}-\\d{2}-\\d{2})(/inverse)?").matcher(c)).matches()) {
            long dia = LocalDate.parse(m.group(1)).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            return eventos(e -> dados.momento(e) >= dia && dados.momento(e) < dia + 86400);
        }
        if (c.equals("/sport/football/events/live")) {
            return eventos(e -> "inprogress".equals(e.get("status").getAsString()));
        }
        if (c.startsWith("/event/") || c.startsWith("/tv/")) {
            return Eventos.atende(this, c);
        }
        if ((m = Pattern.compile("/unique-tournament/(\\d+)(/.*)?").matcher(c)).matches()) {
            JsonObject torneio = porId("torneios", Long.parseLong(m.group(1)));
            return torneio == null ? Resposta.naoAchou() : Campeonatos.atende(this, torneio, m.group(2) == null ? "" : m.group(2));
        }
        if ((m = Pattern.compile("/team/(\\d+)/(.*)").matcher(c)).matches()) {
            return porId("times", Long.parseLong(m.group(1))) == null ? Resposta.naoAchou() : Campeonatos.time(this, Long.parseLong(m.group(1)), m.group(2));
        }
        return Resposta.naoAchou();
    }

    interface Filtro {
        boolean aceita(JsonObject evento);
    }

    Resposta eventos(Filtro filtro) {
        JsonArray lista = new JsonArray();
        for (JsonObject e : listaEventos()) {
            if (filtro.aceita(e)) {
                lista.add(evento(e));
            }
        }
        JsonObject r = new JsonObject();
        r.add("events", lista);
        return Resposta.json(r);
    }

    List<JsonObject> listaEventos() {
        List<JsonObject> lista = new ArrayList<>();
        for (JsonElement e : base().getAsJsonArray("eventos")) {
            lista.add(e.getAsJsonObject());
        }
        lista.sort((a, b) -> Long.compare(dados.momento(a), dados.momento(b)));
        return lista;
    }

    JsonObject porId(String lista, long id) {
        for (JsonElement e : base().getAsJsonArray(lista)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Goals of each side, counted from the goal incidents. */
    int[] placar(JsonObject e) {
        int[] gols = new int[2];
        if (e.has("incidentes")) {
            for (JsonElement i : e.getAsJsonArray("incidentes")) {
                JsonObject inc = i.getAsJsonObject();
                if ("goal".equals(inc.get("tipo").getAsString())) {
                    gols[inc.get("casa").getAsBoolean() ? 0 : 1]++;
                }
            }
        }
        return gols;
    }

    Dados dados() {
        return dados;
    }

    /** Who played in an event: the starters of both teams and the substitutes who came on. */
    List<JsonObject> jogaram(JsonObject e) {
        List<Long> entraram = new ArrayList<>();
        if (e.has("incidentes")) {
            for (JsonElement i : e.getAsJsonArray("incidentes")) {
                if ("subst".equals(i.getAsJsonObject().get("tipo").getAsString())) {
                    entraram.add(i.getAsJsonObject().get("entra").getAsLong());
                }
            }
        }
        List<JsonObject> lista = new ArrayList<>();
        for (JsonElement j : base().getAsJsonArray("jogadores")) {
            JsonObject jogador = j.getAsJsonObject();
            long time = jogador.get("time").getAsLong();
            if ((time == e.get("casa").getAsLong() || time == e.get("fora").getAsLong())
                    && (jogador.get("titular").getAsBoolean() || entraram.contains(jogador.get("id").getAsLong()))) {
                lista.add(jogador);
            }
        }
        return lista;
    }

    /** A player's goals and assists in an event, from its goal incidents. */
    int[] golsEAssistencias(JsonObject e, long jogador) {
        int[] n = new int[2];
        if (e.has("incidentes")) {
            for (JsonElement i : e.getAsJsonArray("incidentes")) {
                JsonObject inc = i.getAsJsonObject();
                if ("goal".equals(inc.get("tipo").getAsString())) {
                    n[0] += inc.get("jogador").getAsLong() == jogador ? 1 : 0;
                    n[1] += inc.has("assistencia") && inc.get("assistencia").getAsLong() == jogador ? 1 : 0;
                }
            }
        }
        return n;
    }

    /** A player's match rating: his profile's, raised by his goals and assists. */
    double nota(JsonObject jogador, JsonObject e) {
        int[] ga = golsEAssistencias(e, jogador.get("id").getAsLong());
        // The match rating is made up: the profile's fixed rating plus 0.6 per goal and 0.3 per
        // assist, capped at 10. For example, 7.0 with one goal and two assists gives 8.2. It is
        // not a rating of the player's actual play.
        return Math.min(10, jogador.getAsJsonObject("perfil").get("nota").getAsDouble() + 0.6 * ga[0] + 0.3 * ga[1]);
    }

    /** Minutes played of a match in progress, from its start. */
    long minuto(JsonObject e) {
        // Live minutes come only from the wall clock since the start, not from a match clock.
        // Stoppages are not tracked, and the count never stops by itself.
        return Math.max(0, (System.currentTimeMillis() / 1000 - dados.momento(e)) / 60);
    }

    JsonObject status(JsonObject e) {
        String tipo = e.get("status").getAsString();
        String descricao;
        switch (tipo) {
            case "notstarted": descricao = "Not started"; break;
            case "finished": descricao = "Ended"; break;
            case "canceled": descricao = "Canceled"; break;
            case "postponed": descricao = "Postponed"; break;
            default:
                long minuto = minuto(e);
                // The period is guessed from elapsed minutes: up to 45 is the first half, up to 60
                // half-time, and the second half after that. For example, 50 minutes gives
                // "Halftime". A match shows as in progress until its status in the data file
                // changes.
                descricao = minuto <= 45 ? "1st half" : minuto <= 60 ? "Halftime" : "2nd half";
        }
        JsonObject s = new JsonObject();
        s.addProperty("type", tipo);
        s.addProperty("description", descricao);
        return s;
    }

    JsonObject time(long id) {
        JsonObject t = porId("times", id);
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("name", t.get("nome").getAsString());
        r.addProperty("shortName", t.get("sigla").getAsString());
        r.addProperty("slug", t.get("nome").getAsString().toLowerCase().replace(' ', '-'));
        return r;
    }

    /** The group a team plays in, for championships with groups ("Group A"), else null. */
    String grupo(JsonObject torneio, long time) {
        if (torneio.has("grupos")) {
            for (String g : torneio.getAsJsonObject("grupos").keySet()) {
                for (JsonElement id : torneio.getAsJsonObject("grupos").getAsJsonArray(g)) {
                    if (id.getAsLong() == time) {
                        return g;
                    }
                }
            }
        }
        return null;
    }

    JsonObject torneio(JsonObject torneio, String grupo) {
        JsonObject t = new JsonObject();
        t.addProperty("name", torneio.get("nome").getAsString() + (grupo != null ? ", " + grupo : ""));
        JsonObject categoria = new JsonObject();
        categoria.addProperty("name", torneio.get("pais").getAsString());
        t.add("category", categoria);
        JsonObject unico = new JsonObject();
        unico.addProperty("id", torneio.get("id").getAsLong());
        unico.addProperty("name", torneio.get("nome").getAsString());
        t.add("uniqueTournament", unico);
        return t;
    }

    /** The team pair's id, the same for both legs: what the h2h lists are keyed on. */
    static String customId(long casa, long fora) {
        return Long.toString(Math.min(casa, fora), 36) + "x" + Long.toString(Math.max(casa, fora), 36);
    }

    JsonObject evento(JsonObject e) {
        long casa = e.get("casa").getAsLong();
        long fora = e.get("fora").getAsLong();
        JsonObject torneio = porId("torneios", e.get("torneio").getAsLong());
        JsonObject r = new JsonObject();
        r.addProperty("id", e.get("id").getAsLong());
        r.addProperty("customId", customId(casa, fora));
        r.addProperty("startTimestamp", dados.momento(e));
        r.add("status", status(e));
        r.add("homeTeam", time(casa));
        r.add("awayTeam", time(fora));
        int[] gols = placar(e);
        boolean comecou = !"notstarted".equals(e.get("status").getAsString()) && !"postponed".equals(e.get("status").getAsString())
                && !"canceled".equals(e.get("status").getAsString());
        r.add("homeScore", comecou ? gol(gols[0]) : new JsonObject());
        r.add("awayScore", comecou ? gol(gols[1]) : new JsonObject());
        JsonObject rodada = new JsonObject();
        rodada.addProperty("round", e.get("rodada").getAsInt());
        if (e.has("fase")) {
            rodada.addProperty("name", e.get("fase").getAsString());
            rodada.addProperty("slug", slug(e.get("fase").getAsString()));
        }
        r.add("roundInfo", rodada);
        r.add("tournament", torneio(torneio, grupo(torneio, casa)));
        JsonObject temporada = new JsonObject();
        temporada.addProperty("id", torneio.getAsJsonObject("temporada").get("id").getAsLong());
        r.add("season", temporada);
        return r;
    }

    static String slug(String nome) {
        return nome.toLowerCase().replace(' ', '-');
    }

    private static JsonObject gol(int n) {
        JsonObject g = new JsonObject();
        g.addProperty("current", n);
        g.addProperty("display", n);
        return g;
    }
}
