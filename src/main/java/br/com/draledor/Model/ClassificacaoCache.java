/*
 * Pairs a string with a list of standings rows; the constructor and setters store the given list
 * itself rather than a copy, so later changes to that list show through getClassificacaos.
 */
package br.com.draledor.Model;

import java.util.ArrayList;

public class ClassificacaoCache {

    private String classificacao;

    private ArrayList<Classificacao> classificacaos;

    public ClassificacaoCache(String classificacao, ArrayList<Classificacao> classificacaos){
        this.classificacao = classificacao;
        this.classificacaos = classificacaos;
    }

    public String getClassificacao() {
        return classificacao;
    }

    public void setClassificacao(String classificacao) {
        this.classificacao = classificacao;
    }

    public ArrayList<Classificacao> getClassificacaos() {
        return classificacaos;
    }

    public void setClassificacaos(ArrayList<Classificacao> classificacaos) {
        this.classificacaos = classificacaos;
    }
}
