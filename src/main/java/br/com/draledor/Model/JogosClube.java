/*
 * Wraps a Gson-exposed list of Tabela rows in the field classificacaos; the accessors store and
 * return that list reference, which is null until set.
 */
package br.com.draledor.Model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class JogosClube {

    @Expose
    private ArrayList<Tabela> classificacaos;

    public ArrayList<Tabela> getClassificacaos() {
        return classificacaos;
    }

    public void setClassificacaos(ArrayList<Tabela> classificacaos) {
        this.classificacaos = classificacaos;
    }
}
