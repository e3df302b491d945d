/*
 * Holds one pool as plain fields whose setters store values with no checks, so any field stays
 * null, or 0 for id, until set. The season, championship and round ids have setters but no getters
 * here, so code in this document only writes them.
 */
package br.com.draledor.Model;

import java.util.ArrayList;

/**
 * A betting pool: its id, name, championship and season, the organiser and the games of a round.
 */
public class Bolao {

    private long id;
    private String nome;
    private String idTemporada;
    private String idCampeonato;
    private String hashControle;
    private String rodada;
    private Usuario usuario;
    /**
     * setTabelas keeps the caller's list itself, not a copy, so later changes to that list show
     * through getTabelas.
     */
    private ArrayList<Tabela> tabelas;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setIdTemporada(String idTemporada) {
        this.idTemporada = idTemporada;
    }

    public void setIdCampeonato(String idCampeonato) {
        this.idCampeonato = idCampeonato;
    }

    public String getHashControle() {
        return hashControle;
    }

    public void setHashControle(String hashControle) {
        this.hashControle = hashControle;
    }

    public void setRodada(String rodada) {
        this.rodada = rodada;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public ArrayList<Tabela> getTabelas() {
        return tabelas;
    }

    public void setTabelas(ArrayList<Tabela> tabelas) {
        this.tabelas = tabelas;
    }
}
