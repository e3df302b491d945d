package br.com.draledor.Model;

/**
 * A section header row in mixed lists.
 */
public class Divisor {

    private String descricao;

    public Divisor(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }
}
