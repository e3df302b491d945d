/*
 * Plain mutable holder for three Strings, rodada, descricaoRodada and rodadaAtual. Getters return
 * them exactly as set, so any of them may be null.
 */
package br.com.draledor.Model;

public class RodadaCampeonatos {

    private String rodada, descricaoRodada, rodadaAtual;

    public String getDescricaoRodada() {
        return descricaoRodada;
    }

    public void setDescricaoRodada(String descricaoRodada) {
        this.descricaoRodada = descricaoRodada;
    }

    public String getRodada() {
        return rodada;
    }

    public void setRodada(String rodada) {
        this.rodada = rodada;
    }

    public String getRodadaAtual() {
        return rodadaAtual;
    }

    public void setRodadaAtual(String rodadaAtual) {
        this.rodadaAtual = rodadaAtual;
    }
}
