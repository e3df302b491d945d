/*
 * Holds one row of a standings table, filled either through the raw fields such as c_Rank,
 * n_Points and n_GoalsFor or through the display fields such as posicao, pontosGanhos and golsPro.
 * Each display getter returns its own field when it is set and otherwise falls back to the
 * matching raw getter, so readers see one set of values whichever side was filled. compareTo ranks
 * rows by those display values, parsing each one as an integer.
 */
package br.com.draledor.Model;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;

import java.util.Objects;

public class Classificacao implements Comparable<Classificacao>  {

    @Expose
    private int id;

    @Expose
    private String c_Rank;

    @Expose
    private String c_Team_pt;

    @Expose
    private String n_Matches;

    @Expose
    private String n_MatchesWon;

    @Expose
    private String n_MatchesLost;

    @Expose
    private String n_MatchesDrawn;

    @Expose
    private String n_Points;

    @Expose
    private String n_GoalsFor;

    @Expose
    private String n_GoalsAgainst;

    @Expose
    private String n_TeamID;

    @Expose
    private String promocao;

    @Expose
    private String grupo;

    @Expose
    private Drawable imagem;

    @Expose
    private String nome;

    @Expose
    private String posicao;

    @Expose
    private String pontosGanhos;

    @Expose
    private String jogos;

    @Expose
    private String vitorias;

    @Expose
    private String empates;

    @Expose
    private String derrotas;

    @Expose
    private String golsPro;

    @Expose
    private String golsContra;

    @Expose
    private String saldoGols;

    private String idCampeonato;

    private String idTemporada;

    private String idPromocao;


    public String getIdPromocao() {
        return this.idPromocao;
    }

    public void setIdPromocao(String idPromocao) {
        this.idPromocao = idPromocao;
    }


    public String getPromocao() {
        return this.promocao;
    }

    public void setPromocao(String promocao) {
        this.promocao = promocao;
    }

    public String getN_TeamID() {
        return n_TeamID;
    }

    public void setN_TeamID(String n_TeamID) {
        this.n_TeamID = n_TeamID;
    }

    public String getC_Rank() {
        return c_Rank;
    }

    public String getN_Matches() {
        return n_Matches;
    }

    public String getN_MatchesWon() {
        return n_MatchesWon;
    }

    public String getN_MatchesDrawn() {
        return n_MatchesDrawn;
    }

    public String getN_MatchesLost() {
        return n_MatchesLost;
    }

    public String getN_Points() {
        return n_Points;
    }

    public String getN_GoalsFor() {
        return n_GoalsFor;
    }

    public String getN_GoalsAgainst() {
        return n_GoalsAgainst;
    }

    public String getC_Team_pt(){
        return c_Team_pt;
    }

    /**
     * Returns "" instead of null, so callers can compare or show the group without a null check.
     */
    public String getGrupo(){
        if(grupo != null)
            return grupo;

        return "";
    }

    public void setGrupo(String grupo){
        this.grupo = grupo;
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

    /**
     * Falls back to c_Team_pt, which has no default of its own, so the result is null when neither
     * name is set; the same holds for the other plain fallbacks below.
     */
    public String getNome() {
        if(nome != null)
            return nome;

        return getC_Team_pt();
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getPosicao() {
        if(posicao != null)
            return posicao;

        return getC_Rank();
    }

    public void setPosicao(String posicao) {
        this.posicao = posicao;
    }

    public String getPontosGanhos() {
        if(pontosGanhos != null)
            return pontosGanhos;

        return getN_Points();
    }

    public void setPontosGanhos(String pontosGanhos) {
        this.pontosGanhos = pontosGanhos;
    }

    public String getJogos() {
        if(jogos != null)
            return jogos;

        return getN_Matches();
    }

    public void setJogos(String jogos) {
        this.jogos = jogos;
    }

    public String getVitorias() {
        if(vitorias != null)
            return vitorias;

        return getN_MatchesWon();
    }

    public void setVitorias(String vitorias) {
        this.vitorias = vitorias;
    }

    public String getEmpates() {
        if(empates != null)
            return empates;

        return getN_MatchesDrawn();
    }

    public void setEmpates(String empates) {
        this.empates = empates;
    }

    public String getDerrotas() {
        if(derrotas != null)
            return derrotas;

        return getN_MatchesLost();
    }

    public void setDerrotas(String derrotas) {
        this.derrotas = derrotas;
    }

    /**
     * Unlike the fallbacks above, this one ends in "0", so it never returns null even when neither
     * goal field is set.
     */
    public String getGolsPro() {

        if(golsPro != null)
            return golsPro;

        if(n_GoalsFor != null){
            return getN_GoalsFor();
        }

        return "0";
    }

    public void setGolsPro(String golsPro) {
        this.golsPro = golsPro;
    }

    public String getGolsContra() {

        if(golsContra != null)
            return golsContra;

        // The fallback is read into a local on every call, so the field itself stays unset.
        String golsContra = getN_GoalsAgainst();
        // Besides null, the text "null" also counts as missing and becomes "0".
        if(golsContra == null || golsContra.equals("null")) {
            return "0";
        }

        return golsContra;
    }

    public void setGolsContra(String golsContra) {
        this.golsContra = golsContra;
    }

    /**
     * When not set directly, this is goals for minus goals against: golsPro "15" and golsContra
     * "9" give "6", and "3" against "5" gives "-2". Both values must parse as integers, or
     * Integer.parseInt throws NumberFormatException.
     */
    public String getSaldoGols() {
        if(saldoGols != null)
            return saldoGols;

        if(getGolsPro() != null && getGolsContra() != null) {
            return String.valueOf(Integer.parseInt(getGolsPro()) - Integer.parseInt(getGolsContra()));
        }

        return "0";
    }

    public String getIdCampeonato() {
        return idCampeonato;
    }

    public void setIdCampeonato(String idCampeonato) {
        this.idCampeonato = idCampeonato;
    }

    public String getIdTemporada() {
        return idTemporada;
    }

    public void setIdTemporada(String idTemporada) {
        this.idTemporada = idTemporada;
    }

    /**
     * Orders rows best first by comparing o against this: more points, then more wins, then a
     * larger goal difference, then more goals for. For example, 20 points here against 18 in o
     * gives Integer.compare(18, 20) = -1, so this row sorts ahead. Each stage moves on only when
     * the two strings are equal, and the values compared must parse as integers.
     */
    @Override
    public int compareTo(Classificacao o) {

        if(!Objects.equals(o.getPontosGanhos(), getPontosGanhos())){
            return Integer.compare(Integer.parseInt(o.getPontosGanhos()), Integer.parseInt(getPontosGanhos()));
        }
        else if(!Objects.equals(o.getVitorias(), getVitorias())){
            return Integer.compare(Integer.parseInt(o.getVitorias()), Integer.parseInt(getVitorias()));
        }
        else if (!Objects.equals(o.getSaldoGols(), getSaldoGols())){
            return Integer.compare(Integer.parseInt(o.getSaldoGols()), Integer.parseInt(getSaldoGols()));
        }

        // Last tie-break; getGolsPro never returns null, so this stage has a value to parse
        // whenever the goal fields hold numbers.
        return Integer.compare(Integer.parseInt(o.getGolsPro()), Integer.parseInt(getGolsPro()));
    }
}
