/*
 * Turns JSON from a football team-management game's remote API into app model objects: highlighted
 * players, the player market, news, a team's lineup with live round scores, team search and login,
 * market status, leagues, league members and the matches of a round. Most public methods fetch
 * through FuncoesBo, copy fields into models one by one or with Gson, and return the result; in
 * most fetch-based methods null means the fetch gave nothing. Highlights, market and lineup lists
 * are stored in CacheCentral under the raw JSON text, so an identical response reuses the list
 * already built. getMercado expects the round's matches from getPartidasPorRodata and a clubs
 * string, and the lineup methods expect a pontuados object the caller has already fetched.
 */
package br.com.draledor.Regras;

import android.content.Context;
import android.util.Log;

import br.com.draledor.Caches.CacheCentral;
import br.com.draledor.Helpers.DatabaseHelper;
import br.com.draledor.Model.Atleta;
import br.com.draledor.Model.Clube;
import br.com.draledor.Model.ClubesLiga;
import br.com.draledor.Model.Configuracao;
import br.com.draledor.Model.Destaque;
import br.com.draledor.Model.DestaqueCache;
import br.com.draledor.Model.EscalacaoCache;
import br.com.draledor.Model.Ligas;
import br.com.draledor.Model.Mercado;
import br.com.draledor.Model.MercadoCache;
import br.com.draledor.Model.Noticia;
import br.com.draledor.Model.Partidas;
import br.com.draledor.Model.StatusCartola;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Eager singleton: the one instance is built when the class loads, and every caller shares it
 * through getInstance. The only state it touches lives in CacheCentral, ConfiguracaoBo and the
 * database.
 */
public class CartolaBo {

    private static final CartolaBo ourInstance = new CartolaBo();

    public static CartolaBo getInstance() {
        return ourInstance;
    }

    /**
     * Private so that getInstance is the only way to reach an instance.
     */
    private CartolaBo() {
    }

    // ########## DESTAQUES ##########

    public ArrayList<Destaque> getDestaques() throws Exception{

        // Fetches the highlighted players. The whole array's text is the cache key, so a repeat
        // call with an identical response returns the list built earlier without parsing it again.
        JSONArray jDestaques = FuncoesBo.getInstance().postDestaques("https://api.cartolafc.globo.com/mercado/destaques");
        ArrayList<Destaque> destaques = new ArrayList<>();

        if (jDestaques != null) {

            // A null from the cache means there is no entry for this exact text, and the list is
            // rebuilt below. An empty array still goes through the loop and caches an empty list.
            destaques = CacheCentral.getInstance().getDestaqueCache( jDestaques.toString() );
            if ( destaques == null ) {

                // posicao is the 1-based rank in response order: the first element gets "1" and
                // the third gets "3". It follows the array order, not any field of the element.
                int posicao = 1;
                destaques = new ArrayList<>();
                for (int i = 0; i < jDestaques.length(); i++) {
                    Destaque destaque = new Destaque();
                    Atleta atleta = new Atleta();

                    // Each element must hold an Atleta object with these five keys and the clube,
                    // escalacoes, escudo_clube and posicao fields. A missing one makes
                    // getJSONObject or getString throw JSONException, which leaves the method
                    // before anything is cached.
                    atleta.setApelido(jDestaques.getJSONObject(i).getJSONObject("Atleta").getString("apelido"));
                    atleta.setAtleta_id(jDestaques.getJSONObject(i).getJSONObject("Atleta").getString("atleta_id"));
                    atleta.setNome(jDestaques.getJSONObject(i).getJSONObject("Atleta").getString("nome"));
                    atleta.setFoto(jDestaques.getJSONObject(i).getJSONObject("Atleta").getString("foto"));
                    atleta.setPreco_editorial(jDestaques.getJSONObject(i).getJSONObject("Atleta").getString("preco_editorial"));
                    destaque.setAtleta(atleta);
                    destaque.setClube(jDestaques.getJSONObject(i).getString("clube"));
                    destaque.setEscalacoes(jDestaques.getJSONObject(i).getString("escalacoes"));
                    destaque.setEscudo_clube(jDestaques.getJSONObject(i).getString("escudo_clube"));
                    destaque.setPosicao(jDestaques.getJSONObject(i).getString("posicao"));
                    destaque.setPosicaoClassificacao(String.valueOf(posicao));

                    destaques.add(destaque);

                    posicao = posicao + 1;

                }

                // The list is stored only after every element has parsed, so a partly built list
                // never reaches the cache.
                DestaqueCache destaqueCache = new DestaqueCache(jDestaques.toString(), destaques);
                CacheCentral.getInstance().adicionaDestaqueCache(destaqueCache);
            }

        } else {
             // A null fetch gives null to the caller. This is distinct from the empty list
             // returned for an empty response.
             destaques = null;
        }

        return destaques;
    }

// ########## MERCADO ##########

    public ArrayList<Mercado> getMercadoComImagemLoader(ImageLoader imageLoader ) throws IOException, JSONException {
        // Builds the market without the cache and keeps only players whose status resolves to
        // "Provável". Each photo is loaded synchronously before that filter runs, so the calling
        // thread blocks once for every player in the response, including players dropped
        // afterwards.
        ArrayList<Mercado> mercados = new ArrayList<>();
        JSONArray jMercado = FuncoesBo.getInstance().postMercado("https://api.cartolafc.globo.com/atletas/mercado");
        if (jMercado != null) {
            // Null is returned both when the fetch fails and when the array is empty.
            if (jMercado.length() > 0) {
                for (int i = 0; i < jMercado.length(); i++) {

                    Mercado mercado = new Mercado();
                    mercado.setApelido(jMercado.getJSONObject(i).getString("apelido"));
                    mercado.setNome(jMercado.getJSONObject(i).getString("nome"));
                    mercado.setAtleta_id(jMercado.getJSONObject(i).getString("atleta_id"));
                    mercado.setClube_id(jMercado.getJSONObject(i).getString("clube_id"));
                    mercado.setVariacao_num(jMercado.getJSONObject(i).getString("variacao_num"));
                    mercado.setFoto(jMercado.getJSONObject(i).getString("foto"));
                    mercado.setPosicao_id(jMercado.getJSONObject(i).getString("posicao_id"));
                    // Position and status names are looked up from their ids through FuncoesBo.
                    // The status text set below is the value the "Provável" filter compares.
                    mercado.setPosicao(FuncoesBo.getInstance().getPosicaoPorId(mercado.getPosicao_id()));
                    mercado.setStatus_id(jMercado.getJSONObject(i).getString("status_id"));
                    mercado.setStatus(FuncoesBo.getInstance().getStatusPorId(mercado.getStatus_id()));
                    mercado.setPontos_num(jMercado.getJSONObject(i).getString("pontos_num"));
                    mercado.setPreco_num(jMercado.getJSONObject(i).getString("preco_num"));
                    mercado.setJogos_num(jMercado.getJSONObject(i).getString("jogos_num"));
                    mercado.setMedia_num(jMercado.getJSONObject(i).getString("media_num"));
                    mercado.setRodada_id(jMercado.getJSONObject(i).getString("rodada_id"));
                    // The photo URL holds the literal FORMATO, which is replaced with 140x140
                    // before the image is loaded.
                    mercado.setBitmap(imageLoader.loadImageSync(mercado.getFoto().replaceAll("FORMATO", "140x140")));

                    // With org.json, a JSON null scout read through getString comes back as the
                    // text "null", so this test skips players without scout data. The scout object
                    // is re-parsed from its own text into a separate JSONObject that is kept
                    // alongside the derived scouts.
                    if ( !jMercado.getJSONObject(i).getString("scout").equals("null") ) {

                        String s = jMercado.getJSONObject(i).getJSONObject("scout").toString();
                        JSONObject jScouts = new JSONObject(s);
                        mercado.setScouts(FuncoesBo.getInstance().getScouts(jScouts));
                        mercado.setjScouts(jScouts);
                    }

                    // Only an exact "Provável" match is kept. Any other status, or a differently
                    // spelled one, drops the player before sorting.
                    if (mercado.getStatus().equals("Provável")) {

                        mercados.add(mercado);
                    }

                }

                // ordena o mercado
                Collections.sort(mercados);

                // The order comes from Mercado's own compareTo, which Collections.sort used above.
                return mercados;
            }
        }

        return null;

    }

    // verifica se o atleta já está no time
    public Boolean retiraAtletaMercado( ArrayList<Atleta> atletas, String id ) {
        // Linear scan that returns true at the first athlete whose id equals id. Athletes without
        // an id are skipped, a null id argument never matches, and an empty list gives false.
        for (Atleta a : atletas) {
            if ( a.getAtleta_id() != null ) {
                if (a.getAtleta_id().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }



    /**
     * Parses the market like getMercadoComImagemLoader but without images. It also resolves each
     * player's club and, when partidas is given, both clubs of the match that player's club is in.
     * noticiasJogadores true keeps every player whatever the status; false keeps only "Provável".
     */
    public ArrayList<Mercado> getMercado( ArrayList<Partidas> partidas, String clubes, Boolean noticiasJogadores) throws IOException, JSONException {

        ArrayList<Mercado> mercados = new ArrayList<>();
        JSONArray jMercado = FuncoesBo.getInstance().postMercado("https://api.cartolafc.globo.com/atletas/mercado");

        if (jMercado != null) {

            // The list depends on the statuses kept and on whether matches were given.
            String chaveCache = jMercado.toString() + noticiasJogadores + (partidas != null);
            // Example key: the array text followed by "truefalse" when noticiasJogadores is true
            // and no matches were passed. The four combinations of the two options therefore never
            // share an entry.
            mercados = CacheCentral.getInstance().getMercadoCache(chaveCache);
            if ( mercados == null ) {

                mercados = new ArrayList<>();
                // An empty array yields an empty list that is not cached, whereas
                // getMercadoComImagemLoader returns null in the same case.
                if (jMercado.length() > 0) {
                    for (int i = 0; i < jMercado.length(); i++) {

                        Mercado mercado = new Mercado();
                        mercado.setApelido(jMercado.getJSONObject(i).getString("apelido"));
                        mercado.setNome(jMercado.getJSONObject(i).getString("nome"));
                        mercado.setAtleta_id(jMercado.getJSONObject(i).getString("atleta_id"));
                        mercado.setClube_id(jMercado.getJSONObject(i).getString("clube_id"));
                        // clubes is text the caller supplies, and FuncoesBo resolves the id
                        // against it. The same string is reused below for both clubs of the match.
                        mercado.setClube(FuncoesBo.getInstance().getClubePorId(mercado.getClube_id(), clubes));
                        mercado.setVariacao_num(jMercado.getJSONObject(i).getString("variacao_num"));
                        mercado.setFoto(jMercado.getJSONObject(i).getString("foto"));
                        mercado.setPosicao_id(jMercado.getJSONObject(i).getString("posicao_id"));
                        mercado.setPosicao(FuncoesBo.getInstance().getPosicaoPorId(mercado.getPosicao_id()));
                        mercado.setStatus_id(jMercado.getJSONObject(i).getString("status_id"));
                        mercado.setStatus(FuncoesBo.getInstance().getStatusPorId(mercado.getStatus_id()));
                        mercado.setPontos_num(jMercado.getJSONObject(i).getString("pontos_num"));
                        mercado.setPreco_num(jMercado.getJSONObject(i).getString("preco_num"));
                        mercado.setJogos_num(jMercado.getJSONObject(i).getString("jogos_num"));
                        mercado.setMedia_num(jMercado.getJSONObject(i).getString("media_num"));
                        mercado.setRodada_id(jMercado.getJSONObject(i).getString("rodada_id"));

                        // As in the other market method, a JSON null scout reads as the text
                        // "null" and is skipped. Otherwise both the raw scout object and the
                        // derived scouts are stored.
                        if ( !jMercado.getJSONObject(i).getString("scout").equals("null") ) {
                            String s = jMercado.getJSONObject(i).getJSONObject("scout").toString();
                            JSONObject jScouts = new JSONObject(s);
                            mercado.setjScouts(jScouts);
                            mercado.setScouts(FuncoesBo.getInstance().getScouts(jScouts));
                        }

                        // partida stays null when no matches were given or none involves the
                        // player's club. In that case the home and away fields below remain unset.
                        Partidas partida = null;

                        if ( partidas != null ) {
                            partida = getPartida(mercado, partidas);
                        }

                        if ( partida != null ) {
                            // Both sides of the match are stored with their table positions,
                            // whether the player's club plays at home or away.
                            mercado.setMandante(FuncoesBo.getInstance().getClubePorId(partida.getClube_casa_id(),clubes));
                            mercado.setPosicaoMandante(partida.getClube_casa_posicao());
                            mercado.setVisitante(FuncoesBo.getInstance().getClubePorId(partida.getClube_visitante_id(),clubes));
                            mercado.setPosicaoVisitante(partida.getClube_visitante_posicao());
                        }

                        // noticiasJogadores is a Boolean that is unboxed here, so a caller must
                        // pass true or false, not null.
                        if ( noticiasJogadores ) {
                            mercados.add(mercado);
                        } else {
                            if (mercado.getStatus().equals("Provável")) {
                                mercados.add(mercado);
                            }
                        }

                    }

                    // ordena o mercado
                    Collections.sort(mercados);

                    // adicionando no cache
                    MercadoCache mercadoCache = new MercadoCache(chaveCache, mercados);
                    // The list is stored after sorting, so a later cache hit returns it already in
                    // order.
                    CacheCentral.getInstance().adicionaMercadoCache(mercadoCache);

                }
            }
        } else {
            // A null fetch returns null without touching the cache.
            mercados = null;
        }

        return mercados;
    }

    /**
     * Fetches news as raw text and parses it directly as a JSON array. Text that is not an array
     * makes the JSONArray constructor throw JSONException to the caller. Each element is then
     * mapped to Noticia with Gson.
     */
    public ArrayList<Noticia> getNoticias() throws IOException, JSONException{

        ArrayList<Noticia> lista = null ;
        JSONArray jNoticias = null;

        String dadosNoticias = FuncoesBo.getInstance().getJSONFromAPI("https://api.cartolafc.globo.com/auth/noticias");
        jNoticias = new JSONArray(dadosNoticias);

            lista = new ArrayList<Noticia>();
            for (int i = 0; i < jNoticias.length(); i++) {
                JSONObject objJson = jNoticias.getJSONObject(i);
                // excludeFieldsWithoutExposeAnnotation means Noticia fields without @Expose keep
                // their defaults whatever the JSON holds.
                Gson g = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                lista.add(g.fromJson(objJson.toString(), Noticia.class));
            }

        return lista;
    }

    /**
     * Builds a team lineup from the atletas JSON text. Each athlete gets market data and a club;
     * the captain gets " *" appended and doubled points. When pontuados holds a live score for the
     * athlete, that score (doubled for the captain) and its scouts replace the stored ones. A null
     * string, or one without an atletas key, yields an empty list.
     */
    public ArrayList<Atleta> getEscalacao( JSONObject pontuados, String atletas, String clubes) throws JSONException, IllegalStateException {

        ArrayList<Atleta> atletasArray = new ArrayList<>();

        if ( atletas != null ) {

            // The atletas key is checked, but capitao_id is read without a check, so its absence
            // throws JSONException. The text is parsed once for each of these three lookups.
            if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("atletas", new JSONObject(atletas).keys()) ) {

                JSONArray jAtletas = new JSONObject(atletas).getJSONArray("atletas");
                String capitao_id = new JSONObject(atletas).getString("capitao_id");

                if (jAtletas != null) {
                    ArrayList<Atleta> atletasAux = new ArrayList<>();
                    for (int i = 0; i < jAtletas.length(); i++) {

                        Atleta atleta = new Atleta();
                        atleta.setNome(jAtletas.getJSONObject(i).getString("nome"));
                        atleta.setApelido(jAtletas.getJSONObject(i).getString("apelido"));
                        atleta.setFoto(jAtletas.getJSONObject(i).getString("foto"));
                        atleta.setAtleta_id(jAtletas.getJSONObject(i).getString("atleta_id"));
                        atleta.setClube_id(jAtletas.getJSONObject(i).getString("clube_id"));
                        atleta.setStatus_id(jAtletas.getJSONObject(i).getString("status_id"));
                        atleta.setJogos(jAtletas.getJSONObject(i).getString("jogos_num"));
                        atleta.setMedia(jAtletas.getJSONObject(i).getString("media_num"));
                        atleta.setUltima(jAtletas.getJSONObject(i).getString("pontos_num"));
                        atleta.setVariacaoNumerica(jAtletas.getJSONObject(i).getString("variacao_num"));
                        atleta.setPrecoNumerico(jAtletas.getJSONObject(i).getString("preco_num"));
                        atleta.setClube(FuncoesBo.getInstance().getClubePorId(atleta.getClube_id(), clubes));
                        atleta.setPontuacao(jAtletas.getJSONObject(i).getString("pontos_num"));

                        // verifica se atleta é capitão
                        if ( capitao_id.equals(atleta.getAtleta_id()) ) {
                            // Example: a captain with pontos_num "4.5" gets "9.0" through
                            // String.valueOf(double), and "Fred" becomes "Fred *". A pontos_num
                            // that does not parse as a number, such as "null", makes parseDouble
                            // throw NumberFormatException.
                            atleta.setApelido(atleta.getApelido() + " *");
                            atleta.setPontuacao(String.valueOf(Double.parseDouble(atleta.getPontuacao()) *2));
                        }

                        // getPontucao
                        // verificar se pontuados não é nulo para evitar nullPointerException
                        if ( pontuados != null && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("atletas", pontuados.keys()) ) {
                            // Only athletes listed by id under pontuados.atletas get live values.
                            // The others keep pontos_num and their own lineup scout.
                            if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject(atleta.getAtleta_id(), pontuados.getJSONObject("atletas").keys()) ) {

                                // The live pontuacao overwrites the value doubled earlier, so the
                                // captain's doubling is applied again to the new number. For
                                // example, a live "3.0" becomes "6.0".
                                if ( capitao_id.equals(atleta.getAtleta_id()) ) {
                                    atleta.setPontuacao(pontuados.getJSONObject("atletas").getJSONObject(atleta.getAtleta_id()).getString("pontuacao"));
                                    atleta.setPontuacao(String.valueOf(Double.parseDouble(atleta.getPontuacao()) * 2));
                                } else {
                                    atleta.setPontuacao(pontuados.getJSONObject("atletas").getJSONObject(atleta.getAtleta_id()).getString("pontuacao"));
                                }

                                // verificar se scout é null
                                if ( pontuados.getJSONObject("atletas").getJSONObject(atleta.getAtleta_id()).getString("scout") != null ) {
                                    // The previous check only guards against a Java null. A JSON
                                    // null scout still arrives as the text "null" and is filtered
                                    // here.
                                    if (!pontuados.getJSONObject("atletas").getJSONObject(atleta.getAtleta_id()).getString("scout").equals("null")) {
                                        atleta.setScouts(FuncoesBo.getInstance().getScouts(pontuados.getJSONObject("atletas").getJSONObject(atleta.getAtleta_id()).getJSONObject("scout")));
                                    }
                                }

                            } else {
                                // The athlete is missing from the live scores, so scouts come from
                                // the lineup's own scout field when it is not a JSON null.
                                if ( !jAtletas.getJSONObject(i).getString("scout").equals("null" )) {
                                    atleta.setScouts(FuncoesBo.getInstance().getScouts(jAtletas.getJSONObject(i).getJSONObject("scout")));
                                }
                            }
                        } else {
                            // There is no pontuados, or it has no atletas key, so scouts fall back
                            // to the lineup's own field in the same way.
                            if (!jAtletas.getJSONObject(i).getString("scout").equals("null")) {
                                atleta.setScouts(FuncoesBo.getInstance().getScouts(jAtletas.getJSONObject(i).getJSONObject("scout")));
                            }
                        }
                        // ordenaEscalacao groups athletes by this position name, so it must be set
                        // on every athlete before the list is ordered.
                        atleta.setPosicao(FuncoesBo.getInstance().getPosicaoPorId(jAtletas.getJSONObject(i).getString("posicao_id")));
                        atleta.setStatus(FuncoesBo.getInstance().getStatusPorId(jAtletas.getJSONObject(i).getString("status_id")));

                        atletasAux.add(atleta);

                    }

                    // Athletes whose position name is none of the six that ordenaEscalacao looks
                    // for are absent from the returned list.
                    atletasArray = ordenaEscalacao(atletasAux);

                    // The cache key is the athlete array text alone, without pontuados or
                    // capitao_id. This method stores the entry but never reads the cache itself.
                    EscalacaoCache escalacaoCache = new EscalacaoCache(jAtletas.toString(), atletasArray);
                    CacheCentral.getInstance().adicionaEscalacaoCache(escalacaoCache);
                }
            }
        }

        return atletasArray;
    }

    /**
     * Builds the lineup the same way as getEscalacao, with three differences. It checks only that
     * the text is non-empty, not that an atletas key exists, so a missing key throws
     * JSONException. Position and status are set before the captain and scoring steps. The result
     * is not cached.
     */
    public ArrayList<Atleta> getEscalacaoComChave( JSONObject pontuados, String atletas, String clubes) throws JSONException, IllegalStateException {

        ArrayList<Atleta> atletasArray = new ArrayList<>();

        if ( atletas != null ) {
            // An empty string returns an empty list. Any other text must parse as an object
            // holding atletas and capitao_id.
            if ( atletas.length() > 0 ) {

                JSONArray jAtletas = new JSONObject(atletas).getJSONArray("atletas");
                String capitao_id = new JSONObject(atletas).getString("capitao_id");

                if (jAtletas != null) {
                    for (int i = 0; i < jAtletas.length(); i++) {

                        Atleta atleta = new Atleta();
                        atleta.setNome(jAtletas.getJSONObject(i).getString("nome"));
                        atleta.setApelido(jAtletas.getJSONObject(i).getString("apelido"));
                        atleta.setFoto(jAtletas.getJSONObject(i).getString("foto"));
                        atleta.setAtleta_id(jAtletas.getJSONObject(i).getString("atleta_id"));
                        atleta.setClube_id(jAtletas.getJSONObject(i).getString("clube_id"));
                        atleta.setStatus_id(jAtletas.getJSONObject(i).getString("status_id"));
                        atleta.setJogos(jAtletas.getJSONObject(i).getString("jogos_num"));
                        atleta.setMedia(jAtletas.getJSONObject(i).getString("media_num"));
                        atleta.setUltima(jAtletas.getJSONObject(i).getString("pontos_num"));
                        atleta.setVariacaoNumerica(jAtletas.getJSONObject(i).getString("variacao_num"));
                        atleta.setPrecoNumerico(jAtletas.getJSONObject(i).getString("preco_num"));
                        atleta.setClube(FuncoesBo.getInstance().getClubePorId(atleta.getClube_id(), clubes));
                        atleta.setPontuacao(jAtletas.getJSONObject(i).getString("pontos_num"));
                        atleta.setPosicao(FuncoesBo.getInstance().getPosicaoPorId(jAtletas.getJSONObject(i).getString("posicao_id")));
                        atleta.setStatus(FuncoesBo.getInstance().getStatusPorId(jAtletas.getJSONObject(i).getString("status_id")));

                        // verifica se atleta é capitão
                        if ( capitao_id.equals(atleta.getAtleta_id()) ) {
                            // The captain's pontos_num is doubled, for example "2.5" becomes
                            // "5.0", and the apelido is given the trailing " *" mark.
                            atleta.setPontuacao(String.valueOf(Double.parseDouble(atleta.getPontuacao()) * 2));
                            atleta.setStatus(FuncoesBo.getInstance().getStatusPorId(jAtletas.getJSONObject(i).getString("status_id")));
                            atleta.setApelido(atleta.getApelido() + " *");
                        }

                        // getPontucao

                        // verificar se pontuados não é nulo para evitar nullPointerException
                        if ( pontuados != null && FuncoesBo.getInstance().verificaSeTemChaveJsonObject("atletas", pontuados.keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject(atleta.getAtleta_id(), pontuados.getJSONObject("atletas").keys()) ) {

                                // Reached only when pontuados is non-null and holds this athlete
                                // under atletas. The && short-circuit keeps getJSONObject from
                                // running on a missing key. The captain's live score replaces the
                                // doubled pontos_num and is then doubled itself.
                                if ( capitao_id.equals(atleta.getAtleta_id()) ) {
                                    atleta.setPontuacao(pontuados.getJSONObject("atletas").getJSONObject(atleta.getAtleta_id()).getString("pontuacao"));
                                    atleta.setPontuacao(String.valueOf(Double.parseDouble(atleta.getPontuacao()) * 2));
                                } else {
                                    atleta.setPontuacao(pontuados.getJSONObject("atletas").getJSONObject(atleta.getAtleta_id()).getString("pontuacao"));
                                }

                                // verificar se scout é null
                                if ( pontuados.getJSONObject("atletas").getJSONObject(atleta.getAtleta_id()).getString("scout") != null ) {
                                    if (!pontuados.getJSONObject("atletas").getJSONObject(atleta.getAtleta_id()).getString("scout").equals("null")) {
                                        atleta.setScouts(FuncoesBo.getInstance().getScouts(pontuados.getJSONObject("atletas").getJSONObject(atleta.getAtleta_id()).getJSONObject("scout")));
                                    }
                                }


                        } else {
                            // Without a live entry, scouts come from the lineup element unless its
                            // scout is a JSON null.
                            if ( !jAtletas.getJSONObject(i).getString("scout").equals("null" ) ) {
                                atleta.setScouts(FuncoesBo.getInstance().getScouts(jAtletas.getJSONObject(i).getJSONObject("scout")));
                            }
                        }

                        atletasArray.add(atleta);

                    }

                    // Reordered by position like getEscalacao, with the same rule that athletes in
                    // unknown positions are left out.
                    atletasArray = ordenaEscalacao(atletasArray);

                }
            }
        }


        return atletasArray;
    }

    public ArrayList<Clube> getClubePorNome( String nome ) throws IOException, JSONException {

        ArrayList<Clube> clubes = new ArrayList<>();

        // The name goes through FuncoesBo.removerAcentos, then spaces become "$" and the result is
        // URL-encoded as UTF-8. For example, "Time Azul" after that step becomes "Time$Azul" and
        // is sent as "Time%24Azul".
        JSONArray jClubes = FuncoesBo.getInstance().postClube("https://api.cartolafc.globo.com/times?q=" + URLEncoder.encode(FuncoesBo.getInstance().removerAcentos(nome).replace(" ", "$"), "UTF-8"));

        // A null fetch skips the loop and returns an empty list, not null.
        if ( jClubes != null ) {
            for (int i = 0; i < jClubes.length(); i ++) {

                Clube clube = new Clube();

                // Each field is copied only if its key is present, so a partial search entry does
                // not throw.
                if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("time_id", jClubes.getJSONObject(i).keys()) ) {
                    clube.setTime_td(jClubes.getJSONObject(i).getString("time_id"));
                }
                if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("nome", jClubes.getJSONObject(i).keys()) ) {
                    clube.setNome(jClubes.getJSONObject(i).getString("nome"));
                }
                if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("nome_cartola", jClubes.getJSONObject(i).keys()) ) {
                    clube.setNome_cartola(jClubes.getJSONObject(i).getString("nome_cartola"));
                }
                if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("slug", jClubes.getJSONObject(i).keys()) ) {
                    clube.setSlug(jClubes.getJSONObject(i).getString("slug"));
                }
                if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("facebook_id", jClubes.getJSONObject(i).keys()) ) {
                    clube.setFacebook_id(jClubes.getJSONObject(i).getString("facebook_id"));
                }
                if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("url_escudo_png", jClubes.getJSONObject(i).keys()) ) {
                    clube.setUrl_escudo_png(jClubes.getJSONObject(i).getString("url_escudo_png"));
                }
                if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("url_escudo_svg", jClubes.getJSONObject(i).keys()) ) {
                    clube.setUrl_escudo_svg(jClubes.getJSONObject(i).getString("url_escudo_svg"));
                }
                if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("url_escudo_placeholder_png", jClubes.getJSONObject(i).keys()) ) {
                    clube.setUrl_escudo_placeholder_png(jClubes.getJSONObject(i).getString("url_escudo_placeholder_png"));
                }
                if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("foto_perfil", jClubes.getJSONObject(i).keys()) ) {
                    clube.setFoto_perfil(jClubes.getJSONObject(i).getString("foto_perfil"));
                }
                if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("assinante", jClubes.getJSONObject(i).keys()) ) {
                    clube.setAssinante(jClubes.getJSONObject(i).getString("assinante"));
                }

                // Entries without a time_id are dropped from the result.
                if ( clube.getTime_id() != null ) {
                    clubes.add(clube);
                }

            }
        }

        return clubes;
    }

    /**
     * Logs in with jUsuario, records the returned glbId together with the given email and senha in
     * the configuration, then loads the authenticated team and saves the configuration. If the
     * login call returns null, it falls back to the stored id and returns the team only when email
     * and senha equal the stored ones.
     */
    public Clube getClubePorNome( JSONObject jUsuario, Context context, String email, String senha ) throws Exception {

        Configuracao configuracao = ConfiguracaoBo.getInstance().CarregaConfiguracoes(context);
        JSONObject jLogin = FuncoesBo.getInstance().postClubePorLogin("https://login.globo.com/api/authentication", jUsuario);
        if (jLogin != null) {

            // primeiro login
            String id = jLogin.getString("id");
            // id and userMessage must be present, or getString throws before anything is stored.
            String mensagem = jLogin.getString("userMessage");
            // glbId becomes the configuration's IdCartola and is the id sent with the team
            // request.
            String int_id = jLogin.getString("glbId");

            configuracao.setIdCartola(int_id);
            configuracao.setEmailCartola(email);
            configuracao.setSenhaCartola(senha);

            // The configuration fields set above are written only if this request returns
            // non-null. Otherwise null is returned and the update is skipped.
            JSONObject jClube = FuncoesBo.getInstance().postClube("https://api.cartolafc.globo.com/auth/time/info", int_id);
            if ( jClube != null ) {
                Clube clube = new Clube();
                clube.setTime_td(jClube.getJSONObject("time").getString("time_id"));
                clube.setNome(jClube.getJSONObject("time").getString("nome"));
                clube.setNome_cartola(jClube.getJSONObject("time").getString("nome_cartola"));
                clube.setSlug(jClube.getJSONObject("time").getString("slug"));
                clube.setFacebook_id(jClube.getJSONObject("time").getString("facebook_id"));
                clube.setUrl_escudo_png(jClube.getJSONObject("time").getString("url_escudo_png"));
                clube.setUrl_escudo_svg(jClube.getJSONObject("time").getString("url_escudo_svg"));
                // url_escudo_placeholder_png is optional. The other fields of the time object are
                // required and throw JSONException if absent.
                if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("url_escudo_placeholder_png", jClube.getJSONObject("time").keys()) ) {
                    clube.setUrl_escudo_placeholder_png(jClube.getJSONObject("time").getString("url_escudo_placeholder_png"));
                }
                clube.setFoto_perfil(jClube.getJSONObject("time").getString("foto_perfil"));
                clube.setAssinante(jClube.getJSONObject("time").getString("assinante"));
                // The presence test is a substring search of the whole response text, while the
                // value is read from the top-level object.
                if ( jClube.toString().contains("patrimonio") ) {
                    clube.setPatrimonio(jClube.getString("patrimonio"));
                }

                configuracao.setClubeCartola(clube.getNome());
                // Dados is rebuilt from the configuration after the new id, email, senha and team
                // name were set. The row is then written through the DAO.
                configuracao.setDados(ConfiguracaoBo.getInstance().montaJsonConfiguracao(configuracao, context));
                DatabaseHelper.getInstace(context).getConfiguracaoDao().update(configuracao);

                return clube;
            } else {
                return null;
            }

        } else {

            // Fallback path: it uses the id stored by an earlier successful login.
            String int_id = configuracao.getIdCartola();
            JSONObject jClube = FuncoesBo.getInstance().postClube("https://api.cartolafc.globo.com/auth/time", int_id);

            Clube clube = new Clube();

            if (jClube != null) {
                // The stored email and senha must be non-null, so an earlier login must have saved
                // them. A mismatch on either returns null without writing anything.
                if (configuracao.getEmailCartola().equals(email)) {
                    if (configuracao.getSenhaCartola().equals(senha)) {

                        clube.setTime_td(jClube.getJSONObject("time").getString("time_id"));
                        clube.setNome(jClube.getJSONObject("time").getString("nome"));
                        clube.setNome_cartola(jClube.getJSONObject("time").getString("nome_cartola"));
                        clube.setSlug(jClube.getJSONObject("time").getString("slug"));
                        clube.setFacebook_id(jClube.getJSONObject("time").getString("facebook_id"));
                        clube.setUrl_escudo_png(jClube.getJSONObject("time").getString("url_escudo_png"));
                        clube.setUrl_escudo_svg(jClube.getJSONObject("time").getString("url_escudo_svg"));
                        if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("url_escudo_placeholder_png", jClube.getJSONObject("time").keys()) ) {
                            clube.setUrl_escudo_placeholder_png(jClube.getJSONObject("time").getString("url_escudo_placeholder_png"));
                        }
                        clube.setFoto_perfil(jClube.getJSONObject("time").getString("foto_perfil"));
                        clube.setAssinante(jClube.getJSONObject("time").getString("assinante"));
                        if ( jClube.toString().contains("patrimonio") ) {
                            clube.setPatrimonio(jClube.getString("patrimonio"));
                        }

                        configuracao.setClubeCartola(clube.getNome());

                        // Unlike the first-login path, Dados is not rebuilt before this update.
                        DatabaseHelper.getInstace(context).getConfiguracaoDao().update(configuracao);
                        return clube;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }

            // Reached when the team request gives null.
            return null;
        }
    }

    /**
     * Maps the status object into StatusCartola, copying each top-level key only if it is present.
     * The closing time is read from an optional fechamento object as separate ano, dia, mes, hora
     * and minuto values, each optional too. jObject itself must be non-null.
     */
    public StatusCartola getStatus( JSONObject jObject ) throws JSONException {

        StatusCartola statusCartola = new StatusCartola();

        if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("aviso", jObject.keys()) ) {
            statusCartola.setAviso(jObject.getString("aviso"));
        }
        if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("cartoleta_inicial", jObject.keys()) ) {
            statusCartola.setCartoleta_inicial(jObject.getString("cartoleta_inicial"));
        }
        if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("esquema_default_id", jObject.keys()) ) {
            statusCartola.setEsquema_default_id(jObject.getString("esquema_default_id"));
        }
        if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("rodada_atual", jObject.keys()) ) {
            statusCartola.setRodada_atual(jObject.getString("rodada_atual"));
        }
        if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("times_escalados", jObject.keys()) ) {
            statusCartola.setTimes_escalados(jObject.getString("times_escalados"));
        }

        if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("fechamento", jObject.keys()) ) {
            if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("ano", jObject.getJSONObject("fechamento").keys()) ) {
                statusCartola.setFechamentoAno(jObject.getJSONObject("fechamento").getString("ano"));
            }
            if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("dia", jObject.getJSONObject("fechamento").keys()) ) {
                statusCartola.setFechamentoDia(jObject.getJSONObject("fechamento").getString("dia"));
            }
            if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("mes", jObject.getJSONObject("fechamento").keys()) ) {
                statusCartola.setFechamentoMes(jObject.getJSONObject("fechamento").getString("mes"));
            }
            if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("hora", jObject.getJSONObject("fechamento").keys()) ) {
                statusCartola.setFechamentoHora(jObject.getJSONObject("fechamento").getString("hora"));
            }
            if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("minuto", jObject.getJSONObject("fechamento").keys()) ) {
                statusCartola.setFechamentoMinuto(jObject.getJSONObject("fechamento").getString("minuto"));
            }
        }

        return statusCartola;
    }

    // ########## ligas ##########

    public ArrayList<Ligas> getLigas(String int_id) throws IOException, JSONException {
        // Fetches the leagues for the authenticated id int_id. A null fetch returns null;
        // otherwise each element becomes a Ligas through Gson's @Expose fields.
        JSONArray jLigas = FuncoesBo.getInstance().postLigas("https://api.cartolafc.globo.com/auth/ligas", int_id);
        ArrayList<Ligas> ligas = new ArrayList<>();
        if (jLigas != null) {
            for (int i = 0; i < jLigas.length(); i++) {

                JSONObject objJson = jLigas.getJSONObject(i);
                Gson g = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                ligas.add(g.fromJson(objJson.toString(), Ligas.class));
            }

            return ligas;

        } else {
            return null;
        }

    }

    /**
     * Deserializes the whole league response into ClubesLiga and returns its times list. A null
     * fetch returns null.
     */
    public ArrayList<Clube> getClubesLiga( String liga_id, String idUSuario ) throws IOException, JSONException {

        ArrayList<Clube> clubes = null;
        String dados = FuncoesBo.getInstance().postClubesLiga("https://api.cartolafc.globo.com/auth/liga/" + liga_id, idUSuario);

        if ( dados != null ) {
            Gson g = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            ClubesLiga clubesLiga = g.fromJson(dados, ClubesLiga.class);
            clubes = clubesLiga.getTimes();
            return clubes;
        }else {
            return null;
        }
    }

    public ArrayList<Clube> get12ClubesLiga( String liga_id, String idUSuario ) throws IOException, JSONException {

        // Uses the same league URL as getClubesLiga, but post12ClubesLiga returns an array that is
        // mapped element by element into Clube. A null fetch returns null.
        JSONArray jClubes = FuncoesBo.getInstance().post12ClubesLiga("https://api.cartolafc.globo.com/auth/liga/" + liga_id, idUSuario);
        ArrayList<Clube> clubes = new ArrayList<>();
        if (jClubes != null) {
            for (int i = 0; i < jClubes.length(); i++) {

                JSONObject objJson = jClubes.getJSONObject(i);
                Gson g = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                clubes.add(g.fromJson(objJson.toString(), Clube.class));
            }

            return clubes;

        } else {
            return null;
        }

    }

// ordena o array de escalacao pela posição
    private ArrayList<Atleta> ordenaEscalacao( ArrayList<Atleta> atletasAux ) {

        // Groups athletes by position in six passes, in the order Goleiro, Lateral, Zagueiro,
        // Meia, Atacante, Técnico, keeping input order within each group. For example, Meia A,
        // Goleiro B, Meia C gives B, A, C. Athletes with any other position name are left out, and
        // a null position throws NullPointerException.
        ArrayList<Atleta> atletas = new ArrayList<>();
        // goleiro
        for ( Atleta a : atletasAux ) {
            if ( a.getPosicao().equals("Goleiro")) {
                atletas.add(a);
            }
        }
        // lateral
        for ( Atleta a : atletasAux ) {
            if ( a.getPosicao().equals("Lateral")) {
                atletas.add(a);
            }
        }
        // zagueiro
        for ( Atleta a : atletasAux ) {
            if ( a.getPosicao().equals("Zagueiro")) {
                atletas.add(a);
            }
        }
        // meia
        for ( Atleta a : atletasAux ) {
            if ( a.getPosicao().equals("Meia")) {
                atletas.add(a);
            }
        }
        // atacante
        for ( Atleta a : atletasAux ) {
            if ( a.getPosicao().equals("Atacante")) {
                atletas.add(a);
            }
        }
        // treinador
        for ( Atleta a : atletasAux ) {
            if ( a.getPosicao().equals("Técnico")) {
                atletas.add(a);
            }
        }

        return atletas;
    }

    public ArrayList<Atleta> getPontuados( ArrayList<Atleta> atletas, JSONObject pontuacao ) throws JSONException {

        // Returns only the athletes that have a live entry under pontuacao.atletas. Their
        // pontuacao and scouts are set in place on the objects passed in. Athletes without an
        // entry, or all of them when pontuacao is null or empty, are only logged.
        ArrayList<Atleta> atletaAux = new ArrayList<>();

        for (Atleta a : atletas) {

            if ( pontuacao != null ) {
                if ( pontuacao.length() > 0 ) {
                    if ( FuncoesBo.getInstance().verificaSeTemChaveJsonObject("atletas", pontuacao.keys()) && FuncoesBo.getInstance().verificaSeTemChaveJsonObject(a.getAtleta_id(), pontuacao.getJSONObject("atletas").keys()) ) {

                        a.setPontuacao(pontuacao.getJSONObject("atletas").getJSONObject(a.getAtleta_id()).getString("pontuacao"));
                        if  ( pontuacao.getJSONObject("atletas").getJSONObject(a.getAtleta_id()).getString("scout") != null ) {
                            if (!pontuacao.getJSONObject("atletas").getJSONObject(a.getAtleta_id()).getString("scout").equals("null")) {
                                a.setScouts(FuncoesBo.getInstance().getScouts(pontuacao.getJSONObject("atletas").getJSONObject(a.getAtleta_id()).getJSONObject("scout")));
                            }
                        }

                        // A JSON null score reads as the text "null". Such athletes still receive
                        // the new values on their objects but are not returned.
                        if (!a.getPontuacao().equals("null") && a.getPontuacao() != null) {
                            atletaAux.add(a);
                        }

                    } else {
                        Log.i("PASSOU_AQUI","pontuação é null ou pontuados não contém atleta");
                    }

                } else {
                    Log.i("PASSOU_AQUI","pontuação é null ou pontuados não contém atleta");
                }

            } else {
                Log.i("PASSOU_AQUI","pontuação é null ou pontuados não contém atleta");
            }
        }

        return atletaAux;
    }

    public ArrayList<Partidas> getPartidasPorRodata( String rodadaId) throws IOException, JSONException {
        // Matches of one round, each mapped with Gson. A null fetch gives an empty list rather
        // than null, and getMercado then finds no match for any player.
        JSONArray jPartidas = FuncoesBo.getInstance().postPartidas("https://api.cartolafc.globo.com/partidas/" + rodadaId);
        ArrayList<Partidas> partidasArray = new ArrayList<>();
        if (jPartidas != null) {

            for (int i = 0; i < jPartidas.length(); i++) {

                JSONObject objJson = jPartidas.getJSONObject(i);
                Gson g = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                partidasArray.add(g.fromJson(objJson.toString(), Partidas.class));

            }
        }

        return partidasArray;
    }

    private Partidas getPartida( Mercado mercado, ArrayList<Partidas> partidas ) {

        // Returns the first match in which the player's club is the home or away side, comparing
        // ids as strings. Returns null if there is none.
        Partidas partidaAux = new Partidas();
        for (Partidas partida : partidas) {

            if ( partida.getClube_casa_id().equals(mercado.getClube_id()) || partida.getClube_visitante_id().equals(mercado.getClube_id())) {

                return partida;
            }
        }

        return null;
    }



}
