/*
 * Plain holder of a user's name and e-mail; both are stored unchecked and stay null until set.
 */
package br.com.draledor.Model;

/**
 * A pool user: name and e-mail.
 */
public class Usuario {

    private String nome;
    private String email;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
