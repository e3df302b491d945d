/*
 * Carries one player's statistics record for Gson and Java serialization, with every statistic
 * kept as a string. Getters and setters pass values through unchanged, with no parsing or
 * defaults, so absent JSON keys leave nulls and callers must parse numbers themselves. Two fields
 * behave differently from the rest: the image is transient, so neither serializer keeps it, and
 * the int id has no @Expose.
 */
package br.com.draledor.Model;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives the class version from its structure; adding,
 * removing or retyping a field makes copies serialized before the change unreadable.
 */
public class Artilheiro implements Serializable {

    /**  campos  **/
    @Expose
    private String n_Rank;

    @Expose
    private String jogos;
    @Expose
    private String minutosJogados;

    /**
     * Under Gson's default naming these n_ and c_ prefixed fields read JSON keys with exactly
     * these names, prefixes and underscores included, so renaming a field changes the key it maps
     * to.
     */
    @Expose
    private String n_PlayerID;
    @Expose
    private String c_PlayerName;
    @Expose
    private String n_PlayerTeamID;
    @Expose
    private String c_PlayerNatioShort;
    @Expose
    private String c_PlayerCountry;
    @Expose
    private String c_logoUri;
    @Expose
    private String n_GoalsScored;

    @Expose
    private String posicao;
    @Expose
    private transient Drawable imagem;
    @Expose
    private String nome;


    /**
     * These counts and ratings are strings, so a non-numeric value is accepted here and only fails
     * when a caller parses it.
     */
    @Expose
    private String quantidadeGols;
    @Expose
    private String sucessoDribles;
    @Expose
    private String desarmes;
    @Expose
    private String assistencias;
    @Expose
    private String passesPrecisos;
    @Expose
    private String nota;
    @Expose
    private String timeId;
    @Expose
    private String timeNome;
    @Expose
    private String timeSigla;
    @Expose
    private String jogadorNome;
    @Expose
    private String total;
    private int id;

    /**
     * The rank is text, so ordering by this value as strings puts "10" before "2"; parse it first
     * to rank numerically.
     */
    public String getN_Rank() {
        return n_Rank;
    }
    public String getJogos() {
        return jogos;
    }

    public void setJogos(String jogos) {
        this.jogos = jogos;
    }

    public String getMinutosJogados() {
        return minutosJogados;
    }

    public void setMinutosJogados(String minutosJogados) {
        this.minutosJogados = minutosJogados;
    }

    public void setN_Rank(String n_Rank) {
        this.n_Rank = n_Rank;
    }

    public String getN_PlayerID() {
        return n_PlayerID;
    }

    public void setN_PlayerID(String n_PlayerID) {
        this.n_PlayerID = n_PlayerID;
    }

    public String getC_PlayerName() {
        return c_PlayerName;
    }

    public void setC_PlayerName(String c_PlayerName) {
        this.c_PlayerName = c_PlayerName;
    }

    public String getN_PlayerTeamID() {
        return n_PlayerTeamID;
    }

    public void setN_PlayerTeamID(String n_PlayerTeamID) {
        this.n_PlayerTeamID = n_PlayerTeamID;
    }

    public String getC_PlayerNatioShort() {
        return c_PlayerNatioShort;
    }

    public void setC_PlayerNatioShort(String c_PlayerNatioShort) {
        this.c_PlayerNatioShort = c_PlayerNatioShort;
    }

    public String getC_PlayerCountry() {
        return c_PlayerCountry;
    }

    public void setC_PlayerCountry(String c_PlayerCountry) {
        this.c_PlayerCountry = c_PlayerCountry;
    }

    public String getC_logoUri() {
        return c_logoUri;
    }

    public void setC_logoUri(String c_logoUri) {
        this.c_logoUri = c_logoUri;
    }

    public String getN_GoalsScored() {
        return n_GoalsScored;
    }

    public void setN_GoalsScored(String n_GoalsScored) {
        this.n_GoalsScored = n_GoalsScored;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPosicao() {
        return posicao;
    }

    public void setPosicao(String posicao) {
        this.posicao = posicao;
    }

    public Drawable getImagem() {
        return imagem;
    }

    public void setImagem(Drawable imagem) {
        this.imagem = imagem;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJogadorNome() {
        return jogadorNome;
    }

    public void setJogadorNome(String jogadorNome) {
        this.jogadorNome = jogadorNome;
    }

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public String getTimeNome() {
        return timeNome;
    }

    public void setTimeNome(String timeNome) {
        this.timeNome = timeNome;
    }

    public String getTimeSigla() {
        return timeSigla;
    }

    public void setTimeSigla(String timeSigla) {
        this.timeSigla = timeSigla;
    }

    public String getQuantidadeGols() {
        return quantidadeGols;
    }

    public void setQuantidadeGols(String quantidadeGols) {
        this.quantidadeGols = quantidadeGols;
    }

    public String getSucessoDribles() {
        return sucessoDribles;
    }

    public void setSucessoDribles(String sucessoDribles) {
        this.sucessoDribles = sucessoDribles;
    }

    public String getDesarmes() {
        return desarmes;
    }

    public void setDesarmes(String desarmes) {
        this.desarmes = desarmes;
    }

    public String getAssistencias() {
        return assistencias;
    }

    public void setAssistencias(String assistencias) {
        this.assistencias = assistencias;
    }

    public String getPassesPrecisos() {
        return passesPrecisos;
    }

    public void setPassesPrecisos(String passesPrecisos) {
        this.passesPrecisos = passesPrecisos;
    }

    public String getNota() {
        return nota;
    }

    public void setNota(String nota) {
        this.nota = nota;
    }
}
