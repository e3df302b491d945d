/*
 * Plain holder for one participant's row in a pool's points: setters store values unchecked and
 * getters return them.
 */
package br.com.draledor.Model;

/**
 * One participant's points in a pool; usuario is the participant's name.
 */
public class PontuacaoBolao {

    private String usuario;
    private String email;
    private String idTimefavorito;
    private String nomeTemporada;
    /**
     * The points are an int, so a row never given a score reads 0, not null; the String fields
     * stay null until set.
     */
    private int pontucao;

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdTimefavorito() {
        return idTimefavorito;
    }

    public void setIdTimefavorito(String idTimefavorito) {
        this.idTimefavorito = idTimefavorito;
    }

    public String getNomeTemporada() {
        return nomeTemporada;
    }

    public void setNomeTemporada(String nomeTemporada) {
        this.nomeTemporada = nomeTemporada;
    }

    public int getPontucao() {
        return pontucao;
    }

    public void setPontucao(int pontucao) {
        this.pontucao = pontucao;
    }
}
