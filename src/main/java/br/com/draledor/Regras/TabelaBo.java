/*
 * Turns JSON responses from the match-data API into Round, Tabela and Atleta model objects, builds
 * the request for a round's matches, and filters match lists by status or result. A typical flow
 * starts with rodadasCampeonato, which builds the ordered round list. rodadaAtual then picks the
 * current round and copies its index from that list, and the OfWeek methods attach ids from a
 * week-based response to rounds whose name is empty. getJsonJogosRodada fetches the matches as
 * text, and jogosPorRodada, jogosEquipe or getPerformanceClube turn the event arrays into Tabela
 * lists through FuncoesBo.montaTabela. The singleton keeps no state of its own, so callers own
 * every list and Round it reads or changes.
 */
package br.com.draledor.Regras;

import android.content.Context;

import br.com.draledor.Model.Atleta;
import br.com.draledor.Model.Classificacao;
import br.com.draledor.Model.Round;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.Model.Tabela;
import br.com.draledor.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabelaBo {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this same object.
     */
    private static TabelaBo ourInstance = new TabelaBo();

    public static TabelaBo getInstance() {
        return ourInstance;
    }

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private TabelaBo() {
    }

    /**
     * Returns null when the response has no "currentRound" key. "name" and "prefix" are optional,
     * but "round" is read unconditionally, so a currentRound without it makes getString throw
     * JSONException to the caller. The index is copied from the entry in rounds whose round value
     * matches. The loop has no break, so with duplicates the last match wins. With no match, or
     * with a null list, the index keeps whatever default Round gives it.
     */
    public Round rodadaAtual(JSONObject object, ArrayList<Round> rounds) throws JSONException {
        Round round = new Round();
        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("currentRound", object.keys())) {

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("name", object.getJSONObject("currentRound").keys())) {
                round.setName(object.getJSONObject("currentRound").getString("name"));
            }

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("prefix", object.getJSONObject("currentRound").keys())) {
                round.setPrefix(object.getJSONObject("currentRound").getString("prefix"));
            }

            round.setRound(object.getJSONObject("currentRound").getString("round"));

            // rounds is usually the list from rodadasCampeonato, whose indices are 1-based
            // positions, so a current round value equal to the third entry's round gets index "3".
            if(rounds!=null){
                for(Round r : rounds){
                    if(r.getRound().equals(round.getRound()))
                    round.setIndice(r.getIndice());
                }
            }
            return round;
        }
        return null;
    }

    /**
     * Fills in the id of the given Round from a week-based "rounds" array, and only when the
     * round's name is empty, which getJsonJogosRodada treats as a plain numbered round. The entry
     * is matched by comparing its "roundName" with round.getRound(). Entries that lack "roundName"
     * or "id" are skipped. The loop does not stop at the first hit, so the last matching entry's
     * id is kept. The same object is returned, changed in place, even when nothing matched.
     */
    public Round rodadaAtualOfWeek(JSONObject object, Round round) throws JSONException {
        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("rounds", object.keys())) {
            JSONArray jsonArray = object.getJSONArray("rounds");
            for (int x = 0; x < jsonArray.length(); x++) {
                if (round.getName().equals("")) {
                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("roundName", jsonArray.getJSONObject(x).keys())) {
                        if (round.getRound().equals(jsonArray.getJSONObject(x).getString("roundName"))) {
                            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("id", jsonArray.getJSONObject(x).keys())) {
                                round.setId(jsonArray.getJSONObject(x).getLong("id"));
                            }
                        }
                    }
                }
            }
        }
        return round;
    }

    /**
     * Reads the current week's index, start date and end date from events.weekMatches.data. Every
     * failure, including a missing "events" object or a missing field inside "data", is caught as
     * Exception, printed, and turned into a null return. A response without "weekMatches" also
     * gives null, so callers cannot tell these cases apart.
     */
    public Round semanaAtual(JSONObject object) {
        Round nodeRound = new Round();
        try {
            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("weekMatches", object.getJSONObject("events").keys())) {
                nodeRound.setIndice(object.getJSONObject("events").getJSONObject("weekMatches").getJSONObject("data").getString("index"));
                nodeRound.setDataInicioSemana(object.getJSONObject("events").getJSONObject("weekMatches").getJSONObject("data").getString("weekStartDate"));
                nodeRound.setDataFimSemana(object.getJSONObject("events").getJSONObject("weekMatches").getJSONObject("data").getString("weekEndDate"));
                return nodeRound;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds one Round per entry of events.weeks, with the week index and the start and end dates
     * kept as strings. It returns null, not an empty list, when "weeks" is absent. It also returns
     * null when any entry lacks one of the three fields, because the JSONException is caught after
     * the loop and the partly built list is dropped.
     */
    public ArrayList<Round> semanasCampeonato(JSONObject object) {
        ArrayList<Round> rounds = new ArrayList<>();
        try {
            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("weeks", object.getJSONObject("events").keys())) {
                JSONArray jsonArray = object.getJSONObject("events").getJSONArray("weeks");
                for (int x = 0; x < jsonArray.length(); x++) {
                    Round nodeRound = new Round();
                    nodeRound.setIndice(jsonArray.getJSONObject(x).getString("weekIndex"));
                    nodeRound.setDataInicioSemana(jsonArray.getJSONObject(x).getString("weekStartDate"));
                    nodeRound.setDataFimSemana(jsonArray.getJSONObject(x).getString("weekEndDate"));
                    rounds.add(nodeRound);
                }
                return rounds;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Builds the season's round list in response order, with indices taken from position rather
     * than from the JSON. The first entry gets "1", the second "2", and so on. rodadaAtual relies
     * on this when it copies an index by matching round values. Returns null when "rounds" is
     * absent. An entry without "round" throws JSONException to the caller.
     */
    public ArrayList<Round> rodadasCampeonato(JSONObject object) throws JSONException {
        ArrayList<Round> rounds = new ArrayList<>();
        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("rounds", object.keys())) {
            JSONArray jsonArray = object.getJSONArray("rounds");
            for (int x = 0; x < jsonArray.length(); x++) {
                Round nodeRound = new Round();
                nodeRound.setIndice(String.valueOf(x+1));
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("name", jsonArray.getJSONObject(x).keys())) {
                    nodeRound.setName(jsonArray.getJSONObject(x).getString("name"));
                }
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("prefix", jsonArray.getJSONObject(x).keys())) {
                    nodeRound.setPrefix(jsonArray.getJSONObject(x).getString("prefix"));
                }

                nodeRound.setRound(jsonArray.getJSONObject(x).getString("round"));


                rounds.add(nodeRound);
            }

            return rounds;
        }

        return null;
    }

    /**
     * List version of rodadaAtualOfWeek. For each Round with an empty name, it scans the whole
     * array and sets the id of the last entry whose "roundName" equals that round's value. The
     * passed list is changed in place and returned unchanged in identity on both paths, so callers
     * can ignore the return value.
     */
    public ArrayList<Round> rodadasCampeonatoOfWeek(JSONObject object, ArrayList<Round> rounds) throws JSONException {


        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("rounds", object.keys())) {

            JSONArray jsonArray = object.getJSONArray("rounds");
            for (Round r : rounds) {
                for (int x = 0; x < jsonArray.length(); x++) {

                    if (r.getName().equals("")) {
                        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("roundName", jsonArray.getJSONObject(x).keys())) {
                            if (r.getRound().equals(jsonArray.getJSONObject(x).getString("roundName"))) {
                                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("id", jsonArray.getJSONObject(x).keys())) {
                                    r.setId(jsonArray.getJSONObject(x).getLong("id"));
                                }
                            }
                        }
                    }
                }
            }

            return rounds;
        }

        return rounds;
    }

    /**
     * Picks the request URL for a round's matches and returns the raw response text from
     * FuncoesBo.getJSONFromAPI. A non-null round is matched by name. An empty name means a
     * numbered round, so the round value is appended to the TABELA address. Knockout names map to
     * their own ServidoresEnderecos builders, and some choose between two builders by prefix or by
     * round value. With no round, the filters choose the next or last N events, and otherwise the
     * request falls back to next/0.
     */
    public String getJsonJogosRodada(Round round, String idCampeonato, String idTemporada, HashMap<String, Object> filtros) {

        if (round != null) {
            if (round.getName().equals("")) {
                // Plain rounds reuse one base address plus the round value. For example, round "5"
                // is fetched from the TABELA address with "5" appended.
                return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().TABELA(idCampeonato, idTemporada) + round.getRound());
            } else if (round.getName().equals("1/8")) {
                return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().OITAVAS(idCampeonato, idTemporada));
            } else if (round.getName().equals("Quarterfinals")) {
                // The prefix is null-checked first because rounds built without a "prefix" key may
                // not have one set. Only the exact value "Preliminary" selects the alternate
                // endpoint.
                if (round.getPrefix() != null && round.getPrefix().equals("Preliminary")) {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().QUARTAS_2(idCampeonato, idTemporada));
                } else {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().QUARTAS(idCampeonato, idTemporada));
                }
            } else if (round.getName().equals("Quarterfinal")) {
                // For this name the choice depends on the round value and not on the prefix. Only
                // the exact string "27" takes the first branch, and any other value goes to
                // QUARTAS_3.
                if (round.getRound().equals("27")) {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().QUARTAS_4(idCampeonato, idTemporada));
                } else {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().QUARTAS_3(idCampeonato, idTemporada));
                }
            } else if (round.getName().equals("Semifinals")) {
                if (round.getPrefix() != null && round.getPrefix().equals("Preliminary")) {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().SEMI_2(idCampeonato, idTemporada));
                } else {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().SEMI(idCampeonato, idTemporada));
                }
            } else if (round.getName().equals("Semifinal")) {
                if (round.getRound().equals("28")) {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().SEMI_4(idCampeonato, idTemporada));
                } else {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().SEMI_3(idCampeonato, idTemporada));
                }
            } else if (round.getName().equals("Final")) {
                if (round.getPrefix() != null && round.getPrefix().equals("Preliminary")) {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().FINAL_2(idCampeonato, idTemporada));
                } else {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().FINAL(idCampeonato, idTemporada));
                }
            } else if (round.getName().equals("Round 2")) {
                // Same pattern as the other numbered-name branches: one exact round value selects
                // one builder and every other value falls to the second builder.
                if (round.getRound() != null && round.getRound().equals("8")) {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().ROUND_2(idCampeonato, idTemporada));
                } else {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().ROUND_2_2(idCampeonato, idTemporada));
                }
            } else if (round.getName().equals("Round 1")) {
                if (round.getRound() != null && round.getRound().equals("7")) {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().ROUND_1_2(idCampeonato, idTemporada));
                } else {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().ROUND_1(idCampeonato, idTemporada));
                }
            } else if (round.getName().equals("Qualification round 1")) {
                if (round.getRound() != null && round.getRound().equals("1")) {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().ROUND_14_2(idCampeonato, idTemporada));
                } else {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().ROUND_14(idCampeonato, idTemporada));
                }
            } else if (round.getName().equals("Qualification round 2")) {
                if (round.getRound() != null && round.getRound().equals("2")) {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().ROUND_15_2(idCampeonato, idTemporada));
                } else {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().ROUND_15(idCampeonato, idTemporada));
                }
            } else if (round.getName().equals("Qualification round 3")) {
                if (round.getRound() != null && round.getRound().equals("3")) {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().ROUND_16_3(idCampeonato, idTemporada));
                } else {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().ROUND_16(idCampeonato, idTemporada));
                }
            } else if (round.getName().equals("Qualification round 4")) {
                return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().ROUND_17(idCampeonato, idTemporada));
            } else if (round.getName().equals("Round 3")) {
                return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().ROUND_3(idCampeonato, idTemporada));
            } else if (round.getName().equals("1/16")) {
                return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().DEZESSEIS(idCampeonato, idTemporada));
            } else if (round.getName().equals("1/32")) {
                return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().TRINTADOIS(idCampeonato, idTemporada));
            } else if (round.getName().equals("Round of 32")) {
                return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().TRINTADOIS_2(idCampeonato, idTemporada));
            } else if (round.getName().equals("Match for 3rd place")) {
                return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().ROUND_50(idCampeonato, idTemporada));
            } else if (round.getName().equals("Round 4")) {
                return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().ROUND_4(idCampeonato, idTemporada));
            } else if (round.getName().equals("R128")) {
                return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().ROUND_57(idCampeonato, idTemporada));
            } else if (round.getName().equals("Preliminary Final")) {
                return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().PRILIMINARY_1(idCampeonato, idTemporada));
            } else if (round.getName().equals("Preliminary Semifinals")) {
                return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().PRILIMINARY_2(idCampeonato, idTemporada));
            } else if (round.getName().equals("Round of 16")) {
                if (round.getRound() != null && round.getRound().equals("5")) {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().ROUND_16_4(idCampeonato, idTemporada));
                } else {
                    return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().ROUND_16_2(idCampeonato, idTemporada));
                }
            } else if (round.getName().equals("Playoff round")) {
                return FuncoesBo.getJSONFromAPI(new ServidoresEnderecos().ROUND_636(idCampeonato, idTemporada));
            } else {
                return null;
            }
        } else if (filtros != null) {
            // The filter map must hold a String under "TIPO_RADADA" and a BigDecimal under "QTD".
            // Values of other types fail the casts with ClassCastException.
            switch ((String) filtros.get("TIPO_RADADA")) {
                case "PROXIMO":
                    // abs() makes the count non-negative whatever its sign, so a QTD of -3 still
                    // requests next/3. The direction comes only from TIPO_RADADA.
                    return FuncoesBo.getJSONFromAPI("https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/next/" + ((BigDecimal) filtros.get("QTD")).abs());
                case "ANTERIOR":
                    return FuncoesBo.getJSONFromAPI("https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/last/" + ((BigDecimal) filtros.get("QTD")).abs());
            }
        }

        // Reached when both round and filtros are null, or when TIPO_RADADA is neither "PROXIMO"
        // nor "ANTERIOR". It requests the next page starting at 0.
        return FuncoesBo.getJSONFromAPI("https://api.sofascore.com/api/v1/unique-tournament/" + idCampeonato + "/season/" + idTemporada + "/events/next/0");
    }

    /**
     * Accepts either a top-level "events" array or, failing that, roundMatches.tournaments. The
     * second path throws JSONException if "roundMatches" is absent. Each element becomes a Tabela
     * through montaTabela, with the standings list passed along, and gets a group label taken from
     * its tournament name. The result is sorted by Tabela's own natural ordering. The ao_vivo and
     * c parameters are not read here.
     */
    public ArrayList<Tabela> jogosPorRodada(JSONObject object, ArrayList<Classificacao> classificacaoList, Boolean ao_vivo, Context c) throws Exception {
        ArrayList<Tabela> tabelas = new ArrayList<>();
        JSONArray jsonArray = new JSONArray();
        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("events", object.keys())) {
            jsonArray = object.getJSONArray("events");
        } else {
            jsonArray = (JSONArray) object.getJSONObject("roundMatches").getJSONArray("tournaments");
        }

        // Declared outside the loop, so an element whose tournament has no "name" keeps the group
        // of the previous element. Only elements before the first named one are left without a
        // group.
        String grupo = null;
        for (int x = 0; x < jsonArray.length(); x++) {
            //Pegar o nome do grupo a partir do nome do torneio
            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("name", jsonArray.getJSONObject(x).getJSONObject("tournament").keys())) {
                grupo = jsonArray.getJSONObject(x).getJSONObject("tournament").getString("name");
                // Keeps only the text after the last comma. For example, "Liga, Group A" gives ",
                // Group A", then "Group A" after the commas are removed and the result is trimmed.
                // A name without a comma is used whole.
                if (grupo.contains(",")) {
                    grupo = grupo.substring(grupo.lastIndexOf(",")).replaceAll(",", "").trim();
                }
            }
            Tabela t = FuncoesBo.getInstance().montaTabela(jsonArray.getJSONObject(x), classificacaoList);
            if (grupo != null) {
                t.setGrupo(grupo);
            }

            tabelas.add(t);
        }

        Collections.sort(tabelas);
        return tabelas;
    }

    /**
     * Merges a team's past and upcoming events, both raw JSON strings that may be null, into one
     * list. It keeps only events whose tournament.uniqueTournament.id equals idCampeonato and
     * whose start lies between the season start and dataAtual, both ends included. Past events are
     * added before upcoming ones, and the whole list is reversed at the end. Events that lack the
     * tournament keys are skipped silently. An event without "startTimestamp" throws to the
     * caller.
     */
    public ArrayList<Object> jogosEquipe(String jsonAnteriores, String jsonProximos, String idCampeonato, String dataInicioTemporada, String dataAtual, Context c) throws Exception {

        ArrayList<Object> tabelas = new ArrayList<>();


        if (jsonAnteriores != null) {
            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("events", (new JSONObject(jsonAnteriores)).keys())) {
                JSONArray jsonArray = (new JSONObject(jsonAnteriores)).getJSONArray("events");
                //Loop para montar a tabela de campeonato
                for (int x = 0; x < jsonArray.length(); x++) {
                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("tournament", jsonArray.getJSONObject(x).keys())) {
                        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("uniqueTournament", jsonArray.getJSONObject(x).getJSONObject("tournament").keys())) {
                            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("id", jsonArray.getJSONObject(x).getJSONObject("tournament").getJSONObject("uniqueTournament").keys())) {
                                if (jsonArray.getJSONObject(x).getJSONObject("tournament").getJSONObject("uniqueTournament").getString("id").equals(idCampeonato)) {

                                    // The timestamps arrive as second counts in string form.
                                    // Appending "000" multiplies them by 1000 to get the
                                    // milliseconds that Date expects, so "1600000000" becomes
                                    // 1600000000000. A non-numeric or null string makes
                                    // Long.parseLong throw NumberFormatException.
                                    Date dataTemp = new Date(Long.parseLong(dataInicioTemporada + "000"));
                                    Date dataAct = new Date(Long.parseLong(dataAtual + "000"));
                                    Date dataJogo = new Date(Long.parseLong(jsonArray.getJSONObject(x).getString("startTimestamp") + "000"));

                                    // compareTo returns zero for equal instants, so an event
                                    // starting exactly at the season start or exactly at dataAtual
                                    // is still kept.
                                    if (dataTemp.compareTo(dataJogo) <= 0 && dataAct.compareTo(dataJogo) >= 0) {

                                        tabelas.add(FuncoesBo.getInstance().montaTabela(jsonArray.getJSONObject(x), null));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


        if (jsonProximos != null) {
            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("events", (new JSONObject(jsonProximos)).keys())) {
                JSONArray jsonArray = (new JSONObject(jsonProximos)).getJSONArray("events");
                //Loop para montar a tabela de campeonato
                for (int x = 0; x < jsonArray.length(); x++) {
                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("tournament", jsonArray.getJSONObject(x).keys())) {
                        // Unlike the past-events loop, these two key checks are joined with &&.
                        // The short-circuit means "id" is only looked up after "uniqueTournament"
                        // is confirmed, which gives the same guard in a single condition.
                        if ((FuncoesBo.getInstance().verificaSeTemChaveJsonObject("uniqueTournament", jsonArray.getJSONObject(x).getJSONObject("tournament").keys())) &&
                                (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("id", jsonArray.getJSONObject(x).getJSONObject("tournament").getJSONObject("uniqueTournament").keys()))) {

                            if (jsonArray.getJSONObject(x).getJSONObject("tournament").getJSONObject("uniqueTournament").getString("id").equals(idCampeonato)) {

                                Date dataTemp = new Date(Long.parseLong(dataInicioTemporada + "000"));
                                Date dataAct = new Date(Long.parseLong(dataAtual + "000"));
                                Date dataJogo = new Date(Long.parseLong(jsonArray.getJSONObject(x).getString("startTimestamp") + "000"));

                                // Uses the same inclusive window as the past events, so an
                                // upcoming event is kept only if its start is not after dataAtual.
                                if (dataTemp.compareTo(dataJogo) <= 0 && dataAct.compareTo(dataJogo) >= 0) {

                                    tabelas.add(FuncoesBo.getInstance().montaTabela(jsonArray.getJSONObject(x), null));
                                }

                            }
                        }
                    }
                }
            }
        }


        // Reversal happens after both loops, so the upcoming events, added last, end up at the
        // front of the list.
        Collections.reverse(tabelas);

        return tabelas;
    }

    /**
     * Turns every element of "events" into a Tabela with no standings, then reverses the order. A
     * response without "events" gives an empty list, not null. The Context parameter is not used.
     */
    public ArrayList<Object> getPerformanceClube(JSONObject object, Context c) throws JSONException {
        ArrayList<Object> tabelas = new ArrayList<Object>();

        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("events", object.keys())) {
            JSONArray jsonArray = object.getJSONArray("events");
            for (int x = 0; x < jsonArray.length(); x++) {
                tabelas.add(FuncoesBo.getInstance().montaTabela(jsonArray.getJSONObject(x), null));

            }

            Collections.reverse(tabelas);
        }

        return tabelas;
    }

    /**
     * Maps each players[].player object to an Atleta. Descriptive fields are copied only when
     * present. "id" and team.id/team.name are read unconditionally, so a player without them makes
     * the whole call throw JSONException. The list is reversed before being returned, and it is
     * empty when "players" is absent.
     */
    public ArrayList<Object> getAtletasClube(JSONObject object) throws JSONException {
        ArrayList<Object> atletas = new ArrayList<Object>();

        if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("players", object.keys())) {
            JSONArray jsonArray = object.getJSONArray("players");
            for (int x = 0; x < jsonArray.length(); x++) {
                Atleta a = new Atleta();
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("shortName", jsonArray.getJSONObject(x).getJSONObject("player").keys())) {
                    a.setApelido(jsonArray.getJSONObject(x).getJSONObject("player").getString("shortName"));
                }
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("name", jsonArray.getJSONObject(x).getJSONObject("player").keys())) {
                    a.setNome(jsonArray.getJSONObject(x).getJSONObject("player").getString("name"));
                }
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("position", jsonArray.getJSONObject(x).getJSONObject("player").keys())) {
                    a.setPosicao(jsonArray.getJSONObject(x).getJSONObject("player").getString("position"));
                }
                a.setAtleta_id(jsonArray.getJSONObject(x).getJSONObject("player").getString("id"));
                a.setClube_id(jsonArray.getJSONObject(x).getJSONObject("player").getJSONObject("team").getString("id"));
                a.setClube(jsonArray.getJSONObject(x).getJSONObject("player").getJSONObject("team").getString("name"));
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("preferredFoot", jsonArray.getJSONObject(x).getJSONObject("player").keys())) {
                    a.setPePreferido(jsonArray.getJSONObject(x).getJSONObject("player").getString("preferredFoot"));
                }
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("height", jsonArray.getJSONObject(x).getJSONObject("player").keys())) {
                    a.setAltura(jsonArray.getJSONObject(x).getJSONObject("player").getString("height"));
                }
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("jerseyNumber", jsonArray.getJSONObject(x).getJSONObject("player").keys())) {
                    a.setNumeroCamisa(jsonArray.getJSONObject(x).getJSONObject("player").getString("jerseyNumber"));
                }
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("dateOfBirthTimestamp", jsonArray.getJSONObject(x).getJSONObject("player").keys())) {
                    // The birth timestamp is kept as the raw string and converted by
                    // FuncoesBo.stringLongToDate, not by the seconds-to-milliseconds approach used
                    // in jogosEquipe.
                    a.setDataNascimento(FuncoesBo.stringLongToDate(jsonArray.getJSONObject(x).getJSONObject("player").getString("dateOfBirthTimestamp")));
                }
                if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("proposedMarketValue", jsonArray.getJSONObject(x).getJSONObject("player").keys())) {
                    a.setValorMercado(jsonArray.getJSONObject(x).getJSONObject("player").getString("proposedMarketValue"));
                }
                atletas.add(a);
            }

            Collections.reverse(atletas);
        }

        return atletas;
    }

    /**
     * Keeps only the elements whose status text equals the localized "finalizada" string. Both
     * sides are resolved through the same Context, so the comparison depends on Tabela.getStatus
     * returning that same resource text. Every element must be a Tabela or the cast throws
     * ClassCastException.
     */
    public ArrayList<Object> jogosEncerrados(ArrayList<Object> listJogos, Context c) {
        ArrayList<Object> listJogosEncerrados = new ArrayList<Object>();
        Tabela t = new Tabela();
        for (Object o : listJogos) {
            t = (Tabela) o;
            if (t.getStatus(c).equals(c.getString(R.string.finalizada))) {
                listJogosEncerrados.add(o);
            }
        }
        return listJogosEncerrados;
    }

    /**
     * Same filter as jogosEncerrados, but matching the localized "nao_foi_iniciada" status, so it
     * keeps matches that have not started.
     */
    public ArrayList<Object> jogosCriados(ArrayList<Object> listJogos, Context c) {
        ArrayList<Object> listJogosCriados = new ArrayList<Object>();
        Tabela t = new Tabela();
        for (Object o : listJogos) {
            t = (Tabela) o;
            if (t.getStatus(c).equals(c.getString(R.string.nao_foi_iniciada))) {
                listJogosCriados.add(o);
            }
        }
        return listJogosCriados;
    }

    /**
     * Keeps the finished matches the club won, whether it played away or at home. The status check
     * comes before the score parsing in each condition, so && short-circuiting means unfinished
     * matches never have their scores parsed. For club 10 playing away and winning 2-1, the
     * visitor score 2 is greater than the home score 1, so the match is kept.
     */
    public ArrayList<Object> jogosVitorias(ArrayList<Object> listJogos, int idClube, Context c) {
        ArrayList<Object> listJogosCriados = new ArrayList<Object>();
        Tabela t = new Tabela();
        for (Object o : listJogos) {
            t = (Tabela) o;
            // The scores are strings and are compared as integers through Integer.parseInt. A
            // finished match with a non-numeric score throws NumberFormatException.
            if (t.getIdVisitante() == idClube && t.getStatus(c).equals(c.getString(R.string.finalizada)) && Integer.parseInt(t.getPlacarVisitante()) > Integer.parseInt(t.getPlacarMandante())) {
                listJogosCriados.add(o);
            }

            if (t.getIdMandante() == idClube && t.getStatus(c).equals(c.getString(R.string.finalizada)) && Integer.parseInt(t.getPlacarMandante()) > Integer.parseInt(t.getPlacarVisitante())) {
                listJogosCriados.add(o);
            }
        }
        return listJogosCriados;
    }

    /**
     * Mirror of jogosVitorias with the comparison reversed. For example, club 10 at home losing
     * 0-2 is kept because 0 is less than 2.
     */
    public ArrayList<Object> jogosDerrotas(ArrayList<Object> listJogos, int idClube, Context c) {
        ArrayList<Object> listJogosCriados = new ArrayList<Object>();
        Tabela t = new Tabela();
        for (Object o : listJogos) {
            t = (Tabela) o;
            if (t.getIdVisitante() == idClube && t.getStatus(c).equals(c.getString(R.string.finalizada)) && Integer.parseInt(t.getPlacarVisitante()) < Integer.parseInt(t.getPlacarMandante())) {
                listJogosCriados.add(o);
            }

            if (t.getIdMandante() == idClube && t.getStatus(c).equals(c.getString(R.string.finalizada)) && Integer.parseInt(t.getPlacarMandante()) < Integer.parseInt(t.getPlacarVisitante())) {
                listJogosCriados.add(o);
            }
        }
        return listJogosCriados;
    }

    /**
     * Keeps the finished matches the club drew, with equal parsed scores from either side. For
     * example, 1-1 with the club at home or away is kept.
     */
    public ArrayList<Object> jogosEmpates(ArrayList<Object> listJogos, int idClube, Context c) {
        ArrayList<Object> listJogosCriados = new ArrayList<Object>();
        Tabela t = new Tabela();
        for (Object o : listJogos) {
            t = (Tabela) o;
            if (t.getIdVisitante() == idClube && t.getStatus(c).equals(c.getString(R.string.finalizada)) && Integer.parseInt(t.getPlacarVisitante()) == Integer.parseInt(t.getPlacarMandante())) {
                listJogosCriados.add(o);
            }

            if (t.getIdMandante() == idClube && t.getStatus(c).equals(c.getString(R.string.finalizada)) && Integer.parseInt(t.getPlacarMandante()) == Integer.parseInt(t.getPlacarVisitante())) {
                listJogosCriados.add(o);
            }
        }
        return listJogosCriados;
    }


}
