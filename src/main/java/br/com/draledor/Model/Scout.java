package br.com.draledor.Model;

/**
 * A Cartola FC scout line: the action and how many times.
 */
public class Scout {

    private String acao;
    private String qtd;

    public void setAcao(String acao) {
        this.acao = acao;
    }

    public void setQtd(String qtd) {
        this.qtd = qtd;
    }

    /** The text the athlete adapters show for the scout. */
    @Override
    public String toString() {
        return acao + ": " + qtd;
    }
}
