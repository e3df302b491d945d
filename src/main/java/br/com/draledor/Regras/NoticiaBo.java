/*
 * Loads news and video lists from several remote sources and maps each response into Noticia
 * objects. Some methods fetch and parse in one step through FuncoesBo helpers, using Gson limited
 * to the @Expose fields of NoticiasEquipe. Others take JSON that was already fetched, as an object
 * or a string. getNoticias365 resolves each item's source name through getFonte, against the
 * source list parsed from the same response.
 */
package br.com.draledor.Regras;

import br.com.draledor.Model.FonteNoticia;
import br.com.draledor.Model.Noticia;
import br.com.draledor.Model.NoticiasEquipe;
import br.com.draledor.Model.ServidoresEnderecos;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticiaBo {
    private static NoticiaBo ourInstance = new NoticiaBo();

    public static NoticiaBo getInstance() {
        return ourInstance;
    }

    private NoticiaBo() {
    }

    public ArrayList<Noticia> noticias(String tag) throws Exception {

        ArrayList<Noticia> arrayList = new ArrayList<>();

        return null;
    }

    //parse do json das notícias por tag
    public ArrayList<Noticia> getNoticiasPorTag(String tag) throws IOException, JSONException {

        NoticiasEquipe ne = new NoticiasEquipe();
        String url = "http://apimobile.footstats.net/temporeal/v1/Noticia/Listar?Tag=" + tag;
        JSONObject jsonObject = FuncoesBo.getInstance().postNoticiaTag(url);

        if(jsonObject != null) {
            // Only fields marked with @Expose are filled, so unannotated fields of NoticiasEquipe
            // keep their defaults.
            Gson objJson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            ne = objJson.fromJson(jsonObject.toString(), NoticiasEquipe.class);
        }
        return ne.getNoticiasEquipe();
    }

    //parse do json das notícias gerais
    public ArrayList<Noticia> getNoticiasGerais() throws IOException, JSONException, RuntimeException {

        NoticiasEquipe ne = new NoticiasEquipe();
        String url = "http://apimobile.footstats.net/temporeal/v1/Noticia/Listar?Tag=";
        JSONObject jsonObject = FuncoesBo.getInstance().postNoticiaTag(url);
        if(jsonObject != null) {
            Gson objJson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            ne = objJson.fromJson(jsonObject.toString(), NoticiasEquipe.class);
        }
        return ne.getNoticiasEquipe();
    }


    /**
     * A null or empty response yields an empty list. Otherwise the body must be a JSON array whose
     * items each carry fonte, urlImagem and noticia, or JSONException is thrown.
     */
    public ArrayList<Noticia> getNoticiasGoogleNews(String tag) throws JSONException {
        String json = FuncoesBo.getInstance().getJSONFromAPI(ServidoresEnderecos.SERVIDOR_NOTICIAS+tag);
        ArrayList<Noticia> listaNoticias = new ArrayList<>();
        if(json!=null&& json.length()>0) {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                Noticia noticia = new Noticia();
                noticia.setUrl(array.getJSONObject(i).getString("fonte"));
                noticia.setUrlImagemNoticia(array.getJSONObject(i).getString("urlImagem"));
                noticia.setTitulo(array.getJSONObject(i).getString("noticia"));
                listaNoticias.add(noticia);
            }
        }
        return listaNoticias;
    }

    /**
     * Uses the same post and Gson mapping as the news methods, so the video response must match
     * the NoticiasEquipe shape.
     */
    public ArrayList<Noticia> getVideos() throws IOException, JSONException {

        NoticiasEquipe ne = new NoticiasEquipe();
        String url = "http://www.futebolapp.com.br/rest/videos";
        JSONObject jsonObject = FuncoesBo.getInstance().postNoticiaTag(url);
        if(jsonObject != null) {
            Gson objJson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            ne = objJson.fromJson(jsonObject.toString(), NoticiasEquipe.class);
        }
        return ne.getNoticiasEquipe();
    }


    /**
     * Returns an empty list when the object has no media key. Each item requires url, title,
     * subtitle and createdAtTimestamp, while thumbnailUrl is optional.
     */
    public ArrayList<Noticia> getVideosSofaScore(JSONObject jsonObject) throws JSONException {
        ArrayList<Noticia> listaNoticias = new ArrayList<Noticia>();
        if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("media", jsonObject.keys())){
        JSONArray array = jsonObject.getJSONArray("media");
        for (int i = 0; i < array.length(); i++) {
            Noticia noticia = new Noticia();
            noticia.setUrlVideo(array.getJSONObject(i).getString("url"));
            if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("thumbnailUrl", array.getJSONObject(i).keys())){
                noticia.setUrlImagemNoticia(array.getJSONObject(i).getString("thumbnailUrl"));
            }
            noticia.setTitulo(array.getJSONObject(i).getString("title"));
            noticia.setTitle(array.getJSONObject(i).getString("title"));
            noticia.setSubtitulo(array.getJSONObject(i).getString("subtitle"));
            
            noticia.setData(FuncoesBo.getInstance().montaDataConformeLocalPadrao(array.getJSONObject(i).getString("createdAtTimestamp")));
            // so entram na lista as midias do tipo 1
                if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("mediaType",array.getJSONObject(i).keys())){
                if (array.getJSONObject(i).getInt("mediaType") == 1) {
                    listaNoticias.add(noticia);
                }
            }

        }}
        return listaNoticias;
    }

    /**
     * Expects Items and NewsSources arrays at the top level. The sources are parsed first so that
     * every item can look up its source name.
     */
    public ArrayList<Noticia> getNoticias365(String result) throws JSONException {

        ArrayList<Noticia> arrayListReturn = new ArrayList<>();
        ArrayList<FonteNoticia> fonteNoticias = new ArrayList<>();

        JSONObject js = new JSONObject(result);
        JSONArray NewsArray = js.getJSONArray("Items");
        JSONArray NewsSources = js.getJSONArray("NewsSources");

        for (int i =0; i < NewsSources.length(); i++) {
            FonteNoticia fn = new FonteNoticia();
            fn.setId(NewsSources.getJSONObject(i).getString("ID"));
            fn.setName(NewsSources.getJSONObject(i).getString("Name"));
            fn.setDescription(NewsSources.getJSONObject(i).getString("Description"));
            fn.setURL(NewsSources.getJSONObject(i).getString("URL"));
            fn.setLang(NewsSources.getJSONObject(i).getString("Lang"));
            fn.setCountryID(NewsSources.getJSONObject(i).getString("CountryID"));
            fn.setCountryID(NewsSources.getJSONObject(i).getString("LogoUrl"));
            fonteNoticias.add(fn);
        }

        for (int i =0; i < NewsArray.length(); i++) {
            Noticia noticia = new Noticia();
            noticia.setTitulo(NewsArray.getJSONObject(i).getString("Title"));
            noticia.setTitle(NewsArray.getJSONObject(i).getString("Title"));
            noticia.setUrlImagemNoticia(NewsArray.getJSONObject(i).getString("ImageSource"));
            // The Images fallback runs only when ImageSource is an empty string; with several
            // images, the loop leaves the URL of the last one.
            if(noticia.getUrlImagemNoticia() !=null && noticia.getUrlImagemNoticia().isEmpty()){
                if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("Images", NewsArray.getJSONObject(i).keys())){
                    JSONArray jsonArray = NewsArray.getJSONObject(i).getJSONArray("Images");
                    if(jsonArray != null && jsonArray.length() > 0){
                        for (int ii =0; ii < jsonArray.length(); ii++) {
                            noticia.setUrlImagemNoticia(jsonArray.getJSONObject(ii).getString("URL"));
                        }
                    }
                }
            }
            // Likewise, the last video entry wins for both the video URL and its thumbnail.
            if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("Videos", NewsArray.getJSONObject(i).keys())){
                JSONArray jsonArray = NewsArray.getJSONObject(i).getJSONArray("Videos");
                for (int ii =0; ii < jsonArray.length(); ii++) {
                    noticia.setUrlVideo(jsonArray.getJSONObject(ii).getString("URL"));
                    noticia.setThumbnail(jsonArray.getJSONObject(ii).getString("Thumbnail"));
                }
            }
            noticia.setUrl(NewsArray.getJSONObject(i).getString("Url"));
            noticia.setDtPublicacao(NewsArray.getJSONObject(i).getString("PublishTime"));
            noticia.setDescription(NewsArray.getJSONObject(i).getString("Description"));
            noticia.setFonte(getFonte(fonteNoticias, NewsArray.getJSONObject(i).getString("SourceID")));
            if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("ImageHeight", NewsArray.getJSONObject(i).keys())){
                noticia.setImageHeight(NewsArray.getJSONObject(i).getString("ImageHeight"));
            }
            if(FuncoesBo.getInstance().verificaSeTemChaveJsonObject("ImageWidth", NewsArray.getJSONObject(i).keys())) {
                noticia.setImageWidth(NewsArray.getJSONObject(i).getString("ImageWidth"));
            }
            // Items whose source name is Instagram, or whose matched source has a null name, are
            // left out.
            if(noticia.getFonte() != null && !noticia.getFonte().equals("Instagram")){
                arrayListReturn.add(noticia);
            }
        }
        return arrayListReturn;
    }

    /**
     * Linear search that returns the name of the first source with an equal id, or the default
     * text when none matches or the list is null. A null id throws NullPointerException as soon as
     * a source is compared.
     */
    public String getFonte(ArrayList<FonteNoticia> array, String id){
        String fonte = "Fonte nao indentificada";
        if(array != null) {
            for (FonteNoticia fn : array
                    ) {
                if(id.equals(fn.getId())){
                    fonte = fn.getName();
                    break;
                }
            }
        }
        return fonte;
    }
}
