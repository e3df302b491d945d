/*
 * Plain holder for one highlighted athlete: setters store values with no checks and getters return
 * them, so unset fields stay null.
 */
package br.com.draledor.Model;

/**
 * A Cartola FC most-picked athlete, with how many teams picked him and his rank.
 */
public class Destaque {

    private Atleta atleta;
    private String clube;
    /**
     * The pick count is kept as text, as given, not as a number.
     */
    private String escalacoes;
    /**
     * The club and its crest have setters only, so code in this document never reads them back.
     */
    private String escudo_clube;
    private String posicao;
    private String posicaoClassificacao;

    public Atleta getAtleta() {
        return atleta;
    }

    public void setAtleta(Atleta atleta) {
        this.atleta = atleta;
    }

    public void setClube(String clube) {
        this.clube = clube;
    }

    public String getEscalacoes() {
        return escalacoes;
    }

    public void setEscalacoes(String escalacoes) {
        this.escalacoes = escalacoes;
    }

    public void setEscudo_clube(String escudo_clube) {
        this.escudo_clube = escudo_clube;
    }

    public String getPosicao() {
        return posicao;
    }

    public void setPosicao(String posicao) {
        this.posicao = posicao;
    }

    public String getPosicaoClassificacao() {
        return posicaoClassificacao;
    }

    public void setPosicaoClassificacao(String posicaoClassificacao) {
        this.posicaoClassificacao = posicaoClassificacao;
    }
}
