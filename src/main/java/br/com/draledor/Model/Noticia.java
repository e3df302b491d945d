/*
 * Carries one news or video entry as plain String fields; every setter stores its value unchecked,
 * so any field the feed left unfilled stays null. The class is Serializable and all its fields are
 * Strings, so the whole object serializes.
 */
package br.com.draledor.Model;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

/**
 * A news or video item, filled from the news and video feeds, read by Gson (exposed fields) and
 * passed whole in a Bundle.
 */
public class Noticia implements Serializable {

    @Expose
    private String url;
    @Expose
    private String urlImagemNoticia;
    /**
     * titulo and title are separate fields; a reader gets only the one that was filled, and the
     * other stays null.
     */
    @Expose
    private String titulo;
    @Expose
    private String urlVideo;
    @Expose
    private String title;
    @Expose
    private String subtitulo;
    /**
     * data and dtPublicacao are separate String dates, and neither is parsed here.
     */
    @Expose
    private String data;
    @Expose
    private String thumbnail;
    @Expose
    private String dtPublicacao;
    @Expose
    private String description;
    @Expose
    private String fonte;
    /**
     * Image height and width stay text and are write-only here, as are subtitulo, thumbnail and
     * dados.
     */
    @Expose
    private String imageHeight;
    @Expose
    private String imageWidth;
    private String dados;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlImagemNoticia() {
        return urlImagemNoticia;
    }

    public void setUrlImagemNoticia(String urlImagemNoticia) {
        this.urlImagemNoticia = urlImagemNoticia;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getUrlVideo() {
        return urlVideo;
    }

    public void setUrlVideo(String urlVideo) {
        this.urlVideo = urlVideo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitulo(String subtitulo) {
        this.subtitulo = subtitulo;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDtPublicacao() {
        return dtPublicacao;
    }

    public void setDtPublicacao(String dtPublicacao) {
        this.dtPublicacao = dtPublicacao;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFonte() {
        return fonte;
    }

    public void setFonte(String fonte) {
        this.fonte = fonte;
    }

    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setDados(String dados) {
        this.dados = dados;
    }
}
