/*
 * Turns a championship's top-scorer feed into Artilheiro objects. jsonArtilheiro finds the
 * championship by id among those CampeonatoBo lists and downloads the text behind its scorer URL.
 * artilheiros maps a parsed feed's results array entry by entry and reuses a list CacheCentral
 * already holds for the same array text.
 */
package br.com.draledor.Regras;

import android.content.Context;

import br.com.draledor.Caches.CacheCentral;
import br.com.draledor.Model.Artilheiro;
import br.com.draledor.Model.ArtilheiroCache;
import br.com.draledor.Model.Campeonato;
import br.com.draledor.Model.CampeonatoBo;
import br.com.draledor.Model.DistribuicaoApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArtilheiroBo {


    private ArtilheiroBo() {
    }

    private static ArtilheiroBo ourInstance = new ArtilheiroBo();

    public static ArtilheiroBo getInstance() {
        return ourInstance;
    }


    /**
     * Requires a results array, and every entry must carry goals, successfulDribbles, tackles,
     * assists, accuratePassesPercentage, rating and a player and team object; otherwise
     * JSONException is thrown.
     */
    public ArrayList<Artilheiro> artilheiros(JSONObject artilheirosJSon) throws JSONException {

        ArrayList<Artilheiro> artilheiros = new ArrayList<>();

        JSONArray results = artilheirosJSon.getJSONArray("results");


        // The cache key is the whole array serialized back to text, so two feeds share an entry
        // only when they serialize identically.
        ArrayList<Artilheiro> artilheirosCache = CacheCentral.getInstance().getArtilheiroCache(results.toString());
        // An empty cached list counts as a miss, so a feed with no entries is parsed again on
        // every call.
        if(artilheirosCache != null && artilheirosCache.size() > 0){
            artilheiros = artilheirosCache;
            return artilheiros;
        }

        artilheiros = new ArrayList<>();
        for (int i = 0; i < results.length(); i++) {
            JSONObject jsonObject = results.getJSONObject(i);
            Artilheiro artilheiro = new Artilheiro();
            artilheiro.setQuantidadeGols(jsonObject.getString("goals"));
            artilheiro.setSucessoDribles(jsonObject.getString("successfulDribbles"));
            artilheiro.setDesarmes(jsonObject.getString("tackles"));
            artilheiro.setAssistencias(jsonObject.getString("assists"));
            artilheiro.setPassesPrecisos(jsonObject.getString("accuratePassesPercentage"));
            artilheiro.setNota(jsonObject.getString("rating"));

            // minutesPlayed and appearances may be absent, and their fields then keep whatever
            // Artilheiro holds by default.
            if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("minutesPlayed",jsonObject.keys())) {
                artilheiro.setMinutosJogados(jsonObject.getString("minutesPlayed"));
            }

            if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("appearances",jsonObject.keys())) {
                artilheiro.setJogos(jsonObject.getString("appearances"));
            }

            artilheiro.setJogadorNome(jsonObject.getJSONObject("player").getString("name"));
            artilheiro.setN_PlayerID(jsonObject.getJSONObject("player").getString("id"));
            artilheiro.setTimeId(jsonObject.getJSONObject("team").getString("id"));
            artilheiro.setTimeNome(jsonObject.getJSONObject("team").getString("slug"));

            artilheiros.add(artilheiro);
        }

        // Stored only after every entry parsed, so a JSONException part way through leaves the
        // cache unchanged.
        CacheCentral.getInstance().adicionaArtilheiroCache(new ArtilheiroCache(results.toString(), artilheiros));
        return artilheiros;
    }


    /**
     * Returns the raw response for the championship whose id exactly equals IdCampeonato; with no
     * match it returns null instead of throwing.
     */
    public String jsonArtilheiro(String IdCampeonato, Context context, DistribuicaoApp distribuicaoApp) throws Exception {

        ArrayList<Campeonato> campeonatos = new ArrayList<>();
        campeonatos.addAll(CampeonatoBo.getInstance().getListaCampeonatos(distribuicaoApp, context, false));


        for (Campeonato campeonato : campeonatos) {
            if (campeonato.getIdCampeonato().equals(IdCampeonato)) {
                FuncoesBo.getInstance();
                return FuncoesBo.getJSONFromAPI(campeonato.getUrlArtilheiro());
            }
        }

        String urlJson = null;
        return urlJson;
    }


}
