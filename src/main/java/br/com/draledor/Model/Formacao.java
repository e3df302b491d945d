package br.com.draledor.Model;

/**
 * A Cartola FC formation: its id and its scheme, e.g. "4 - 4 - 2".
 */
public class Formacao {

    private String id;
    private String descricao;

    public Formacao(String id, String descricao) {
        this.id = id;
        this.descricao = descricao;
    }

    public String getId() {
        return id;
    }

    public String getDescricao() {
        return descricao;
    }
}
