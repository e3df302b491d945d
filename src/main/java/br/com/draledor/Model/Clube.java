/*
 * Describes a club that is filled from JSON through Gson and, for the fields marked
 * @DatabaseField, stored as columns of the ORMLite table "clube" with an id the database
 * generates. Several getters turn a missing value into "" or "0", and getPatrimonio and getPenalti
 * also treat the text "null" as missing, so callers can show or parse the result directly.
 * compareTo sorts clubs by the value of getPontos().getRodada(), highest first.
 */
package br.com.draledor.Model;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

@DatabaseTable(tableName = "clube")
public class Clube implements Serializable, Comparable<Clube> {

    @Expose
    private String c_Name;

    /**
     * nome is both exposed to Gson and stored as a column, while c_Name above is exposed only.
     */
    @Expose
    @DatabaseField
    private String nome;

    @Expose
    private String n_rank;

    /**
     * Read by compareTo, so sorting clubs needs this to be set.
     */
    @Expose
    private Pontos pontos;

    @Expose
    private Ranking ranking;

    @Expose
    private String c_Short;

    @Expose
    private String n_TeamId;

    @Expose
    private String c_LogoImage;

    /**
     * Neither exposed nor stored as a column; it holds only what setAtletas puts there.
     */
    private ArrayList<Atleta> atletas;

    private String placarAgregado;

    public String getPlacarAgregado() {
        return placarAgregado;
    }

    public void setPlacarAgregado(String placarAgregado) {
        this.placarAgregado = placarAgregado;
    }

    public String getN_TeamId() {
        return n_TeamId;
    }

    public void setN_TeamId(String n_TeamId) {
        this.n_TeamId = n_TeamId;
    }

    /**
     * A missing rank reads as "0" rather than null.
     */
    public String getN_rank() {
        if(n_rank != null)
            return n_rank;

        return "0";
    }

    public void setN_rank(String n_rank) {
        this.n_rank = n_rank;
    }

    /**
     * A missing name reads as "" rather than null.
     */
    public String getC_Name() {
        if(c_Name != null)
            return c_Name;

        return "";
    }

    public void setC_Name(String c_Name) {
        this.c_Name = c_Name;
    }

    public String getC_Short() {
        return c_Short;
    }

    public void setC_Short(String c_Short) {
        this.c_Short = c_Short;
    }

    public String getC_LogoImage() {
        return c_LogoImage;
    }

    public void setC_LogoImage(String c_LogoImage) {
        this.c_LogoImage = c_LogoImage;
    }

    public ArrayList<Atleta> getAtletas() {
        return atletas;
    }

    public void setAtletas(ArrayList<Atleta> atletas) {
        this.atletas = atletas;
    }

    public Pontos getPontos() {
        return pontos;
    }

    public void setPontos(Pontos pontos) {
        this.pontos = pontos;
    }

    public Ranking getRanking() {
        return ranking;
    }

    public void setRanking(Ranking ranking) {
        this.ranking = ranking;
    }

    @Expose
    @DatabaseField
    private String patrimonio;

    @Expose
    @DatabaseField
    private String time_id;

    @Expose
    @DatabaseField
    private String nome_cartola;

    @Expose
    @DatabaseField
    private String slug;

    @Expose
    @DatabaseField
    private String facebook_id;

    @Expose
    @DatabaseField
    private String url_escudo_png;

    @Expose
    @DatabaseField
    private String url_escudo_svg;

    @Expose
    @DatabaseField
    private String url_escudo_placeholder_png;

    @Expose
    @DatabaseField
    private String foto_perfil;

    @Expose
    @DatabaseField
    private String assinante;

    /**
     * transient keeps the Drawable out of Java serialization, and Gson's default settings skip
     * transient fields too, so a restored object reads null here until setImagem is called.
     */
    @Expose
    private transient Drawable imagem;

    @Expose
    @DatabaseField
    private String escudo;

    @Expose
    @DatabaseField
    private String sigla;

    @Expose
    @DatabaseField
    private String placar;

    @Expose
    @DatabaseField
    private String penalti;

    /**
     * ORMLite assigns this id when the row is created; before that it keeps the int default of 0.
     */
    @Expose
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Maps null and the text "null" to "0", so a numeric parse by the caller gets zero instead of
     * failing.
     */
    public String getPatrimonio() {

        if(patrimonio == null || patrimonio.equals("null"))
            return "0";

        return patrimonio;
    }

    public void setPatrimonio(String patrimonio) {
        this.patrimonio = patrimonio;
    }

    public String getTime_id() {
        return time_id;
    }

    /**
     * Writes time_id, the value getTime_id reads back.
     */
    public void setTime_td(String time_id) {
        this.time_id = time_id;
    }

    public String getNome_cartola() {
        if(nome_cartola != null)
            return nome_cartola;

        return "";
    }

    public void setNome_cartola(String nome_cartola) {
        this.nome_cartola = nome_cartola;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public void setFacebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    public String getUrl_escudo_png() {
        return url_escudo_png;
    }

    public void setUrl_escudo_png(String url_escudo_png) {
        this.url_escudo_png = url_escudo_png;
    }

    public String getUrl_escudo_svg() {
        return url_escudo_svg;
    }

    public void setUrl_escudo_svg(String url_escudo_svg) {
        this.url_escudo_svg = url_escudo_svg;
    }

    public String getUrl_escudo_placeholder_png() {
        return url_escudo_placeholder_png;
    }

    public void setUrl_escudo_placeholder_png(String url_escudo_placeholder_png) {
        this.url_escudo_placeholder_png = url_escudo_placeholder_png;
    }

    public String getFoto_perfil() {
        return foto_perfil;
    }

    public void setFoto_perfil(String foto_perfil) {
        this.foto_perfil = foto_perfil;
    }

    public String getAssinante() {
        return assinante;
    }

    public void setAssinante(String assinante) {
        this.assinante = assinante;
    }

    public Drawable getImagem() {
        return imagem;
    }

    public void setImagem(Drawable imagem) {
        this.imagem = imagem;
    }

    /**
     * Same rule as getPatrimonio: null or the text "null" becomes "0", and any other value is
     * returned as is.
     */
    public String getPenalti() {

        if(penalti != null){
            if(penalti.equals("null"))
                return "0";
        }
        else {
            return "0";
        }

        return penalti;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPenalti(String penalti) {
        this.penalti = penalti;
    }

    /**
     * Returns "" when unset, unlike getPenalti which returns "0".
     */
    public String getPlacar() {

        if(placar != null)
            return placar;

        return "";
    }

    public void setPlacar(String placar) {
        this.placar = placar;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public String getEscudo() {
        return escudo;
    }

    public void setEscudo(String escudo) {
        this.escudo = escudo;
    }

    public String getNome() {
        if(nome != null)
            return nome;

        return "";
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * Sorts descending by comparing o's value to this one's: if this club has 45.5 and o has 60.2,
     * a.compareTo(b) returns 1 and o comes first. Both clubs need a non-null Pontos with a numeric
     * rodada, and BigDecimal.compareTo ignores scale, so 2.0 and 2.00 count as equal.
     */
    @Override
    public int compareTo(Clube o) {

        BigDecimal a = new BigDecimal(o.getPontos().getRodada());
        BigDecimal b = new BigDecimal(getPontos().getRodada());

        return a.compareTo(b);
    }
}
