/*
 * Replacement servers: the sofascore championship, season and team endpoints, computed from
 * sofascore.json: standings from the finished events (3/1/0 points), rounds from the events'
 * rounds and today, scorers and ratings from the goal incidents and the players' profiles, league
 * counters from the events and incidents.
 */
package servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import servidor.Servidor.Resposta;

final class Campeonatos {

    private static final int PAGINA = 10;

    private Campeonatos() {
    }

    static Resposta atende(Sofascore sofa, JsonObject torneio, String resto) {
        long id = torneio.get("id").getAsLong();
        List<JsonObject> eventos = new ArrayList<>();
        for (JsonObject e : sofa.listaEventos()) {
            if (e.get("torneio").getAsLong() == id) {
                eventos.add(e);
            }
        }
        if (resto.isEmpty()) {
            return Resposta.json(objeto("uniqueTournament", unico(sofa, torneio, eventos)));
        }
        if (resto.equals("/meta")) {
            return Resposta.json(objeto("meta", meta(sofa, torneio, eventos)));
        }
        if (resto.equals("/media")) {
            // The /media route always answers an empty list in this stub, whereas the real service
            // returns the tournament's media items.
            return Resposta.json(objeto("media", new JsonArray()));
        }
        Matcher m = Pattern.compile("/season/(\\d+)(/[^?]*)(\\?(.*))?").matcher(resto);
        if (!m.matches() || m.group(1).equals(torneio.getAsJsonObject("temporada").get("id").getAsString()) == false) {
            return Resposta.naoAchou();
        }
        String c = m.group(2);
        Matcher r;
        if (c.equals("/standings/total")) {
            return Resposta.json(objeto("standings", classificacao(sofa, torneio, eventos)));
        }
        if (c.equals("/info")) {
            return Resposta.json(objeto("info", info(sofa, torneio, eventos)));
        }
        if (c.equals("/rounds")) {
            return Resposta.json(rodadas(sofa, eventos));
        }
        if (c.equals("/team-of-the-week/rounds")) {
            JsonArray lista = new JsonArray();
            int atual = rodadaAtual(sofa, eventos);
            for (int rodada : numerosDeRodada(eventos)) {
                if (rodada <= atual) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", id * 1000 + rodada);
                    o.addProperty("roundName", String.valueOf(rodada));
                    lista.add(o);
                }
            }
            return Resposta.json(objeto("rounds", lista));
        }
        if ((r = Pattern.compile("/team-of-the-week/(\\d+)").matcher(c)).matches()) {
            return Resposta.json(objeto("players", timeDaRodada(sofa, eventos, (int) (Long.parseLong(r.group(1)) - id * 1000))));
        }
        if ((r = Pattern.compile("/events/round/(\\d+)(/slug/([^/]+).*|/([^/]+))?").matcher(c)).matches()) {
            String nome = r.group(3) != null ? r.group(3) : r.group(4);
            int numero = Integer.parseInt(r.group(1));
            return sofa.eventos(e -> e.get("torneio").getAsLong() == id && (nome == null
                    ? !e.has("fase") && e.get("rodada").getAsInt() == numero
                    : e.has("fase") && Sofascore.slug(e.get("fase").getAsString()).equals(Sofascore.slug(nome.replace("%20", " ")))));
        }
        if ((r = Pattern.compile("/events/(next|last)/(\\d+)").matcher(c)).matches()) {
            return pagina(sofa, eventos, r.group(1).equals("next"), Integer.parseInt(r.group(2)));
        }
        if (c.equals("/statistics")) {
            String ordem = m.group(4).replaceAll(".*order=-([a-zA-Z]+).*", "$1");
            int limite = Integer.parseInt(m.group(4).replaceAll(".*limit=(\\d+).*", "$1"));
            return Resposta.json(objeto("results", estatisticas(sofa, eventos, ordem, limite)));
        }
        return Resposta.naoAchou();
    }

    static Resposta time(Sofascore sofa, long time, String resto) {
        List<JsonObject> eventos = new ArrayList<>();
        for (JsonObject e : sofa.listaEventos()) {
            if (e.get("casa").getAsLong() == time || e.get("fora").getAsLong() == time) {
                eventos.add(e);
            }
        }
        switch (resto) {
            case "player-statistics/seasons": {
                JsonArray lista = new JsonArray();
                for (JsonElement t : sofa.base().getAsJsonArray("torneios")) {
                    JsonObject torneio = t.getAsJsonObject();
                    if (eventos.stream().anyMatch(e -> e.get("torneio").getAsLong() == torneio.get("id").getAsLong())) {
                        JsonObject unico = new JsonObject();
                        unico.addProperty("id", torneio.get("id").getAsLong());
                        unico.addProperty("name", torneio.get("nome").getAsString());
                        JsonObject temporada = new JsonObject();
                        temporada.addProperty("id", torneio.getAsJsonObject("temporada").get("id").getAsLong());
                        temporada.addProperty("year", torneio.getAsJsonObject("temporada").get("ano").getAsString());
                        JsonArray temporadas = new JsonArray();
                        temporadas.add(temporada);
                        JsonObject o = new JsonObject();
                        o.add("uniqueTournament", unico);
                        o.add("seasons", temporadas);
                        lista.add(o);
                    }
                }
                return Resposta.json(objeto("uniqueTournamentSeasons", lista));
            }
            case "performance/": {
                List<JsonObject> jogados = new ArrayList<>();
                for (JsonObject e : eventos) {
                    if ("finished".equals(e.get("status").getAsString())) {
                        jogados.add(e);
                    }
                }
                return lista(sofa, jogados.subList(Math.max(0, jogados.size() - 5), jogados.size()));
            }
            case "events/next/0":
            case "events/last/0":
                return pagina(sofa, eventos, resto.contains("next"), 0);
            case "players": {
                JsonArray lista = new JsonArray();
                for (JsonElement j : sofa.base().getAsJsonArray("jogadores")) {
                    if (j.getAsJsonObject().get("time").getAsLong() == time) {
                        lista.add(objeto("player", jogador(sofa, j.getAsJsonObject())));
                    }
                }
                return Resposta.json(objeto("players", lista));
            }
            default:
                return Resposta.naoAchou();
        }
    }

    static JsonObject objeto(String chave, JsonElement valor) {
        JsonObject o = new JsonObject();
        o.add(chave, valor);
        return o;
    }

    private static Resposta lista(Sofascore sofa, List<JsonObject> eventos) {
        JsonArray lista = new JsonArray();
        for (JsonObject e : eventos) {
            lista.add(sofa.evento(e));
        }
        return Resposta.json(objeto("events", lista));
    }

    /** Events after now (next) or already started (last), in pages of ten, each page in time order. */
    private static Resposta pagina(Sofascore sofa, List<JsonObject> eventos, boolean proximos, int pagina) {
        long agora = System.currentTimeMillis() / 1000;
        List<JsonObject> escolhidos = new ArrayList<>();
        for (JsonObject e : eventos) {
            if ((sofa.dados().momento(e) > agora) == proximos) {
                escolhidos.add(e);
            }
        }
        int fim = proximos ? Math.min(escolhidos.size(), (pagina + 1) * PAGINA) : Math.max(0, escolhidos.size() - pagina * PAGINA);
        int inicio = proximos ? Math.min(escolhidos.size(), pagina * PAGINA) : Math.max(0, fim - PAGINA);
        return lista(sofa, escolhidos.subList(inicio, fim));
    }

    static JsonObject time(Sofascore sofa, long id) {
        JsonObject t = sofa.porId("times", id);
        return t == null ? null : sofa.time(id);
    }

    private static JsonObject unico(Sofascore sofa, JsonObject torneio, List<JsonObject> eventos) {
        JsonObject u = new JsonObject();
        u.addProperty("id", torneio.get("id").getAsLong());
        u.addProperty("name", torneio.get("nome").getAsString());
        u.addProperty("startDateTimestamp", eventos.isEmpty() ? 0 : sofa.dados().momento(eventos.get(0)));
        u.addProperty("endDateTimestamp", eventos.isEmpty() ? 0 : sofa.dados().momento(eventos.get(eventos.size() - 1)) + 86400);
        JsonArray maisTitulos = new JsonArray();
        maisTitulos.add(time(sofa, torneio.get("maisTitulos").getAsLong()));
        u.add("mostTitlesTeams", maisTitulos);
        u.addProperty("mostTitles", torneio.get("qtdMaisTitulos").getAsInt());
        u.add("titleHolder", time(sofa, torneio.get("campeao").getAsLong()));
        u.addProperty("titleHolderTitles", torneio.get("titulosCampeao").getAsInt());
        u.addProperty("tier", torneio.get("nivel").getAsInt());
        return u;
    }

    private static List<Long> times(List<JsonObject> eventos) {
        List<Long> times = new ArrayList<>();
        for (JsonObject e : eventos) {
            for (String lado : new String[]{"casa", "fora"}) {
                if (!times.contains(e.get(lado).getAsLong())) {
                    times.add(e.get(lado).getAsLong());
                }
            }
        }
        return times;
    }

    private static JsonObject meta(Sofascore sofa, JsonObject torneio, List<JsonObject> eventos) {
        JsonObject m = new JsonObject();
        m.addProperty("firstSeasonWinnerName", torneio.getAsJsonObject("primeiraTemporada").get("campeao").getAsString());
        m.addProperty("firstSeasonYear", torneio.getAsJsonObject("primeiraTemporada").get("ano").getAsString());
        JsonObject maiorPublico = eventos.stream().max(Comparator.comparingInt(e -> e.get("publico").getAsInt())).orElse(null);
        if (maiorPublico != null) {
            m.add("largestStadium", objeto("teamName", sofa.time(maiorPublico.get("casa").getAsLong()).get("name")));
        }
        m.addProperty("teamsCount", times(eventos).size());
        int rebaixados = 0;
        for (JsonElement p : torneio.getAsJsonArray("promocoes")) {
            if (p.getAsJsonObject().get("id").getAsInt() == 3) {
                rebaixados += p.getAsJsonObject().getAsJsonArray("posicoes").size();
            }
        }
        m.addProperty("relegatingTeamsCount", rebaixados);
        m.addProperty("gamesCount", eventos.size());
        return m;
    }

    private static JsonObject info(Sofascore sofa, JsonObject torneio, List<JsonObject> eventos) {
        int empates = 0, casa = 0, fora = 0, gols = 0, amarelos = 0, vermelhos = 0, jogados = 0;
        for (JsonObject e : eventos) {
            if (!"finished".equals(e.get("status").getAsString())) {
                continue;
            }
            int[] placar = sofa.placar(e);
            jogados++;
            gols += placar[0] + placar[1];
            if (placar[0] == placar[1]) {
                empates++;
            } else if (placar[0] > placar[1]) {
                casa++;
            } else {
                fora++;
            }
            for (JsonElement i : e.getAsJsonArray("incidentes")) {
                JsonObject inc = i.getAsJsonObject();
                if ("card".equals(inc.get("tipo").getAsString())) {
                    if ("red".equals(inc.get("classe").getAsString())) {
                        vermelhos++;
                    } else {
                        amarelos++;
                    }
                }
            }
        }
        JsonObject i = new JsonObject();
        i.addProperty("numberOfRounds", numerosDeRodada(eventos).size());
        i.addProperty("draws", empates);
        i.addProperty("homeTeamWins", casa);
        i.addProperty("awayTeamWins", fora);
        // Per-game averages only once a game was played: the app divides these by the games.
        if (jogados > 0) {
            i.addProperty("goals", gols);
            i.addProperty("yellowCards", amarelos);
            i.addProperty("redCards", vermelhos);
        }
        i.add("newcomersLowerDivision", clubes(torneio.getAsJsonArray("promovidos")));
        i.add("newcomersUpperDivision", clubes(torneio.getAsJsonArray("rebaixados")));
        return i;
    }

    private static JsonArray clubes(JsonArray lista) {
        JsonArray r = new JsonArray();
        for (JsonElement e : lista) {
            JsonObject c = new JsonObject();
            c.addProperty("id", e.getAsJsonObject().get("id").getAsLong());
            c.addProperty("name", e.getAsJsonObject().get("nome").getAsString());
            c.addProperty("shortName", e.getAsJsonObject().get("sigla").getAsString());
            r.add(c);
        }
        return r;
    }

    /** One table per group (or one for the whole championship), from the finished events. */
    private static JsonArray classificacao(Sofascore sofa, JsonObject torneio, List<JsonObject> eventos) {
        Map<String, Map<Long, int[]>> grupos = new LinkedHashMap<>();
        for (JsonObject e : eventos) {
            if (e.has("fase")) {
                continue;
            }
            long casa = e.get("casa").getAsLong();
            long fora = e.get("fora").getAsLong();
            String grupo = sofa.grupo(torneio, casa);
            Map<Long, int[]> tabela = grupos.computeIfAbsent(grupo == null ? "" : grupo, k -> new LinkedHashMap<>());
            // jogos, vitórias, empates, derrotas, gols pró, gols contra, pontos
            int[] c = tabela.computeIfAbsent(casa, k -> new int[7]);
            int[] f = tabela.computeIfAbsent(fora, k -> new int[7]);
            if (!"finished".equals(e.get("status").getAsString())) {
                continue;
            }
            int[] placar = sofa.placar(e);
            soma(c, placar[0], placar[1]);
            soma(f, placar[1], placar[0]);
        }
        JsonArray r = new JsonArray();
        for (Map.Entry<String, Map<Long, int[]>> g : grupos.entrySet()) {
            List<Map.Entry<Long, int[]>> linhas = new ArrayList<>(g.getValue().entrySet());
            linhas.sort((a, b) -> a.getValue()[6] != b.getValue()[6] ? b.getValue()[6] - a.getValue()[6]
                    : a.getValue()[1] != b.getValue()[1] ? b.getValue()[1] - a.getValue()[1]
                    : (b.getValue()[4] - b.getValue()[5]) - (a.getValue()[4] - a.getValue()[5]));
            JsonArray rows = new JsonArray();
            for (int i = 0; i < linhas.size(); i++) {
                int[] n = linhas.get(i).getValue();
                JsonObject row = new JsonObject();
                row.add("team", sofa.time(linhas.get(i).getKey()));
                row.addProperty("position", i + 1);
                row.addProperty("matches", n[0]);
                row.addProperty("wins", n[1]);
                row.addProperty("draws", n[2]);
                row.addProperty("losses", n[3]);
                row.addProperty("scoresFor", n[4]);
                row.addProperty("scoresAgainst", n[5]);
                row.addProperty("points", n[6]);
                for (JsonElement p : torneio.getAsJsonArray("promocoes")) {
                    for (JsonElement pos : p.getAsJsonObject().getAsJsonArray("posicoes")) {
                        if (pos.getAsInt() == i + 1) {
                            JsonObject promocao = new JsonObject();
                            promocao.addProperty("text", p.getAsJsonObject().get("texto").getAsString());
                            promocao.addProperty("id", p.getAsJsonObject().get("id").getAsInt());
                            row.add("promotion", promocao);
                        }
                    }
                }
                rows.add(row);
            }
            JsonObject s = new JsonObject();
            s.addProperty("name", torneio.get("nome").getAsString() + (g.getKey().isEmpty() ? "" : ", " + g.getKey()));
            s.add("tournament", objeto("uniqueTournament", objeto("id", new com.google.gson.JsonPrimitive(torneio.get("id").getAsLong()))));
            s.add("rows", rows);
            r.add(s);
        }
        return r;
    }

    private static void soma(int[] n, int pro, int contra) {
        n[0]++;
        n[pro > contra ? 1 : pro == contra ? 2 : 3]++;
        n[4] += pro;
        n[5] += contra;
        n[6] += pro > contra ? 3 : pro == contra ? 1 : 0;
    }

    private static List<Integer> numerosDeRodada(List<JsonObject> eventos) {
        List<Integer> rodadas = new ArrayList<>();
        for (JsonObject e : eventos) {
            if (!e.has("fase") && !rodadas.contains(e.get("rodada").getAsInt())) {
                rodadas.add(e.get("rodada").getAsInt());
            }
        }
        rodadas.sort(Integer::compare);
        return rodadas;
    }

    /** The round of the first event not yet finished, else the last round. */
    private static int rodadaAtual(Sofascore sofa, List<JsonObject> eventos) {
        for (JsonObject e : eventos) {
            if (!"finished".equals(e.get("status").getAsString()) && !"postponed".equals(e.get("status").getAsString())) {
                return e.get("rodada").getAsInt();
            }
        }
        return eventos.isEmpty() ? 1 : eventos.get(eventos.size() - 1).get("rodada").getAsInt();
    }

    private static JsonObject rodadas(Sofascore sofa, List<JsonObject> eventos) {
        Map<Integer, JsonObject> rodadas = new TreeMap<>();
        for (JsonObject e : eventos) {
            JsonObject o = rodadas.computeIfAbsent(e.get("rodada").getAsInt(), k -> new JsonObject());
            o.addProperty("round", e.get("rodada").getAsInt());
            if (e.has("fase")) {
                o.addProperty("name", e.get("fase").getAsString());
                o.addProperty("slug", Sofascore.slug(e.get("fase").getAsString()));
            }
        }
        JsonArray lista = new JsonArray();
        rodadas.values().forEach(lista::add);
        JsonObject r = new JsonObject();
        if (!eventos.isEmpty()) {
            r.add("currentRound", rodadas.get(rodadaAtual(sofa, eventos)));
        }
        r.add("rounds", lista);
        return r;
    }

    /** A player's match figures: goals and assists from the incidents, the rest from his profile. */
    private static Map<Long, double[]> estatisticasPorJogador(Sofascore sofa, List<JsonObject> eventos) {
        Map<Long, double[]> soma = new HashMap<>();
        for (JsonObject e : eventos) {
            String status = e.get("status").getAsString();
            if (!"finished".equals(status) && !"inprogress".equals(status)) {
                continue;
            }
            for (JsonObject j : sofa.jogaram(e)) {
                JsonObject perfil = j.getAsJsonObject("perfil");
                double[] n = soma.computeIfAbsent(j.get("id").getAsLong(), k -> new double[6]);
                int[] ga = sofa.golsEAssistencias(e, j.get("id").getAsLong());
                // gols, assistências, dribles, desarmes, soma das notas, jogos
                n[0] += ga[0];
                n[1] += ga[1];
                n[2] += perfil.get("dribles").getAsInt();
                n[3] += perfil.get("desarmes").getAsInt();
                n[4] += sofa.nota(j, e);
                n[5]++;
            }
        }
        return soma;
    }

    private static JsonArray estatisticas(Sofascore sofa, List<JsonObject> eventos, String ordem, int limite) {
        List<JsonObject> linhas = new ArrayList<>();
        for (Map.Entry<Long, double[]> j : estatisticasPorJogador(sofa, eventos).entrySet()) {
            JsonObject jogador = sofa.porId("jogadores", j.getKey());
            double[] n = j.getValue();
            JsonObject l = new JsonObject();
            JsonObject p = new JsonObject();
            p.addProperty("id", j.getKey());
            p.addProperty("name", jogador.get("nome").getAsString());
            l.add("player", p);
            l.add("team", sofa.time(jogador.get("time").getAsLong()));
            l.addProperty("goals", (int) n[0]);
            l.addProperty("assists", (int) n[1]);
            l.addProperty("successfulDribbles", (int) n[2]);
            l.addProperty("tackles", (int) n[3]);
            l.addProperty("accuratePassesPercentage", jogador.getAsJsonObject("perfil").get("passes").getAsInt());
            l.addProperty("rating", Math.round(n[4] / n[5] * 100) / 100.0);
            l.addProperty("appearances", (int) n[5]);
            linhas.add(l);
        }
        linhas.sort(Comparator.comparingDouble((JsonObject l) -> -l.get(ordem).getAsDouble())
                .thenComparing(l -> l.getAsJsonObject("player").get("name").getAsString()));
        JsonArray r = new JsonArray();
        linhas.stream().limit(limite).forEach(r::add);
        return r;
    }

    /** The best-rated player of each position in the round's played events: 1 G, 4 D, 4 M, 2 F. */
    private static JsonArray timeDaRodada(Sofascore sofa, List<JsonObject> eventos, int rodada) {
        List<Object[]> notas = new ArrayList<>();
        for (JsonObject e : eventos) {
            if (e.get("rodada").getAsInt() == rodada && !e.has("fase") && "finished".equals(e.get("status").getAsString())) {
                for (JsonObject j : sofa.jogaram(e)) {
                    notas.add(new Object[]{j, sofa.nota(j, e)});
                }
            }
        }
        notas.sort((a, b) -> Double.compare((double) b[1], (double) a[1]));
        Map<String, Integer> vagas = new HashMap<>(Map.of("G", 1, "D", 4, "M", 4, "F", 2));
        JsonArray r = new JsonArray();
        for (Object[] n : notas) {
            JsonObject j = (JsonObject) n[0];
            String posicao = j.get("posicao").getAsString();
            if (vagas.get(posicao) > 0) {
                vagas.merge(posicao, -1, Integer::sum);
                JsonObject o = new JsonObject();
                o.add("player", jogador(sofa, j));
                o.add("team", sofa.time(j.get("time").getAsLong()));
                o.addProperty("rating", Math.round((double) n[1] * 10) / 10.0);
                r.add(o);
            }
        }
        return r;
    }

    static JsonObject jogador(Sofascore sofa, JsonObject j) {
        JsonObject p = new JsonObject();
        p.addProperty("id", j.get("id").getAsLong());
        p.addProperty("name", j.get("nome").getAsString());
        // shortName repeats the full name in this stub, while the real service gives a shortened
        // form of the player's name.
        p.addProperty("shortName", j.get("nome").getAsString());
        p.addProperty("position", j.get("posicao").getAsString());
        p.addProperty("jerseyNumber", j.get("numero").getAsString());
        p.addProperty("height", j.get("altura").getAsInt());
        p.addProperty("preferredFoot", j.get("pe").getAsString());
        p.addProperty("dateOfBirthTimestamp", LocalDate.parse(j.get("nascimento").getAsString()).atStartOfDay(ZoneId.of("UTC")).toEpochSecond());
        JsonObject valor = new JsonObject();
        valor.addProperty("value", j.get("valor").getAsLong());
        valor.addProperty("currency", "EUR");
        p.add("proposedMarketValueRaw", valor);
        p.addProperty("proposedMarketValue", j.get("valor").getAsLong());
        p.add("team", sofa.time(j.get("time").getAsLong()));
        return p;
    }
}
