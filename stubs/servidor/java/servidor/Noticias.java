/*
 * Replacement servers: news and transfers, from noticias.json. The news feed (mobilews.365scores.com)
 * filters its items by NewsType (1 news, 12 videos) and MaxNewsItems; the general news and videos
 * lists (apimobile.footstats.net, www.futebolapp.com.br) and the transfer list (esporte.uol.com.br)
 * are bare arrays, as the app unwraps them; each article has its page.
 */
package servidor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import servidor.Servidor.Pedido;
import servidor.Servidor.Resposta;

final class Noticias {

    private static final String SITE = "http://mobilews.365scores.com/noticia/";
    private final Dados dados;

    Noticias(Dados dados) {
        this.dados = dados;
    }

    private String quando(JsonObject item, String forma) {
        return new SimpleDateFormat(forma).format(new Date((dados.inicio + item.get("horas").getAsLong() * 3600) * 1000));
    }

    private String fonte(String id) {
        for (JsonElement f : dados.arquivo("noticias").getAsJsonArray("fontes")) {
            if (f.getAsJsonObject().get("ID").getAsString().equals(id)) {
                return f.getAsJsonObject().get("Name").getAsString();
            }
        }
        return "";
    }

    private String parametro(String caminho, String nome, String padrao) {
        Matcher m = Pattern.compile("[?&]" + nome + "=([^&]*)").matcher(caminho);
        return m.find() ? m.group(1) : padrao;
    }

    Resposta atende(Pedido p) {
        JsonObject base = dados.arquivo("noticias");
        String c = p.caminho();
        if (p.host().equals("mobilews.365scores.com") && c.startsWith("/noticia/")) {
            for (JsonElement i : base.getAsJsonArray("itens")) {
                JsonObject item = i.getAsJsonObject();
                if (c.equals("/noticia/" + item.get("id").getAsString())) {
                    // An article page here holds only the title, as heading and page title, and
                    // the description as one paragraph, where the real site serves full articles.
                    String html = "<html><head><title>" + item.get("titulo").getAsString() + "</title></head><body><h1>" + item.get("titulo").getAsString()
                            + "</h1><p>" + item.get("descricao").getAsString() + "</p></body></html>";
                    return new Resposta(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            }
            return Resposta.naoAchou();
        }
        if (p.host().equals("mobilews.365scores.com") && c.startsWith("//Data/News/")) {
            String tipos = "," + parametro(c, "NewsType", "1") + ",";
            int maximo = Integer.parseInt(parametro(c, "MaxNewsItems", "30"));
            JsonArray itens = new JsonArray();
            for (JsonElement i : base.getAsJsonArray("itens")) {
                JsonObject item = i.getAsJsonObject();
                if (itens.size() < maximo && tipos.contains("," + item.get("tipo").getAsString() + ",")) {
                    JsonObject n = new JsonObject();
                    n.add("ID", item.get("id"));
                    n.add("Title", item.get("titulo"));
                    // Image URLs point at this host's .png paths, which Rotas answers with
                    // generated discs, not real photos.
                    n.addProperty("ImageSource", "http://mobilews.365scores.com/imagens/" + item.get("id").getAsString() + ".png");
                    n.addProperty("Url", SITE + item.get("id").getAsString());
                    // Publish times are not stored dates: each item keeps an offset in hours that
                    // is added to dados.inicio, so the feed's dates shift with that start time.
                    n.addProperty("PublishTime", quando(item, "dd/MM/yyyy HH:mm"));
                    n.add("Description", item.get("descricao"));
                    n.add("SourceID", item.get("fonte"));
                    if (item.get("tipo").getAsInt() == 12) {
                        JsonObject video = new JsonObject();
                        video.addProperty("URL", SITE + item.get("id").getAsString());
                        video.addProperty("Thumbnail", "http://mobilews.365scores.com/imagens/" + item.get("id").getAsString() + ".png");
                        JsonArray videos = new JsonArray();
                        videos.add(video);
                        n.add("Videos", videos);
                    }
                    itens.add(n);
                }
            }
            JsonObject r = new JsonObject();
            r.add("Items", itens);
            r.add("NewsSources", base.getAsJsonArray("fontes"));
            return Resposta.json(r);
        }
        if (c.startsWith("/temporeal/v1/Noticia/Listar") || c.equals("/rest/videos")) {
            boolean videos = c.equals("/rest/videos");
            JsonArray lista = new JsonArray();
            for (JsonElement i : base.getAsJsonArray("itens")) {
                JsonObject item = i.getAsJsonObject();
                if ((item.get("tipo").getAsInt() == 12) == videos) {
                    JsonObject n = new JsonObject();
                    n.add("titulo", item.get("titulo"));
                    n.addProperty("url", SITE + item.get("id").getAsString());
                    n.addProperty(videos ? "urlVideo" : "urlImagemNoticia", videos ? SITE + item.get("id").getAsString()
                            : "http://mobilews.365scores.com/imagens/" + item.get("id").getAsString() + ".png");
                    n.addProperty("dtPublicacao", quando(item, "dd/MM/yyyy HH:mm"));
                    n.addProperty("fonte", fonte(item.get("fonte").getAsString()));
                    n.add("description", item.get("descricao"));
                    lista.add(n);
                }
            }
            return Resposta.json(lista);
        }
        if (c.equals("/futebol/mercado-da-bola/_servicos/transacoes.json")) {
            JsonArray lista = new JsonArray();
            for (JsonElement t : base.getAsJsonArray("transferencias")) {
                JsonObject item = t.getAsJsonObject();
                JsonObject sai = item.getAsJsonObject("sai");
                JsonObject o = new JsonObject();
                o.add("titulo", item.get("jogador"));
                o.addProperty("created", quando(item, "yyyyMMddHHmmss"));
                o.addProperty("descricao", item.get("jogador").getAsString() + " deixa o " + sai.get("nome").getAsString());
                o.addProperty("collection4", "");
                // The transfer image URL is built from the hash code of the player's name and is
                // answered by Rotas with a generated disc, not a real photo.
                o.addProperty("imagem", "http://esporte.uol.com.br/imagens/" + item.get("jogador").getAsString().hashCode() + ".png");
                o.add("collection2", Campeonatos.objeto("time", time(sai)));
                JsonArray chegam = new JsonArray();
                for (JsonElement ch : item.getAsJsonArray("chegam")) {
                    JsonObject destino = new JsonObject();
                    destino.add("time", time(ch.getAsJsonObject()));
                    destino.add("status", ch.getAsJsonObject().get("status"));
                    chegam.add(destino);
                }
                o.add("collection3", chegam);
                lista.add(o);
            }
            return Resposta.json(lista);
        }
        return Resposta.naoAchou();
    }

    private static JsonObject time(JsonObject t) {
        JsonObject time = new JsonObject();
        time.add("nome-completo", t.get("nome"));
        time.add("nome-comum", t.get("nome"));
        time.addProperty("sigla", t.has("sigla") ? t.get("sigla").getAsString() : "");
        time.add("pais", Campeonatos.objeto("nome", t.get("pais")));
        return time;
    }
}
