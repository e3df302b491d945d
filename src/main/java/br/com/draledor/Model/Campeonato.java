/*
 * Holds one championship entry: a display name, a championship id, a season id and name, a
 * favourite flag, and a set of prebuilt URL strings for rounds, knockout stages, tables, standings
 * and rankings. Only the raw text in dados and the generated id carry ORMLite and Gson
 * annotations, so a stored row keeps just that text and its key. Every other field lives only in
 * memory and is filled either by the long constructor or by setters after parsing. All fields are
 * String or Long, so instances can go through Java serialization as a whole.
 */
package br.com.draledor.Model;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "campeonato")
public class Campeonato implements Serializable{

    /**
     * Raw JSON text of a whole championship list, which CampeonatoBo stores per download; it is
     * the only payload persisted per row, so the URL fields have to be rebuilt from it by parsing.
     */
    @Expose
    @DatabaseField
    private String dados;

    /**
     * Assigned by the database on insert, so it stays null on objects built by either constructor
     * until ORMLite creates the row.
     */
    @Expose
    @DatabaseField(generatedId = true)
    private Long id;

    /**
     * Not a constructor parameter, so it stays null unless setUrlEstatisticas is called.
     */
    private String urlEstatisticas;

    /**
     * These fields have no persistence annotations and are lost when only the database row is
     * reloaded, which is why stored rows are turned back into objects by parsing dados again.
     */
    private String  idCampeonato;
    private String  nome;
    private String  urlRodadaAtual;
    private String  urlClassificacao;
    private String  urlQuartas;
    private String  urlSemiFinal;
    private String  urlFinal;
    private String  urlRound16;
    private String  urlRound15;
    private String  urlRound14;
    private String urlOitavas;
    private String  urlTabela;
    private String  urlRound17;
    private String  urlRound1;
    private String  urlRound2;
    private String  urlRound3;
    private String  urlRound4;
    private String  urlRound57;
    private String  urlDezesseis;
    private String  urlTrintaDois;
    private String  urlRound50;
    private String  urlTimeSemanaAtual;
    private String  urlMelhoresCampeonato;
    /**
     * Season id; montaCampeonatos passes it, together with idCampeonato, to every URL builder, so
     * each URL is tied to one season.
     */
    private String  idTemporada;
    private String urlArtilheiro;
    private String  nomeTemporada;
    /**
     * Stored as a string; read it through getFavorito, which substitutes "S" when it was never
     * set.
     */
    private String favorito;




    /**
     * Takes 27 positional String arguments whose order differs from the field declarations: rounds
     * 14 to 17 come before urlTabela, and urlRound57 is last. A caller must match this exact
     * sequence, since swapping two arguments still compiles because all share one type. dados, id
     * and urlEstatisticas are not set here.
     */
    public Campeonato(String idCampeonato, String nome, String urlRodadaAtual,
                      String urlClassificacao, String urlRound14, String urlRound15, String urlRound16, String urlRound17,
                      String urlTabela, String urlOitavas, String urlQuartas, String urlSemiFinal, String urlFinal,
                      String urlRound3, String urlDezesseis, String urlTrintaDois, String urlRound2, String urlRound1, String urlRound50,
                      String urlRound4, String urlTimeSemanaAtual,  String urlMelhoresCampeonato,
                      String idTemporada,String urlArtilheiro,
                      String nomeTemporada,String favorito,
                      String urlRound57
    ) {
        this.idCampeonato=idCampeonato;
        this.nome=nome;
        this.urlRodadaAtual=urlRodadaAtual;
        this.urlClassificacao=urlClassificacao;
        this.urlQuartas=urlQuartas;
        this.urlSemiFinal=urlSemiFinal;
        this.urlFinal=urlFinal;
        this.urlRound16=urlRound16;
        this.urlRound15=urlRound15;
        this.urlRound14=urlRound14;
        this.urlOitavas=urlOitavas;
        this.urlTabela=urlTabela;
        this.urlRound17=urlRound17;
        this.urlRound1=urlRound1;
        this.urlRound2=urlRound2;
        this.urlRound3=urlRound3;
        this.urlRound4=urlRound4;
        this.urlRound57=urlRound57;
        this.urlDezesseis=urlDezesseis;
        this.urlTrintaDois=urlTrintaDois;
        this.urlRound50=urlRound50;
        this.urlTimeSemanaAtual=urlTimeSemanaAtual;
        this.urlMelhoresCampeonato=urlMelhoresCampeonato;
        this.idTemporada=idTemporada;
        this.urlArtilheiro=urlArtilheiro;
        this.nomeTemporada=nomeTemporada;
        this.favorito=favorito;

    }

    /**
     * ORMLite needs a no-argument constructor to instantiate rows it reads; CampeonatoBo also uses
     * it to build partly filled objects through setters.
     */
    public Campeonato(){}

    /**
     * A null favourite reads as "S", the same default montaCampeonatos applies when the JSON lacks
     * the key; any non-null value, including an empty string, is returned unchanged.
     */
    public String getFavorito() {
        if (favorito!=null){
            return favorito;
        }
        return "S";
    }

    public String getUrlTrintaDois() {
        return urlTrintaDois;
    }

    public void setUrlTrintaDois(String urlTrintaDois) {
        this.urlTrintaDois = urlTrintaDois;
    }

    public String getNomeTemporada() {
        return nomeTemporada;
    }

    public void setNomeTemporada(String nomeTemporada) {
        this.nomeTemporada = nomeTemporada;
    }

    public String getUrlArtilheiro() {
        return urlArtilheiro;
    }

    public void setUrlArtilheiro(String urlArtilheiro) {
        this.urlArtilheiro = urlArtilheiro;
    }

    /**
     * Setting null makes getFavorito report "S" again.
     */
    public void setFavorito(String favorito) {
        this.favorito = favorito;
    }

    public String getUrlRodadaAtual() {
        return urlRodadaAtual;
    }

    public void setUrlRodadaAtual(String urlRodadaAtual) {
        this.urlRodadaAtual = urlRodadaAtual;
    }

    /**
     * Returns the database-generated key, which is null for objects that were never saved.
     */
    public Long getid() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getUrlClassificacao() {
        return urlClassificacao;
    }

    public void setUrlClassificacao(String urlClassificacao) {
        this.urlClassificacao = urlClassificacao;
    }

    public String getUrlTabela() {
        return urlTabela;
    }

    public void setUrlTabela(String urlTabela) {
        this.urlTabela = urlTabela;
    }

    public String getUrlEstatisticas() {
        return urlEstatisticas;
    }

    public void setUrlEstatisticas(String urlEstatisticas) {
        this.urlEstatisticas = urlEstatisticas;
    }

    public String getUrlOitavas() {
        return urlOitavas;
    }

    public void setUrlOitavas(String urlOitavas) {
        this.urlOitavas = urlOitavas;
    }

    public String getUrlQuartas() {
        return urlQuartas;
    }

    public void setUrlQuartas(String urlQuartas) {
        this.urlQuartas = urlQuartas;
    }

    public String getUrlSemiFinal() {
        return urlSemiFinal;
    }

    public String getIdTemporada() {
        return idTemporada;
    }

    public void setIdTemporada(String idTemporada) {
        this.idTemporada = idTemporada;
    }

    public void setUrlSemiFinal(String urlSemiFinal) {
        this.urlSemiFinal = urlSemiFinal;
    }

    public String getUrlFinal() {
        return urlFinal;
    }

    public void setUrlFinal(String urlFinal) {
        this.urlFinal = urlFinal;
    }

    public String getUrlRound1() {
        return urlRound1;
    }

    public void setUrlRound1(String urlRound1) {
        this.urlRound1 = urlRound1;
    }

    public String getUrlRound2() {
        return urlRound2;
    }

    public void setUrlRound2(String urlRound2) {
        this.urlRound2 = urlRound2;
    }

    public String getUrlRound14() {
        return urlRound14;
    }

    public void setUrlRound14(String urlRound14) {
        this.urlRound14 = urlRound14;
    }

    public String getUrlRound15() {
        return urlRound15;
    }

    public void setUrlRound15(String urlRound15) {
        this.urlRound15 = urlRound15;
    }

    public String getUrlRound16() {
        return urlRound16;
    }

    public void setUrlRound16(String urlRound16) {
        this.urlRound16 = urlRound16;
    }

    public String getUrlRound17() {
        return urlRound17;
    }

    public void setUrlRound17(String urlRound17) {
        this.urlRound17 = urlRound17;
    }

    public String getUrlRound3() {
        return urlRound3;
    }

    public void setUrlRound3(String urlRound3) {
        this.urlRound3 = urlRound3;
    }

    public String getUrlDezesseis() {
        return urlDezesseis;
    }

    public void setUrlDezesseis(String urlDezesseis) {
        this.urlDezesseis = urlDezesseis;
    }

    public String getUrlRound50() {
        return urlRound50;
    }

    public void setUrlRound50(String urlRound50) {
        this.urlRound50 = urlRound50;
    }

    public String getUrlRound4() {
        return urlRound4;
    }

    public void setUrlRound4(String urlRound4) {
        this.urlRound4 = urlRound4;
    }

    public String getUrlTimeSemanaAtual() {
        return urlTimeSemanaAtual;
    }

    public void setUrlTimeSemanaAtual(String urlTimeSemanaAtual) {
        this.urlTimeSemanaAtual = urlTimeSemanaAtual;
    }

    public String getUrlMelhoresCampeonato() {
        return urlMelhoresCampeonato;
    }

    public void setUrlMelhoresCampeonato(String urlMelhoresCampeonato) {
        this.urlMelhoresCampeonato = urlMelhoresCampeonato;
    }

    /**
     * Raw stored JSON; null on objects built by the long constructor, which does not take it.
     */
    public String getDados() {
        return dados;
    }

    public void setDados(String dados) {
        this.dados = dados;
    }

    public String getUrlRound57() {
        return urlRound57;
    }

    public void setUrlRound57(String urlRound57) {
        this.urlRound57 = urlRound57;
    }

    public String getIdCampeonato() {
        return idCampeonato;
    }

    public void setIdCampeonato(String idCampeonato) {
        this.idCampeonato = idCampeonato;
    }




    /**
     * Lists every field, including the full dados JSON, so the text can grow as long as the whole
     * downloaded list; values are inserted as they are, inside single quotes.
     */
    @Override
    public String toString() {
        return "Campeonato{" +
                "id=" + id +
                ", dados='" + dados + '\'' +
                ", nome='" + nome + '\'' +
                ", idCampeonato='" + idCampeonato + '\'' +
                ", idTemporada='" + idTemporada + '\'' +
                ", urlClassificacao='" + urlClassificacao + '\'' +
                ", urlTabela='" + urlTabela + '\'' +
                ", urlEstatisticas='" + urlEstatisticas + '\'' +
                ", urlOitavas='" + urlOitavas + '\'' +
                ", urlQuartas='" + urlQuartas + '\'' +
                ", urlSemiFinal='" + urlSemiFinal + '\'' +
                ", urlFinal='" + urlFinal + '\'' +
                ", urlRound1='" + urlRound1 + '\'' +
                ", urlRound2='" + urlRound2 + '\'' +
                ", urlRound3='" + urlRound3 + '\'' +
                ", urlRound4='" + urlRound4 + '\'' +
                ", urlDezesseis='" + urlDezesseis + '\'' +
                ", urlTrintaDois='" + urlTrintaDois + '\'' +
                ", urlRound14='" + urlRound14 + '\'' +
                ", urlRound15='" + urlRound15 + '\'' +
                ", urlRound16='" + urlRound16 + '\'' +
                ", urlRound17='" + urlRound17 + '\'' +
                ", urlRound50='" + urlRound50 + '\'' +
                ", urlRound57='" + urlRound57 + '\'' +
                ", urlRodadaAtual='" + urlRodadaAtual + '\'' +
                ", urlTimeSemanaAtual='" + urlTimeSemanaAtual + '\'' +
                ", urlMelhoresCampeonato='" + urlMelhoresCampeonato + '\'' +
                ", favorito='" + favorito + '\'' +
                ", urlArtilheiro='" + urlArtilheiro + '\'' +
                ", nomeTemporada='" + nomeTemporada + '\'' +
                '}';
    }
}
