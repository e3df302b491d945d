/*
 * Describes one past edition of a competition: year, title, logo URL and country as strings, plus
 * the winner and runner-up as Clube objects. Only those six fields carry Gson's @Expose. A Gson
 * instance that requires the annotation fills them from JSON, but it leaves the two history lists
 * alone, so those must be filled through the setters. Every accessor passes the stored reference
 * straight through, null included.
 */
package br.com.draledor.Model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class Historico {

    @Expose
    private String n_Year;
    @Expose
    private String c_Title;
    @Expose
    private String c_LogoUrl;
    @Expose
    private String c_Country;
    @Expose
    private Clube winner;
    @Expose
    private Clube runnerUp;

    private ArrayList<Artilheiro> hitoricoArtilheiro;
    private ArrayList<Players> historicoMelhorJogador;

    public ArrayList<Players> getHistoricoMelhorJogador() {
        return historicoMelhorJogador;
    }

    public void setHistoricoMelhorJogador(ArrayList<Players> historicoMelhorJogador) {
        this.historicoMelhorJogador = historicoMelhorJogador;
    }

    public ArrayList<Artilheiro> getHitoricoArtilheiro() {
        return hitoricoArtilheiro;
    }

    public void setHitoricoArtilheiro(ArrayList<Artilheiro> hitoricoArtilheiro) {
        this.hitoricoArtilheiro = hitoricoArtilheiro;
    }

    public String getN_Year() {
        return n_Year;
    }

    public void setN_Year(String n_Year) {
        this.n_Year = n_Year;
    }

    public String getC_Title() {
        return c_Title;
    }

    public void setC_Title(String c_Title) {
        this.c_Title = c_Title;
    }

    public String getC_LogoUrl() {
        return c_LogoUrl;
    }

    public void setC_LogoUrl(String c_LogoUrl) {
        this.c_LogoUrl = c_LogoUrl;
    }

    public String getC_Country() {
        return c_Country;
    }

    public void setC_Country(String c_Country) {
        this.c_Country = c_Country;
    }

    public Clube getWinner() {
        return winner;
    }

    public void setWinner(Clube winner) {
        this.winner = winner;
    }

    public Clube getRunnerUp() {
        return runnerUp;
    }

    public void setRunnerUp(Clube runnerUp) {
        this.runnerUp = runnerUp;
    }
}
