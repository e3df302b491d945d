/*
 * Replacement servers: the sofascore match endpoints (event, votes, statistics, h2h, incidents,
 * lineups, managers, pregame form, player statistics, TV channels), computed from sofascore.json:
 * an event's incidents, statistics and votes are data; lineups come from the teams' squads and
 * the substitutions; h2h from the events of the same pair of teams.
 */
package servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import servidor.Servidor.Resposta;

final class Eventos {

    private static final String[][] GRUPOS = {
            {"Possession", "Ball possession"},
            {"Shots", "Total shots", "Shots on target", "Shots off target"},
            {"TVData", "Corner kicks", "Offsides", "Fouls", "Yellow cards", "Red cards"},
            {"Shots extra", "Goalkeeper saves"},
            {"Passes", "Passes", "Accurate passes"},
            {"Defending", "Tackles"}};

    private Eventos() {
    }

    static Resposta atende(Sofascore sofa, String c) {
        Matcher m;
        if ((m = Pattern.compile("/event/([0-9a-z]+x[0-9a-z]+)/h2h/events").matcher(c)).matches()) {
            String par = m.group(1);
            return sofa.eventos(e -> Sofascore.customId(e.get("casa").getAsLong(), e.get("fora").getAsLong()).equals(par));
        }
        if ((m = Pattern.compile("/tv/channel/(\\d+)/event/(\\d+)/votes").matcher(c)).matches()) {
            JsonObject canal = sofa.porId("canais", Long.parseLong(m.group(1)));
            return canal == null ? Resposta.naoAchou()
                    : Resposta.json(Campeonatos.objeto("tvChannelVotes", Campeonatos.objeto("tvChannel", Campeonatos.objeto("name", canal.get("nome")))));
        }
        if ((m = Pattern.compile("/tv/event/(\\d+)/country-channels").matcher(c)).matches()) {
            JsonObject e = sofa.porId("eventos", Long.parseLong(m.group(1)));
            return e == null ? Resposta.naoAchou()
                    : Resposta.json(Campeonatos.objeto("countryChannels", sofa.porId("torneios", e.get("torneio").getAsLong()).get("canais")));
        }
        if (!(m = Pattern.compile("/event/(\\d+)(/.*)?").matcher(c)).matches()) {
            return Resposta.naoAchou();
        }
        JsonObject e = sofa.porId("eventos", Long.parseLong(m.group(1)));
        if (e == null) {
            return Resposta.naoAchou();
        }
        String resto = m.group(2) == null ? "" : m.group(2);
        boolean comecou = !"notstarted".equals(e.get("status").getAsString()) && !"postponed".equals(e.get("status").getAsString())
                && !"canceled".equals(e.get("status").getAsString());
        Matcher j;
        switch (resto) {
            case "":
                return Resposta.json(Campeonatos.objeto("event", evento(sofa, e)));
            case "/votes": {
                JsonObject voto = new JsonObject();
                JsonArray votos = e.getAsJsonArray("votos");
                voto.addProperty("vote1", votos.get(0).getAsInt());
                voto.addProperty("voteX", votos.get(1).getAsInt());
                voto.addProperty("vote2", votos.get(2).getAsInt());
                return Resposta.json(Campeonatos.objeto("vote", voto));
            }
            case "/statistics":
                return comecou ? Resposta.json(Campeonatos.objeto("statistics", estatisticas(e))) : Resposta.naoAchou();
            case "/h2h": {
                int[] n = new int[3];
                long casa = e.get("casa").getAsLong();
                for (JsonObject outro : sofa.listaEventos()) {
                    if ("finished".equals(outro.get("status").getAsString())
                            && Sofascore.customId(outro.get("casa").getAsLong(), outro.get("fora").getAsLong()).equals(Sofascore.customId(casa, e.get("fora").getAsLong()))) {
                        int[] p = sofa.placar(outro);
                        int doMandante = outro.get("casa").getAsLong() == casa ? p[0] - p[1] : p[1] - p[0];
                        n[doMandante > 0 ? 0 : doMandante < 0 ? 1 : 2]++;
                    }
                }
                // This stub returns only the teamDuel counts, unlike Sofascore, whose h2h response
                // also carries a managerDuel with the two managers' wins, losses and draws.
                JsonObject duelo = new JsonObject();
                duelo.addProperty("homeWins", n[0]);
                duelo.addProperty("awayWins", n[1]);
                duelo.addProperty("draws", n[2]);
                return Resposta.json(Campeonatos.objeto("teamDuel", duelo));
            }
            case "/incidents":
                return Resposta.json(Campeonatos.objeto("incidents", incidentes(sofa, e)));
            case "/lineups": {
                if (!comecou) {
                    return Resposta.naoAchou();
                }
                JsonObject r = new JsonObject();
                r.add("home", escalacao(sofa, e, e.get("casa").getAsLong()));
                r.add("away", escalacao(sofa, e, e.get("fora").getAsLong()));
                return Resposta.json(r);
            }
            case "/managers": {
                JsonObject r = new JsonObject();
                r.add("homeManager", Campeonatos.objeto("name", sofa.porId("times", e.get("casa").getAsLong()).get("tecnico")));
                r.add("awayManager", Campeonatos.objeto("name", sofa.porId("times", e.get("fora").getAsLong()).get("tecnico")));
                return Resposta.json(r);
            }
            case "/pregame-form": {
                JsonObject r = new JsonObject();
                r.add("homeTeam", Campeonatos.objeto("avgRating", new com.google.gson.JsonPrimitive(mediaDoTime(sofa, e.get("casa").getAsLong()))));
                r.add("awayTeam", Campeonatos.objeto("avgRating", new com.google.gson.JsonPrimitive(mediaDoTime(sofa, e.get("fora").getAsLong()))));
                return Resposta.json(r);
            }
            default:
                if ((j = Pattern.compile("/player/(\\d+)/statistics").matcher(resto)).matches()) {
                    return estatisticasDoJogador(sofa, e, Long.parseLong(j.group(1)));
                }
                return Resposta.naoAchou();
        }
    }

    private static JsonObject evento(Sofascore sofa, JsonObject e) {
        JsonObject r = sofa.evento(e);
        JsonObject casa = sofa.porId("times", e.get("casa").getAsLong());
        JsonObject estadio = casa.getAsJsonObject("estadio");
        JsonObject venue = new JsonObject();
        venue.add("city", Campeonatos.objeto("name", estadio.get("cidade")));
        JsonObject s = new JsonObject();
        s.add("name", estadio.get("nome"));
        s.add("capacity", estadio.get("capacidade"));
        venue.add("stadium", s);
        venue.add("country", Campeonatos.objeto("name", sofa.porId("torneios", e.get("torneio").getAsLong()).get("pais")));
        r.add("venue", venue);
        r.add("referee", Campeonatos.objeto("name", e.get("arbitro")));
        r.add("attendance", e.get("publico"));
        return r;
    }

    private static JsonArray estatisticas(JsonObject e) {
        JsonObject dados = e.has("estatisticas") ? e.getAsJsonObject("estatisticas") : new JsonObject();
        int[] cartoes = new int[4];
        if (e.has("incidentes")) {
            for (JsonElement i : e.getAsJsonArray("incidentes")) {
                JsonObject inc = i.getAsJsonObject();
                if ("card".equals(inc.get("tipo").getAsString())) {
                    cartoes[("red".equals(inc.get("classe").getAsString()) ? 2 : 0) + (inc.get("casa").getAsBoolean() ? 0 : 1)]++;
                }
            }
        }
        JsonArray grupos = new JsonArray();
        for (String[] g : GRUPOS) {
            JsonArray itens = new JsonArray();
            for (int k = 1; k < g.length; k++) {
                int[] valor;
                if (g[k].equals("Yellow cards")) {
                    valor = new int[]{cartoes[0], cartoes[1]};
                } else if (g[k].equals("Red cards")) {
                    valor = new int[]{cartoes[2], cartoes[3]};
                } else if (g[k].equals("Shots off target") && dados.has("Total shots")) {
                    valor = new int[]{dados.getAsJsonArray("Total shots").get(0).getAsInt() - dados.getAsJsonArray("Shots on target").get(0).getAsInt(),
                            dados.getAsJsonArray("Total shots").get(1).getAsInt() - dados.getAsJsonArray("Shots on target").get(1).getAsInt()};
                } else if (dados.has(g[k])) {
                    valor = new int[]{dados.getAsJsonArray(g[k]).get(0).getAsInt(), dados.getAsJsonArray(g[k]).get(1).getAsInt()};
                } else {
                    continue;
                }
                String sufixo = g[k].equals("Ball possession") ? "%" : "";
                JsonObject item = new JsonObject();
                item.addProperty("name", g[k]);
                item.addProperty("home", valor[0] + sufixo);
                item.addProperty("away", valor[1] + sufixo);
                itens.add(item);
            }
            JsonObject grupo = new JsonObject();
            grupo.addProperty("groupName", g[0]);
            grupo.add("statisticsItems", itens);
            grupos.add(grupo);
        }
        // This stub returns a single period, ALL, unlike Sofascore, whose statistics response also
        // lists separate 1ST and 2ND half periods with their own groups.
        JsonObject periodo = new JsonObject();
        periodo.addProperty("period", "ALL");
        periodo.add("groups", grupos);
        JsonArray r = new JsonArray();
        r.add(periodo);
        return r;
    }

    private static JsonObject nome(Sofascore sofa, JsonElement jogador) {
        return Campeonatos.objeto("name", sofa.porId("jogadores", jogador.getAsLong()).get("nome"));
    }

    /** The incidents up to now, newest first, with the running score on goals and the period ends. */
    private static JsonArray incidentes(Sofascore sofa, JsonObject e) {
        List<JsonObject> lista = new ArrayList<>();
        int[] placar = new int[2];
        boolean terminou = "finished".equals(e.get("status").getAsString());
        if (e.has("incidentes")) {
            for (JsonElement i : e.getAsJsonArray("incidentes")) {
                JsonObject inc = i.getAsJsonObject();
                JsonObject r = new JsonObject();
                r.addProperty("time", inc.get("minuto").getAsInt());
                r.addProperty("isHome", inc.get("casa").getAsBoolean());
                switch (inc.get("tipo").getAsString()) {
                    case "goal":
                        placar[inc.get("casa").getAsBoolean() ? 0 : 1]++;
                        r.addProperty("incidentType", "goal");
                        r.addProperty("incidentClass", inc.get("classe").getAsString());
                        r.add("player", nome(sofa, inc.get("jogador")));
                        if (inc.has("assistencia")) {
                            r.add("assist1", nome(sofa, inc.get("assistencia")));
                        }
                        r.addProperty("homeScore", placar[0]);
                        r.addProperty("awayScore", placar[1]);
                        break;
                    case "card":
                        r.addProperty("incidentType", "card");
                        r.addProperty("incidentClass", inc.get("classe").getAsString());
                        r.add("player", nome(sofa, inc.get("jogador")));
                        r.addProperty("reason", inc.get("motivo").getAsString());
                        break;
                    default:
                        r.addProperty("incidentType", "substitution");
                        r.add("playerIn", nome(sofa, inc.get("entra")));
                        r.add("playerOut", nome(sofa, inc.get("sai")));
                }
                lista.add(r);
            }
        }
        if (terminou || sofa.minuto(e) > 45) {
            lista.add(periodo("HT", 45, placar));
        }
        if (terminou) {
            lista.add(periodo("FT", 90, placar));
        }
        lista.sort((a, b) -> b.get("time").getAsInt() - a.get("time").getAsInt());
        JsonArray r = new JsonArray();
        lista.forEach(r::add);
        return r;
    }

    private static JsonObject periodo(String texto, int minuto, int[] placar) {
        JsonObject p = new JsonObject();
        p.addProperty("time", minuto);
        p.addProperty("incidentType", "period");
        p.addProperty("text", texto);
        p.addProperty("homeScore", placar[0]);
        p.addProperty("awayScore", placar[1]);
        return p;
    }

    private static JsonObject escalacao(Sofascore sofa, JsonObject e, long time) {
        List<JsonObject> jogaram = sofa.jogaram(e);
        JsonArray jogadores = new JsonArray();
        for (JsonElement j : sofa.base().getAsJsonArray("jogadores")) {
            JsonObject jogador = j.getAsJsonObject();
            if (jogador.get("time").getAsLong() != time) {
                continue;
            }
            JsonObject p = new JsonObject();
            p.add("player", Campeonatos.jogador(sofa, jogador));
            p.addProperty("substitute", !jogador.get("titular").getAsBoolean());
            p.addProperty("position", jogador.get("posicao").getAsString());
            p.addProperty("shirtNumber", jogador.get("numero").getAsInt());
            if (jogaram.contains(jogador)) {
                p.add("statistics", Campeonatos.objeto("rating", new com.google.gson.JsonPrimitive(Math.round(sofa.nota(jogador, e) * 10) / 10.0)));
            }
            jogadores.add(p);
        }
        JsonObject r = new JsonObject();
        r.add("formation", sofa.porId("times", time).get("formacao"));
        r.add("players", jogadores);
        return r;
    }

    private static double mediaDoTime(Sofascore sofa, long time) {
        double soma = 0;
        int n = 0;
        for (JsonElement j : sofa.base().getAsJsonArray("jogadores")) {
            if (j.getAsJsonObject().get("time").getAsLong() == time && j.getAsJsonObject().get("titular").getAsBoolean()) {
                soma += j.getAsJsonObject().getAsJsonObject("perfil").get("nota").getAsDouble();
                n++;
            }
        }
        return Math.round(soma / n * 100) / 100.0;
    }

    /** A player's numbers in the match: minutes from the substitutions, goals and assists from the incidents. */
    private static Resposta estatisticasDoJogador(Sofascore sofa, JsonObject e, long id) {
        JsonObject jogador = sofa.porId("jogadores", id);
        if (jogador == null || !sofa.jogaram(e).contains(jogador)) {
            return Resposta.naoAchou();
        }
        long fim = "finished".equals(e.get("status").getAsString()) ? 90 : Math.min(90, sofa.minuto(e));
        long inicio = 0;
        for (JsonElement i : e.getAsJsonArray("incidentes")) {
            JsonObject inc = i.getAsJsonObject();
            if ("subst".equals(inc.get("tipo").getAsString())) {
                if (inc.get("entra").getAsLong() == id) {
                    inicio = inc.get("minuto").getAsLong();
                }
                if (inc.get("sai").getAsLong() == id) {
                    fim = inc.get("minuto").getAsLong();
                }
            }
        }
        int[] ga = sofa.golsEAssistencias(e, id);
        JsonObject perfil = jogador.getAsJsonObject("perfil");
        JsonObject s = new JsonObject();
        s.addProperty("minutesPlayed", Math.max(0, fim - inicio));
        s.addProperty("goals", ga[0]);
        s.addProperty("goalAssist", ga[1]);
        s.addProperty("wonContest", perfil.get("dribles").getAsInt());
        s.addProperty("totalTackle", perfil.get("desarmes").getAsInt());
        s.addProperty("rating", Math.round(sofa.nota(jogador, e) * 10) / 10.0);
        JsonObject r = new JsonObject();
        r.add("player", Campeonatos.objeto("name", jogador.get("nome")));
        r.add("statistics", s);
        return Resposta.json(r);
    }
}
