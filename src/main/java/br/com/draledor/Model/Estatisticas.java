/*
 * Carries one statistics payload as plain strings plus four nested objects, with no computation:
 * each getter returns its field and each setter replaces it. Only getJogos and getMinutosJogados
 * guard against null and return "" instead, so every other getter can return null. With no
 * declared constructor, instances start with every field null and are filled through setters. Java
 * serialization of an instance succeeds only if the nested objects it holds are serializable too.
 */
package br.com.draledor.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class Estatisticas implements Serializable {

    /**
     * Counts and ratings are strings, so any arithmetic or ordering needs parsing by the caller,
     * and a missing value is null rather than zero.
     */
    private String idJogador, jogos, minutosJogados, gol, dribles, assistencia, desarmes, passesPreciso, nota, nomeJogador, nomeClube;
    private String publico, vote1, vote2, voteX, vote1Percentage, vote2Percentage, voteXPercentage;
    private String estadio, local, arbitro, empates, vitoriaMandante, vitoriaVisitante,campacidadeEstadio,pais;
    /**
     * The lists are held by reference: setAproveitamento and setPosseBola keep the caller's list,
     * and the getters hand that same list back.
     */
    private ArrayList<Aproveitamento> aproveitamento;
    /**
     * Mandante and Visitante are single objects, whereas aproveitamento and posseBola are lists.
     */
    private Mandante mandante;
    private Visitante visitante;
    private ArrayList<PosseBola> posseBola;

    public String getCampacidadeEstadio() {
        return campacidadeEstadio;
    }

    public void setCampacidadeEstadio(String campacidadeEstadio) {
        this.campacidadeEstadio = campacidadeEstadio;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getIdJogador() {
        return idJogador;
    }

    public void setIdJogador(String idJogador) {
        this.idJogador = idJogador;
    }

    public String getJogos() {
        // Returns "" for an unset value so callers can concatenate or compare without a null
        // check. The field itself stays null.
        if (this.jogos != null) {
            return jogos;
        } else {
            return "";
        }
    }

    public void setJogos(String jogos) {
        this.jogos = jogos;
    }

    public String getMinutosJogados() {
        // Follows the same null-to-empty rule as getJogos and likewise does not store the
        // replacement.
        if (this.minutosJogados != null) {
            return minutosJogados;
        } else {
            return "";
        }
    }

    public void setMinutosJogados(String minutosJogados) {
        this.minutosJogados = minutosJogados;
    }

    /**
     * From here on, every getter returns the raw field, which is null when it has never been set.
     */
    public String getGol() {
        return gol;
    }

    public void setGol(String gol) {
        this.gol = gol;
    }

    public String getDribles() {
        return dribles;
    }

    public void setDribles(String dribles) {
        this.dribles = dribles;
    }

    public String getAssistencia() {
        return assistencia;
    }

    public void setAssistencia(String assistencia) {
        this.assistencia = assistencia;
    }

    public String getDesarmes() {
        return desarmes;
    }

    public void setDesarmes(String desarmes) {
        this.desarmes = desarmes;
    }

    public String getPassesPreciso() {
        return passesPreciso;
    }

    public void setPassesPreciso(String passesPreciso) {
        this.passesPreciso = passesPreciso;
    }

    public String getNota() {
        return nota;
    }

    public void setNota(String nota) {
        this.nota = nota;
    }

    public String getNomeJogador() {
        return nomeJogador;
    }

    public void setNomeJogador(String nomeJogador) {
        this.nomeJogador = nomeJogador;
    }

    public String getNomeClube() {
        return nomeClube;
    }

    public void setNomeClube(String nomeClube) {
        this.nomeClube = nomeClube;
    }

    public String getPublico() {
        return publico;
    }

    public void setPublico(String publico) {
        this.publico = publico;
    }

    /**
     * Holds the raw value only; vote1Percentage is a separate field and is not derived here from
     * vote1, voteX and vote2.
     */
    public String getVote1() {
        return vote1;
    }

    public void setVote1(String vote1) {
        this.vote1 = vote1;
    }

    public String getVote2() {
        return vote2;
    }

    public void setVote2(String vote2) {
        this.vote2 = vote2;
    }

    public String getVoteX() {
        return voteX;
    }

    public void setVoteX(String voteX) {
        this.voteX = voteX;
    }

    /**
     * Kept exactly as given, independent of the vote fields and of the other two percentages.
     */
    public String getVote1Percentage() {
        return vote1Percentage;
    }

    public void setVote1Percentage(String vote1Percentage) {
        this.vote1Percentage = vote1Percentage;
    }

    public String getVoteXPercentage() {
        return voteXPercentage;
    }

    public void setVoteXPercentage(String voteXPercentage) {
        this.voteXPercentage = voteXPercentage;
    }

    public String getVote2Percentage() {
        return vote2Percentage;
    }

    public void setVote2Percentage(String vote2Percentage) {
        this.vote2Percentage = vote2Percentage;
    }

    public String getEstadio() {
        return estadio;
    }

    public void setEstadio(String estadio) {
        this.estadio = estadio;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getArbitro() {
        return arbitro;
    }

    public void setArbitro(String arbitro) {
        this.arbitro = arbitro;
    }

    public String getEmpates() {
        return empates;
    }

    public void setEmpates(String empates) {
        this.empates = empates;
    }

    public String getVitoriaMandante() {
        return vitoriaMandante;
    }

    public void setVitoriaMandante(String vitoriaMandante) {
        this.vitoriaMandante = vitoriaMandante;
    }

    public String getVitoriaVisitante() {
        return vitoriaVisitante;
    }

    public void setVitoriaVisitante(String vitoriaVisitante) {
        this.vitoriaVisitante = vitoriaVisitante;
    }

    public ArrayList<Aproveitamento> getAproveitamento() {
        return aproveitamento;
    }

    public void setAproveitamento(ArrayList<Aproveitamento> aproveitamento) {
        this.aproveitamento = aproveitamento;
    }

    public Mandante getMandante() {
        return mandante;
    }

    public void setMandante(Mandante mandante) {
        this.mandante = mandante;
    }

    public Visitante getVisitante() {
        return visitante;
    }

    public void setVisitante(Visitante visitante) {
        this.visitante = visitante;
    }

    public ArrayList<PosseBola> getPosseBola() {
        return posseBola;
    }

    public void setPosseBola(ArrayList<PosseBola> posseBola) {
        this.posseBola = posseBola;
    }
}
