/*
 * Plain holder for one transfer item, mixing the news part (title, creation date, description,
 * image URL) with the player and the club he leaves; setters store values unchecked.
 */
package br.com.draledor.Model;

/**
 * A transfer item: the news about the player and the club he leaves.
 */
public class JogadorSaindo {

    private String titulo;
    /**
     * The creation date is kept as text as received; nothing here parses or checks it.
     */
    private String dataCriacao;
    private String descricao;
    /**
     * collection4, nome_completo, sigla and pais have setters but no getters, so code in this
     * document only writes them.
     */
    private String collection4;
    private String urlImagem;
    private String nome_completo;
    private String sigla;
    private String nome_comum;
    private String pais;

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getDataCriacao() {
        return dataCriacao;
    }

    public void setDataCriacao(String dataCriacao) {
        this.dataCriacao = dataCriacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setCollection4(String collection4) {
        this.collection4 = collection4;
    }

    public String getUrlImagem() {
        return urlImagem;
    }

    public void setUrlImagem(String urlImagem) {
        this.urlImagem = urlImagem;
    }

    public void setNome_completo(String nome_completo) {
        this.nome_completo = nome_completo;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public String getNome_comum() {
        return nome_comum;
    }

    public void setNome_comum(String nome_comum) {
        this.nome_comum = nome_comum;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }
}
