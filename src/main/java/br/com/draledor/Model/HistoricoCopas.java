/*
 * Wraps the Gson-exposed list of Historico editions in data. That field is package-private, so
 * code in the same package can read or replace it without going through the accessors.
 */
package br.com.draledor.Model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HistoricoCopas {

    @Expose
    ArrayList<Historico> data;

    public ArrayList<Historico> getData() {
        return data;
    }

    public void setData(ArrayList<Historico> data) {
        this.data = data;
    }
}
