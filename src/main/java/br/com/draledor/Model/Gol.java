package br.com.draledor.Model;

/**
 * A goal of a match: its kind, minute and period.
 */
public class Gol {

    private String tipo;
    private String momento;
    private String periodo;

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setMomento(String momento) {
        this.momento = momento;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }
}
