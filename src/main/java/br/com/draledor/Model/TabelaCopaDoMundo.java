/*
 * Wraps a list of Tabela matches in a Gson @Expose field named data; the list stays null until it
 * is set.
 */
package br.com.draledor.Model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class TabelaCopaDoMundo {
    @Expose
    private ArrayList<Tabela> data = null;

    public ArrayList<Tabela> getData() {
        return data;
    }

    public void setData(ArrayList<Tabela> data) {
        this.data = data;
    }
}
