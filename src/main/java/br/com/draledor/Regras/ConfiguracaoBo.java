/*
 * Keeps the app's current Configuracao in a lazily loaded cache on one shared instance. It reads
 * the row with the highest id from the configuracao table and creates a default row when none is
 * found. The settings live as JSON text in the row's dados field: montaJsonConfiguracao writes a
 * Configuracao and its Campeonato list to that JSON, and montaConfiguracao rebuilds a Configuracao
 * from it. CarregaConfiguracoes fills the cache once and then returns it until setConfig replaces
 * it, and inserirRegistroConfigPadrao also puts its default object into the cache. Errors are
 * printed and logged through LogAppDao, never rethrown.
 */
package br.com.draledor.Regras;

import android.content.Context;
import android.database.Cursor;

import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.Campeonato;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.Telas.Main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfiguracaoBo {
    /**
     * Created when the class loads, so getInstance hands out this object and the config cache
     * below is shared by every caller.
     */
    private static ConfiguracaoBo ourInstance = new ConfiguracaoBo();
    /**
     * Cached configuration; null means not yet loaded, and CarregaConfiguracoes reads the database
     * only while it is null.
     */
    private Configuracao config = null;

    public static ConfiguracaoBo getInstance() {
        if (ourInstance != null) {
            return ourInstance;
        } else {
            return new ConfiguracaoBo();
        }
    }

    private ConfiguracaoBo() {
    }

    /**
     * Seta a configuração
     */
    public void setConfig(Configuracao config) {
        // Replaces the cache outright. Passing null makes the next CarregaConfiguracoes call read
        // the database again; a non-null value is returned as is by that call, with no database
        // access.
        this.config = config;
    }

    /**
     * Método que carrega as configurações
     *
     * @return Retorna a Configuracao
     */
    public Configuracao CarregaConfiguracoes(Context context) {

        //Verifica se está nulo, caso esteja nulo, carrega a configuração novamente
        if (config == null) {
            // A null context falls back to MainActivity.getContext(), which every database and
            // logging call below then uses.
            if (context == null)
                context = MainActivity.getContext();

            // An empty object is assigned first so the dados check further down always has an
            // object to read. That matters when the lookup path ends without assigning one, for
            // example when the second query after inserting still finds no row.
            config = new Configuracao();

            //Reinicializa a configuração
            try {
                //Pega o ultimo id cadastrado, ele é a configuração atual
                Cursor cursor = DatabaseHelper.getInstace(context).getReadableDatabase().rawQuery("select id from configuracao " +
                        "where id = (select max(id) from configuracao)", null);

                //Caso possua um registro e a coluna id nele
                if (cursor.moveToNext() && Arrays.toString(cursor.getColumnNames()).contains("id")) {
                    // The query returns only the id of the row with the highest id, which is taken
                    // as the current configuration. The column check searches the bracketed name
                    // list: for columns [id] the text "[id]" contains "id", so the full row is
                    // then loaded through the DAO by that id.
                    config = DatabaseHelper.getInstace(context).getConfiguracaoDao().queryForId(cursor.getInt(cursor.getColumnIndex("id")));
                } else {
                    //Insere o configuração
                    inserirRegistroConfigPadrao(context);
                    //Tenta setar a config Novamente
                    Cursor cursor2 = DatabaseHelper.getInstace(context).getReadableDatabase().rawQuery("select id from configuracao where id = (select max(id) from configuracao)", null);
                    //Caso possua um registro e a coluna id nele
                    if (cursor2.moveToNext() && Arrays.toString(cursor2.getColumnNames()).contains("id")) {
                        // Reached when the table had no row. inserirRegistroConfigPadrao has just
                        // stored a default row and cached it, and the max-id query is repeated so
                        // the cache holds the row as read back from the database. If still no row
                        // comes back, config keeps the default object the insert placed in the
                        // cache.
                        config = DatabaseHelper.getInstace(context).getConfiguracaoDao().queryForId(cursor2.getInt(cursor2.getColumnIndex("id")));
                    }
                    cursor2.close();
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in the lookup is logged, then the default row is inserted. That call
                // also sets config to the default object, so the caller still gets a configuration
                // back.
                LogAppDao.getInstance().regitraLogErroApp(e, context);
                //Caso dê algum erro insere o registro padrão
                inserirRegistroConfigPadrao(context);
            }

            //Caso o campo dados da configuração esteja preenchido, monta a configuração a partir dele
            if (config.getDados() != null && config.getDados().length() > 0) {
                // When dados holds JSON, the cached object is swapped for one rebuilt from it,
                // keeping this row's id. montaJsonConfiguracao writes no dados key, so the rebuilt
                // object carries dados only if the stored JSON itself has one.
                try {
                    config = montaConfiguracao(config.getDados(), config.getId(), context);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If montaConfiguracao itself throws, config keeps the object loaded from the
                    // database.
                    LogAppDao.getInstance().regitraLogErroApp(e, context);
                }
            }
        }
        //Caso o config deixe de ser null, após o if atualizando, retorna o config
        return config;
    }

    /*
    Método que retorna o JSON da configuração
     */
    public String montaJsonConfiguracao(Configuracao configuracao, Context context){
        // Builds a flat JSON object of the configuration fields plus a campeonatos array, using
        // the same key names montaConfiguracao reads back. A null configuracao yields the text
        // "{}".
        JSONObject objJsonGeral = new JSONObject();
        if(configuracao != null){
            // One try covers every put. An exception stops at the failing field and is logged, and
            // the returned text holds only the keys put before it.
            try {
                JSONArray arrayCampeonatos = new JSONArray();
                objJsonGeral.put("clubeCartola", configuracao.getClubeCartola());
                // The date is written with pattern dd/MM/yyy HH:mm in the device locale, and
                // montaConfiguracao parses it with the same pattern, so the two must change
                // together.
                objJsonGeral.put("dataUltimaAtualizacaoCampeonato", new SimpleDateFormat("dd/MM/yyy HH:mm", Locale.getDefault()).format(configuracao.getDataUltimaAtualizacaoCampeonato()));
                objJsonGeral.put("emailCartola", configuracao.getEmailCartola());
                objJsonGeral.put("senhaCartola", configuracao.getSenhaCartola());
                objJsonGeral.put("emailgeral", configuracao.getEmailgeral());
                // The id written here is not kept on reading back, because montaConfiguracao
                // overwrites it with the id it is given.
                objJsonGeral.put("id", configuracao.getId());
                objJsonGeral.put("idCartola", configuracao.getIdCartola());
                objJsonGeral.put("mostraTelaBoasVindas", configuracao.getMostraTelaBoasVindas());
                objJsonGeral.put("notificaComentariosTorcida", configuracao.getNotificaComentariosTorcida());
                objJsonGeral.put("notificaGolsComAvisoSonoro", configuracao.getNotificaGolsComAvisoSonoro());
                objJsonGeral.put("notificaGolsJogosAoVivo", configuracao.getNotificaGolsJogosAoVivo());
                objJsonGeral.put("notificaGolsSomenteCampeonatosFavoritos", configuracao.getNotificaGolsSomenteCampeonatosFavoritos());
                objJsonGeral.put("notificaGolsSomenteFavorito", configuracao.getNotificaGolsSomenteFavorito());
                objJsonGeral.put("notificaNovosVideo", configuracao.getNotificaNovosVideo());
                objJsonGeral.put("usuarioConfigurou", configuracao.getUsuarioConfigurou());
                objJsonGeral.put("seuNumero", configuracao.getSeuNumero());
                objJsonGeral.put("ISOPais", configuracao.getISOPais());
                objJsonGeral.put("telaCheia", configuracao.getTelaCheia());
                objJsonGeral.put("politicaPrivacidade", configuracao.getPoliticaPrivacidade());

                // The campeonatos key is written only for a non-empty list. On reading back, a
                // null or empty list therefore leaves the rebuilt object's campeonatos unset.
                if (configuracao.getCampeonatos() != null && configuracao.getCampeonatos().size() > 0) {
                    JSONObject objJson;
                    for (Campeonato camp : configuracao.getCampeonatos()) {
                        objJson = new JSONObject();

                        // Each championship writes both id and idCampeonato. On reading back,
                        // idCampeonato is first taken from id and then replaced by this
                        // idCampeonato value.
                        objJson.put("id", camp.getid());
                        objJson.put("favorito", camp.getFavorito());
                        objJson.put("idCampeonato", camp.getIdCampeonato());
                        objJson.put("idTemporada", camp.getIdTemporada());
                        objJson.put("nome", camp.getNome());
                        objJson.put("nomeTemporada", camp.getNomeTemporada());
                        objJson.put("urlArtilheiro", camp.getUrlArtilheiro());
                        objJson.put("urlClassificacao", camp.getUrlClassificacao());
                        objJson.put("urlDezesseis", camp.getUrlDezesseis());
                        objJson.put("urlFinal", camp.getUrlFinal());
                        objJson.put("urlMelhoresCampeonato", camp.getUrlMelhoresCampeonato());
                        objJson.put("urlOitavas", camp.getUrlOitavas());
                        objJson.put("urlQuartas", camp.getUrlQuartas());
                        objJson.put("urlRodadaAtual", camp.getUrlRodadaAtual());
                        objJson.put("urlRound1", camp.getUrlRound1());
                        objJson.put("urlRound14", camp.getUrlRound14());
                        objJson.put("urlRound15", camp.getUrlRound15());
                        objJson.put("urlRound16", camp.getUrlRound16());
                        objJson.put("urlRound17", camp.getUrlRound17());
                        objJson.put("urlRound2", camp.getUrlRound2());
                        objJson.put("urlRound3", camp.getUrlRound3());
                        objJson.put("urlRound4", camp.getUrlRound4());
                        objJson.put("urlRound50", camp.getUrlRound50());
                        objJson.put("urlRound57", camp.getUrlRound57());
                        objJson.put("urlSemiFinal", camp.getUrlSemiFinal());
                        objJson.put("urlTabela", camp.getUrlTabela());
                        objJson.put("urlTimeSemanaAtual", camp.getUrlTimeSemanaAtual());
                        objJson.put("urlTrintaDois", camp.getUrlTrintaDois());

                        arrayCampeonatos.put(objJson);
                    }
                    objJsonGeral.put("campeonatos", arrayCampeonatos);
                }
            }catch (Exception e){
                e.printStackTrace();
                LogAppDao.getInstance().regitraLogErroApp(e, context);
            }
        }

        return objJsonGeral.toString();
    }

    /**
     * Método que monta a configuração baseado no JSON
     */
    private Configuracao montaConfiguracao(String str, int id, Context context) {
        // Starts from an empty object and copies only the keys found in the JSON, each checked
        // through FuncoesBo.verificaSeTemChaveJsonObject, so an absent key leaves that field at
        // the Configuracao default.
        Configuracao configuracaoM = new Configuracao();
        try {
            // Invalid JSON throws here, and the method then returns the empty object with only the
            // id set.
            JSONObject jsonObject = new JSONObject(str);

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("clubeCartola", jsonObject.keys()))
                configuracaoM.setClubeCartola(jsonObject.getString("clubeCartola"));

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("dados", jsonObject.keys()))
                configuracaoM.setDados(jsonObject.getString("dados"));

            // Parses with the same dd/MM/yyy HH:mm pattern and default locale that
            // montaJsonConfiguracao writes with. Text in another shape throws, ending the copy at
            // this field and keeping only clubeCartola and dados if they were set.
            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("dataUltimaAtualizacaoCampeonato", jsonObject.keys()))
                configuracaoM.setDataUltimaAtualizacaoCampeonato(new SimpleDateFormat("dd/MM/yyy HH:mm", Locale.getDefault()).parse(jsonObject.getString("dataUltimaAtualizacaoCampeonato")));

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("emailCartola", jsonObject.keys()))
                configuracaoM.setEmailCartola(jsonObject.getString("emailCartola"));

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("emailgeral", jsonObject.keys()))
                configuracaoM.setEmailgeral(jsonObject.getString("emailgeral"));

            // The JSON id is read as text and parsed, but the setId after the try replaces it with
            // the id argument.
            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("id", jsonObject.keys()))
                configuracaoM.setId(Integer.parseInt(jsonObject.getString("id")));

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("idCartola", jsonObject.keys()))
                configuracaoM.setIdCartola(jsonObject.getString("idCartola"));

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("mostraTelaBoasVindas", jsonObject.keys()))
                configuracaoM.setMostraTelaBoasVindas(jsonObject.getString("mostraTelaBoasVindas"));

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("notificaComentariosTorcida", jsonObject.keys()))
                configuracaoM.setNotificaComentariosTorcida(jsonObject.getString("notificaComentariosTorcida"));

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("notificaGolsComAvisoSonoro", jsonObject.keys()))
                configuracaoM.setNotificaGolsComAvisoSonoro(jsonObject.getString("notificaGolsComAvisoSonoro"));

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("notificaGolsJogosAoVivo", jsonObject.keys()))
                configuracaoM.setNotificaGolsJogosAoVivo(jsonObject.getString("notificaGolsJogosAoVivo"));

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("notificaGolsSomenteCampeonatosFavoritos", jsonObject.keys()))
                configuracaoM.setNotificaGolsSomenteCampeonatosFavoritos(jsonObject.getString("notificaGolsSomenteCampeonatosFavoritos"));

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("notificaGolsSomenteFavorito", jsonObject.keys()))
                configuracaoM.setNotificaGolsSomenteFavorito(jsonObject.getString("notificaGolsSomenteFavorito"));

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("notificaNovosVideo", jsonObject.keys()))
                configuracaoM.setNotificaNovosVideo(jsonObject.getString("notificaNovosVideo"));

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("senhaCartola", jsonObject.keys()))
                configuracaoM.setSenhaCartola(jsonObject.getString("senhaCartola"));

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("usuarioConfigurou", jsonObject.keys()))
                configuracaoM.setUsuarioConfigurou(jsonObject.getString("usuarioConfigurou"));

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("seuNumero", jsonObject.keys()))
                configuracaoM.setSeuNumero(jsonObject.getString("seuNumero"));

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("ISOPais", jsonObject.keys()))
                configuracaoM.setISOPais(jsonObject.getString("ISOPais"));

            // telaCheia is the only field read as a boolean; the rest are read as strings. A
            // stored value that is neither a JSON boolean nor the text true or false throws here
            // and skips the fields after it.
            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("telaCheia", jsonObject.keys()))
                configuracaoM.setTelaCheia(jsonObject.getBoolean("telaCheia"));

            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("politicaPrivacidade", jsonObject.keys()))
                configuracaoM.setPoliticaPrivacidade(jsonObject.getString("politicaPrivacidade"));

            // The championship list is set only when campeonatos is present, and each array
            // element becomes one Campeonato in the same order.
            if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("campeonatos", jsonObject.keys())) {
                JSONArray jsonArrayCampoenatos = jsonObject.getJSONArray("campeonatos");
                ArrayList<Campeonato> listaCampeonato = new ArrayList<Campeonato>();

                for (int i = 0; i < jsonArrayCampoenatos.length(); i++) {
                    Campeonato campeonatoM = new Campeonato();

                    // The id key fills both the numeric id and idCampeonato. The idCampeonato
                    // check below runs later and overrides the second when present: for example
                    // {"id": 7} alone gives id 7 and idCampeonato "7".
                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("id", jsonArrayCampoenatos.getJSONObject(i).keys())) {
                        campeonatoM.setId(jsonArrayCampoenatos.getJSONObject(i).getLong("id"));
                        campeonatoM.setIdCampeonato(jsonArrayCampoenatos.getJSONObject(i).getString("id"));
                    }

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("favorito", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setFavorito(jsonArrayCampoenatos.getJSONObject(i).getString("favorito"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("idCampeonato", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setIdCampeonato(jsonArrayCampoenatos.getJSONObject(i).getString("idCampeonato"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("idTemporada", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setIdTemporada(jsonArrayCampoenatos.getJSONObject(i).getString("idTemporada"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("nome", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setNome(jsonArrayCampoenatos.getJSONObject(i).getString("nome"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("nomeTemporada", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setNomeTemporada(jsonArrayCampoenatos.getJSONObject(i).getString("nomeTemporada"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlArtilheiro", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlArtilheiro(jsonArrayCampoenatos.getJSONObject(i).getString("urlArtilheiro"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlClassificacao", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlClassificacao(jsonArrayCampoenatos.getJSONObject(i).getString("urlClassificacao"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlDezesseis", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlDezesseis(jsonArrayCampoenatos.getJSONObject(i).getString("urlDezesseis"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlFinal", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlFinal(jsonArrayCampoenatos.getJSONObject(i).getString("urlFinal"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlMelhoresCampeonato", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlMelhoresCampeonato(jsonArrayCampoenatos.getJSONObject(i).getString("urlMelhoresCampeonato"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlOitavas", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlOitavas(jsonArrayCampoenatos.getJSONObject(i).getString("urlOitavas"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlQuartas", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlQuartas(jsonArrayCampoenatos.getJSONObject(i).getString("urlQuartas"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlRound1", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlRound1(jsonArrayCampoenatos.getJSONObject(i).getString("urlRound1"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlRound14", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlRound14(jsonArrayCampoenatos.getJSONObject(i).getString("urlRound14"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlRound15", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlRound15(jsonArrayCampoenatos.getJSONObject(i).getString("urlRound15"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlRound16", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlRound16(jsonArrayCampoenatos.getJSONObject(i).getString("urlRound16"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlRound17", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlRound17(jsonArrayCampoenatos.getJSONObject(i).getString("urlRound17"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlRound2", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlRound2(jsonArrayCampoenatos.getJSONObject(i).getString("urlRound2"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlRound3", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlRound3(jsonArrayCampoenatos.getJSONObject(i).getString("urlRound3"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlRound4", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlRound4(jsonArrayCampoenatos.getJSONObject(i).getString("urlRound4"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlRound50", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlRound50(jsonArrayCampoenatos.getJSONObject(i).getString("urlRound50"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlRound57", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlRound57(jsonArrayCampoenatos.getJSONObject(i).getString("urlRound57"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlSemiFinal", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlSemiFinal(jsonArrayCampoenatos.getJSONObject(i).getString("urlSemiFinal"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlTabela", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlTabela(jsonArrayCampoenatos.getJSONObject(i).getString("urlTabela"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlTimeSemanaAtual", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlTimeSemanaAtual(jsonArrayCampoenatos.getJSONObject(i).getString("urlTimeSemanaAtual"));

                    if (FuncoesBo.getInstance().verificaSeTemChaveJsonObject("urlTrintaDois", jsonArrayCampoenatos.getJSONObject(i).keys()))
                        campeonatoM.setUrlTrintaDois(jsonArrayCampoenatos.getJSONObject(i).getString("urlTrintaDois"));

                    listaCampeonato.add(campeonatoM);
                }

                configuracaoM.setCampeonatos(listaCampeonato);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure keeps the fields copied so far. A failure inside the championship loop,
            // such as an element that is not an object, leaves the list unset, since it is
            // attached only after the loop ends. The setId that follows runs outside the try, so
            // the database row id always wins, even when parsing failed.
            LogAppDao.getInstance().regitraLogErroApp(ex, context);
        }

        //Seta o Id
        configuracaoM.setId(id);
        return configuracaoM;
    }

    /**
     * @param context Contexto
     *                Metodo que insere o registro de configuração padrão
     */
    private void inserirRegistroConfigPadrao(Context context) {
        try {

            // Flags hold "S" or "N" text. The Cartola account fields and emailgeral start as empty
            // strings, ISOPais as null and telaCheia as false.
            Configuracao configuracaoInserir = new Configuracao();

            configuracaoInserir.setNotificaGolsJogosAoVivo("N");
            configuracaoInserir.setNotificaGolsSomenteFavorito("S");
            configuracaoInserir.setNotificaComentariosTorcida("N");
            configuracaoInserir.setNotificaNovosVideo("S");
            configuracaoInserir.setNotificaGolsSomenteCampeonatosFavoritos("N");
            configuracaoInserir.setClubeCartola("");
            configuracaoInserir.setEmailCartola("");
            configuracaoInserir.setSenhaCartola("");
            configuracaoInserir.setIdCartola("");
            configuracaoInserir.setMostraTelaBoasVindas("S");
            configuracaoInserir.setEmailgeral("");
            configuracaoInserir.setUsuarioConfigurou("N");
            configuracaoInserir.setISOPais(null);
            configuracaoInserir.setTelaCheia(false);

            //Monta o JSON inicial
            String xmlInicial = montaJsonConfiguracao(configuracaoInserir, context);
            //Seta os valores
            configuracaoInserir.setDados(xmlInicial);

            //Seta a configurarção
            setConfig(configuracaoInserir);

            //Insere a configuração
            DatabaseHelper.getInstace(context).getConfiguracaoDao().create(configuracaoInserir);
        } catch (Exception ex) {
            ex.printStackTrace();
            // setConfig runs before the insert, so if create throws, the failure is only logged
            // and the cache still holds the default object.
            LogAppDao.getInstance().regitraLogErroApp(ex, context);
        }
    }
}
