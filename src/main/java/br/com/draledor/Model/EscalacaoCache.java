/*
 * Pairs a string with a list of Atleta objects. The constructor and setters store the given
 * references, and the getters return them unchanged, so outside edits to the list show here.
 */
package br.com.draledor.Model;

import java.util.ArrayList;

public class EscalacaoCache {

    private String escalacao;
    private ArrayList<Atleta> escalacaos;

    public EscalacaoCache(String escalacao, ArrayList<Atleta> escalacaos) {
        this.escalacao = escalacao;
        this.escalacaos = escalacaos;
    }

    public String getEscalacao() {
        return escalacao;
    }

    public void setEscalacao(String escalacao) {
        this.escalacao = escalacao;
    }

    public ArrayList<Atleta> getEscalacaos() {
        return escalacaos;
    }

    public void setEscalacaos(ArrayList<Atleta> escalacaos) {
        this.escalacaos = escalacaos;
    }
}
