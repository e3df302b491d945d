/*
 * Turns football data JSON into model objects: league and group standings, player rankings, team
 * of the week, tournament facts, promoted and relegated clubs, and title holders. The json*
 * methods find a campeonato by id in the list from CampeonatoBo and fetch its stored URL through
 * FuncoesBo. They return raw JSON and do not call the parse methods, which take already-parsed
 * JSONObjects. Optional keys are probed with FuncoesBo.verificaSeTemChaveJsonObject before
 * reading; missing counters fall back to "0" or stay unset. Only classificacao keeps state across
 * calls, through CacheCentral, keyed by the raw standings text.
 */
package br.com.draledor.Regras;

import br.com.draledor.Caches.CacheCentral;
import br.com.draledor.Model.Campeonato;
import br.com.draledor.Model.CampeonatoBo;
import br.com.draledor.Model.Classificacao;
import br.com.draledor.Model.ClassificacaoCache;
import br.com.draledor.Model.Clube;
import br.com.draledor.Model.DistribuicaoApp;
import br.com.draledor.Model.Estatisticas;
import br.com.draledor.Model.Facts;
import br.com.draledor.Model.Mensagem;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from the shared CacheCentral, so the single shared instance carries no per-call
 * data between callers.
 */
public class ClassificacaoBo {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static ClassificacaoBo ourInstance = new ClassificacaoBo();

    public static ClassificacaoBo getInstance() {
        return ourInstance;
    }

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private ClassificacaoBo() {
    }

    /**
     * Builds one flat list of table rows from every element of the standings array, reusing a
     * cached list when the same standings text was parsed before. Returns null when objeto is null
     * or has no standings key. Rows from all standings elements are concatenated in array order,
     * so for a split table the caller cannot tell groups apart; classificacaoGrupo keeps them
     * separate.
     */
    public ArrayList<Classificacao> classificacao(JSONObject objeto) throws IOException, JSONException, RuntimeException {

        if (objeto != null && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("standings", objeto.keys())) {

            JSONArray arrayStandings = objeto.getJSONArray("standings");

            // The cache key is the full JSON text of the standings array, so any change in the
            // response, even a single points value, misses the cache and triggers a fresh parse.
            ArrayList<Classificacao> listaClassificacao = CacheCentral.getInstance().getClassificacaoCache(arrayStandings.toString());

            // An empty cached list counts as a miss, so a standings array that produced no rows is
            // parsed again on every call.
            if (listaClassificacao == null || listaClassificacao.size() == 0) {

                listaClassificacao = new ArrayList<Classificacao>();
                for (int i = 0; i < arrayStandings.length(); i++) {

                    // Each standings element must have a rows array; unlike classificacaoGrupo
                    // there is no key check here, so a missing rows key throws JSONException and
                    // aborts the whole call.
                    JSONArray arrayRows = arrayStandings.getJSONObject(i).getJSONArray("rows");

                    for (int c = 0; c < arrayRows.length(); c++) {

                        Classificacao classificacao = new Classificacao();

                        // The team name and team id are required; a row without them throws
                        // JSONException.
                        classificacao.setNome(arrayRows.getJSONObject(c).getJSONObject("team").getString("name"));

                        // Promotion is optional. When present, both its text and id must exist, or
                        // the row fails with JSONException.
                        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("promotion", arrayRows.getJSONObject(c).keys())) {
                            classificacao.setPromocao(arrayRows.getJSONObject(c).getJSONObject("promotion").getString("text"));
                            classificacao.setIdPromocao(arrayRows.getJSONObject(c).getJSONObject("promotion").getString("id"));
                        }

                        // The team id is read as an int and stored as its decimal string, so a
                        // JSON id of 1234 becomes "1234".
                        classificacao.setN_TeamID(String.valueOf(arrayRows.getJSONObject(c).getJSONObject("team").getInt("id")));

                        // Each counter from here to scoresAgainst defaults to the string "0" when
                        // its key is missing, so later numeric conversion of these fields does not
                        // meet null.
                        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("losses", arrayRows.getJSONObject(c).keys())) {
                            classificacao.setDerrotas(arrayRows.getJSONObject(c).getString("losses"));
                        } else {
                            classificacao.setDerrotas("0");
                        }

                        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("wins", arrayRows.getJSONObject(c).keys())) {
                            classificacao.setVitorias(arrayRows.getJSONObject(c).getString("wins"));
                        } else {
                            classificacao.setVitorias("0");
                        }

                        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("draws", arrayRows.getJSONObject(c).keys())) {
                            classificacao.setEmpates(arrayRows.getJSONObject(c).getString("draws"));
                        } else {
                            classificacao.setEmpates("0");
                        }

                        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("matches", arrayRows.getJSONObject(c).keys())) {
                            classificacao.setJogos(arrayRows.getJSONObject(c).getString("matches"));
                        } else {
                            classificacao.setJogos("0");
                        }

                        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("scoresFor", arrayRows.getJSONObject(c).keys())) {
                            classificacao.setGolsPro(arrayRows.getJSONObject(c).getString("scoresFor"));
                        } else {
                            classificacao.setGolsPro("0");
                        }

                        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("scoresAgainst", arrayRows.getJSONObject(c).keys())) {
                            classificacao.setGolsContra(arrayRows.getJSONObject(c).getString("scoresAgainst"));
                        } else {
                            classificacao.setGolsContra("0");
                        }

                        // Position and points have no fallback and must be present in every row.
                        classificacao.setPosicao(arrayRows.getJSONObject(c).getString("position"));
                        classificacao.setPontosGanhos(arrayRows.getJSONObject(c).getString("points"));

                        // The three nested checks guard each level of
                        // tournament.uniqueTournament.id, so a standings element lacking any level
                        // leaves idCampeonato unset instead of throwing. The same id is copied
                        // onto every row of that element.
                        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("tournament", arrayStandings.getJSONObject(i).keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("uniqueTournament", arrayStandings.getJSONObject(i).getJSONObject("tournament").keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("id", arrayStandings.getJSONObject(i).getJSONObject("tournament").getJSONObject("uniqueTournament").keys())) {
                            classificacao.setIdCampeonato(arrayStandings.getJSONObject(i).getJSONObject("tournament").getJSONObject("uniqueTournament").getString("id"));
                        }
                        listaClassificacao.add(classificacao);
                    }
                    // Runs once per standings element, each time passing the same growing list, so
                    // the entry added after the last element is the one holding every row.
                    CacheCentral.getInstance().adicionaClassificacaoCache(new ClassificacaoCache(arrayStandings.toString(), listaClassificacao));
                }
            }
            // On a cache hit this returns the cached list object itself.
            return listaClassificacao;
        }
        return null;
    }

    /**
     * Returns the standings JSON for the campeonato whose id equals idCampeonato, taking the first
     * match in list order. It returns null when no campeonato has that id. The list comes from
     * CampeonatoBo with a null second argument and false third argument, and is copied before
     * iterating.
     */
    public JSONObject jsonClassificacao(String idCampeonato, DistribuicaoApp distribuicaoApp) throws Exception {

        ArrayList<Campeonato> listaCampeonatos = new ArrayList<>(CampeonatoBo.getInstance().getListaCampeonatos(distribuicaoApp, null, false));

        for (Campeonato c : listaCampeonatos) {
            if (c.getIdCampeonato().equals(idCampeonato)) {
                return FuncoesBo.getInstance().postClassificacao(c.getUrlClassificacao());
            }
        }
        return null;
    }

    /**
     * Returns the team-of-the-week JSON for the matching campeonato, or null when no id matches.
     * The year string is appended twice, separated by a colon, to the stored team-of-week URL; for
     * ano "X" the suffix is "X:X". The stored URL must therefore end where that suffix belongs.
     */
    public String jsonTimeDaSemana(String idCampeonato, String ano, DistribuicaoApp distribuicaoApp) throws Exception {

        ArrayList<Campeonato> listaCampeonatos = new ArrayList<>();
        listaCampeonatos.addAll(CampeonatoBo.getInstance().getListaCampeonatos(distribuicaoApp, null, false));

        for (Campeonato c : listaCampeonatos) {
            if (c.getIdCampeonato().equals(idCampeonato)) {
                return FuncoesBo.getInstance().getJSONFromAPI(c.getUrlTimeSemanaAtual()+ano+":"+ano);
            }
        }
        return null;
    }

    /**
     * Returns the top 20 players of the matching campeonato sorted by rating descending, or null
     * when the id is unknown. The minus sign in order=-rating asks for descending order, and %2C
     * is a URL-encoded comma separating the requested fields. The same six fields are requested so
     * that getMelhoresCampeonato finds every key it reads without a check.
     */
    public String jsonMelhoresNotas(String idCampeonato, DistribuicaoApp distribuicaoApp) throws Exception {

        ArrayList<Campeonato> listaCampeonatos = new ArrayList<>();
        listaCampeonatos.addAll(CampeonatoBo.getInstance().getListaCampeonatos(distribuicaoApp, null, false));

        for (Campeonato c : listaCampeonatos) {
            if (c.getIdCampeonato().equals(idCampeonato)) {
                return FuncoesBo.getInstance().getJSONFromAPI(c.getUrlMelhoresCampeonato() + "?fields=goals%2CsuccessfulDribbles%2Ctackles%2Cassists%2CaccuratePassesPercentage%2Crating&group=summary&accumulation=total&order=-rating&limit=20");
            }
        }
        return null;
    }

    /**
     * Same request as jsonMelhoresNotas except order=-goals, giving the 20 top scorers. The field
     * list must keep every key getMelhoresCampeonato reads unconditionally, or parsing the result
     * throws JSONException.
     */
    public String jsonMelhoresMarcadores(String idCampeonato, DistribuicaoApp distribuicaoApp) throws Exception {

        ArrayList<Campeonato> listaCampeonatos = new ArrayList<>();
        listaCampeonatos.addAll(CampeonatoBo.getInstance().getListaCampeonatos(distribuicaoApp, null, false));

        for (Campeonato c : listaCampeonatos) {
            if (c.getIdCampeonato().equals(idCampeonato)) {
                return FuncoesBo.getInstance().getJSONFromAPI(c.getUrlMelhoresCampeonato() + "?fields=goals%2CsuccessfulDribbles%2Ctackles%2Cassists%2CaccuratePassesPercentage%2Crating&group=summary&accumulation=total&order=-goals&limit=20");
            }
        }
        return null;
    }

    /**
     * Same request as jsonMelhoresNotas except order=-successfulDribbles, giving the 20 players
     * with the most successful dribbles.
     */
    public String jsonMelhoresDribladores(String idCampeonato, DistribuicaoApp distribuicaoApp) throws Exception {

        ArrayList<Campeonato> listaCampeonatos = new ArrayList<>();
        listaCampeonatos.addAll(CampeonatoBo.getInstance().getListaCampeonatos(distribuicaoApp, null, false));

        for (Campeonato c : listaCampeonatos) {
            if (c.getIdCampeonato().equals(idCampeonato)) {
                return FuncoesBo.getInstance().getJSONFromAPI(c.getUrlMelhoresCampeonato() + "?fields=goals%2CsuccessfulDribbles%2Ctackles%2Cassists%2CaccuratePassesPercentage%2Crating&group=summary&accumulation=total&order=-successfulDribbles&limit=20");
            }
        }

        return null;
    }

    /**
     * Maps each entry of the players array to a Mensagem. It returns an empty list when the key is
     * absent. objeto must be non-null, because unlike classificacao there is no null check before
     * objeto.keys().
     */
    public ArrayList<Mensagem> getTimeDaSemana(JSONObject objeto) throws JSONException {

        ArrayList<Mensagem> listaMensagem = new ArrayList<>();

        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("players", objeto.keys())) {

            JSONArray arrayDestaque = objeto.getJSONArray("players");

            for (int c = 0; c < arrayDestaque.length(); c++) {
                Mensagem mensagem = new Mensagem();
                mensagem.setNome(arrayDestaque.getJSONObject(c).getJSONObject("player").getString("name"));
                // Both timetr_id and nomeTime receive the team name; camisa and posicao_descricao
                // are set to empty strings rather than left unset.
                mensagem.setTimetr_id((arrayDestaque.getJSONObject(c).getJSONObject("team").getString("name")));
                mensagem.setCamisa("");
                mensagem.setPosicao(arrayDestaque.getJSONObject(c).getJSONObject("player").getString("position"));
                mensagem.setPosicao_descricao("");
                // rating sits on the entry itself, while name, position and id come from its
                // nested player object. Every one of these keys is required, and a missing one
                // throws JSONException.
                mensagem.setNotaJogador(arrayDestaque.getJSONObject(c).getString("rating"));
                mensagem.setId(arrayDestaque.getJSONObject(c).getJSONObject("player").getString("id"));
                mensagem.setNomeTime(arrayDestaque.getJSONObject(c).getJSONObject("team").getString("name"));

                listaMensagem.add(mensagem);
            }
        }
        return listaMensagem;
    }

    /**
     * Maps each entry of results to an Estatisticas in the order given, so a response sorted by
     * rating stays sorted here. Unlike the other parsers, the results key is not checked first, so
     * an object without it throws JSONException instead of yielding an empty list.
     */
    public ArrayList<Estatisticas> getMelhoresCampeonato(JSONObject objeto) throws JSONException {

        JSONArray arrayProcess = objeto.getJSONArray("results");

        ArrayList<Estatisticas> listaEstatisticas = new ArrayList<>();

        for (int c = 0; c < arrayProcess.length(); c++) {

            Estatisticas estatisticas = new Estatisticas();

            estatisticas.setNomeJogador(arrayProcess.getJSONObject(c).getJSONObject("player").getString("name"));
            estatisticas.setIdJogador(arrayProcess.getJSONObject(c).getJSONObject("player").getString("id"));
            // The club is identified by the team slug, not its display name as in the standings
            // parsers.
            estatisticas.setNomeClube(arrayProcess.getJSONObject(c).getJSONObject("team").getString("slug"));
            estatisticas.setGol(arrayProcess.getJSONObject(c).getString("goals"));
            estatisticas.setDribles(arrayProcess.getJSONObject(c).getString("successfulDribbles"));
            // The value stored here is read from the tackles key.
            estatisticas.setDesarmes(arrayProcess.getJSONObject(c).getString("tackles"));
            estatisticas.setAssistencia(arrayProcess.getJSONObject(c).getString("assists"));
            estatisticas.setPassesPreciso(arrayProcess.getJSONObject(c).getString("accuratePassesPercentage"));
            estatisticas.setNota(arrayProcess.getJSONObject(c).getString("rating"));

            // Appearances and minutes played are optional and left unset when absent, with no "0"
            // fallback as in the standings parsers.
            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("appearances", arrayProcess.getJSONObject(c).keys())) {
                estatisticas.setJogos(arrayProcess.getJSONObject(c).getString("appearances"));
            }
            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("minutesPlayed", arrayProcess.getJSONObject(c).keys())) {
                estatisticas.setMinutosJogados(arrayProcess.getJSONObject(c).getString("minutesPlayed"));
            }
            listaEstatisticas.add(estatisticas);
        }
        return listaEstatisticas;
    }

    /**
     * Like classificacao, but returns one list per standings element so that groups stay separate,
     * and it uses no cache. The outer list always has one entry per standings element, in order.
     * An element without rows still contributes an empty list, so index i of the result matches
     * index i of the standings array.
     */
    public ArrayList<ArrayList<Classificacao>> classificacaoGrupo(JSONObject objeto) throws JSONException, RuntimeException {

        ArrayList<Classificacao> listaClassificacao = new ArrayList<>();
        ArrayList<ArrayList<Classificacao>> listaClassificacaoGrupo = new ArrayList<>();

        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("standings", objeto.keys())) {

            JSONArray arrayStandings = objeto.getJSONArray("standings");

            for (int i = 0; i < arrayStandings.length(); i++) {

                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("rows", arrayStandings.getJSONObject(i).keys())) {

                    JSONArray arrayRows = arrayStandings.getJSONObject(i).getJSONArray("rows");

                    for (int c = 0; c < arrayRows.length(); c++) {

                        Classificacao classificacao = new Classificacao();

                        // The group label is read from the standings element, so every row in one
                        // group gets the same value. When the element has no name key, grupo stays
                        // unset.
                        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("name", arrayStandings.getJSONObject(i).keys())) {

                            String s = arrayStandings.getJSONObject(i).getString("name");

                            // keeps only the part after the last comma as the group name
                            if (s.contains(",")) {
                                // Worked example: "Stage, Group A" gives the substring ", Group
                                // A", removing commas gives " Group A", and trim gives "Group A".
                                classificacao.setGrupo(s.substring(s.lastIndexOf(",")).replaceAll(",", "").trim());
                            } else {
                                classificacao.setGrupo(s);
                            }
                        }

                        classificacao.setNome(arrayRows.getJSONObject(c).getJSONObject("team").getString("name"));

                        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("promotion", arrayRows.getJSONObject(c).keys())) {
                            classificacao.setPromocao(arrayRows.getJSONObject(c).getJSONObject("promotion").getString("text"));
                            classificacao.setIdPromocao(arrayRows.getJSONObject(c).getJSONObject("promotion").getString("id"));
                        }

                        classificacao.setN_TeamID(String.valueOf(arrayRows.getJSONObject(c).getJSONObject("team").getInt("id")));

                        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("losses", arrayRows.getJSONObject(c).keys())) {
                            classificacao.setDerrotas(arrayRows.getJSONObject(c).getString("losses"));
                        } else {
                            classificacao.setDerrotas("0");
                        }

                        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("wins", arrayRows.getJSONObject(c).keys())) {
                            classificacao.setVitorias(arrayRows.getJSONObject(c).getString("wins"));
                        } else {
                            classificacao.setVitorias("0");
                        }

                        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("draws", arrayRows.getJSONObject(c).keys())) {
                            classificacao.setEmpates(arrayRows.getJSONObject(c).getString("draws"));
                        } else {
                            classificacao.setEmpates("0");
                        }

                        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("matches", arrayRows.getJSONObject(c).keys())) {
                            classificacao.setJogos(arrayRows.getJSONObject(c).getString("matches"));
                        } else {
                            classificacao.setJogos("0");
                        }

                        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("scoresFor", arrayRows.getJSONObject(c).keys())) {
                            classificacao.setGolsPro(arrayRows.getJSONObject(c).getString("scoresFor"));
                        } else {
                            classificacao.setGolsPro("0");
                        }

                        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("scoresAgainst", arrayRows.getJSONObject(c).keys())) {
                            classificacao.setGolsContra(arrayRows.getJSONObject(c).getString("scoresAgainst"));
                        } else {
                            classificacao.setGolsContra("0");
                        }

                        classificacao.setPosicao(arrayRows.getJSONObject(c).getString("position"));
                        classificacao.setPontosGanhos(arrayRows.getJSONObject(c).getString("points"));

                        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("tournament", arrayStandings.getJSONObject(i).keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("uniqueTournament", arrayStandings.getJSONObject(i).getJSONObject("tournament").keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("id", arrayStandings.getJSONObject(i).getJSONObject("tournament").getJSONObject("uniqueTournament").keys())) {
                            classificacao.setIdCampeonato(arrayStandings.getJSONObject(i).getJSONObject("tournament").getJSONObject("uniqueTournament").getString("id"));
                        }
                        listaClassificacao.add(classificacao);
                    }
                }
                // A fresh list is started after each add so that the groups already added are not
                // changed by rows of the next group.
                listaClassificacaoGrupo.add(listaClassificacao);
                listaClassificacao = new ArrayList<>();
            }
        }
        return listaClassificacaoGrupo;
    }

    /**
     * Combines season statistics from objetoflow.info, competition metadata from objetoMeta.meta
     * and the tier from objetoTitulo.uniqueTournament into one Facts. It returns null unless all
     * three wrapper keys are present. Inner keys are each optional. The match total used as the
     * divisor is draws plus home wins plus away wins, summed from whichever of those three keys
     * exist.
     */
    public Facts getFacts(JSONObject objetoflow, JSONObject objetoMeta, JSONObject objetoTitulo) throws JSONException {

        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("info", objetoflow.keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("meta", objetoMeta.keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("uniqueTournament", objetoTitulo.keys())) {

            BigDecimal totalGeral = BigDecimal.ZERO, totalEmpate = BigDecimal.ZERO, totalCasa = BigDecimal.ZERO, totalCFora = BigDecimal.ZERO, total = BigDecimal.ZERO,
                    totalAmarelo = BigDecimal.ZERO, totalVermelhos = BigDecimal.ZERO, totalEmpateDv = BigDecimal.ZERO, totalCasaDv = BigDecimal.ZERO,
                    totalForaDv = BigDecimal.ZERO, cem = BigDecimal.ZERO;

            // A scale-2 hundred, used to turn the two-decimal ratios at the end into whole
            // percentages.
            cem = new BigDecimal("100.00");

            Facts facts = new Facts();

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("numberOfRounds", objetoflow.getJSONObject("info").keys())) {
                facts.setNumber_of_rounds(objetoflow.getJSONObject("info").getString("numberOfRounds"));
            }

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("draws", objetoflow.getJSONObject("info").keys())) {
                facts.setDraws(objetoflow.getJSONObject("info").getString("draws"));
                // The draws, home wins and away wins values are parsed with new BigDecimal, so a
                // non-numeric string throws NumberFormatException.
                BigDecimal empate = new BigDecimal(facts.getDraws());
                totalEmpate = totalEmpate.add(empate);
                // These three blocks must run before the card and goal blocks, because those
                // divide by totalGeral. Moving them later would divide by a partial or zero total.
                totalGeral = totalGeral.add(totalEmpate);
            }

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("homeTeamWins", objetoflow.getJSONObject("info").keys())) {
                facts.setHome_team_wins(objetoflow.getJSONObject("info").getString("homeTeamWins"));
                totalCasa = new BigDecimal(facts.getHome_team_wins());
                totalGeral = totalGeral.add(totalCasa);
            }

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("awayTeamWins", objetoflow.getJSONObject("info").keys())) {
                facts.setAway_team_wins(objetoflow.getJSONObject("info").getString("awayTeamWins"));
                totalCFora = new BigDecimal(facts.getAway_team_wins());
                totalGeral = totalGeral.add(totalCFora);
            }

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("yellowCards", objetoflow.getJSONObject("info").keys())) {
                facts.setYellow_cards(objetoflow.getJSONObject("info").getString("yellowCards"));

                totalAmarelo = new BigDecimal(facts.getYellow_cards());
                // The signum check avoids an ArithmeticException when no result counts were
                // present. Worked example: 300 yellow cards over 150 matches gives 2.00, and the
                // field becomes "300 (2.00%)". The figure is a per-match ratio rounded up, not
                // multiplied by 100.
                BigDecimal resultado = totalGeral.signum() > 0 ? totalAmarelo.divide(totalGeral, 2, RoundingMode.UP) : BigDecimal.ZERO;
                facts.setYellow_cards(totalAmarelo.toString() + " ("+resultado.toString()+"%)");
            }

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("redCards", objetoflow.getJSONObject("info").keys())) {
                facts.setRed_cards(objetoflow.getJSONObject("info").getString("redCards"));
                totalVermelhos = new BigDecimal(facts.getRed_cards());
                // Same calculation as for yellow cards: 45 red cards over 150 matches gives 0.30,
                // and the field becomes "45 (0.30%)".
                BigDecimal resultado = totalGeral.signum() > 0 ? totalVermelhos.divide(totalGeral, 2, RoundingMode.UP) : BigDecimal.ZERO;
                facts.setRed_cards(totalVermelhos.toString() + " (" + resultado.toString() + "%)");
            }

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("goals", objetoflow.getJSONObject("info").keys())) {
                facts.setGols(objetoflow.getJSONObject("info").getString("goals"));
                // Goals per match rounded up to two decimals; 250 goals over 100 matches gives
                // "2.50", and a zero total gives "0".
                facts.setAverage_goals(totalGeral.signum() > 0 ? new BigDecimal(facts.getGols()).divide(totalGeral, 2, RoundingMode.UP).toString() : BigDecimal.ZERO.toString());
            }

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("firstSeasonWinnerName", objetoMeta.getJSONObject("meta").keys())) {
                facts.setPrimeiroCampeao(objetoMeta.getJSONObject("meta").getString("firstSeasonWinnerName"));
            }

            // The nested teamName is checked as well, so a largestStadium without it leaves
            // timeMaiorEstadio unset instead of throwing.
            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("largestStadium", objetoMeta.getJSONObject("meta").keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("teamName", objetoMeta.getJSONObject("meta").getJSONObject("largestStadium").keys())) {
                facts.setTimeMaiorEstadio(objetoMeta.getJSONObject("meta").getJSONObject("largestStadium").getString("teamName"));
            }

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("teamsCount", objetoMeta.getJSONObject("meta").keys())) {
                facts.setQtdTime(objetoMeta.getJSONObject("meta").getString("teamsCount"));
            }

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("relegatingTeamsCount", objetoMeta.getJSONObject("meta").keys())) {
                facts.setQtdDeRebaixados(objetoMeta.getJSONObject("meta").getString("relegatingTeamsCount"));
            }

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("gamesCount", objetoMeta.getJSONObject("meta").keys())) {
                facts.setQtdJogos(objetoMeta.getJSONObject("meta").getString("gamesCount"));
            }

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("firstSeasonYear", objetoMeta.getJSONObject("meta").keys())) {
                facts.setAnoPrimeiraTemporada(objetoMeta.getJSONObject("meta").getString("firstSeasonYear"));
            }

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("tier", objetoTitulo.getJSONObject("uniqueTournament").keys())) {
                facts.setDivision_level(objetoTitulo.getJSONObject("uniqueTournament").getString("tier"));
            }

            // compareTo returning 1 means totalGeral is positive; otherwise the three percentages
            // stay at zero.
            if (totalGeral.compareTo(BigDecimal.ZERO) == 1) {
                // Each share is rounded up to two decimals and then scaled by 100. With 1 draw, 1
                // home win and 1 away win, each share is 0.34, so each percentage is 34 and the
                // three sum to 102. setScale(0) needs no rounding mode because a two-decimal value
                // times 100.00 is always a whole number.
                totalEmpateDv = totalEmpate.divide(totalGeral, 2, RoundingMode.UP).multiply(cem).setScale(0);
                totalCasaDv = totalCasa.divide(totalGeral, 2, RoundingMode.UP).multiply(cem).setScale(0);
                totalForaDv = totalCFora.divide(totalGeral, 2, RoundingMode.UP).multiply(cem).setScale(0);
            }

            // These three setters overwrite the raw counts stored earlier with "count (pct%)", for
            // example "45 (45%)". They run even when a key was missing, giving "0 (0%)".
            facts.setHome_team_wins(totalCasa.toString() + " ("+totalCasaDv.toString()+"%)");
            facts.setAway_team_wins(totalCFora.toString() + " (" + totalForaDv.toString() + "%)");
            facts.setDraws(totalEmpate.toString() + " (" + totalEmpateDv.toString() + "%)");

            return facts;
        }
        return null;
    }

    /**
     * Lists the clubs under info.newcomersLowerDivision, and returns an empty list when info or
     * that array is absent. Each entry needs name, an integer id and shortName, or the call throws
     * JSONException.
     */
    public ArrayList<Clube> getClubesDivisaoAnterior(JSONObject objetoflow) throws JSONException {

        ArrayList<Clube> listaClubes = new ArrayList<>();

        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("info", objetoflow.keys())) {

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("newcomersLowerDivision", objetoflow.getJSONObject("info").keys())) {

                JSONArray arrayClubes = objetoflow.getJSONObject("info").getJSONArray("newcomersLowerDivision");

                for (int c = 0; c < arrayClubes.length(); c++) {

                    Clube clube = new Clube();
                    clube.setNome(arrayClubes.getJSONObject(c).getString("name"));
                    clube.setId(arrayClubes.getJSONObject(c).getInt("id"));
                    clube.setC_Short(arrayClubes.getJSONObject(c).getString("shortName"));

                    listaClubes.add(clube);
                }
            }
        }
        return listaClubes;
    }

    /**
     * Same as getClubesDivisaoAnterior but reads info.newcomersUpperDivision.
     */
    public ArrayList<Clube> getClubesDivisaoSuperior(JSONObject objetoflow) throws JSONException {

        ArrayList<Clube> listaClubes = new ArrayList<>();

        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("info", objetoflow.keys())) {

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("newcomersUpperDivision", objetoflow.getJSONObject("info").keys())) {

                JSONArray arrayClubes = objetoflow.getJSONObject("info").getJSONArray("newcomersUpperDivision");

                for (int c = 0; c < arrayClubes.length(); c++) {
                    Clube clube = new Clube();
                    clube.setNome(arrayClubes.getJSONObject(c).getString("name"));
                    clube.setId(arrayClubes.getJSONObject(c).getInt("id"));
                    clube.setC_Short(arrayClubes.getJSONObject(c).getString("shortName"));

                    listaClubes.add(clube);
                }
            }
        }
        return listaClubes;
    }

    /**
     * Returns a Clube built from uniqueTournament.mostTitlesTeams. Each pass of the loop replaces
     * clube, so only the last entry of the array is returned; with a single entry that is simply
     * that club. When the keys are missing or the array is empty, a blank Clube is returned, never
     * null.
     */
    public Clube getMaiorCampeao(JSONObject objetoflow) throws JSONException {

        Clube clube = new Clube();

        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("uniqueTournament", objetoflow.keys())) {

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("mostTitlesTeams", objetoflow.getJSONObject("uniqueTournament").keys())) {

                JSONArray arrayClubes = objetoflow.getJSONObject("uniqueTournament").getJSONArray("mostTitlesTeams");

                for (int c = 0; c < arrayClubes.length(); c++) {
                    clube = new Clube();
                    clube.setNome(arrayClubes.getJSONObject(c).getString("name"));
                    clube.setId(arrayClubes.getJSONObject(c).getInt("id"));
                    clube.setC_Short(arrayClubes.getJSONObject(c).getString("shortName"));
                }
            }
        }
        return clube;
    }

    /**
     * Returns the club in uniqueTournament.titleHolder, or a blank Clube, never null, when either
     * key is missing. name, id and shortName must all be present once titleHolder exists.
     */
    public Clube getAtualCampeao(JSONObject objetoflow) throws JSONException {

        Clube clube = new Clube();

        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("uniqueTournament", objetoflow.keys())) {

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("titleHolder", objetoflow.getJSONObject("uniqueTournament").keys())) {

                JSONObject objetoCampeao = objetoflow.getJSONObject("uniqueTournament").getJSONObject("titleHolder");

                clube.setNome(objetoCampeao.getString("name"));
                clube.setId(objetoCampeao.getInt("id"));
                clube.setC_Short(objetoCampeao.getString("shortName"));
            }
        }
        return clube;
    }

    /**
     * Returns uniqueTournament.titleHolderTitles as a string, or "" when either key is missing.
     */
    public String getQtdTituloCampeao(JSONObject objetoflow) throws JSONException {

        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("uniqueTournament", objetoflow.keys())) {

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("titleHolderTitles", objetoflow.getJSONObject("uniqueTournament").keys())) {

                return objetoflow.getJSONObject("uniqueTournament").getString("titleHolderTitles");
            }
        }
        return "";
    }

    /**
     * Returns uniqueTournament.mostTitles as a string, or "" when either key is missing.
     */
    public String getQtdTituloMaiorCampeao(JSONObject objetoflow) throws JSONException {

        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("uniqueTournament", objetoflow.keys())) {

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("mostTitles", objetoflow.getJSONObject("uniqueTournament").keys())) {

                return objetoflow.getJSONObject("uniqueTournament").getString("mostTitles");
            }
        }
        return "";
    }

    /**
     * Returns the raw endDateTimestamp value as a string with no date conversion. Unlike the
     * title-count getters, a missing key yields null rather than "".
     */
    public String dataFimCampeonato(JSONObject objetoflow) throws JSONException {

        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("uniqueTournament", objetoflow.keys())) {

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("endDateTimestamp", objetoflow.getJSONObject("uniqueTournament").keys())) {

                return objetoflow.getJSONObject("uniqueTournament").getString("endDateTimestamp");

            }
        }
        return null;
    }

    /**
     * Returns the raw startDateTimestamp value as a string, or null when either key is missing,
     * matching dataFimCampeonato.
     */
    public String dataInicioCampeonato(JSONObject objetoflow) throws JSONException {

        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("uniqueTournament", objetoflow.keys())) {

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("startDateTimestamp", objetoflow.getJSONObject("uniqueTournament").keys())) {

                return objetoflow.getJSONObject("uniqueTournament").getString("startDateTimestamp");

            }
        }
        return null;
    }
}
