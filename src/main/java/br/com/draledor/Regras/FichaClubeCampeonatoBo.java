/*
 * Fetches a team's recent-match and tournament JSON from a remote sports service through
 * FuncoesBo, and turns the match JSON into Tabela rows. The two fetch methods only build a URL
 * from the given id and return the raw response string. getUltimosJogos is then handed that string
 * and parses it, so the caller fetches first and parses second. A single eagerly created instance
 * is shared through getInstance.
 */
package br.com.draledor.Regras;

import br.com.draledor.Model.Tabela;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FichaClubeCampeonatoBo {
    private static final FichaClubeCampeonatoBo ourInstance = new FichaClubeCampeonatoBo();

    public static FichaClubeCampeonatoBo getInstance() {
        return ourInstance;
    }

    private FichaClubeCampeonatoBo() {
    }

    public String  getJsonUltimosJogos(String params){
        String urljson = "https://www.sofascore.com/team/" + params + "/performance/json";
        return FuncoesBo.getInstance().getJSONFromAPI(urljson);
    }

    public String getJsonCampeonatosClube(String id_time){
        String urljson = "https://www.sofascore.com/team/" + id_time + "/tournaments/json";
        return FuncoesBo.getInstance().getJSONFromAPI(urljson);
    }

    /**
     * Walks the performance array in order and looks up each entry's eventId in the events object,
     * so every eventId must exist there. A missing key, or any field read below with a get call,
     * throws JSONException and no partial list is returned.
     */
    public ArrayList<Tabela> getUltimosJogos(String result) throws JSONException {
        ArrayList<Tabela> arrayList = new ArrayList<Tabela>();
        Tabela tabela = new Tabela();

        JSONObject obj = new JSONObject(result);
        JSONArray teste = obj.getJSONArray("performance");
        for (int i = 0; i < teste.length(); i++) {

            JSONObject dados_jogo = obj.getJSONObject("events").getJSONObject(teste.getJSONObject(i).getString("eventId"));

            tabela = new Tabela();
            tabela.setId(dados_jogo.getInt("id"));
            // timestamp em segundos convertido para milissegundos
            String date = dados_jogo.getString("startTimestamp")+"000";
            // For example, a startTimestamp of 1500000000 becomes the string 1500000000000, which
            // is parsed as milliseconds since the epoch.
            Date d = new Date(Long.parseLong(date));
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            // The zone id comes from the device default, so the formatted date shows local device
            // time.
            sdf.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
            String dateFormatted = sdf.format(d);
            tabela.setData(dateFormatted);
            tabela.setTempoJogo(dados_jogo.getString("statusDescription"));
            tabela.setVisitante( dados_jogo.getJSONObject("awayTeam").getString("name"));
            tabela.setIdVisitante( dados_jogo.getJSONObject("awayTeam").getInt("id"));
            tabela.setMandante(dados_jogo.getJSONObject("homeTeam").getString("name"));
            tabela.setIdMandante(dados_jogo.getJSONObject("homeTeam").getInt("id"));
            // The team ids are stored twice: as ints above and again here as decimal strings.
            tabela.setN_HomeTeamID(String.valueOf(dados_jogo.getJSONObject("homeTeam").getInt("id")));
            tabela.setN_AwayTeamID(String.valueOf(dados_jogo.getJSONObject("awayTeam").getInt("id")));
            tabela.setStatus(dados_jogo.getJSONObject("status").getString("type"));
            // Each score is read only when its score object holds a "current" key.
            // Otherwise the placar fields stay unset.
            if(dados_jogo.optJSONObject("homeScore") != null && dados_jogo.getJSONObject("homeScore").has("current")){
                tabela.setPlacarMandante(dados_jogo.getJSONObject("homeScore").getString("current"));

            }
            if(dados_jogo.optJSONObject("awayScore") != null && dados_jogo.getJSONObject("awayScore").has("current")) {
                tabela.setPlacarVisitante(dados_jogo.getJSONObject("awayScore").getString("current"));
            }
            arrayList.add(tabela);
        }



        return arrayList;

    }
}
