package br.com.draledor.Model;

/**
 * A label / value line of the app statistics.
 */
public class Estatistica {

    private String dado;
    private String valor;

    public String getDado() {
        return dado;
    }

    public void setDado(String dado) {
        this.dado = dado;
    }

    public String getValor() {
        return valor;
    }
}
