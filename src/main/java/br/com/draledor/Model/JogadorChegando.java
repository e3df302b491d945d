/*
 * Plain holder for one arriving-side entry of a transfer; setters store values unchecked, so unset
 * fields read null, and the country has a setter only.
 */
package br.com.draledor.Model;

/**
 * A club a transferring player goes to, with the status code of the deal.
 */
public class JogadorChegando {

    private String nome_completo;
    /**
     * The deal's status code stays a String, so callers compare text, not numbers.
     */
    private String status;
    private String nome_comum;
    private String pais;

    public String getNome_completo() {
        return nome_completo;
    }

    public void setNome_completo(String nome_completo) {
        this.nome_completo = nome_completo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
