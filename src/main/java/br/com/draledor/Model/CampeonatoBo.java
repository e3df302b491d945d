/*
 * Fetches, caches and parses the championship list. getListaCampeonatos chooses between the JSON
 * cached in the campeonato table and a new download through atualizaListaDeCampeonatos. It stores
 * each download as a new row, merges season data into the championships held in the configuration,
 * and saves the configuration with the update time. It normally returns objects that
 * montaCampeonatos builds from the newest row. montaCampeonatos turns a JSON array into Campeonato
 * objects with every URL prebuilt from championship and season ids, while getCampeonatosClube does
 * a lighter conversion of a club's tournament list.
 */
package br.com.draledor.Model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Regras.ConfiguracaoBo;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampeonatoBo {
    /**
     * Created eagerly; the class has no fields of its own, so the single instance only serves as a
     * shared access point.
     */
    private static final CampeonatoBo ourInstance = new CampeonatoBo();

    public static CampeonatoBo getInstance() {
        if (ourInstance!=null){
            return ourInstance;
        }
        return new CampeonatoBo();
    }

    private CampeonatoBo() {
    }

    /**
     * ESTADUAIS and RUSSIA2018 use their own fixed endpoints with no country parameter. Every
     * other listed distribution uses SERVIDOR_CAMPEONATOS with "?local=" and the country code, and
     * a distribution not listed returns null without a request. For example, CHILE with ISOPais
     * "CL" requests SERVIDOR_CAMPEONATOS + "?local=CL". The response string is returned as
     * received.
     */
    public String atualizaListaDeCampeonatos(DistribuicaoApp  distribuicaoApp, String ISOPais) {
        String result = null;

        if (distribuicaoApp==DistribuicaoApp.FULL||distribuicaoApp==DistribuicaoApp.COPAMUNDO||distribuicaoApp==DistribuicaoApp.COPAAMERICA) {
            result = FuncoesBo.getJSONFromAPI(ServidoresEnderecos.SERVIDOR_CAMPEONATOS + "?local=" + ISOPais);
            if (result != null && !result.equals("null") && result.length() > 0) {
            }

        } else if (distribuicaoApp==DistribuicaoApp.CHILE) {
            result = FuncoesBo.getJSONFromAPI(ServidoresEnderecos.SERVIDOR_CAMPEONATOS+"?local="+ISOPais);

        } else if (distribuicaoApp==DistribuicaoApp.ARGENTINA) {
            result = FuncoesBo.getJSONFromAPI(ServidoresEnderecos.SERVIDOR_CAMPEONATOS+"?local="+ISOPais);

        }else if (distribuicaoApp==DistribuicaoApp.PERU) {
            result = FuncoesBo.getJSONFromAPI(ServidoresEnderecos.SERVIDOR_CAMPEONATOS+"?local="+ISOPais);

        }else if (distribuicaoApp==DistribuicaoApp.COLOMBIA) {
            result = FuncoesBo.getJSONFromAPI(ServidoresEnderecos.SERVIDOR_CAMPEONATOS+"?local="+ISOPais);

        }else if (distribuicaoApp==DistribuicaoApp.ESTADUAIS) {
            result = FuncoesBo.getJSONFromAPI(ServidoresEnderecos.SERVIDOR_CAMPEONATOS_ESTADUAIS);

        }else if (distribuicaoApp==DistribuicaoApp.PARAGUAI) {
            result = FuncoesBo.getJSONFromAPI(ServidoresEnderecos.SERVIDOR_CAMPEONATOS+"?local="+ISOPais);

        }else if (distribuicaoApp==DistribuicaoApp.ESPANHA) {
            result = FuncoesBo.getJSONFromAPI(ServidoresEnderecos.SERVIDOR_CAMPEONATOS+"?local="+ISOPais);

        }else if (distribuicaoApp==DistribuicaoApp.RUSSIA2018) {
            result = FuncoesBo.getJSONFromAPI(ServidoresEnderecos.SERVIDOR_CAMPEONATOS_COPA_MUNDO);

        }
        return result;
    }

    /**
     * A null mContext falls back to MainActivity's context. FORCE_UPDATE must not be null, because
     * comparing it with false unboxes it. When a download returns null or empty text, nothing is
     * stored and the method returns null.
     */
    public ArrayList<Campeonato> getListaCampeonatos(DistribuicaoApp distribuicaoApp, Context mContext, Boolean FORCE_UPDATE) throws Exception {
        Context contexto=MainActivity.getContext();
        if(mContext!=null){
            contexto=mContext;
        }

        ConfiguracaoBo bo = ConfiguracaoBo.getInstance();
        Configuracao config = bo.CarregaConfiguracoes(null);
        ArrayList<Campeonato> list = null;
        SQLiteDatabase myDatabase = DatabaseHelper.getInstace(contexto).getReadableDatabase();
        Cursor myCursor = myDatabase.rawQuery(Sql.sqlCampeonatos, null);
        Campeonato centroEvento = new Campeonato();
        // moveToLast places the cursor on the newest inserted row; with an empty table it returns
        // false, so the cache is skipped and a download follows.
        if (myCursor == null || myCursor.moveToLast() || config==null) {
            // The elapsed time is cut to whole days by integer division: 95 hours gives 3 and
            // still counts as fresh, while 96 hours gives 4 and leads to a download.
            long currentTime = new Date().getTime();

            // cached list is reused for up to 3 days unless an update is forced
            if (((currentTime - config.getDataUltimaAtualizacaoCampeonato().getTime()) / (1000 * 60 * 60 * 24) <= 3 && FORCE_UPDATE == false)) {
                if (myCursor != null) {
                    String dadosCache = myCursor.getString(myCursor.getColumnIndex("dados"));
                    myCursor.close();
                    return montaCampeonatos(dadosCache);
                }
                // Reached only when the cursor is null, and the result is then null.
                return list;
            }
        }
        // The first cursor is released before the network call; the reread below opens its own
        // cursor.
        if (myCursor != null) {
            myCursor.close();
        }


        String resposta = atualizaListaDeCampeonatos(distribuicaoApp,config.getISOPais());
        if (resposta != null && resposta.length() > 0) {
            // Each successful download is inserted as a new row rather than replacing one, so the
            // table grows and readers take its last row as the current list.
            centroEvento.setDados(resposta);
            DatabaseHelper.getInstace(contexto).getCampeonatosDao().create(centroEvento);
            // The configuration's own championship list is the base. When it exists, only the
            // matching entries get a new season id and name, and championships found only in the
            // download are not added.
            list = config.getCampeonatos();


            ArrayList<Campeonato> novaLista= CampeonatoBo.getInstance().montaCampeonatos(resposta);
            if (list==null){
                list=novaLista;
            }else{

                // Every downloaded entry is compared with every configured one by idCampeonato, so
                // n downloaded and m configured entries cost n×m comparisons, and every configured
                // duplicate of an id is updated. For example, a configured "325" with an old
                // season takes the season id and name of a downloaded "325".
                for (Campeonato o: novaLista){
                    for (Campeonato y : list) {
                      if(o.getIdCampeonato().equals(y.getIdCampeonato())){
                          y.setIdTemporada(o.getIdTemporada());
                          y.setNomeTemporada(o.getNomeTemporada());
                      }
                    }
                }


            }
            // Recording the time here sends the next call within 3 days down the cached path. The
            // configuration is then serialized again into its dados, set as current in
            // ConfiguracaoBo and written with the DAO update.
            config.setDataUltimaAtualizacaoCampeonato(new Date());
            String dados = bo.montaJsonConfiguracao(config, contexto);
            config.setDados(dados);
            ConfiguracaoBo.getInstance().setConfig(config);
            DatabaseHelper.getInstace(contexto).getConfiguracaoDao().update(config);
            // Rereads the newest row, which is the one just inserted, so the returned list mirrors
            // the raw download rather than the merged configuration list; the merged list is
            // returned only when the context or its resources are null.
            SQLiteDatabase myDatabase2 = DatabaseHelper.getInstace(contexto).getReadableDatabase();
            Cursor myCursor2 = myDatabase2.rawQuery(Sql.sqlCampeonatos, null);
            myCursor2.moveToLast();
            String dados2 = myCursor2.getString(myCursor2.getColumnIndex("dados"));
            myCursor2.close();
            if (contexto!=null){
                if (contexto.getResources()!=null){
                    return montaCampeonatos(dados2);
                }
            }

        }

        return list;
    }

    /**
     * Returns an empty list for null, the text "null" or an empty string; otherwise it expects a
     * JSON array of objects. Each object must have nomeCampeonato, or getString throws
     * JSONException. idTemporada and nomeTemporada default to empty strings and favorito defaults
     * to "S". Every URL comes from a new ServidoresEnderecos built from the championship and
     * season ids.
     */
    public ArrayList<Campeonato> montaCampeonatos(String dados) throws JSONException {
        ArrayList<Campeonato> xlist=new ArrayList<Campeonato>();
        if(dados == null|| dados.equals("null") || dados.length()<=0){return xlist;}




        JSONArray jsonArray = new JSONArray(dados);

        for (int i = 0; i<jsonArray.length();i++){



            JSONObject innerJson = jsonArray.getJSONObject(i);
            String idCampeonato="";
            String idTemporada="";
            String nomeTemporada="";
            String favorito="";

            if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("idTemporada",innerJson.keys())){
                idTemporada=innerJson.getString("idTemporada");
            }

            if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("idCampeonato",innerJson.keys())){
                idCampeonato=innerJson.getString("idCampeonato");
            }
            // "id" is used only when idCampeonato is missing or empty; for example
            // {"id":"17","nomeCampeonato":"X"} yields idCampeonato "17" and idTemporada "".
            if(idCampeonato.isEmpty() && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("id",innerJson.keys())){
                idCampeonato=innerJson.getString("id");
            }
            String nomeCampeonato=innerJson.getString("nomeCampeonato");

            if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("nomeTemporada",innerJson.keys())){
                nomeTemporada=innerJson.getString("nomeTemporada");
            }

            if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("favorito",innerJson.keys())){
                favorito=innerJson.getString("favorito");
            }else{
                favorito="S";
            }

            // Arguments follow the constructor's positional order rather than the field order;
            // ROUND_57 is passed last to match the last parameter.
            xlist.add(new Campeonato(idCampeonato,
                    nomeCampeonato,
                    new ServidoresEnderecos().RODADA_ATUAL(idCampeonato,idTemporada),
                    new ServidoresEnderecos().CLASSIFICACAO(idCampeonato,idTemporada),
                    new ServidoresEnderecos().ROUND_14(idCampeonato,idTemporada),
                    new ServidoresEnderecos().ROUND_15(idCampeonato,idTemporada),
                    new ServidoresEnderecos().ROUND_16(idCampeonato,idTemporada),
                    new ServidoresEnderecos().ROUND_17(idCampeonato,idTemporada),
                    new ServidoresEnderecos().TABELA(idCampeonato,idTemporada),
                    new ServidoresEnderecos().OITAVAS(idCampeonato,idTemporada),
                    new ServidoresEnderecos().QUARTAS(idCampeonato,idTemporada),
                    new ServidoresEnderecos().SEMI(idCampeonato,idTemporada),
                    new ServidoresEnderecos().FINAL(idCampeonato,idTemporada),
                    new ServidoresEnderecos().ROUND_3(idCampeonato,idTemporada),
                    new ServidoresEnderecos().DEZESSEIS(idCampeonato,idTemporada),
                    new ServidoresEnderecos().TRINTADOIS(idCampeonato,idTemporada),
                    new ServidoresEnderecos().ROUND_2(idCampeonato,idTemporada),
                    new ServidoresEnderecos().ROUND_1(idCampeonato,idTemporada),
                    new ServidoresEnderecos().ROUND_50(idCampeonato,idTemporada),
                    new ServidoresEnderecos().ROUND_4(idCampeonato,idTemporada),
                    new ServidoresEnderecos().TIME_DA_SEMANA(idCampeonato,idTemporada),
                    new ServidoresEnderecos().MELHORES_CAMPEONATOS(idCampeonato,idTemporada),
                    idTemporada,
                    new ServidoresEnderecos().ARTILHEIROS(idCampeonato,idTemporada),
                    nomeTemporada,
                    favorito,
                    new ServidoresEnderecos().ROUND_57(idCampeonato,idTemporada)

            )
            );
        }
        return xlist;
    }

    /**
     * Reads a club's uniqueTournamentSeasons array and keeps only the entries that have both
     * seasons and uniqueTournament. Each result takes the tournament's name and id and the year
     * and id of the first season. The method returns an empty list when the key is absent, and
     * every element added is a Campeonato even though the list type is Object.
     */
    public ArrayList<Object> getCampeonatosClube(JSONObject jsonClube) throws JSONException {
        ArrayList<Object> xlist=new ArrayList<Object>();
        if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("uniqueTournamentSeasons",jsonClube.keys())){

            JSONArray jsonArray = jsonClube.getJSONArray("uniqueTournamentSeasons");
            // These are declared outside the loop and cleared for each entry, so an entry lacking
            // "seasons" or "uniqueTournament" is skipped.
            JSONArray jsonArray2 =   null;
            JSONObject jsonArray3 = null;
            for (int i = 0; i<jsonArray.length();i++){
                jsonArray2 = null;
                jsonArray3 = null;

                if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("seasons",jsonArray.getJSONObject(i).keys())){

                 jsonArray2=   jsonArray.getJSONObject(i).getJSONArray("seasons");
                }
                if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("uniqueTournament",jsonArray.getJSONObject(i).keys())){

                    jsonArray3=   jsonArray.getJSONObject(i).getJSONObject("uniqueTournament");
                }
                if(jsonArray2!=null&&jsonArray3!=null){
                    Campeonato centroEvento=new Campeonato();
                    centroEvento.setNome(jsonArray3.getString("name"));
                    // Only index 0 of seasons is read; an empty seasons array makes
                    // getJSONObject(0) throw JSONException, which aborts the whole method.
                    centroEvento.setNomeTemporada(jsonArray2.getJSONObject(0).getString("year"));
                    centroEvento.setIdTemporada(jsonArray2.getJSONObject(0).getString("id"));
                    centroEvento.setIdCampeonato(jsonArray3.getString("id"));
                    xlist.add(centroEvento);
                }

            }




        }
        return xlist;
    }

}
